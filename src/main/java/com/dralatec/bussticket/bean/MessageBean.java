/*
 * Holds a code, a message and a list of message entries. Every entry field is an unvalidated
 * String, covering a time, a name and photo, a doing value, a video id and a cover URL. The list
 * lives in DataBean.msgList and is null until set.
 */
package com.dralatec.bussticket.bean;

import java.util.List;

public class MessageBean {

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

        private List<MessageList> msgList;

        public List<MessageList> getMsgList() {
            return msgList;
        }

        public void setMsgList(List<MessageList> msgList) {
            this.msgList = msgList;
        }

        /**
         * Despite its name, one instance is a single element of msgList, not a list.
         */
        public static class MessageList {

            private String addTime;
            private String whoName;
            private String doing;
            private String whoPhoto;
            /**
             * A String, so ids are compared with equals and any numeric use needs parsing. It is
             * not checked against any video list here.
             */
            private String videosId;
            private String coverUrl;

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getWhoName() {
                return whoName;
            }

            public void setWhoName(String whoName) {
                this.whoName = whoName;
            }

            public String getDoing() {
                return doing;
            }

            public void setDoing(String doing) {
                this.doing = doing;
            }

            public String getWhoPhoto() {
                return whoPhoto;
            }

            public void setWhoPhoto(String whoPhoto) {
                this.whoPhoto = whoPhoto;
            }

            public String getVideosId() {
                return videosId;
            }

            public void setVideosId(String videosId) {
                this.videosId = videosId;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }
        }
    }
}
