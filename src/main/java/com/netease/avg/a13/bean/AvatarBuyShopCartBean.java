/*
 * Same shape as AvatarAddShopCartBean: data wraps skuIdList of Integer elements, so a JSON null
 * inside the array becomes a null element, and absent keys leave data or the list null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AvatarBuyShopCartBean extends BaseBean {

    @SerializedName("data")
    private DataBean data;

    public final DataBean getData() {
        return data;
    }

    public final void setData(DataBean data) {
        this.data = data;
    }

    public static final class DataBean {

        @SerializedName("skuIdList")
        private List<Integer> skuIdList;

        public final List<Integer> getSkuIdList() {
            return skuIdList;
        }

        public final void setSkuIdList(List<Integer> skuIdList) {
            this.skuIdList = skuIdList;
        }
    }
}
