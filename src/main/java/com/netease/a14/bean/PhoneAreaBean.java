/*
 * Maps a JSON response into a three-level tree. A "data" object holds a version string and a list
 * of named groups, and each group holds a list of entries with a prefix, a title and two names.
 * Gson fills every level by reflection, so NewDataBean needs no setters, and any missing level
 * comes back null.
 */
package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Description :  手机号区域对应表
 */
public class PhoneAreaBean extends BaseBean {

    /**
     * Null when the response carries no "data" object, so check it before calling getList.
     */
    @SerializedName("data")
    private NewDataBean data;

    public NewDataBean getData() {
        return data;
    }

    public void setData(NewDataBean data) {
        this.data = data;
    }

    public static class NewDataBean {
        /**
         * The List instance is whatever Gson built, or null if the key is absent. getList returns
         * it directly, so changes made through the returned list alter this bean.
         */
        @SerializedName("list")
        private List<DataBean> list;
        @SerializedName("ver")
        private String ver;

        public List<DataBean> getList() {
            return list;
        }

        public String getVer() {
            return ver;
        }
    }

    public static class DataBean {

        @SerializedName("groupName")
        private String groupName;
        @SerializedName("subList")
        private List<SubListBean> subList;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public List<SubListBean> getSubList() {
            return subList;
        }

        public void setSubList(List<SubListBean> subList) {
            this.subList = subList;
        }

        public static class SubListBean {
            /**
             * Each entry's fields are independent Strings; nothing here checks that prefix is
             * unique across groups or entries, so duplicates are kept as sent.
             */
            @SerializedName("prefix")
            private String prefix;
            @SerializedName("title")
            private String title;
            @SerializedName("enName")
            private String enName;
            @SerializedName("cnName")
            private String cnName;

            public String getCnName() {
                return cnName;
            }

            public String getEnName() {
                return enName;
            }

            public String getPrefix() {
                return prefix;
            }

            public String getTitle() {
                return title;
            }

            public void setCnName(String cnName) {
                this.cnName = cnName;
            }

            public void setEnName(String enName) {
                this.enName = enName;
            }

            public void setPrefix(String prefix) {
                this.prefix = prefix;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
