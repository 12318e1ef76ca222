/*
 * Payload of AliPay that carries only the order sign string.
 */
package com.dralatec.bussticket.module.OrderConfirmation.alipay;

public class Data {

    private String orderSgin;

    public String getOrderSgin() {
        return orderSgin;
    }

    public void setOrderSgin(String orderSgin) {
        this.orderSgin = orderSgin;
    }
}
