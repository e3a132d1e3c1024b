/*
 * Gson response wrapper whose data object holds skuIdList, a list of integer ids; the root also
 * parses BaseBean's fields, and a missing data or skuIdList key leaves that level null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AvatarAddShopCartBean extends BaseBean {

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
