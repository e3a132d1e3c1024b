/*
 * Gson model of one audio item: a numeric id read from "id" and a URL read from "url". A missing
 * id reads as 0.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterMaterialAudioBean {
    @SerializedName("id")
    private int id;
    @SerializedName("url")
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
