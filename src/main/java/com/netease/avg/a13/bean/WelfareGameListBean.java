package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class WelfareGameListBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("cover")
        private String cover;
        @SerializedName("coverGif")
        private String coverGif;
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("id")
        private int id;
        @SerializedName("list")
        private List<DataBean> list;
        @SerializedName("tags")
        private String tags;

        public String getCover() {
            return cover;
        }

        public String getCoverGif() {
            return coverGif;
        }

        public String getGameName() {
            return gameName;
        }

        public int getId() {
            return id;
        }

        public List<DataBean> getList() {
            return list;
        }

        public String getTags() {
            return tags;
        }
    }
}
