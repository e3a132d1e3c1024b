package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class PopupReserveBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("boardName")
        private String boardName;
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
        @SerializedName("photoName")
        private String photoName;

        public String getBoardName() {
            return boardName;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public String getCover() {
            return cover;
        }

        public String getCoverGif() {
            return coverGif;
        }

        public int getGameId() {
            return gameId;
        }

        public String getGameName() {
            return gameName;
        }

        public String getPhotoName() {
            return photoName;
        }
    }
}
