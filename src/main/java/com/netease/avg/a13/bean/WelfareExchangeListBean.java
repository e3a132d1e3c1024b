/*
 * Maps a reply whose data object holds two lists of exchange options, plus a fullName and a mobile
 * string. adCoinList holds AdCoinBean entries and cashList holds CashBean entries. Gson builds
 * DataBean, then one entry per array element for each list, in server order. Callers read getData
 * first and check each list for null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class WelfareExchangeListBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One coin-based option: cash, coin and coinV2 are floats, and badgeV2 and tipV2 are display
     * strings.
     */
    public static class AdCoinBean {
        @SerializedName("badgeV2")
        private String badgeV2;
        /**
         * A JSON decimal is rounded to the nearest float, so 0.1 is held as about 0.100000001;
         * compare such values with a tolerance rather than ==.
         */
        @SerializedName("cash")
        private float cash;
        @SerializedName("coin")
        private float coin;
        /**
         * coin and coinV2 come from separate keys and are parsed independently; either is 0 when
         * its key is missing.
         */
        @SerializedName("coinV2")
        private float coinV2;
        @SerializedName("id")
        private int id;
        @SerializedName("tipV2")
        private String tipV2;

        public String getBadgeV2() {
            return badgeV2;
        }

        public void setBadgeV2(String badgeV2) {
            this.badgeV2 = badgeV2;
        }

        public float getCash() {
            return cash;
        }

        public void setCash(float cash) {
            this.cash = cash;
        }

        public float getCoin() {
            return coin;
        }

        public void setCoin(float coin) {
            this.coin = coin;
        }

        public float getCoinV2() {
            return coinV2;
        }

        public void setCoinV2(float coinV2) {
            this.coinV2 = coinV2;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTipV2() {
            return tipV2;
        }

        public void setTipV2(String tipV2) {
            this.tipV2 = tipV2;
        }
    }

    /**
     * One cash option with an id, a float amount and an adLock int flag, each read as sent.
     */
    public static class CashBean {
        @SerializedName("adLock")
        private int adLock;
        @SerializedName("cash")
        private float cash;
        @SerializedName("id")
        private int id;

        public int getAdLock() {
            return adLock;
        }

        public void setAdLock(int adLock) {
            this.adLock = adLock;
        }

        public float getCash() {
            return cash;
        }

        public void setCash(float cash) {
            this.cash = cash;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    public static class DataBean {
        @SerializedName("adCoinList")
        private List<AdCoinBean> adCoinList;
        @SerializedName("cashList")
        private List<CashBean> cashList;
        /**
         * Plain strings copied from the reply; each is null when its key is absent.
         */
        @SerializedName("fullName")
        private String fullName;
        @SerializedName("mobile")
        private String mobile;

        public List<AdCoinBean> getAdCoinList() {
            return adCoinList;
        }

        public void setAdCoinList(List<AdCoinBean> adCoinList) {
            this.adCoinList = adCoinList;
        }

        public List<CashBean> getCashList() {
            return cashList;
        }

        public void setCashList(List<CashBean> cashList) {
            this.cashList = cashList;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
