package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GameEditorModeInfoBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("orientationMode")
        private int orientationMode;

        public int getOrientationMode() {
            return orientationMode;
        }
    }
}
