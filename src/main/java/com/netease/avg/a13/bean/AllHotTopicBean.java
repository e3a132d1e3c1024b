/*
 * Gson target for a response whose "data" object holds a list of entries plus a totalSize, each
 * entry carrying its own list of topics, which in turn carry author, card, theme and top-theme
 * sub-objects. Parsing fills a tree: the root's data, then DataBean.list, then each
 * ListBean.topics, with @SerializedName binding each JSON key to the field beside it. The classes
 * hold no logic and share no state. Getters return the stored references as they are, so lists
 * handed out are the bean's own instances. Any key absent from the JSON leaves its field at the
 * Java default: null for strings, objects and lists, 0 for numbers.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Extends BaseBean, so Gson parses whatever BaseBean declares from the same JSON object alongside
 * data; only the data key is added here.
 */
public class AllHotTopicBean extends BaseBean {
    /**
     * Bound to the response's top-level "data" key and stays null when that key is missing or JSON
     * null, so calls chained off getData() throw NullPointerException unless it is checked first.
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
     * Static nested so Gson can create it without an enclosing AllHotTopicBean instance; every
     * nested bean below is declared static for the same reason.
     */
    public static class DataBean {
        @SerializedName("list")
        private List<ListBean> list;
        /**
         * Read as sent and not tied to list: a payload with totalSize 40 and 10 list entries keeps
         * both numbers unchanged, so paging code should not assume it equals getList().size().
         */
        @SerializedName("totalSize")
        private int totalSize;

        /**
         * Returns the same list Gson built (an ArrayList for a JSON array), null when the key is
         * absent, or an empty list for []; edits made through it change this bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        /**
         * One entry of the list; its scalar fields describe the entry itself and topics nests the
         * next level, so one JSON entry expands into one ListBean plus one TopicsBean per topic
         * element.
         */
        public static class ListBean {
            @SerializedName("background")
            private String background;
            @SerializedName("description")
            private String description;
            /**
             * gameId and id are JSON numbers read into int; a value above 2,147,483,647 or a
             * non-numeric string makes Gson fail the whole parse instead of truncating.
             */
            @SerializedName("gameId")
            private int gameId;
            @SerializedName("id")
            private int id;
            /**
             * Kept as an int, not a boolean: JSON 0 or 1 decodes directly, while a JSON true or
             * false under this key makes the parse fail.
             */
            @SerializedName("isFocus")
            private int isFocus;
            @SerializedName("name")
            private String name;
            @SerializedName("streamImage")
            private String streamImage;
            /**
             * Independent of topics: a count of 25 with 3 topic elements is stored as 25 and 3,
             * with no check between them.
             */
            @SerializedName("topicCount")
            private int topicCount;
            /**
             * Null when the key is absent, so iterating getTopics() without a null check throws on
             * such entries.
             */
            @SerializedName("topics")
            private List<TopicsBean> topics;

            public String getBackground() {
                return background;
            }

            public String getDescription() {
                return description;
            }

            public int getGameId() {
                return gameId;
            }

            public int getId() {
                return id;
            }

            public int getIsFocus() {
                return isFocus;
            }

            public String getName() {
                return name;
            }

            public String getStreamImage() {
                return streamImage;
            }

            public int getTopicCount() {
                return topicCount;
            }

            public List<TopicsBean> getTopics() {
                return topics;
            }

