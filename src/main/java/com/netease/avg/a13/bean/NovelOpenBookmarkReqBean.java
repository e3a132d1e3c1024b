/*
 * Pairs an int bookmarkId with an int novelId for Gson to write as JSON; either one left unset is
 * sent as 0, since an int has no null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelOpenBookmarkReqBean {
    @SerializedName("bookmarkId")
    private int bookmarkId;
    @SerializedName("novelId")
    private int novelId;

    public int getBookmarkId() {
        return bookmarkId;
    }

    public void setBookmarkId(int bookmarkId) {
        this.bookmarkId = bookmarkId;
    }

    public int getNovelId() {
        return novelId;
    }

    public void setNovelId(int novelId) {
        this.novelId = novelId;
    }
}
