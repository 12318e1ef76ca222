/*
 * Holds a reply that lists followed entries: a code, a message and data.gazeList, with each item
 * carrying gazeName, remark and photo as text through plain getter and setter pairs.
 */
package com.dralatec.bussticket.bean;

import java.util.List;

public class AttentionBean {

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

        /**
         * Stays null until setGazeList is called.
         */
        private List<GazeListBean> gazeList;

        public List<GazeListBean> getGazeList() {
            return gazeList;
        }

        public void setGazeList(List<GazeListBean> gazeList) {
            this.gazeList = gazeList;
        }

        public static class GazeListBean {

            private String gazeName;
            private String remark;
            /**
             * The photo is kept as a plain string, and nothing here checks or loads it.
             */
            private String photo;

            public String getGazeName() {
                return gazeName;
            }

            public void setGazeName(String gazeName) {
                this.gazeName = gazeName;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }
        }
    }
}
