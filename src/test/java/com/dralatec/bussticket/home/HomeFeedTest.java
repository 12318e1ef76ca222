/*
 * Exercises the home feed in NewMainActivity, including its banner pager, category row and paged
 * video list. It also follows the feed into DYVideoActivity's video pager and, once a user is
 * logged in, into SearchActivity. Paging is driven by scrolling: text() scrolls a position into
 * view, and scrolling to the last loaded item triggers the next page. The tests then assert on the
 * item count that results.
 */
package com.dralatec.bussticket.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dralatec.bussticket.AppTestBase;
import com.dralatec.bussticket.R;
import com.alibaba.fastjson.JSONObject;
import com.dralatec.bussticket.activity.DYVideoActivity;
import com.dralatec.bussticket.activity.LoginNewActivity;
import com.dralatec.bussticket.activity.NewMainActivity;
import com.dralatec.bussticket.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.Server;
import backend.Store;

public class HomeFeedTest extends AppTestBase {

    /**
     * Scrolls to pos, waits until a holder is bound there and reads one TextView; the scroll is
     * also how the tests trigger the next page, and the other tests in this package use it through
     * a static import.
     */
    static String text(RecyclerView rv, int pos, int id) {
        rv.scrollToPosition(pos);
        waitFor(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        return ((TextView) rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsServerBannersCategoriesAndPagedVideos() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ViewPager vp = main.findViewById(R.id.vp_home);
        RecyclerView types = main.findViewById(R.id.rcy_type), videos = main.findViewById(R.id.rcy_video);
        waitFor(() -> vp.getAdapter() != null && types.getAdapter().getItemCount() == 3 && videos.getAdapter().getItemCount() >= 10);
        assertEquals(3, vp.getAdapter().getCount());
        idleFor(3000);
        // After 3000 ms of idling, the banner is asserted to have moved from item 0 to item 1.
        assertEquals(1, vp.getCurrentItem());
        assertEquals("美食", text(types, 0, R.id.tv_type_name));
        assertEquals("社区便民服务", text(videos, 0, R.id.tv_title));
        // Scrolling to position 9, the last of the first page, requests page 2; the feed then
        // holds 12.
        text(videos, 9, R.id.tv_title);
        waitFor(() -> videos.getAdapter().getItemCount() == 12);
        assertEquals("麻辣锅底现炒", text(videos, 11, R.id.tv_title));
        videos.findViewHolderForAdapterPosition(11).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DYVideoActivity.class.getName(), next.getComponent().getClassName());
        // The pager receives the tapped adapter position as its "index" extra.
        assertEquals(11, next.getIntExtra("index", -1));
    }

    @Test
    public void loggedOutTapsOpenLoginAndSearchFindsShopsAndUsers() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        RecyclerView videos = main.findViewById(R.id.rcy_video);
        waitFor(() -> videos.getAdapter().getItemCount() >= 10);
        main.findViewById(R.id.ll_search).performClick();
        assertEquals(LoginNewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        text(videos, 7, R.id.tv_title);
        videos.findViewHolderForAdapterPosition(7).itemView.performClick();
        DYVideoActivity dy = Robolectric.buildActivity(DYVideoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView pager = dy.findViewById(R.id.rcy_video);
        waitFor(() -> pager.getChildCount() == 1);
        // Each of these four actions on a logged-out pager page must open the login screen instead
        // of acting.
        for (int id : new int[]{R.id.iv_attention, R.id.iv_voucher, R.id.ll_shop, R.id.shop}) {
            pager.getChildAt(0).findViewById(id).performClick();
            assertEquals(LoginNewActivity.class.getName(), shadowOf(dy).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(View.VISIBLE, pager.getChildAt(0).findViewById(R.id.rl_voucher).getVisibility());

        loginAs(3);
        main.findViewById(R.id.ll_search).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = search.findViewById(R.id.rcy_search);
        ((EditText) search.findViewById(R.id.et_search)).setText("火锅");
        search.findViewById(R.id.tv_search).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("老王火锅店", text(rows, 0, R.id.tv_shop_name));
        assertEquals("北京市朝阳区建国路88号", text(rows, 0, R.id.tv_shop_info));
        ((EditText) search.findViewById(R.id.et_search)).setText("爱拍");
        search.findViewById(R.id.tv_search).performClick();
        // "爱拍" matches a user rather than a shop; the user's row reuses tv_shop_name and hides
        // tv_distance.
        waitFor(() -> "小李".equals(text(rows, 0, R.id.tv_shop_name)));
        assertEquals("爱拍生活 ", text(rows, 0, R.id.tv_shop_info));
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_distance).getVisibility());
    }

    /** 27 videos: the home feed holds two pages; the pager opened at index 15 must load page 3, not page 2 again. */
    @Test
    public void pagerOpenedPastTheFirstPageLoadsTheNextOne() {
        // Fifteen copies of video 1 bring the feed to 27 videos.
        for (int i = 0; i < 15; i++) {
            JSONObject v = (JSONObject) Store.find("videos", "id", 1).clone();
            v.remove("id");
            Store.add("videos", v.fluentPut("videoId", "x" + i));
        }
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        RecyclerView videos = main.findViewById(R.id.rcy_video);
        waitFor(() -> videos.getAdapter().getItemCount() >= 10);
        text(videos, 9, R.id.tv_title);
        // 20 means two pages of 10 are loaded.
        waitFor(() -> videos.getAdapter().getItemCount() == 20);
        text(videos, 15, R.id.tv_title);
        videos.findViewHolderForAdapterPosition(15).itemView.performClick();
        DYVideoActivity dy = Robolectric.buildActivity(DYVideoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView pager = dy.findViewById(R.id.rcy_video);
        waitFor(() -> pager.getChildCount() == 1);
        // Scrolling to 19, the last item, must request page 3; 27 = 20 + 7, a total that loading
        // page 2 again would not give.
        pager.scrollToPosition(19);
        waitFor(() -> pager.getAdapter().getItemCount() > 20);
        assertEquals(27, pager.getAdapter().getItemCount());
    }

    /** Covers that cannot be fetched are said so; the share sheet keeps one download receiver; a failed next page is asked again. */
    @Test
    public void pagerSharesOnlyFetchedCoversAndRetriesAFailedPage() throws Exception {
        // Video 12 points to a missing server file and video 11 to a bare file name, giving two
        // covers that cannot be fetched.
        Store.find("videos", "id", 12).put("coverUrl", Store.base + "/files/gone.png");
        Store.find("videos", "id", 11).put("coverUrl", "cover3.png");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        RecyclerView videos = main.findViewById(R.id.rcy_video);
        waitFor(() -> videos.getAdapter().getItemCount() >= 10);
        videos.findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityController<DYVideoActivity> controller = Robolectric.buildActivity(DYVideoActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        DYVideoActivity dy = controller.get();
        RecyclerView pager = dy.findViewById(R.id.rcy_video);
        waitFor(() -> pager.getChildCount() == 1);
        assertEquals(10, pager.getAdapter().getItemCount());
        shareFindsNoCover(dy, pager, 0);
        shareFindsNoCover(dy, pager, 1);
        // Two shares must still leave a single CompleteReceiver.
        assertEquals(1, receivers("CompleteReceiver"));

        server.stop();
        try {
            pager.scrollToPosition(9);
            waitFor(() -> String.valueOf(latestToast()).contains("127.0.0.1"));
        } finally {
            // Restarted in finally, so the retry below has a server to reach even if the wait
            // fails.
            server = Server.startLocal();
        }
        // Moving back and forth and then back to the last item must ask for the failed page again,
        // bringing the count from 10 to 12.
        for (int page : new int[]{0, 2, 4, 9}) {
            pager.scrollToPosition(page);
            idleFor(100);
        }
        waitFor(() -> pager.getAdapter().getItemCount() == 12);
        controller.destroy();
        // Destroying the pager must unregister its CompleteReceiver.
        assertEquals(0, receivers("CompleteReceiver"));
    }
}
