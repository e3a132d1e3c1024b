/*
 * Response model whose nested DataBean carries an order's numeric id, its gas3OrderId and a
 * createTime. Gson parses these beneath the fields inherited from BaseBean.
 */
package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

public class ChargeOrderBean extends BaseBean {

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
         * A long, so large numeric time values fit; a missing key leaves it at 0, and a missing
         * data object leaves the whole DataBean null.
         */
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("gas3OrderId")
        private String gas3OrderId;
        @SerializedName("id")
        private int id;

        public long getCreateTime() {
            return createTime;
        }

        public String getGas3OrderId() {
            return gas3OrderId;
        }

        public int getId() {
            return id;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setGas3OrderId(String gas3OrderId) {
            this.gas3OrderId = gas3OrderId;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
