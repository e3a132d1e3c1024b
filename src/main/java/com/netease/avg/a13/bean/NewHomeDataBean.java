/*
 * Maps the JSON body of a home-page response onto nested Java objects that Gson fills in one pass.
 * The root holds one DataBean under the "data" key. DataBean carries three lists: advertisements,
 * focus games and groups. Each GroupBean can in turn hold sub-lists of games, rankings,
 * collections, topics, tags, categories and one activity block, and some of those nest further.
 * Gson fills fields by reflection from their keys, so setters and constructors play no part in
 * parsing. No member checks or normalizes a value: keys missing from the JSON leave objects, lists
 * and strings null and primitive numbers zero, and every reader must allow for that.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the response. Gson also reads any fields it inherits from BaseBean from the same JSON
 * level as "data", so a key declared in both classes would clash.
 */
public class NewHomeDataBean extends BaseBean {

    /**
     * The whole payload sits under this one key. If the response omits it or sends null, getData
     * returns null and nothing below can be reached, so callers check this before anything else.
     */
    @SerializedName("data")
    private DataBean data;

    /**
     * Returns the stored instance itself rather than a copy, so changes made through it alter this
     * bean.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested so Gson can create it without an enclosing NewHomeDataBean. Its three lists
     * are independent: any one may be null or empty while the others hold items.
     */
    public static class DataBean {

        /**
         * The element type comes from BannerBean, so changing the fields of BannerBean.DataBean
         * also changes what is read from this key.
         */
        @SerializedName("advertisements")
        private List<BannerBean.DataBean> advertisements;
        /**
         * Uses the slim FocusGamesBean below, not GroupBean.GameListBean, although both describe a
         * game by id, name and cover. JSON keys beyond those four are dropped here.
         */
        @SerializedName("focusGames")
        private List<FocusGamesBean> focusGames;
        /**
         * Each element is one section with the wide GroupBean shape. Which of a group's lists hold
         * data depends only on the JSON, so code reading a group cannot assume any list is
         * non-null.
         */
        @SerializedName("groups")
        private List<GroupBean> groups;

        /**
         * Like every list getter in this file, this returns the list object itself, so adding or
         * removing items through it changes the bean.
         */
        public List<BannerBean.DataBean> getAdvertisements() {
            return advertisements;
        }

        public List<FocusGamesBean> getFocusGames() {
            return focusGames;
        }

        public List<GroupBean> getGroups() {
            return groups;
        }

        /**
         * Like every list setter here, this stores the caller's list by reference without copying,
         * so later edits to that list show through the bean.
         */
        public void setAdvertisements(List<BannerBean.DataBean> advertisements) {
            this.advertisements = advertisements;
        }

        public void setFocusGames(List<FocusGamesBean> focusGames) {
            this.focusGames = focusGames;
        }

        public void setGroups(List<GroupBean> groups) {
            this.groups = groups;
        }

        /**
         * One class covers every kind of section. The numeric category, style, rankType and
         * orderType values are kept as raw ints with no mapping in this class. The JSON decides
         * which of the many lists carry data, and the rest stay null.
         */
        public static class GroupBean {

            /**
             * One object rather than a list. It stays null when the group has no activity block.
             */
            @SerializedName("activity")
            private ActivityBean activity;
            /**
             * Same element type as gameList but read from a separate key. The two lists are filled
             * independently and may differ in length and content, so neither can stand in for the
             * other.
             */
            @SerializedName("allGameList")
            private List<GameListBean> allGameList;
            /**
             * Raw number. A missing key or a JSON null leaves 0, which cannot be told apart from a
             * 0 the server actually sent.
             */
            @SerializedName("category")
            private int category;
            @SerializedName("collectionList")
            private List<CollectionListBean> collectionList;
            /**
             * Held as a long, so a value above the int limit of 2147483647 still parses, for
             * example 2147483648. An int field would make Gson throw on that number.
             */
            @SerializedName("createTime")
            private long createTime;
            /**
             * Group identifier as sent. It is 0 when the key is absent, so 0 is not a reliable "no
             * id" marker unless the server never uses it.
             */
            @SerializedName("id")
            private int id;
            public int appCachedData;
            @SerializedName("rankType")
            private int rankType;
            @SerializedName("groupRecommendId")
            private int groupRecommendId;
            @SerializedName("indexRecommendId")
            private int indexRecommendId;
            /**
             * A number rather than a boolean. A JSON true or false under this key makes Gson throw
             * instead of parsing, so the server has to send digits.
             */
            @SerializedName("isManual")
            private int isManual;
            /**
             * Text and link of the group's "more" button; an empty link leaves the button inert.
             */
            @SerializedName("buttonName")
            private String buttonName;
            /**
             * buttonName and buttonLink have getters but no setters. Outside this class they can
             * only be filled by deserialization, and a missing key leaves either one null.
             */
            @SerializedName("buttonLink")
            private String buttonLink;

