/*
 * Maps a response whose data object carries AI-chat coin balances, a daily gift amount, an
 * intimacy value with its level text, and a coin icon. Everything beyond data comes from BaseBean.
 * A missing data object leaves getData returning null, so callers must check it before reading the
 * nested values.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AiChatCoinBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each int defaults to 0 and each String to null when its key is absent from the JSON, since
     * deserialization only writes keys that are present.
     */
    public static class DataBean {
        @SerializedName("coinIcon")
        private String coinIcon;
        @SerializedName("dailyGiftCoin")
        private int dailyGiftCoin;
        /**
         * gameAiCoin and platformAiCoin are separate counters; nothing here sums them.
         */
        @SerializedName("gameAiCoin")
        private int gameAiCoin;
        @SerializedName("intimacy")
        private int intimacy;
        @SerializedName("levelDesc")
        private String levelDesc;
        @SerializedName("platformAiCoin")
        private int platformAiCoin;

        public String getCoinIcon() {
            return coinIcon;
        }

        public int getDailyGiftCoin() {
            return dailyGiftCoin;
        }

        public int getGameAiCoin() {
            return gameAiCoin;
        }

        public int getIntimacy() {
            return intimacy;
        }

        public String getLevelDesc() {
            return levelDesc;
        }

        public int getPlatformAiCoin() {
            return platformAiCoin;
        }

        public void setCoinIcon(String coinIcon) {
            this.coinIcon = coinIcon;
        }

        public void setDailyGiftCoin(int dailyGiftCoin) {
            this.dailyGiftCoin = dailyGiftCoin;
        }

        public void setGameAiCoin(int gameAiCoin) {
            this.gameAiCoin = gameAiCoin;
        }

        public void setIntimacy(int intimacy) {
            this.intimacy = intimacy;
        }

        public void setLevelDesc(String levelDesc) {
            this.levelDesc = levelDesc;
        }

        public void setPlatformAiCoin(int platformAiCoin) {
            this.platformAiCoin = platformAiCoin;
        }
    }
}
