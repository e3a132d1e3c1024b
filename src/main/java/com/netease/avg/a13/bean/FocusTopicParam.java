package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class FocusTopicParam {
    @SerializedName("foucsEd")
    private int foucsEd;
    @SerializedName("pageDetailType")
    private String pageDetailType;
    @SerializedName("sessionId")
    private String sessionId;

    public void setPageDetailType(String pageDetailType) {
        this.pageDetailType = pageDetailType;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public FocusTopicParam(int foucsEd) {
        this.foucsEd = foucsEd;
    }
}
