/*
 * Models a response whose "data" object carries a "teenLockTip" String and a "teenStatus" int;
 * Gson fills the nested DataBean, which callers read through getData.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class HeartHeatBean extends BaseBean {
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
         * teenLockTip stays null when absent and teenStatus stays 0; the code attaches no meaning
         * to either value.
         */
        @SerializedName("teenLockTip")
        private String teenLockTip;
        @SerializedName("teenStatus")
        private int teenStatus;

        public String getTeenLockTip() {
            return teenLockTip;
        }

        public void setTeenLockTip(String teenLockTip) {
            this.teenLockTip = teenLockTip;
        }

        public int getTeenStatus() {
            return teenStatus;
        }

        public void setTeenStatus(int teenStatus) {
            this.teenStatus = teenStatus;
        }
    }
}
