package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class CloseFeedbackBean {
    @SerializedName("closeReason")
    private int closeReason;
    @SerializedName("source")
    private String source;

    public void setCloseReason(int closeReason) {
        this.closeReason = closeReason;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
