/*
 * Sends every request through one shared OkHttp client and reports the outcome on the main thread.
 * get puts the non-null params in the query string, post puts them in a form body, and both pass
 * the built request to send. send takes the target type from the listener's generic interface,
 * then checks the HTTP status, then the JSON code field, and only then parses the whole body into
 * that type. Every failure path goes through fail, which wraps a code and a message in an
 * OkHttpException.
 */
package com.dralatec.bussticket.net;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dralatec.bussticket.okhttp.exception.OkHttpException;
import com.dralatec.bussticket.okhttp.listener.DisposeDataListener;
import com.dralatec.bussticket.okhttp.request.RequestParams;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公共网络请求: the reply is parsed into the listener's type argument and handed over on the main
 * thread. A reply whose code is not 200 goes to onFailure with its message.
 */
public class PublicNet {
    /**
     * A single client shares its connection pool and dispatcher threads across all calls.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so listener callbacks can update views directly.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static <T> void get(String url, RequestParams params, DisposeDataListener<T> listener) {
        // HttpUrl.parse returns null for a URL it cannot read, so a bad url throws here,
        // synchronously, before any request is made.
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
            if (entry.getValue() != null) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        send(new Request.Builder().url(builder.build()).build(), listener);
    }

    public static <T> void post(String url, RequestParams params, DisposeDataListener<T> listener) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
            if (entry.getValue() != null) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        send(new Request.Builder().url(url).post(builder.build()).build(), listener);
    }

    private static <T> void send(Request request, DisposeDataListener<T> listener) {
        // The listener's class must directly implement DisposeDataListener with a concrete type,
        // as an anonymous new DisposeDataListener<BannerBean>() { } does, which gives BannerBean.
        // A lambda yields no ParameterizedType and throws ClassCastException here.
        Type type = ((ParameterizedType) listener.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // -1 marks an I/O failure, such as no connection or a timeout.
                fail(listener, -1, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it, so the body is read exactly once,
                // here.
                String body = response.body().string();
                if (!response.isSuccessful()) {
                    // An HTTP error is reported with its status code and reason, for example "404
                    // Not Found".
                    fail(listener, response.code(), response.code() + " " + response.message());
                    return;
                }
                try {
                    JSONObject json = JSON.parseObject(body);
                    // getString turns a numeric 200 into "200", so the check accepts the code
                    // whether the JSON holds it as a number or a string.
                    if (!"200".equals(json.getString("code"))) {
                        // A missing code is reported as 0, while a code that is not a number
                        // throws and ends up in the catch below as -2.
                        fail(listener, json.getIntValue("code"), String.valueOf(json.getString("message")));
                        return;
                    }
                    // The same body is parsed a second time, now into the listener's type.
                    T result = JSON.parseObject(body, type);
                    handler.post(() -> listener.onSuccess(result));
                } catch (RuntimeException e) {
                    // This covers fastjson parse errors and an empty body, for which parseObject
                    // returns null and the getString call above throws.
                    fail(listener, -2, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    private static void fail(DisposeDataListener<?> listener, int code, String msg) {
        // Posted to the main thread, like onSuccess.
        handler.post(() -> listener.onFailure(new OkHttpException(code, msg)));
    }
}
