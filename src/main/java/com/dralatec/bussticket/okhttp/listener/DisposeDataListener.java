package com.dralatec.bussticket.okhttp.listener;

/**
 * PublicNet 回调, called on the main thread.
 */
public interface DisposeDataListener<T> {
    void onSuccess(T responseObj);

    void onFailure(Object reasonObj);
}
