/*
 * Gson response for a charge check. It carries the BaseBean fields and a data object with limits,
 * login type, real-name status, age and tip texts.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class AuthChargeInfo extends BaseBean {


    /**
     * data : {"chargeLimit":1000000,"loginType":1,"monthChargeLimitRemain":100000,
     * "realName":0,"userAge":18}
     */

    @SerializedName("data")
    private DataBean data;

    /**
     * Null when the response has no "data" key.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every number here except loginType is a boxed Integer, so a missing key stays null. Unboxing
     * one of those nulls throws NullPointerException, so check them first.
     */
    public static class DataBean {
        /**
         * chargeLimit : 1000000
         * loginType : 1
         * monthChargeLimitRemain : 100000
         * realName : 0
         * userAge : 18
         */

        @SerializedName("chargeLimit")
        private Integer chargeLimit;
        /**
         * Primitive, so a missing key reads as 0.
         */
        @SerializedName("loginType")
        private int loginType;
        /**
         * The three tip fields have getters only and are filled by Gson.
         */
        @SerializedName("chargeLimitTip")
        private String chargeLimitTip;
        @SerializedName("monthChargeLimitTip")
        private String monthChargeLimitTip;
        @SerializedName("teenagerLimitTip")
        private String teenagerLimitTip;
        @SerializedName("monthChargeLimitRemain")
        private Integer monthChargeLimitRemain;
        @SerializedName("realName")
        private Integer realName;
        @SerializedName("userAge")
        private Integer userAge;

        public Integer getChargeLimit() {
            return chargeLimit;
        }

        public String getChargeLimitTip() {
            return chargeLimitTip;
        }

        public int getLoginType() {
            return loginType;
        }

        public Integer getMonthChargeLimitRemain() {
            return monthChargeLimitRemain;
        }

        public String getMonthChargeLimitTip() {
            return monthChargeLimitTip;
        }

        public Integer getRealName() {
            return realName;
        }

        public String getTeenagerLimitTip() {
            return teenagerLimitTip;
        }

        public Integer getUserAge() {
            return userAge;
        }

        public void setChargeLimit(Integer chargeLimit) {
            this.chargeLimit = chargeLimit;
        }

        public void setLoginType(int loginType) {
            this.loginType = loginType;
        }

        public void setMonthChargeLimitRemain(Integer monthChargeLimitRemain) {
            this.monthChargeLimitRemain = monthChargeLimitRemain;
        }

        public void setRealName(Integer realName) {
            this.realName = realName;
        }

        public void setUserAge(Integer userAge) {
            this.userAge = userAge;
        }
    }
}
