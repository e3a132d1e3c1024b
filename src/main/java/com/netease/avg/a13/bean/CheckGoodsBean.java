/*
 * Reads a single goods record from the top-level "data" JSON object. Its keys and types match
 * those of an item in ChargeConfigBean, but there are fewer of them: no badge, icon, tips or
 * givingFreeCoin. The two DataBean classes are unrelated types, so one cannot stand in for the
 * other without copying fields.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class CheckGoodsBean extends BaseBean {

    /**
     * Null when the JSON has no "data" object.
     */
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
         * canBuyMultiple and isDefault are ints, so the JSON must carry numbers here, and a
         * missing key reads as 0.
         */
        @SerializedName("canBuyMultiple")
        private int canBuyMultiple;
        @SerializedName("currency")
        private String currency;
        @SerializedName("freeCoin")
        private int freeCoin;
        @SerializedName("goodsId")
        private String goodsId;
        @SerializedName("goodsName")
        private String goodsName;
        @SerializedName("isDefault")
        private int isDefault;
        @SerializedName("payCoin")
        private int payCoin;
        /**
         * A float, like the price in ChargeConfigBean, so both classes hold the same binary
         * approximation for the same JSON number.
         */
        @SerializedName("price")
        private float price;
        /**
         * Copied as-is; no method here compares it with any other version.
         */
        @SerializedName("version")
        private int version;

        public int getCanBuyMultiple() {
            return canBuyMultiple;
        }

        public String getCurrency() {
            return currency;
        }

        public int getFreeCoin() {
            return freeCoin;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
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

        public void setCanBuyMultiple(int canBuyMultiple) {
            this.canBuyMultiple = canBuyMultiple;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setFreeCoin(int freeCoin) {
            this.freeCoin = freeCoin;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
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
