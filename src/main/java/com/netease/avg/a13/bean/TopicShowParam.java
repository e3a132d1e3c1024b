/*
 * Groups a client-info block, page identification strings, a duration, a procedure id and name, a
 * session id and a list of topic ids into one object whose JSON keys are fixed by @SerializedName,
 * so Gson serializes it with keys such as pageName and topics. Callers fill it through the setters
 * in any order; nothing is validated or defaulted here. Under Gson's default settings null fields
 * are left out of the output, while primitive fields such as duration are written even when never
 * set.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TopicShowParam {
    @SerializedName("clientInfo")
    private ClientInfoBean clientInfo;
    /**
     * A primitive int, so it is written as 0 if the caller never sets it; no unit is applied or
     * checked here.
     */
    @SerializedName("duration")
    private int duration;
    @SerializedName("fromPageLocation")
    private String fromPageLocation;
    /**
     * gameList, moduleList and pageList are single strings, not JSON arrays, so the caller builds
     * each string in the form the receiver expects.
     */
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
    @SerializedName("pageType")
    private String pageType;
    @SerializedName("pageUrl")
    private String pageUrl;
    /**
     * A boxed Integer so it can stay null; under Gson's default settings a null procedureId is
     * left out of the JSON instead of being sent as 0.
     */
    @SerializedName("procedureId")
    private Integer procedureId;
    @SerializedName("procedureName")
    private String procedureName;
    @SerializedName("sessionId")
    private String sessionId;
    /**
     * Each IdBean pairs a long topic id with a location name string; a null list is omitted by
     * Gson's default settings, while an empty list is sent as [].
     */
    @SerializedName("topics")
    private List<IdBean> topics;

    public ClientInfoBean getClientInfo() {
        return clientInfo;
    }

    public void setClientInfo(ClientInfoBean clientInfo) {
        this.clientInfo = clientInfo;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getFromPageLocation() {
        return fromPageLocation;
    }

    public void setFromPageLocation(String fromPageLocation) {
        this.fromPageLocation = fromPageLocation;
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

    public List<IdBean> getTopics() {
        return topics;
    }

    public void setTopics(List<IdBean> topics) {
        this.topics = topics;
    }

    /**
     * Device and app details; the screen dimensions are ints, written as 0 if unset, while the
     * other fields are strings left out when null.
     */
    public static class ClientInfoBean {
        @SerializedName("appChannel")
        private String appChannel;
        @SerializedName("appVersion")
        private String appVersion;
        @SerializedName("deviceHeight")
        private int deviceHeight;
        @SerializedName("deviceId")
        private String deviceId;
        @SerializedName("deviceWidth")
        private int deviceWidth;
        @SerializedName("osName")
        private String osName;
        @SerializedName("osVersion")
        private String osVersion;

        public String getAppChannel() {
            return appChannel;
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public int getDeviceHeight() {
            return deviceHeight;
        }

        public void setDeviceHeight(int deviceHeight) {
            this.deviceHeight = deviceHeight;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public int getDeviceWidth() {
            return deviceWidth;
        }

        public void setDeviceWidth(int deviceWidth) {
            this.deviceWidth = deviceWidth;
        }

        public String getOsName() {
            return osName;
        }

        public void setOsName(String osName) {
            this.osName = osName;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }
    }

    /**
     * The id is a long, so topic ids beyond the int range survive serialization.
     */
    public static class IdBean {
        @SerializedName("id")
        private long id;
        @SerializedName("pageDetailLocationName")
        private String pageDetailLocationName;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getPageDetailLocationName() {
            return pageDetailLocationName;
        }

        public void setPageDetailLocationName(String pageDetailLocationName) {
            this.pageDetailLocationName = pageDetailLocationName;
        }
    }
}
