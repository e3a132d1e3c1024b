package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class QuanHistoryBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("credit")
        private boolean credit;
        @SerializedName("expireTime")
        private long expireTime;
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("id")
        private int id;
        @SerializedName("payTypeName")
        private String payTypeName;
        @SerializedName("typeName")
        private String typeName;

        public long getCreateTime() {
            return createTime;
        }

        public boolean getCredit() {
            return credit;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public String getGameName() {
            return gameName;
        }

        public int getId() {
            return id;
        }

        public String getPayTypeName() {
            return payTypeName;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
