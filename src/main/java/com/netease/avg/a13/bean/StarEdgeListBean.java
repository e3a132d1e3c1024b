package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class StarEdgeListBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("list")
        private List<StarEdgeListData> list;

        public List<StarEdgeListData> getList() {
            return list;
        }

        public static class StarEdgeListData {
        }
    }
}
