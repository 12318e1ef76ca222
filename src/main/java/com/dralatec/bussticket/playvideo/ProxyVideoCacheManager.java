package com.dralatec.bussticket.playvideo;

import android.content.Context;

import java.io.File;

/**
 * The folder under the app's cache dir that PreloadManager downloads videos into.
 */
public class ProxyVideoCacheManager {

    public static File getCacheDir(Context context) {
        return new File(context.getCacheDir(), "video-cache");
    }

    public static void clearAllCache(Context context) {
        File dir = getCacheDir(context);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        dir.delete();
    }
}
