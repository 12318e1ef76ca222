/*
 * Starts a DownloadManager download into the app's external Downloads directory and, when that
 * download completes, opens the package installer on the file. All work happens in the
 * constructor, and the object keeps no state. The receiver is registered on the application
 * context and stays registered until it sees its own download finish.
 */
package com.dralatec.bussticket.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * 下载新版本: downloads the APK with DownloadManager and opens the installer when it is complete.
 */
public class DownloadUtils {
    public DownloadUtils(Context context, String url, String fileName) {
        Context app = context.getApplicationContext();
        DownloadManager downloadManager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Removes any earlier copy of fileName so the new download takes its place.
        new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName).delete();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(app, Environment.DIRECTORY_DOWNLOADS, fileName);
        long downloadId = downloadManager.enqueue(request);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // ACTION_DOWNLOAD_COMPLETE is sent for every finished download, so broadcasts for
                // other ids are ignored and the receiver stays registered.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                // Unregistered on the first matching broadcast, so the installer is offered at
                // most once per instance.
                app.unregisterReceiver(this);
                Uri apk = downloadManager.getUriForDownloadedFile(downloadId);
                // getUriForDownloadedFile gives null when the download did not succeed, and then
                // nothing is opened.
                if (apk != null) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(apk, "application/vnd.android.package-archive");
                    // NEW_TASK is needed because startActivity runs on the application context
                    // rather than an activity; the read grant lets the installer open the content
                    // Uri.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    app.startActivity(install);
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
