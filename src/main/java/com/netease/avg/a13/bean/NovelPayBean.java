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

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setNovelId(int novelId) {
        this.novelId = novelId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
