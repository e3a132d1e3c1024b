/*
 * Holds the Gson-mapped form of a response whose "data" object describes one topic post: text and
 * media strings, counters, int and boolean flags, author details, attached card equipment, themes
 * and a collection. Gson fills the outer data field and, through it, the nested DataBean along
 * with its AuthorBean and its list of CardEquipmentsBean items. The classes share no state and
 * need no call order; every getter returns whatever the last deserialization or setter stored.
 * Keys missing from the JSON leave int, long and boolean fields at 0 or false and object or list
 * fields at null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicDetailBean extends BaseBean {

    /**
     * Null when the response has no "data" key, so callers of getData() must check for null before
     * reading any topic field.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int rather than a boolean, so Gson expects a JSON number for this key; a JSON true or
         * false would make parsing into this int fail.
         */
        @SerializedName("aiDesOpen")
        private int aiDesOpen;
        @SerializedName("aiDesc")
        private String aiDesc;
        /**
         * audioInfo, imageInfo and videoInfo stay raw strings; any structure inside them is not
         * parsed by this bean, so consumers have to decode them themselves.
         */
        @SerializedName("audioInfo")
        private String audioInfo;
        @SerializedName("content")
        private String content;
        @SerializedName("copyFileDir")
        private String copyFileDir;
        /**
         * A long, so values above 2,147,483,647 (the int limit) still parse; a 13-digit value such
         * as 1,000,000,000,000 would not fit in an int.
         */
        @SerializedName("createTime")
        private long createTime;
        /**
         * A JSON boolean here, unlike isDelete further down, which is mapped as an int; the two
         * are separate keys and nothing here ties one to the other.
         */
        @SerializedName("fileDelete")
        private boolean fileDelete;
        @SerializedName("id")
        private int id;
        @SerializedName("imageInfo")
        private String imageInfo;
        /**
         * Stored as an int, like isDelete and isAuthorFocus, so Gson needs a number for it, not
         * true or false.
         */
        @SerializedName("isEssential")
        private int isEssential;
        @SerializedName("likeCount")
        private int likeCount;
        @SerializedName("originalVideoPath ")
        private String originalVideoPath;
        /**
         * Three separate string fields rather than a list; each maps to its own key and is null on
         * its own when that key is absent.
         */
        @SerializedName("position1")
        private String position1;
        @SerializedName("position2")
        private String position2;
        @SerializedName("position3")
        private String position3;
        @SerializedName("reviewStatus")
        private int reviewStatus;
        @SerializedName("title")
        private String title;
        @SerializedName("topOrder")
        private int topOrder;
        @SerializedName("type")
        private int type;
        @SerializedName("videoCover")
        private String videoCover;
        @SerializedName("videoCoverStartDuration ")
        private long videoCoverStartDuration;
        @SerializedName("videoInfo")
        private String videoInfo;
        @SerializedName("viewCount")
        private int viewCount;
        @SerializedName("wordCount")
        private int wordCount;
        /**
         * Null when the "author" key is missing; nothing in this class keeps the flat
         * authorAvatar, authorId and authorName fields below in step with this object, since each
         * is filled only from its own key.
         */
        @SerializedName("author")
        private AuthorBean author;
        @SerializedName("authorAvatar")
        private String authorAvatar;
        /**
         * This field has a getter but no setter, so only deserialization sets it.
         */
        @SerializedName("authorAvatarAttachmentUrl")
        private String authorAvatarAttachmentUrl;
        @SerializedName("authorId")
        private int authorId;
        @SerializedName("authorName")
        private String authorName;
        @SerializedName("canModify")
        private boolean canModify;
        @SerializedName("commentCount")
        private int commentCount;
        @SerializedName("favoriteCount")
        private int favoriteCount;
        @SerializedName("isDelete")
        private int isDelete;
        @SerializedName("isFavorite")
        private boolean isFavorite;
        @SerializedName("isLike")
        private boolean isLike;

        /**
         * A String, unlike the int id above, so a draft id may hold any text and is null when the
         * key is absent.
         */
        @SerializedName("draftId")
        private String draftId;
        @SerializedName("draftType")
        private int draftType;
        @SerializedName("clickCount")
        private int clickCount;
        /**
         * Gson reads the declared element type CardEquipmentsBean from this field to build each
         * element; the field is null when the key is absent and an empty list when the JSON array
         * is empty.
         */
        @SerializedName("cardEquipments")
        private List<CardEquipmentsBean> cardEquipments;
        /**
         * The elements reuse ThemeTopicBean.DataBean, so each JSON item must match that class's
         * field names for its values to be filled.
         */
        @SerializedName("themes")
        private List<ThemeTopicBean.DataBean> themes;
        @SerializedName("collection")
        private TopicCollectionBean.DataBean collection;
        @SerializedName("gameId")
        private int gameId;
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("isAuthorFocus")
        private int isAuthorFocus;
        @SerializedName("contentAbstract")
        private String contentAbstract;
        /**
         * Separate from the collection object above; both can be present, and nothing here checks
         * that this id matches the collection's own data.
         */
        @SerializedName("topicCollectionId")
        private int topicCollectionId;
        @SerializedName("contentOrigin")
        private String contentOrigin;
        @SerializedName("deleteVideoInfo")
        private String deleteVideoInfo;

        public int getAiDesOpen() {
            return aiDesOpen;
        }

        public void setAiDesOpen(int aiDesOpen) {
            this.aiDesOpen = aiDesOpen;
        }

        public String getAiDesc() {
            return aiDesc;
        }

        public void setAiDesc(String aiDesc) {
            this.aiDesc = aiDesc;
        }

        public String getDeleteVideoInfo() {
            return deleteVideoInfo;
        }

        public void setDeleteVideoInfo(String deleteVideoInfo) {
            this.deleteVideoInfo = deleteVideoInfo;
        }

        public String getContentOrigin() {
            return contentOrigin;
        }

        public void setContentOrigin(String contentOrigin) {
            this.contentOrigin = contentOrigin;
        }

        public int getTopicCollectionId() {
            return topicCollectionId;
        }

        public void setTopicCollectionId(int topicCollectionId) {
            this.topicCollectionId = topicCollectionId;
        }

        public String getContentAbstract() {
            return contentAbstract;
        }

        public void setContentAbstract(String contentAbstract) {
            this.contentAbstract = contentAbstract;
        }

        public int getIsAuthorFocus() {
            return isAuthorFocus;
        }

        public void setIsAuthorFocus(int isAuthorFocus) {
            this.isAuthorFocus = isAuthorFocus;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        /**
         * Returns the stored object itself, not a copy, so changes made through the result show up
         * in this bean.
         */
        public TopicCollectionBean.DataBean getCollection() {
            return collection;
        }

        public void setCollection(TopicCollectionBean.DataBean collection) {
            this.collection = collection;
        }

        /**
         * Returns the same list instance, so adding or removing elements through it changes this
         * bean's themes.
         */
        public List<ThemeTopicBean.DataBean> getThemes() {
            return themes;
        }

        public void setThemes(List<ThemeTopicBean.DataBean> themes) {
            this.themes = themes;
        }

        public String getDraftId() {
            return draftId;
        }

        public void setDraftId(String draftId) {
            this.draftId = draftId;
        }

        public int getDraftType() {
            return draftType;
        }

        public void setDraftType(int draftType) {
            this.draftType = draftType;
        }

        /**
         * One element of the cardEquipments array; Gson builds a new instance per array element,
         * and its gameId and id come from that element, independent of the enclosing topic's
         * gameId and id.
         */
        public static class CardEquipmentsBean {
            @SerializedName("cardUrl")
            private String cardUrl;
            @SerializedName("cover")
            private String cover;
            @SerializedName("description")
            private String description;
            @SerializedName("gameId")
            private int gameId;
            @SerializedName("id")
            private int id;
            @SerializedName("name")
            private String name;
            @SerializedName("property")
            private int property;
            @SerializedName("userId")
            private int userId;
            @SerializedName("userName")
            private String userName;
            /**
             * Mapped as an int like userId; 0 when the element has no such key.
             */
            @SerializedName("certificationAuthorId")
            private int certificationAuthorId;
            @SerializedName("gameCardBoxId")
            private int gameCardBoxId;

            public String getCardUrl() {
                return cardUrl;
            }

            public int getCertificationAuthorId() {
                return certificationAuthorId;
            }

            public void setCertificationAuthorId(int certificationAuthorId) {
                this.certificationAuthorId = certificationAuthorId;
            }

            public int getGameCardBoxId() {
                return gameCardBoxId;
            }

            public void setGameCardBoxId(int gameCardBoxId) {
                this.gameCardBoxId = gameCardBoxId;
            }

            public void setCardUrl(String cardUrl) {
                this.cardUrl = cardUrl;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getGameId() {
                return gameId;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getProperty() {
                return property;
            }

            public void setProperty(int property) {
                this.property = property;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }

        /**
         * clickCount and viewCount are separate keys; nothing here derives one from the other or
         * keeps them equal.
         */
        public int getClickCount() {
            return clickCount;
        }

        public void setClickCount(int clickCount) {
            this.clickCount = clickCount;
        }

        /**
         * May be null when the response had no "cardEquipments" key, so callers must check before
         * iterating.
         */
        public List<CardEquipmentsBean> getCardEquipments() {
            return cardEquipments;
        }

        public void setCardEquipments(List<CardEquipmentsBean> cardEquipments) {
            this.cardEquipments = cardEquipments;
        }

        public String getAudioInfo() {
            return audioInfo;
        }

        public void setAudioInfo(String audioInfo) {
            this.audioInfo = audioInfo;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCopyFileDir() {
            return copyFileDir;
        }

        public void setCopyFileDir(String copyFileDir) {
            this.copyFileDir = copyFileDir;
        }

        /**
         * Returns 0 when the key was absent, since Java's default for a long field is never
         * replaced.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public boolean isFileDelete() {
            return fileDelete;
        }

        public void setFileDelete(boolean fileDelete) {
            this.fileDelete = fileDelete;
        }

        /**
         * The topic's own id; CardEquipmentsBean.getId() reads a different key in each card
         * element and is unrelated to it.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImageInfo() {
            return imageInfo;
        }

        public void setImageInfo(String imageInfo) {
            this.imageInfo = imageInfo;
        }

        public int getIsEssential() {
            return isEssential;
        }

        public void setIsEssential(int isEssential) {
            this.isEssential = isEssential;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public String getOriginalVideoPath() {
            return originalVideoPath;
        }

        public void setOriginalVideoPath(String originalVideoPath) {
            this.originalVideoPath = originalVideoPath;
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

        public int getReviewStatus() {
            return reviewStatus;
        }

        public void setReviewStatus(int reviewStatus) {
            this.reviewStatus = reviewStatus;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTopOrder() {
            return topOrder;
        }

        public void setTopOrder(int topOrder) {
            this.topOrder = topOrder;
        }

        /**
         * The raw int from the JSON; this class maps it to no named kind, so callers compare the
         * number themselves.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getVideoCover() {
            return videoCover;
        }

        public void setVideoCover(String videoCover) {
            this.videoCover = videoCover;
        }

        public long getVideoCoverStartDuration() {
            return videoCoverStartDuration;
        }

        public void setVideoCoverStartDuration(long videoCoverStartDuration) {
            this.videoCoverStartDuration = videoCoverStartDuration;
        }

        public String getVideoInfo() {
            return videoInfo;
        }

        public void setVideoInfo(String videoInfo) {
            this.videoInfo = videoInfo;
        }

        public int getViewCount() {
            return viewCount;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }

        public int getWordCount() {
            return wordCount;
        }

        public void setWordCount(int wordCount) {
            this.wordCount = wordCount;
        }

        /**
         * Null when the response had no "author" object, so callers reading lv, vip or the other
         * author fields must check first.
         */
        public AuthorBean getAuthor() {
            return author;
        }

        public void setAuthor(AuthorBean author) {
            this.author = author;
        }

        public String getAuthorAvatar() {
            return authorAvatar;
        }

        public void setAuthorAvatar(String authorAvatar) {
            this.authorAvatar = authorAvatar;
        }

        public String getAuthorAvatarAttachmentUrl() {
            return authorAvatarAttachmentUrl;
        }

        public int getAuthorId() {
            return authorId;
        }

        public void setAuthorId(int authorId) {
            this.authorId = authorId;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public boolean isCanModify() {
            return canModify;
        }

        public void setCanModify(boolean canModify) {
            this.canModify = canModify;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getFavoriteCount() {
            return favoriteCount;
        }

        public void setFavoriteCount(int favoriteCount) {
            this.favoriteCount = favoriteCount;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public boolean isFavorite() {
            return isFavorite;
        }

        /**
         * Changes only this local flag; nothing here adjusts favoriteCount, so a caller that flips
         * it and also shows the count must update favoriteCount itself.
         */
        public void setFavorite(boolean favorite) {
            isFavorite = favorite;
        }

        public boolean isLike() {
            return isLike;
        }

        /**
         * Changes only this local flag; likeCount is left as it was, so a caller showing both must
         * change likeCount too.
         */
        public void setLike(boolean like) {
            isLike = like;
        }

        /**
         * Built by Gson only when the "author" key holds a JSON object; its int fields default to
         * 0 and its strings to null for any missing key.
         */
        public static class AuthorBean {

            /**
             * Has a getter but no setter, so only deserialization fills this value.
             */
            @SerializedName("loginIpLocation")
            private String loginIpLocation;
            @SerializedName("lv")
            private int lv;
            @SerializedName("userTitle")
            private String userTitle;
            @SerializedName("verificationInfo")
            private String verificationInfo;
            /**
             * An int like lv, so Gson needs a JSON number here, not a boolean.
             */
            @SerializedName("vip")
            private int vip;

            public String getLoginIpLocation() {
                return loginIpLocation;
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

            public String getVerificationInfo() {
                return verificationInfo;
            }

            public void setVerificationInfo(String verificationInfo) {
                this.verificationInfo = verificationInfo;
            }

            public int getVip() {
                return vip;
            }

            public void setVip(int vip) {
                this.vip = vip;
            }
        }
    }
}
