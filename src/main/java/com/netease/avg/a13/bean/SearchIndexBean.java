/*
 * Holds a combined search result with four sections: game, topic, topicCollection and topicTheme.
 * Each section pairs a list with a totalSize count, and Gson fills all of them from the annotated
 * keys. Each section is its own static nested type. Three sections declare their own element type,
 * while topic keeps its elements untyped. A section missing from the JSON leaves its field null,
 * so callers check each section before reading its list. ListBeanX has the same keys and types as
 * SearchCollectionBean's entries, and the game ListBean adds lastOnlineTime, playUserCount,
 * studioId and topicCount to the keys of SearchGameListBean's entries. Both are separate classes,
 * so an object of one type cannot be passed where the other is expected.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchIndexBean extends BaseBean {


    /**
     * Null if "data" is absent; each of the four section getters can also return null on its own.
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
     * Gson maps each of the four keys to its own field, so a response carrying only "game" leaves
     * topic, topicCollection and topicTheme null.
     */
    public static class DataBean {
        @SerializedName("game")
        private GameBean game;
        @SerializedName("topic")
        private TopicBean topic;
        @SerializedName("topicCollection")
        private TopicCollectionBean topicCollection;
        @SerializedName("topicTheme")
        private TopicThemeBean topicTheme;

        public GameBean getGame() {
            return game;
        }

        public TopicBean getTopic() {
            return topic;
        }

        public TopicCollectionBean getTopicCollection() {
            return topicCollection;
        }

        public TopicThemeBean getTopicTheme() {
            return topicTheme;
        }

        public void setGame(GameBean game) {
            this.game = game;
        }

        public void setTopic(TopicBean topic) {
            this.topic = topic;
        }

        public void setTopicCollection(TopicCollectionBean topicCollection) {
            this.topicCollection = topicCollection;
        }

        public void setTopicTheme(TopicThemeBean topicTheme) {
            this.topicTheme = topicTheme;
        }

        /**
         * Section whose list elements are ListBeanXX; totalSize is stored as sent and never
         * checked against the list's length.
         */
        public static class TopicThemeBean {
            @SerializedName("list")
            private List<ListBeanXX> list;
            @SerializedName("totalSize")
            private int totalSize;

            /**
             * Returns the stored list itself; null when the section has no "list" key.
             */
            public List<ListBeanXX> getList() {
                return list;
            }

            public int getTotalSize() {
                return totalSize;
            }

            public void setList(List<ListBeanXX> list) {
                this.list = list;
            }

            public void setTotalSize(int totalSize) {
                this.totalSize = totalSize;
            }

            /**
             * Static, so Gson can create each element directly; it holds a game id, a name, a
             * topic count and an int isFocus value.
             */
            public static class ListBeanXX {
                @SerializedName("gameId")
                private int gameId;
                @SerializedName("id")
                private int id;
                /**
                 * An int, so a JSON true or false for this key fails to parse instead of becoming
                 * 1 or 0.
                 */
                @SerializedName("isFocus")
                private int isFocus;
                @SerializedName("name")
                private String name;
                @SerializedName("topicCount")
                private int topicCount;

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

                public int getTopicCount() {
                    return topicCount;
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

                public void setTopicCount(int topicCount) {
                    this.topicCount = topicCount;
                }
            }
        }

        /**
         * The list is declared List<?>, so Gson has no element type to aim at and builds generic
         * values: JSON objects become LinkedTreeMap instances, arrays become lists, numbers become
         * Double and strings stay String.
         */
        public static class TopicBean {
            @SerializedName("list")
            private List<?> list;
            @SerializedName("totalSize")
            private int totalSize;

            /**
             * Callers receive those generic values and must cast or convert them; for example, a
             * JSON number 5 in this list comes back as the Double 5.0.
             */
            public List<?> getList() {
                return list;
            }

            public int getTotalSize() {
                return totalSize;
            }

            public void setList(List<?> list) {
                this.list = list;
            }

            public void setTotalSize(int totalSize) {
                this.totalSize = totalSize;
            }
        }

        /**
         * Section whose elements are ListBeanX; as in the other sections, totalSize is read
         * separately from list.
         */
        public static class TopicCollectionBean {
            @SerializedName("list")
            private List<ListBeanX> list;
            @SerializedName("totalSize")
            private int totalSize;

            public List<ListBeanX> getList() {
                return list;
            }

            public int getTotalSize() {
                return totalSize;
            }

            public void setList(List<ListBeanX> list) {
                this.list = list;
            }

            public void setTotalSize(int totalSize) {
                this.totalSize = totalSize;
            }

            /**
             * Static element type; isFavorite is an int, and absent keys leave the counters at 0
             * and the strings at null.
             */
            public static class ListBeanX {

                @SerializedName("cover")
                private String cover;
                @SerializedName("favoriteCount")
                private int favoriteCount;
                @SerializedName("id")
                private int id;
                @SerializedName("isFavorite")
                private int isFavorite;
                @SerializedName("name")
                private String name;
                @SerializedName("topicCount")
                private int topicCount;
                @SerializedName("userId")
                private int userId;
                @SerializedName("userName")
                private String userName;
                @SerializedName("wordCount")
                private int wordCount;

                public String getCover() {
                    return cover;
                }

                public int getFavoriteCount() {
                    return favoriteCount;
                }

                public int getId() {
                    return id;
                }

                public int getIsFavorite() {
                    return isFavorite;
                }

                public String getName() {
                    return name;
                }

                public int getTopicCount() {
                    return topicCount;
                }

                public int getUserId() {
                    return userId;
                }

                public String getUserName() {
                    return userName;
                }

                public int getWordCount() {
                    return wordCount;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public void setFavoriteCount(int favoriteCount) {
                    this.favoriteCount = favoriteCount;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setIsFavorite(int isFavorite) {
                    this.isFavorite = isFavorite;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setTopicCount(int topicCount) {
                    this.topicCount = topicCount;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public void setWordCount(int wordCount) {
                    this.wordCount = wordCount;
                }
            }
        }

        /**
         * Section whose elements are game ListBean entries; its totalSize is independent of the
         * list's length.
         */
        public static class GameBean {
            @SerializedName("list")
            private List<ListBean> list;
            @SerializedName("totalSize")
            private int totalSize;

            /**
             * Returns the stored list, not a copy, so changes made through it change this section.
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
             * Static, so Gson can build each game entry without an enclosing GameBean instance.
             */
            public static class ListBean {

                @SerializedName("authorId")
                private int authorId;
                @SerializedName("authorName")
                private String authorName;
                @SerializedName("commentCount")
                private int commentCount;
                @SerializedName("cover")
                private String cover;
                /**
                 * coverGif and subtitle have getters but no setters; Gson still fills them by
                 * writing the fields directly.
                 */
                @SerializedName("coverGif")
                private String coverGif;
                /**
                 * currentStatus and currentStatusName are two separate keys; setting one through
                 * its setter does not update the other.
                 */
                @SerializedName("currentStatus")
                private int currentStatus;
                @SerializedName("currentStatusName")
                private String currentStatusName;
                @SerializedName("discountName")
                private String discountName;
                @SerializedName("gameName")
                private String gameName;
                @SerializedName("id")
                private int id;
                /**
                 * isContract and isFinish are ints, so callers compare them numerically rather
                 * than testing a boolean.
                 */
                @SerializedName("isContract")
                private int isContract;
                @SerializedName("isFinish")
                private int isFinish;
                /**
                 * Declared long so large values parse; an int field would reject a JSON number
                 * such as 3000000000, which exceeds 2147483647.
                 */
                @SerializedName("lastOnlineTime")
                private long lastOnlineTime;
                /**
                 * playUserCount, popularity and the revised counts are each read from their own
                 * key; none is derived from another here.
                 */
                @SerializedName("playUserCount")
                private int playUserCount;
                @SerializedName("popularity")
                private int popularity;
                @SerializedName("revisedFavoriteCount")
                private int revisedFavoriteCount;
                @SerializedName("revisedLikeCount")
                private int revisedLikeCount;
                @SerializedName("studioId")
                private int studioId;
                @SerializedName("subtitle")
                private String subtitle;
                @SerializedName("tags")
                private String tags;
                @SerializedName("topicCount")
                private int topicCount;

                public int getAuthorId() {
                    return authorId;
                }

                public String getAuthorName() {
                    return authorName;
                }

                public int getCommentCount() {
                    return commentCount;
                }

                public String getCover() {
                    return cover;
                }

                public String getCoverGif() {
                    return coverGif;
                }

                public int getCurrentStatus() {
                    return currentStatus;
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

                public int getIsContract() {
                    return isContract;
                }

                public int getIsFinish() {
                    return isFinish;
                }

                public long getLastOnlineTime() {
                    return lastOnlineTime;
                }

                public int getPlayUserCount() {
                    return playUserCount;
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

                public int getStudioId() {
                    return studioId;
                }

                public String getSubtitle() {
                    return subtitle;
                }

                public String getTags() {
                    return tags;
                }

                public int getTopicCount() {
                    return topicCount;
                }

                public void setAuthorId(int authorId) {
                    this.authorId = authorId;
                }

                public void setAuthorName(String authorName) {
                    this.authorName = authorName;
                }

                public void setCommentCount(int commentCount) {
                    this.commentCount = commentCount;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public void setCurrentStatus(int currentStatus) {
                    this.currentStatus = currentStatus;
                }

                public void setCurrentStatusName(String currentStatusName) {
                    this.currentStatusName = currentStatusName;
                }

                public void setDiscountName(String discountName) {
                    this.discountName = discountName;
                }

                public void setGameName(String gameName) {
                    this.gameName = gameName;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setIsContract(int isContract) {
                    this.isContract = isContract;
                }

                public void setIsFinish(int isFinish) {
                    this.isFinish = isFinish;
                }

                public void setLastOnlineTime(long lastOnlineTime) {
                    this.lastOnlineTime = lastOnlineTime;
                }

                public void setPlayUserCount(int playUserCount) {
                    this.playUserCount = playUserCount;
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

                /**
                 * Setters exist for studioId and topicCount too, so code can adjust these values
                 * after parsing without touching the JSON.
                 */
                public void setStudioId(int studioId) {
                    this.studioId = studioId;
                }

                public void setTags(String tags) {
                    this.tags = tags;
                }

                public void setTopicCount(int topicCount) {
                    this.topicCount = topicCount;
                }
            }
        }
    }
}
