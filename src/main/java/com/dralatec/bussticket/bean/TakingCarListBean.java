/*
 * Wraps a code, a message and a data payload whose single list reuses the TakingCarModel type
 * nested in TakingCarBean instead of declaring its own entry class. A change to that nested class
 * therefore changes what this list holds.
 */
package com.dralatec.bussticket.bean;

import java.util.List;

public class TakingCarListBean {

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

        private List<TakingCarBean.DataBean.TakingCarModel> takingCarModelList;

        /**
         * Returns the stored list itself, not a copy, and null if nothing was set.
         */
        public List<TakingCarBean.DataBean.TakingCarModel> getTakingCarModelList() {
            return takingCarModelList;
        }

        public void setTakingCarModelList(List<TakingCarBean.DataBean.TakingCarModel> takingCarModelList) {
            this.takingCarModelList = takingCarModelList;
        }
    }
}
