/*
 * Maps a response whose payload sits under the JSON key data onto a DataBean, with the remaining
 * envelope fields coming from BaseBean. Gson fills DataBean when it parses the response, and
 * callers read the values through getData and the DataBean getters.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class RealNameAuthInfo extends BaseBean {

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
         * canModify is a boxed Integer, so it stays null when the key is absent. Unboxing the
         * result of getCanModify into an int would then throw.
         */
        @SerializedName("canModify")
        private Integer canModify;
        @SerializedName("certNum")
        private String certNum;
        @SerializedName("certTypeCn")
        private String certTypeCn;
        @SerializedName("fullName")
        private String fullName;
        @SerializedName("hint")
        private String hint;
        /**
         * inWhitelist is a primitive with no setter, so it reads 0 when the key is missing and can
         * only be filled by parsing.
         */
        @SerializedName("inWhitelist")
        private int inWhitelist;

        public Integer getCanModify() {
            return canModify;
        }

        public int getInWhitelist() {
            return inWhitelist;
        }

        public String getCertNum() {
            return certNum;
        }

        public String getCertTypeCn() {
            return certTypeCn;
        }

        public String getFullName() {
            return fullName;
        }

        public String getHint() {
            return hint;
        }

        public void setCanModify(Integer canModify) {
            this.canModify = canModify;
        }

        public void setCertNum(String certNum) {
            this.certNum = certNum;
        }

        public void setCertTypeCn(String certTypeCn) {
            this.certTypeCn = certTypeCn;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }
    }
}
