/*
 * Holds the fields of a share log as a flat object, plus a nested ClientInfoBean for app and
 * device details, each field named for Gson by @SerializedName. Gson can write it as JSON or read
 * such JSON back into it. No method checks or derives a value. Most ids are Strings, gameCommentId
 * is a boxed Integer, and share and shareLogin are ints, which changes what each looks like when
 * unset. It is not a BaseBean subclass.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class ShareLogParam {
    /**
     * Null until set. Under Gson's default settings, a null object field is left out of the JSON
     * entirely rather than written as null.
     */
    @SerializedName("clientInfo")
    private ClientInfoBean clientInfo;
    @SerializedName("fromPageDetailType")
    private String fromPageDetailType;
    @SerializedName("fromPageType")
    private String fromPageType;
    /**
     * A boxed Integer, unlike the int fields. Left null, it is omitted from default Gson output,
     * whereas share stays 0 and is always written. For example, a log with no comment id produces
     * no "gameCommentId" key at all.
     */
    @SerializedName("gameCommentId")
    private Integer gameCommentId;
    /**
     * A String, although other classes here keep gameId as an int, so Gson writes it quoted, for
     * example "12" instead of 12.
     */
    @SerializedName("gameId")
    private String gameId;
    @SerializedName("pageName")
    private String pageName;
    /**
     * A single String, so any structured parameters must already be flattened into text before it
     * is set.
     */
    @SerializedName("pageParam")
    private String pageParam;
    @SerializedName("pageType")
    private String pageType;
    @SerializedName("pageUrl")
    private String pageUrl;
    @SerializedName("sessionId")
    private String sessionId;
    /**
     * A primitive int, so it is always written, as 0 if never set.
     */
    @SerializedName("share")
    private int share;
    /**
     * Same as share: never null, and written as 0 when unset.
     */
    @SerializedName("shareLogin")
    private int shareLogin;
    @SerializedName("shareSession")
    private String shareSession;
    @SerializedName("sharingChannel")
    private String sharingChannel;
    /**
     * A String like gameId, so a numeric id is written quoted.
     */
    @SerializedName("topicId")
    private String topicId;

    public ClientInfoBean getClientInfo() {
        return clientInfo;
    }

    public void setClientInfo(ClientInfoBean clientInfo) {
        this.clientInfo = clientInfo;
    }

    public String getFromPageDetailType() {
        return fromPageDetailType;
    }

    public void setFromPageDetailType(String fromPageDetailType) {
        this.fromPageDetailType = fromPageDetailType;
    }

    public String getFromPageType() {
        return fromPageType;
    }

    public void setFromPageType(String fromPageType) {
        this.fromPageType = fromPageType;
    }

    public Integer getGameCommentId() {
        return gameCommentId;
    }

    public void setGameCommentId(Integer gameCommentId) {
        this.gameCommentId = gameCommentId;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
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

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public int getShareLogin() {
        return shareLogin;
    }

    public void setShareLogin(int shareLogin) {
        this.shareLogin = shareLogin;
    }

    public String getShareSession() {
        return shareSession;
    }

    public void setShareSession(String shareSession) {
        this.shareSession = shareSession;
    }

    public String getSharingChannel() {
        return sharingChannel;
    }

    public void setSharingChannel(String sharingChannel) {
        this.sharingChannel = sharingChannel;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    /**
     * Nested under "clientInfo", so Gson writes it as a child JSON object, not as flat keys on the
     * parent.
     */
    public static class ClientInfoBean {
        @SerializedName("appChannel")
        private String appChannel;
        @SerializedName("appVersion")
        private String appVersion;
        /**
         * Width and height are ints, so if never set they go out as 0 rather than being omitted.
         */
        @SerializedName("deviceHeight")
        private int deviceHeight;
        /**
         * A String, so a null deviceId is omitted from default Gson output, unlike the int
         * dimensions.
         */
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
}
