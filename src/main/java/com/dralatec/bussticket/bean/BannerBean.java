/*
 * Wraps an integer code, a message and a data object whose only content is a list of banner
 * entries, each carrying one pic string. Callers reach a picture through
 * getData().getBanners().get(i).getPic().
 */
package com.dralatec.bussticket.bean;

import java.util.List;

public class BannerBean {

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
         * Until setBanners is called the list is null, so callers iterating it must check for null
         * as well as for empty.
         */
        private List<BannersBean> banners;

        public List<BannersBean> getBanners() {
            return banners;
        }

        public void setBanners(List<BannersBean> banners) {
            this.banners = banners;
        }

        public static class BannersBean {

            private String pic;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }
    }
}
