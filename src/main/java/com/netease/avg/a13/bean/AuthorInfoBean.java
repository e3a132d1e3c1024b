/*
 * Gson target for a response whose "data" object describes one profile with description, counts,
 * logo, level values, a member list and a game list. Parsing builds the root, then DataBean, then
 * one MemberListBean and one GameListBean per array element; the classes hold no logic and share
 * no state. Getters return the stored references directly, so lists handed out are the bean's own.
 * Missing keys leave strings and lists null and numbers 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Inherits BaseBean's fields, which Gson parses from the same JSON object as data.
 */
public class AuthorInfoBean extends BaseBean{

    /**
     * Null when the response has no data key, so check it before reading nested values.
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
     * Static nested so Gson can build it without an outer instance, as are MemberListBean and
     * GameListBean.
     */
    public static class DataBean {

        @SerializedName("description")
        private String description;
        /**
         * followerCount and likeCount are ints; a value past 2,147,483,647 or a non-numeric string
         * fails the whole parse rather than clamping.
         */
        @SerializedName("followerCount")
        private int followerCount;
        /**
         * gameList and memberList are null when their keys are absent and empty for []; nothing
         * here links their sizes to any count field.
         */
        @SerializedName("gameList")
        private List<GameListBean> gameList;
        @SerializedName("id")
        private int id;
        /**
         * An int, not a boolean, so JSON 0 or 1 decodes while true or false fails the parse.
         */
        @SerializedName("isStudioFocus")
        private int isStudioFocus;
        @SerializedName("likeCount")
        private int likeCount;
        @SerializedName("logo")
        private String logo;
        /**
         * lv and studioLv come from different keys and are stored independently; one may be set
         * while the other stays 0.
         */
        @SerializedName("lv")
        private int lv;
        @SerializedName("memberList")
        private List<MemberListBean> memberList;
        private int studioLv;
        private String studioLvImg;
        @SerializedName("studioName")
        private String studioName;

        public String getDescription() {
            return description;
        }

        public int getFollowerCount() {
            return followerCount;
        }

        public List<GameListBean> getGameList() {
            return gameList;
        }

        public int getId() {
            return id;
        }

        public int getIsStudioFocus() {
            return isStudioFocus;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public String getLogo() {
            return logo;
        }

        public int getLv() {
            return lv;
        }

        public List<MemberListBean> getMemberList() {
            return memberList;
        }

        public int getStudioLv() {
            return studioLv;
        }

        public String getStudioLvImg() {
            return studioLvImg;
        }

        public String getStudioName() {
            return studioName;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFollowerCount(int followerCount) {
            this.followerCount = followerCount;
        }

        public void setGameList(List<GameListBean> gameList) {
            this.gameList = gameList;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsStudioFocus(int isStudioFocus) {
            this.isStudioFocus = isStudioFocus;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setLv(int lv) {
            this.lv = lv;
        }

        public void setMemberList(List<MemberListBean> memberList) {
            this.memberList = memberList;
        }

        public void setStudioLvImg(String studioLvImg) {
            this.studioLvImg = studioLvImg;
        }

        public void setStudioName(String studioName) {
            this.studioName = studioName;
        }

        /**
         * One member element. The three position strings are separate fields rather than a list,
         * so a fourth position key in the JSON is dropped.
         */
        public static class MemberListBean {

            /**
             * avatar and avatarAttachmentUrl are independent keys; either may be null while the
             * other is set.
             */
            @SerializedName("avatar")
            private String avatar;
            @SerializedName("avatarAttachmentUrl")
            private String avatarAttachmentUrl;
            @SerializedName("position1")
            private String position1;
            @SerializedName("position2")
            private String position2;
            @SerializedName("position3")
            private String position3;
            /**
             * userId decodes as an int like the other ids; a missing key reads as 0, which cannot
             * be told apart from a real 0.
             */
            @SerializedName("userId")
            private int userId;
            @SerializedName("userName")
            private String userName;
            @SerializedName("userTitle")
            private String userTitle;
            @SerializedName("verificationInfo")
            private String verificationInfo;
            /**
             * vip is an int stored as sent; this class gives its values no meaning.
             */
            @SerializedName("vip")
            private int vip;

            public String getAvatar() {
                return avatar;
            }

            public String getAvatarAttachmentUrl() {
                return avatarAttachmentUrl;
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

            public int getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserTitle() {
                return userTitle;
            }

            public String getVerificationInfo() {
                return verificationInfo;
            }

            public int getVip() {
                return vip;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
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

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setUserTitle(String userTitle) {
                this.userTitle = userTitle;
            }
        }

        /**
         * One game element: counts are ints, tags is a single string rather than a list, and cover
         * and coverGif are separate keys.
         */
        public static class GameListBean {

            @SerializedName("commentCount")
            private int commentCount;
            @SerializedName("cover")
            private String cover;
            @SerializedName("coverGif")
            private String coverGif;
            @SerializedName("currentStatusName")
            private String currentStatusName;
            @SerializedName("discountName")
            private String discountName;
            @SerializedName("gameName")
            private String gameName;
            @SerializedName("id")
            private int id;
            /**
             * isFinish is an int, so JSON 0 or 1 decodes and true or false fails the parse.
             */
            @SerializedName("isFinish")
            private int isFinish;
            @SerializedName("popularity")
            private int popularity;
            /**
             * revisedFavoriteCount and revisedLikeCount are read from their own keys; this class
             * computes nothing from them or from popularity.
             */
            @SerializedName("revisedFavoriteCount")
            private int revisedFavoriteCount;
            @SerializedName("revisedLikeCount")
            private int revisedLikeCount;
            /**
             * Kept as one raw string; any splitting into individual tags is left to the caller.
             */
            @SerializedName("tags")
            private String tags;

            public int getCommentCount() {
                return commentCount;
            }

            public String getCover() {
                return cover;
            }

            public String getCoverGif() {
                return coverGif;
            }

            public String getCurrentStatusName() {
                return currentStatusName;
            }

            public String getDiscountName() {
                return discountName;
            }

            public String getGameName() {
                return gameName;
            }

            public int getId() {
                return id;
            }

            public int getIsFinish() {
                return isFinish;
            }

            public int getPopularity() {
                return popularity;
            }

            public int getRevisedFavoriteCount() {
                return revisedFavoriteCount;
            }

            public int getRevisedLikeCount() {
                return revisedLikeCount;
            }

            public String getTags() {
                return tags;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setCurrentStatusName(String currentStatusName) {
                this.currentStatusName = currentStatusName;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsFinish(int isFinish) {
                this.isFinish = isFinish;
            }

            public void setPopularity(int popularity) {
                this.popularity = popularity;
            }

            public void setRevisedFavoriteCount(int revisedFavoriteCount) {
                this.revisedFavoriteCount = revisedFavoriteCount;
            }

            public void setRevisedLikeCount(int revisedLikeCount) {
                this.revisedLikeCount = revisedLikeCount;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }
        }
    }
}
