package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class HomeRedPacketDataBean {

    public static class Data {
        @SerializedName("bottomTip")
        private String bottomTip;
        @SerializedName("topTip")
        private String topTip;

        public String getBottomTip() {
            return bottomTip;
        }

        public String getTopTip() {
            return topTip;
        }
    }

    public static class PageConfig {
        @SerializedName("basketUrl")
        private String basketUrl;
        @SerializedName("gainCouponUrl")
        private String gainCouponUrl;
        @SerializedName("previewUrl")
        private String previewUrl;

        public String getBasketUrl() {
            return basketUrl;
        }

        public String getGainCouponUrl() {
            return gainCouponUrl;
        }

        public String getPreviewUrl() {
            return previewUrl;
        }
    }
}
