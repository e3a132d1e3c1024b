package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class UserCheckCouponBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("valid")
        private int valid;

        public int getValid() {
            return valid;
        }
    }
}
