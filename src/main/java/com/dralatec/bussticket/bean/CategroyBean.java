/*
 * Holds a code, a message and a two-level category tree. The data block lists top-level sorts,
 * each with an id, a name, a photo and a list of second-level entries, and each second-level entry
 * adds a chose flag. The outer bean and its DataBean are not Serializable, while SortsBean and
 * TwoCategroyBean are. A single sort with its children can therefore be serialized on its own, but
 * writing the whole object throws NotSerializableException.
 */
package com.dralatec.bussticket.bean;

import java.io.Serializable;
import java.util.List;

public class CategroyBean {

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

        private List<SortsBean> sorts;

        public List<SortsBean> getSorts() {
            return sorts;
        }

        public void setSorts(List<SortsBean> sorts) {
            this.sorts = sorts;
        }

        /**
         * Serialization works here only because the element type of twoCategroy is also
         * Serializable. A non-serializable element type would make writing a SortsBean fail.
         */
        public static class SortsBean implements Serializable {

            private int id;
            private String name;
            private String photo;
            /**
             * Null until setTwoCategroy is called, which is distinct from an empty list of
             * children.
             */
            private List<TwoCategroyBean> twoCategroy;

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

            public List<TwoCategroyBean> getTwoCategroy() {
                return twoCategroy;
            }

            public void setTwoCategroy(List<TwoCategroyBean> twoCategroy) {
                this.twoCategroy = twoCategroy;
            }

            public static class TwoCategroyBean implements Serializable {

                private int id;
                private String name;
                private String photo;
                /**
                 * Primitive boolean, so it reads false until setChose(true) is called. Nothing
                 * here clears the flag on sibling entries, so more than one entry can be chosen at
                 * once.
                 */
                private boolean chose;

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

                public boolean isChose() {
                    return chose;
                }

                public void setChose(boolean chose) {
                    this.chose = chose;
                }
            }
        }
    }
}
