/*
 * Holds a text code and a message, with no data payload; both stay null until their setters are
 * called.
 */
package com.dralatec.bussticket.bean;

public class VideoUploadAuthBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
