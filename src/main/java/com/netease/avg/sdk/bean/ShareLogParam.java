/*
 * Describes a share log payload for Gson serialization: top-level fields for the game, share
 * session, page and procedure, plus nested client info, game id, module and page entries. Every
 * field carries a @SerializedName equal to its Java name, so renaming a field in Java keeps the
 * JSON key unchanged. The nested classes expose only setters, since Gson reads private fields by
 * reflection; setters are the only way to fill them from code. Only pageParam and shareSession can
 * be read back through getters.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShareLogParam {
    @SerializedName("gameId")
    private String gameId;
    @SerializedName("shareSession")
    private String shareSession;
    /**
     * share, shareLogin and duration are primitive ints, so they are always written, as 0 when
     * never set, while unset String and list fields are null and Gson leaves them out unless it is
     * set to serialize nulls.
     */
    @SerializedName("share")
    private int share;
    @SerializedName("shareLogin")
    private int shareLogin;
    @SerializedName("sharingChannel")
    private String sharingChannel;
    @SerializedName("fromPageUrl")
    private String fromPageUrl;
    @SerializedName("fromPageName")
    private String fromPageName;
    @SerializedName("fromPageType")
    private String fromPageType;
    @SerializedName("fromPageDetailType")
    private String fromPageDetailType;
    @SerializedName("procedureId")
    private String procedureId;
    @SerializedName("procedureName")
    private String procedureName;
    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("pageUrl")
    private String pageUrl;
    @SerializedName("pageName")
    private String pageName;
    @SerializedName("pageType")
    private String pageType;
    @SerializedName("pageParam")
    private String pageParam;
    @SerializedName("duration")
    private int duration;
    @SerializedName("topicId")
    private String topicId;
    /**
     * Written as a nested JSON object under clientInfo, or left out like other nulls when never
     * set.
     */
    @SerializedName("clientInfo")
    private ClientInfoBean clientInfo;
    /**
     * Holds IdBean entries, whose id is an int and is written as a JSON number, e.g.
     * {"id":327569}; GameIdBean has the same key but writes the id as a string, {"id":"327569"}.
     */
    @SerializedName("gameList")
    private List<IdBean> gameList;
    @SerializedName("moduleList")
    private List<ModuleBean> moduleList;
    @SerializedName("pageList")
    private List<PageBean> pageList;
    /**
     * Device and app details; deviceHeight and deviceWidth are ints, so a missing value is sent as
     * 0 rather than left out.
     */
    public static class ClientInfoBean {
        /**
         * osName : Android osVersion : 9.1.1 appChannel : guanwang_1 appVersion : 6.0.1
         * deviceId : 20001038 deviceHeight : 2340 deviceWidth : 1080
         */

        @SerializedName("osName")
        private String osName;
        @SerializedName("osVersion")
        private String osVersion;
        @SerializedName("appChannel")
        private String appChannel;
        @SerializedName("appVersion")
        private String appVersion;
        @SerializedName("deviceId")
        private String deviceId;
        @SerializedName("deviceHeight")
        private int deviceHeight;
        @SerializedName("deviceWidth")
        private int deviceWidth;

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
     * String-typed counterpart of IdBean; the id value is written as a JSON string.
     */
    public static class GameIdBean {
        /**
         * id : 327569
         */

        @SerializedName("id")
        private String id;

        public void setId(String id) {
            this.id = id;
        }
    }

    public static class IdBean {
        /**
         * id : 327569
         */

        @SerializedName("id")
        private int id;

        public void setId(int id) {
            this.id = id;
        }
    }

    /**
     * One entry for moduleList, carrying an id string and a name; both stay null when not set.
     */
    public static class ModuleBean {
        /**
         * id : 327569
         * name : 啊啊啊啊
         */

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
     * One entry for pageList; type is a String here, so an example like 2 is sent as the string
     * "2", not as a number.
     */
    public static class PageBean {
        /**
         * name : 分享记录查看
         * type : 2
         */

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
     * Returns whatever was last set, or null on a fresh instance.
     */
    public String getPageParam() {
        return pageParam;
    }

    public String getShareSession() {
        return shareSession;
    }

    public void setClientInfo(ClientInfoBean clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFromPageDetailType(String fromPageDetailType) {
        this.fromPageDetailType = fromPageDetailType;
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

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    /**
     * Stores the list reference as given; later changes to that list before serialization are
     * reflected in the JSON.
     */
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

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Plain int with no range check; any value, including negatives, is serialized as is.
     */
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
}
