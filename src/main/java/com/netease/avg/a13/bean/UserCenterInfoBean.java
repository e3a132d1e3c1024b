/*
 * Holds the decoded user-center response for Gson. The top-level object keeps a single data node,
 * and DataBean groups the user profile, a summary of the latest message, a charge ad, promotion
 * ads, box entries, charge options and hot search games. Each nested static class mirrors one JSON
 * object, and @SerializedName fixes the key each field is read from and written to, so Java field
 * names can change without breaking parsing. BoxBean.equals is the only method with logic; the
 * rest are plain accessors. Any key missing from the JSON leaves its field at null, 0 or 0L.
 */
package com.netease.avg.a13.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Extends BaseBean, so any fields BaseBean declares are parsed from the same JSON object as data;
 * this class adds only the data node.
 */
public class UserCenterInfoBean extends BaseBean {

    /**
     * Stays null when the response has no "data" key or has "data": null, so callers must check it
     * before calling getData().getUserInfo() or any other nested getter.
     */
    @SerializedName("data")
    private DataBean data;

    /**
     * Returns the stored reference, not a copy, so changes made through the returned DataBean are
     * seen by every other holder of this bean.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole data node at once; passing null makes later getData() calls return null,
     * just as a missing key would.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class so Gson can build it by reflection without an enclosing
     * UserCenterInfoBean instance; each field below is a separate section of the payload that may
     * be missing.
     */
    public static class DataBean {

        /**
         * Single object, not a list; null when the key is absent, and then none of the profile
         * counters below can be read.
         */
        @SerializedName("userInfo")
        private UserInfoBean userInfo;
        /**
         * Summary of the newest message only, with count holding the number the server reports;
         * null if the key is missing.
         */
        @SerializedName("messageCenter")
        private MessageCenterBean messageCenter;
        /**
         * Same element type as each promotionAd entry, so one parsed shape covers both the single
         * charge advert and the list of promotion adverts.
         */
        @SerializedName("chargeAd")
        private BannerBean.DataBean chargeAd;
        /**
         * Null when the key is absent and empty when the JSON holds []; callers need to handle
         * both cases before iterating.
         */
        @SerializedName("promotionAd")
        private List<BannerBean.DataBean> promotionAd;
        /**
         * Keeps the order of the JSON array; list lookups such as contains, indexOf and remove go
         * through BoxBean.equals, so they can match boxes by name instead of by identity.
         */
        @SerializedName("box")
        private List<BoxBean> box;
        /**
         * Each entry is one purchasable option, kept as delivered; nothing here sorts the list or
         * picks an entry, and isDefault on each entry is only carried through.
         */
        @SerializedName("chargeConfig")
        private List<ChargeConfigBean> chargeConfig;
        /**
         * Each entry carries only an id and a display name; null and empty follow the same rules
         * as the other lists.
         */
        @SerializedName("hotSearchGames")
        private List<HotGameBean> hotSearchGames;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public MessageCenterBean getMessageCenter() {
            return messageCenter;
        }

        public void setMessageCenter(MessageCenterBean messageCenter) {
            this.messageCenter = messageCenter;
        }

        public BannerBean.DataBean getChargeAd() {
            return chargeAd;
        }

        public void setChargeAd(BannerBean.DataBean chargeAd) {
            this.chargeAd = chargeAd;
        }

        /**
         * Hands back the parsed list itself, so adding or removing entries through it changes this
         * bean's contents.
         */
        public List<BannerBean.DataBean> getPromotionAd() {
            return promotionAd;
        }

        public void setPromotionAd(List<BannerBean.DataBean> promotionAd) {
            this.promotionAd = promotionAd;
        }

        /**
         * Returns the same list the field holds; null is possible and is not replaced by an empty
         * list.
         */
        public List<BoxBean> getBox() {
            return box;
        }

        public void setBox(List<BoxBean> box) {
            this.box = box;
        }

        public List<ChargeConfigBean> getChargeConfig() {
            return chargeConfig;
        }

        public void setChargeConfig(List<ChargeConfigBean> chargeConfig) {
            this.chargeConfig = chargeConfig;
        }

        public List<HotGameBean> getHotSearchGames() {
            return hotSearchGames;
        }

        public void setHotSearchGames(List<HotGameBean> hotSearchGames) {
            this.hotSearchGames = hotSearchGames;
        }

        /**
         * Profile fields are flat primitives and strings; flags such as vip, hasTitle,
         * isSuperManager and canModifyName are stored as ints, so callers compare them against
         * numbers rather than booleans.
         */
        public static class UserInfoBean {

