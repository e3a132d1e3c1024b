package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class WelfareExchangeScrollBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("desc")
        private String desc;

        public String getAvatar() {
            return avatar;
        }

        public String getDesc() {
            return desc;
        }
    }
}
