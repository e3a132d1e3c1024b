/*
 * Describes the app configuration response as a tree of plain holders that Gson fills from JSON.
 * The outer bean exposes one data object, and DataBean carries flags, tip texts and nested groups
 * for event and advert places, a video member activity, a home icon tag and account deletion
 * texts. Each field takes the JSON key named in its @SerializedName, so a key left out of the
 * response leaves the field at null, or 0 for an int. No method validates or computes anything;
 * each one only reads or writes one field, so callers must null-check each level before going
 * further down the tree.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Any fields BaseBean declares are read from the same top-level JSON object as data.
 */
public class ConfigAppBean extends BaseBean {

    /**
     * Null when the response has no "data" key or sends JSON null there, so getData() can return
     * null and callers must check it first.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the top-level configuration values; int switches such as isInviteOpen are read as JSON
     * numbers, so a JSON true or false under one of those keys would not fit an int field and Gson
     * would fail the whole parse.
     */
    public static class DataBean {
        /**
         * Read as an int; a missing key leaves 0, which cannot be told apart from a response that
         * really sends 0.
         */
        @SerializedName("aggrementVer")
        private int aggrementVer;
        /**
         * An int switch rather than a boolean; a config without this key reads the same as one
         * that sends 0.
         */
        @SerializedName("isInviteOpen")
        private int isInviteOpen;
        /**
         * Kept exactly as sent: null when the key is absent, and an empty string stays empty
         * rather than becoming null.
         */
        @SerializedName("pointInviteTip")
        private String pointInviteTip;
        @SerializedName("getAvatarLayerQQ")
        private String getAvatarLayerQQ;
        /**
         * Both teen tip lists have getters only; Gson writes the fields directly by reflection, so
         * no setter is needed for parsing, and a missing key gives null, not an empty list.
         */
        @SerializedName("teenUnopenedTip")
        private List<String> teenUnopenedTip;
        @SerializedName("teenOpenedTip")
        private List<String> teenOpenedTip;
        /**
         * The annotation binds the JSON key "videoMemberActivity" to this field, so the field and
         * its accessors can be renamed without changing parsing, while the key string must match
         * the server.
         */
        @SerializedName("videoMemberActivity")
        private VideoMemberActiviryBean videoMemberActiviry;
        /**
         * Groups the per-place entry configs; null if absent, so every nested getter call needs a
         * null check on this object first.
         */
        @SerializedName("eventAdvLocations")
        private EventAdvLocationsBean eventAdvLocations;
        /**
         * Kept as a String, so a numeric JSON value is held as its text; getter only, filled by
         * Gson.
         */
        @SerializedName("ver")
        private String ver;
        /**
         * Getter only, like ver and delAccountConfig below; null when its key is absent.
         */
        @SerializedName("homeIconTag")
        private HomeIconTagBean homeIconTag;
        @SerializedName("delAccountConfig")
        private DelAccountConfig delAccountConfig;

        public int getAggrementVer() {
            return aggrementVer;
        }

        public void setAggrementVer(int aggrementVer) {
            this.aggrementVer = aggrementVer;
        }

        public EventAdvLocationsBean getEventAdvLocations() {
            return eventAdvLocations;
        }

        public void setEventAdvLocations(EventAdvLocationsBean eventAdvLocations) {
            this.eventAdvLocations = eventAdvLocations;
        }

        public String getGetAvatarLayerQQ() {
            return getAvatarLayerQQ;
        }

        public void setGetAvatarLayerQQ(String getAvatarLayerQQ) {
            this.getAvatarLayerQQ = getAvatarLayerQQ;
        }

        public int getIsInviteOpen() {
            return isInviteOpen;
        }

        public void setIsInviteOpen(int isInviteOpen) {
            this.isInviteOpen = isInviteOpen;
        }

        public String getPointInviteTip() {
            return pointInviteTip;
        }

        public void setPointInviteTip(String pointInviteTip) {
            this.pointInviteTip = pointInviteTip;
        }

        /**
         * Returns the parsed list itself, so changes a caller makes to it show through every later
         * call on this bean.
         */
        public List<String> getTeenUnopenedTip() {
            return teenUnopenedTip;
        }

        public List<String> getTeenOpenedTip() {
            return teenOpenedTip;
        }

        /**
         * Returns null when the response lacks "videoMemberActivity", so callers should check it
         * before calling getWelfareItems().
         */
        public VideoMemberActiviryBean getVideoMemberActiviry() {
            return videoMemberActiviry;
        }

        public void setVideoMemberActiviry(VideoMemberActiviryBean videoMemberActiviry) {
            this.videoMemberActiviry = videoMemberActiviry;
        }

        public String getVer() {
            return ver;
        }

        public HomeIconTagBean getHomeIconTag() {
            return homeIconTag;
        }

