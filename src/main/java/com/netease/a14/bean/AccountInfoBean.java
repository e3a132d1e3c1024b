/*
 * Response model for account details: Gson fills the fields inherited from BaseBean and one nested
 * DataBean. The DataBean holds the linked mobile number, the QQ, WeChat and Weibo display names, a
 * neteaseSsn value and the way the account was registered. Callers read these through the nested
 * object once the response is parsed.
 */
package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

public class AccountInfoBean extends BaseBean {

    /**
     * Gson leaves this null when the JSON has no "data" key, so callers must check it before
     * calling any getter on it.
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

        @SerializedName("mobile")
        private String mobile;

        @SerializedName("neteaseSsn")
        private String neteaseSsn;

        @SerializedName("qqNickname")
        private String qqNickname;

        /**
         * The JSON key is spelled "registMethod" while the field and its accessors say
         * registerMethod, so renaming the annotation value would silently stop the value from
         * being read.
         */
        @SerializedName("registMethod")
        private String registerMethod;

        @SerializedName("wechatName")
        private String wechatName;

        @SerializedName("weiboScreenName")
        private String weiboScreenName;

        public String getMobile() {
            return mobile;
        }

        public String getNeteaseSsn() {
            return neteaseSsn;
        }

        public String getQqNickname() {
            return qqNickname;
        }

        public String getRegisterMethod() {
            return registerMethod;
        }

        public String getWechatName() {
            return wechatName;
        }

        public String getWeiboScreenName() {
            return weiboScreenName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNeteaseSsn(String neteaseSsn) {
            this.neteaseSsn = neteaseSsn;
        }

        public void setQqNickname(String qqNickname) {
            this.qqNickname = qqNickname;
        }

        public void setRegisterMethod(String registerMethod) {
            this.registerMethod = registerMethod;
        }

        public void setWechatName(String wechatName) {
            this.wechatName = wechatName;
        }

        public void setWeiboScreenName(String weiboScreenName) {
            this.weiboScreenName = weiboScreenName;
        }
    }
}
