/*
 * Holds a response envelope whose payload wraps one User with id, isSale, name, photo, sign, fans
 * and couponMoney. Only the innermost User implements Serializable. A User can therefore be
 * written with Java serialization on its own, but writing the outer UserBean or its DataBean fails
 * with NotSerializableException.
 */
package com.dralatec.bussticket.bean;

import java.io.Serializable;

public class UserBean {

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

        private User user;

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }

        /**
         * Every field is a primitive or a String, so serializing a User needs no further
         * Serializable types. No serialVersionUID is declared, so the JVM computes one from the
         * class shape, and adding or removing a field makes data written earlier fail to read
         * back.
         */
        public static class User implements Serializable {

            private int id;
            /**
             * isSale is an int, not a boolean, and no allowed values are checked here.
             */
            private int isSale;
            private String name;
            private String photo;
            private String sign;
            private int fans;
            private double couponMoney;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIsSale() {
                return isSale;
            }

            public void setIsSale(int isSale) {
                this.isSale = isSale;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public int getFans() {
                return fans;
            }

            public void setFans(int fans) {
                this.fans = fans;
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
