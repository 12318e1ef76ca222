/*
 * Carries a code, a message and a data payload holding one PutCodeBean, which pairs an int state
 * with a spreadCode string; the classes only store and return these values.
 */
package com.dralatec.bussticket.bean;

public class TuiguangBean {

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
         * Reaching spreadCode takes two null checks, first on data and then on putCode.
         */
        private PutCodeBean putCode;

        public PutCodeBean getPutCode() {
            return putCode;
        }

        public void setPutCode(PutCodeBean putCode) {
            this.putCode = putCode;
        }

        public static class PutCodeBean {

            /**
             * An int here, unlike the String state in the TakingListBean entries, and it reads 0
             * when unset.
             */
            private int state;
            /**
             * Null until set; nothing checks its format or length.
             */
            private String spreadCode;

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getSpreadCode() {
                return spreadCode;
            }

            public void setSpreadCode(String spreadCode) {
                this.spreadCode = spreadCode;
            }
        }
    }
}