            /**
             * int, so a missing key reads as 0, which cannot be told apart from a real id of 0.
             */
            @SerializedName("id")
            private int id;
            @SerializedName("userName")
            private String userName;
            @SerializedName("avatar")
            private String avatar;
            /**
             * Parsed as an int alongside the string fields for the same attachment; a missing key
             * gives 0 here, while the url, name and source strings give null.
             */
            @SerializedName("avatarAttachmentId")
            private int avatarAttachmentId;
            @SerializedName("avatarAttachmentUrl")
            private String avatarAttachmentUrl;
            @SerializedName("avatarAttachmentName")
            private String avatarAttachmentName;
            @SerializedName("avatarAttachmentSource")
            private String avatarAttachmentSource;
            /**
             * Stored as a number rather than a boolean, so any meaning beyond zero versus non-zero
             * is left to the code that reads it.
             */
            @SerializedName("vip")
            private int vip;
            /**
             * long, so values past the int limit of 2,147,483,647 parse without overflow; a
             * missing key gives 0L.
             */
            @SerializedName("birthday")
            private long birthday;
            @SerializedName("authorIntroduction")
            private String authorIntroduction;
            @SerializedName("mobile")
            private String mobile;
            @SerializedName("gender")
            private int gender;
            @SerializedName("topicCount")
            private int topicCount;
            @SerializedName("followingCount")
            private int followingCount;
            @SerializedName("favoriteCount")
            private int favoriteCount;
            @SerializedName("followerCount")
            private int followerCount;
            @SerializedName("likeCount")
            private int likeCount;
            /**
             * Plain int read straight from the JSON; no bounds are checked here, so negative or
             * very large values pass through unchanged.
             */
            @SerializedName("lv")
            private int lv;
            @SerializedName("userTitle")
            private String userTitle;
            /**
             * Stored separately from userTitle, so the title string and this number can disagree;
             * nothing in this class keeps them in step.
             */
            @SerializedName("hasTitle")
            private int hasTitle;
            @SerializedName("isSuperManager")
            private int isSuperManager;
            @SerializedName("position1")
            private String position1;
            @SerializedName("position2")
            private String position2;
            @SerializedName("position3")
            private String position3;
            /**
             * long like birthday, and 0L when the key is missing.
             */
            @SerializedName("expireTime")
            private long expireTime;
            /**
             * A counter separate from starSand and the credit fields; each is read from its own
             * key and none is derived from another.
             */
            @SerializedName("coin")
            private int coin;
            /**
             * creditLastMonth and creditTotal are independent server numbers; nothing here checks
             * that the monthly value stays at or below the total.
             */
            @SerializedName("creditLastMonth")
            private int creditLastMonth;
            @SerializedName("creditTotal")
            private int creditTotal;
            @SerializedName("verificationInfo")
            private String verificationInfo;
            @SerializedName("starSand")
            private int starSand;
            @SerializedName("nearExpireCredit")
            private int nearExpireCredit;
            /**
             * Numeric permission flag paired with canModifyNameTips; the tip string is read on its
             * own and may be null even when this value is non-zero.
             */
            @SerializedName("canModifyName")
            private int canModifyName;
            @SerializedName("canModifyNameTips")
            private String canModifyNameTips;
            @SerializedName("focusTopicThemeCount")
            private int focusTopicThemeCount;
            /**
             * Null when absent; each element holds a shared flag, a type code and its display
             * name.
             */
            @SerializedName("todayCreditShareStatusList")
            private List<TodayCreditShareStatusListBean> todayCreditShareStatusList;
            /**
             * Gson parses each array entry into a BadgeItemBean; whether the list is null or empty
             * follows the JSON.
             */
            @SerializedName("badges")
            private List<BadgeItemBean> badges;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getAvatarAttachmentId() {
                return avatarAttachmentId;
            }

            public void setAvatarAttachmentId(int avatarAttachmentId) {
                this.avatarAttachmentId = avatarAttachmentId;
            }

            public String getAvatarAttachmentUrl() {
                return avatarAttachmentUrl;
            }

            public void setAvatarAttachmentUrl(String avatarAttachmentUrl) {
                this.avatarAttachmentUrl = avatarAttachmentUrl;
            }

            public String getAvatarAttachmentName() {
                return avatarAttachmentName;
            }

            public void setAvatarAttachmentName(String avatarAttachmentName) {
                this.avatarAttachmentName = avatarAttachmentName;
            }

            public String getAvatarAttachmentSource() {
                return avatarAttachmentSource;
            }