            public void setBackground(String background) {
                this.background = background;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setGameId(int gameId) {
                this.gameId = gameId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsFocus(int isFocus) {
                this.isFocus = isFocus;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setStreamImage(String streamImage) {
                this.streamImage = streamImage;
            }

            public void setTopicCount(int topicCount) {
                this.topicCount = topicCount;
            }

            public void setTopics(List<TopicsBean> topics) {
                this.topics = topics;
            }

            /**
             * One topic under a ListBean. Author data appears twice, as flat fields (authorId,
             * authorName, authorAvatar and authorAvatarAttachmentUrl) and as the nested author
             * object, which here carries only vip; each is filled independently from its own key.
             */
            public static class TopicsBean {
                @SerializedName("algorithmId")
                private String algorithmId;
                /**
                 * Keys inside the JSON author object other than vip are skipped by Gson, because
                 * AuthorBean declares no field for them.
                 */
                @SerializedName("author")
                private AuthorBean author;
                @SerializedName("authorAvatar")
                private String authorAvatar;
                @SerializedName("authorAvatarAttachmentUrl")
                private String authorAvatarAttachmentUrl;
                @SerializedName("authorId")
                private int authorId;
                @SerializedName("authorName")
                private String authorName;
                /**
                 * Parsed into CardEquipmentsBean elements; a topic without this key yields null,
                 * one with [] yields an empty list.
                 */
                @SerializedName("cardEquipments")
                private List<CardEquipmentsBean> cardEquipments;
                @SerializedName("commentCount")
                private int commentCount;
                /**
                 * content and contentAbstract are separate keys; nothing here derives one from the
                 * other, so each is null unless the server sends it.
                 */
                @SerializedName("content")
                private String content;
                @SerializedName("contentAbstract")
                private String contentAbstract;
                /**
                 * Declared long so values past the int range decode; for example 1,500,000,000,000
                 * fits here but would make the parse fail on an int field.
                 */
                @SerializedName("createTime")
                private long createTime;
                @SerializedName("favoriteCount")
                private int favoriteCount;
                @SerializedName("gameId")
                private int gameId;
                @SerializedName("id")
                private int id;
                /**
                 * Held as a plain string; a JSON object or array under this key would make Gson
                 * fail rather than convert it, so any structure encoded inside the string is left
                 * for the caller to decode.
                 */
                @SerializedName("imageInfo")
                private String imageInfo;
                @SerializedName("isAuthorFocus")
                private int isAuthorFocus;
                @SerializedName("likeCount")
                private int likeCount;
                /**
                 * Integer code read as sent; this class attaches no meaning to its values.
                 */
                @SerializedName("recommendReason")
                private int recommendReason;
                /**
                 * themes and topThemes are two separate lists with different element types:
                 * TopThemesBean adds iconUrl and ThemesBean does not, so swapping the element
                 * types would drop or miss that key.
                 */
                @SerializedName("themes")
                private List<ThemesBean> themes;
                @SerializedName("title")
                private String title;
                @SerializedName("topThemes")
                private List<TopThemesBean> topThemes;
                /**
                 * type is a plain int with no mapping here; code branching on it has to supply its
                 * own table of values.
                 */
                @SerializedName("type")
                private int type;
                /**
                 * Like imageInfo, kept as a raw string and not parsed further.
                 */
                @SerializedName("videoInfo")
                private String videoInfo;

                public String getAlgorithmId() {
                    return algorithmId;
                }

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

                public List<CardEquipmentsBean> getCardEquipments() {
                    return cardEquipments;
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

                public long getCreateTime() {
                    return createTime;
                }

                public int getFavoriteCount() {
                    return favoriteCount;
                }

                public int getGameId() {
                    return gameId;
                }

                public int getId() {
                    return id;
                }

                public String getImageInfo() {
                    return imageInfo;
                }

                public int getIsAuthorFocus() {
                    return isAuthorFocus;
                }

                public int getLikeCount() {
                    return likeCount;
                }

                public int getRecommendReason() {
                    return recommendReason;
                }

                public List<ThemesBean> getThemes() {
                    return themes;
                }

                public String getTitle() {
                    return title;
                }

                public List<TopThemesBean> getTopThemes() {
                    return topThemes;
                }

                public int getType() {
                    return type;
                }

                public String getVideoInfo() {
                    return videoInfo;
                }

                public void setAlgorithmId(String algorithmId) {
                    this.algorithmId = algorithmId;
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

                public void setCardEquipments(List<CardEquipmentsBean> cardEquipments) {
                    this.cardEquipments = cardEquipments;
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

                public void setFavoriteCount(int favoriteCount) {
                    this.favoriteCount = favoriteCount;
                }

                public void setGameId(int gameId) {
                    this.gameId = gameId;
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

                public void setLikeCount(int likeCount) {
                    this.likeCount = likeCount;
                }

                public void setRecommendReason(int recommendReason) {
                    this.recommendReason = recommendReason;
                }

                public void setThemes(List<ThemesBean> themes) {
                    this.themes = themes;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setTopThemes(List<TopThemesBean> topThemes) {
                    this.topThemes = topThemes;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public void setVideoInfo(String videoInfo) {
                    this.videoInfo = videoInfo;
                }

                /**
                 * Element of topThemes, with the same id, gameId and name keys as ThemesBean plus
                 * iconUrl.
                 */
                public static class TopThemesBean {
                    @SerializedName("gameId")
                    private int gameId;
                    @SerializedName("iconUrl")
                    private String iconUrl;
                    @SerializedName("id")
                    private int id;
                    @SerializedName("name")
                    private String name;

                    public int getGameId() {
                        return gameId;
                    }

                    public String getIconUrl() {
                        return iconUrl;
                    }

                    public int getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setGameId(int gameId) {
                        this.gameId = gameId;
                    }

                    public void setIconUrl(String iconUrl) {
                        this.iconUrl = iconUrl;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }

                /**
                 * Element of themes with id, gameId and name only, so an iconUrl key inside a
                 * theme element is ignored.
                 */
                public static class ThemesBean {
                    @SerializedName("gameId")
                    private int gameId;
                    @SerializedName("id")
                    private int id;
                    @SerializedName("name")
                    private String name;

                    public int getGameId() {
                        return gameId;
                    }

                    public int getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setGameId(int gameId) {
                        this.gameId = gameId;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }

                /**
                 * One card element. fileType is a string and property an int, both stored as sent,
                 * and cardUrl and cover are separate keys with no link between them.
                 */
                public static class CardEquipmentsBean {
                    @SerializedName("cardUrl")
                    private String cardUrl;
                    @SerializedName("cover")
                    private String cover;
                    @SerializedName("description")
                    private String description;
                    @SerializedName("fileType")
                    private String fileType;
                    /**
                     * gameCardBoxId, gameId and id are separate integer keys; nothing here
                     * requires them to agree with the enclosing topic's gameId.
                     */
                    @SerializedName("gameCardBoxId")
                    private int gameCardBoxId;
                    @SerializedName("gameId")
                    private int gameId;
                    @SerializedName("id")
                    private int id;
                    @SerializedName("name")
                    private String name;
                    @SerializedName("property")
                    private int property;

                    public String getCardUrl() {
                        return cardUrl;
                    }

                    public String getCover() {
                        return cover;
                    }

                    public String getDescription() {
                        return description;
                    }

                    public String getFileType() {
                        return fileType;
                    }

                    public int getGameCardBoxId() {
                        return gameCardBoxId;
                    }

                    public int getGameId() {
                        return gameId;
                    }

                    public int getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public int getProperty() {
                        return property;
                    }

                    public void setCardUrl(String cardUrl) {
                        this.cardUrl = cardUrl;
                    }

                    public void setCover(String cover) {
                        this.cover = cover;
                    }

                    public void setDescription(String description) {
                        this.description = description;
                    }

                    public void setFileType(String fileType) {
                        this.fileType = fileType;
                    }

                    public void setGameCardBoxId(int gameCardBoxId) {
                        this.gameCardBoxId = gameCardBoxId;
                    }

                    public void setGameId(int gameId) {
                        this.gameId = gameId;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setProperty(int property) {
                        this.property = property;
                    }
                }

                /**
                 * Carries only vip from the author object; an absent author key leaves
                 * TopicsBean.author null, so getAuthor().getVip() needs a null check.
                 */
                public static class AuthorBean {
                    @SerializedName("vip")
                    private int vip;

                    public int getVip() {
                        return vip;
                    }

                    public void setVip(int vip) {
                        this.vip = vip;
                    }
                }
            }
        }
    }
}
