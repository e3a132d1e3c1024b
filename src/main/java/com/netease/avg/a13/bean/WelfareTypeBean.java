package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class WelfareTypeBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("adBonus")
        private int adBonus;
        @SerializedName("bar")
        private List<WelfareListBean.Bar> bar;
        @SerializedName("curStageId")
        private int curStageId;
        @SerializedName("curTmst")
        private long curTmst;
        @SerializedName("leftTime")
        private long leftTime;
        @SerializedName("lotteryRewards")
        private List<LotteryRewardsBean> lotteryRewards;
        @SerializedName("name")
        private String name;
        @SerializedName("nextYqCoin")
        private int nextYqCoin;
        @SerializedName("status")
        private int status;
        @SerializedName("subBar")
        private List<SubBar> subBar;
        @SerializedName("tip")
        private String tip;
        @SerializedName("totalStageAmount")
        private long totalStageAmount;
        @SerializedName("totalYqCoin")
        private int totalYqCoin;
        @SerializedName("type")
        private int type;
        @SerializedName("yqCoin")
        private int yqCoin;
        @SerializedName("yqCoinTip")
        private String yqCoinTip;

        public int getAdBonus() {
            return adBonus;
        }

        public List<WelfareListBean.Bar> getBar() {
            return bar;
        }

        public int getCurStageId() {
            return curStageId;
        }

        public long getCurTmst() {
            return curTmst;
        }

        public void setCurTmst(long curTmst) {
            this.curTmst = curTmst;
        }

        public long getLeftTime() {
            return leftTime;
        }

        public void setLeftTime(long leftTime) {
            this.leftTime = leftTime;
        }

        public List<LotteryRewardsBean> getLotteryRewards() {
            return lotteryRewards;
        }

        public String getName() {
            return name;
        }

        public int getNextYqCoin() {
            return nextYqCoin;
        }

        public int getStatus() {
            return status;
        }

        public List<SubBar> getSubBar() {
            return subBar;
        }

        public String getTip() {
            return tip;
        }

        public long getTotalStageAmount() {
            return totalStageAmount;
        }

        public int getTotalYqCoin() {
            return totalYqCoin;
        }

        public int getType() {
            return type;
        }

        public int getYqCoin() {
            return yqCoin;
        }

        public String getYqCoinTip() {
            return yqCoinTip;
        }

        public static class LotteryRewardsBean {
        }
    }

    public static class SubBar {
        @SerializedName("status")
        private int status;
        @SerializedName("yqCoin")
        private int yqCoin;

        public int getStatus() {
            return status;
        }

        public int getYqCoin() {
            return yqCoin;
        }
    }
}
