/*
 * Models a response whose "data" is a JSON array; Gson turns each element into a DataBean pairing
 * an int "type" with an int "hidden", kept in array order.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MyBoxVisiableBean extends BaseBean {
    @SerializedName("data")
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Both ints default to 0 when absent; nothing here checks their ranges.
     */
    public static class DataBean {
        @SerializedName("hidden")
        private int hidden;
        @SerializedName("type")
        private int type;

        public int getHidden() {
            return hidden;
        }

        public void setHidden(int hidden) {
            this.hidden = hidden;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
