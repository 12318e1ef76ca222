/*
 * Holds a code, a message and a data block listing coupons. Each coupon entry carries its code, a
 * name, two money amounts, an int statuss and a select flag. The money amounts are Strings, so any
 * comparison or arithmetic on them needs parsing first. Parsing with a method such as
 * Double.parseDouble throws NumberFormatException on a non-numeric value, at that call rather than
 * when the value is set.
 */
package com.dralatec.bussticket.bean;

import java.util.List;

public class ConponBean {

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

        private List<ConponListBean> coupons;

        public List<ConponListBean> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<ConponListBean> coupons) {
            this.coupons = coupons;
        }

        public static class ConponListBean {

            private String couponCode;
            private String couponMoney;
            private String fullMoney;
            private String couponName;
            /**
             * Defaults to 0 when unset, so an absent value cannot be told apart from an explicit
             * 0.
             */
            private int statuss;
            /**
             * Primitive boolean starting at false. Setting it on one entry does not touch any
             * other entry, so single-choice selection has to be kept by the caller.
             */
            private boolean select;

            public String getCouponCode() {
                return couponCode;
            }

            public void setCouponCode(String couponCode) {
                this.couponCode = couponCode;
            }

            public String getCouponMoney() {
                return couponMoney;
            }

            public void setCouponMoney(String couponMoney) {
                this.couponMoney = couponMoney;
            }

            public String getFullMoney() {
                return fullMoney;
            }

            public void setFullMoney(String fullMoney) {
                this.fullMoney = fullMoney;
            }

            public String getCouponName() {
                return couponName;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public int getStatuss() {
                return statuss;
            }

            public void setStatuss(int statuss) {
                this.statuss = statuss;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
