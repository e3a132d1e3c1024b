/*
 * Gson model of a JSON object with a single src string, null when the key is missing.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class UrlBean {
    @SerializedName("src")
    private String src;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
