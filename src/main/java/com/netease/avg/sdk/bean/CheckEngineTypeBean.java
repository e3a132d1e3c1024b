/*
 * Gson model of a server reply whose data object carries a single int, updateFlag, beside the
 * inherited state.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class CheckEngineTypeBean extends BaseBean {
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
         * Stays 0 when the key is absent, and data is null when the whole object is.
         */
        @SerializedName("updateFlag")
        private int updateFlag;

        public int getUpdateFlag() {
            return updateFlag;
        }

        public void setUpdateFlag(int updateFlag) {
            this.updateFlag = updateFlag;
        }
    }
}
