/*
 * Holds a pre-order response: a store name, two goods counts and a list of goods entries that
 * carry only an id, all inside the code, message and data envelope.
 */
package com.dralatec.bussticket.bean;

import java.util.List;

public class PreOrderBean {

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
        /**
         * Both counts are primitive ints, so an unset value reads as 0 and cannot be told apart
         * from a real zero.
         */
        private int finalGoodsCount;
        private int originGoodsCount;
        /**
         * Null until setGoodsList is called; the getter hands back this same list, not a copy.
         */
        private List<ProductListBean> goodsList;

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public int getFinalGoodsCount() {
            return finalGoodsCount;
        }

        public void setFinalGoodsCount(int finalGoodsCount) {
            this.finalGoodsCount = finalGoodsCount;
        }

        public int getOriginGoodsCount() {
            return originGoodsCount;
        }

        public void setOriginGoodsCount(int originGoodsCount) {
            this.originGoodsCount = originGoodsCount;
        }

        public List<ProductListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<ProductListBean> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * Distinct from ProductBean.DataBean.ProductListBean despite the same simple name; it
         * holds only the id, so an import must name the right one.
         */
        public static class ProductListBean {

            private int id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
