/*
 * Response whose data object carries one token string, which callers reach through
 * getData().getToken().
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class FilePickerBean extends BaseBean {
    /**
     * Null if the response lacks a data key, so getData().getToken() would then throw
     * NullPointerException; check data first.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("token")
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
