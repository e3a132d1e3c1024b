package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class HotTopicBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("themes")
        private List<ThemesBean> themes;

        public List<ThemesBean> getThemes() {
            return themes;
        }

        public static class ThemesBean {
        }
    }
}
