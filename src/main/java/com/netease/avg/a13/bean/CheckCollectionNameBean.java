/*
 * Reply carrying a single int named ok under "data".
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class CheckCollectionNameBean extends BaseBean {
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
         * An int, not a boolean, so callers compare numbers; Gson leaves it 0 if the key is
         * absent.
         */
        @SerializedName("ok")
        private int ok;

        public int getOk() {
            return ok;
        }

        public void setOk(int ok) {
            this.ok = ok;
        }
    }
}
