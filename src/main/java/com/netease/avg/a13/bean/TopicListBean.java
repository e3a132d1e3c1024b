/*
 * Holds one page of topic results: Gson fills data, whose DataBean carries a blocked flag, the
 * page's ListBean entries and a totalSize count. Each ListBean is one topic with author,
 * collection, theme, media and counter fields, and the nested types beneath it describe those
 * sub-objects. totalSize is read from the JSON on its own and is not derived from the list, so the
 * two can differ. All classes only store values; Gson fills them and callers read them through the
 * getters.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TopicListBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Page container; list is null when the key is absent, and an empty JSON array gives an empty
     * list.
     */
    public static class DataBean {
        /**
         * An int flag taken as sent; a missing key reads as 0.
         */
        @SerializedName("blocked")
        private int blocked;
        @SerializedName("list")
        private List<ListBean> list;
        /**
         * Stored as sent rather than computed from list.size(), so a page of 20 entries may report
         * a totalSize such as 45.
         */
        @SerializedName("totalSize")
        private int totalSize;

        public int getBlocked() {
            return blocked;
        }

        public void setBlocked(int blocked) {
            this.blocked = blocked;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        /**
         * One topic entry. commentCount and viewCount are longs while likeCount is an int, so only
         * the first two accept values above 2147483647 without Gson failing.
         */
        public static class ListBean {
            /**
             * audioInfo, imageInfo and videoInfo are kept as raw strings; any structure inside
             * them is left for callers to parse.
             */
            @SerializedName("audioInfo")
            private String audioInfo;
            /**
             * A nested object separate from the flat authorAvatar, authorId and authorName fields
             * beside it; either side may be missing independently, so this can be null while
             * authorName is set.
             */
            @SerializedName("author")
            private AuthorBean author;
            @SerializedName("authorAvatar")
            private String authorAvatar;
            /**
             * A second avatar string next to authorAvatar; both are stored as sent and neither is
             * derived from the other.
             */
            @SerializedName("authorAvatarAttachmentUrl")
            private String authorAvatarAttachmentUrl;
            /**
             * An int id, so a JSON value outside the int range makes parsing fail.
             */
            @SerializedName("authorId")
            private int authorId;
            @SerializedName("authorName")
            private String authorName;
            /**
             * Null when the topic carries no collection key.
             */
            @SerializedName("collection")
            private CollectionBean collection;
            @SerializedName("commentCount")
            private long commentCount;
            /**
             * contentAbstract and newContentAbstract are two independent strings; both are kept
             * and nothing here picks between them.
             */
            @SerializedName("contentAbstract")
            private String contentAbstract;
            /**
             * A raw long with no unit conversion or date parsing done here.
             */
            @SerializedName("createTime")
            private long createTime;
            /**
             * Its element type has no fields, so Gson builds one empty object per array element
             * and drops their contents; only the number of entries survives.
             */
            @SerializedName("gameAssistants")
            private List<GameAssistantsBean> gameAssistants;
            @SerializedName("id")
            private int id;
            @SerializedName("imageInfo")
            private String imageInfo;
            /**
             * isAuthorFocus, isDelete, isGameAuthor, isGameEssential and isTop are ints, not
             * booleans, so the JSON must send numbers and a missing key reads as 0.
             */
            @SerializedName("isAuthorFocus")
            private int isAuthorFocus;
            @SerializedName("isDelete")
            private int isDelete;
            @SerializedName("isGameAuthor")
            private int isGameAuthor;
            @SerializedName("isGameEssential")
            private int isGameEssential;
            @SerializedName("isTop")
            private int isTop;
            /**
             * Unlike the int flags above, this is a boolean, so the JSON must send true or false;
             * its getter is isLike().
             */
            @SerializedName("like")
            private boolean like;
            /**
             * Nothing ties this count to the like flag; code that toggles like must update
             * likeCount itself, for example setting like to true and likeCount from 7 to 8.
             */
            @SerializedName("likeCount")
            private int likeCount;
            @SerializedName("newContentAbstract")
            private String newContentAbstract;
            @SerializedName("recommendTopicTheme")
            private RecommendTopicThemeBean recommendTopicTheme;
            /**
             * An int code stored as sent; no status values are interpreted here.
             */
            @SerializedName("reviewStatus")
            private int reviewStatus;
            @SerializedName("themeRelId")
            private int themeRelId;
            /**
             * Null when absent; each element is a TopThemeBean holding an id, a gameId and a name.
             */
            @SerializedName("themes")
            private List<TopThemeBean> themes;
            @SerializedName("title")
            private String title;
            /**
             * Public, unlike the other fields, so code can write it directly as well as through
             * setToponAd; Gson binds it from the toponAd key either way.
             */
            @SerializedName("toponAd")
            public int toponAd;
            @SerializedName("type")
            private int type;
            @SerializedName("videoInfo")
            private String videoInfo;
            @SerializedName("viewCount")
            private long viewCount;

            public String getAudioInfo() {
                return audioInfo;
            }

            public void setAudioInfo(String audioInfo) {
                this.audioInfo = audioInfo;
            }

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

            public void setAuthorAvatarAttachmentUrl(String authorAvatarAttachmentUrl) {
                this.authorAvatarAttachmentUrl = authorAvatarAttachmentUrl;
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

            public CollectionBean getCollection() {
                return collection;
            }

            public void setCollection(CollectionBean collection) {
                this.collection = collection;
            }

            public long getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(long commentCount) {
                this.commentCount = commentCount;
            }

            public String getContentAbstract() {
                return contentAbstract;
            }

            public void setContentAbstract(String contentAbstract) {
                this.contentAbstract = contentAbstract;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public List<GameAssistantsBean> getGameAssistants() {
                return gameAssistants;
            }

            public void setGameAssistants(List<GameAssistantsBean> gameAssistants) {
                this.gameAssistants = gameAssistants;
            }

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

            public int getIsAuthorFocus() {
                return isAuthorFocus;
            }

            public void setIsAuthorFocus(int isAuthorFocus) {
                this.isAuthorFocus = isAuthorFocus;
            }

            public int getIsDelete() {
                return isDelete;
            }

            public void setIsDelete(int isDelete) {
                this.isDelete = isDelete;
            }

            public int getIsGameAuthor() {
                return isGameAuthor;
            }

            public void setIsGameAuthor(int isGameAuthor) {
                this.isGameAuthor = isGameAuthor;
            }

            public int getIsGameEssential() {
                return isGameEssential;
            }

            public void setIsGameEssential(int isGameEssential) {
                this.isGameEssential = isGameEssential;
            }

            public int getIsTop() {
                return isTop;
            }

            public void setIsTop(int isTop) {
                this.isTop = isTop;
            }

            public boolean isLike() {
                return like;
            }

            public void setLike(boolean like) {
                this.like = like;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public String getNewContentAbstract() {
                return newContentAbstract;
            }

            public void setNewContentAbstract(String newContentAbstract) {
                this.newContentAbstract = newContentAbstract;
            }

            public RecommendTopicThemeBean getRecommendTopicTheme() {
                return recommendTopicTheme;
            }

            public void setRecommendTopicTheme(RecommendTopicThemeBean recommendTopicTheme) {
                this.recommendTopicTheme = recommendTopicTheme;
            }

            public int getReviewStatus() {
                return reviewStatus;
            }

            public void setReviewStatus(int reviewStatus) {
                this.reviewStatus = reviewStatus;
            }

            public int getThemeRelId() {
                return themeRelId;
            }

            public void setThemeRelId(int themeRelId) {
                this.themeRelId = themeRelId;
            }

            public List<TopThemeBean> getThemes() {
                return themes;
            }

            public void setThemes(List<TopThemeBean> themes) {
                this.themes = themes;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getToponAd() {
                return toponAd;
            }

            public void setToponAd(int toponAd) {
                this.toponAd = toponAd;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getVideoInfo() {
                return videoInfo;
            }

            public void setVideoInfo(String videoInfo) {
                this.videoInfo = videoInfo;
            }

            public long getViewCount() {
                return viewCount;
            }

            public void setViewCount(long viewCount) {
                this.viewCount = viewCount;
            }

            /**
             * Author details; fanLevel and lv are separate ints and fanTitle and userTitle
             * separate strings, each stored as sent, with 0 or null when a key is missing.
             */
            public static class AuthorBean {
                @SerializedName("fanLevel")
                private int fanLevel;
                @SerializedName("fanTitle")
                private String fanTitle;
                @SerializedName("lv")
                private int lv;
                @SerializedName("userTitle")
                private String userTitle;
                @SerializedName("vip")
                private int vip;

                public int getFanLevel() {
                    return fanLevel;
                }

                public void setFanLevel(int fanLevel) {
                    this.fanLevel = fanLevel;
                }

                public String getFanTitle() {
                    return fanTitle;
                }

                public void setFanTitle(String fanTitle) {
                    this.fanTitle = fanTitle;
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

                public int getVip() {
                    return vip;
                }

                public void setVip(int vip) {
                    this.vip = vip;
                }
            }

            /**
             * Its id is bound to the key idX, not id, so a JSON id field inside the collection
             * object is ignored by Gson.
             */
            public static class CollectionBean {
                @SerializedName("cover")
                private String cover;
                @SerializedName("idX")
                private int idX;
                @SerializedName("name")
                private String name;

                public String getCover() {
                    return cover;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public int getIdX() {
                    return idX;
                }

                public void setIdX(int idX) {
                    this.idX = idX;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * Has no fields, so every JSON property inside a gameAssistants element is ignored
             * when parsing.
             */
            public static class GameAssistantsBean {
            }

            /**
             * Also keyed by idX rather than id; clickCount is a long, and followers is null when
             * the key is absent.
             */
            public static class RecommendTopicThemeBean {
                @SerializedName("background")
                private String background;
                @SerializedName("clickCount")
                private long clickCount;
                @SerializedName("followers")
                private List<FollowersBean> followers;
                @SerializedName("idX")
                private int idX;
                @SerializedName("name")
                private String name;
                @SerializedName("streamImage")
                private String streamImage;

                public String getBackground() {
                    return background;
                }

                public void setBackground(String background) {
                    this.background = background;
                }

                public long getClickCount() {
                    return clickCount;
                }

                public void setClickCount(long clickCount) {
                    this.clickCount = clickCount;
                }

                public List<FollowersBean> getFollowers() {
                    return followers;
                }

                public void setFollowers(List<FollowersBean> followers) {
                    this.followers = followers;
                }

                public int getIdX() {
                    return idX;
                }

                public void setIdX(int idX) {
                    this.idX = idX;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getStreamImage() {
                    return streamImage;
                }

                public void setStreamImage(String streamImage) {
                    this.streamImage = streamImage;
                }

                /**
                 * Holds only an avatar string; any other follower properties in the JSON are
                 * dropped.
                 */
                public static class FollowersBean {
                    @SerializedName("avatar")
                    private String avatar;

                    public String getAvatar() {
                        return avatar;
                    }

                    public void setAvatar(String avatar) {
                        this.avatar = avatar;
                    }
                }
            }

            /**
             * Keyed by id, unlike CollectionBean and RecommendTopicThemeBean which use idX, so the
             * two shapes cannot be swapped.
             */
            public static class TopThemeBean {
                @SerializedName("gameId")
                private int gameId;
                @SerializedName("id")
                private int id;
                @SerializedName("name")
                private String name;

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
            }
        }
    }
}
