package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FanListBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("blocked")
        private int blocked;
        @SerializedName("list")
        private List<ListBean> list;

        public int getBlocked() {
            return blocked;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
        }
    }
}
