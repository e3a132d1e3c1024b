package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AvatarRemoveShopCartBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public final DataBean getData() {
        return data;
    }

    public final void setData(DataBean dataBean) {
        data = dataBean;
    }

    public static final class DataBean {

        /**
         * Boxed Integer list: a JSON null entry stays a null element, and unboxing that element to
         * int throws NullPointerException.
         */
        @SerializedName("skuIdList")
        private List<Integer> skuIdList;

        public final List<Integer> getSkuIdList() {
            return skuIdList;
        }

        public final void setSkuIdList(List<Integer> list) {
            skuIdList = list;
        }

        /**
         * Order status when this bean reads an order-status reply; checkOrderStatus polls again on 1
         * and reports a failed purchase on 2.
         */
        @SerializedName("status")
        private int status;
        /**
         * Number of cart rows the server changed; above 0 the rows are dropped locally too.
         */
        @SerializedName("updatedCount")
        private int updatedCount;

        public final int getUpdatedCount() {
            return updatedCount;
        }

        public final int getStatus() {
            return status;
        }
    }
}
