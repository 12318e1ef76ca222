/*
 * Payload of WxPayBean that wraps the WxPublicPay fields.
 */
package com.dralatec.bussticket.module.weixinpay;

public class Data {

    private WxPublicPay wxPublicPay;

    public WxPublicPay getWxPublicPay() {
        return wxPublicPay;
    }

    public void setWxPublicPay(WxPublicPay wxPublicPay) {
        this.wxPublicPay = wxPublicPay;
    }
}
