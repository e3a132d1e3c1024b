/*
 * Response model whose data object holds a list of Integer values under emptyRanks, in the order
 * sent.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class EmptyRankConfigBean extends BaseBean {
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
         * Boxed Integer elements, so a JSON null inside the array survives as a null entry, and
         * unboxing it throws.
         */
        @SerializedName("emptyRanks")
        private List<Integer> emptyRanks;

        public List<Integer> getEmptyRanks() {
            return emptyRanks;
        }

        public void setEmptyRanks(List<Integer> emptyRanks) {
            this.emptyRanks = emptyRanks;
        }
    }
}
