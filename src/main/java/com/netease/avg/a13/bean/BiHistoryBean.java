/*
 * Parses a history reply into a list of records. Each record names a game, a charge method and a
 * pay type, with a creation time, an id and a coin flag. Gson fills the list from the "data" array
 * beside the inherited BaseBean status, and the list is null when the key is absent.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class BiHistoryBean extends BaseBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("chargeMethodName")
        private String chargeMethodName;
        /**
         * Read from a JSON boolean; a missing key leaves it false.
         */
        @SerializedName("coin")
        private boolean coin;
        /**
         * Held as a long, so values past the int range parse; it is 0 when the key is absent.
         */
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("gameName")
        private String gameName;
        @SerializedName("id")
        private int id;
        @SerializedName("payTypeName")
        private String payTypeName;

        public String getChargeMethodName() {
            return chargeMethodName;
        }

        public void setChargeMethodName(String chargeMethodName) {
            this.chargeMethodName = chargeMethodName;
        }

        public boolean getCoin() {
            return coin;
        }

        public void setCoin(boolean coin) {
            this.coin = coin;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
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
    }
}
