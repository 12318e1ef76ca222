/*
 * Describes one video item for the Aliyun player: its source type, an identifier, a VidSts or
 * UrlSource to play, and a cover address.
 */
package com.dralatec.bussticket.alyun.video.videolist;

import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;

public interface IVideoSourceModel {
    VideoSourceType getSourceType();

    String getUUID();

    VidSts getVidStsSource();

    /**
     * 获取播放Url源
     * 
     * @return Url源
     */
    UrlSource getUrlSource();

    /**
     * 获取封面地址
     * 
     * @return 封面地址
     */
    String getFirstFrame();
}
