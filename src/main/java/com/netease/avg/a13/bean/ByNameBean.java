/*
 * Reply that resolves to a single integer id under "data".
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class ByNameBean extends BaseBean {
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
         * This stays 0 if the reply has no id, and getData() itself is null when "data" is absent.
         */
        @SerializedName("id")
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
