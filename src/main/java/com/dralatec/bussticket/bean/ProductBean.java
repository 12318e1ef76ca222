/*
 * Holds a goods listing response in the code, message and data envelope, with each list entry
 * carrying an id, an owner id, a name, a picture, a price and stock figures. The outer class, its
 * data object and its entries all implement Serializable, so a whole instance can go through Java
 * serialization as long as the list it holds is serializable too.
 */
package com.dralatec.bussticket.bean;

import java.io.Serializable;
import java.util.List;

public class ProductBean implements Serializable {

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
         * Null until setGoods is called; getGoods returns the held list itself, so edits made
         * through it change this bean.
         */
        private List<ProductListBean> goods;

        public List<ProductListBean> getGoods() {
            return goods;
        }

        public void setGoods(List<ProductListBean> goods) {
            this.goods = goods;
        }

        /**
         * Separate from PreOrderBean.DataBean.ProductListBean, which keeps only the id; this one
         * carries the full set of goods fields.
         */
        public static class ProductListBean implements Serializable {

            private int id;
            private int userId;
            private String name;
            private String pic;
            /**
             * Price is a double, so totals computed from it carry binary floating-point rounding,
             * e.g. 0.1 + 0.2 gives 0.30000000000000004.
             */
            private double price;
            private int stocks;
            private int salenum;
            private int state;
            private int status;
            /**
             * Every numeric field here is a primitive, so a missing value reads as 0. The count
             * field is held apart from stocks and salenum and is changed only through setCount.
             */
            private int count;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public int getStocks() {
                return stocks;
            }

            public void setStocks(int stocks) {
                this.stocks = stocks;
            }

            public int getSalenum() {
                return salenum;
            }

            public void setSalenum(int salenum) {
                this.salenum = salenum;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }
}
