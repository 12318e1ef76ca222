/*
 * Describes a list response: code, message, and a payload with an int type beside two entry lists,
 * one of car-model entries and one of goods-model entries. The car entry repeats the fields of
 * TakeOrdersBean.TakingCars and adds addTime and state, both held as text. The goods entry swaps
 * the task name and phone for a count and a sale name and phone. Getters return the stored
 * references as they are, so nothing is copied, validated or defaulted: unset object fields stay
 * null and unset int fields read 0.
 */
package com.dralatec.bussticket.bean;

import java.util.List;

public class TakingListBean {

    /**
     * Defaults to 0 when it is never set.
     */
    private int code;
    private String message;
    /**
     * Null until set, and the lists sit one level further down, behind data.
     */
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
         * Payload-level type, separate from the type each entry carries. Nothing here ties its
         * value to which list is filled, so both, one or neither list may be set whatever it
         * holds.
         */
        private int type;
        /**
         * Holds TakingCarModelListBean entries, a class declared below. It is distinct from the
         * TakingCarBean TakingCarModel used by TakingCarListBean, even though the list field has
         * the same name.
         */
        private List<TakingCarModelListBean> takingCarModelList;
        /**
         * Read this independently of takingCarModelList, since either one may be null.
         */
        private List<TakingGoodsModelListBean> takingGoodsModelList;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<TakingCarModelListBean> getTakingCarModelList() {
            return takingCarModelList;
        }

        public void setTakingCarModelList(List<TakingCarModelListBean> takingCarModelList) {
            this.takingCarModelList = takingCarModelList;
        }

        public List<TakingGoodsModelListBean> getTakingGoodsModelList() {
            return takingGoodsModelList;
        }

        public void setTakingGoodsModelList(List<TakingGoodsModelListBean> takingGoodsModelList) {
            this.takingGoodsModelList = takingGoodsModelList;
        }

        /**
         * Car entry: the TakingCars field set plus addTime and state.
         */
        public static class TakingCarModelListBean {

            private String orderNo;
            /**
             * Per-entry type, independent of DataBean.type.
             */
            private int type;
            private String taskUserName;
            private String taskPhone;
            private String origin;
            private String destination;
            private String money;
            private String distance2;
            /**
             * odet, olon, ddet and dlon are stored and returned as strings with no format checks.
             */
            private String odet;
            private String olon;
            private String ddet;
            private String dlon;
            /**
             * Time is kept as an unparsed string, and string order matches time order only for
             * fixed-width formats, so ordering entries by it needs the caller to parse it first.
             */
            private String addTime;
            /**
             * state is a String in both entry classes here, while TuiguangBean.PutCodeBean holds
             * its state as an int, so values in this file must be compared as text.
             */
            private String state;

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getTaskUserName() {
                return taskUserName;
            }

            public void setTaskUserName(String taskUserName) {
                this.taskUserName = taskUserName;
            }

            public String getTaskPhone() {
                return taskPhone;
            }

            public void setTaskPhone(String taskPhone) {
                this.taskPhone = taskPhone;
            }

            public String getOrigin() {
                return origin;
            }

            public void setOrigin(String origin) {
                this.origin = origin;
            }

            public String getDestination() {
                return destination;
            }

            public void setDestination(String destination) {
                this.destination = destination;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getDistance2() {
                return distance2;
            }

            public void setDistance2(String distance2) {
                this.distance2 = distance2;
            }

            public String getOdet() {
                return odet;
            }

            public void setOdet(String odet) {
                this.odet = odet;
            }

            public String getOlon() {
                return olon;
            }

            public void setOlon(String olon) {
                this.olon = olon;
            }

            public String getDdet() {
                return ddet;
            }

            public void setDdet(String ddet) {
                this.ddet = ddet;
            }

            public String getDlon() {
                return dlon;
            }

            public void setDlon(String dlon) {
                this.dlon = dlon;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }
        }

        /**
         * Goods entry: it has no task name or phone and no user name or phone, but it has a count
         * and the sale name and phone.
         */
        public static class TakingGoodsModelListBean {

            private String orderNo;
            private int type;
            /**
             * Primitive count, so an absent value and a real zero both read as 0. No range is
             * enforced, so a negative value is stored as given.
             */
            private int count;
            private String saleUserName;
            private String salePhone;
            private String origin;
            private String destination;
            /**
             * Money is held as text, as in the car entry.
             */
            private String money;
            private String distance2;
            private String odet;
            private String olon;
            private String ddet;
            private String dlon;
            /**
             * addTime and state appear in both entry classes but not in the entries of
             * TakeOrdersBean, so logic shared across the two beans must handle their absence
             * there.
             */
            private String addTime;
            private String state;

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getSaleUserName() {
                return saleUserName;
            }

            public void setSaleUserName(String saleUserName) {
                this.saleUserName = saleUserName;
            }

            public String getSalePhone() {
                return salePhone;
            }

            public void setSalePhone(String salePhone) {
                this.salePhone = salePhone;
            }

            public String getOrigin() {
                return origin;
            }

            public void setOrigin(String origin) {
                this.origin = origin;
            }

            public String getDestination() {
                return destination;
            }

            public void setDestination(String destination) {
                this.destination = destination;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getDistance2() {
                return distance2;
            }

            public void setDistance2(String distance2) {
                this.distance2 = distance2;
            }

            public String getOdet() {
                return odet;
            }

            public void setOdet(String odet) {
                this.odet = odet;
            }

            public String getOlon() {
                return olon;
            }

            public void setOlon(String olon) {
                this.olon = olon;
            }

            public String getDdet() {
                return ddet;
            }

            public void setDdet(String ddet) {
                this.ddet = ddet;
            }

            public String getDlon() {
                return dlon;
            }

            public void setDlon(String dlon) {
                this.dlon = dlon;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }
        }
    }
}