            public String getButtonName() {
                return buttonName;
            }

            public String getButtonLink() {
                return buttonLink;
            }
            /**
             * Same long type as createTime and startTime, with the same range, for the same
             * overflow reason.
             */
            @SerializedName("modifyTime")
            private long modifyTime;
            /**
             * Boxed Integer, unlike the other numbers, so a missing key stays null rather than 0.
             * Writing int v = getShowTitle() for such a group throws NullPointerException on
             * unboxing, so check for null or compare with equals.
             */
            @SerializedName("showTitle")
            private Integer showTitle;
            /**
             * Raw style code with no mapping here. A missing key leaves 0.
             */
            @SerializedName("style")
            private int style;
            @SerializedName("title")
            private String title;
            /**
             * Plain string stored as sent. It is null when absent, and this class does no URL
             * checking.
             */
            @SerializedName("joinMatchUrl")
            private String joinMatchUrl;
            @SerializedName("orderType")
            private int orderType;
            /**
             * The JSON key "orderType11" is stored here, but it is exposed through getOrderType1
             * and setOrderType1. The annotation fixes the key, so renaming the field or its
             * accessors leaves the wire name unchanged.
             */
            @SerializedName("orderType11")
            private int orderType11;
            @SerializedName("onlineStatus")
            private int onlineStatus;
            @SerializedName("orderId")
            private int orderId;
            /**
             * Each entry pairs a creativeType number with a name. The list is null when the key is
             * missing.
             */
            @SerializedName("creativeTypes")
            private List<CreativeTypesBean> creativeTypes;
            @SerializedName("startTime")
            private long startTime;
            /**
             * Id and name pairs. A group without the key yields null, not an empty list.
             */
            @SerializedName("gameCategories")
            private List<GameCategoriesBean> gameCategories;
            /**
             * Flat role entries, unlike roleRankList, whose entries each wrap their own roleList
             * and so nest two levels deep.
             */
            @SerializedName("roleAiRankList")
            private List<RoleAiRankBean> roleAiRankList;
            @SerializedName("gameList")
            private List<GameListBean> gameList;
            /**
             * Here "tags" is a list of TagBean objects, but in GameListBean the same key is a
             * plain String. Each level expects a different JSON shape, and Gson throws if an array
             * arrives where a string is expected or the other way round.
             */
            @SerializedName("tags")
            private List<TagBean> tags;
            /**
             * Boxed Integer elements. A JSON null inside the array becomes a null element, so
             * unboxing while iterating can throw NullPointerException.
             */
            @SerializedName("themeIds")
            private List<Integer> themeIds;
            @SerializedName("roleRankList")
            private List<RoleRankListBean> roleRankList;
            /**
             * Each entry is a separate ranking with its own game list, so one group can carry
             * several ranked game lists at once.
             */
            @SerializedName("gameRankList")
            private List<GameRankListBean> gameRankList;
            @SerializedName("topicList")
            private List<TopicListBean> topicList;

            /**
             * Returns null when the group has no activity block, so chained calls such as
             * getActivity().getLargeImage() need a guard.
             */
            public ActivityBean getActivity() {
                return activity;
            }

            public List<GameListBean> getAllGameList() {
                return allGameList;
            }

            public int getCategory() {
                return category;
            }

            public List<CollectionListBean> getCollectionList() {
                return collectionList;
            }

            public long getCreateTime() {
                return createTime;
            }
            public List<CreativeTypesBean> getCreativeTypes() {
                return creativeTypes;
            }

            public List<GameCategoriesBean> getGameCategories() {
                return gameCategories;
            }

            public List<GameListBean> getGameList() {
                return gameList;
            }

            public List<GameRankListBean> getGameRankList() {
                return gameRankList;
            }

