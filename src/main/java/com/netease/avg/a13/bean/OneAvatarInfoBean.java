/*
 * Holds the parsed response for a single avatar item: its id, name, image url and source, the game
 * and card-box ids it belongs to, ownership and equipped flags, a status, and expiry fields. Gson
 * maps each JSON key to the field named in its @SerializedName. Absent numbers stay 0 and absent
 * strings stay null. The accessors add no logic.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class OneAvatarInfoBean extends BaseBean {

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
         * A string supplied by the server beside expireTime and expireType; nothing in this class
         * derives it from them.
         */
        @SerializedName("expireDescription")
        private String expireDescription;
        /**
         * Declared long so that values above 2147483647 parse; an int field would make Gson throw
         * on such values.
         */
        @SerializedName("expireTime")
        private long   expireTime;
        @SerializedName("expireType")
        private int    expireType;
        @SerializedName("gameCardBoxId")
        private int    gameCardBoxId;
        @SerializedName("gameId")
        private int    gameId;
        @SerializedName("id")
        private int    id;
        /**
         * Kept as an int rather than a boolean, so the number from the payload is stored as is and
         * callers compare it themselves.
         */
        @SerializedName("isEquipped")
        private int    isEquipped;
        /**
         * Uses the same int encoding as isEquipped and is also stored without conversion.
         */
        @SerializedName("isOwned")
        private int    isOwned;
        @SerializedName("name")
        private String name;
        @SerializedName("source")
        private String source;
        @SerializedName("status")
        private int    status;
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

        public int getId() {
            return id;
        }

        public int getIsEquipped() {
            return isEquipped;
        }

        public int getIsOwned() {
            return isOwned;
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

        public void setId(int id) {
            this.id = id;
        }

        public void setIsEquipped(int isEquipped) {
            this.isEquipped = isEquipped;
        }

        public void setIsOwned(int isOwned) {
            this.isOwned = isOwned;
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
