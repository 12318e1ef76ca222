/*
 * Robolectric tests that walk the shop screens against the in-process Store, building each next
 * activity from the intent the previous screen started, because Robolectric does not launch it.
 * The first test goes from the home feed through a video page to a shop, follows it, then opens
 * one of its videos to like, unfollow and share there. The second compares a person's page (user
 * 2) with a shop's (user 1). The third delays the shop's first page, then pages through every
 * loaded video.
 */
package com.dralatec.bussticket.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralatec.bussticket.AppTestBase;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.DYVideoActivity;
import com.dralatec.bussticket.activity.NewMainActivity;
import com.dralatec.bussticket.activity.ShopActivity;
import com.dralatec.bussticket.activity.ShopDYVideoActivity;
import com.dralatec.bussticket.bean.ShopIndexBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

public class ShopTest extends AppTestBase {

    @Test
    public void newUserOpensShopFollowsItAndOpensItsFeed() {
        int me = VideoTestRows.newUser();
        loginAs(me);
        // Videos 5 and 4 get covers that cannot be fetched, a bare file name and a server path
        // with no file, for the share checks at the end.
        Store.find("videos", "id", 5).put("coverUrl", "cover1.png");
        Store.find("videos", "id", 4).put("coverUrl", Store.base + "/files/gone.png");
        Activity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.rcy_video);
        waitFor(() -> home.getAdapter().getItemCount() >= 10);
        home.scrollToPosition(6);
        // The holder exists only after a layout pass that follows the scroll, so the test waits
        // before clicking it.
        waitFor(() -> home.findViewHolderForAdapterPosition(6) != null);
        home.findViewHolderForAdapterPosition(6).itemView.performClick();
        Activity dy = Robolectric.buildActivity(DYVideoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView dyPages = dy.findViewById(R.id.rcy_video);
        waitFor(() -> dyPages.getChildCount() > 0);
        dyPages.getChildAt(0).findViewById(R.id.ll_shop).performClick();
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, shadowOf(dy).getNextStartedActivity()).setup().get();
        TextView name = shop.findViewById(R.id.tv_shop_name), fans = shop.findViewById(R.id.tv_fans_num);
        RecyclerView list = shop.findViewById(R.id.rcy_voucher);
        // Name and list arrive separately from the server, so both are awaited before the fan
        // count is read.
        waitFor(() -> list.getChildCount() > 0 && "老王火锅店".equals(name.getText().toString()));
        assertEquals("粉丝:2", fans.getText().toString());

        shop.findViewById(R.id.iv_attention).performClick();
        // Following raises the shown count from 2 to 3, and the row count below catches a
        // duplicate follow.
        waitFor(() -> "粉丝:3".equals(fans.getText().toString()));
        assertEquals("关注成功", latestToast());
        assertEquals(1, Store.table("follows").stream().filter(f -> f.getIntValue("userId") == me && f.getIntValue("gazeId") == 1).count());

        // The second list item must open the shop's own video feed, which is checked before that
        // screen is built.
        list.getChildAt(1).performClick();
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(ShopDYVideoActivity.class.getName(), next.getComponent().getClassName());
        ShopDYVideoActivity feed = Robolectric.buildActivity(ShopDYVideoActivity.class, next).setup().get();
        RecyclerView pages = feed.findViewById(R.id.rcy_video);
        // The feed page shows 3 fans, so the follow made on the shop page is seen there too.
        waitFor(() -> pages.getChildCount() > 0 && "粉丝:3".equals(text(pages.getChildAt(0), R.id.tv_voucher_num)));
        View page = pages.getChildAt(0);
        waitFor(() -> "0".equals(text(page, R.id.like_num)));
        page.findViewById(R.id.video_like).performClick();
        waitFor(() -> "1".equals(text(page, R.id.like_num)));
        assertNotNull(Store.find("likes", "userId", me));
        // A second like is refused with a toast and leaves the count at 1.
        page.findViewById(R.id.video_like).performClick();
        waitFor(() -> "您已经赞过了".equals(latestToast()));
        assertEquals("1", text(page, R.id.like_num));

