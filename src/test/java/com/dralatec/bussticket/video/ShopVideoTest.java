/*
 * Robolectric tests of the shop video pager. Videos are read from ShopActivity's list adapter and
 * handed to ShopVideoActivity.start with a start index. Pages of the resulting pager are found
 * through the Tiktok2Adapter holder that each page carries as its tag. The first test plays the
 * chosen video and uses its like, follow, coupon and shop buttons. The second mixes videos of two
 * uploaders and checks that each page shows and sends its own uploader's follow state.
 */
package com.dralatec.bussticket.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.dralatec.bussticket.AppTestBase;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.ProductListActivity;
import com.dralatec.bussticket.activity.ShopActivity;
import com.dralatec.bussticket.activitynew.ShopVideoActivity;
import com.dralatec.bussticket.adapter.VideoAdapter;
import com.dralatec.bussticket.bean.VideoBean;
import com.dralatec.bussticket.playvideo.Tiktok2Adapter;
import com.dueeeke.videoplayer.player.VideoView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import backend.Store;

public class ShopVideoTest extends AppTestBase {

    @Test
    public void shopVideoPagerPlaysTheChosenVideoAndLikesFollowsClaimsAndOpensTheShop() {
        int me = VideoTestRows.newUser();
        loginAs(me);
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, new Intent().putExtra("userid", 1)).setup().get();
        RecyclerView list = shop.findViewById(R.id.rcy_voucher);
        // User 1 has six seeded videos, so the list settles at 6.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        VideoBean.DataBean videos = new VideoBean.DataBean();
        videos.setVideoList(((VideoAdapter) list.getAdapter()).getData());
        ShopVideoActivity.start(shop, 3, videos);
        ShopVideoActivity screen = Robolectric.buildActivity(ShopVideoActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        ViewGroup pager = screen.findViewById(R.id.vvp);
        // Pages are matched by holder position, not child order, and a page is ready once a
        // VideoView sits in its container.
        waitFor(() -> page(pager, 3) != null && ((ViewGroup) page(pager, 3).findViewById(R.id.container)).getChildAt(0) instanceof VideoView);
        View page = page(pager, 3);
        assertTrue(((VideoView) ((ViewGroup) page.findViewById(R.id.container)).getChildAt(0)).isPlaying());
        waitFor(() -> "粉丝:2".equals(text(page, R.id.tv_voucher_num)) && "0".equals(text(page, R.id.like_num)));

        page.findViewById(R.id.video_like).performClick();
        waitFor(() -> "1".equals(text(page, R.id.like_num)));
        page.findViewById(R.id.iv_attention).performClick();
        waitFor(() -> "粉丝:3".equals(text(page, R.id.tv_voucher_num)));
        assertNotNull(Store.find("follows", "userId", me));
        page.findViewById(R.id.iv_voucher).performClick();
        waitFor(() -> "领取成功".equals(latestToast()));
        // Claiming stores a coupon row for the user worth 10.
        assertEquals(10, Store.find("userCoupons", "userId", me).getIntValue("money"));

        page.findViewById(R.id.shop).performClick();
        // The shop button starts its activity asynchronously. Peeking waits for it without
        // consuming it, so getNextStartedActivity still returns it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(ProductListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Pages 0-5 are videos of user 1, whom the user follows, 6-11 of user 2: a page reuses another's view and sends its own follow state. */
    @Test
    public void pagesOfTwoUploadersShowAndSendTheirOwnFollowState() {
        int me = VideoTestRows.newUser();
        loginAs(me);
        // The user already follows user 1, so that user's pages show 3 fans: the seed's 2 plus
        // this row.
        Store.table("follows").add(new JSONObject().fluentPut("userId", me).fluentPut("gazeId", 1));
        VideoBean.DataBean videos = new VideoBean.DataBean();
        videos.setVideoList(new ArrayList<>());
        ShopActivity shop = null;
        // Each shop list adds its six videos in order, and the last shop activity is kept to start
        // the pager from.
        for (int user = 1; user <= 2; user++) {
            shop = Robolectric.buildActivity(ShopActivity.class, new Intent().putExtra("userid", user)).setup().get();
            RecyclerView list = shop.findViewById(R.id.rcy_voucher);
            waitFor(() -> list.getAdapter().getItemCount() == 6);
            videos.getVideoList().addAll(((VideoAdapter) list.getAdapter()).getData());
        }
        ShopVideoActivity.start(shop, 2, videos);
        ShopVideoActivity screen = Robolectric.buildActivity(ShopVideoActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        ViewPager pager = screen.findViewById(R.id.vvp);
        waitFor(() -> fans(pager, 0, 6, "粉丝:3"));
        // After the jump to page 6 the wait expects pages 2-10 bound, which mixes pages of both
        // uploaders.
        pager.setCurrentItem(6, false);
        waitFor(() -> fans(pager, 2, 10, "粉丝:3"));
        // Page 8 belongs to user 2, whom the user does not follow, so its icon must come from
        // R.mipmap.attention.
        assertEquals(R.mipmap.attention, shadowOf(((ImageView) page(pager, 8).findViewById(R.id.iv_attention)).getDrawable()).getCreatedFromResId());
        pager.setCurrentItem(9, false);
        waitFor(() -> fans(pager, 5, 11, "粉丝:3"));

        // A follow by another user, 4, raises user 1's count to 4 without the pager knowing.
        Store.table("follows").add(new JSONObject().fluentPut("userId", 4).fluentPut("gazeId", 1));
        pager.setCurrentItem(8, false);
        // Page 4 lay outside the pages bound around page 9. Going back to 8 binds it again, and it
        // shows the new count.
        waitFor(() -> fans(pager, 4, 4, "粉丝:4"));
        // Following on user 2's page writes gazeId 2 and raises that count from 1 to 2.
        page(pager, 8).findViewById(R.id.iv_attention).performClick();
        waitFor(() -> "粉丝:2".equals(text(page(pager, 8), R.id.tv_voucher_num)));
        assertEquals("关注成功", latestToast());
        assertEquals(1, Store.table("follows").stream().filter(f -> f.getIntValue("userId") == me && f.getIntValue("gazeId") == 2).count());
    }

    /** Whether pages from..to are bound and show their uploader's fans: user 1's the given label, user 2's 1. */
    private static boolean fans(ViewGroup pager, int from, int to, String userOne) {
        // An unbound page or a different count gives false, so the caller's wait tries again.
        // Pages below 6 are user 1's.
        for (int p = from; p <= to; p++) {
            if (page(pager, p) == null || !(p < 6 ? userOne : "粉丝:1").equals(text(page(pager, p), R.id.tv_voucher_num))) return false;
        }
        return true;
    }

    private static View page(ViewGroup pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The tag must hold the adapter's holder, whose position is compared. Null means no
            // child of the pager is bound to that position now.
            if (((Tiktok2Adapter.ViewHolder) pager.getChildAt(i).getTag()).mPosition == position) return pager.getChildAt(i);
        }
        return null;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
