package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class DynamicPageClickParam {
    @SerializedName("clientInfo")
    private PageShowParam.ClientInfoBean clientInfo;
    @SerializedName("duration")
    private int duration;
    @SerializedName("fromActivityName")
    private String fromActivityName;
    @SerializedName("fromAdName")
    private String fromAdName;
    @SerializedName("fromPageDetailLocationName")
    private String fromPageDetailLocationName;
    @SerializedName("fromPageDetailType")
    private String fromPageDetailType;
    @SerializedName("fromPageLocation")
    private String fromPageLocation;
    @SerializedName("fromPageName")
    private String fromPageName;
    @SerializedName("fromPageType")
    private String fromPageType;
    @SerializedName("fromPageUrl")
    private String fromPageUrl;
    @SerializedName("gameList")
    private String gameList;
    @SerializedName("moduleList")
    private String moduleList;
    @SerializedName("pageDetailType")
    private String pageDetailType;
    @SerializedName("pageList")
    private String pageList;
    @SerializedName("pageName")
    private String pageName;
    @SerializedName("pageParam")
    private String pageParam;
    @SerializedName("pageType")
    private String pageType;
    @SerializedName("pageUrl")
    private String pageUrl;
    @SerializedName("procedureId")
    private Integer procedureId;
    @SerializedName("procedureName")
    private String procedureName;
    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("topicThemeIds")
    private String topicThemeIds;

    public void setClientInfo(PageShowParam.ClientInfoBean clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFromActivityName(String fromActivityName) {
        this.fromActivityName = fromActivityName;
    }

    public void setFromAdName(String fromAdName) {
        this.fromAdName = fromAdName;
    }

    public void setFromPageDetailLocationName(String fromPageDetailLocationName) {
        this.fromPageDetailLocationName = fromPageDetailLocationName;
    }

    public void setFromPageDetailType(String fromPageDetailType) {
        this.fromPageDetailType = fromPageDetailType;
    }

    public void setFromPageLocation(String fromPageLocation) {
        this.fromPageLocation = fromPageLocation;
    }

    public void setFromPageName(String fromPageName) {
        this.fromPageName = fromPageName;
    }

    public void setFromPageType(String fromPageType) {
        this.fromPageType = fromPageType;
    }

    public void setFromPageUrl(String fromPageUrl) {
        this.fromPageUrl = fromPageUrl;
    }

    public void setGameList(String gameList) {
        this.gameList = gameList;
    }

    public void setModuleList(String moduleList) {
        this.moduleList = moduleList;
    }

    public void setPageDetailType(String pageDetailType) {
        this.pageDetailType = pageDetailType;
    }

    public void setPageList(String pageList) {
        this.pageList = pageList;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPageParam(String pageParam) {
        this.pageParam = pageParam;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setProcedureId(Integer procedureId) {
        this.procedureId = procedureId;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTopicThemeIds(String topicThemeIds) {
        this.topicThemeIds = topicThemeIds;
    }
}
