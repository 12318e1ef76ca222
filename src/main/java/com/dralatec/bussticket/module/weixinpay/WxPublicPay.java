/*
 * Holds five string fields read from a pay reply: appid, noncestr, timestamp, sign and prepayid,
 * each with a plain getter and setter.
 */
package com.dralatec.bussticket.module.weixinpay;

public class WxPublicPay {

    private String appid;
    private String noncestr;
    /**
     * Kept as a String, so any timestamp is passed on exactly as it was received.
     */
    private String timestamp;
    private String sign;
    private String prepayid;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }
}
