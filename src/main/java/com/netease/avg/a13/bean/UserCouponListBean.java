package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class UserCouponListBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("condition")
        private int condition;
        @SerializedName("couponName")
        private String couponName;
        @SerializedName("expireTime")
        private long expireTime;
        @SerializedName("giftAmount")
        private int giftAmount;
        @SerializedName("giftImage")
        private String giftImage;
        @SerializedName("giftImageUsed")
        private String giftImageUsed;
        @SerializedName("goodsId")
        private int goodsId;
        @SerializedName("id")
        private boolean id;
        @SerializedName("rule")
        private String rule;
        @SerializedName("status")
        private int status;
        @SerializedName("thresholdAmount")
        private int thresholdAmount;
        @SerializedName("tip")
        private String tip;

        public int getCondition() {
            return condition;
        }

        public String getCouponName() {
            return couponName;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public int getGiftAmount() {
            return giftAmount;
        }

        public String getGiftImage() {
            return giftImage;
        }

        public String getGiftImageUsed() {
            return giftImageUsed;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public boolean getId() {
            return id;
        }

        public String getRule() {
            return rule;
        }

        public int getStatus() {
            return status;
        }

        public int getThresholdAmount() {
            return thresholdAmount;
        }

        public String getTip() {
            return tip;
        }
    }
}
