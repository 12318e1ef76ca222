/*
 * Reads screen metrics from the WindowManager's default display. getScreenRelatedInformation fills
 * DisplayMetrics through getMetrics and logs it. The width and height getters build on it and
 * return 0 when no WindowManager is available. getRealScreenRelatedInformation uses
 * getRealMetrics, which also counts system areas such as a navigation bar, but it only logs the
 * values.
 */
package com.dralatec.bussticket.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

public class DisplayUtils {
    /**
     * 获取屏幕信息（不包含虚拟菜单，包含虚拟菜单的见{@code getRealScreenRelatedInformation}）
     *
     * @param context
     * @return 屏幕信息，无法获取时返回null
     */
    public static DisplayMetrics getScreenRelatedInformation(Context context) {
        // getSystemService can return null. In that case dm stays null, the caller gets null, and
        // nothing is logged.
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = null;
        if (manager != null) {
            dm = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(dm);
            Log.d("display", "widthPixels = " + dm.widthPixels + ",heightPixels = " + dm.heightPixels +
                    "\n,densityDpi = " + dm.densityDpi + "\n,density = " + dm.density + ",scaledDensity = " + dm.scaledDensity);
        }
        return dm;
    }

    /**
     * 获取屏幕宽，无法获取时返回0
     *
     * @param context
     * @return
     */
    public static int getRealScreenWidth(Context context) {
        // The width comes from getMetrics through getScreenRelatedInformation, not from
        // getRealMetrics.
        DisplayMetrics dm = getScreenRelatedInformation(context);
        return dm != null ? dm.widthPixels : 0;
    }

    /**
     * 获取屏幕高，无法获取时返回0
     *
     * @param context
     * @return
     */
    public static int getRealScreenHeight(Context context) {
        // The height also comes from getMetrics, so it can be smaller than the full physical
        // height.
        DisplayMetrics dm = getScreenRelatedInformation(context);
        return dm != null ? dm.heightPixels : 0;
    }

    /**
     * 获取屏幕信息（包含虚拟菜单），仅输出到日志
     *
     * @param context
     */
    public static void getRealScreenRelatedInformation(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = null;
        if (manager != null) {
            dm = new DisplayMetrics();
            // The metrics filled here are never returned; they exist only for the log line below.
            manager.getDefaultDisplay().getRealMetrics(dm);
            Log.d("display", "widthPixels = " + dm.widthPixels + ",heightPixels = " + dm.heightPixels +
                    "\n,densityDpi = " + dm.densityDpi + "\n,density = " + dm.density + ",scaledDensity = " + dm.scaledDensity);
        }
    }

}
