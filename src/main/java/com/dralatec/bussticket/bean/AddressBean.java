/*
 * Holds an address-list reply: a code, a message and data.siteList of entries. Each entry keeps an
 * id, the def flag, name, phone, site and details, plus an isSelect flag, all through plain getter
 * and setter pairs.
 */
package com.dralatec.bussticket.bean;

import java.util.List;

public class AddressBean {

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

        private List<AddressListBean> siteList;

        public List<AddressListBean> getSiteList() {
            return siteList;
        }

        public void setSiteList(List<AddressListBean> siteList) {
            this.siteList = siteList;
        }

        public static class AddressListBean {

            private int id;
            /**
             * Read through isDefault(): only exactly 1 counts as default, so 0, 2 or -1 all read
             * as not default.
             */
            private int def;
            private String name;
            private String phone;
            private String site;
            private String details;
            /**
             * Its accessors are getIsSelect and setIsSelect, which bean introspection reports as a
             * property named isSelect.
             */
            private boolean isSelect;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getDef() {
                return def;
            }

            public void setDef(int def) {
                this.def = def;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getSite() {
                return site;
            }

            public void setSite(String site) {
                this.site = site;
            }

            public String getDetails() {
                return details;
            }

            public void setDetails(String details) {
                this.details = details;
            }

            public boolean getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }

            /**
             * For example, def 1 gives true and def 0 gives false; as a boolean is-getter it also
             * appears to bean tools as a read-only property named default.
             */
            public boolean isDefault() {
                return def == 1;
            }
        }
    }
}
