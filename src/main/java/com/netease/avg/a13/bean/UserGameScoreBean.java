/*
 * Holds one decoded game-score record for Gson. The top-level object keeps a data node, and
 * DataBean maps the author id, game id, record id, score and two time values to their JSON keys.
 * All members are plain accessors, and missing keys leave the int fields at 0 and the long fields
 * at 0L.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class UserGameScoreBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("authorId")
        private int authorId;
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("gameId")
        private int gameId;
        @SerializedName("id")
        private int id;
        @SerializedName("modifyTime")
        private long modifyTime;
        /**
         * An int with no range check, so whatever value the server sends is stored unchanged.
         */
        @SerializedName("score")
        private int score;

        public int getAuthorId() {
            return authorId;
        }

        public void setAuthorId(int authorId) {
            this.authorId = authorId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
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

        public long getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(long modifyTime) {
            this.modifyTime = modifyTime;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