            public int getGroupRecommendId() {
                return groupRecommendId;
            }

            public int getId() {
                return id;
            }

            public int getIndexRecommendId() {
                return indexRecommendId;
            }

            public int getIsManual() {
                return isManual;
            }

            public String getJoinMatchUrl() {
                return joinMatchUrl;
            }

            public long getModifyTime() {
                return modifyTime;
            }

            public int getOnlineStatus() {
                return onlineStatus;
            }

            public int getOrderId() {
                return orderId;
            }

            public int getOrderType() {
                return orderType;
            }

            /**
             * Reads the orderType11 field; see the note on that field about the key name.
             */
            public int getOrderType1() {
                return orderType11;
            }

            public int getRankType() {
                return rankType;
            }

            public List<RoleAiRankBean> getRoleAiRankList() {
                return roleAiRankList;
            }

            public List<RoleRankListBean> getRoleRankList() {
                return roleRankList;
            }

            /**
             * Can return null, as explained at the showTitle field.
             */
            public Integer getShowTitle() {
                return showTitle;
            }

            public long getStartTime() {
                return startTime;
            }

            public int getStyle() {
                return style;
            }

            public List<TagBean> getTags() {
                return tags;
            }

            public List<Integer> getThemeIds() {
                return themeIds;
            }

            public String getTitle() {
                return title;
            }

            public List<TopicListBean> getTopicList() {
                return topicList;
            }

            public void setActivity(ActivityBean activity) {
                this.activity = activity;
            }

            public void setAllGameList(List<GameListBean> allGameList) {
                this.allGameList = allGameList;
            }

            public void setCategory(int category) {
                this.category = category;
            }

