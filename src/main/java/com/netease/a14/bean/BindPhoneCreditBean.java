package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

public class BindPhoneCreditBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("bindCredit")
        private int bindCredit;

        public int getBindCredit() {
            return bindCredit;
        }
    }
}
