/*
 * Maps a topic list response for Gson: the outer bean adds a data object to whatever BaseBean
 * holds, data wraps a list, and each ListBean holds one topic with counters, flags, media strings
 * and two nested objects for the author and a recommended theme. A reader walks that chain top
 * down, getData(), then getList(), then the per-item getters, and any level may be null when its
 * key is absent from the JSON. All classes here have both getters and setters, so items can also
 * be built or edited in code.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicListBean extends BaseBean {

    /**
     * Null when the response has no data key, so getData() must be checked before calling
     * getList().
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
         * May be null if the key is missing and empty if the server sends an empty array; code
         * iterating it needs to handle both.
         */
        @SerializedName("list")
        private List<ListBean> list;

        /**
         * Returns the list held, not a copy, so removing items from it edits the parsed response.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One topic item; primitive fields fall back to 0 or false when their key is missing, so
         * an absent count cannot be told apart from a real 0.
         */
        public static class ListBean {
            /**
             * createTime : 1647243142602
             * type : 1
             * title : 测试话题标题
             * content : 测试话题内容
             * contentAbstract : 测试话题摘要
             * imageInfo :
             * videoInfo :
             * audioInfo :
             * reviewStatus : 2
             * clickCount : 0
             * favoriteCount : 0
             * likeCount : 0
             * commentCount : 0
             * isLike : false
             * isFavorite : false
             * isDelete : 1
             * isEssential : 1
             * topOrder : 0
             * gameId : 1
             * gameName : 摇扑坊
             * authorAvatarAttachmentUrl :
             * isAuthorFocus : 0
             * author : {"vip":0,"verificationInfo":""}
             * recommendTopicTheme : {"id":1,"name":"测试","description":"测试","background":""}
             */

            @SerializedName("id")
            private int id;
            /**
             * A long because values like the sample 1647243142602 are larger than the int maximum
             * 2147483647, which an int field could not hold.
             */
            @SerializedName("createTime")
            private long createTime;
            @SerializedName("type")
            private int type;
            @SerializedName("title")
            private String title;
            @SerializedName("content")
            private String content;
            @SerializedName("contentAbstract")
            private String contentAbstract;
            /**
             * Absent from the sample above but mapped the same way; like imageInfo, videoInfo and
             * audioInfo it is kept as a raw string with no further parsing here.
             */
            @SerializedName("pictures")
            private String pictures;
            @SerializedName("imageInfo")
            private String imageInfo;
            @SerializedName("videoInfo")
            private String videoInfo;
            @SerializedName("audioInfo")
            private String audioInfo;
            @SerializedName("reviewStatus")
            private int reviewStatus;
            /**
             * Counts are ints read as sent; a value past 2147483647 would not fit.
             */
            @SerializedName("clickCount")
            private int clickCount;
            @SerializedName("favoriteCount")
            private int favoriteCount;
            @SerializedName("likeCount")
            private int likeCount;
            @SerializedName("commentCount")
            private int commentCount;
            @SerializedName("isLike")
            private boolean isLike;
            @SerializedName("isFavorite")
            private boolean isFavorite;
            /**
             * isDelete, isEssential and isAuthorFocus are ints, not booleans, despite the is
             * prefix, so sample values like 0 and 1 arrive as numbers and must be compared as
             * ints; a JSON true or false would not map onto them.
             */
            @SerializedName("isDelete")
            private int isDelete;
            @SerializedName("isEssential")
            private int isEssential;
            /**
             * topOrder is a plain int read as sent; nothing here sorts the list by it.
             */
            @SerializedName("topOrder")
            private int topOrder;
            @SerializedName("authorId")
            private int authorId;
            @SerializedName("authorName")
            private String authorName;
            @SerializedName("authorAvatar")
            private String authorAvatar;
            @SerializedName("gameId")
            private int gameId;
            @SerializedName("gameName")
            private String gameName;
            @SerializedName("authorAvatarAttachmentUrl")
            private String authorAvatarAttachmentUrl;
            @SerializedName("isAuthorFocus")
            private int isAuthorFocus;
            /**
             * vip : 0
             * verificationInfo :
             */

            @SerializedName("author")
            private AuthorBean author;
            /**
             * id : 1
             * name : 测试
             * description : 测试
             * background :
             */

            @SerializedName("recommendTopicTheme")
            private RecommendTopicThemeBean recommendTopicTheme;

            /**
             * Returns the string exactly as parsed; a missing key gives null, while an empty JSON
             * string gives an empty String.
             */
            public String getAudioInfo() {
                return audioInfo;
            }

            /**
             * Null when the item has no author object, so check it before calling getVip or
             * getVerificationInfo.
             */
            public AuthorBean getAuthor() {
                return author;
            }

            public String getAuthorAvatar() {
                return authorAvatar;
            }

            public String getAuthorAvatarAttachmentUrl() {
                return authorAvatarAttachmentUrl;
            }

            public int getAuthorId() {
                return authorId;
            }

            public String getAuthorName() {
                return authorName;
            }

            public int getClickCount() {
                return clickCount;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public String getContent() {
                return content;
            }

            public String getContentAbstract() {
                return contentAbstract;
            }

            /**
             * Returns the long as parsed; narrowing it to int would overflow for values like the
             * sample 1647243142602.
             */
            public long getCreateTime() {
                return createTime;
            }

            public int getFavoriteCount() {
                return favoriteCount;
            }

            public int getGameId() {
                return gameId;
            }

            public String getGameName() {
                return gameName;
            }

            /**
             * This is the item's own id; the theme's id is a separate field reached through
             * getRecommendTopicTheme().getIdX().
             */
            public int getId() {
                return id;
            }

            public String getImageInfo() {
                return imageInfo;
            }

            public int getIsAuthorFocus() {
                return isAuthorFocus;
            }

            public int getIsDelete() {
                return isDelete;
            }

            public int getIsEssential() {
                return isEssential;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public String getPictures() {
                return pictures;
            }

            /**
             * Null when recommendTopicTheme is absent; check it before reading the theme's id
             * through getIdX.
             */
            public RecommendTopicThemeBean getRecommendTopicTheme() {
                return recommendTopicTheme;
            }

            public int getReviewStatus() {
                return reviewStatus;
            }

            public String getTitle() {
                return title;
            }

            public int getTopOrder() {
                return topOrder;
            }

            public int getType() {
                return type;
            }

            public String getVideoInfo() {
                return videoInfo;
            }

            public boolean isFavorite() {
                return isFavorite;
            }

            public boolean isLike() {
                return isLike;
            }

            public void setAudioInfo(String audioInfo) {
                this.audioInfo = audioInfo;
            }

            public void setAuthor(AuthorBean author) {
                this.author = author;
            }

            public void setAuthorAvatar(String authorAvatar) {
                this.authorAvatar = authorAvatar;
            }

            public void setAuthorAvatarAttachmentUrl(String authorAvatarAttachmentUrl) {
                this.authorAvatarAttachmentUrl = authorAvatarAttachmentUrl;
            }

            public void setAuthorId(int authorId) {
                this.authorId = authorId;
            }

            public void setAuthorName(String authorName) {
                this.authorName = authorName;
            }

            public void setClickCount(int clickCount) {
                this.clickCount = clickCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setContentAbstract(String contentAbstract) {
                this.contentAbstract = contentAbstract;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            /**
             * Changes only the flag; favoriteCount is independent and must be updated on its own.
             */
            public void setFavorite(boolean favorite) {
                isFavorite = favorite;
            }

            public void setFavoriteCount(int favoriteCount) {
                this.favoriteCount = favoriteCount;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImageInfo(String imageInfo) {
                this.imageInfo = imageInfo;
            }

            public void setIsAuthorFocus(int isAuthorFocus) {
                this.isAuthorFocus = isAuthorFocus;
            }

            /**
             * Accepts any int; the class does not limit it to the 0 and 1 seen in the samples.
             */
            public void setIsDelete(int isDelete) {
                this.isDelete = isDelete;
            }

            public void setIsEssential(int isEssential) {
                this.isEssential = isEssential;
            }

            /**
             * Changes only the flag; likeCount is a separate field and is not adjusted here, so
             * toggling a like in code needs both setters.
             */
            public void setLike(boolean like) {
                isLike = like;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public void setPictures(String pictures) {
                this.pictures = pictures;
            }

            public void setRecommendTopicTheme(RecommendTopicThemeBean recommendTopicTheme) {
                this.recommendTopicTheme = recommendTopicTheme;
            }

            public void setReviewStatus(int reviewStatus) {
                this.reviewStatus = reviewStatus;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTopOrder(int topOrder) {
                this.topOrder = topOrder;
            }

            /**
             * type is an int, so the sample value 1 arrives as a number; nothing here limits it to
             * a fixed set.
             */
            public void setType(int type) {
                this.type = type;
            }

            public void setVideoInfo(String videoInfo) {
                this.videoInfo = videoInfo;
            }

            /**
             * Author details nested under author; vip is an int that reads 0 when missing, and
             * verificationInfo is a plain string.
             */
            public static class AuthorBean {
                @SerializedName("vip")
                private int vip;
                @SerializedName("verificationInfo")
                private String verificationInfo;

                public String getVerificationInfo() {
                    return verificationInfo;
                }

                public int getVip() {
                    return vip;
                }

                public void setVerificationInfo(String verificationInfo) {
                    this.verificationInfo = verificationInfo;
                }

                public void setVip(int vip) {
                    this.vip = vip;
                }
            }

            /**
             * Theme details nested under recommendTopicTheme; streamImage is mapped but does not
             * appear in the sample above.
             */
            public static class RecommendTopicThemeBean {
                @SerializedName("id")
                private int id;
                @SerializedName("name")
                private String name;
                @SerializedName("description")
                private String description;
                @SerializedName("streamImage")
                private String streamImage;
                @SerializedName("background")
                private String background;

                public String getBackground() {
                    return background;
                }

                public String getDescription() {
                    return description;
                }

                public int getIdX() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getStreamImage() {
                    return streamImage;
                }

                public void setBackground(String background) {
                    this.background = background;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setIdX(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                /**
                 * Stores the string as given, with no check of its form.
                 */
                public void setStreamImage(String streamImage) {
                    this.streamImage = streamImage;
                }
            }
        }
    }
}
