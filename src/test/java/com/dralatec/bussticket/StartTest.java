/*
 * Exercises app start on fresh activities: GuideActivity's timed and tapped hand-off, and the main
 * screen's back-press exit and tab gating. It also covers restoring or dropping the saved login in
 * the 'data' preferences, and the version prompt. idleFor advances looper time for timers, and
 * waitFor is used where a result depends on a server reply from another thread.
 */
package com.dralatec.bussticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.dralatec.bussticket.activity.GuideActivity;
import com.dralatec.bussticket.activity.LoginNewActivity;
import com.dralatec.bussticket.activity.NewMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/** The start: splash, main screen, its tabs, the saved login, getUser's 400 and the version check. */
public class StartTest extends AppTestBase {

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    private static NewMainActivity main() {
        return Robolectric.buildActivity(NewMainActivity.class).setup().get();
    }

    @Test
    public void splashLeadsToTheMainScreenAfterItsCountdownOrOnATap() {
        GuideActivity waited = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // At 3900 ms nothing has started, and 200 ms later, at 4100 ms, the main screen has, so
        // the countdown ends between the two.
        idleFor(3900);
        assertNull(shadowOf(waited).getNextStartedActivity());
        idleFor(200);
        assertEquals(NewMainActivity.class.getName(), shadowOf(waited).getNextStartedActivity().getComponent().getClassName());
        assertTrue(waited.isFinishing());

        GuideActivity tapped = Robolectric.buildActivity(GuideActivity.class).setup().get();
        tapped.findViewById(R.id.ll_start).performClick();
        assertEquals(NewMainActivity.class.getName(), shadowOf(tapped).getNextStartedActivity().getComponent().getClassName());
        // Running past the countdown shows that the tap also removed the delayed start; otherwise
        // a second intent would appear.
        idleFor(5000);
        assertNull("the delayed start was removed", shadowOf(tapped).getNextStartedActivity());

        ActivityController<GuideActivity> left = Robolectric.buildActivity(GuideActivity.class).setup();
        left.get().onBackPressed();
        // The full pause, stop, destroy sequence lets any cleanup in those callbacks run before
        // the countdown would fire.
        left.pause().stop().destroy();
        idleFor(5000);
        assertNull("leaving with back drops the delayed start", shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void backTwiceExitsAfterAToast() {
        NewMainActivity main = main();
        // No looper time passes between the two presses, so the second counts as the quick repeat.
        main.onBackPressed();
        assertEquals("再按一次退出程序", latestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aTabOtherThanIndexAsksALoggedOutUserToLogIn() {
        NewMainActivity main = main();
        main.findViewById(R.id.rb_shop).performClick();
        assertEquals(LoginNewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The tab stays on index while login opens.
        assertTrue(((RadioButton) main.findViewById(R.id.rb_index)).isChecked());
    }

    @Test
    public void theSavedLoginIsRestoredAndTheUserRefreshed() {
        String token = loginAs(2);
        // Clears the in-memory login, so the main screen must restore it from the saved
        // preferences.
        MyApplication.setIslogin(false);
        MyApplication.setToken(null);
        MyApplication.setUser(null);
        main();
        assertEquals("已经登录", latestToast());
        assertTrue(MyApplication.isIslogin());
        assertEquals(token, MyApplication.getToken());
        // The user object comes from a server reply, so the test waits for it.
        waitFor(() -> MyApplication.getCurrentUser() != null);
        assertEquals("小李", MyApplication.getCurrentUser().getName());
    }

    @Test
    public void anUnknownSavedTokenLogsOut() {
        // Store.tokens does not contain this token, and getUser answers it with 400, as CoreTest
        // checks.
        prefs().edit().putBoolean("islogin", true).putString("token", "stale").commit();
        NewMainActivity main = main();
        waitFor(main::isFinishing);
        assertEquals("请您从新登录", latestToast());
        assertFalse(prefs().getBoolean("islogin", true));
        assertFalse(MyApplication.isIslogin());
        assertEquals(LoginNewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewerVersionOffersTheDownload() {
        String url = server.url + "/files/shangquan.apk";
        // A version row with vNum 2 is expected to be newer than the app, so the check offers a
        // download.
        Store.table("versions").add(new JSONObject().fluentPut("vNum", 2).fluentPut("url", url));
        main();
        // The prompt shows only once the version reply has arrived.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // The positive button enqueues one DownloadManager request, for the row's url.
        waitFor(() -> shadowOf(dm).getRequestCount() == 1);
        assertEquals(url, shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
    }
}
