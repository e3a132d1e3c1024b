/*
 * Reads a reply whose data object holds one int, openWelfare, reached through getData and then
 * getOpenWelfare.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class WelfareSwitchBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("openWelfare")
        private int openWelfare;

        public int getOpenWelfare() {
            return openWelfare;
        }

        public void setOpenWelfare(int openWelfare) {
            this.openWelfare = openWelfare;
        }
    }
}
