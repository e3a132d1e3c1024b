package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TopicShowParam {
    @SerializedName("clientInfo")
    private ClientInfoBean clientInfo;
    @SerializedName("duration")
    private int duration;
    @SerializedName("fromPageLocation")
    private String fromPageLocation;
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
    @SerializedName("procedureId")
    private Integer procedureId;
    @SerializedName("procedureName")
    private String procedureName;
    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("topics")
    private List<IdBean> topics;

    public void setClientInfo(ClientInfoBean clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFromPageLocation(String fromPageLocation) {
        this.fromPageLocation = fromPageLocation;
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

    public void setTopics(List<IdBean> topics) {
        this.topics = topics;
    }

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

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setDeviceHeight(int deviceHeight) {
            this.deviceHeight = deviceHeight;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceWidth(int deviceWidth) {
            this.deviceWidth = deviceWidth;
        }

        public void setOsName(String osName) {
            this.osName = osName;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }
    }

    public static class IdBean {
        @SerializedName("id")
        private Long id;
        @SerializedName("pageDetailLocationName")
        private String pageDetailLocationName;

        public void setId(Long id) {
            this.id = id;
        }

        public void setPageDetailLocationName(String pageDetailLocationName) {
            this.pageDetailLocationName = pageDetailLocationName;
        }
    }
}
