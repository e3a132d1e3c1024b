/*
 * Models a response whose "data" object holds a "themes" array; Gson builds DataBean and then one
 * ThemesBean per element, read as getData().getThemes().
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class HotTopicBean extends BaseBean {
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
         * Null if "themes" is missing; an empty array gives an empty list.
         */
        @SerializedName("themes")
        private List<ThemesBean> themes;

        public List<ThemesBean> getThemes() {
            return themes;
        }

        public void setThemes(List<ThemesBean> themes) {
            this.themes = themes;
        }

        /**
         * Each theme's name stays null when absent.
         */
        public static class ThemesBean {
            @SerializedName("id")
            private int id;
            @SerializedName("name")
            private String name;
            /**
             * topicCount is a long while id is an int, so a count like 3000000000 reads intact,
             * but an id that large would make Gson throw.
             */
            @SerializedName("topicCount")
            private long topicCount;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public long getTopicCount() {
                return topicCount;
            }

            public void setTopicCount(long topicCount) {
                this.topicCount = topicCount;
            }
        }
    }
}