        // On a followed shop the same button unfollows: the count drops back to 2 and the user's
        // follow row is removed.
        page.findViewById(R.id.iv_attention).performClick();
        waitFor(() -> "粉丝:2".equals(text(page, R.id.tv_voucher_num)));
        assertNull(Store.find("follows", "userId", me));

        // Covers that cannot be fetched, a malformed one and a missing one, are said so.
        shareFindsNoCover(feed, pages, 1);
        shareFindsNoCover(feed, pages, 2);
        // Two share attempts still leave a count of one for that receiver name.
        assertEquals(1, receivers("CompleteReceiver"));
    }

    @Test
    public void personPageShowsProfileAndDialsShopPageNavigates() {
        loginAs(VideoTestRows.newUser());
        // User 2 is a person, not a shop: the distance line stays invisible and the phone icon
        // starts a tel: intent with the stored number.
        ShopActivity person = Robolectric.buildActivity(ShopActivity.class, new Intent().putExtra("userid", 2)).setup().get();
        View header = person.getWindow().getDecorView();
        waitFor(() -> "小李".equals(text(header, R.id.tv_shop_name)));
        assertEquals("爱拍生活", text(header, R.id.tv_shop_address));
        assertEquals(View.INVISIBLE, person.findViewById(R.id.tv_distance).getVisibility());
        person.findViewById(R.id.iv_phone).performClick();
        assertEquals("tel:13800000002", shadowOf(person).getNextStartedActivity().getDataString());

        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, new Intent().putExtra("userid", 1)).setup().get();
        View shopHeader = shop.getWindow().getDecorView();
        waitFor(() -> "点击导航".equals(text(shopHeader, R.id.tv_distance)));
        shop.findViewById(R.id.tv_distance).performClick();
        // The tap opens a popup window, which Robolectric's application shadow returns as the
        // latest one.
        View baidu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_baidu);
        baidu.performClick();
        assertEquals("尚未安装百度地图", latestToast());
        // Once the shadow package manager reports the Baidu map package as installed, the same tap
        // starts a baidumap direction URI with the shop's coordinates and address.
        PackageInfo map = new PackageInfo();
        map.packageName = "com.baidu.BaiduMap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(map);
        baidu.performClick();
        assertTrue(shadowOf(shop).getNextStartedActivity().getDataString().startsWith("baidumap://map/direction?destination=latlng:39.915,116.404|name:北京市朝阳区建国路88号"));
    }

    @Test
    public void shopPageIgnoresAFollowBeforeItsFirstPageAndPlaysFromEveryLoadedPage() {
        loginAs(VideoTestRows.newUser());
        // User 1 then has 51 videos, the six seeded ones plus these 45, which is one more than the
        // 50 on the first page.
        for (int i = 0; i < 45; i++) VideoTestRows.video(1, "more" + i, "Normal");
        ShopActivity shop;
        // The server answers the first page only after the taps.
        synchronized (Store.class) {
            shop = Robolectric.buildActivity(ShopActivity.class, new Intent().putExtra("userid", 1)).setup().get();
            shop.findViewById(R.id.iv_attention).performClick();
            shop.findViewById(R.id.iv_phone).performClick();
            assertNull(shadowOf(shop).getNextStartedActivity());
        }
        RecyclerView list = shop.findViewById(R.id.rcy_voucher);
        waitFor(() -> list.getAdapter().getItemCount() == 50);
        // Scrolling to the last of the 50 loads the next page, which brings the single remaining
        // video.
        list.scrollToPosition(49);
        waitFor(() -> list.getAdapter().getItemCount() == 51);
        list.scrollToPosition(50);
        waitFor(() -> list.findViewHolderForAdapterPosition(50) != null);
        list.findViewHolderForAdapterPosition(50).itemView.performClick();
        Intent next = shadowOf(shop).getNextStartedActivity();
        // The opened video is index 50, and the intent carries all 51 loaded videos, not only the
        // first page's.
        assertEquals(50, next.getIntExtra("index", 0));
        assertEquals(51, ((ShopIndexBean.DataBean) next.getSerializableExtra("videobean")).getVideoList().size());
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
