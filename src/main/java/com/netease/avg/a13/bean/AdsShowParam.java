/*
 * Gathers page, client and shown-item data for a report: where the user came from, which page is
 * now shown, the client device, and lists of ads, activities and topic collections. It exposes
 * setters only, so its values leave the object solely through reflective serialization under the
 * SerializedName keys. Callers build the nested ClientInfoBean, AdsBean, ActivityBean and
 * TopicCollection objects, fill them, and hand them in through setClientInfo, setAds,
 * setActivities and setTopicCollections before serializing.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdsShowParam {
    @SerializedName("fromPageType")
    private String fromPageType;

    @SerializedName("fromPageName")
    private String fromPageName;

    @SerializedName("fromPageUrl")
    private String fromPageUrl;

    @SerializedName("pageType")
    private String pageType;

    @SerializedName("pageDetailType")
    private String pageDetailType;

    @SerializedName("pageName")
    private String pageName;

    @SerializedName("pageUrl")
    private String pageUrl;

    /**
     * Null until setClientInfo runs. The nested object is held by reference, so edits made to it
     * after setting still reach the serialized output.
     */
    @SerializedName("clientInfo")
    private ClientInfoBean clientInfo;

    /**
     * The three lists are stored as passed in, without copying; null or empty lists are not
     * checked here.
     */
    @SerializedName("ads")
    private List<AdsBean> ads;

    @SerializedName("activities")
    private List<ActivityBean> activities;

    @SerializedName("topicCollections")
    private List<TopicCollection> topicCollections;

    public void setFromPageType(String fromPageType) {
        this.fromPageType = fromPageType;
    }

    public void setFromPageName(String fromPageName) {
        this.fromPageName = fromPageName;
    }

    public void setFromPageUrl(String fromPageUrl) {
        this.fromPageUrl = fromPageUrl;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setPageDetailType(String pageDetailType) {
        this.pageDetailType = pageDetailType;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setClientInfo(ClientInfoBean clientInfo) {
        this.clientInfo = clientInfo;
    }

    public void setAds(List<AdsBean> ads) {
        this.ads = ads;
    }

    public void setActivities(List<ActivityBean> activities) {
        this.activities = activities;
    }

    public void setTopicCollections(List<TopicCollection> topicCollections) {
        this.topicCollections = topicCollections;
    }

    /**
     * Describes the device and app build. Each field is set independently and is left at null or 0
     * when its setter is skipped.
     */
    public static class ClientInfoBean {
        @SerializedName("appVersion")
        private String appVersion;

        @SerializedName("deviceId")
        private String deviceId;

        @SerializedName("appChannel")
        private String appChannel;

        /**
         * Dimensions are ints: unset, they serialize as 0 rather than being omitted, unlike the
         * String fields, which stay null and are dropped under Gson's default settings.
         */
        @SerializedName("deviceHeight")
        private int deviceHeight;

        @SerializedName("deviceWidth")
        private int deviceWidth;

        @SerializedName("osName")
        private String osName;

        @SerializedName("osVersion")
        private String osVersion;

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }

        public void setDeviceHeight(int deviceHeight) {
            this.deviceHeight = deviceHeight;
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
     * Identifies one shown ad by its board name and photo name.
     */
    public static class AdsBean {
        @SerializedName("boardName")
        private String boardName;

        @SerializedName("photoName")
        private String photoName;

        public void setBoardName(String boardName) {
            this.boardName = boardName;
        }

        public void setPhotoName(String photoName) {
            this.photoName = photoName;
        }
    }

    /**
     * Identifies one shown activity by its location name on the page and a photo name.
     */
    public static class ActivityBean {
        @SerializedName("pageDetailLocationName")
        private String pageDetailLocationName;

        @SerializedName("photoName")
        private String photoName;

        public void setPageDetailLocationName(String pageDetailLocationName) {
            this.pageDetailLocationName = pageDetailLocationName;
        }

        public void setPhotoName(String photoName) {
            this.photoName = photoName;
        }
    }

    /**
     * Identifies one shown topic collection. Its id is a long here, while AddTopicParam keeps its
     * topic collection id as an Integer.
     */
    public static class TopicCollection {
        @SerializedName("id")
        private long id;

        @SerializedName("name")
        private String name;

        @SerializedName("pageDetailLocationName")
        private String pageDetailLocationName;

        public void setId(long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPageDetailLocationName(String pageDetailLocationName) {
            this.pageDetailLocationName = pageDetailLocationName;
        }
    }
}
