package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelAdConfigBean {
    @SerializedName("data")
    private String data;

    public String getData() {
        return data;
    }
}
