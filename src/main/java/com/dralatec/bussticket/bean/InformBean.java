/*
 * Holds a code, a message and a list of userSysMsg entries, each made of four plain Strings for a
 * title, content, a pic and an addTime. Callers reach an entry through getData().getUserSysMsg().
 * Both data and the list are null until set, so each step needs a null check.
 */
package com.dralatec.bussticket.bean;

import java.util.List;

public class InformBean {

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

        private List<UserSysMsgBean> userSysMsg;

        public List<UserSysMsgBean> getUserSysMsg() {
            return userSysMsg;
        }

        public void setUserSysMsg(List<UserSysMsgBean> userSysMsg) {
            this.userSysMsg = userSysMsg;
        }

        public static class UserSysMsgBean {

            /**
             * Kept as a String in whatever form it was set, and no parsing happens here. Ordering
             * entries by time therefore needs the caller to parse it. Plain string order matches
             * time order only for a fixed-width, most-significant-first format.
             */
            private String addTime;
            private String title;
            private String content;
            private String pic;

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }
    }
}
