/*
 * Parses a reply whose data object holds a single valid flag as an int, read through getData and
 * then getValid.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class UserCheckCouponBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("valid")
        private int valid;

        public int getValid() {
            return valid;
        }

        public void setValid(int valid) {
            this.valid = valid;
        }
    }
}
