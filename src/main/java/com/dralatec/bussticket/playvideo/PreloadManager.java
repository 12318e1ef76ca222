/*
 * Keeps one download task per video URL and runs them one at a time on a single-thread executor,
 * saving each as a file in the cache folder named by the MD5 of the URL. addPreloadTask registers
 * a task or updates its list position; pausePreload and resumePreload use these positions to
 * cancel or restart the tasks on one side of the current item. Data goes to a .download file first
 * and is renamed only once the download completes, so getPlayUrl switches to the local file only
 * when the whole video is there.
 */
package com.dralatec.bussticket.playvideo;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the videos near the current one into the cache folder, so they play from the file.
 * Tasks behind the scroll direction are paused while the list is being dragged.
 */
public class PreloadManager {
    /**
     * Created on the first getInstance call with the application context, so it lives on past any
     * single screen.
     */
    private static PreloadManager sPreloadManager;
    private final ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    private final LinkedHashMap<String, PreloadTask> mPreloadTasks = new LinkedHashMap<>();
    private final OkHttpClient mClient = new OkHttpClient();
    private final File mCacheDir;
    /**
     * Set to false by pausePreload and back to true by resumePreload; while it is false,
     * addPreloadTask records tasks without starting them.
     */
    private boolean mIsStartPreload = true;

    private PreloadManager(Context context) {
        mCacheDir = ProxyVideoCacheManager.getCacheDir(context);
    }

    public static PreloadManager getInstance(Context context) {
        if (sPreloadManager == null) {
            sPreloadManager = new PreloadManager(context.getApplicationContext());
        }
        return sPreloadManager;
    }

    public void addPreloadTask(String rawUrl, int position) {
        // Nothing is queued for a URL whose complete file already exists.
        if (isPreloaded(rawUrl)) return;
        PreloadTask task = mPreloadTasks.get(rawUrl);
        if (task == null) {
            task = new PreloadTask(rawUrl);
            mPreloadTasks.put(rawUrl, task);
        }
        // The position is updated on every call, so pause and resume compare against the item's
        // latest place in the list.
        task.mPosition = position;
        if (mIsStartPreload) task.start();
    }

    public void removePreloadTask(String rawUrl) {
        // Canceling only raises the task's flag; a download that is running stops at its next
        // buffer.
        PreloadTask task = mPreloadTasks.remove(rawUrl);
        if (task != null) task.cancel();
    }

    public void removeAllPreloadTask() {
        for (PreloadTask task : mPreloadTasks.values()) {
            task.cancel();
        }
        mPreloadTasks.clear();
    }

    public void pausePreload(int position, boolean isReverseScroll) {
        mIsStartPreload = false;
        for (PreloadTask task : mPreloadTasks.values()) {
            // With position 5 and a forward scroll, tasks at 5 or below are canceled. With a
            // reverse scroll, tasks at 5 or above are canceled.
            if (isReverseScroll ? task.mPosition >= position : task.mPosition <= position) {
                task.cancel();
            }
        }
    }

    public void resumePreload(int position, boolean isReverseScroll) {
        mIsStartPreload = true;
        for (PreloadTask task : mPreloadTasks.values()) {
            // With position 5 and a forward scroll, only tasks above 5 that have no file yet are
            // started again.
            if ((isReverseScroll ? task.mPosition < position : task.mPosition > position) && !isPreloaded(task.mRawUrl)) {
                task.start();
            }
        }
    }

    /**
     * The cached file's path when the whole video is there, else the raw URL.
     */
    public String getPlayUrl(String rawUrl) {
        File file = cacheFile(rawUrl);
        return file.exists() ? file.getAbsolutePath() : rawUrl;
    }

    private boolean isPreloaded(String rawUrl) {
        return cacheFile(rawUrl).exists();
    }

    private File cacheFile(String rawUrl) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(rawUrl.getBytes(StandardCharsets.UTF_8));
            // %032x pads with leading zeros, so every name is 32 hex digits even when the digest
            // starts with zero bytes.
            return new File(mCacheDir, String.format("%032x", new BigInteger(1, md5)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private class PreloadTask implements Runnable {
        private final String mRawUrl;
        private int mPosition;
        private volatile boolean mIsCanceled;
        private Future<?> mFuture;

        PreloadTask(String rawUrl) {
            mRawUrl = rawUrl;
        }

        /**
         * A task is submitted again only when it has no future or its last run has ended. If start
         * follows cancel while the task is still queued or running, clearing the flag lets that
         * same run carry on.
         */
        void start() {
            mIsCanceled = false;
            if (mFuture == null || mFuture.isDone()) {
                mFuture = mExecutorService.submit(this);
            }
        }

        void cancel() {
            mIsCanceled = true;
        }

        @Override
        public void run() {
            File file = cacheFile(mRawUrl);
            File tmp = new File(mCacheDir, file.getName() + ".download");
            // This check catches a task that was canceled while waiting in the queue, or whose
            // file was finished by an earlier run.
            if (mIsCanceled || file.exists()) return;
            mCacheDir.mkdirs();
            try (Response response = mClient.newCall(new Request.Builder().url(mRawUrl).build()).execute()) {
                if (!response.isSuccessful()) return;
                // The bytes go to the temporary file so that the real name never points to a
                // partial video.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        if (mIsCanceled) break;
                        out.write(buffer, 0, len);
                    }
                }
                // The file is renamed only after the stream reaches its end without a cancel, so
                // an existing cache file means a complete download.
                if (!mIsCanceled) tmp.renameTo(file);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The temporary file is deleted on every path, including a failed response or a
                // cancel; after a successful rename it no longer exists.
                tmp.delete();
            }
        }
    }
}
