/*
 * Wraps one shared OkHttpClient for asynchronous GET, POST and multipart requests. The raw
 * variants pass OkHttp's Callback straight through. sendGet and sendPost go through send, which
 * reads the body, parses it with fastjson into the requested class and posts the outcome to the
 * main looper. On that path exactly one of onResponse or onFailure runs, and it is always followed
 * by onFinish.
 */
package com.dralatec.bussticket.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OkHttp 请求: the send* methods with a Callback answer on OkHttp's thread; sendGet/sendPost parse
 * the reply into the given class and answer on the main thread.
 */
public class HttpUtils {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void sendOkHttpGetRequest(String url, Callback callback) {
        client.newCall(new Request.Builder().url(url).get().build()).enqueue(callback);
    }

    public static void sendOkHttpPostRequest(String url, RequestBody body, Callback callback) {
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(callback);
    }

    public static void sendMultipart(String url, MultipartBody body, Callback callback) {
        // MultipartBody is a RequestBody, so a multipart upload is just a POST with that body.
        sendOkHttpPostRequest(url, body, callback);
    }

    public static <T> void sendGet(Activity context, String url, MyCallBack<T> callBack, Class<T> cls) {
        send(new Request.Builder().url(url).get().build(), callBack, cls);
    }

    public static <T> void sendPost(Activity context, String url, RequestBody body, MyCallBack<T> callBack, Class<T> cls) {
        send(new Request.Builder().url(url).post(body).build(), callBack, cls);
    }

    private static <T> void send(Request request, MyCallBack<T> callBack, Class<T> cls) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> {
                    callBack.onFailure(call, e);
                    callBack.onFinish();
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                T result;
                try {
                    // The whole body is read into a String on OkHttp's thread. A non-2xx reply is
                    // still parsed, because only transport errors reach onFailure.
                    result = JSON.parseObject(response.body().string(), cls);
                } catch (IOException | RuntimeException e) {
                    // Read errors and parse errors, such as malformed JSON, go through the same
                    // onFailure, so the caller sees them as IOExceptions on the main thread; a
                    // RuntimeException is wrapped with its cause kept.
                    onFailure(call, e instanceof IOException ? (IOException) e : new IOException(e));
                    return;
                }
                // The result is parsed before posting, so only the callbacks run on the main
                // thread.
                handler.post(() -> {
                    callBack.onResponse(result);
                    callBack.onFinish();
                });
            }
        });
    }

    /**
     * Callbacks of sendGet and sendPost, all called on the main thread; onFinish comes last after
     * either outcome.
     */
    public interface MyCallBack<T> {
        void onResponse(T response);

        void onFailure(Call call, IOException e);

        void onFinish();
    }
}
