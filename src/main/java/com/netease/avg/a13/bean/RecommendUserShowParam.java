/*
 * Request body that callers fill through setters and Gson turns into JSON. It holds page and
 * source-page strings, a duration, client device details, and lists of ids, modules and pages.
 * Most members have setters only, and pageLocation, pageParam and a module's viewTime are the only
 * values the class lets code read back. Gson leaves out fields that are still null unless the Gson
 * instance is set to serialize nulls. Unset strings and lists therefore drop from the output,
 * while the int and long fields are always written, as 0 when never set.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendUserShowParam {
    @SerializedName("clientInfo")
    private ClientInfoBean clientInfo;
    @SerializedName("duration")
    private int duration;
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
    private List<IdBean> gameList;
    @SerializedName("moduleList")
    private List<ModuleBean> moduleList;
    @SerializedName("pageDetailType")
    private String pageDetailType;
    @SerializedName("pageList")
    private List<PageBean> pageList;
    @SerializedName("pageLocation")
    private String pageLocation;
    @SerializedName("pageName")
    private String pageName;
    @SerializedName("pageParam")
    private String pageParam;
    @SerializedName("pageType")
    private String pageType;
    @SerializedName("pageUrl")
    private String pageUrl;
    @SerializedName("procedureId")
    private String procedureId;
    @SerializedName("procedureName")
    private String procedureName;
    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("users")
    private List<IdBean> users;

    public void setClientInfo(ClientInfoBean clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setDuration(int duration) {
        this.duration = duration;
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

    public void setGameList(List<IdBean> gameList) {
        // Stores the caller's list reference, so items added to that list before serialization
        // still appear in the output.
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

    public void setPageLocation(String pageLocation) {
        this.pageLocation = pageLocation;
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

    public void setUsers(List<IdBean> users) {
        this.users = users;
    }

    /**
     * Device and app details nested under "clientInfo". Width and height are ints and are written
     * as 0 when unset.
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

    /**
     * One entry of pageList, written as an object with "name", "type" and "url". Its null members
     * are left out in the same way as the outer fields.
     */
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

    public static class GameIdBean {
        @SerializedName("id")
        private String id;

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Holds an int id, so it is written as a JSON number. The "id" key is always present and is 0
     * when setId was never called.
     */
    public static class IdBean {
        @SerializedName("id")
        private int id;

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * A module entry. viewTime is a long, so values above 2147483647 fit without overflow.
     */
    public static class ModuleBean {
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("viewTime")
        private long viewTime;

        public long getViewTime() {
            return viewTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setViewTime(long viewTime) {
            this.viewTime = viewTime;
        }

    }


    /**
     * Returns the value last set, or null if setPageLocation was never called.
     */
    public String getPageLocation() {
        return pageLocation;
    }

    /**
     * Returns the value last set, or null if setPageParam was never called.
     */
    public String getPageParam() {
        return pageParam;
    }
}
