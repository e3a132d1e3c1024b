package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class WelfareExchangeListBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class AdCoinBean {
        @SerializedName("badgeV2")
        private String badgeV2;
        @SerializedName("cash")
        private int cash;
        @SerializedName("coin")
        private float coin;
        @SerializedName("coinV2")
        private int coinV2;
        @SerializedName("id")
        private int id;
        @SerializedName("tipV2")
        private String tipV2;

        public String getBadgeV2() {
            return badgeV2;
        }

        public int getCash() {
            return cash;
        }

        public float getCoin() {
            return coin;
        }

        public int getCoinV2() {
            return coinV2;
        }

        public int getId() {
            return id;
        }

        public String getTipV2() {
            return tipV2;
        }
    }

    public static class CashBean {
        @SerializedName("adLock")
        private int adLock;
        @SerializedName("cash")
        private int cash;
        @SerializedName("id")
        private int id;

        public int getAdLock() {
            return adLock;
        }

        public int getCash() {
            return cash;
        }

        public int getId() {
            return id;
        }
    }

    public static class DataBean {
        @SerializedName("adCoinList")
        private List<AdCoinBean> adCoinList;
        @SerializedName("cashList")
        private List<CashBean> cashList;
        @SerializedName("fullName")
        private String fullName;
        @SerializedName("mobile")
        private String mobile;

        public List<AdCoinBean> getAdCoinList() {
            return adCoinList;
        }

        public List<CashBean> getCashList() {
            return cashList;
        }

        public String getFullName() {
            return fullName;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
