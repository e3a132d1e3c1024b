/*
 * Maps a user reply through Gson: its "data" object gives an account id, an account type code, a
 * nickname and a ver string. Missing keys leave the strings null and the type 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public final class AvatarMallUserWaterMaskBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public final DataBean getData() {
        return data;
    }

    public final void setData(DataBean dataBean) {
        data = dataBean;
    }

    public static final class DataBean {

        /**
         * Held as a String rather than a number, so the id keeps exactly the characters it was
         * sent with.
         */
        @SerializedName("accountId")
        private String accountId;
        @SerializedName("accountType")
        private int accountType;
        @SerializedName("nickName")
        private String nickName;
        @SerializedName("ver")
        private String ver;

        public final String getAccountId() {
            return accountId;
        }

        public final int getAccountType() {
            return accountType;
        }

        public final String getNickName() {
            return nickName;
        }

        public final String getVer() {
            return ver;
        }

        public final void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public final void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public final void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public final void setVer(String ver) {
            this.ver = ver;
        }
    }
}
