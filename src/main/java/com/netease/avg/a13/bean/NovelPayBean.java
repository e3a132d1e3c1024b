/*
 * Holds ids, a goods type and an extra string for Gson to write as JSON; int fields left unset go
 * out as 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelPayBean {
    @SerializedName("chapterId")
    private int chapterId;
    @SerializedName("extra")
    private String extra;
    @SerializedName("goodsType")
    private int goodsType;
    @SerializedName("novelId")
    private int novelId;
    @SerializedName("targetId")
    private String targetId;

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getNovelId() {
        return novelId;
    }

    public void setNovelId(int novelId) {
        this.novelId = novelId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
