/*
 * Groups two independent nested types under an outer class that has no fields of its own: Data
 * with two tip Strings, and PageConfig with three URL Strings. Because the outer class holds no
 * field of either type, Gson must be given Data or PageConfig directly to fill them.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class HomeRedPacketDataBean {

    /**
     * Both tips stay null when missing from the JSON, so readers must handle null.
     */
    public static class Data {
        @SerializedName("bottomTip")
        private String bottomTip;
        @SerializedName("topTip")
        private String topTip;

        public String getBottomTip() {
            return bottomTip;
        }

        public void setBottomTip(String bottomTip) {
            this.bottomTip = bottomTip;
        }

        public String getTopTip() {
            return topTip;
        }

        public void setTopTip(String topTip) {
            this.topTip = topTip;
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

        public void setBasketUrl(String basketUrl) {
            this.basketUrl = basketUrl;
        }

        public String getGainCouponUrl() {
            return gainCouponUrl;
        }

        public void setGainCouponUrl(String gainCouponUrl) {
            this.gainCouponUrl = gainCouponUrl;
        }

        public String getPreviewUrl() {
            return previewUrl;
        }

        public void setPreviewUrl(String previewUrl) {
            this.previewUrl = previewUrl;
        }
    }
}
