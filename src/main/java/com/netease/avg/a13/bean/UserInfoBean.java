/*
 * Holds one user's profile as parsed from a JSON response, with Gson filling each field from the
 * key named in its SerializedName annotation. The outer class carries a single data object;
 * DataBean holds the profile values, two lists and a nested per-type share status entry. Nothing
 * here validates or derives values: getters return what Gson or a setter last stored. A key
 * missing from the JSON leaves the field at its Java default, which is 0 for numbers and null for
 * strings and lists.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Extends BaseBean and adds only the data field, so a parsed response exposes the profile through
 * getData.
 */
public class UserInfoBean extends BaseBean {

    /**
     * Null when the response has no data key or the key holds JSON null, so callers must check
     * getData before reading the profile.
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
     * Static nested class, so it can be created on its own without an enclosing UserInfoBean
     * instance.
     */
    public static class DataBean {

        /**
         * Read as a JSON number; a missing key leaves 0, which cannot be told apart from a real 0
         * because the field is a primitive int.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("userName")
        private String userName;
        @SerializedName("mobile")
        private String mobile;
        /**
         * Kept as a long, so values beyond the int range, such as 3000000000, are read without
         * overflow; an absent key gives 0.
         */
        @SerializedName("birthday")
        private long birthday;
        /**
         * The numeric gender code is kept exactly as received; no mapping to labels happens in
         * this class.
         */
        @SerializedName("gender")
        private int gender;
        /**
         * Stored as int rather than boolean, so the JSON value must be a number; Gson rejects true
         * or false for an int field with a syntax error.
         */
        @SerializedName("vip")
        private int vip;
        @SerializedName("hasTitle")
        private int hasTitle;
        /**
         * Stored separately from hasTitle and never checked against it here, so a title string may
         * be present while hasTitle is 0.
         */
        @SerializedName("userTitle")
        private String userTitle;
        @SerializedName("lv")
        private int lv;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("authorIntroduction")
        private String authorIntroduction;
        @SerializedName("followerCount")
        private int followerCount;
        @SerializedName("followingCount")
        private int followingCount;
        @SerializedName("starSand")
        private int starSand;
        @SerializedName("coin")
        private int coin;
        /**
         * A long like birthday; the class does no unit conversion, so callers get the number
         * exactly as the server sent it.
         */
        @SerializedName("expireTime")
        private long expireTime;
        @SerializedName("topicCount")
        private int topicCount;
        @SerializedName("likeCount")
        private int likeCount;
        /**
         * An int flag paired with canModifyNameTips; both come straight from the response and this
         * class never checks one against the other.
         */
        @SerializedName("canModifyName")
        private int canModifyName;
        @SerializedName("canModifyNameTips")
        private String canModifyNameTips;
        @SerializedName("verificationInfo")
        private String verificationInfo;
        @SerializedName("focusTopicThemeCount")
        private int focusTopicThemeCount;
        /**
         * The three credit counters come from separate keys; none is computed from the others
         * here.
         */
        @SerializedName("creditTotal")
        private int creditTotal;
        @SerializedName("creditLastMonth")
        private int creditLastMonth;
        @SerializedName("nearExpireCredit")
        private int nearExpireCredit;
        /**
         * The four avatarAttachment fields describe one attachment but are flat keys, so each may
         * be missing on its own.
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
         * Three separate keys rather than a list; each is null when its key is absent.
         */
        @SerializedName("position1")
        private String position1;
        @SerializedName("position2")
        private String position2;
        @SerializedName("position3")
        private String position3;
        @SerializedName("isSuperManager")
        private int isSuperManager;
        /**
         * Gson reads the element type BadgeItemBean from this field's generic type; the list is
         * null when the key is absent and empty when the JSON array is [].
         */
        @SerializedName("badges")
        private List<BadgeItemBean> badges;
        /**
         * Holds one TodayCreditShareStatusListBean per element of the JSON array, in array order.
         */
        @SerializedName("todayCreditShareStatusList")
        private List<TodayCreditShareStatusListBean> todayCreditShareStatusList;

        /**
         * Each getter returns its field directly; for the two lists this is the stored instance,
         * so changes made through it show in this bean.
         */
        public int getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getMobile() {
            return mobile;
        }

        public long getBirthday() {
            return birthday;
        }

        public int getGender() {
            return gender;
        }

        public int getVip() {
            return vip;
        }

        public int getHasTitle() {
            return hasTitle;
        }

        public String getUserTitle() {
            return userTitle;
        }

