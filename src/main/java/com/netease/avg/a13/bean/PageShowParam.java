/*
 * Builds the body of a page-view report. It records the current page, the page it was reached
 * from, the time spent, and lists of the modules, games, community entries and pages shown. It
 * also carries client device details and session, procedure and source labels. Callers fill it
 * through setters, and a few fields are also public. Gson turns it into JSON using the
 * @SerializedName keys, and apart from getPageParam nothing here reads the values back. Nested
 * classes describe the list elements and the client block.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Unlike the response beans in this package it has no base class. It has setters but only one
 * getter, so it is filled in code rather than read.
 */
public class PageShowParam {

    @SerializedName("pageType")
    private String                pageType;

    @SerializedName("pageName")
    private String                pageName;

    @SerializedName("pageUrl")
    private String                pageUrl;

    @SerializedName("fromPageType")
    private String                fromPageType;

    @SerializedName("fromPageName")
    private String                fromPageName;

    @SerializedName("fromPageUrl")
    private String                fromPageUrl;

    @SerializedName("duration")
    private int                   duration;

    @SerializedName("moduleList")
    private List<ModuleBean>      moduleList;

    @SerializedName("gameList")
    private List<IdBean>        gameList;

    @SerializedName("communityList")
    private List<CommunityListBean> communityList;

    @SerializedName("pageList")
    private List<PageBean>          pageList;

    @SerializedName("clientInfo")
    private ClientInfoBean        clientInfo;

    /**
     * Public as well as settable, so a write may bypass setFromAdName; both paths store to the
     * same field.
     */
    @SerializedName("fromAdName")
    public String                fromAdName;//来自广告名称

    @SerializedName("fromActivityName")
    public String                fromActivityName; //来自活动

    @SerializedName("procedureId")
    private String                procedureId;      //流程ID

    @SerializedName("procedureName")
    private String                procedureName;

    @SerializedName("sessionId")
    public String                sessionId;     //进入该页面的session id

    @SerializedName("fromPageDetailLocationName")
    public String                fromPageDetailLocationName;  //来自页面的位置

    @SerializedName("pageDetailType")
    public String                pageDetailType;

    @SerializedName("pageParam")
    private String pageParam;

    /**
     * The only getter here; every other private field has only a setter.
     */
    public String getPageParam() {
        return pageParam;
    }

    public void setClientInfo(ClientInfoBean clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setCommunityList(List<CommunityListBean> communityList) {
        this.communityList = communityList;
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

    public void setFromPageName(String fromPageName) {
        this.fromPageName = fromPageName;
    }

    public void setFromPageType(String fromPageType) {
        this.fromPageType = fromPageType;
    }

    public void setFromPageUrl(String fromPageUrl) {
        this.fromPageUrl = fromPageUrl;
    }

    public void setGameList(List<IdBean> gameList) {
        this.gameList = gameList;
    }

    public void setModuleList(List<ModuleBean> moduleList) {
        this.moduleList = moduleList;
    }

    public void setPageDetailType(String pageDetailType) {
        this.pageDetailType = pageDetailType;
    }

    public void setPageList(List<PageBean> pageList) {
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

    public void setProcedureId(String procedureId) {
        this.procedureId = procedureId;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Written under "clientInfo". deviceWidth and deviceHeight are ints and are sent as 0 if never
     * set.
     */
    public static class ClientInfoBean {
        @SerializedName("deviceId")
        private String deviceId;

        @SerializedName("appChannel")
        private String appChannel;

        @SerializedName("appVersion")
        private String appVersion;

        @SerializedName("osVersion")
        private String osVersion;

        @SerializedName("osName")
        private String osName;

        @SerializedName("deviceWidth")
        private int deviceWidth;

        @SerializedName("deviceHeight")
        private int deviceHeight;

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

    /**
     * One element of communityList. topicThemeIds is a single string, so several ids must be
     * joined into it by the caller.
     */
    public static class CommunityListBean {
        @SerializedName("url")
        private String url;

        @SerializedName("name")
        private String name;

        @SerializedName("topicId")
        private int topicId;

        @SerializedName("topicThemeIds")
        private String topicThemeIds;

        @SerializedName("type")
        private String type;

        @SerializedName("detailType")
        private String detailType;

        public void setDetailType(String detailType) {
            this.detailType = detailType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        public void setTopicThemeIds(String topicThemeIds) {
            this.topicThemeIds = topicThemeIds;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Has the same url, name, type and detailType keys as CommunityListBean, without the topic
     * fields.
     */
    public static class PageBean {
        @SerializedName("url")
        private String url;

        @SerializedName("name")
        private String name;

        @SerializedName("type")
        private String type;

        @SerializedName("detailType")
        private String detailType;

        public void setDetailType(String detailType) {
            this.detailType = detailType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Its id is a String and is therefore written as a JSON string.
     */
    public static class GameIdBean {

        @SerializedName("id")
        private String id;

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * The module id is a String and is written as a JSON string.
     */
    public static class ModuleBean {
        @SerializedName("name")
        private String name;

        @SerializedName("id")
        private String id;

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One element of gameList. Its id is a long, written as a JSON number, and each element
     * carries its own pageDetailLocationName next to the top-level fromPageDetailLocationName.
     */
    public static class IdBean {
        @SerializedName("id")
        private long id;

        @SerializedName("pageDetailLocationName")
        private String pageDetailLocationName;

        public void setId(long id) {
            this.id = id;
        }

        public void setPageDetailLocationName(String pageDetailLocationName) {
            this.pageDetailLocationName = pageDetailLocationName;
        }
    }
}
