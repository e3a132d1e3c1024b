package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class PlayGameLogBean {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("param")
    private Object param;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Object getParam() {
        return param;
    }
}
