/*
 * Gson maps a reply whose "data" object holds two int prices, flashCardPrice and normalCardPrice,
 * each read as a plain number.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class StarSandConfigBean extends BaseBean {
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
         * A missing key leaves 0, so a price of 0 may mean unset; nothing here tells the two cases
         * apart.
         */
        @SerializedName("flashCardPrice")
        private int flashCardPrice;
        @SerializedName("normalCardPrice")
        private int normalCardPrice;

        public int getFlashCardPrice() {
            return flashCardPrice;
        }

        public void setFlashCardPrice(int flashCardPrice) {
            this.flashCardPrice = flashCardPrice;
        }

        public int getNormalCardPrice() {
            return normalCardPrice;
        }

        public void setNormalCardPrice(int normalCardPrice) {
            this.normalCardPrice = normalCardPrice;
        }
    }
}
