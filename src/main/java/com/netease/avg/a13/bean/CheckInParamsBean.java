package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the punch-in request: the id of the check-in activity, as a string.
 */
public class CheckInParamsBean {
    @SerializedName("id")
    private String id;

    public CheckInParamsBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
