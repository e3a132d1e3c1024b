/*
 * Holds a parsed JSON response whose "data" object carries four int counts: owned and total for
 * two groups named game and official. Gson fills them from the matching keys, and a missing key
 * leaves 0. The class computes nothing, so comparing, for example, ownedGameCount 3 against
 * totalGameCount 10 is left to callers.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AllBadgeBean extends BaseBean {

    /**
     * Null when the key is absent, so check getData() before reading any count.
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

        @SerializedName("ownedGameCount")
        private int ownedGameCount;
        @SerializedName("totalGameCount")
        private int totalGameCount;
        @SerializedName("ownedOfficialCount")
        private int ownedOfficialCount;
        @SerializedName("totalOfficialCount")
        private int totalOfficialCount;

        public int getOwnedGameCount() {
            return ownedGameCount;
        }

        public int getOwnedOfficialCount() {
            return ownedOfficialCount;
        }

        public int getTotalGameCount() {
            return totalGameCount;
        }

        public int getTotalOfficialCount() {
            return totalOfficialCount;
        }

        public void setOwnedGameCount(int ownedGameCount) {
            this.ownedGameCount = ownedGameCount;
        }

        public void setOwnedOfficialCount(int ownedOfficialCount) {
            this.ownedOfficialCount = ownedOfficialCount;
        }

        public void setTotalGameCount(int totalGameCount) {
            this.totalGameCount = totalGameCount;
        }

        public void setTotalOfficialCount(int totalOfficialCount) {
            this.totalOfficialCount = totalOfficialCount;
        }
    }
}
