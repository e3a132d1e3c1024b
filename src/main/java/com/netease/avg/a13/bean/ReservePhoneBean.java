/*
 * Maps a response whose "data" object carries one "mobile" value, kept as a String exactly as
 * sent; a missing key leaves it null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class ReservePhoneBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("mobile")
        private String mobile;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
