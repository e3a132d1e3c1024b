/*
 * Holds a parsed JSON reply whose data object carries a list of entries, with Gson turning each
 * JSON key into the field named in its @SerializedName tag. Nothing here computes or checks a
 * value: each getter or setter reads or replaces one field. Every rule below therefore comes from
 * how Gson fills fields, leaving 0, false or null where a key is missing.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MyCollectionListBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("list")
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            @SerializedName("cover")
            private String cover;
            @SerializedName("id")
            private int id;
            @SerializedName("isFavorite")
            private int isFavorite;
            @SerializedName("isTop")
            private int isTop;
            @SerializedName("lastViewTime")
            private long lastViewTime;
            @SerializedName("name")
            private String name;
            @SerializedName("newTopicCount")
            private int newTopicCount;
            @SerializedName("themes")
            private List<ThemesBean> themes;
            @SerializedName("topicCount")
            private long topicCount;
            @SerializedName("userName")
            private String userName;
            @SerializedName("wordCount")
            private long wordCount;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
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

            public int getIsTop() {
                return isTop;
            }

            public void setIsTop(int isTop) {
                this.isTop = isTop;
            }

            public long getLastViewTime() {
                return lastViewTime;
            }

            public void setLastViewTime(long lastViewTime) {
                this.lastViewTime = lastViewTime;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getNewTopicCount() {
                return newTopicCount;
            }

            public void setNewTopicCount(int newTopicCount) {
                this.newTopicCount = newTopicCount;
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

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public long getWordCount() {
                return wordCount;
            }

            public void setWordCount(long wordCount) {
                this.wordCount = wordCount;
            }

            /**
             * Declares no fields, so Gson accepts each theme object but keeps none of its keys;
             * getThemes() only tells how many themes came back.
             */
            public static class ThemesBean {
            }
        }
    }
}
