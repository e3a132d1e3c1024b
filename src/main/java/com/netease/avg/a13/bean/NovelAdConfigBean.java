/*
 * Holds a parsed JSON reply whose data object carries six int settings. Nothing here converts or
 * checks them: each is whatever number was sent, or 0 when the key is absent. Callers therefore
 * cannot tell a missing setting from an explicit 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelAdConfigBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An absent key gives 0 here, so a caller that divides a word count by this value must
         * guard against that zero.
         */
        @SerializedName("adEveryWordCounts")
        private int adEveryWordCounts;
        /**
         * Stored as sent, with no unit conversion; any scaling between this and
         * bannerAdSkipSeconds is left to the caller.
         */
        @SerializedName("adSkipMinutes")
        private int adSkipMinutes;
        /**
         * Like every int here, a value above 2147483647 makes the whole parse fail instead of
         * wrapping.
         */
        @SerializedName("bannerAdSkipSeconds")
        private int bannerAdSkipSeconds;
        @SerializedName("closeAdTip")
        private int closeAdTip;
        @SerializedName("closeBannerAd")
        private int closeBannerAd;
        @SerializedName("closePopAd")
        private int closePopAd;

        public int getAdEveryWordCounts() {
            return adEveryWordCounts;
        }

        public void setAdEveryWordCounts(int adEveryWordCounts) {
            this.adEveryWordCounts = adEveryWordCounts;
        }

        public int getAdSkipMinutes() {
            return adSkipMinutes;
        }

        public void setAdSkipMinutes(int adSkipMinutes) {
            this.adSkipMinutes = adSkipMinutes;
        }

        public int getBannerAdSkipSeconds() {
            return bannerAdSkipSeconds;
        }

        public void setBannerAdSkipSeconds(int bannerAdSkipSeconds) {
            this.bannerAdSkipSeconds = bannerAdSkipSeconds;
        }

        public int getCloseAdTip() {
            return closeAdTip;
        }

        public void setCloseAdTip(int closeAdTip) {
            this.closeAdTip = closeAdTip;
        }

        public int getCloseBannerAd() {
            return closeBannerAd;
        }

        public void setCloseBannerAd(int closeBannerAd) {
            this.closeBannerAd = closeBannerAd;
        }

        public int getClosePopAd() {
            return closePopAd;
        }

        public void setClosePopAd(int closePopAd) {
            this.closePopAd = closePopAd;
        }
    }
}