        public DelAccountConfig getDelAccountConfig() {
            return delAccountConfig;
        }

        /**
         * Each named slot here is its own nested object with title, url, isShow, bgImg, helpUrl
         * and needLogin keys; most slots share GreetConfigBean, while fancyRankConfig and
         * singleFancyRankConfig use their own classes that read the same six keys.
         */
        public static class EventAdvLocationsBean {
            /**
             * Parsed into GreetConfigBean; its six keys are read, and any other keys in that JSON
             * object are ignored by Gson.
             */
            @SerializedName("characterRankConfig")
            private GreetConfigBean characterRankConfig;
            @SerializedName("payRankConfig")
            private GreetConfigBean payRankConfig;
            /**
             * Typed FancyRankConfigBean, so unlike the GreetConfigBean slots its bgImg, helpUrl
             * and needLogin can also be set in code.
             */
            @SerializedName("fancyRankConfig")
            private FancyRankConfigBean fancyRankConfig;
            @SerializedName("singleFancyRankConfig")
            private SingleFancyRankConfigBean singleFancyRankConfig;

            public SingleFancyRankConfigBean getSingleFancyRankConfig() {
                return singleFancyRankConfig;
            }

            public void setSingleFancyRankConfig(SingleFancyRankConfigBean singleFancyRankConfig) {
                this.singleFancyRankConfig = singleFancyRankConfig;
            }

            public FancyRankConfigBean getFancyRankConfig() {
                return fancyRankConfig;
            }

            public void setFancyRankConfig(FancyRankConfigBean fancyRankConfig) {
                this.fancyRankConfig = fancyRankConfig;
            }

            public GreetConfigBean getCharacterRankConfig() {
                return characterRankConfig;
            }

            public void setCharacterRankConfig(GreetConfigBean characterRankConfig) {
                this.characterRankConfig = characterRankConfig;
            }

            public GreetConfigBean getPayRankConfig() {
                return payRankConfig;
            }

            public void setPayRankConfig(GreetConfigBean payRankConfig) {
                this.payRankConfig = payRankConfig;
            }

            /**
             * Declared after the accessors above, which changes nothing for Gson since it binds by
             * annotation name, not field order. This is the group-level isShow, separate from the
             * isShow inside each slot object; a missing key reads as 0.
             */
            @SerializedName("isShow")
            private int isShow;
            /**
             * Parsed as GreetConfigBean, so getEventConfig() exposes getters for all six keys but
             * setters only for title and url.
             */
            @SerializedName("eventConfig")
            private GreetConfigBean eventConfig;
            /**
             * This slot and the ones below all share GreetConfigBean, so the same getters serve
             * each place; each is null on its own when its key is missing, independent of the
             * others.
             */
            @SerializedName("publishBtnAdvConfig")
            private GreetConfigBean publishBtnAdvConfig;
            @SerializedName("greetConfig")
            private GreetConfigBean greetConfig;
            @SerializedName("rechargeAdvConfig")
            private GreetConfigBean rechargeAdvConfig;
            @SerializedName("missionAdvConfig")
            private GreetConfigBean missionAdvConfig;
            @SerializedName("boardGiftCardAdvConfig")
            private GreetConfigBean boardGiftCardAdvConfig;
            @SerializedName("boardAttachmentAdvConfig")
            private GreetConfigBean boardAttachmentAdvConfig;
            @SerializedName("boardIdolAdvConfig")
            private GreetConfigBean boardIdolAdvConfig;
            @SerializedName("boardBadgeAdvConfig")
            private GreetConfigBean boardBadgeAdvConfig;
            @SerializedName("rankRightAdvConfig")
            private GreetConfigBean rankRightAdvConfig;
            @SerializedName("giftBoxNoticeConfig")
            private GreetConfigBean giftBoxNoticeConfig;

            public GreetConfigBean getRankRightAdvConfig() {
                return rankRightAdvConfig;
            }

            public void setRankRightAdvConfig(GreetConfigBean rankRightAdvConfig) {
                this.rankRightAdvConfig = rankRightAdvConfig;
            }

            public GreetConfigBean getBoardGiftCardAdvConfig() {
                return boardGiftCardAdvConfig;
            }

            public void setBoardGiftCardAdvConfig(GreetConfigBean boardGiftCardAdvConfig) {
                this.boardGiftCardAdvConfig = boardGiftCardAdvConfig;
            }

            public GreetConfigBean getBoardAttachmentAdvConfig() {
                return boardAttachmentAdvConfig;
            }

            public void setBoardAttachmentAdvConfig(GreetConfigBean boardAttachmentAdvConfig) {
                this.boardAttachmentAdvConfig = boardAttachmentAdvConfig;
            }

