/*
 * Parses a welfare reply whose data object, typed Data, holds a float cash amount, two int coin
 * totals and a missions list of DataBean. Each mission carries its own amounts, status, type, tip
 * texts, a remaining-time long and a bar list of Bar stages. Each Bar has min and max ad coin
 * values, a stage label, a stage amount and a coin reward. Gson walks data, then missions, then
 * each bar, in server order. WelfareTypeBean also reuses Bar, so editing Bar changes both replies.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class WelfareListBean extends BaseBean {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * One stage entry. Its fields are read as sent, and no check here keeps minAdCoins at or below
     * maxAdCoins or orders the list.
     */
    public static class Bar {
        @SerializedName("id")
        private int id;
        /**
         * Int coin bounds; a JSON value with a fraction, or one beyond the int range, fails the
         * whole parse, not just this entry.
         */
        @SerializedName("maxAdCoins")
        private int maxAdCoins;
        @SerializedName("minAdCoins")
        private int minAdCoins;
        /**
         * The stage label is text while stageAmount is a number; the two keys are parsed
         * independently.
         */
        @SerializedName("stage")
        private String stage;
        @SerializedName("stageAmount")
        private int stageAmount;
        @SerializedName("status")
        private int status;
        @SerializedName("tip")
        private String tip;
        @SerializedName("yqCoin")
        private int yqCoin;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMaxAdCoins() {
            return maxAdCoins;
        }

        public void setMaxAdCoins(int maxAdCoins) {
            this.maxAdCoins = maxAdCoins;
        }

        public int getMinAdCoins() {
            return minAdCoins;
        }

        public void setMinAdCoins(int minAdCoins) {
            this.minAdCoins = minAdCoins;
        }

        public String getStage() {
            return stage;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }

        public int getStageAmount() {
            return stageAmount;
        }

        public void setStageAmount(int stageAmount) {
            this.stageAmount = stageAmount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public int getYqCoin() {
            return yqCoin;
        }

        public void setYqCoin(int yqCoin) {
            this.yqCoin = yqCoin;
        }
    }

    /**
     * Top-level payload named Data, distinct from the mission type DataBean below; getData returns
     * this one.
     */
    public static class Data {
        /**
         * A float amount: a decimal such as 0.3 is held as the nearest float, about 0.30000001, so
         * display formatting should round it.
         */
        @SerializedName("cash")
        private float cash;
        /**
         * Typed as DataBean, not Data, so each element of missions is one mission entry.
         */
        @SerializedName("missions")
        private List<DataBean> missions;
        /**
         * Both coin totals are ints read separately; nothing here adds tempAdCoin into yqCoin.
         */
        @SerializedName("tempAdCoin")
        private int tempAdCoin;
        @SerializedName("yqCoin")
        private int yqCoin;

        public float getCash() {
            return cash;
        }

        public void setCash(float cash) {
            this.cash = cash;
        }

        public List<DataBean> getMissions() {
            return missions;
        }

        public void setMissions(List<DataBean> missions) {
            this.missions = missions;
        }

        public int getTempAdCoin() {
            return tempAdCoin;
        }

        public void setTempAdCoin(int tempAdCoin) {
            this.tempAdCoin = tempAdCoin;
        }

        public int getYqCoin() {
            return yqCoin;
        }

        public void setYqCoin(int yqCoin) {
            this.yqCoin = yqCoin;
        }
    }

    /**
     * One mission: amounts and flags are ints, leftTime is a long, and it has its own bar list of
     * stages.
     */
    public static class DataBean {
        @SerializedName("adBonus")
        private int adBonus;
        /**
         * Null when the mission has no bar key; otherwise each element becomes a Bar, in server
         * order.
         */
        @SerializedName("bar")
        private List<Bar> bar;
        /**
         * The current stage amount is sent as a plain int and is not computed from the bar entries
         * here.
         */
        @SerializedName("curStageAmount")
        private int curStageAmount;
        /**
         * A long, so a value past the int range, such as 3000000000, is kept whole.
         */
        @SerializedName("leftTime")
        private long leftTime;
        /**
         * missionType and type are two separate keys, each read into its own int; neither is
         * filled from the other.
         */
        @SerializedName("missionType")
        private int missionType;
        @SerializedName("name")
        private String name;
        /**
         * nextYqCoin, yqCoin and yqCoinTip are parsed from three keys, with no link enforced
         * between the numbers and the text.
         */
        @SerializedName("nextYqCoin")
        private int nextYqCoin;
        @SerializedName("singleAdBonus")
        private int singleAdBonus;
        @SerializedName("status")
        private int status;
        @SerializedName("tip")
        private String tip;
        @SerializedName("type")
        private int type;
        @SerializedName("yqCoin")
        private int yqCoin;
        @SerializedName("yqCoinTip")
        private String yqCoinTip;

        public int getAdBonus() {
            return adBonus;
        }

        public void setAdBonus(int adBonus) {
            this.adBonus = adBonus;
        }

        public List<Bar> getBar() {
            return bar;
        }

        public void setBar(List<Bar> bar) {
            this.bar = bar;
        }

        public int getCurStageAmount() {
            return curStageAmount;
        }

        public void setCurStageAmount(int curStageAmount) {
            this.curStageAmount = curStageAmount;
        }

        public long getLeftTime() {
            return leftTime;
        }

        public void setLeftTime(long leftTime) {
            this.leftTime = leftTime;
        }

        public int getMissionType() {
            return missionType;
        }

        public void setMissionType(int missionType) {
            this.missionType = missionType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNextYqCoin() {
            return nextYqCoin;
        }

        public void setNextYqCoin(int nextYqCoin) {
            this.nextYqCoin = nextYqCoin;
        }

        public int getSingleAdBonus() {
            return singleAdBonus;
        }

        public void setSingleAdBonus(int singleAdBonus) {
            this.singleAdBonus = singleAdBonus;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getYqCoin() {
            return yqCoin;
        }

        public void setYqCoin(int yqCoin) {
            this.yqCoin = yqCoin;
        }

        public String getYqCoinTip() {
            return yqCoinTip;
        }

        public void setYqCoinTip(String yqCoinTip) {
            this.yqCoinTip = yqCoinTip;
        }
    }
}
