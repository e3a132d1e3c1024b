package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of the Flutter call that asks whether the user has signed the editor contract; the
 * user id travels as a string.
 */
public class FlutterIsContractBean {
    @SerializedName("userId")
    private String userId;

    public FlutterIsContractBean(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
