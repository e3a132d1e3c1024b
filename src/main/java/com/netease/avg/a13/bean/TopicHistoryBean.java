/*
 * Holds a list reply whose entries reuse SearchTopicThemeBean.DataBean.ListBean, so each entry
 * parses with that search result's fields; the list stays null when the data or list key is
 * missing.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TopicHistoryBean extends BaseBean {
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
        private List<SearchTopicThemeBean.DataBean.ListBean> list;

        public List<SearchTopicThemeBean.DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<SearchTopicThemeBean.DataBean.ListBean> list) {
            this.list = list;
        }
    }
}
