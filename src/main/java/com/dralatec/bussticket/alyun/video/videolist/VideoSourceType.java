/*
 * Lists the four source kinds an IVideoSourceModel reports through getSourceType.
 */
package com.dralatec.bussticket.alyun.video.videolist;

public enum VideoSourceType {
    TYPE_URL,
    TYPE_STS,
    TYPE_LIVE,
    TYPE_ERROR_NOT_SHOW,
}
