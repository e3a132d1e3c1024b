/*
 * Models a response whose "data" object carries the ints "lotteryRewareId" and "yqCoin"; Gson
 * fills the nested DataBean, which callers read through getData.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GetWelfareResultBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("lotteryRewareId")
        private int lotteryRewareId;
        @SerializedName("yqCoin")
        private int yqCoin;

        public int getLotteryRewareId() {
            return lotteryRewareId;
        }

        public void setLotteryRewareId(int lotteryRewareId) {
            this.lotteryRewareId = lotteryRewareId;
        }

        public int getYqCoin() {
            return yqCoin;
        }

        public void setYqCoin(int yqCoin) {
            this.yqCoin = yqCoin;
        }
    }
}
