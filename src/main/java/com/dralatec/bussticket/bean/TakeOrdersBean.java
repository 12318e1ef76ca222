/*
 * Holds one response made of a status pair (code and message) and a data payload. The payload
 * carries a distance string and two separate lists of order entries, one of TakingCars and one of
 * TakingGoods. Every type here only stores and returns values. Each getter hands back exactly the
 * reference its setter stored, with no copying, checks or conversion, so a caller that changes a
 * returned list changes the bean's own list. Nothing ties the two lists together or compares their
 * sizes, and either may be null if it was never set.
 */
package com.dralatec.bussticket.bean;

import java.util.List;

public class TakeOrdersBean {

    /**
     * Primitive, so a response that never sets it reads as 0, which can't be told apart from a
     * real code of 0.
     */
    private int code;
    private String message;
    /**
     * Stays null until setData is called, so callers must check it before reading either list.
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
         * Kept as text, not a number, so any arithmetic or sorting by distance needs the caller to
         * parse it first.
         */
        private String distance;
        /**
         * Null and empty are separate states here, since no default list is ever created.
         */
        private List<TakingCars> takingCarList;
        /**
         * Set and read independently of takingCarList.
         */
        private List<TakingGoods> takingGoodsList;

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public List<TakingCars> getTakingCarList() {
            return takingCarList;
        }

        public void setTakingCarList(List<TakingCars> takingCarList) {
            this.takingCarList = takingCarList;
        }

        public List<TakingGoods> getTakingGoodsList() {
            return takingGoodsList;
        }

        public void setTakingGoodsList(List<TakingGoods> takingGoodsList) {
            this.takingGoodsList = takingGoodsList;
        }

        /**
         * One entry in the car list. It shares orderNo, type, origin, destination, money,
         * distance2 and the strings odet, olon, ddet and dlon with TakingGoods, but names only a
         * single task user and phone.
         */
        public static class TakingCars {

            /**
             * Nothing here keeps orderNo values unique across the entries of a list.
             */
            private String orderNo;
            /**
             * Plain int with no allowed range checked here, so any integer is stored as given.
             */
            private int type;
            private String taskUserName;
            private String taskPhone;
            private String origin;
            private String destination;
            /**
             * Money is a String, so a caller that sums or compares amounts must parse it and
             * decide how to treat null or badly formed text.
             */
            private String money;
            /**
             * distance2 is separate from DataBean.distance: one belongs to each entry, the other
             * appears once on the payload, and neither is computed from the other.
             */
            private String distance2;
            private String odet;
            private String olon;
            private String ddet;
            private String dlon;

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
        }

        /**
         * Goods counterpart of TakingCars, with the same route, money and distance2 fields, but it
         * holds two name and phone pairs, one under sale and one under user, instead of the single
         * task pair.
         */
        public static class TakingGoods {

            private String orderNo;
            private int type;
            /**
             * Pairs with salePhone, but nothing checks that both or neither are set.
             */
            private String saleUserName;
            private String salePhone;
            /**
             * userName and userPhone sit beside the sale pair, so one entry can hold two different
             * contacts.
             */
            private String userName;
            private String userPhone;
            private String origin;
            private String destination;
            private String money;
            private String distance2;
            private String odet;
            private String olon;
            private String ddet;
            private String dlon;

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

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserPhone() {
                return userPhone;
            }

            public void setUserPhone(String userPhone) {
                this.userPhone = userPhone;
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
        }
    }
}
