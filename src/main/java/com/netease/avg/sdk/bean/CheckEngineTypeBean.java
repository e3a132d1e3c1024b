package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class CheckEngineTypeBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("updateFlag")
        private int updateFlag;

        public int getUpdateFlag() {
            return updateFlag;
        }
    }
}
