/*
 * Extends BaseBean with a "data" array of DataBean entries, each pairing an int id with an int
 * amount.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PageCardsInfoBean extends BaseBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Both fields are int with a default of 0, so an entry missing amount cannot be told apart
     * from one whose amount is 0.
     */
    public static class DataBean {
        @SerializedName("amount")
        private int amount;
        @SerializedName("id")
        private int id;

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
