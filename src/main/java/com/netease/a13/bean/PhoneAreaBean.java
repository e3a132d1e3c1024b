/*
 * Maps a response whose "data" object carries a "ver" string and a "list" of groups, where each
 * group holds a "subList" of entries with cnName, enName, prefix and title strings. Gson fills the
 * whole tree by reflection, matching each field to its @SerializedName key.
 */
package com.netease.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PhoneAreaBean extends BaseBean{

    @SerializedName("data")
    private NewDataBean data;

    public NewDataBean getData() {
        return data;
    }

    public void setData(NewDataBean data) {
        this.data = data;
    }

    /**
     * Has getters only; Gson writes the fields directly, so deserialization is the only way to
     * fill it. A missing "list" key leaves getList() returning null rather than an empty list, so
     * callers must null-check it.
     */
    public static class NewDataBean {
        @SerializedName("ver")
        private String ver;

        @SerializedName("list")
        private java.util.List<DataBean> list;

        public java.util.List<DataBean> getList() {
            return list;
        }

        public String getVer(){
            return ver;
        }
    }

    /**
     * Static nested classes let Gson create each group and entry on its own; unlike NewDataBean,
     * these two also have setters.
     */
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

            @SerializedName("cnName")
            private String cnName;
            @SerializedName("enName")
            private String enName;
            @SerializedName("prefix")
            private String prefix;
            @SerializedName("title")
            private String title;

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
