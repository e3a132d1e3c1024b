package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class SendGiftBean {
    @SerializedName("count")
    private int count;
    @SerializedName("gameId")
    private int gameId;
    @SerializedName("giftId")
    private int giftId;
    @SerializedName("remark")
    private String remark;
    @SerializedName("roleId")
    private int roleId;

    public void setCount(int count) {
        this.count = count;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }
}