            public GreetConfigBean getBoardIdolAdvConfig() {
                return boardIdolAdvConfig;
            }

            public void setBoardIdolAdvConfig(GreetConfigBean boardIdolAdvConfig) {
                this.boardIdolAdvConfig = boardIdolAdvConfig;
            }

            public GreetConfigBean getBoardBadgeAdvConfig() {
                return boardBadgeAdvConfig;
            }

            public void setBoardBadgeAdvConfig(GreetConfigBean boardBadgeAdvConfig) {
                this.boardBadgeAdvConfig = boardBadgeAdvConfig;
            }

            public GreetConfigBean getMissionAdvConfig() {
                return missionAdvConfig;
            }

            public void setMissionAdvConfig(GreetConfigBean missionAdvConfig) {
                this.missionAdvConfig = missionAdvConfig;
            }

            public GreetConfigBean getRechargeAdvConfig() {
                return rechargeAdvConfig;
            }

            public void setRechargeAdvConfig(GreetConfigBean rechargeAdvConfig) {
                this.rechargeAdvConfig = rechargeAdvConfig;
            }

            public GreetConfigBean getGreetConfig() {
                return greetConfig;
            }

            public void setGreetConfig(GreetConfigBean greetConfig) {
                this.greetConfig = greetConfig;
            }

            /**
             * Returns the group-level value only; each slot's own getIsShow() must be read
             * separately, as neither value is derived from the other.
             */
            public int getIsShow() {
                return isShow;
            }

            public void setIsShow(int isShow) {
                this.isShow = isShow;
            }

            public GreetConfigBean getEventConfig() {
                return eventConfig;
            }

            public void setEventConfig(GreetConfigBean eventConfig) {
                this.eventConfig = eventConfig;
            }

            public GreetConfigBean getPublishBtnAdvConfig() {
                return publishBtnAdvConfig;
            }

            public void setPublishBtnAdvConfig(GreetConfigBean publishBtnAdvConfig) {
                this.publishBtnAdvConfig = publishBtnAdvConfig;
            }

            public GreetConfigBean getGiftBoxNoticeConfig() {
                return giftBoxNoticeConfig;
            }

            public void setGiftBoxNoticeConfig(GreetConfigBean giftBoxNoticeConfig) {
                this.giftBoxNoticeConfig = giftBoxNoticeConfig;
            }

            /**
             * Shared by most slots of EventAdvLocationsBean; the ints isShow and needLogin default
             * to 0 when their key is absent, and the Strings to null. Only title and url have
             * setters, so an instance built by hand can set just those two, and the rest come only
             * from parsing.
             */
            public static class GreetConfigBean {

                @SerializedName("title")
                private String title;
                @SerializedName("url")
                private String url;
                @SerializedName("isShow")
                private int isShow;
                @SerializedName("bgImg")
                private String bgImg;
                @SerializedName("helpUrl")
                private String helpUrl;
                /**
                 * A missing key leaves 0, so an absent key and an explicit 0 look the same to
                 * callers of getNeedLogin().
                 */
                @SerializedName("needLogin")
                private int needLogin;

                public int getNeedLogin() {
                    return needLogin;
                }

                public String getHelpUrl() {
                    return helpUrl;
                }

                public String getBgImg() {
                    return bgImg;
                }

