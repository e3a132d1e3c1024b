/*
 * Gson maps a reply whose "data" object describes one entry. The entry holds a background string,
 * click and topic counts, plain and rich descriptions, game and entry ids, two int status fields,
 * a name and an int style. Extending BaseBean means any fields declared there come from the same
 * object. Unlike ThemeTopicBean, "data" here is a single object, not an array.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class ThemeTopicDetailBean extends BaseBean {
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
         * Null when "background" is missing, and nothing here checks its format.
         */
        @SerializedName("background")
        private String background;
        /**
         * A long, like topicCount, so counts past 2147483647 parse where an int would throw.
         */
        @SerializedName("clickCount")
        private long clickCount;
        /**
         * description and richDescription are stored side by side. Nothing here derives one from
         * the other or picks which to show.
         */
        @SerializedName("description")
        private String description;
        @SerializedName("gameId")
        private int gameId;
        @SerializedName("id")
        private int id;
        /**
         * isFocus and isThemeGameAuthor are ints, so a JSON true or false makes Gson throw, and a
         * missing key leaves 0.
         */
        @SerializedName("isFocus")
        private int isFocus;
        @SerializedName("isThemeGameAuthor")
        private int isThemeGameAuthor;
        @SerializedName("name")
        private String name;
        @SerializedName("richDescription")
        private String richDescription;
        /**
         * An int whose values this class does not define; it is 0 when the key is absent.
         */
        @SerializedName("style")
        private int style;
        @SerializedName("topicCount")
        private long topicCount;

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public long getClickCount() {
            return clickCount;
        }

        public void setClickCount(long clickCount) {
            this.clickCount = clickCount;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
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

        public int getIsFocus() {
            return isFocus;
        }

        public void setIsFocus(int isFocus) {
            this.isFocus = isFocus;
        }

        public int getIsThemeGameAuthor() {
            return isThemeGameAuthor;
        }

        public void setIsThemeGameAuthor(int isThemeGameAuthor) {
            this.isThemeGameAuthor = isThemeGameAuthor;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRichDescription() {
            return richDescription;
        }

        public void setRichDescription(String richDescription) {
            this.richDescription = richDescription;
        }

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public long getTopicCount() {
            return topicCount;
        }

        public void setTopicCount(long topicCount) {
            this.topicCount = topicCount;
        }
    }
}
