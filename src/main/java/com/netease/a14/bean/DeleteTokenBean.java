/*
 * Reply that adds a data object holding a deleteToken string. Gson leaves data null when the reply
 * lacks it, and leaves deleteToken null when its key is missing, so both need checks before use.
 */
package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

public class DeleteTokenBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("deleteToken")
        private String deleteToken;

        public String getDeleteToken() {
            return deleteToken;
        }

        public void setDeleteToken(String deleteToken) {
            this.deleteToken = deleteToken;
        }
    }
}
