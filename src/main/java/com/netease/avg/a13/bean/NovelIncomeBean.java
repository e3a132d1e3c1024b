/*
 * Holds a parsed JSON reply whose data object carries two int totals, stored as sent with no
 * scaling or summing done here.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelIncomeBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("totalIncome")
        private int totalIncome;
        @SerializedName("totalReader")
        private int totalReader;

        public int getTotalIncome() {
            return totalIncome;
        }

        public void setTotalIncome(int totalIncome) {
            this.totalIncome = totalIncome;
        }

        public int getTotalReader() {
            return totalReader;
        }

        public void setTotalReader(int totalReader) {
            this.totalReader = totalReader;
        }
    }
}