            public void setCollectionList(List<CollectionListBean> collectionList) {
                this.collectionList = collectionList;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setCreativeTypes(List<CreativeTypesBean> creativeTypes) {
                this.creativeTypes = creativeTypes;
            }

            public void setGameCategories(List<GameCategoriesBean> gameCategories) {
                this.gameCategories = gameCategories;
            }

            public void setGameList(List<GameListBean> gameList) {
                this.gameList = gameList;
            }

            public void setGameRankList(List<GameRankListBean> gameRankList) {
                this.gameRankList = gameRankList;
            }

            public void setGroupRecommendId(int groupRecommendId) {
                this.groupRecommendId = groupRecommendId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIndexRecommendId(int indexRecommendId) {
                this.indexRecommendId = indexRecommendId;
            }

            public void setIsManual(int isManual) {
                this.isManual = isManual;
            }

            public void setJoinMatchUrl(String joinMatchUrl) {
                this.joinMatchUrl = joinMatchUrl;
            }

            public void setModifyTime(long modifyTime) {
                this.modifyTime = modifyTime;
            }

            public void setOnlineStatus(int onlineStatus) {
                this.onlineStatus = onlineStatus;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public void setOrderType(int orderType) {
                this.orderType = orderType;
            }

            /**
             * Writes orderType11. Serializing the bean afterwards emits the value under
             * "orderType11", not under a key matching this method's name.
             */
            public void setOrderType1(int orderType1) {
                this.orderType11 = orderType1;
            }

            public void setRankType(int rankType) {
                this.rankType = rankType;
            }

            public void setRoleAiRankList(List<RoleAiRankBean> roleAiRankList) {
                this.roleAiRankList = roleAiRankList;
            }

            public void setRoleRankList(List<RoleRankListBean> roleRankList) {
                this.roleRankList = roleRankList;
            }

            /**
             * Accepts null, which returns the field to the same state Gson leaves when the key is
             * missing.
             */
            public void setShowTitle(Integer showTitle) {
                this.showTitle = showTitle;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public void setStyle(int style) {
                this.style = style;
            }

            public void setTags(List<TagBean> tags) {
                this.tags = tags;
            }

            public void setThemeIds(List<Integer> themeIds) {
                this.themeIds = themeIds;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTopicList(List<TopicListBean> topicList) {
                this.topicList = topicList;
            }

            /**
             * Pairs a numeric creativeType with a name string. Nothing in this class maps one to
             * the other or checks that they agree.
             */
            public static class CreativeTypesBean {
                @SerializedName("creativeType")
                private int creativeType;
                @SerializedName("name")
                private String name;

                public int getCreativeType() {
                    return creativeType;
                }

                public String getName() {
                    return name;
                }

                public void setCreativeType(int creativeType) {
                    this.creativeType = creativeType;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * One ranking inside a group, with its own rankType, title, refresh tip and game
             * entries. Its rankType is a separate field from GroupBean.rankType, and neither is
             * checked against the other.
             */
            public static class GameRankListBean {

                @SerializedName("gameList")
                private List<GameListBean> gameList;
                @SerializedName("rankType")
                private int rankType;
                /**
                 * Plain text stored as sent. It is null when the key is absent.
                 */
                @SerializedName("refreshTip")
                private String refreshTip;
                @SerializedName("title")
                private String title;

                /**
                 * The order of entries is the order in the JSON array. No sorting happens here, so
                 * any ranking order must come from the server.
                 */
                public List<GameListBean> getGameList() {
                    return gameList;
                }

                public int getRankType() {
                    return rankType;
                }

                public String getRefreshTip() {
                    return refreshTip;
                }

                public String getTitle() {
                    return title;
                }

                public void setGameList(List<GameListBean> gameList) {
                    this.gameList = gameList;
                }

                public void setRankType(int rankType) {
                    this.rankType = rankType;
                }

                public void setRefreshTip(String refreshTip) {
                    this.refreshTip = refreshTip;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }

            /**
             * Flat summary of a collection: id, name, cover and author name. It holds no list of
             * the collection's games, so those must be fetched elsewhere.
             */
            public static class CollectionListBean {

                @SerializedName("authorName")
                private String authorName;
                @SerializedName("cover")
                private String cover;
                @SerializedName("id")
                private int id;
                @SerializedName("name")
                private String name;

                public String getAuthorName() {
                    return authorName;
                }

                public String getCover() {
                    return cover;
                }

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public void setAuthorName(String authorName) {
                    this.authorName = authorName;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * Shared game entry for allGameList, gameList and every GameRankListBean.gameList.
             * Adding or renaming a field here changes parsing in all three places at once.
             */
            public static class GameListBean {

                @SerializedName("cover")
                private String cover;
                /**
                 * Read separately from cover. Either may be null when its key is missing, so code
                 * that falls back from one to the other must check each.
                 */
                @SerializedName("coverGif")
                private String coverGif;
                @SerializedName("currentStatusName")
                private String currentStatusName;
                @SerializedName("description")
                private String description;
                @SerializedName("discountName")
                private String discountName;
                /**
                 * A long, like the other time-valued fields here, so values past the int limit of
                 * 2147483647 parse instead of failing.
                 */
                @SerializedName("estimatedOnlineTime")
                private long estimatedOnlineTime;
                @SerializedName("gameName")
                private String gameName;
                @SerializedName("id")
                private int id;
                /**
                 * Numeric flag. A JSON boolean here makes Gson throw, and a missing key reads as
                 * 0.
                 */
                @SerializedName("isFinish")
                private int isFinish;
                /**
                 * isReserved and reserve below are different keys held in different fields.
                 * Nothing in this class keeps them consistent.
                 */
                @SerializedName("isReserved")
                private int isReserved;
                @SerializedName("lastOnlineTime")
                private long lastOnlineTime;
                /**
                 * Stored as a long without unit conversion. Any formatting is up to the caller.
                 */
                @SerializedName("playedTime")
                private long playedTime;
                @SerializedName("reserve")
                private int reserve;
                @SerializedName("recommendation")
                private String recommendation;
                @SerializedName("recommendReasonName")
                private String recommendReasonName;
                @SerializedName("subtitle")
                private String subtitle;
                /**
                 * A single String, not a list, and stored whole. This class does no splitting,
                 * unlike GroupBean.tags, which arrives already structured as TagBean objects.
                 */
                @SerializedName("tags")
                private String tags;
                /**
                 * Free text, or null when absent.
                 */
                @SerializedName("themeName")
                private String themeName;

                public String getCover() {
                    return cover;
                }

                public String getCoverGif() {
                    return coverGif;
                }

                public String getCurrentStatusName() {
                    return currentStatusName;
                }

                public String getDescription() {
                    return description;
                }

                public String getDiscountName() {
                    return discountName;
                }

                public long getEstimatedOnlineTime() {
                    return estimatedOnlineTime;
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

                public int getIsReserved() {
                    return isReserved;
                }

                public long getLastOnlineTime() {
                    return lastOnlineTime;
                }

                public long getPlayedTime() {
                    return playedTime;
                }

                public int getReserve() {
                    return reserve;
                }

                public String getRecommendation() {
                    return recommendation;
                }

                public String getRecommendReasonName() {
                    return recommendReasonName;
                }

                public String getSubtitle() {
                    return subtitle;
                }

                public String getTags() {
                    return tags;
                }

                public String getThemeName() {
                    return themeName;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public void setCoverGif(String coverGif) {
                    this.coverGif = coverGif;
                }

                public void setCurrentStatusName(String currentStatusName) {
                    this.currentStatusName = currentStatusName;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setDiscountName(String discountName) {
                    this.discountName = discountName;
                }

                public void setEstimatedOnlineTime(long estimatedOnlineTime) {
                    this.estimatedOnlineTime = estimatedOnlineTime;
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

                public void setIsReserved(int isReserved) {
                    this.isReserved = isReserved;
                }

                public void setLastOnlineTime(long lastOnlineTime) {
                    this.lastOnlineTime = lastOnlineTime;
                }

                public void setPlayedTime(long playedTime) {
                    this.playedTime = playedTime;
                }

                public void setReserve(int reserve) {
                    this.reserve = reserve;
                }

                public void setRecommendation(String recommendation) {
                    this.recommendation = recommendation;
                }

                public void setRecommendReasonName(String recommendReasonName) {
                    this.recommendReasonName = recommendReasonName;
                }

                public void setSubtitle(String subtitle) {
                    this.subtitle = subtitle;
                }

                public void setTags(String tags) {
                    this.tags = tags;
                }

                public void setThemeName(String themeName) {
                    this.themeName = themeName;
                }
            }

            /**
             * Summary of a topic item. imageInfo and videoInfo are kept as raw strings, so the
             * JSON must carry them as strings; an object or array there makes Gson throw. Any
             * structure inside them is left for the reader to parse.
             */
            public static class TopicListBean {

                @SerializedName("content")
                private String content;
                @SerializedName("contentAbstract")
                private String contentAbstract;
                @SerializedName("cover")
                private String cover;
                @SerializedName("createTime")
                private long createTime;
                @SerializedName("id")
                private int id;
                /**
                 * Stored verbatim. This class never decodes it.
                 */
                @SerializedName("imageInfo")
                private String imageInfo;

                @SerializedName("title")
                private String title;

                /**
                 * Numeric type code with no mapping here. A missing key reads as 0.
                 */
                @SerializedName("type")
                private int type;
                @SerializedName("videoInfo")
                private String videoInfo;

                public String getContent() {
                    return content;
                }

                public String getContentAbstract() {
                    return contentAbstract;
                }

                public String getCover() {
                    return cover;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public int getId() {
                    return id;
                }

                public String getImageInfo() {
                    return imageInfo;
                }

                public String getTitle() {
                    return title;
                }

                public int getType() {
                    return type;
                }

                public String getVideoInfo() {
                    return videoInfo;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setContentAbstract(String contentAbstract) {
                    this.contentAbstract = contentAbstract;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setImageInfo(String imageInfo) {
                    this.imageInfo = imageInfo;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public void setVideoInfo(String videoInfo) {
                    this.videoInfo = videoInfo;
                }
            }

            /**
             * Ranking of roles with its own rankType and title. Its entries live in the nested
             * RoleListBean list, two levels below GroupBean.
             */
            public static class RoleRankListBean {

                @SerializedName("rankType")
                private int rankType;
                @SerializedName("roleList")
                private List<RoleListBean> roleList;
                @SerializedName("title")
                private String title;

                public int getRankType() {
                    return rankType;
                }

                public List<RoleListBean> getRoleList() {
                    return roleList;
                }

                public String getTitle() {
                    return title;
                }

                public void setRankType(int rankType) {
                    this.rankType = rankType;
                }

                public void setRoleList(List<RoleListBean> roleList) {
                    this.roleList = roleList;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                /**
                 * One ranked role. gameId links it to a game by number only, with no embedded
                 * GameListBean, so game details beyond gameName are not available here.
                 */
                public static class RoleListBean {

                    /**
                     * decoration and decorationMoving are separate keys. Either can be null on its
                     * own, so a caller that prefers one must fall back explicitly.
                     */
                    @SerializedName("decoration")
                    private String decoration;
                    @SerializedName("decorationMoving")
                    private String decorationMoving;
                    @SerializedName("gameId")
                    private int gameId;
                    @SerializedName("gameName")
                    private String gameName;
                    @SerializedName("id")
                    private int id;
                    /**
                     * Numeric flag with the same rules as the other is* fields: digits only, and 0
                     * when absent.
                     */
                    @SerializedName("isPopular")
                    private int isPopular;
                    @SerializedName("painting")
                    private String painting;
                    @SerializedName("roleName")
                    private String roleName;

                    public String getDecoration() {
                        return decoration;
                    }

                    public String getDecorationMoving() {
                        return decorationMoving;
                    }

                    public int getGameId() {
                        return gameId;
                    }

                    public String getGameName() {
                        return gameName;
                    }

                    public int getId() {
                        return id;
                    }

                    public int getIsPopular() {
                        return isPopular;
                    }

                    public String getPainting() {
                        return painting;
                    }

                    public String getRoleName() {
                        return roleName;
                    }

                    public void setDecoration(String decoration) {
                        this.decoration = decoration;
                    }

                    public void setDecorationMoving(String decorationMoving) {
                        this.decorationMoving = decorationMoving;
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

                    public void setIsPopular(int isPopular) {
                        this.isPopular = isPopular;
                    }

                    public void setPainting(String painting) {
                        this.painting = painting;
                    }

                    public void setRoleName(String roleName) {
                        this.roleName = roleName;
                    }
                }
            }

            /**
             * Activity block. It holds a background material given as id, name and URL, and images
             * in three slots. images and smallImages share the SmallImagesBean type but come from
             * separate keys, while largeImage is a single object.
             */
            public static class ActivityBean {

                @SerializedName("bgMaterialId")
                private int bgMaterialId;
                @SerializedName("bgMaterialName")
                private String bgMaterialName;
                @SerializedName("bgMaterialUrl")
                private String bgMaterialUrl;
                /**
                 * Filled independently of smallImages even though the element type is the same.
                 * One list being present says nothing about the other.
                 */
                @SerializedName("images")
                private List<SmallImagesBean> images;
                @SerializedName("largeImage")
                private LargeImageBean largeImage;
                /**
                 * Null when the key is absent. An empty JSON array gives an empty list instead, so
                 * checks must cover both.
                 */
                @SerializedName("smallImages")
                private List<SmallImagesBean> smallImages;

                public int getBgMaterialId() {
                    return bgMaterialId;
                }

                public String getBgMaterialName() {
                    return bgMaterialName;
                }

                public String getBgMaterialUrl() {
                    return bgMaterialUrl;
                }

                public List<SmallImagesBean> getImages() {
                    return images;
                }

                public LargeImageBean getLargeImage() {
                    return largeImage;
                }

                public List<SmallImagesBean> getSmallImages() {
                    return smallImages;
                }

                public void setBgMaterialId(int bgMaterialId) {
                    this.bgMaterialId = bgMaterialId;
                }

                public void setBgMaterialName(String bgMaterialName) {
                    this.bgMaterialName = bgMaterialName;
                }

                public void setBgMaterialUrl(String bgMaterialUrl) {
                    this.bgMaterialUrl = bgMaterialUrl;
                }

                public void setImages(List<SmallImagesBean> images) {
                    this.images = images;
                }

                public void setLargeImage(LargeImageBean largeImage) {
                    this.largeImage = largeImage;
                }

                public void setSmallImages(List<SmallImagesBean> smallImages) {
                    this.smallImages = smallImages;
                }

                /**
                 * Has the same four keys as LargeImageBean but is a separate class, so editing one
                 * does not change the other. materialUrl and url are distinct keys, and both are
                 * kept as sent.
                 */
                public static class SmallImagesBean {

                    @SerializedName("materialId")
                    private int materialId;
                    @SerializedName("materialName")
                    private String materialName;
                    @SerializedName("materialUrl")
                    private String materialUrl;
                    @SerializedName("url")
                    private String url;

                    public int getMaterialId() {
                        return materialId;
                    }

                    public String getMaterialName() {
                        return materialName;
                    }

                    public String getMaterialUrl() {
                        return materialUrl;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setMaterialId(int materialId) {
                        this.materialId = materialId;
                    }

                    public void setMaterialName(String materialName) {
                        this.materialName = materialName;
                    }

                    public void setMaterialUrl(String materialUrl) {
                        this.materialUrl = materialUrl;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }
                }

                /**
                 * One image object with the same layout as SmallImagesBean. It is null when the
                 * activity omits largeImage.
                 */
                public static class LargeImageBean {

                    @SerializedName("materialId")
                    private int materialId;
                    @SerializedName("materialName")
                    private String materialName;
                    @SerializedName("materialUrl")
                    private String materialUrl;
                    @SerializedName("url")
                    private String url;

                    public int getMaterialId() {
                        return materialId;
                    }

                    public String getMaterialName() {
                        return materialName;
                    }

                    public String getMaterialUrl() {
                        return materialUrl;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setMaterialId(int materialId) {
                        this.materialId = materialId;
                    }

                    public void setMaterialName(String materialName) {
                        this.materialName = materialName;
                    }

                    public void setMaterialUrl(String materialUrl) {
                        this.materialUrl = materialUrl;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }
                }
            }

            /**
             * name and tag are two independent strings. This class neither compares them nor uses
             * either as a lookup key.
             */
            public static class TagBean {

                @SerializedName("name")
                private String name;
                @SerializedName("tag")
                private String tag;

                public String getName() {
                    return name;
                }

                public String getTag() {
                    return tag;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setTag(String tag) {
                    this.tag = tag;
                }
            }

            /**
             * Id and name pair. A missing id reads as 0 and a missing name as null.
             */
            public static class GameCategoriesBean {

                @SerializedName("id")
                private int id;
                @SerializedName("name")
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * Flat entry with role and game ids, names, an avatar string and an int intimacy
             * score. Unlike RoleRankListBean, it is not grouped under a ranking title.
             */
            public static class RoleAiRankBean {

                @SerializedName("aiAvatar")
                private String aiAvatar;
                @SerializedName("gameId")
                private int gameId;
                @SerializedName("gameName")
                private String gameName;
                /**
                 * An int, so a value above 2147483647 in the JSON makes Gson throw rather than
                 * wrap around.
                 */
                @SerializedName("intimacy")
                private int intimacy;
                @SerializedName("roleId")
                private int roleId;
                @SerializedName("roleName")
                private String roleName;

                public String getAiAvatar() {
                    return aiAvatar;
                }

                public int getGameId() {
                    return gameId;
                }

                public String getGameName() {
                    return gameName;
                }

                public int getIntimacy() {
                    return intimacy;
                }

                public int getRoleId() {
                    return roleId;
                }

                public String getRoleName() {
                    return roleName;
                }

                public void setAiAvatar(String aiAvatar) {
                    this.aiAvatar = aiAvatar;
                }

                public void setGameId(int gameId) {
                    this.gameId = gameId;
                }

                public void setGameName(String gameName) {
                    this.gameName = gameName;
                }

                public void setIntimacy(int intimacy) {
                    this.intimacy = intimacy;
                }

                public void setRoleId(int roleId) {
                    this.roleId = roleId;
                }

                public void setRoleName(String roleName) {
                    this.roleName = roleName;
                }
            }
        }

        /**
         * Slim game entry used only by DataBean.focusGames. It carries cover, coverGif, name and
         * id, plus the public appCachedData field also seen in GroupBean.
         */
        public static class FocusGamesBean {

            @SerializedName("cover")
            private String cover;
            /**
             * Has a getter but no setter, so outside this class it can only be filled by
             * deserialization.
             */
            @SerializedName("coverGif")
            private String coverGif;
            @SerializedName("gameName")
            private String gameName;
            @SerializedName("id")
            private int id;
            /**
             * Like GroupBean.appCachedData, it has no annotation, so Gson maps it by its field
             * name. As an int it stays 0 unless the JSON or some caller sets it.
             */
            public int appCachedData;

            public String getCover() {
                return cover;
            }

            public String getCoverGif() {
                return coverGif;
            }
            public String getGameName() {
                return gameName;
            }

            public int getId() {
                return id;
            }

            /**
             * Stores the string as given, with no check. Passing null makes getCover return null,
             * the same as a missing key.
             */
            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
