/*
 * Gson reads the response's top-level "data" key into a FoucsInfoBean.DataBean; the nested
 * DataBean declared here separately pairs an int status with a String reason, which stay 0 and
 * null when their keys are absent.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class DeleteUserBean {

    @SerializedName("data")
    private FoucsInfoBean.DataBean data;

    public FoucsInfoBean.DataBean getData() {
        return data;
    }

    public void setData(FoucsInfoBean.DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("status")
        private int status;

        @SerializedName("reason")
        private String reason;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
