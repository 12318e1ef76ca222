/*
 * Holds a single goods detail response: a data object wrapping one Goods record with a name, a
 * price, three picture fields (pic, pico, pict), stock and sale figures and several Integer
 * fields. Unlike ProductBean's list entries, every numeric field here is boxed, so each may be
 * null when the value was never set.
 */
package com.dralatec.bussticket.bean;

public class ProductDetailBean {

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
         * One goods record, not a list; it is null until setGoods is called.
         */
        private Goods goods;

        public Goods getGoods() {
            return goods;
        }

        public void setGoods(Goods goods) {
            this.goods = goods;
        }

        public static class Goods {

            private String name;
            /**
             * These are boxed Integer and Double fields: unboxing a null one, as in int n =
             * getStocks(), throws NullPointerException, so check for null first.
             */
            private Integer salenum;
            /**
             * Price is a Double, so the same rounding applies to any arithmetic on it, e.g. 0.1 +
             * 0.2 gives 0.30000000000000004.
             */
            private Double price;
            private String pic;
            /**
             * pico and pict are picture strings held alongside pic, and each is set and read on
             * its own.
             */
            private String pico;
            private String pict;
            private Integer stocks;
            private Integer userSortId;
            /**
             * reserve, claimGoods and afterSale are plain Integers with no range check; any value,
             * including null or a negative number, is stored as given.
             */
            private Integer reserve;
            private Integer claimGoods;
            private Integer afterSale;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Integer getSalenum() {
                return salenum;
            }

            public void setSalenum(Integer salenum) {
                this.salenum = salenum;
            }

            public Double getPrice() {
                return price;
            }

            public void setPrice(Double price) {
                this.price = price;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getPico() {
                return pico;
            }

            public void setPico(String pico) {
                this.pico = pico;
            }

            public String getPict() {
                return pict;
            }

            public void setPict(String pict) {
                this.pict = pict;
            }

            public Integer getStocks() {
                return stocks;
            }

            public void setStocks(Integer stocks) {
                this.stocks = stocks;
            }

            public Integer getUserSortId() {
                return userSortId;
            }

            public void setUserSortId(Integer userSortId) {
                this.userSortId = userSortId;
            }

            public Integer getReserve() {
                return reserve;
            }

            public void setReserve(Integer reserve) {
                this.reserve = reserve;
            }

            public Integer getClaimGoods() {
                return claimGoods;
            }

            public void setClaimGoods(Integer claimGoods) {
                this.claimGoods = claimGoods;
            }

            public Integer getAfterSale() {
                return afterSale;
            }

            public void setAfterSale(Integer afterSale) {
                this.afterSale = afterSale;
            }
        }
    }
}
