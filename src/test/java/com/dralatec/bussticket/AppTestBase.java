package com.dralatec.bussticket;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dralatec.bussticket.bean.UserBean;
import com.dralatec.bussticket.utils.ClickUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