                public int getIsShow() {
                    return isShow;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * Reads the same six keys as GreetConfigBean, but only title has a setter, so an
             * instance made in code keeps url, bgImg and helpUrl at null and both ints at 0.
             */
            public static class EventConfigBean {
                @SerializedName("title")
                private String title;
                @SerializedName("isShow")
                private int isShow;
                @SerializedName("url")
                private String url;
                @SerializedName("bgImg")
                private String bgImg;
                @SerializedName("helpUrl")
                private String helpUrl;
                @SerializedName("needLogin")
                private int needLogin;

                public String getBgImg() {
                    return bgImg;
                }

                public int getIsShow() {
                    return isShow;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getUrl() {
                    return url;
                }

                public String getHelpUrl() {
                    return helpUrl;
                }

                public int getNeedLogin() {
                    return needLogin;
                }
            }

            /**
             * Backs fancyRankConfig; every field but isShow has a setter, so code may build or
             * adjust one by hand, yet isShow stays 0 unless Gson fills it.
             */
            public static class FancyRankConfigBean {
                @SerializedName("title")
                private String title;
                @SerializedName("isShow")
                private int isShow;
                @SerializedName("url")
                private String url;
                @SerializedName("bgImg")
                private String bgImg;
                @SerializedName("helpUrl")
                private String helpUrl;
                @SerializedName("needLogin")
                private int needLogin;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getIsShow() {
                    return isShow;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getBgImg() {
                    return bgImg;
                }

                public void setBgImg(String bgImg) {
                    this.bgImg = bgImg;
                }

                public String getHelpUrl() {
                    return helpUrl;
                }

                public void setHelpUrl(String helpUrl) {
                    this.helpUrl = helpUrl;
                }

                public int getNeedLogin() {
                    return needLogin;
                }

                public void setNeedLogin(int needLogin) {
                    this.needLogin = needLogin;
                }
            }

            /**
             * Backs singleFancyRankConfig with the same keys and setters as FancyRankConfigBean;
             * the two are separate types, so a value of one cannot be assigned to the other's
             * slot.
             */
            public static class SingleFancyRankConfigBean {
                @SerializedName("title")
                private String title;
                @SerializedName("isShow")
                private int isShow;
                @SerializedName("url")
                private String url;
                @SerializedName("bgImg")
                private String bgImg;
                @SerializedName("helpUrl")
                private String helpUrl;
                @SerializedName("needLogin")
                private int needLogin;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getIsShow() {
                    return isShow;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getBgImg() {
                    return bgImg;
                }

                public void setBgImg(String bgImg) {
                    this.bgImg = bgImg;
                }

                public String getHelpUrl() {
                    return helpUrl;
                }

                public void setHelpUrl(String helpUrl) {
                    this.helpUrl = helpUrl;
                }

                public int getNeedLogin() {
                    return needLogin;
                }

                public void setNeedLogin(int needLogin) {
                    this.needLogin = needLogin;
                }
            }

            /**
             * Same keys and setter set as FancyRankConfigBean; the characterRankConfig slot above
             * is typed GreetConfigBean, so parsing fills a GreetConfigBean there, not this class.
             */
            public static class CharacterRankConfigBean {
                @SerializedName("title")
                private String title;
                @SerializedName("isShow")
                private int isShow;
                @SerializedName("url")
                private String url;
                @SerializedName("bgImg")
                private String bgImg;
                @SerializedName("helpUrl")
                private String helpUrl;
                @SerializedName("needLogin")
                private int needLogin;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getIsShow() {
                    return isShow;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getBgImg() {
                    return bgImg;
                }

                public void setBgImg(String bgImg) {
                    this.bgImg = bgImg;
                }

                public String getHelpUrl() {
                    return helpUrl;
                }

                public void setHelpUrl(String helpUrl) {
                    this.helpUrl = helpUrl;
                }

                public int getNeedLogin() {
                    return needLogin;
                }

                public void setNeedLogin(int needLogin) {
                    this.needLogin = needLogin;
                }
            }
        }

        /**
         * Holds one welfareInfo text and a list of welfare items; the fields sit below the
         * accessors, which makes no difference to Gson since binding is by annotation.
         */
        public static class VideoMemberActiviryBean {
            public String getWelfareInfo() {
                return welfareInfo;
            }

            public void setWelfareInfo(String welfareInfo) {
                this.welfareInfo = welfareInfo;
            }

            /**
             * Returns the stored list itself, so edits made through it change this bean.
             */
            public List<WelfareItemsBean> getWelfareItems() {
                return welfareItems;
            }

            public void setWelfareItems(List<WelfareItemsBean> welfareItems) {
                this.welfareItems = welfareItems;
            }

            @SerializedName("welfareInfo")
            private String welfareInfo;
            /**
             * Null when the key is absent and empty when the server sends []; each element is
             * parsed as WelfareItemsBean, with a missing icon, name or url left null.
             */
            @SerializedName("welfareItems")
            private List<WelfareItemsBean> welfareItems;

            /**
             * One entry of three strings; each has a setter, so an item can be built in code as
             * well as parsed.
             */
            public static class WelfareItemsBean {
                @SerializedName("icon")
                private String icon;
                @SerializedName("name")
                private String name;
                @SerializedName("url")
                private String url;

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        /**
         * Holds a url string and two ints read from the keys "h" and "w"; when those keys are
         * absent both read 0 with no error raised.
         */
        public static class HomeIconTagBean {
            @SerializedName("h")
            private int h;
            @SerializedName("url")
            private String url;
            @SerializedName("w")
            private int w;

            public void setH(int h) {
                this.h = h;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setW(int w) {
                this.w = w;
            }

            public int getH() {
                return h;
            }

            public String getUrl() {
                return url;
            }

            public int getW() {
                return w;
            }
        }

        /**
         * Three strings, protocol, hesitation and condition, with getters only; the values come
         * solely from parsing and each is null when its key is missing.
         */
        public static class DelAccountConfig {

            @SerializedName("protocol")
            private String protocol;
            @SerializedName("hesitation")
            private String hesitation;
            @SerializedName("condition")
            private String condition;

            public String getProtocol() {
                return protocol;
            }

            public String getHesitation() {
                return hesitation;
            }

            public String getCondition() {
                return condition;
            }
        }
    }
}
