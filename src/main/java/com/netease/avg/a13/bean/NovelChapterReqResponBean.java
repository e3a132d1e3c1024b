/*
 * Holds a parsed JSON reply whose data object gives back an int id and an editingVer string.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelChapterReqResponBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("editingVer")
        private String editingVer;
        @SerializedName("id")
        private int id;

        public String getEditingVer() {
            return editingVer;
        }

        public void setEditingVer(String editingVer) {
            this.editingVer = editingVer;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
