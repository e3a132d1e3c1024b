package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelOpenBookmarkReqBean {
    @SerializedName("bookmarkId")
    private int bookmarkId;
    @SerializedName("novelId")
    private int novelId;

    public void setBookmarkId(int bookmarkId) {
        this.bookmarkId = bookmarkId;
    }

    public void setNovelId(int novelId) {
        this.novelId = novelId;
    }
}
