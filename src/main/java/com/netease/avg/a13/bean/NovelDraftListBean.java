package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class NovelDraftListBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("backupName")
        private String backupName;
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("id")
        private int id;

        public String getBackupName() {
            return backupName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }
    }
}
