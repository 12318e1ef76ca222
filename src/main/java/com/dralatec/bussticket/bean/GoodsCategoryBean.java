/*
 * Holds a code, a message and a flat list of goods categories, each with an id and a name. Only
 * the category entry is Serializable, so entries can be serialized one at a time while the wrapper
 * cannot.
 */
package com.dralatec.bussticket.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsCategoryBean {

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

        private List<GoodsCategoryListBean> sorts;

        public List<GoodsCategoryListBean> getSorts() {
            return sorts;
        }

        public void setSorts(List<GoodsCategoryListBean> sorts) {
            this.sorts = sorts;
        }

        public static class GoodsCategoryListBean implements Serializable {

            /**
             * Boxed Integer, so an unset id is null rather than 0, and auto-unboxing it into an
             * int throws NullPointerException.
             */
            private Integer id;
            private String name;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * For id 3 and name Tea this yields GoodsCategoryListBean{id=3, name='Tea'}. A null id
             * or name prints as null.
             */
            @Override
            public String toString() {
                return "GoodsCategoryListBean{id=" + id + ", name='" + name + "'}";
            }
        }
    }
}
