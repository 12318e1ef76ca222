/*
 * Robolectric tests of the own-videos screen for a new user. The first test reaches the screen
 * from the main screen's my tab, then checks the under-review label, the blocked tap on that
 * video, playback of the other one and deleting it. The second checks paging by ten and the empty
 * view shown for a user with no videos.
 */
package com.dralatec.bussticket.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatec.bussticket.AppTestBase;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.MyVideoActivity;
import com.dralatec.bussticket.activity.NewMainActivity;
import com.dralatec.bussticket.activity.VideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

public class MyVideoTest extends AppTestBase {

    @Test
    public void newUserSeesOwnVideosAndDeletesOne() {
        int me = VideoTestRows.newUser();
        // One playable video and one under review; because deleting row 1 removes vodA, row 0 is
        // the video under review.
        VideoTestRows.video(me, "vodA", "Normal");
        VideoTestRows.video(me, "vodB", "Checking");
        loginAs(me);
        Activity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // clickTab always returns false, so the my tab is clicked on each poll until the video
        // entry exists.
        waitFor(() -> main.findViewById(R.id.rl_my_video) != null || clickTab(main));
        main.findViewById(R.id.rl_my_video).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        MyVideoActivity screen = Robolectric.buildActivity(MyVideoActivity.class, next).setup().get();
        RecyclerView list = screen.findViewById(R.id.rcy_my_video);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("审核中", ((TextView) list.getChildAt(0).findViewById(R.id.tv_play_num)).getText().toString());

        // Tapping the video under review only shows a toast and starts no screen.
        list.getChildAt(0).performClick();
        assertEquals("视频正在审核中", latestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        list.getChildAt(1).performClick();
        assertEquals(VideoActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Confirming the delete dialog removes vodA from Store, and the list shrinks to one row.
        list.getChildAt(1).findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "删除成功".equals(latestToast()));
        assertNull(Store.find("videos", "videoId", "vodA"));
        waitFor(() -> list.getChildCount() == 1);
    }

    @Test
    public void ownVideosPageByTenAndAnEmptyListShowsTheEmptyView() {
        int me = VideoTestRows.newUser();
        for (int i = 0; i < 12; i++) VideoTestRows.video(me, "v" + i, "Normal");
        loginAs(me);
        RecyclerView list = Robolectric.buildActivity(MyVideoActivity.class).setup().get().findViewById(R.id.rcy_my_video);
        // Twelve videos show as a first page of ten; scrolling to the last row loads the other
        // two.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        loginAs(VideoTestRows.newUser());
        RecyclerView none = Robolectric.buildActivity(MyVideoActivity.class).setup().get().findViewById(R.id.rcy_my_video);
        // For a user with no videos, the list's only child is the empty view, whose nested text is
        // the no-data label.
        waitFor(() -> none.getChildCount() == 1 && "暂无数据".equals(((TextView) ((ViewGroup) ((ViewGroup) none.getChildAt(0)).getChildAt(0)).getChildAt(0)).getText().toString()));
    }

    /**
     * Returns false so that waitFor keeps polling after each click.
     */
    private static boolean clickTab(Activity main) {
        main.findViewById(R.id.rb_my).performClick();
        return false;
    }
}