            public void setAvatarAttachmentSource(String avatarAttachmentSource) {
                this.avatarAttachmentSource = avatarAttachmentSource;
            }

            public int getVip() {
                return vip;
            }

            public void setVip(int vip) {
                this.vip = vip;
            }

            public long getBirthday() {
                return birthday;
            }

            public void setBirthday(long birthday) {
                this.birthday = birthday;
            }

            public String getAuthorIntroduction() {
                return authorIntroduction;
            }

            public void setAuthorIntroduction(String authorIntroduction) {
                this.authorIntroduction = authorIntroduction;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public int getTopicCount() {
                return topicCount;
            }

            public void setTopicCount(int topicCount) {
                this.topicCount = topicCount;
            }

            public int getFollowingCount() {
                return followingCount;
            }

            public void setFollowingCount(int followingCount) {
                this.followingCount = followingCount;
            }

            public int getFavoriteCount() {
                return favoriteCount;
            }

            public void setFavoriteCount(int favoriteCount) {
                this.favoriteCount = favoriteCount;
            }

            public int getFollowerCount() {
                return followerCount;
            }

            public void setFollowerCount(int followerCount) {
                this.followerCount = followerCount;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public int getLv() {
                return lv;
            }

            public void setLv(int lv) {
                this.lv = lv;
            }

            public String getUserTitle() {
                return userTitle;
            }

            public void setUserTitle(String userTitle) {
                this.userTitle = userTitle;
            }

            public int getHasTitle() {
                return hasTitle;
            }

            public void setHasTitle(int hasTitle) {
                this.hasTitle = hasTitle;
            }

            public int getIsSuperManager() {
                return isSuperManager;
            }

            public void setIsSuperManager(int isSuperManager) {
                this.isSuperManager = isSuperManager;
            }

            public String getPosition1() {
                return position1;
            }

            public void setPosition1(String position1) {
                this.position1 = position1;
            }

            public String getPosition2() {
                return position2;
            }

            public void setPosition2(String position2) {
                this.position2 = position2;
            }

            public String getPosition3() {
                return position3;
            }

            public void setPosition3(String position3) {
                this.position3 = position3;
            }

            public long getExpireTime() {
                return expireTime;
            }

            public void setExpireTime(long expireTime) {
                this.expireTime = expireTime;
            }

            public int getCoin() {
                return coin;
            }

            public void setCoin(int coin) {
                this.coin = coin;
            }

            public int getCreditLastMonth() {
                return creditLastMonth;
            }

            public void setCreditLastMonth(int creditLastMonth) {
                this.creditLastMonth = creditLastMonth;
            }

            public int getCreditTotal() {
                return creditTotal;
            }

            public void setCreditTotal(int creditTotal) {
                this.creditTotal = creditTotal;
            }

            public String getVerificationInfo() {
                return verificationInfo;
            }

            public void setVerificationInfo(String verificationInfo) {
                this.verificationInfo = verificationInfo;
            }

            public int getStarSand() {
                return starSand;
            }

            public void setStarSand(int starSand) {
                this.starSand = starSand;
            }

            public int getNearExpireCredit() {
                return nearExpireCredit;
            }

            public void setNearExpireCredit(int nearExpireCredit) {
                this.nearExpireCredit = nearExpireCredit;
            }

            public int getCanModifyName() {
                return canModifyName;
            }

            public void setCanModifyName(int canModifyName) {
                this.canModifyName = canModifyName;
            }

            public String getCanModifyNameTips() {
                return canModifyNameTips;
            }

            public void setCanModifyNameTips(String canModifyNameTips) {
                this.canModifyNameTips = canModifyNameTips;
            }

            public int getFocusTopicThemeCount() {
                return focusTopicThemeCount;
            }

            public void setFocusTopicThemeCount(int focusTopicThemeCount) {
                this.focusTopicThemeCount = focusTopicThemeCount;
            }

            /**
             * Returns the list itself; callers scanning it for a type must handle null first.
             */
            public List<TodayCreditShareStatusListBean> getTodayCreditShareStatusList() {
                return todayCreditShareStatusList;
            }

            public void setTodayCreditShareStatusList(List<TodayCreditShareStatusListBean> todayCreditShareStatusList) {
                this.todayCreditShareStatusList = todayCreditShareStatusList;
            }

            public List<BadgeItemBean> getBadges() {
                return badges;
            }

            /**
             * Stores the given reference, so later edits to the caller's list also show up here.
             */
            public void setBadges(List<BadgeItemBean> badges) {
                this.badges = badges;
            }

            /**
             * One row per element of the JSON array; rows with the same type are kept as separate
             * entries, because nothing here merges them.
             */
            public static class TodayCreditShareStatusListBean {

                /**
                 * Numeric flag read as-is; a missing key yields 0.
                 */
                @SerializedName("shared")
                private int shared;
                @SerializedName("type")
                private int type;
                @SerializedName("typeName")
                private String typeName;

                public int getShared() {
                    return shared;
                }

                public void setShared(int shared) {
                    this.shared = shared;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getTypeName() {
                    return typeName;
                }

                public void setTypeName(String typeName) {
                    this.typeName = typeName;
                }
            }

        }

        /**
         * Holds only the latest message's fields plus a count; older messages are not part of this
         * shape.
         */
        public static class MessageCenterBean {

            @SerializedName("sourceAvatar")
            private String sourceAvatar;
            @SerializedName("latestTitle")
            private String latestTitle;
            @SerializedName("latestContent")
            private String latestContent;
            @SerializedName("latestUrlName")
            private String latestUrlName;
            @SerializedName("latestUrl")
            private String latestUrl;
            /**
             * long, so large numeric values parse without int overflow; 0L when missing.
             */
            @SerializedName("latestPublishTime")
            private long latestPublishTime;
            @SerializedName("sourceMessageType")
            private int sourceMessageType;
            @SerializedName("sourceName")
            private String sourceName;
            @SerializedName("sourceId")
            private int sourceId;
            /**
             * Parsed directly as an int; a missing key gives 0, the same as an explicit zero.
             */
            @SerializedName("count")
            private int count;

            public String getSourceAvatar() {
                return sourceAvatar;
            }

            public void setSourceAvatar(String sourceAvatar) {
                this.sourceAvatar = sourceAvatar;
            }

            public String getLatestTitle() {
                return latestTitle;
            }

            public void setLatestTitle(String latestTitle) {
                this.latestTitle = latestTitle;
            }

            public String getLatestContent() {
                return latestContent;
            }

            public void setLatestContent(String latestContent) {
                this.latestContent = latestContent;
            }

            public String getLatestUrlName() {
                return latestUrlName;
            }

            public void setLatestUrlName(String latestUrlName) {
                this.latestUrlName = latestUrlName;
            }

            public String getLatestUrl() {
                return latestUrl;
            }

            public void setLatestUrl(String latestUrl) {
                this.latestUrl = latestUrl;
            }

            public long getLatestPublishTime() {
                return latestPublishTime;
            }

            public void setLatestPublishTime(long latestPublishTime) {
                this.latestPublishTime = latestPublishTime;
            }

            public int getSourceMessageType() {
                return sourceMessageType;
            }

            public void setSourceMessageType(int sourceMessageType) {
                this.sourceMessageType = sourceMessageType;
            }

            public String getSourceName() {
                return sourceName;
            }

            public void setSourceName(String sourceName) {
                this.sourceName = sourceName;
            }

            public int getSourceId() {
                return sourceId;
            }

            public void setSourceId(int sourceId) {
                this.sourceId = sourceId;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }

        /**
         * One entry in the box list; the fields are carried for display and navigation, and
         * equality is redefined by name below.
         */
        public static class BoxBean {

            @SerializedName("name")
            private String name;
            @SerializedName("icon")
            private String icon;
            /**
             * pageType and urlType are separate integer codes read from their own keys; this class
             * does not interpret either one.
             */
            @SerializedName("pageType")
            private int pageType;
            @SerializedName("url")
            private String url;
            /**
             * Numeric flag, 0 when the key is missing.
             */
            @SerializedName("needLogin")
            private int needLogin;
            @SerializedName("showDot")
            private int showDot;
            @SerializedName("urlType")
            private int urlType;
            /**
             * A string here; ChargeConfigBean also has a badge string, but the two are unrelated
             * fields of different objects.
             */
            @SerializedName("badge")
            private String badge;

            public String getBadge() {
                return badge;
            }

            public void setBadge(String badge) {
                this.badge = badge;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public int getPageType() {
                return pageType;
            }

            public void setPageType(int pageType) {
                this.pageType = pageType;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getNeedLogin() {
                return needLogin;
            }

            public void setNeedLogin(int needLogin) {
                this.needLogin = needLogin;
            }

            public int getShowDot() {
                return showDot;
            }

            public void setShowDot(int showDot) {
                this.showDot = showDot;
            }

            public int getUrlType() {
                return urlType;
            }

            public void setUrlType(int urlType) {
                this.urlType = urlType;
            }

            // Boxes are compared by name when the other box has one
            @Override
            public boolean equals(Object o) {
                // Only a BoxBean argument can take the name path; any other type, and null, goes
                // straight to the identity check below.
                if (o instanceof BoxBean) {
                    BoxBean bean = (BoxBean) o;
                    // TextUtils.isEmpty treats both null and "" as empty, so an argument box with
                    // no name never matches by name.
                    if (!TextUtils.isEmpty(bean.name)) {
                        // Calling equals on the argument's non-null name stops a null name on this
                        // box from throwing: "Shop".equals(null) is false. Two boxes named "Shop"
                        // with different urls count as equal.
                        return bean.name.equals(this.name);
                    }
                }
                // Falls back to Object identity, so two distinct boxes with no name and identical
                // fields are not equal.
                return super.equals(o);
            }
        }

        /**
         * One purchasable charge option as sent by the server; prices, coin amounts and tips are
         * stored without any cross-checks.
         */
        public static class ChargeConfigBean {

            @SerializedName("badge")
            private String badge;
            @SerializedName("currency")
            private String currency;
            @SerializedName("givingFreeCoinTip")
            private String givingFreeCoinTip;
            @SerializedName("icon")
            private String icon;
            /**
             * float, so a price such as 0.1 is stored only approximately; any rounding for display
             * or arithmetic is left to the caller.
             */
            @SerializedName("price")
            private float price;
            /**
             * int flag, 0 when the key is missing.
             */
            @SerializedName("canBuyMultiple")
            private int canBuyMultiple;
            @SerializedName("freeCoin")
            private int freeCoin;
            @SerializedName("typMore")
            private int typMore;
            /**
             * Kept as a string, although the other ids in this file are ints, so numeric-looking
             * values keep any leading zeros.
             */
            @SerializedName("goodsId")
            private String goodsId;
            /**
             * int read from its own key; nothing here compares it against another value.
             */
            @SerializedName("version")
            private int version;
            @SerializedName("payCoin")
            private int payCoin;
            @SerializedName("firstChargeGivingFreeCoin")
            private int firstChargeGivingFreeCoin;
            /**
             * Marks the default entry with a number; nothing stops several entries, or none, from
             * holding a non-zero value.
             */
            @SerializedName("isDefault")
            private int isDefault;
            @SerializedName("firstChargeGivingTip")
            private String firstChargeGivingTip;
            @SerializedName("goodsName")
            private String goodsName;

            public String getBadge() {
                return badge;
            }

            public void setBadge(String badge) {
                this.badge = badge;
            }

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public String getGivingFreeCoinTip() {
                return givingFreeCoinTip;
            }

            public void setGivingFreeCoinTip(String givingFreeCoinTip) {
                this.givingFreeCoinTip = givingFreeCoinTip;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public float getPrice() {
                return price;
            }

            public void setPrice(float price) {
                this.price = price;
            }

            public int getCanBuyMultiple() {
                return canBuyMultiple;
            }

            public void setCanBuyMultiple(int canBuyMultiple) {
                this.canBuyMultiple = canBuyMultiple;
            }

            public int getFreeCoin() {
                return freeCoin;
            }

            public void setFreeCoin(int freeCoin) {
                this.freeCoin = freeCoin;
            }

            public int getTypMore() {
                return typMore;
            }

            public void setTypMore(int typMore) {
                this.typMore = typMore;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public int getVersion() {
                return version;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            public int getPayCoin() {
                return payCoin;
            }

            public void setPayCoin(int payCoin) {
                this.payCoin = payCoin;
            }

            public int getFirstChargeGivingFreeCoin() {
                return firstChargeGivingFreeCoin;
            }

            public void setFirstChargeGivingFreeCoin(int firstChargeGivingFreeCoin) {
                this.firstChargeGivingFreeCoin = firstChargeGivingFreeCoin;
            }

            public int getIsDefault() {
                return isDefault;
            }

            public void setIsDefault(int isDefault) {
                this.isDefault = isDefault;
            }

            public String getFirstChargeGivingTip() {
                return firstChargeGivingTip;
            }

            public void setFirstChargeGivingTip(String firstChargeGivingTip) {
                this.firstChargeGivingTip = firstChargeGivingTip;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }
        }

        /**
         * Smallest section: one id and one name per game; id reads 0 and gameName null when their
         * keys are missing.
         */
        public static class HotGameBean {

            @SerializedName("id")
            private int id;
            @SerializedName("gameName")
            private String gameName;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getGameName() {
                return gameName;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }
        }
    }
}
