package com.dralatec.bussticket.okhttp.exception;

/**
 * 网络请求失败: ecode is the HTTP or reply code (-1 no connection, -2 unreadable reply), emsg the
 * message to show.
 */
public class OkHttpException extends Exception {
    private final int ecode;
    private final Object emsg;

    public OkHttpException(int ecode, Object emsg) {
        this.ecode = ecode;
        this.emsg = emsg;
    }

    public int getEcode() {
        return ecode;
    }

    public Object getEmsg() {
        return emsg;
    }
}
