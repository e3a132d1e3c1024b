/*
 * Maps a response whose "data" object holds a title and a list of theme entries typed as
 * SearchTopicThemeBean.DataBean.ListBean, so each list element must match that class's JSON shape
 * to be filled.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicHotBean extends BaseBean {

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
         * Null when the key is absent and empty for an empty array; getThemes() returns this same
         * list, so edits to it change the bean.
         */
        @SerializedName("themes")
        private List<SearchTopicThemeBean.DataBean.ListBean> themes;
        @SerializedName("title")
        private String title;

        public List<SearchTopicThemeBean.DataBean.ListBean> getThemes() {
            return themes;
        }

        public void setThemes(List<SearchTopicThemeBean.DataBean.ListBean> themes) {
            this.themes = themes;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
