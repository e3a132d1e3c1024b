/*
 * Holds a parsed JSON response whose "data" object contains a list of watermark entries. Gson
 * builds DataBean from "data" and one WaterMark per element of "list". Each entry has ids, a name,
 * a price, a preview URL, and purchase and selection flags. The classes only store and return
 * these values. Missing keys leave null for strings and the list, 0 for ints, and false for
 * selected.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AiWaterMaskBean extends BaseBean {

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
         * Null when the key is absent, while an empty JSON array gives an empty list, so check for
         * null and size before indexing.
         */
        @SerializedName("list")
        private List<WaterMark> list;

        public List<WaterMark> getList() {
            return list;
        }

        public void setList(List<WaterMark> list) {
            this.list = list;
        }

        public static class WaterMark {

            @SerializedName("id")
            private int id;
            @SerializedName("name")
            private String name;
            @SerializedName("price")
            private int price;
            /**
             * goodsId, spuId and goodsType are separate keys kept as given; the class does not
             * relate them to id.
             */
            @SerializedName("goodsId")
            private int goodsId;
            @SerializedName("spuId")
            private int spuId;
            @SerializedName("previewUrl")
            private String previewUrl;
            @SerializedName("goodsType")
            private int goodsType;
            /**
             * The only boolean field, so Gson expects JSON true or false here. isPurchased, by
             * contrast, is an int and needs a numeric comparison.
             */
            @SerializedName("selected")
            private boolean selected;
            @SerializedName("isPurchased")
            private int isPurchased;

            public int getGoodsId() {
                return goodsId;
            }

            public int getGoodsType() {
                return goodsType;
            }

            public int getId() {
                return id;
            }

            public int getIsPurchased() {
                return isPurchased;
            }

            public String getName() {
                return name;
            }

            public String getPreviewUrl() {
                return previewUrl;
            }

            public int getPrice() {
                return price;
            }

            public int getSpuId() {
                return spuId;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public void setGoodsType(int goodsType) {
                this.goodsType = goodsType;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsPurchased(int isPurchased) {
                this.isPurchased = isPurchased;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPreviewUrl(String previewUrl) {
                this.previewUrl = previewUrl;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            /**
             * Changes only this entry's flag; nothing here clears selected on the other entries of
             * the list.
             */
            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public void setSpuId(int spuId) {
                this.spuId = spuId;
            }
        }
    }
}
