package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class ShareLogParam {
    @SerializedName("clientInfo")
    private ClientInfoBean clientInfo;
    @SerializedName("fromPageDetailType")
    private String fromPageDetailType;
    @SerializedName("fromPageType")
    private String fromPageType;
    @SerializedName("gameCommentId")
    private Integer gameCommentId;
    @SerializedName("gameId")
    private String gameId;
    @SerializedName("pageName")
    private String pageName;
    @SerializedName("pageParam")
    private String pageParam;
    @SerializedName("pageType")
    private String pageType;
    @SerializedName("pageUrl")
    private String pageUrl;
    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("share")
    private int share;
    @SerializedName("shareLogin")
    private int shareLogin;
    @SerializedName("shareSession")
    private String shareSession;
    @SerializedName("sharingChannel")
    private String sharingChannel;
    @SerializedName("topicId")
    private String topicId;

    public void setClientInfo(ClientInfoBean clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setFromPageDetailType(String fromPageDetailType) {
        this.fromPageDetailType = fromPageDetailType;
    }

    public void setFromPageType(String fromPageType) {
        this.fromPageType = fromPageType;
    }

    public void setGameCommentId(Integer gameCommentId) {
        this.gameCommentId = gameCommentId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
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

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public void setShareLogin(int shareLogin) {
        this.shareLogin = shareLogin;
    }

    public void setShareSession(String shareSession) {
        this.shareSession = shareSession;
    }

    public void setSharingChannel(String sharingChannel) {
        this.sharingChannel = sharingChannel;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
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
}
