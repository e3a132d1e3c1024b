/*
 * Gson response model for a created charge order. It maps the JSON "data" object into DataBean,
 * which holds the creation time, an order id string and a numeric id.
 */
package com.netease.a13.bean;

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

    //=========================data=======================
    public static class DataBean {
        /**
         * createTime : 1531816016936
         * gas3OrderId : O0000000000000000000000
         * id : 101
         */

        @SerializedName("createTime")
        private long createTime;
        @SerializedName("gas3OrderId")
        private String gas3OrderId;
        @SerializedName("id")
        private int id;

        /**
         * createTime is a long because values like the example 1531816016936 are far above int's
         * limit of 2147483647.
         */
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

        /**
         * The parameter is named orderId, but it sets gas3OrderId.
         */
        public void setGas3OrderId(String orderId) {
            this.gas3OrderId = orderId;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
//=========================data=======================
}
