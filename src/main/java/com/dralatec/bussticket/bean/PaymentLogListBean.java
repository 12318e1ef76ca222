/*
 * Wraps a list of payment log entries in the same code, message and data envelope. It reuses
 * PaymentLogBean.DataBean.PaymentLog as the entry type, so single and list responses share one
 * record shape.
 */
package com.dralatec.bussticket.bean;

import java.util.List;

public class PaymentLogListBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<PaymentLogBean.DataBean.PaymentLog> paymentLogs;

        /**
         * Returns the stored list itself, so changes made through it alter this bean; it is null
         * until set.
         */
        public List<PaymentLogBean.DataBean.PaymentLog> getPaymentLogs() {
            return paymentLogs;
        }

        public void setPaymentLogs(List<PaymentLogBean.DataBean.PaymentLog> paymentLogs) {
            this.paymentLogs = paymentLogs;
        }
    }
}
