package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AdDialogInfoBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("goodsId")
        private String goodsId;
        @SerializedName("photo")
        private String photo;
        @SerializedName("url")
        private String url;
        @SerializedName("urlType")
        private int urlType;

        public String getGoodsId() {
            return goodsId;
        }

        public String getPhoto() {
            return photo;
        }

        public String getUrl() {
            return url;
        }

        public int getUrlType() {
            return urlType;
        }
    }
}
