/*
 * Models a response whose "data" object carries one int "status"; Gson fills the nested DataBean,
 * which callers reach through getData.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class HasNewTaskBean extends BaseBean {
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
         * A raw int with no meaning fixed here; an absent key reads as 0.
         */
        @SerializedName("status")
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
