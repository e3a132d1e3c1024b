/*
 * Gson model of a JSON object with an id string, an img string and an int type. The strings are
 * null and type is 0 when their keys are missing.
 */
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

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