        public int getLv() {
            return lv;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAuthorIntroduction() {
            return authorIntroduction;
        }

        public int getFollowerCount() {
            return followerCount;
        }

        public int getFollowingCount() {
            return followingCount;
        }

        public int getStarSand() {
            return starSand;
        }

        public int getCoin() {
            return coin;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public int getTopicCount() {
            return topicCount;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public int getCanModifyName() {
            return canModifyName;
        }

        public String getCanModifyNameTips() {
            return canModifyNameTips;
        }

        public String getVerificationInfo() {
            return verificationInfo;
        }

        public int getFocusTopicThemeCount() {
            return focusTopicThemeCount;
        }

        public int getCreditTotal() {
            return creditTotal;
        }

        public int getCreditLastMonth() {
            return creditLastMonth;
        }

        public int getNearExpireCredit() {
            return nearExpireCredit;
        }

        public int getAvatarAttachmentId() {
            return avatarAttachmentId;
        }

        public String getAvatarAttachmentUrl() {
            return avatarAttachmentUrl;
        }

        public String getAvatarAttachmentName() {
            return avatarAttachmentName;
        }

        public String getAvatarAttachmentSource() {
            return avatarAttachmentSource;
        }

        public String getPosition1() {
            return position1;
        }

        public String getPosition2() {
            return position2;
        }

        public String getPosition3() {
            return position3;
        }

        public int getIsSuperManager() {
            return isSuperManager;
        }

        public List<BadgeItemBean> getBadges() {
            return badges;
        }

        public List<TodayCreditShareStatusListBean> getTodayCreditShareStatusList() {
            return todayCreditShareStatusList;
        }

        /**
         * Setters assign without checks; setBadges and setTodayCreditShareStatusList keep the
         * caller's list reference rather than copying it.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public void setHasTitle(int hasTitle) {
            this.hasTitle = hasTitle;
        }

        public void setUserTitle(String userTitle) {
            this.userTitle = userTitle;
        }

        public void setLv(int lv) {
            this.lv = lv;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setAuthorIntroduction(String authorIntroduction) {
            this.authorIntroduction = authorIntroduction;
        }

        public void setFollowerCount(int followerCount) {
            this.followerCount = followerCount;
        }

        public void setFollowingCount(int followingCount) {
            this.followingCount = followingCount;
        }

        public void setStarSand(int starSand) {
            this.starSand = starSand;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public void setTopicCount(int topicCount) {
            this.topicCount = topicCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public void setCanModifyName(int canModifyName) {
            this.canModifyName = canModifyName;
        }

        public void setCanModifyNameTips(String canModifyNameTips) {
            this.canModifyNameTips = canModifyNameTips;
        }

        public void setVerificationInfo(String verificationInfo) {
            this.verificationInfo = verificationInfo;
        }

        public void setFocusTopicThemeCount(int focusTopicThemeCount) {
            this.focusTopicThemeCount = focusTopicThemeCount;
        }

        public void setCreditTotal(int creditTotal) {
            this.creditTotal = creditTotal;
        }

        public void setCreditLastMonth(int creditLastMonth) {
            this.creditLastMonth = creditLastMonth;
        }

        public void setNearExpireCredit(int nearExpireCredit) {
            this.nearExpireCredit = nearExpireCredit;
        }

        public void setAvatarAttachmentId(int avatarAttachmentId) {
            this.avatarAttachmentId = avatarAttachmentId;
        }

        public void setAvatarAttachmentUrl(String avatarAttachmentUrl) {
            this.avatarAttachmentUrl = avatarAttachmentUrl;
        }

        public void setAvatarAttachmentName(String avatarAttachmentName) {
            this.avatarAttachmentName = avatarAttachmentName;
        }

        public void setAvatarAttachmentSource(String avatarAttachmentSource) {
            this.avatarAttachmentSource = avatarAttachmentSource;
        }

        public void setPosition1(String position1) {
            this.position1 = position1;
        }

        public void setPosition2(String position2) {
            this.position2 = position2;
        }

        public void setPosition3(String position3) {
            this.position3 = position3;
        }

        public void setIsSuperManager(int isSuperManager) {
            this.isSuperManager = isSuperManager;
        }

        public void setBadges(List<BadgeItemBean> badges) {
            this.badges = badges;
        }

        public void setTodayCreditShareStatusList(List<TodayCreditShareStatusListBean> todayCreditShareStatusList) {
            this.todayCreditShareStatusList = todayCreditShareStatusList;
        }

        /**
         * One entry of todayCreditShareStatusList, pairing a numeric type with its typeName string
         * and a shared int.
         */
        public static class TodayCreditShareStatusListBean {
            /**
             * An int, not a boolean, so a JSON true or false here fails to parse; an absent key
             * gives 0.
             */
            @SerializedName("shared")
            private int shared;
            @SerializedName("type")
            private int type;
            @SerializedName("typeName")
            private String typeName;

            /**
             * Plain accessors over the three fields, with no defaults beyond Java's own.
             */
            public int getShared() {
                return shared;
            }

            public int getType() {
                return type;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setShared(int shared) {
                this.shared = shared;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }
        }
    }
}
