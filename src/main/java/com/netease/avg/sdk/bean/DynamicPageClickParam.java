/*
 * Adds five string fields to the inherited PageShowParam fields. Gson serializes the superclass
 * fields too, so one object carries both sets. There are only setters, so these values go one way,
 * into the serialized request.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 动态页面曝光上报参数
 */
public class DynamicPageClickParam extends PageShowParam {

    /**
     * sessionId :
     * pageDetailType :
     * topicThemeIds :
     * fromPageLocation :
     * fromPageDetailType :
     */

    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("pageDetailType")
    private String pageDetailType;
    /**
     * Carried as one String rather than a list.
     */
    @SerializedName("topicThemeIds")
    private String topicThemeIds;
    /**
     * fromPageLocation and fromPageDetailType describe the page the user came from, alongside
     * sessionId and pageDetailType for the current page.
     */
    @SerializedName("fromPageLocation")
    private String fromPageLocation;
    @SerializedName("fromPageDetailType")
    private String fromPageDetailType;

    public void setFromPageDetailType(String fromPageDetailType) {
        this.fromPageDetailType = fromPageDetailType;
    }

    public void setFromPageLocation(String fromPageLocation) {
        this.fromPageLocation = fromPageLocation;
    }

    public void setPageDetailType(String pageDetailType) {
        this.pageDetailType = pageDetailType;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTopicThemeIds(String topicThemeIds) {
        this.topicThemeIds = topicThemeIds;
    }
}
