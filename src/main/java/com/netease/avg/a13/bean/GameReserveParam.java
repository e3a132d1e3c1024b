package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GameReserveParam {
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("reserve")
    private int reserve;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setReserve(int reserve) {
        this.reserve = reserve;
    }
}
