/*
 * Parses a reply whose data object holds a totalSize value, a blocked value and a list of topics
 * typed as TopicListBean.DataBean.ListBean. Both ints read as 0 when absent, and blocked has a
 * getter but no setter, so it is set only by parsing.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecentlyTopicBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("totalSize")
        private int totalSize;
        @SerializedName("blocked")
        private int blocked;
        /**
         * Null when the key is absent; nothing here keeps totalSize equal to this list's size.
         */
        @SerializedName("list")
        private List<TopicListBean.DataBean.ListBean> list;

        public int getBlocked() {
            return blocked;
        }

        public List<TopicListBean.DataBean.ListBean> getList() {
            return list;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public void setList(List<TopicListBean.DataBean.ListBean> list) {
            this.list = list;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

    }


}
