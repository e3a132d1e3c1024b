/*
 * Wraps one int novelId for Gson to write as JSON; if left unset, it is sent as 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelDeleteReqBean {
    @SerializedName("novelId")
    private int novelId;

    public int getNovelId() {
        return novelId;
    }

    public void setNovelId(int novelId) {
        this.novelId = novelId;
    }
}
