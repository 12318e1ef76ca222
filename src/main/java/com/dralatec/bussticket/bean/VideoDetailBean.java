/*
 * Holds only a message string, with no code or data field; it is null until set.
 */
package com.dralatec.bussticket.bean;

public class VideoDetailBean {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
