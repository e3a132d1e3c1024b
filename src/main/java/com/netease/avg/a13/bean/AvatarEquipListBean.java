/*
 * Maps a JSON reply of avatar items into Java objects through Gson. The top object's "data" key
 * fills a DataBean, which holds three lists of the same ListBean item type under the keys "all",
 * "allByGame" and "list". Gson writes each field from the key named in its @SerializedName, so a
 * Java field can be renamed freely as long as the annotation string still matches the reply's key.
 * A key missing from the reply leaves its field at the Java default: null for strings and lists, 0
 * for numbers. No value is checked or derived here; callers read the parsed values through the
 * getters.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AvatarEquipListBean extends BaseBean {

    /**
     * Stays null when the reply has no "data" object, so callers need a null check on getData()
     * before they reach any of the lists.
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
     * Three lists that share one item type. Each can be null on its own when its key is missing,
     * so a check on one list says nothing about the other two.
     */
    public static class DataBean {
        /**
         * The JSON key is "all", while the field and its accessors use the name allAist; keep the
         * annotation string as it is if the field is renamed.
         */
        @SerializedName("all")
        private List<ListBean> allAist;
        @SerializedName("allByGame")
        private List<ListBean> allByGame;
        @SerializedName("list")
        private List<ListBean> list;

        public List<ListBean> getAllAist() {
            return allAist;
        }

        public List<ListBean> getAllByGame() {
            return allByGame;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setAllAist(List<ListBean> allAist) {
            this.allAist = allAist;
        }

        public void setAllByGame(List<ListBean> allByGame) {
            this.allByGame = allByGame;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One item row. isEquipped, isOwned, status and expireType arrive as raw ints, not
         * booleans or enums, so callers compare them with numbers.
         */
        public static class ListBean {
            @SerializedName("expireDescription")
            private String expireDescription;
            /**
             * Declared as a long, so values beyond the int range parse without overflow. It stays
             * 0 when the key is absent.
             */
            @SerializedName("expireTime")
            private long expireTime;
            @SerializedName("expireType")
            private int expireType;
            @SerializedName("gameCardBoxId")
            private int gameCardBoxId;
            @SerializedName("gameId")
            private int gameId;
            @SerializedName("gameName")
            private String gameName;
            /**
             * id, gameId and gameCardBoxId default to 0 when their keys are absent, so a 0 here
             * cannot be told apart from a missing value.
             */
            @SerializedName("id")
            private int id;
            @SerializedName("isEquipped")
            private int isEquipped;
            @SerializedName("isOwned")
            private int isOwned;
            @SerializedName("linkUrl")
            private String linkUrl;
            @SerializedName("name")
            private String name;
            @SerializedName("source")
            private String source;
            @SerializedName("status")
            private int status;
            @SerializedName("url")
            private String url;

            public String getExpireDescription() {
                return expireDescription;
            }

            public long getExpireTime() {
                return expireTime;
            }

            public int getExpireType() {
                return expireType;
            }

            public int getGameCardBoxId() {
                return gameCardBoxId;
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

            public int getIsEquipped() {
                return isEquipped;
            }

            public int getIsOwned() {
                return isOwned;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public String getName() {
                return name;
            }

            public String getSource() {
                return source;
            }

            public int getStatus() {
                return status;
            }

            public String getUrl() {
                return url;
            }

            public void setExpireDescription(String expireDescription) {
                this.expireDescription = expireDescription;
            }

            public void setExpireTime(long expireTime) {
                this.expireTime = expireTime;
            }

            public void setExpireType(int expireType) {
                this.expireType = expireType;
            }

            public void setGameCardBoxId(int gameCardBoxId) {
                this.gameCardBoxId = gameCardBoxId;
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

            public void setIsEquipped(int isEquipped) {
                this.isEquipped = isEquipped;
            }

            public void setIsOwned(int isOwned) {
                this.isOwned = isOwned;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

}
