package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class LocalStorageParam {
    @SerializedName("key")
    private String key;
    @SerializedName("value")
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
