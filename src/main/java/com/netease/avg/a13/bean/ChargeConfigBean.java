/*
 * Carries a list of chargeable items read from JSON by Gson. The @SerializedName keys bind the
 * top-level "data" array to DataBean entries, and each entry's keys to its fields. Gson fills the
 * private fields by reflection. The getters and setters only read and replace them, with no checks
 * and no derived values.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChargeConfigBean extends BaseBean {

    /**
     * An absent or null "data" key leaves this list null rather than empty, so check it for null
     * before iterating. The entry order follows the JSON array.
     */
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One chargeable item. Each field is a plain value set from its JSON key. A key missing from
     * the JSON leaves the field at its Java default: 0 for numbers and null for strings.
     */
    public static class DataBean {

        @SerializedName("badge")
        private String badge;
        /**
         * Kept as an int, not a boolean, so the JSON must give a number here; Gson will not read
         * true or false into an int field.
         */
        @SerializedName("canBuyMultiple")
        private int canBuyMultiple;
        @SerializedName("currency")
        private String currency;
        @SerializedName("firstChargeGivingTip")
        private String firstChargeGivingTip;
        /**
         * freeCoin, givingFreeCoin and payCoin are separate int counts, and nothing here adds them
         * up, so any total has to be computed by the caller.
         */
        @SerializedName("freeCoin")
        private int freeCoin;
        @SerializedName("givingFreeCoin")
        private int givingFreeCoin;
        @SerializedName("goodsId")
        private String goodsId;
        @SerializedName("goodsName")
        private String goodsName;
        @SerializedName("icon")
        private String icon;
        /**
         * Also an int, so code reading it must compare against numbers, and a missing key reads as
         * 0.
         */
        @SerializedName("isDefault")
        private int isDefault;
        @SerializedName("payCoin")
        private int payCoin;
        /**
         * Held as a float, so a decimal price such as 0.1 is stored as the nearest binary float,
         * not exactly.
         */
        @SerializedName("price")
        private float price;
        @SerializedName("version")
        private int version;
        /**
         * Gson binds by key name, not by declaration order, so placing this field or its accessors
         * elsewhere changes nothing in the mapping.
         */
        @SerializedName("givingFreeCoinTip")
        private String  givingFreeCoinTip;
        public String getBadge() {
            return badge;
        }

        public int getCanBuyMultiple() {
            return canBuyMultiple;
        }

        public String getCurrency() {
            return currency;
        }

        public String getFirstChargeGivingTip() {
            return firstChargeGivingTip;
        }

        public int getFreeCoin() {
            return freeCoin;
        }

        public int getGivingFreeCoin() {
            return givingFreeCoin;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getIcon() {
            return icon;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public int getPayCoin() {
            return payCoin;
        }

        public float getPrice() {
            return price;
        }

        public int getVersion() {
            return version;
        }

        public String getGivingFreeCoinTip() {
            return givingFreeCoinTip;
        }

        public void setGivingFreeCoinTip(String givingFreeCoinTip) {
            this.givingFreeCoinTip = givingFreeCoinTip;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }

        public void setCanBuyMultiple(int canBuyMultiple) {
            this.canBuyMultiple = canBuyMultiple;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setFirstChargeGivingTip(String firstChargeGivingTip) {
            this.firstChargeGivingTip = firstChargeGivingTip;
        }

        public void setFreeCoin(int freeCoin) {
            this.freeCoin = freeCoin;
        }

        public void setGivingFreeCoin(int givingFreeCoin) {
            this.givingFreeCoin = givingFreeCoin;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public void setPayCoin(int payCoin) {
            this.payCoin = payCoin;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
}
