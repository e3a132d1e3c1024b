/*
 * Gson model of a server reply that adds a data object with two integers, chance and credit, to
 * the state read by BaseBean.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class AdShowResponseBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * getData() is null when the reply has no data object; a missing chance or credit key leaves
     * that field at 0.
     */
    public static class DataBean {
        @SerializedName("chance")
        private int chance;
        @SerializedName("credit")
        private int credit;

        public int getChance() {
            return chance;
        }

        public void setChance(int chance) {
            this.chance = chance;
        }

        public int getCredit() {
            return credit;
        }

        public void setCredit(int credit) {
            this.credit = credit;
        }
    }
}
