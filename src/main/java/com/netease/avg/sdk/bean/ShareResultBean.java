/*
 * Gson model of a JSON object pairing an id string with an int result, 0 when the key is absent.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class ShareResultBean {
    @SerializedName("id")
    private String id;
    @SerializedName("result")
    private int result;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
