/*
 * Holds a search response listing sales entries, each with a title, an address, a numeric distance
 * and a nested user record of isSale, name and sign. The envelope uses an int code, and the
 * nesting runs from SearchBean to DataBean to a list of SalesBean to one UserBean per entry.
 */
package com.dralatec.bussticket.bean;

import java.util.List;

public class SearchBean {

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
         * Null until setSales is called, so callers that iterate it must check for null rather
         * than expect an empty list.
         */
        private List<SalesBean> sales;

        public List<SalesBean> getSales() {
            return sales;
        }

        public void setSales(List<SalesBean> sales) {
            this.sales = sales;
        }

        public static class SalesBean {

            private String title;
            private String address;
            /**
             * Distance is a double here, whereas ShopSortBean.DataBean.SaleBean keeps distance as
             * a String, so values from the two cannot be compared without converting one of them.
             */
            private double distance;
            /**
             * One nested user per entry; it is null unless setUser is called, so reading
             * getUser().getName() needs a null check.
             */
            private UserBean user;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public static class UserBean {

                /**
                 * isSale is an int, not a boolean, and it is stored as given with no range limit.
                 */
                private int isSale;
                private String name;
                private String sign;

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

                public String getSign() {
                    return sign;
                }

                public void setSign(String sign) {
                    this.sign = sign;
                }
            }
        }
    }
}
