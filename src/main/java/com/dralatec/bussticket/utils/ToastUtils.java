/*
 * Shows short, long or centred short toasts with the application context by posting each one to a
 * main-looper Handler.
 */
package com.dralatec.bussticket.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.dralatec.bussticket.MyApplication;

/**
 * 吐司, callable from any thread: the toast is shown on the main thread.
 */
public class ToastUtils {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT, false);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG, false);
    }

    /**
     * Behaves exactly like showLongToast.
     */
    public static void showl(String msg) {
        show(msg, Toast.LENGTH_LONG, false);
    }

    public static void showShortToastCenter(String msg) {
        show(msg, Toast.LENGTH_SHORT, true);
    }

    private static void show(String msg, int duration, boolean center) {
        // Even on the main thread the toast is posted, so it appears after the current message
        // finishes rather than immediately.
        handler.post(() -> {
            // The application context keeps no activity alive after that activity closes.
            Toast toast = Toast.makeText(MyApplication.getAppContext(), msg, duration);
            if (center) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.show();
        });
    }
}
