/*
 * Gson model of a key and value pair of strings; either stays null when its JSON key is absent.
 */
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

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
