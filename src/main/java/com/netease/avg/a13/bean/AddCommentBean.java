/*
 * Gson maps a response whose "data" object carries a single int, "exp".
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AddCommentBean extends BaseBean {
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
         * A missing key reads as 0, because the field is a primitive.
         */
        @SerializedName("exp")
        private int exp;

        public int getExp() {
            return exp;
        }

        public void setExp(int exp) {
            this.exp = exp;
        }
    }
}
