/*
 * Gson model of a response whose data object holds a list of ranked entries, each with a cover,
 * id, name, two int markers, a rank increment and themes. Items are parsed from data.list into
 * ListBean, and their themes use this file's own DataBean.ThemesBean, which keeps only a name.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CollectionRankListBean extends BaseBean {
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
         * Null when data.list is absent; Gson keeps the JSON array order, so index 0 is the first
         * entry sent.
         */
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
            @SerializedName("isNew")
            private int isNew;
            @SerializedName("name")
            private String name;
            /**
             * Signed int stored as received; Gson does not clamp it, so a negative value stays
             * negative.
             */
            @SerializedName("rankIncrement")
            private int rankIncrement;
            /**
             * DataBean.ThemesBean resolves to the nested class below, not the one in
             * CollectionDetailBean, so keys such as gameId or id inside each theme are dropped
             * silently and only name survives.
             */
            @SerializedName("themes")
            private List<DataBean.ThemesBean> themes;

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

            public int getIsNew() {
                return isNew;
            }

            public void setIsNew(int isNew) {
                this.isNew = isNew;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getRankIncrement() {
                return rankIncrement;
            }

            public void setRankIncrement(int rankIncrement) {
                this.rankIncrement = rankIncrement;
            }

            public List<DataBean.ThemesBean> getThemes() {
                return themes;
            }

            public void setThemes(List<DataBean.ThemesBean> themes) {
                this.themes = themes;
            }
        }

        public static class ThemesBean {
            @SerializedName("name")
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
