/*
 * Holds two send money amounts, an origin value and a real value, inside the code, message and
 * data envelope.
 */
package com.dralatec.bussticket.bean;

public class SendMoneyBean {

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

        /**
         * Both amounts are Strings and are not validated, so any arithmetic must parse them first;
         * parsing a non-numeric value throws NumberFormatException.
         */
        private String originSendMoney;
        private String realSendMoney;

        public String getOriginSendMoney() {
            return originSendMoney;
        }

        public void setOriginSendMoney(String originSendMoney) {
            this.originSendMoney = originSendMoney;
        }

        public String getRealSendMoney() {
            return realSendMoney;
        }

        public void setRealSendMoney(String realSendMoney) {
            this.realSendMoney = realSendMoney;
        }
    }
}
