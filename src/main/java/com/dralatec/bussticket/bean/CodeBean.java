/*
 * Carries a response made of an integer code, a message and a DataBean payload of identity and
 * state values. Every method is a plain getter or setter, so the class holds data and enforces
 * nothing about which fields are set or how they relate.
 */
package com.dralatec.bussticket.bean;

public class CodeBean {

    /**
     * Primitive int, so a code that was never set reads as 0 rather than null; TakingCarBean uses
     * Integer instead, where an absent code stays null.
     */
    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Every numeric field here is a primitive int, so an absent value and a real 0 look the same;
     * the similar RealStateBean.RealName uses Integer and has senderMsg in place of smsCode.
     */
    public static class DataBean {

        private int carSenderStart;
        private int idState;
        private String realIDCode;
        private String realName;
        private String reason;
        private int rideSenderState;
        private int smsCode;

        public int getRideSenderState() {
            return rideSenderState;
        }

        public void setRideSenderState(int rideSenderState) {
            this.rideSenderState = rideSenderState;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getRealIDCode() {
            return realIDCode;
        }

        public void setRealIDCode(String realIDCode) {
            this.realIDCode = realIDCode;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public int getCarSenderStart() {
            return carSenderStart;
        }

        public void setCarSenderStart(int carSenderStart) {
            this.carSenderStart = carSenderStart;
        }

        public int getIdState() {
            return idState;
        }

        public void setIdState(int idState) {
            this.idState = idState;
        }

        public int getSmsCode() {
            return smsCode;
        }

        public void setSmsCode(int smsCode) {
            this.smsCode = smsCode;
        }
    }
}
