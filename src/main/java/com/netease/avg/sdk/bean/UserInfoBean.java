/*
 * Holds a user profile response as plain data: Gson maps the JSON object under the key "data" into
 * the nested DataBean, whose fields carry the profile text, the counters and a list of per-type
 * share states, one TodayCreditShareStatusListBean each. Every field is bound to its JSON key
 * through @SerializedName, so a Java field can be renamed without changing the wire format. Gson
 * skips JSON keys it does not know, so editing a key string leaves that field at its default
 * without any error. The getters and setters only read and write fields; nothing validates or
 * converts a value.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson also parses any fields BaseBean declares from the same JSON object; this class adds only
 * the payload under "data".
 */
public class UserInfoBean extends BaseBean {

    /**
     * Null when the response has no "data" key or carries JSON null there, so callers must check
     * getData before reading any profile field.
     */
    @SerializedName("data")
    private DataBean data;

    /**
     * Returns the same instance Gson built, not a copy, so changes made through its setters are
     * seen by every holder of this bean.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Gson fills it by reflection after the implicit no-argument constructor runs, so any absent
     * key leaves its field at the Java default: 0 for the int and long fields, null for the
     * Strings and the list.
     */
    public static class DataBean {

        /**
         * Gson accepts a JSON number that fits an int here; a fraction such as 1.5 or a value
         * beyond 2147483647 makes the whole parse fail.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("userName")
        private String userName;
        @SerializedName("authorIntroduction")
        private String authorIntroduction;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("avatarAttachmentName")
        private String avatarAttachmentName;
        @SerializedName("avatarAttachmentUrl")
        private String avatarAttachmentUrl;
        /**
         * A long, unlike the counters, so a value such as 1500000000000, beyond the int range,
         * parses without overflow; this class fixes no unit for it.
         */
        @SerializedName("birthday")
        private long birthday;
        /**
         * A raw int code; no mapping from number to meaning exists here.
         */
        @SerializedName("gender")
        private int gender;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("verificationInfo")
        private String verificationInfo;
        /**
         * Three separate keys, each read on its own: one missing key leaves only that field null.
         */
        @SerializedName("position1")
        private String position1;
        @SerializedName("position2")
        private String position2;
        @SerializedName("position3")
        private String position3;
        /**
         * The counters below are plain int copies of the response values; nothing here keeps them
         * consistent with each other.
         */
        @SerializedName("likeCount")
        private int likeCount;
        @SerializedName("followingCount")
        private int followingCount;
        @SerializedName("focusTopicThemeCount")
        private int focusTopicThemeCount;
        @SerializedName("followerCount")
        private int followerCount;
        @SerializedName("topicCount")
        private int topicCount;
        @SerializedName("coin")
        private int coin;
        /**
         * An int, not a boolean: a JSON true or false under this key fails to parse, so the
         * response must send a number.
         */
        @SerializedName("canModifyName")
        private int canModifyName;
        @SerializedName("creditTotal")
        private int creditTotal;
        @SerializedName("nearExpireCredit")
        private int nearExpireCredit;
        /**
         * A long like birthday, so values above 2147483647 fit.
         */
        @SerializedName("expireTime")
        private long expireTime;
        @SerializedName("vip")
        private int vip;
        /**
         * Null when the key is absent and an empty list for []; each array element becomes one
         * TodayCreditShareStatusListBean, in array order.
         */
        @SerializedName("todayCreditShareStatusList")
        private List<TodayCreditShareStatusListBean> todayCreditShareStatusList;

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

        public String getAuthorIntroduction() {
            return authorIntroduction;
        }

        public void setAuthorIntroduction(String authorIntroduction) {
            this.authorIntroduction = authorIntroduction;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatarAttachmentName() {
            return avatarAttachmentName;
        }

        public void setAvatarAttachmentName(String avatarAttachmentName) {
            this.avatarAttachmentName = avatarAttachmentName;
        }

        public String getAvatarAttachmentUrl() {
            return avatarAttachmentUrl;
        }

        public void setAvatarAttachmentUrl(String avatarAttachmentUrl) {
            this.avatarAttachmentUrl = avatarAttachmentUrl;
        }


        public long getBirthday() {
            return birthday;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }


        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getVerificationInfo() {
            return verificationInfo;
        }

        public void setVerificationInfo(String verificationInfo) {
            this.verificationInfo = verificationInfo;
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

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getFollowingCount() {
            return followingCount;
        }

        public void setFollowingCount(int followingCount) {
            this.followingCount = followingCount;
        }

        public int getFocusTopicThemeCount() {
            return focusTopicThemeCount;
        }

        public void setFocusTopicThemeCount(int focusTopicThemeCount) {
            this.focusTopicThemeCount = focusTopicThemeCount;
        }

        public int getFollowerCount() {
            return followerCount;
        }

        public void setFollowerCount(int followerCount) {
            this.followerCount = followerCount;
        }

        public int getTopicCount() {
            return topicCount;
        }

        public void setTopicCount(int topicCount) {
            this.topicCount = topicCount;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public int getCanModifyName() {
            return canModifyName;
        }

        public void setCanModifyName(int canModifyName) {
            this.canModifyName = canModifyName;
        }

        public int getCreditTotal() {
            return creditTotal;
        }

        public void setCreditTotal(int creditTotal) {
            this.creditTotal = creditTotal;
        }

        public int getNearExpireCredit() {
            return nearExpireCredit;
        }

        public void setNearExpireCredit(int nearExpireCredit) {
            this.nearExpireCredit = nearExpireCredit;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        /**
         * Returns the list Gson built, so adding or removing entries through it changes this bean.
         */
        public List<TodayCreditShareStatusListBean> getTodayCreditShareStatusList() {
            return todayCreditShareStatusList;
        }

        public void setTodayCreditShareStatusList(List<TodayCreditShareStatusListBean> todayCreditShareStatusList) {
            this.todayCreditShareStatusList = todayCreditShareStatusList;
        }

        /**
         * One entry of the share-status list: a numeric type, its display name and a shared flag
         * stored as an int.
         */
        public static class TodayCreditShareStatusListBean {

            @SerializedName("type")
            private int type;
            @SerializedName("typeName")
            private String typeName;
            /**
             * An int rather than a boolean, so the JSON must carry a number here; an absent key
             * means 0.
             */
            @SerializedName("shared")
            private int shared;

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

            public int getShared() {
                return shared;
            }

            public void setShared(int shared) {
                this.shared = shared;
            }
        }
    }
}
