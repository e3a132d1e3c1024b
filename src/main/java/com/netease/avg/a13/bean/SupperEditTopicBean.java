/*
 * Holds a "themes" list whose items reuse SearchTopicThemeBean.DataBean.ListBean, so changing that
 * class also changes the JSON shape here.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SupperEditTopicBean {
    @SerializedName("themes")
    private List<SearchTopicThemeBean.DataBean.ListBean> themes;

    public List<SearchTopicThemeBean.DataBean.ListBean> getThemes() {
        return themes;
    }

    public void setThemes(List<SearchTopicThemeBean.DataBean.ListBean> themes) {
        this.themes = themes;
    }
}
