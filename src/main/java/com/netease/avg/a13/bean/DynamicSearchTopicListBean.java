/*
 * Gson model whose data object holds a maxSize number and a topic list parsed with
 * TopicListBean.DataBean.ListBean, so entries here share that type's fields and any change to it
 * changes this parse too.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class DynamicSearchTopicListBean extends BaseBean {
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
         * Stored as sent; nothing here compares it with the length of topicList or trims the list.
         */
        @SerializedName("maxSize")
        private int maxSize;
        @SerializedName("topicList")
        private List<TopicListBean.DataBean.ListBean> topicList;

        public int getMaxSize() {
            return maxSize;
        }

        public void setMaxSize(int maxSize) {
            this.maxSize = maxSize;
        }

        public List<TopicListBean.DataBean.ListBean> getTopicList() {
            return topicList;
        }

        public void setTopicList(List<TopicListBean.DataBean.ListBean> topicList) {
            this.topicList = topicList;
        }
    }
}
