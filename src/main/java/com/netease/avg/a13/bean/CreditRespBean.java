/*
 * Response model whose data object carries a single int credit value; a missing data key leaves
 * getData() null and a missing credit reads as 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class CreditRespBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("credit")
        private int credit;

        public int getCredit() {
            return credit;
        }

        public void setCredit(int credit) {
            this.credit = credit;
        }
    }
}
