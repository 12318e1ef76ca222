/*
 * Holds a code, a message and a data block with a totalMoney String and a list of coupons. Each
 * coupon carries a code, a sender id, a sale title and photo, double money amounts, an int status,
 * an effTime String and a nested sale with coordinates and an address. CouponsBean and SaleBean
 * are Serializable, so one coupon together with its sale can be serialized on its own. The outer
 * bean and DataBean are not, so the full object cannot be.
 */
package com.dralatec.bussticket.bean;

import java.io.Serializable;
import java.util.List;

public class MyVouccherBean {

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
         * A String, not a computed sum of the coupons' couponMoney values. Nothing here checks it
         * against the list, and using it as a number needs parsing.
         */
        private String totalMoney;
        private List<CouponsBean> coupons;

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public List<CouponsBean> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<CouponsBean> coupons) {
            this.coupons = coupons;
        }

        public static class CouponsBean implements Serializable {

            private String couponCode;
            private int sendUserId;
            private String saleTitle;
            private String salePhoto;
            /**
             * A double here, unlike the String money fields in ConponBean. Arithmetic therefore
             * works directly but with binary rounding: 19.9 - 10.0 gives 9.899999999999999 rather
             * than 9.9.
             */
            private double couponMoney;
            private double fullMoney;
            private int status;
            /**
             * Stored as given; no date parsing or expiry check happens here.
             */
            private String effTime;
            /**
             * Must stay Serializable along with SaleBean, since serializing a coupon also writes
             * this field. It is null until setSale is called.
             */
            private SaleBean sale;

            public String getCouponCode() {
                return couponCode;
            }

            public void setCouponCode(String couponCode) {
                this.couponCode = couponCode;
            }

            public int getSendUserId() {
                return sendUserId;
            }

            public void setSendUserId(int sendUserId) {
                this.sendUserId = sendUserId;
            }

            public String getSaleTitle() {
                return saleTitle;
            }

            public void setSaleTitle(String saleTitle) {
                this.saleTitle = saleTitle;
            }

            public String getSalePhoto() {
                return salePhoto;
            }

            public void setSalePhoto(String salePhoto) {
                this.salePhoto = salePhoto;
            }

            public double getCouponMoney() {
                return couponMoney;
            }

            public void setCouponMoney(double couponMoney) {
                this.couponMoney = couponMoney;
            }

            public double getFullMoney() {
                return fullMoney;
            }

            public void setFullMoney(double fullMoney) {
                this.fullMoney = fullMoney;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getEffTime() {
                return effTime;
            }

            public void setEffTime(String effTime) {
                this.effTime = effTime;
            }

            public SaleBean getSale() {
                return sale;
            }

            public void setSale(SaleBean sale) {
                this.sale = sale;
            }

            public static class SaleBean implements Serializable {

                /**
                 * Primitive doubles default to 0.0, so an unset location reads as latitude 0,
                 * longitude 0 rather than as missing.
                 */
                private double latitude;
                private double longitude;
                private String address;

                public double getLatitude() {
                    return latitude;
                }

                public void setLatitude(double latitude) {
                    this.latitude = latitude;
                }

                public double getLongitude() {
                    return longitude;
                }

                public void setLongitude(double longitude) {
                    this.longitude = longitude;
                }

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }
            }
        }
    }
}
