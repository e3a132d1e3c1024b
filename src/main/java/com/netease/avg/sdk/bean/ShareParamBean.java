package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class ShareParamBean {
    @SerializedName("id")
    private String id;
    @SerializedName("img")
    private String img;
    @SerializedName("type")
    private int type;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getType() {
        return type;
    }
}
