/*
 * Debounces clicks: a call within 500 ms of the last accepted call counts as a fast double click
 * and does not reset the timer.
 */
package com.dralatec.bussticket.utils;

public class ClickUtil {
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
