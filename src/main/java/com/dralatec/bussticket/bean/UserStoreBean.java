/*
 * Models a nested response: an outer object with an int code, a String message and a DataBean, the
 * DataBean holding a single StoreOption, and the StoreOption holding store settings as wrapper
 * numbers and Strings. Each level is a mutable bean with no declared constructor, so code starts
 * at 0 and every other field, data and storeOption included, starts null. Reading a setting walks
 * getData() then getStoreOption(), and either step returns null when that level was never set, so
 * each must be checked before the next call.
 */
package com.dralatec.bussticket.bean;

import java.io.Serializable;

/**
 * Response wrapper holding a code, a message and a data payload. It and the nested DataBean and
 * StoreOption are Serializable.
 */
public class UserStoreBean implements Serializable {

    /**
     * A primitive int, so a response whose code was never set reads 0, not null.
     */
    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * None of the three classes declares serialVersionUID, so Java computes one from each class's
     * structure; adding, removing or retyping a field changes it, and bytes serialized before the
     * change then fail to deserialize with InvalidClassException.
     */
    public static class DataBean implements Serializable {

        private StoreOption storeOption;

        public StoreOption getStoreOption() {
            return storeOption;
        }

        public void setStoreOption(StoreOption storeOption) {
            this.storeOption = storeOption;
        }

        /**
         * Static nested, so it can be created without a DataBean or UserStoreBean instance; every
         * field is an Integer, Double or String, so each one is null until set and unboxing a null
         * getter result into int or double throws NullPointerException.
         */
        public static class StoreOption implements Serializable {

            private String addTime;
            private Integer isFreeSend;
            private Double rewardInPrice;
            private Double rewardKm;
            private Double rewardOutPrice;
            private Integer searchDistance;
            /**
             * Prices and distances are Doubles, which store decimals in binary approximately: 0.1
             * + 0.2 evaluates to 0.30000000000000004, so totals built from these fields can carry
             * such rounding.
             */
            private Double sendInnerPrice;
            private Double sendKm;
            private Integer sendMethod;
            private Double sendOutPrice;
            private Double startPrice;
            private String storeName;
            private String storePhoto;
            private Integer storeSortId;
            private String storeSortName;
            private Integer storeState;
            private Integer userId;

            @Override
            public String toString() {
                // Prints every field except rewardInPrice, rewardKm, rewardOutPrice and
                // startPrice, so those four never appear in the string it returns; Strings are
                // wrapped in single quotes and numbers are not, so storeName A with sendKm 3.0
                // prints storeName='A' and sendKm=3.0, and a null prints as null without quotes.
                return "StoreOption{" +
                        "addTime='" + addTime + '\'' +
                        ", isFreeSend=" + isFreeSend +
                        ", searchDistance=" + searchDistance +
                        ", sendInnerPrice=" + sendInnerPrice +
                        ", sendKm=" + sendKm +
                        ", sendMethod=" + sendMethod +
                        ", sendOutPrice=" + sendOutPrice +
                        ", storeName='" + storeName + '\'' +
                        ", storePhoto='" + storePhoto + '\'' +
                        ", storeSortId=" + storeSortId +
                        ", storeSortName='" + storeSortName + '\'' +
                        ", storeState=" + storeState +
                        ", userId=" + userId +
                        '}';
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public Integer getIsFreeSend() {
                return isFreeSend;
            }

            public void setIsFreeSend(Integer isFreeSend) {
                this.isFreeSend = isFreeSend;
            }

            public Integer getSearchDistance() {
                return searchDistance;
            }

            public void setSearchDistance(Integer searchDistance) {
                this.searchDistance = searchDistance;
            }

            public Double getSendInnerPrice() {
                return sendInnerPrice;
            }

            public void setSendInnerPrice(Double sendInnerPrice) {
                this.sendInnerPrice = sendInnerPrice;
            }

            public Double getSendKm() {
                return sendKm;
            }

            public void setSendKm(Double sendKm) {
                this.sendKm = sendKm;
            }

            public Integer getSendMethod() {
                return sendMethod;
            }

            public void setSendMethod(Integer sendMethod) {
                this.sendMethod = sendMethod;
            }

            public Double getSendOutPrice() {
                return sendOutPrice;
            }

            public void setSendOutPrice(Double sendOutPrice) {
                this.sendOutPrice = sendOutPrice;
            }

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

            public Integer getStoreSortId() {
                return storeSortId;
            }

            public void setStoreSortId(Integer storeSortId) {
                this.storeSortId = storeSortId;
            }

            public String getStoreSortName() {
                return storeSortName;
            }

            public void setStoreSortName(String storeSortName) {
                this.storeSortName = storeSortName;
            }

            public Integer getStoreState() {
                return storeState;
            }

            public void setStoreState(Integer storeState) {
                this.storeState = storeState;
            }

            public Integer getUserId() {
                return userId;
            }

            public void setUserId(Integer userId) {
                this.userId = userId;
            }

            /**
             * The reward accessors and getStartPrice read fields that toString skips, so their
             * values are only visible through these getters.
             */
            public Double getRewardInPrice() {
                return rewardInPrice;
            }

            public void setRewardInPrice(Double rewardInPrice) {
                this.rewardInPrice = rewardInPrice;
            }

            public Double getRewardKm() {
                return rewardKm;
            }

            public void setRewardKm(Double rewardKm) {
                this.rewardKm = rewardKm;
            }

            public Double getRewardOutPrice() {
                return rewardOutPrice;
            }

            public void setRewardOutPrice(Double rewardOutPrice) {
                this.rewardOutPrice = rewardOutPrice;
            }

            /**
             * Returns null when startPrice was never set; setStartPrice stores whatever Double it
             * is given, negative values included.
             */
            public Double getStartPrice() {
                return startPrice;
            }

            public void setStartPrice(Double startPrice) {
                this.startPrice = startPrice;
            }
        }
    }
}
