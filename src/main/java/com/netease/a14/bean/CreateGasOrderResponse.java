/*
 * Response model for order creation. Beneath the BaseBean fields, its DataBean holds the charge
 * count, payment method id and goods id together with a numeric id, a gas3OrderId and a
 * createTime. Gson fills all of these from the annotated keys.
 */
package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

public class CreateGasOrderResponse extends BaseBean {

    /**
     * Null when the JSON lacks a "data" key, so callers check it before reading the order fields.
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
         * The primitive fields here default to 0 when their key is absent, so a 0 cannot be told
         * apart from a missing value.
         */
        @SerializedName("chargeCount")
        private int chargeCount;
        @SerializedName("chargeMethodId")
        private int chargeMethodId;
        @SerializedName("createTime")
        private long createTime;
        /**
         * Same name as the gas3OrderId fields in ChargeOrderParam and CreateOrderParam; a missing
         * key leaves it null.
         */
        @SerializedName("gas3OrderId")
        private String gas3OrderId;
        @SerializedName("goodsId")
        private String goodsId;
        @SerializedName("id")
        private int id;

        public int getChargeCount() {
            return chargeCount;
        }

        public int getChargeMethodId() {
            return chargeMethodId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getGas3OrderId() {
            return gas3OrderId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public int getId() {
            return id;
        }

        public void setChargeCount(int chargeCount) {
            this.chargeCount = chargeCount;
        }

        public void setChargeMethodId(int chargeMethodId) {
            this.chargeMethodId = chargeMethodId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setGas3OrderId(String gas3OrderId) {
            this.gas3OrderId = gas3OrderId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
