/*
 * SMS-code reply that adds a nested data object to what BaseBean holds. Gson reads data.requestId
 * into it. data stays null when the reply has no "data" object, so callers must check it before
 * calling getRequestId.
 */
package com.netease.a13.bean;

import com.google.gson.annotations.SerializedName;

public class SmsResponBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("requestId")
        private String requestId;

        public String getRequestId() {
            return requestId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }
    }
}
