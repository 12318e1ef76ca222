// Stand-in for Baidu map's HttpClient: request token and phone info, and the callback of AsyncHttpClient.
package com.baidu.mapapi.http;

import android.os.Build;

import com.baidu.mapsdkplatform.comjni.util.AppMD5;

public class HttpClient {
    public static String getAuthToken() {
        return "";
    }

    public static String getPhoneInfo() {
        return "&os=android&mb=" + AppMD5.encodeUrlParamsValue(Build.MODEL);
    }

    public enum HttpStateError {
        NETWORK_ERROR, SERVER_ERROR
    }

    public static abstract class ProtoResultCallback {
        public abstract void onSuccess(String result);

        public abstract void onFailed(HttpStateError error);
    }
}
