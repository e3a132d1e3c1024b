/*
 * Gson maps a reply where "data" is itself a JSON array of DataBean entries, not an object
 * wrapping a list as in most replies here. Each entry carries game and author ids, a list of
 * Integer assistant ids, name fields, int status fields and a nested list of TopicsBean items.
 * Each TopicsBean holds a title, an int type, and two strings for image and video info. Extending
 * BaseBean means any fields declared there come from the same top-level object.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ThemeTopicBean extends BaseBean {
    /**
     * Because "data" is declared as an array, a reply that sends an object here instead makes Gson
     * throw.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Integer elements, so a JSON null inside the array becomes a null element, and unboxing
         * that element into an int throws NullPointerException.
         */
        @SerializedName("gameAssistants")
        private List<Integer> gameAssistants;
        /**
         * Held separately from gameAssistants; nothing in this class compares an id against either
         * one.
         */
        @SerializedName("gameAuthorId")
        private int gameAuthorId;
        @SerializedName("gameId")
        private int gameId;
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("id")
        private int id;
        @SerializedName("isFocus")
        private int isFocus;
        @SerializedName("name")
        private String name;
        /**
         * Numeric, not boolean, and 0 when the key is missing.
         */
        @SerializedName("origTopicIsTop")
        private int origTopicIsTop;
        @SerializedName("roleId")
        private int roleId;
        /**
         * Null when "topics" is absent, which differs from an empty array, since that gives an
         * empty list.
         */
        @SerializedName("topics")
        private List<TopicsBean> topics;

        public List<Integer> getGameAssistants() {
            return gameAssistants;
        }

        public void setGameAssistants(List<Integer> gameAssistants) {
            this.gameAssistants = gameAssistants;
        }

        public int getGameAuthorId() {
            return gameAuthorId;
        }

        public void setGameAuthorId(int gameAuthorId) {
            this.gameAuthorId = gameAuthorId;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOrigTopicIsTop() {
            return origTopicIsTop;
        }

        public void setOrigTopicIsTop(int origTopicIsTop) {
            this.origTopicIsTop = origTopicIsTop;
        }

        public int getRoleId() {
            return roleId;
        }

        public void setRoleId(int roleId) {
            this.roleId = roleId;
        }

        public List<TopicsBean> getTopics() {
            return topics;
        }

        public void setTopics(List<TopicsBean> topics) {
            this.topics = topics;
        }

        public static class TopicsBean {
            /**
             * imageInfo and videoInfo are plain Strings, so any structure inside them stays as
             * text, and a JSON object in either slot makes Gson throw.
             */
            @SerializedName("imageInfo")
            private String imageInfo;
            @SerializedName("title")
            private String title;
            /**
             * An int read as a number. This class does not define which values exist or tie them
             * to imageInfo or videoInfo.
             */
            @SerializedName("type")
            private int type;
            @SerializedName("videoInfo")
            private String videoInfo;

            public String getImageInfo() {
                return imageInfo;
            }

            public void setImageInfo(String imageInfo) {
                this.imageInfo = imageInfo;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getVideoInfo() {
                return videoInfo;
            }

            public void setVideoInfo(String videoInfo) {
                this.videoInfo = videoInfo;
            }
        }
    }
}
