/*
 * Holds a response envelope made of an int code, a message and a data object. The data object
 * declares no fields of its own and only scopes the nested PaymentLog record, which
 * PaymentLogListBean reuses for its list entries.
 */
package com.dralatec.bussticket.bean;

public class PaymentLogBean {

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

    /**
     * Carries no fields, so even a populated instance holds nothing; the class serves only as the
     * enclosing name for PaymentLog.
     */
    public static class DataBean {

        public static class PaymentLog {

            /**
             * The boxed types here (Double, Integer) stay null when unset, unlike the primitive
             * code above, which defaults to 0.
             */
            private Double paymentAmount;
            private String paymentNo;
            private String createTime;
            private Integer payState;

            public Double getPaymentAmount() {
                return paymentAmount;
            }

            public void setPaymentAmount(Double paymentAmount) {
                this.paymentAmount = paymentAmount;
            }

            public String getPaymentNo() {
                return paymentNo;
            }

            public void setPaymentNo(String paymentNo) {
                this.paymentNo = paymentNo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public Integer getPayState() {
                return payState;
            }

            public void setPayState(Integer payState) {
                this.payState = payState;
            }
        }
    }
}
