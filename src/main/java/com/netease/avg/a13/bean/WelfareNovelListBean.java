package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class WelfareNovelListBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("cover")
        private String cover;
        @SerializedName("descAbstract")
        private String descAbstract;
        @SerializedName("id")
        private int id;
        @SerializedName("list")
        private List<DataBean> list;
        @SerializedName("name")
        private String name;
        @SerializedName("wordCount")
        private long wordCount;

        public String getCover() {
            return cover;
        }

        public String getDescAbstract() {
            return descAbstract;
        }

        public int getId() {
            return id;
        }

        public List<DataBean> getList() {
            return list;
        }

        public String getName() {
            return name;
        }

        public long getWordCount() {
            return wordCount;
        }
    }
}
