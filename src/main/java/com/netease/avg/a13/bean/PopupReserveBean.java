/*
 * Extends BaseBean with one "data" object made of two int ids and several String fields, all
 * mapped by Gson from keys of the same name.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class PopupReserveBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each String is null when its key is missing, so cover and coverGif can each be present
     * without the other, and code choosing between them must check both.
     */
    public static class DataBean {
        @SerializedName("boardName")
        private String boardName;
        /**
         * categoryId and gameId default to 0 if absent, so 0 cannot be told apart from a missing
         * id.
         */
        @SerializedName("categoryId")
        private int categoryId;
        @SerializedName("cover")
        private String cover;
        @SerializedName("coverGif")
        private String coverGif;
        @SerializedName("gameId")
        private int gameId;
        @SerializedName("gameName")
        private String gameName;
        /**
         * photoName comes from its own key, separate from gameName and boardName. All three are
         * stored as received, with no trimming or fallback between them.
         */
        @SerializedName("photoName")
        private String photoName;

        public String getBoardName() {
            return boardName;
        }

        public void setBoardName(String boardName) {
            this.boardName = boardName;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCoverGif() {
            return coverGif;
        }

        public void setCoverGif(String coverGif) {
            this.coverGif = coverGif;
        }

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public String getPhotoName() {
            return photoName;
        }

        public void setPhotoName(String photoName) {
            this.photoName = photoName;
        }
    }
}
