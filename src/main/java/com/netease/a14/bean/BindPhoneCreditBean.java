/*
 * Reply that carries an integer under data.bindCredit, in addition to BaseBean's state. data is
 * null when the reply lacks a "data" object.
 */
package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

public class BindPhoneCreditBean extends BaseBean {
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
         * Primitive int, so a missing key reads as 0.
         */
        @SerializedName("bindCredit")
        private int bindCredit;

        public int getBindCredit() {
            return bindCredit;
        }

        public void setBindCredit(int bindCredit) {
            this.bindCredit = bindCredit;
        }
    }
}
