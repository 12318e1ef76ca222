/*
 * Holds a String code, a message and a data block whose video list uses
 * VideoBean.DataBean.VideoListBean as its element type. The entries therefore share that class's
 * shape, and any change made to it.
 */
package com.dralatec.bussticket.bean;

import java.io.Serializable;
import java.util.List;

public class OneCateVideoBean {

    private String code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Marked Serializable, but writing it succeeds only if the list and its elements are
     * serializable too.
     */
    public static class DataBean implements Serializable {

        private List<VideoBean.DataBean.VideoListBean> videoList;

        public List<VideoBean.DataBean.VideoListBean> getVideoList() {
            return videoList;
        }

        public void setVideoList(List<VideoBean.DataBean.VideoListBean> videoList) {
            this.videoList = videoList;
        }
    }
}
