/*
 * Extends BaseBean with one "data" object made of int counters, a list of AvatarAttachmentsBean
 * and a nested UserInfoBean. Gson fills the tree by reflection: missing objects and lists become
 * null, missing ints become 0, and unknown keys are skipped. AvatarAttachmentsBean and
 * UserInfoBean.CardsBean declare no fields, so instances built from them hold no data.
 * followerCount is the only long counter, and every other counter is an int.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PersonInfoBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("avatarAttachments")
        private List<AvatarAttachmentsBean> avatarAttachments;
        /**
         * The counters from badgeCount through topicCount are plain ints that default to 0, so a
         * missing count and a real zero read the same.
         */
        @SerializedName("badgeCount")
        private int badgeCount;
        @SerializedName("cardSize")
        private int cardSize;
        @SerializedName("focusTopicThemeCount")
        private int focusTopicThemeCount;
        @SerializedName("gameCommentSize")
        private int gameCommentSize;
        @SerializedName("gameRoleCardSize")
        private int gameRoleCardSize;
        @SerializedName("participateGameCount")
        private int participateGameCount;
        @SerializedName("topicCollectionCount")
        private int topicCollectionCount;
        @SerializedName("topicCount")
        private int topicCount;
        /**
         * Null if the response omits it, even when the counters above are present, so
         * getUserInfo() needs a null check before its fields are read.
         */
        @SerializedName("userInfo")
        private UserInfoBean userInfo;

        public List<AvatarAttachmentsBean> getAvatarAttachments() {
            return avatarAttachments;
        }

        public void setAvatarAttachments(List<AvatarAttachmentsBean> avatarAttachments) {
            this.avatarAttachments = avatarAttachments;
        }

        public int getBadgeCount() {
            return badgeCount;
        }

        public void setBadgeCount(int badgeCount) {
            this.badgeCount = badgeCount;
        }

        public int getCardSize() {
            return cardSize;
        }

        public void setCardSize(int cardSize) {
            this.cardSize = cardSize;
        }

        public int getFocusTopicThemeCount() {
            return focusTopicThemeCount;
        }

        public void setFocusTopicThemeCount(int focusTopicThemeCount) {
            this.focusTopicThemeCount = focusTopicThemeCount;
        }

        public int getGameCommentSize() {
            return gameCommentSize;
        }

        public void setGameCommentSize(int gameCommentSize) {
            this.gameCommentSize = gameCommentSize;
        }

        public int getGameRoleCardSize() {
            return gameRoleCardSize;
        }

        public void setGameRoleCardSize(int gameRoleCardSize) {
            this.gameRoleCardSize = gameRoleCardSize;
        }

        public int getParticipateGameCount() {
            return participateGameCount;
        }

        public void setParticipateGameCount(int participateGameCount) {
            this.participateGameCount = participateGameCount;
        }

        public int getTopicCollectionCount() {
            return topicCollectionCount;
        }

        public void setTopicCollectionCount(int topicCollectionCount) {
            this.topicCollectionCount = topicCollectionCount;
        }

        public int getTopicCount() {
            return topicCount;
        }

        public void setTopicCount(int topicCount) {
            this.topicCount = topicCount;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * Declares no fields, so Gson creates one instance per JSON element and discards all of
         * that element's keys.
         */
        public static class AvatarAttachmentsBean {
        }

        /**
         * The status-like fields isDelete, isFocus, gender and vip are ints. JSON numbers parse
         * into them, but JSON booleans under those keys make Gson throw.
         */
        public static class UserInfoBean {
            @SerializedName("authorIntroduction")
            private String authorIntroduction;
            /**
             * avatar and avatarAttachmentUrl are distinct String keys, and avatarAttachmentId is a
             * third, separate int key. Nothing here keeps the three consistent.
             */
            @SerializedName("avatar")
            private String avatar;
            @SerializedName("avatarAttachmentId")
            private int avatarAttachmentId;
            @SerializedName("avatarAttachmentUrl")
            private String avatarAttachmentUrl;
            /**
             * Declared long, so a count such as 3000000000 parses here. followingCount is an int
             * and would fail the parse on the same value.
             */
            @SerializedName("followerCount")
            private long followerCount;
            @SerializedName("followingCount")
            private int followingCount;
            @SerializedName("gender")
            private int gender;
            @SerializedName("id")
            private int id;
            @SerializedName("isDelete")
            private int isDelete;
            @SerializedName("isFocus")
            private int isFocus;
            /**
             * Stored exactly as the server sends it; Gson applies no format check to a String
             * field.
             */
            @SerializedName("loginIpLocation")
            private String loginIpLocation;
            /**
             * An int that defaults to 0 when the key is missing.
             */
            @SerializedName("lv")
            private int lv;
            @SerializedName("userName")
            private String userName;
            @SerializedName("userTitle")
            private String userTitle;
            @SerializedName("vip")
            private int vip;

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

            public long getFollowerCount() {
                return followerCount;
            }

            public void setFollowerCount(long followerCount) {
                this.followerCount = followerCount;
            }

            public int getFollowingCount() {
                return followingCount;
            }

            public void setFollowingCount(int followingCount) {
                this.followingCount = followingCount;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIsDelete() {
                return isDelete;
            }

            public void setIsDelete(int isDelete) {
                this.isDelete = isDelete;
            }

            public int getIsFocus() {
                return isFocus;
            }

            public void setIsFocus(int isFocus) {
                this.isFocus = isFocus;
            }

            public String getLoginIpLocation() {
                return loginIpLocation;
            }

            public void setLoginIpLocation(String loginIpLocation) {
                this.loginIpLocation = loginIpLocation;
            }

            public int getLv() {
                return lv;
            }

            public void setLv(int lv) {
                this.lv = lv;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserTitle() {
                return userTitle;
            }

            public void setUserTitle(String userTitle) {
                this.userTitle = userTitle;
            }

            public int getVip() {
                return vip;
            }

            public void setVip(int vip) {
                this.vip = vip;
            }

            /**
             * Declares no fields, so any JSON object mapped into it yields an empty instance.
             */
            public static class CardsBean {
            }
        }
    }
}
