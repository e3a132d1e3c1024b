package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class CheckInParamsBean {
    @SerializedName("value")
    private String value;

    public CheckInParamsBean(String value) {
        this.value = value;
    }
}
