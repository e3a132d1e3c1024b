/*
 * Gson maps a response whose "data" object holds "list", a list of BadgeItemBean.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AllBadgeListBean extends BaseBean {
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
        private List<BadgeItemBean> list;

        /**
         * Null when the response has no "list" key, so callers should check it before iterating.
         */
        public List<BadgeItemBean> getList() {
            return list;
        }

        public void setList(List<BadgeItemBean> list) {
            this.list = list;
        }
    }
}
