package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class EngineMd5Bean {
    @SerializedName("md5")
    private String md5;

    public String getMd5() {
        return md5;
    }
}
