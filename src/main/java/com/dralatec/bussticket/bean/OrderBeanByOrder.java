/*
 * Holds a code, a message and a data block with a single order rather than a list. Beside its
 * goods lines, the order adds a reduce amount, a pay type and a logistics block with an end
 * address. Status is a boxed Integer here, unlike the int status in OrderBean, so an absent status
 * reads as null. Money is BigDecimal and counts are Integer throughout, and none of these types
 * implement Serializable.
 */
package com.dralatec.bussticket.bean;

import java.math.BigDecimal;
import java.util.List;

public class OrderBeanByOrder {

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

        private OrderVo orderVo;

        public OrderVo getOrderVo() {
            return orderVo;
        }

        public void setOrderVo(OrderVo orderVo) {
            this.orderVo = orderVo;
        }

        public static class OrderVo {

            /**
             * Boxed, so comparing two Integers with == compares references and can be false for
             * equal values outside the cached range -128 to 127. Compare with equals, or unbox
             * after a null check.
             */
            private Integer status;
            private String shopName;
            private List<Goods> goodsList;
            /**
             * Held alongside actualAmount, with no relation enforced between them. For a goods
             * total of 50.00 and a reduceAmount of 5.00, nothing here makes actualAmount 45.00;
             * any such result is whatever the setter received.
             */
            private BigDecimal reduceAmount;
            private BigDecimal actualAmount;
            /**
             * Null until setWhLogistics is called, so reading getWhLogistics().getEndAddress()
             * needs a null check first.
             */
            private Logistics whLogistics;
            private String orderNumber;
            private String addTime;
            /**
             * Boxed Integer that reads null when unset, and unboxing it into an int throws
             * NullPointerException.
             */
            private Integer payType;

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public List<Goods> getGoodsList() {
                return goodsList;
            }

            public void setGoodsList(List<Goods> goodsList) {
                this.goodsList = goodsList;
            }

            public BigDecimal getReduceAmount() {
                return reduceAmount;
            }

            public void setReduceAmount(BigDecimal reduceAmount) {
                this.reduceAmount = reduceAmount;
            }

            public BigDecimal getActualAmount() {
                return actualAmount;
            }

            public void setActualAmount(BigDecimal actualAmount) {
                this.actualAmount = actualAmount;
            }

            public Logistics getWhLogistics() {
                return whLogistics;
            }

            public void setWhLogistics(Logistics whLogistics) {
                this.whLogistics = whLogistics;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public void setOrderNumber(String orderNumber) {
                this.orderNumber = orderNumber;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public Integer getPayType() {
                return payType;
            }

            public void setPayType(Integer payType) {
                this.payType = payType;
            }

            /**
             * Same shape as OrderBean's goods line minus the per-line sale id. The two classes are
             * separate types and do not convert into each other.
             */
            public static class Goods {

                private String goodsPic;
                private String goodsName;
                private Integer goodsCount;
                /**
                 * Nothing here multiplies it by goodsCount. A caller doing so with
                 * BigDecimal.multiply on BigDecimal.valueOf(goodsCount) gets exact results, e.g.
                 * 12.50 × 3 = 37.50, but must null-check goodsCount first.
                 */
                private BigDecimal price;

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
            }

            public static class Logistics {

                private String endAddress;

                public String getEndAddress() {
                    return endAddress;
                }

                public void setEndAddress(String endAddress) {
                    this.endAddress = endAddress;
                }
            }
        }
    }
}
