/*
 * Robolectric tests of the video screens that wait on data loaded from the backend's Store. In the
 * first test, a logged-in user's own video list opens the player from a tapped row, and the
 * Store's play count for that video goes up. In the second test, the category picker returns a
 * chosen second-level entry with result code 4. Each list is awaited with waitFor, because rows
 * only appear after the server answers.
 */
package com.dralatec.bussticket.home;

import static com.dralatec.bussticket.home.HomeFeedTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralatec.bussticket.AppTestBase;
import com.dralatec.bussticket.R;
import com.dralatec.bussticket.activity.ChoseCategroyActivity;
import com.dralatec.bussticket.activity.MyVideoActivity;
import com.dralatec.bussticket.activity.VideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

public class VideoScreensTest extends AppTestBase {

    @Test
    public void ownVideoPlaysAndCountsThePlay() {
        loginAs(2);
        MyVideoActivity mine = Robolectric.buildActivity(MyVideoActivity.class).setup().get();
        RecyclerView rows = mine.findViewById(R.id.rcy_my_video);
        // User 2's own list is expected to hold six videos once the reply has been bound.
        waitFor(() -> rows.getAdapter().getItemCount() == 6);
        text(rows, 0, R.id.tv_play_num);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The player is built from the intent the tapped row started, so it sees exactly the
        // extras the row put there.
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        // The play is checked in the Store, not on screen: video 12's playNum must reach 11 after
        // the player opens.
        waitFor(() -> Store.find("videos", "id", 12).getIntValue("playNum") == 11);
        assertEquals("#0.0元代金券#社区便民服务，欢迎来看看", ((TextView) video.findViewById(R.id.tv_video_info)).getText().toString());
        assertEquals("小李", ((TextView) video.findViewById(R.id.tv_shop_name)).getText().toString());
    }

    @Test
    public void categoryPickerReturnsTheSecondLevelWithResult4() {
        ChoseCategroyActivity chose = Robolectric.buildActivity(ChoseCategroyActivity.class).setup().get();
        RecyclerView rows = chose.findViewById(R.id.rcy_type);
        // The picker's top level holds three categories.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("休闲娱乐", text(rows, 1, R.id.tv_type_name));
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Confirming the popup after tapping row 1 finishes the picker; the asserts below read the
        // result code and extras it set.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals(4, shadowOf(chose).getResultCode());
        Intent data = shadowOf(chose).getResultIntent();
        // "KTV" with id "21" is the second-level entry confirmed under row 1, "休闲娱乐".
        assertEquals("KTV", data.getStringExtra("chose"));
        assertEquals("21", data.getStringExtra("id"));
    }
}
