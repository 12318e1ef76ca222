/*
 * Robolectric test of a new user's message screens, going from the main screen's my tab to the
 * message box and on to the list of likes and follows. Messages and a notice are seeded in Store
 * first. The test checks how dates are formatted, the unread count, whether a reused row shows its
 * video image, and that the count is hidden once the messages are read. text reads a TextView's
 * string under a given view.
 */
package com.dralatec.bussticket.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.dralatec.bussticket.AppTestBase;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.MessageListActivity;
import com.dralatec.bussticket.activity.MessageMainActivity;
import com.dralatec.bussticket.activity.NewMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.Store;

public class MessageTest extends AppTestBase {

    @Test
    public void newUserReadsNoticesAndLikeMessages() {
        int me = VideoTestRows.newUser();
        Store.add("messages", new JSONObject().fluentPut("userId", me).fluentPut("whoId", 2).fluentPut("doing", "赞了你的视频")
                .fluentPut("addTime", "2026-12-17 20:00:00").fluentPut("videosId", 1).fluentPut("coverUrl", "/files/banner1.png").fluentPut("read", false));
        Store.add("messages", new JSONObject().fluentPut("userId", me).fluentPut("whoId", 2).fluentPut("doing", "关注了你")
                .fluentPut("addTime", "2026-12-18 09:05:00").fluentPut("read", false));
        Store.add("sysMessages", new JSONObject().fluentPut("addTime", "").fluentPut("title", "无日期").fluentPut("content", "内容"));
        loginAs(me);
        Activity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        main.findViewById(R.id.rb_my).performClick();
        waitFor(() -> main.findViewById(R.id.message) != null);
        main.findViewById(R.id.message).performClick();
        ActivityController<MessageMainActivity> boxScreen = Robolectric.buildActivity(MessageMainActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        MessageMainActivity box = boxScreen.get();
        RecyclerView notices = box.findViewById(R.id.rcl_inform);
        // Three notices are expected: the one seeded here and two already in the seed data, the
        // first shown with a slash-separated date.
        waitFor(() -> notices.getAdapter().getItemCount() == 3 && notices.getChildCount() > 1);
        assertEquals("2026/12/10", text(notices.getChildAt(0), R.id.addTime));
        assertEquals("配送员招募", text(notices.getChildAt(0), R.id.title));
        notices.scrollToPosition(2);
        waitFor(() -> notices.findViewHolderForAdapterPosition(2) != null);
        assertEquals("", text(notices.findViewHolderForAdapterPosition(2).itemView, R.id.addTime));

        ((ViewPager) box.findViewById(R.id.viewpagers_mypager)).setCurrentItem(1);
        // The count view appears only on the second pager page, once the unread total of 2 has
        // loaded.
        waitFor(() -> box.findViewById(R.id.newCount).getVisibility() == View.VISIBLE);
        assertEquals("2", text(box.getWindow().getDecorView(), R.id.new_count));
        box.findViewById(R.id.see_attetion_and_like).performClick();
        MessageListActivity likes = Robolectric.buildActivity(MessageListActivity.class, shadowOf(box).getNextStartedActivity()).setup().get();
        RecyclerView rows = likes.findViewById(R.id.rcl_message);
        // The follow message, added at 09:05 on 2026-12-18, comes first and is shown as month, day
        // and time.
        waitFor(() -> rows.getChildCount() == 2 && rows.getChildAt(0).findViewById(R.id.who_name) != null);
        assertEquals("小李", text(rows.getChildAt(0), R.id.who_name));
        assertEquals("关注了你", text(rows.getChildAt(0), R.id.doing));
        assertEquals("12月18日 09:05", text(rows.getChildAt(0), R.id.add_time));
        RecyclerView.ViewHolder liked = rows.findViewHolderForAdapterPosition(1);
        assertEquals(View.VISIBLE, liked.itemView.findViewById(R.id.video_img).getVisibility());
        // Rebinding the liked row with the follow message must hide the image, so binding sets its
        // visibility in both directions.
        rows.getAdapter().bindViewHolder(liked, 0); // the row is reused for the message without a video
        assertEquals(View.GONE, liked.itemView.findViewById(R.id.video_img).getVisibility());
        // Opening the list marks the user's messages read in Store.
        assertTrue(Store.find("messages", "userId", me).getBooleanValue("read"));
        // Pausing and resuming the box reloads the count, which must then be hidden.
        boxScreen.pause().resume();
        waitFor(() -> box.findViewById(R.id.newCount).getVisibility() == View.INVISIBLE);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
