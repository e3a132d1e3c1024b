/*
 * Plain text-and-offset holder that Gson maps to and from the desc, offset and title keys.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelBookMarkAppBean {
    @SerializedName("desc")
    private String desc;
    @SerializedName("offset")
    private int offset;
    @SerializedName("title")
    private String title;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
