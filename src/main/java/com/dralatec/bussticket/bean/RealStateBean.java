/*
 * Carries a response made of an integer code, a message and a RealName payload of identity and
 * state values, much like CodeBean but Serializable and with boxed numbers. Writing it with Java
 * serialization also writes data, which works because RealName is Serializable as well.
 */
package com.dralatec.bussticket.bean;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, Java serialization computes one from the class structure,
 * so changing fields or non-private methods stops bytes written earlier from being read back.
 */
public class RealStateBean implements Serializable {

    private int code;
    private RealName data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public RealName getData() {
        return data;
    }

    public void setData(RealName data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * These Integer fields are null when unset; unboxing one into an int, as a comparison with a
     * number does, throws NullPointerException.
     */
    public static class RealName implements Serializable {

        private Integer carSenderStart;
        private Integer idState;
        private String realIDCode;
        private String realName;
        private String reason;
        private Integer rideSenderState;
        /**
         * Text message held where CodeBean.DataBean has the int smsCode.
         */
        private String senderMsg;

        public Integer getRideSenderState() {
            return rideSenderState;
        }

        public void setRideSenderState(Integer rideSenderState) {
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

        public Integer getCarSenderStart() {
            return carSenderStart;
        }

        public void setCarSenderStart(Integer carSenderStart) {
            this.carSenderStart = carSenderStart;
        }

        public Integer getIdState() {
            return idState;
        }

        public void setIdState(Integer idState) {
            this.idState = idState;
        }

        public String getSenderMsg() {
            return senderMsg;
        }

        public void setSenderMsg(String senderMsg) {
            this.senderMsg = senderMsg;
        }
    }
}
