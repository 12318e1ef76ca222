/*
 * Holds a store list response. Each entry carries an id, names, a storeLog string, an isFreeSend
 * int, send money and start price as strings, an order count, a distance and its own coupon list.
 * The envelope, the data object, the entries and the coupons all implement Serializable, and the
 * code is a String as in ShopIndexBean. The data nests as envelope, then DataBean, then the store
 * list, then a coupon list for each store.
 */
package com.dralatec.bussticket.bean;

import java.io.Serializable;
import java.util.List;

public class StoreBean implements Serializable {

    /**
     * Because code is a String, checks must use equals rather than ==, with the literal on the
     * left so that a null code gives false.
     */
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

    public static class DataBean implements Serializable {

        private List<StoreListBean> storeList;

        public List<StoreListBean> getStoreList() {
            return storeList;
        }

        public void setStoreList(List<StoreListBean> storeList) {
            this.storeList = storeList;
        }

        public static class StoreListBean implements Serializable {

            private int id;
            private String storeName;
            private String storeSortName;
            private String storeLog;
            /**
             * isFreeSend is an int, not a boolean, and nothing here ties it to sendMoney; both are
             * stored as given.
             */
            private int isFreeSend;
            /**
             * sendMoney and startPrice are Strings, so comparing an order total with startPrice
             * requires parsing, and parsing a non-numeric value throws NumberFormatException.
             */
            private String sendMoney;
            private String startPrice;
            private int orderNumber;
            /**
             * distance is a double here, while ShopSortBean keeps distance as a String.
             */
            private double distance;
            /**
             * Null until setCoupons is called, so an entry that was never given coupons holds null
             * rather than an empty list; check before iterating.
             */
            private List<CouponsBean> coupons;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public String getStoreSortName() {
                return storeSortName;
            }

            public void setStoreSortName(String storeSortName) {
                this.storeSortName = storeSortName;
            }

            public String getStoreLog() {
                return storeLog;
            }

            public void setStoreLog(String storeLog) {
                this.storeLog = storeLog;
            }

            public int getIsFreeSend() {
                return isFreeSend;
            }

            public void setIsFreeSend(int isFreeSend) {
                this.isFreeSend = isFreeSend;
            }

            public String getSendMoney() {
                return sendMoney;
            }

            public void setSendMoney(String sendMoney) {
                this.sendMoney = sendMoney;
            }

            public String getStartPrice() {
                return startPrice;
            }

            public void setStartPrice(String startPrice) {
                this.startPrice = startPrice;
            }

            public int getOrderNumber() {
                return orderNumber;
            }

            public void setOrderNumber(int orderNumber) {
                this.orderNumber = orderNumber;
            }

            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public List<CouponsBean> getCoupons() {
                return coupons;
            }

            public void setCoupons(List<CouponsBean> coupons) {
                this.coupons = coupons;
            }

            public static class CouponsBean implements Serializable {

                /**
                 * Both coupon amounts are Strings, and nothing checks that money is below
                 * fullMoney; any pair is stored as given.
                 */
                private String fullMoney;
                private String money;

                public String getFullMoney() {
                    return fullMoney;
                }

                public void setFullMoney(String fullMoney) {
                    this.fullMoney = fullMoney;
                }

                public String getMoney() {
                    return money;
                }

                public void setMoney(String money) {
                    this.money = money;
                }
            }
        }
    }
}
