/*
 * Holds a shop index response: an isGaze int, the owner user record, a sale location record and a
 * video list typed with VideoBean's entry class. The code field here is a String, unlike the int
 * code of most sibling beans, so success checks must compare strings. The data object and its two
 * nested records implement Serializable but the outer envelope does not, so passing the envelope
 * itself to ObjectOutputStream throws NotSerializableException.
 */
package com.dralatec.bussticket.bean;

import java.io.Serializable;
import java.util.List;

public class ShopIndexBean {

    /**
     * Because code is a String, compare it with equals rather than ==, and call equals on the
     * literal so that a null code gives false instead of a NullPointerException.
     */
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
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
         * isGaze is an int with no range check; when unset it reads 0.
         */
        private int isGaze;
        private UserBean user;
        private SaleBean sale;
        /**
         * The element type comes from VideoBean, so changes to that class change what this list
         * holds.
         */
        private List<VideoBean.DataBean.VideoListBean> videoList;

        public int getIsGaze() {
            return isGaze;
        }

        public void setIsGaze(int isGaze) {
            this.isGaze = isGaze;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public SaleBean getSale() {
            return sale;
        }

        public void setSale(SaleBean sale) {
            this.sale = sale;
        }

        public List<VideoBean.DataBean.VideoListBean> getVideoList() {
            return videoList;
        }

        public void setVideoList(List<VideoBean.DataBean.VideoListBean> videoList) {
            this.videoList = videoList;
        }

        public static class UserBean implements Serializable {

            private String phone;
            /**
             * fans is an int here, but ShopSortBean.DataBean.SaleBean keeps fans as a String.
             */
            private int fans;
            private String name;
            private String photo;
            private String sign;

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public int getFans() {
                return fans;
            }

            public void setFans(int fans) {
                this.fans = fans;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }

        public static class SaleBean implements Serializable {

            private String title;
            private String headPhoto;
            private String address;
            /**
             * Latitude and longitude are primitive doubles, so an unset location reads as 0.0,
             * 0.0, which is a valid coordinate rather than a missing one.
             */
            private double latitude;
            private double longitude;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getHeadPhoto() {
                return headPhoto;
            }

            public void setHeadPhoto(String headPhoto) {
                this.headPhoto = headPhoto;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }
        }
    }
}
