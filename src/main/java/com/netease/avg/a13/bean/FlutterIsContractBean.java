package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class FlutterIsContractBean {
    @SerializedName("value")
    private String value;

    public FlutterIsContractBean(String value) {
        this.value = value;
    }
}
