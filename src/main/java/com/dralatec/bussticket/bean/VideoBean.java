/*
 * Models a video list response: a code and message, then a payload holding a list of VideoListBean
 * entries. Each entry has ids, text, three URL strings, a creation time, a status, a play count,
 * and three nested objects for a user, a sale and a coupon. Unlike most envelopes in this package,
 * code is a String, so it is compared with equals on text rather than as an int. The payload and
 * every type nested in it implement Serializable, so an entry can be passed whole through Java
 * serialization, but the outer VideoBean cannot.
 */
package com.dralatec.bussticket.bean;

import java.io.Serializable;
import java.util.List;

public class VideoBean {

    /**
     * Text code, so it needs a null check before calling equals on it, or the comparison must put
     * the constant on the left.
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

    /**
     * Serializable itself, but videoList is declared only as List. Serialization succeeds only
     * when the list object set here is a serializable List class and all its entries are
     * serializable.
     */
    public static class DataBean implements Serializable {

        private List<VideoListBean> videoList;

        public List<VideoListBean> getVideoList() {
            return videoList;
        }

        public void setVideoList(List<VideoListBean> videoList) {
            this.videoList = videoList;
        }

        public static class VideoListBean implements Serializable {

            /**
             * id and userId are separate ints; userId is stored apart from user.id, and nothing
             * keeps the two equal.
             */
            private int id;
            private int userId;
            /**
             * videoId is a String, distinct from the int id, so the two can't be swapped at call
             * sites.
             */
            private String videoId;
            private String title;
            private String description;
            private String coverUrl;
            private String firstFrameUrl;
            private String playUrl;
            /**
             * Creation time is kept as raw text, so it must be parsed before comparing or
             * formatting.
             */
            private String creationTime;
            /**
             * status is a String, so its values are compared as text.
             */
            private String status;
            /**
             * Primitive count that reads 0 when absent and has no bound check beyond the int
             * range.
             */
            private int playNum;
            /**
             * The type here is the nested VideoListBean.UserBean, not the top-level UserBean of
             * this package. Inside this class the nested name shadows the package one, so the
             * other class must be named in fully qualified form.
             */
            private UserBean user;
            /**
             * user, sale and coupon may each be null independently, so readers must check each one
             * before use.
             */
            private SaleBean sale;
            private CouponBean coupon;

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

            public String getVideoId() {
                return videoId;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public String getFirstFrameUrl() {
                return firstFrameUrl;
            }

            public void setFirstFrameUrl(String firstFrameUrl) {
                this.firstFrameUrl = firstFrameUrl;
            }

            public String getPlayUrl() {
                return playUrl;
            }

            public void setPlayUrl(String playUrl) {
                this.playUrl = playUrl;
            }

            public String getCreationTime() {
                return creationTime;
            }

            public void setCreationTime(String creationTime) {
                this.creationTime = creationTime;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public int getPlayNum() {
                return playNum;
            }

            public void setPlayNum(int playNum) {
                this.playNum = playNum;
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

            public CouponBean getCoupon() {
                return coupon;
            }

            public void setCoupon(CouponBean coupon) {
                this.coupon = coupon;
            }

            /**
             * Smaller than the package-level UserBean.DataBean.User, holding only id, name, photo
             * and fans.
             */
            public static class UserBean implements Serializable {

                private int id;
                private String name;
                private String photo;
                private int fans;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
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

                public int getFans() {
                    return fans;
                }

                public void setFans(int fans) {
                    this.fans = fans;
                }
            }

            public static class SaleBean implements Serializable {

                private String title;
                private String headPhoto;
                /**
                 * Distance is a double here, unlike the String distances in the order beans, so no
                 * parsing is needed.
                 */
                private double distance;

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

                public double getDistance() {
                    return distance;
                }

                public void setDistance(double distance) {
                    this.distance = distance;
                }
            }

            public static class CouponBean implements Serializable {

                /**
                 * Coupon money as a primitive double that reads 0.0 when unset.
                 */
                private double money;
                private String img;

                public double getMoney() {
                    return money;
                }

                public void setMoney(double money) {
                    this.money = money;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }
            }
        }
    }
}
