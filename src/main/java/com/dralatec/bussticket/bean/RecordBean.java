/*
 * Holds a list of log entries inside the code, message and data envelope; each entry has a name,
 * an add time kept as a string and two double money amounts.
 */
package com.dralatec.bussticket.bean;

import java.util.List;

public class RecordBean {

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
         * Null until set; getLogs returns the held list itself.
         */
        private List<LogsBean> logs;

        public List<LogsBean> getLogs() {
            return logs;
        }

        public void setLogs(List<LogsBean> logs) {
            this.logs = logs;
        }

        public static class LogsBean {

            private String name;
            /**
             * The time is stored as text and is not parsed here, so ordering or comparing entries
             * by time requires the caller to parse it.
             */
            private String addTime;
            /**
             * fullMoney and couponMoney are primitive doubles, so an unset amount reads as 0.0;
             * nothing here enforces any relation between the two.
             */
            private double fullMoney;
            private double couponMoney;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public double getFullMoney() {
                return fullMoney;
            }

            public void setFullMoney(double fullMoney) {
                this.fullMoney = fullMoney;
            }

            public double getCouponMoney() {
                return couponMoney;
            }

            public void setCouponMoney(double couponMoney) {
                this.couponMoney = couponMoney;
            }
        }
    }
}
