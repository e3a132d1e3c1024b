/*
 * Holds a response whose data object carries ban and anti-addiction fields, filled by Gson through
 * the @SerializedName keys.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class LoadInfoBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("antiAddictionTip")
        private String antiAddictionTip;
        /**
         * antiAddictionType and realName are Integer, so they read as null when their keys are
         * absent, while isBanned, an int, reads as 0.
         */
        @SerializedName("antiAddictionType")
        private Integer antiAddictionType;
        @SerializedName("isBanned")
        private int isBanned;
        @SerializedName("msg")
        private String msg;
        @SerializedName("realName")
        private Integer realName;

        /**
         * The tip, the type and realName have getters only; just isBanned and msg can be changed
         * after parsing.
         */
        public String getAntiAddictionTip() {
            return antiAddictionTip;
        }

        public Integer getAntiAddictionType() {
            return antiAddictionType;
        }

        public int getIsBanned() {
            return isBanned;
        }

        public String getMsg() {
            return msg;
        }

        public Integer getRealName() {
            return realName;
        }

        public void setIsBanned(int isBanned) {
            this.isBanned = isBanned;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
