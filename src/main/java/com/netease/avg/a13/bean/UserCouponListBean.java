/*
 * Maps a reply whose data array lists coupons into DataBean entries, one per element in server
 * order. Each entry carries a name, a rule text and a tip for display, gift and threshold amounts,
 * two image links, a goods id, a status, a condition code and an expiry value. Gson fills them by
 * key, and none is derived from another here.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class UserCouponListBean extends BaseBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("condition")
        private int condition;
        @SerializedName("couponName")
        private String couponName;
        /**
         * A long, so values beyond the int range are kept whole.
         */
        @SerializedName("expireTime")
        private long expireTime;
        /**
         * Whole-number amounts: a JSON value with a fraction, such as 5.5, makes the int parse
         * fail for the whole reply.
         */
        @SerializedName("giftAmount")
        private int giftAmount;
        @SerializedName("giftImage")
        private String giftImage;
        /**
         * A second image link read from its own key, independent of giftImage; either may be null.
         */
        @SerializedName("giftImageUsed")
        private String giftImageUsed;
        /**
         * Text rather than a number, so an id sent as a JSON number is still read, as its digits.
         */
        @SerializedName("goodsId")
        private String goodsId;
        @SerializedName("id")
        private int id;
        @SerializedName("rule")
        private String rule;
        /**
         * Raw status int; 0 also stands for a missing key.
         */
        @SerializedName("status")
        private int status;
        @SerializedName("thresholdAmount")
        private int thresholdAmount;
        @SerializedName("tip")
        private String tip;

        public int getCondition() {
            return condition;
        }

        public void setCondition(int condition) {
            this.condition = condition;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public int getGiftAmount() {
            return giftAmount;
        }

        public void setGiftAmount(int giftAmount) {
            this.giftAmount = giftAmount;
        }

        public String getGiftImage() {
            return giftImage;
        }

        public void setGiftImage(String giftImage) {
            this.giftImage = giftImage;
        }

        public String getGiftImageUsed() {
            return giftImageUsed;
        }

        public void setGiftImageUsed(String giftImageUsed) {
            this.giftImageUsed = giftImageUsed;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getThresholdAmount() {
            return thresholdAmount;
        }

        public void setThresholdAmount(int thresholdAmount) {
            this.thresholdAmount = thresholdAmount;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }
    }
}
