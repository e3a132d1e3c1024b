package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class OpenFuDaiBean extends BaseBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("cover")
        private String cover;
        @SerializedName("fileType")
        private String fileType;
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("property")
        private int property;
        @SerializedName("voteCount")
        private int voteCount;

        public String getCover() {
            return cover;
        }

        public String getFileType() {
            return fileType;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getProperty() {
            return property;
        }

        public int getVoteCount() {
            return voteCount;
        }
    }
}
