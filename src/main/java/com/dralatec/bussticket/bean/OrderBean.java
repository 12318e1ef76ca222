/*
 * Holds a code, a message and a list of orders. Each order has summary values, such as a number, a
 * status, a shop name, a goods count, a time, an amount and a sale id, plus a list of goods lines
 * with their own picture, name, count, price and sale id. Money uses BigDecimal, so sums are exact
 * in decimal. Counts and ids use Integer, so a missing value is null instead of 0. None of these
 * types implement Serializable.
 */
package com.dralatec.bussticket.bean;

import java.math.BigDecimal;
import java.util.List;

public class OrderBean {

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

        private List<OrderListBean> orderVoList;

        public List<OrderListBean> getOrderVoList() {
            return orderVoList;
        }

        public void setOrderVoList(List<OrderListBean> orderVoList) {
            this.orderVoList = orderVoList;
        }

        public static class OrderListBean {

            private String orderNumber;
            /**
             * Primitive int, while goodsNums and whUserSaleId are Integer. A missing status
             * therefore reads as 0, but those two read as null, and unboxing a null Integer into
             * an int throws NullPointerException.
             */
            private int status;
            private String shopName;
            /**
             * Kept separately from goodsList, and nothing here ties it to the list size or to the
             * sum of goodsCount. For two lines with counts 1 and 2 it may hold 3, 2 or whatever
             * else the setter received.
             */
            private Integer goodsNums;
            private String addTime;
            /**
             * BigDecimal keeps decimal amounts exact: adding 0.10 and 0.20 gives 0.30, where
             * double gives 0.30000000000000004. Compare values with compareTo, because equals also
             * compares scale, so 0.3 and 0.30 are not equal under it.
             */
            private BigDecimal actualAmount;
            private Integer whUserSaleId;
            private List<Goods> goodsList;

            public String getOrderNumber() {
                return orderNumber;
            }

            public void setOrderNumber(String orderNumber) {
                this.orderNumber = orderNumber;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public Integer getGoodsNums() {
                return goodsNums;
            }

            public void setGoodsNums(Integer goodsNums) {
                this.goodsNums = goodsNums;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public BigDecimal getActualAmount() {
                return actualAmount;
            }

            public void setActualAmount(BigDecimal actualAmount) {
                this.actualAmount = actualAmount;
            }

            public Integer getWhUserSaleId() {
                return whUserSaleId;
            }

            public void setWhUserSaleId(Integer whUserSaleId) {
                this.whUserSaleId = whUserSaleId;
            }

            public List<Goods> getGoodsList() {
                return goodsList;
            }

            public void setGoodsList(List<Goods> goodsList) {
                this.goodsList = goodsList;
            }

            public static class Goods {

                private String goodsPic;
                private String goodsName;
                private Integer goodsCount;
                private BigDecimal price;
                /**
                 * Carried on each goods line as well as on the order, and nothing here checks that
                 * the two match.
                 */
                private Integer whUserSaleId;

                public String getGoodsPic() {
                    return goodsPic;
                }

                public void setGoodsPic(String goodsPic) {
                    this.goodsPic = goodsPic;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public Integer getGoodsCount() {
                    return goodsCount;
                }

                public void setGoodsCount(Integer goodsCount) {
                    this.goodsCount = goodsCount;
                }

                public BigDecimal getPrice() {
                    return price;
                }

                public void setPrice(BigDecimal price) {
                    this.price = price;
                }

                public Integer getWhUserSaleId() {
                    return whUserSaleId;
                }

                public void setWhUserSaleId(Integer whUserSaleId) {
                    this.whUserSaleId = whUserSaleId;
                }
            }
        }
    }
}
