/*
 * Holds two string ids and an int type for Gson to write as JSON; an unset type goes out as 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelChapterProgressReqBean {
    @SerializedName("id")
    private String id;
    @SerializedName("optId")
    private String optId;
    @SerializedName("type")
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOptId() {
        return optId;
    }

    public void setOptId(String optId) {
        this.optId = optId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
