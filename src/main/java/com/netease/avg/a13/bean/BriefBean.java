package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class BriefBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("latestVersionId")
        private int latestVersionId;
        @SerializedName("size")
        private long size;

        public int getLatestVersionId() {
            return latestVersionId;
        }

        public long getSize() {
            return size;
        }
    }
}
