/*
 * Thin wrappers over android.util.Log: the one-argument forms log under the fixed tag
 * "bussticket", and the two-argument forms log under the caller's tag.
 */
package com.dralatec.bussticket.utils;

import android.util.Log;

/**
 * 日志
 */
public class L {
    private static final String TAG = "bussticket";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
