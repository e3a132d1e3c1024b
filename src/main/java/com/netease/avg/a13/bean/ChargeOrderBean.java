/*
 * Holds one order record that Gson reads from the top-level "data" object: its creation time, its
 * gas3OrderId and a numeric id.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class ChargeOrderBean extends BaseBean {

    /**
     * A missing "data" key leaves this null, so guard it before calling getData().getId().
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
