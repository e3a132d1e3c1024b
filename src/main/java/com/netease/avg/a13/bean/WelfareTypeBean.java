/*
 * Parses a reply whose data object describes one welfare entry of a given type. It has ints for
 * amounts, ids and status, longs for curTmst, leftTime and totalStageAmount, texts for the name
 * and tips, and three lists. The bar list reuses WelfareListBean.Bar, so a change there reaches
 * this reply too, while subBar and lotteryRewards use SubBar and LotteryRewardsBean, declared
 * here. Gson fills each list with one element per array item, in server order; callers reach the
 * lists through getData and must null-check each one.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class WelfareTypeBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("adBonus")
        private int adBonus;
        /**
         * Declared with WelfareListBean.Bar, so each stage entry reads the keys that class
         * declares.
         */
        @SerializedName("bar")
        private List<WelfareListBean.Bar> bar;
        /**
         * curStageAmount and curStageId are read from their own keys and are not looked up in the
         * bar list here.
         */
        @SerializedName("curStageAmount")
        private int curStageAmount;
        @SerializedName("curStageId")
        private int curStageId;
        /**
         * curTmst and leftTime are separate longs; neither is computed from the other in this
         * class.
         */
        @SerializedName("curTmst")
        private long curTmst;
        @SerializedName("leftTime")
        private long leftTime;
        /**
         * Each element becomes a LotteryRewardsBean with an id and a yqCoin amount; the list is
         * null when the key is missing.
         */
        @SerializedName("lotteryRewards")
        private List<LotteryRewardsBean> lotteryRewards;
        @SerializedName("name")
        private String name;
        @SerializedName("nextYqCoin")
        private int nextYqCoin;
        @SerializedName("status")
        private int status;
        /**
         * Each element becomes a SubBar holding a status and a yqCoin int; this list is
         * independent of bar and may differ from it in length.
         */
        @SerializedName("subBar")
        private List<SubBar> subBar;
        @SerializedName("tip")
        private String tip;
        /**
         * A long, unlike curStageAmount: a total past the int range, such as 3000000000, is kept
         * whole, while the current amount must fit an int.
         */
        @SerializedName("totalStageAmount")
        private long totalStageAmount;
        /**
         * totalYqCoin is sent by the server; it is not summed here from bar, subBar or
         * lotteryRewards.
         */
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

        public void setAdBonus(int adBonus) {
            this.adBonus = adBonus;
        }

        public List<WelfareListBean.Bar> getBar() {
            return bar;
        }

        public void setBar(List<WelfareListBean.Bar> bar) {
            this.bar = bar;
        }

        public int getCurStageAmount() {
            return curStageAmount;
        }

        public void setCurStageAmount(int curStageAmount) {
            this.curStageAmount = curStageAmount;
        }

        public int getCurStageId() {
            return curStageId;
        }

        public void setCurStageId(int curStageId) {
            this.curStageId = curStageId;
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

        public void setLotteryRewards(List<LotteryRewardsBean> lotteryRewards) {
            this.lotteryRewards = lotteryRewards;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<SubBar> getSubBar() {
            return subBar;
        }

        public void setSubBar(List<SubBar> subBar) {
            this.subBar = subBar;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public long getTotalStageAmount() {
            return totalStageAmount;
        }

        public void setTotalStageAmount(long totalStageAmount) {
            this.totalStageAmount = totalStageAmount;
        }

        public int getTotalYqCoin() {
            return totalYqCoin;
        }

        public void setTotalYqCoin(int totalYqCoin) {
            this.totalYqCoin = totalYqCoin;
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

        /**
         * Nested inside DataBean and static, so it is referred to as
         * WelfareTypeBean.DataBean.LotteryRewardsBean.
         */
        public static class LotteryRewardsBean {
            @SerializedName("id")
            private int id;
            @SerializedName("yqCoin")
            private int yqCoin;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getYqCoin() {
                return yqCoin;
            }

            public void setYqCoin(int yqCoin) {
                this.yqCoin = yqCoin;
            }
        }
    }

    /**
     * Declared at the outer level, beside DataBean, so it is named WelfareTypeBean.SubBar; status
     * is a raw int and reads 0 when absent.
     */
    public static class SubBar {
        @SerializedName("status")
        private int status;
        @SerializedName("yqCoin")
        private int yqCoin;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getYqCoin() {
            return yqCoin;
        }

        public void setYqCoin(int yqCoin) {
            this.yqCoin = yqCoin;
        }
    }
}
