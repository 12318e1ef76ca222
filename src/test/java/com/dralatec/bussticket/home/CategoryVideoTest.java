/*
 * Follows the category path from the home screen. A category row opens CategroyVideoActivity with
 * its sub-category tabs and video grid. A grid item opens CateDYVideoActivity, a pager of one
 * video at a time that loads more pages and offers share and download. Each test adds rows to
 * Store before any screen is built, then asserts on the counts and labels the screens show.
 */
package com.dralatec.bussticket.home;

import static com.dralatec.bussticket.home.HomeFeedTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralatec.bussticket.AppTestBase;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.CateDYVideoActivity;
import com.dralatec.bussticket.activity.CategroyVideoActivity;
import com.dralatec.bussticket.activity.NewMainActivity;
import com.dralatec.bussticket.bean.VideoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Store;

public class CategoryVideoTest extends AppTestBase {


    @Test
    public void categoryOpensSubCategoryAndVideo() {
        // Copies video 1 without its id, so the copy is not added under video 1's id; it belongs
        // to user 3 and has cateTwoId 0, meaning no sub-category.
        JSONObject byUser = (JSONObject) Store.find("videos", "id", 1).clone();
        byUser.remove("id");
        Store.add("videos", byUser.fluentPut("videoId", "u3").fluentPut("userId", 3).fluentPut("title", "路过火锅店").fluentPut("cateTwoId", 0));
        // Adds an extra sub-category (id 13) to the first category, giving a tab whose grid comes
        // back empty.
        Store.table("categories").get(0).getJSONArray("twoCategroy").add(new JSONObject().fluentPut("id", 13).fluentPut("name", "烧烤"));
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        RecyclerView types = main.findViewById(R.id.rcy_type);
        waitFor(() -> types.getAdapter().getItemCount() == 3);
        types.findViewHolderForAdapterPosition(0).itemView.performClick();
        CategroyVideoActivity cate = Robolectric.buildActivity(CategroyVideoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView tabs = cate.findViewById(R.id.rcy_type), grid = cate.findViewById(R.id.rcy_video);
        waitFor(() -> grid.getAdapter().getItemCount() == 7);
        assertEquals("火锅", text(tabs, 0, R.id.tv_type_name));
        List<VideoBean.DataBean.VideoListBean> shown = ((BaseQuickAdapter) grid.getAdapter()).getData();
        // The test does not fix whether the video with a sale is in row 0 or row 1, so it picks
        // whichever of the two rows has one.
        int sellerRow = shown.get(0).getSale() != null ? 0 : 1;
        assertTrue(text(grid, sellerRow, R.id.tv_distance).endsWith("KM"));
        RecyclerView.ViewHolder reused = grid.findViewHolderForAdapterPosition(sellerRow);
        // Rebinding the seller row's holder with a video that has no sale checks that a reused
        // holder clears the "KM" distance rather than keeping it.
        grid.getAdapter().bindViewHolder(reused, shown.indexOf(shown.stream().filter(v -> v.getSale() == null).findFirst().get()));
        assertEquals("", ((TextView) reused.itemView.findViewById(R.id.tv_distance)).getText().toString());
        // Reading tab 2 scrolls it into view, so its holder exists for the click below.
        text(tabs, 2, R.id.tv_type_name);
        tabs.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(() -> ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().isEmpty());
        tabs.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Returning to tab 0 narrows the grid from 7 to 3 videos.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals("鲜切毛肚七上八下", text(grid, 1, R.id.tv_title));
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        CateDYVideoActivity dy = Robolectric.buildActivity(CateDYVideoActivity.class, shadowOf(cate).getNextStartedActivity()).setup().get();
        RecyclerView pager = dy.findViewById(R.id.rcy_video);
        // The fan count is filled in after the page is shown, so the wait covers the "粉丝:" label
        // as well as the single visible page.
        waitFor(() -> pager.getChildCount() == 1 && ((TextView) pager.getChildAt(0).findViewById(R.id.tv_voucher_num)).getText().toString().startsWith("粉丝:"));
        assertEquals("鲜切毛肚七上八下，欢迎来看看", ((TextView) pager.getChildAt(0).findViewById(R.id.tv_video_info)).getText().toString());
        assertEquals("粉丝:2", ((TextView) pager.getChildAt(0).findViewById(R.id.tv_voucher_num)).getText().toString());
    }

    /** 14 videos in 美食: the grid holds page 1; the pager's load-more must ask for page 2, and share/save take the page shown; a cover that cannot be fetched is said so. */
    @Test
    public void pagerLoadsNextPageAndSavesTheShownVideo() {
        // Eight more copies bring the category to 14 videos, each with a cover URL on the server
        // that cannot be fetched.
        for (int i = 0; i < 8; i++) {
            JSONObject v = (JSONObject) Store.find("videos", "id", 1).clone();
            v.remove("id");
            Store.add("videos", v.fluentPut("videoId", "x" + i).fluentPut("title", "新" + i).fluentPut("coverUrl", Store.base + "/files/gone.png"));
        }
        CategroyVideoActivity cate = Robolectric.buildActivity(CategroyVideoActivity.class, new Intent().putExtra("catebean",
                com.alibaba.fastjson.JSON.parseObject(Store.table("categories").get(0).toJSONString(), com.dralatec.bussticket.bean.CategroyBean.DataBean.SortsBean.class))).setup().get();
        RecyclerView grid = cate.findViewById(R.id.rcy_video);
        // 10 is the size of the first page, leaving 4 videos for page 2.
        waitFor(() -> grid.getAdapter().getItemCount() == 10);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        CateDYVideoActivity dy = Robolectric.buildActivity(CateDYVideoActivity.class, shadowOf(cate).getNextStartedActivity()).setup().get();
        RecyclerView pager = dy.findViewById(R.id.rcy_video);
        waitFor(() -> pager.getChildCount() == 1);
        pager.smoothScrollToPosition(1);
        // Idles 2000 ms so the smooth scroll settles on page 1 before share is tapped.
        idleFor(2000);
        dy.findViewById(R.id.share_video).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.download).performClick();
        DownloadManager dm = (DownloadManager) dy.getSystemService(Context.DOWNLOAD_SERVICE);
        // The download destination must be named after the title of the video on the page shown.
        assertTrue(shadowOf(shadowOf(dm).getRequest(0)).getDestination().toString().endsWith("/新6.mp4"));
        shareFindsNoCover(dy, pager, 1);
        // Sharing must leave exactly one CompleteReceiver registered.
        assertEquals(1, receivers("CompleteReceiver"));
        pager.scrollToPosition(9);
        // Scrolling to the last loaded item requests page 2, and 10 + 4 = 14.
        waitFor(() -> pager.getAdapter().getItemCount() > 10);
        assertEquals(14, pager.getAdapter().getItemCount());
    }
}
