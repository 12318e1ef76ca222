// Stand-in for the Baidu SDK's internal c: hands a response body from b to its a on the main thread.
package com.baidu.platform.comjni.map.cloud;

class c implements Runnable {
    private final b callback;
    private final String response;

    c(b callback, String response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.a_4.f(response);
    }
}
