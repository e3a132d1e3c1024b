package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelBookMarkReqBean {
    @SerializedName("chapterId")
    private int chapterId;
    @SerializedName("content")
    private String content;

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
