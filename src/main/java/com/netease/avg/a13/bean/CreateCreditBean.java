package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class CreateCreditBean {
    @SerializedName("token")
    private String token;
    @SerializedName("arg0")
    private int arg0;

    public CreateCreditBean(int arg0, String token) {
        this.arg0 = arg0;
        this.token = token;
    }
}
