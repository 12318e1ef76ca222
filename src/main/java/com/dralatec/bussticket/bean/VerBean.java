/*
 * Carries a code, a message and a payload holding one VsBean, which stores an int vNum and a url
 * string; the classes only hold values and do no checks.
 */
package com.dralatec.bussticket.bean;

public class VerBean {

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

        private VsBean vs;

        public VsBean getVs() {
            return vs;
        }

        public void setVs(VsBean vs) {
            this.vs = vs;
        }

        public static class VsBean {

            /**
             * Callers reach this field through getVNum and setVNum, with the V capitalized.
             */
            private int vNum;
            /**
             * Stored as given and never parsed or checked as a URL.
             */
            private String url;

            public int getVNum() {
                return vNum;
            }

            public void setVNum(int vNum) {
                this.vNum = vNum;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
