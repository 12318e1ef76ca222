/*
 * Holds a code, a message and a data block describing a shopping list: a total amount, a count and
 * a list of item entries, each with ids, a name, a photo, a price and a quantity. All three levels
 * implement Serializable, so the whole tree can go through Java serialization together. If any
 * nested type dropped the interface, serializing the outer object would fail. Data enters only
 * through setters, and no method links the parts to each other.
 */
package com.dralatec.bussticket.bean;

import java.io.Serializable;
import java.util.List;

public class CarListBean implements Serializable {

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

    public static class DataBean implements Serializable {

        /**
         * Stored as given. Nothing here recomputes it from the shopping entries' price and count,
         * so it can disagree with them if they are set separately.
         */
        private double amount;
        /**
         * Separate from each CarBean's own count. It is never derived from the list size or from
         * the item counts.
         */
        private int count;
        private List<CarBean> shopping;

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<CarBean> getShopping() {
            return shopping;
        }

        public void setShopping(List<CarBean> shopping) {
            this.shopping = shopping;
        }

        public static class CarBean implements Serializable {

            private int id;
            private int goodsId;
            private String goodsName;
            private String goodPhoto;
            /**
             * A double, so money sums pick up binary rounding: 0.1 + 0.2 gives 0.30000000000000004
             * rather than 0.3.
             */
            private double price;
            private int count;
            private int userSaleId;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodPhoto() {
                return goodPhoto;
            }

            public void setGoodPhoto(String goodPhoto) {
                this.goodPhoto = goodPhoto;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getUserSaleId() {
                return userSaleId;
            }

            public void setUserSaleId(int userSaleId) {
                this.userSaleId = userSaleId;
            }
        }
    }
}
