/*
 * Maps a cart listing reply through Gson: "data" holds a list of ListBean rows and a totalSize
 * count. Each row links a sku to its spu by id and name and carries that sku's goodsType, price,
 * preview URL and a status code. Fields are filled only from their @SerializedName keys. Absent
 * keys leave numbers at 0 and strings or the list null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AvatarShopCartListBean extends BaseBean {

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
         * Null, not empty, when the reply has no "list" key; check for null before iterating.
         */
        @SerializedName("list")
        private List<ListBean> list;
        /**
         * Read separately from list, so nothing here makes it equal list.size(). Index rows with
         * the list's own size.
         */
        @SerializedName("totalSize")
        private int totalSize;

        public final List<ListBean> getList() {
            return list;
        }

        public final int getTotalSize() {
            return totalSize;
        }

        public final void setList(List<ListBean> list) {
            this.list = list;
        }

        public final void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        /**
         * One cart row. skuId names the chosen option and spuId the spu it belongs to, and both
         * are 0 when absent.
         */
        public static final class ListBean {

            @SerializedName("goodsType")
            private int goodsType;
            @SerializedName("previewUrl")
            private String previewUrl;
            @SerializedName("price")
            private int price;
            @SerializedName("skuId")
            private int skuId;
            @SerializedName("skuName")
            private String skuName;
            @SerializedName("spuId")
            private int spuId;
            @SerializedName("spuName")
            private String spuName;
            /**
             * A raw int code. This class gives its values no meaning, so callers decide how each
             * one is shown.
             */
            @SerializedName("status")
            private int status;

            public final int getGoodsType() {
                return goodsType;
            }

            public final String getPreviewUrl() {
                return previewUrl;
            }

            public final int getPrice() {
                return price;
            }

            public final int getSkuId() {
                return skuId;
            }

            public final String getSkuName() {
                return skuName;
            }

            public final int getSpuId() {
                return spuId;
            }

            public final String getSpuName() {
                return spuName;
            }

            public final int getStatus() {
                return status;
            }

            public final void setGoodsType(int goodsType) {
                this.goodsType = goodsType;
            }

            public final void setPreviewUrl(String previewUrl) {
                this.previewUrl = previewUrl;
            }

            public final void setPrice(int price) {
                this.price = price;
            }

            public final void setSkuId(int skuId) {
                this.skuId = skuId;
            }

            public final void setSkuName(String skuName) {
                this.skuName = skuName;
            }

            public final void setSpuId(int spuId) {
                this.spuId = spuId;
            }

            public final void setSpuName(String spuName) {
                this.spuName = spuName;
            }

            public final void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
