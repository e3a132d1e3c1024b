package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class WelfareListBean {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Bar {
        @SerializedName("id")
        private int id;
        @SerializedName("maxAdCoins")
        private int maxAdCoins;
        @SerializedName("minAdCoins")
        private int minAdCoins;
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

        public void setId(int id) {
            this.id = id;
        }

        public int getMaxAdCoins() {
            return maxAdCoins;
        }

        public int getMinAdCoins() {
            return minAdCoins;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTip() {
            return tip;
        }

        public int getYqCoin() {
            return yqCoin;
        }

        public void setYqCoin(int yqCoin) {
            this.yqCoin = yqCoin;
        }
    }

    public static class Data {
    }

    public static class DataBean {
        @SerializedName("adBonus")
        private int adBonus;
        @SerializedName("bar")
        private List<Bar> bar;
        @SerializedName("cash")
        private float cash;
        @SerializedName("leftTime")
        private long leftTime;
        @SerializedName("missionType")
        private int missionType;
        @SerializedName("missions")
        private List<DataBean> missions;
        @SerializedName("name")
        private String name;
        @SerializedName("nextYqCoin")
        private int nextYqCoin;
        @SerializedName("singleAdBonus")
        private String singleAdBonus;
        @SerializedName("status")
        private int status;
        @SerializedName("tempAdCoin")
        private int tempAdCoin;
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

        public float getCash() {
            return cash;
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

        public List<DataBean> getMissions() {
            return missions;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNextYqCoin(int nextYqCoin) {
            this.nextYqCoin = nextYqCoin;
        }

        public String getSingleAdBonus() {
            return singleAdBonus;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTempAdCoin() {
            return tempAdCoin;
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
