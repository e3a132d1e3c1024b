package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GameEditorStatusInfoBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("status")
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
