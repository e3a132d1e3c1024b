/*
 * Extends BaseBean with a "data" object holding one boolean under the key "isPushOpen".
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class PushInfoBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("isPushOpen")
        private boolean isPushOpen;

        /**
         * Gson reads and writes the field directly, so this getter's name plays no part in
         * parsing. A missing key yields false.
         */
        public boolean isIsPushOpen() {
            return isPushOpen;
        }

        public void setIsPushOpen(boolean isPushOpen) {
            this.isPushOpen = isPushOpen;
        }
    }
}
