/*
 * Holds the data of one page-view record as a Gson-mapped object. Each field carries a
 * @SerializedName key, so the JSON keys stay fixed even if a field is renamed in Java. A caller
 * creates the object, fills it through setters, and builds the nested client info, community,
 * module, page and id entries the same way before attaching them. getPageParam is the only getter,
 * so the other values are read back only through reflection such as Gson's. Unset reference fields
 * stay null and unset int fields stay 0.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageShowParam {

    /**
     * Nested ClientInfoBean, set as a whole through setClientInfo. If it is left null, Gson's
     * default settings drop null fields, so the whole client block is missing from the JSON.
     */
    @SerializedName("clientInfo")
    private ClientInfoBean clientInfo;
    @SerializedName("communityList")
    private List<CommunityListBean> communityList;
    /**
     * duration is a primitive int, so it is always written, and it is written as 0 when
     * setDuration was never called. It cannot be left out of the output.
     */
    @SerializedName("duration")
    private int duration;
    @SerializedName("fromPageName")
    private String fromPageName;
    @SerializedName("fromPageType")
    private String fromPageType;
    @SerializedName("fromPageUrl")
    private String fromPageUrl;
    /**
     * Entries are IdBean, whose id and engineType are both ints, unlike ModuleBean, where id is a
     * String.
     */
    @SerializedName("gameList")
    private List<IdBean> gameList;//（包含游戏id及其引擎类型）
    @SerializedName("moduleList")
    private List<ModuleBean> moduleList;//（包含内容模块的id和name）
    @SerializedName("pageList")
    private List<PageBean> pageList;
    @SerializedName("pageName")
    private String pageName;
    /**
     * pageParam is a plain String, not a nested object, so it carries whatever text the caller
     * sets.
     */
    @SerializedName("pageParam")
    private String pageParam;
    @SerializedName("pageType")
    private String pageType;
    @SerializedName("pageUrl")
    private String pageUrl;
    @SerializedName("procedureId")
    private String procedureId;
    @SerializedName("procedureName")
    private String procedureName;//（记录页面所属漏斗名称）

    /**
     * This is the one getter in the class, so callers can read the page parameter back after
     * setting it.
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

    /**
     * Device and app details for the record. deviceHeight and deviceWidth are ints and default to
     * 0 when unset, while the string fields default to null. This type is distinct from
     * ReportFrameBean.ListBean.ClientInfoBean, which has different fields.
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

    public static class ModuleBean {
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One community entry. topicId is an int, while topicThemeIds is a single String rather than a
     * list.
     */
    public static class CommunityListBean {
        @SerializedName("detailType")
        private String detailType;
        @SerializedName("name")
        private String name;
        @SerializedName("topicId")
        private int topicId;
        @SerializedName("topicThemeIds")
        private String topicThemeIds;
        @SerializedName("type")
        private String type;
        @SerializedName("url")
        private String url;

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

    public static class PageBean {
        @SerializedName("name")
        private String name;
        @SerializedName("type")
        private String type;
        @SerializedName("url")
        private String url;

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
     * Holds a single String id under the JSON key id.
     */
    public static class GameIdBean {
        @SerializedName("id")
        private String id;

        public void setId(String id) {
            this.id = id;
        }
    }


    /**
     * Game entry stored in gameList. It pairs an int id with an int engineType; both are written
     * as numbers, and each is 0 when not set.
     */
    public static class IdBean {
        @SerializedName("engineType")
        private int engineType;
        @SerializedName("id")
        private int id;

        public void setEngineType(int engineType) {
            this.engineType = engineType;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
