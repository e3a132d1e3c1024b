package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ThemeTopicBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("gameAssistants")
        private List<Integer> gameAssistants;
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
        @SerializedName("origTopicIsTop")
        private int origTopicIsTop;
        @SerializedName("roleId")
        private int roleId;
        @SerializedName("topics")
        private List<TopicsBean> topics;

        public List<Integer> getGameAssistants() {
            return gameAssistants;
        }

        public int getGameAuthorId() {
            return gameAuthorId;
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

        public int getRoleId() {
            return roleId;
        }

        public void setRoleId(int roleId) {
            this.roleId = roleId;
        }

        public List<TopicsBean> getTopics() {
            return topics;
        }

        public static class TopicsBean {
        }
    }
}
