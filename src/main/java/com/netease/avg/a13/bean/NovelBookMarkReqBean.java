/*
 * Pairs an int chapterId with a content string for Gson to write as JSON; an unset chapterId goes
 * out as 0, since an int cannot be null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelBookMarkReqBean {
    @SerializedName("chapterId")
    private int chapterId;
    @SerializedName("content")
    private String content;

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
