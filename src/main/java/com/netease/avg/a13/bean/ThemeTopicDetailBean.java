package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class ThemeTopicDetailBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("background")
        private String background;
        @SerializedName("clickCount")
        private long clickCount;
        @SerializedName("description")
        private String description;
        @SerializedName("gameId")
        private int gameId;
        @SerializedName("id")
        private int id;
        @SerializedName("isFocus")
        private int isFocus;
        @SerializedName("isThemeGameAuthor")
        private int isThemeGameAuthor;
        @SerializedName("name")
        private String name;
        @SerializedName("richDescription")
        private String richDescription;
        @SerializedName("style")
        private int style;
        @SerializedName("topicCount")
        private long topicCount;

        public String getBackground() {
            return background;
        }

        public long getClickCount() {
            return clickCount;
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

        public void setIsFocus(int isFocus) {
            this.isFocus = isFocus;
        }

        public int getIsThemeGameAuthor() {
            return isThemeGameAuthor;
        }

        public String getName() {
            return name;
        }

        public String getRichDescription() {
            return richDescription;
        }

        public int getStyle() {
            return style;
        }

        public long getTopicCount() {
            return topicCount;
        }
    }
}
