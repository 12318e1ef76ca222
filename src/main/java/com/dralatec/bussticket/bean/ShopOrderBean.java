/*
 * Holds a list of shop orders, each with an order number, a shop name, an amount and an add time
 * kept as strings, a goods count, and its own list of goods name and picture pairs. The data nests
 * as envelope, then DataBean, then the order list, then a goods list for each order.
 */
package com.dralatec.bussticket.bean;

import java.util.List;

public class ShopOrderBean {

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

        private List<OrderVoListBean> orderVoList;

        public List<OrderVoListBean> getOrderVoList() {
            return orderVoList;
        }

        public void setOrderVoList(List<OrderVoListBean> orderVoList) {
            this.orderVoList = orderVoList;
        }

        public static class OrderVoListBean {

            /**
             * orderNumber is a String here, whereas StoreBean.DataBean.StoreListBean keeps
             * orderNumber as an int.
             */
            private String orderNumber;
            private String shopName;
            /**
             * actualAmount is a String, so totals require parsing first, and comparing the strings
             * directly would put "10.00" before "9.00".
             */
            private String actualAmount;
            private String addTime;
            /**
             * goodsNums is stored apart from goodsList, and nothing here keeps it equal to
             * goodsList.size(), so a list of 3 can sit beside a count of 5.
             */
            private int goodsNums;
            /**
             * Null until setGoodsList is called; the getter returns this list itself.
             */
            private List<GoodsListBean> goodsList;

            public String getOrderNumber() {
                return orderNumber;
            }

            public void setOrderNumber(String orderNumber) {
                this.orderNumber = orderNumber;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getActualAmount() {
                return actualAmount;
            }

            public void setActualAmount(String actualAmount) {
                this.actualAmount = actualAmount;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public int getGoodsNums() {
                return goodsNums;
            }

            public void setGoodsNums(int goodsNums) {
                this.goodsNums = goodsNums;
            }

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            public void setGoodsList(List<GoodsListBean> goodsList) {
                this.goodsList = goodsList;
            }

            /**
             * Each goods line keeps only a name and a picture; this level has no price or quantity
             * field.
             */
            public static class GoodsListBean {

                private String goodsName;
                private String goodsPic;

                public String getGoodsName() {
                    return goodsName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public String getGoodsPic() {
                    return goodsPic;
                }

                public void setGoodsPic(String goodsPic) {
                    this.goodsPic = goodsPic;
                }
            }
        }
    }
}
