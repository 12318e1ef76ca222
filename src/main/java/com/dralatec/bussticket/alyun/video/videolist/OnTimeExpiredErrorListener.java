/*
 * Single no-argument callback through which a time-expired error is reported to the implementer.
 */
package com.dralatec.bussticket.alyun.video.videolist;

public interface OnTimeExpiredErrorListener {
    void onTimeExpiredError();
}
