/*
 * Gson model of a response whose data object carries a cover, description, name, ids, two counters
 * and a list of themes, while any status fields come from BaseBean. Gson fills the fields by
 * reflection through the @SerializedName keys, so the getters and setters only expose what was
 * parsed, and absent keys leave 0 or null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CollectionDetailBean extends BaseBean {
    /**
     * Left null when the response has no data key or data is JSON null, so check it before
     * chaining getData().getX().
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
        @SerializedName("cover")
        private String cover;
        @SerializedName("description")
        private String description;
        /**
         * long rather than int, so counts above 2147483647 still parse; Gson rejects an int field
         * whose JSON number is out of int range.
         */
        @SerializedName("favoriteCount")
        private long favoriteCount;
        @SerializedName("id")
        private int id;
        /**
         * An int, not a boolean: a JSON true or false here makes Gson fail the whole parse, so the
         * value must arrive as a number.
         */
        @SerializedName("isFavorite")
        private int isFavorite;
        @SerializedName("name")
        private String name;
        /**
         * Null when the key is missing and empty when the JSON array is empty; code iterating it
         * has to handle both.
         */
        @SerializedName("themes")
        private List<ThemesBean> themes;
        @SerializedName("topicCount")
        private long topicCount;
        @SerializedName("userId")
        private int userId;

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

        public long getFavoriteCount() {
            return favoriteCount;
        }

        public void setFavoriteCount(long favoriteCount) {
            this.favoriteCount = favoriteCount;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(int isFavorite) {
            this.isFavorite = isFavorite;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ThemesBean> getThemes() {
            return themes;
        }

        public void setThemes(List<ThemesBean> themes) {
            this.themes = themes;
        }

        public long getTopicCount() {
            return topicCount;
        }

        public void setTopicCount(long topicCount) {
            this.topicCount = topicCount;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Theme entry with its own id and a gameId; CollectionRankListBean declares a separate,
         * smaller ThemesBean of its own.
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
