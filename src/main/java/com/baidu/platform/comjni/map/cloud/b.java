package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.http.HttpClient;

/*
 * 处理云检索，详情检索，云逆地理编码请求的回调
 *
 */
class b extends HttpClient.ProtoResultCallback {
    final a a_4;

    /**
     * Keeps the manager so HTTP outcomes can be routed back to its current request type and
     * listener.
     */
    b(a cloudRequestManager) {
        a_4 = cloudRequestManager;
    }

    @Override
    public void onFailed(HttpClient.HttpStateError error) {
        // A network error maps to -3; every other failure state maps to 1. Both reach the listener
        // on the main thread.
        if (error == HttpClient.HttpStateError.NETWORK_ERROR) {
            a_4.g.post(() -> a_4.a(-3));
        } else {
            a_4.g.post(() -> a_4.a(1));
        }
    }

    @Override
    public void onSuccess(String res) {
        // The raw body is stored before parsing, so h holds the latest response even when it fails
        // to parse.
        a_4.h = res;

        if (a_4.a()) {
            // call directly
            a_4.f(res);
        } else {
            a_4.g.post(new c(this, res));
        }
    }
}
