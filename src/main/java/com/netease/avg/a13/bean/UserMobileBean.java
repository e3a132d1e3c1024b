/*
 * Parses a response whose data object carries a mobile string, an int realName value, and
 * anti-addiction tip text and type, each mapped by Gson from its annotated key.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class UserMobileBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        @SerializedName("mobile")
        private String mobile;
        @SerializedName("realName")
        private int realName;
        @SerializedName("antiAddictionTip")
        private String antiAddictionTip;
        /**
         * A boxed Integer, unlike realName, so a missing or null antiAddictionType key leaves null
         * rather than 0; unboxing it into an int without a null check throws NullPointerException.
         */
        @SerializedName("antiAddictionType")
        private Integer antiAddictionType;

        public String getAntiAddictionTip() {
            return antiAddictionTip;
        }

        public Integer getAntiAddictionType() {
            return antiAddictionType;
        }

        public String getMobile() {
            return mobile;
        }

        public int getRealName() {
            return realName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setRealName(int realName) {
            this.realName = realName;
        }


    }
}
