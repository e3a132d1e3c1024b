/*
 * Extends BaseBean with a "data" array of DataBean records, each filled field by field from keys
 * of the same name, with absent keys left at null, 0 or false.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class QuanHistoryBean extends BaseBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * createTime and expireTime are long, so values beyond the int range such as 3000000000 fit
     * without overflow. Nothing here checks that expireTime is later than createTime.
     */
    public static class DataBean {
        @SerializedName("createTime")
        private long createTime;
        /**
         * Read from a JSON boolean. A missing key gives false, so an absent value reads the same
         * as an explicit false.
         */
        @SerializedName("credit")
        private boolean credit;
        @SerializedName("expireTime")
        private long expireTime;
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("id")
        private int id;
        /**
         * payTypeName and typeName are held exactly as received, and neither is checked against a
         * fixed set of values here.
         */
        @SerializedName("payTypeName")
        private String payTypeName;
        @SerializedName("typeName")
        private String typeName;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * Exposed as getCredit rather than isCredit. Gson ignores accessor names, so this has no
         * effect on parsing.
         */
        public boolean getCredit() {
            return credit;
        }

        public void setCredit(boolean credit) {
            this.credit = credit;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPayTypeName() {
            return payTypeName;
        }

        public void setPayTypeName(String payTypeName) {
            this.payTypeName = payTypeName;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
