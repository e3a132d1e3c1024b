/*
 * Request body built through setters and serialized by Gson. It reuses
 * PageShowParam.ClientInfoBean for client details, records a duration, and carries two parallel
 * groups of page fields, one prefixed from and one not. It also holds list-like strings, a
 * procedure id and name, a session id and topic theme ids. Nothing here validates or links the
 * fields, so the caller decides which ones to fill before serialization.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class DynamicPageClickParam {
    @SerializedName("clientInfo")
    private PageShowParam.ClientInfoBean clientInfo;
    @SerializedName("duration")
    private int duration;
    /**
     * The from fields start here and run through fromPageUrl; they are set independently of the
     * page fields below, and nothing copies one group into the other.
     */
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
    /**
     * A plain String, not a List: a caller with several entries must encode them into one string
     * itself, and Gson writes it as a JSON string, not an array.
     */
    @SerializedName("gameList")
    private String gameList;
    /**
     * Same rule as gameList: one string, encoded by the caller.
     */
    @SerializedName("moduleList")
    private String moduleList;
    @SerializedName("pageDetailType")
    private String pageDetailType;
    /**
     * Also one string; its format is whatever the caller puts in, since no code here builds or
     * parses it.
     */
    @SerializedName("pageList")
    private String pageList;
    @SerializedName("pageName")
    private String pageName;
    /**
     * Free-form string; if the caller puts JSON text here, Gson escapes it and sends it as a
     * quoted string, not a nested object.
     */
    @SerializedName("pageParam")
    private String pageParam;
    @SerializedName("pageType")
    private String pageType;
    @SerializedName("pageUrl")
    private String pageUrl;
    /**
     * Boxed Integer, unlike duration, so leaving it null drops procedureId from the output under
     * default Gson settings instead of sending 0.
     */
    @SerializedName("procedureId")
    private Integer procedureId;
    @SerializedName("procedureName")
    private String procedureName;
    /**
     * Set per instance by the caller; no code here generates or reuses a session id.
     */
    @SerializedName("sessionId")
    private String sessionId;
    /**
     * A string rather than a list of ids, so several ids must already be joined by the caller.
     */
    @SerializedName("topicThemeIds")
    private String topicThemeIds;

    public PageShowParam.ClientInfoBean getClientInfo() {
        return clientInfo;
    }

    public void setClientInfo(PageShowParam.ClientInfoBean clientInfo) {
        this.clientInfo = clientInfo;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getFromActivityName() {
        return fromActivityName;
    }

    public void setFromActivityName(String fromActivityName) {
        this.fromActivityName = fromActivityName;
    }

    public String getFromAdName() {
        return fromAdName;
    }

    public void setFromAdName(String fromAdName) {
        this.fromAdName = fromAdName;
    }

    public String getFromPageDetailLocationName() {
        return fromPageDetailLocationName;
    }

    public void setFromPageDetailLocationName(String fromPageDetailLocationName) {
        this.fromPageDetailLocationName = fromPageDetailLocationName;
    }

    public String getFromPageDetailType() {
        return fromPageDetailType;
    }

    public void setFromPageDetailType(String fromPageDetailType) {
        this.fromPageDetailType = fromPageDetailType;
    }

    public String getFromPageLocation() {
        return fromPageLocation;
    }

    public void setFromPageLocation(String fromPageLocation) {
        this.fromPageLocation = fromPageLocation;
    }

    public String getFromPageName() {
        return fromPageName;
    }

    public void setFromPageName(String fromPageName) {
        this.fromPageName = fromPageName;
    }

    public String getFromPageType() {
        return fromPageType;
    }

    public void setFromPageType(String fromPageType) {
        this.fromPageType = fromPageType;
    }

    public String getFromPageUrl() {
        return fromPageUrl;
    }

    public void setFromPageUrl(String fromPageUrl) {
        this.fromPageUrl = fromPageUrl;
    }

    public String getGameList() {
        return gameList;
    }

    public void setGameList(String gameList) {
        this.gameList = gameList;
    }

    public String getModuleList() {
        return moduleList;
    }

    public void setModuleList(String moduleList) {
        this.moduleList = moduleList;
    }

    public String getPageDetailType() {
        return pageDetailType;
    }

    public void setPageDetailType(String pageDetailType) {
        this.pageDetailType = pageDetailType;
    }

    public String getPageList() {
        return pageList;
    }

    public void setPageList(String pageList) {
        this.pageList = pageList;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageParam() {
        return pageParam;
    }

    public void setPageParam(String pageParam) {
        this.pageParam = pageParam;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public Integer getProcedureId() {
        return procedureId;
    }

    public void setProcedureId(Integer procedureId) {
        this.procedureId = procedureId;
    }

    public String getProcedureName() {
        return procedureName;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getTopicThemeIds() {
        return topicThemeIds;
    }

    public void setTopicThemeIds(String topicThemeIds) {
        this.topicThemeIds = topicThemeIds;
    }
}
