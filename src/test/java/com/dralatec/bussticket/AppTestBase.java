package com.dralatec.bussticket;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dralatec.bussticket.bean.UserBean;
import com.dralatec.bussticket.utils.ClickUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Server;
import backend.Store;

/** Starts the server replacement once, resets its store and the app's login state before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static Server server;

    @Before
    public void resetServerAndLogin() throws Exception {
        if (server == null) server = Server.startLocal();
        Store.reset();
        MyApplication.setIslogin(false);
        MyApplication.setToken(null);
        MyApplication.setUser(null);
        // FileProvider keeps the file roots of the first test's app; each Robolectric test has its own dirs.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // The double-tap guard keeps the last tap's time across tests: a tap in the previous 500 ms would be dropped.
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
    }

    /** Runs the main looper until the condition holds (OkHttp answers on its own threads), at most 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the main looper's clock run on, for delayed posts and countdowns. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Shows the page, opens its share sheet and taps 'friend': its cover cannot be fetched, and a toast says so. */
    protected static void shareFindsNoCover(Activity screen, RecyclerView pager, int page) {
        pager.smoothScrollToPosition(page);
        idleFor(2000);
        ShadowToast.reset();
        screen.findViewById(R.id.share_video).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.friend).performClick();
        waitFor(() -> "该视频无封面图，无法分享".equals(latestToast()));
    }

    /** The receivers of the named class (simple name) that are registered now. */
    protected static long receivers(String className) {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver.getClass().getSimpleName().equals(className)).count();
    }

    protected static String latestToast() {
        shadowOf(Looper.getMainLooper()).idle();
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /** Logs the store's user in as the login screen leaves it: saved token and MyApplication's state. */
    protected static String loginAs(int userId) {
        String token = "test-token-" + userId;
        Store.tokens.put(token, userId);
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                .putBoolean("islogin", true).putString("token", token).commit();
        JSONObject user = Store.user(Store.find("users", "id", userId));
        MyApplication.setToken(token);
        MyApplication.setIslogin(true);
        MyApplication.setUser(JSON.parseObject(user.toJSONString(), UserBean.DataBean.User.class));
        return token;
    }
}
