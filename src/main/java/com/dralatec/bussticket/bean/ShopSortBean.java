/*
 * Holds a shop's sort listing: a store name and photo, a sale record with address, fans and
 * distance, and a list of sorts, each with an id, a name and a boolean chose flag. Every field of
 * the nested SaleBean is a String.
 */
package com.dralatec.bussticket.bean;

import java.util.List;

public class ShopSortBean {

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

        private String storeName;
        private String storePhoto;
        /**
         * Null unless setSale is called, so getSale().getAddress() needs a null check.
         */
        private SaleBean sale;
        private List<SortsBean> sorts;

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getStorePhoto() {
            return storePhoto;
        }

        public void setStorePhoto(String storePhoto) {
            this.storePhoto = storePhoto;
        }

        public SaleBean getSale() {
            return sale;
        }

        public void setSale(SaleBean sale) {
            this.sale = sale;
        }

        public List<SortsBean> getSorts() {
            return sorts;
        }

        public void setSorts(List<SortsBean> sorts) {
            this.sorts = sorts;
        }

        public static class SaleBean {

            private String address;
            /**
             * fans and distance are Strings here rather than numbers as in ShopIndexBean and
             * SearchBean, so sorting them as text puts "10" before "9".
             */
            private String fans;
            private String distance;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getFans() {
                return fans;
            }

            public void setFans(String fans) {
                this.fans = fans;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }
        }

        public static class SortsBean {

            private int id;
            private String name;
            /**
             * A primitive boolean, so every entry starts false until setChose(true) is called;
             * nothing here stops several entries in sorts from being true at once.
             */
            private boolean chose;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * The getter uses the is prefix because the field is a primitive boolean, so
             * bean-style tools see the property as chose.
             */
            public boolean isChose() {
                return chose;
            }

            public void setChose(boolean chose) {
                this.chose = chose;
            }
        }
    }
}
