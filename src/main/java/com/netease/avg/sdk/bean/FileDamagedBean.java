/*
 * Gson model of a JSON object with a single url string, null when the key is missing.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class FileDamagedBean {
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
