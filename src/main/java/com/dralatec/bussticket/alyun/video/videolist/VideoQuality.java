/*
 * Three quality levels, each carrying a fixed two-letter code string that getValue returns
 * unchanged.
 */
package com.dralatec.bussticket.alyun.video.videolist;

public enum VideoQuality {
    DEFAULT("OD"),
    DOWNLOAD("LD"),
    PLAY("FD");

    private String mValue;

    VideoQuality(String value) {
        this.mValue = value;
    }

    public String getValue() {
        return mValue;
    }
}
