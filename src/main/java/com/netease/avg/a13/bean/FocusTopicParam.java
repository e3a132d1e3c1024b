package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the topic-theme follow request: isFocus is 1 to follow and 0 to unfollow, with the page
 * the tap came from and the log session.
 */
public class FocusTopicParam {
    @SerializedName("isFocus")
    private int isFocus;
    @SerializedName("pageDetailType")
    private String pageDetailType;
    @SerializedName("sessionId")
    private String sessionId;

    public FocusTopicParam(int isFocus) {
        this.isFocus = isFocus;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }

    public String getPageDetailType() {
        return pageDetailType;
    }

    public void setPageDetailType(String pageDetailType) {
        this.pageDetailType = pageDetailType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
