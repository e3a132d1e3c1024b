/*
 * Maps a mall spu reply into objects that Gson fills: "data" yields one DataBean describing the
 * spu, which holds a list of SkuBean options and a list of WaterMark options. Each SkuBean in turn
 * holds a list of GoodNode entries naming the goods it covers. Data flows one way, from JSON keys
 * into the fields named by @SerializedName. dialogSelected is the only field without an
 * annotation, and Gson still maps it by its own field name. Absent keys leave numbers at 0,
 * booleans false, and strings and lists null. The selection flags are plain mutable fields that
 * any holder of the object can change through the setters.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AvatarMallSpuBean extends BaseBean {

    /**
     * Null when the reply lacks a "data" object, so guard getData() before reading the spu fields.
     */
    @SerializedName("data")
    private DataBean data;

    public final DataBean getData() {
        return data;
    }

    public final void setData(DataBean dataBean) {
        data = dataBean;
    }

    /**
     * The spu itself. Its tag and third-party author fields are declared again on SkuBean, so each
     * sku holds its own copy and these values can differ from the spu-level ones.
     */
    public static final class DataBean {

        @SerializedName("goodsType")
        private int goodsType;
        @SerializedName("id")
        private int id;
        /**
         * A long, so large values parse without int overflow. It is 0 when the key is missing, and
         * this class attaches no unit to it.
         */
        @SerializedName("leftTime")
        private long leftTime;
        /**
         * Taken as sent by the server and not computed from skuList. Nothing here keeps it in step
         * with the sku prices if the list is changed through setSkuList.
         */
        @SerializedName("minSkuPrice")
        private int minSkuPrice;
        @SerializedName("name")
        private String name;
        /**
         * Held as a single String; this class does not split it into separate URLs.
         */
        @SerializedName("picUrls")
        private String picUrls;
        /**
         * Null rather than empty when the key is missing, so check for null before iterating or
         * calling size().
         */
        @SerializedName("skuList")
        private List<SkuBean> skuList;
        @SerializedName("specialDesc")
        private String specialDesc;
        @SerializedName("tagId")
        private int tagId;
        @SerializedName("tagName")
        private String tagName;
        @SerializedName("tagType")
        private int tagType;
        @SerializedName("thirdPartyAuthorId")
        private int thirdPartyAuthorId;
        @SerializedName("thirdPartyAuthorName")
        private String thirdPartyAuthorName;
        /**
         * Same rule as skuList: null when the reply has no "watermarkList" key.
         */
        @SerializedName("watermarkList")
        private List<WaterMark> watermarkList;
        /**
         * Mall tab the spu is listed under; handed on to the preview.
         */
        @SerializedName("tabType")
        private int tabType;

        public final int getTabType() {
            return tabType;
        }

        public final int getGoodsType() {
            return goodsType;
        }

        public final int getId() {
            return id;
        }

        public final long getLeftTime() {
            return leftTime;
        }

        public final int getMinSkuPrice() {
            return minSkuPrice;
        }

        public final String getName() {
            return name;
        }

        public final String getPicUrls() {
            return picUrls;
        }

        public final List<SkuBean> getSkuList() {
            return skuList;
        }

        public final String getSpecialDesc() {
            return specialDesc;
        }

        public final int getTagId() {
            return tagId;
        }

        public final String getTagName() {
            return tagName;
        }

        public final int getTagType() {
            return tagType;
        }

        public final int getThirdPartyAuthorId() {
            return thirdPartyAuthorId;
        }

        public final String getThirdPartyAuthorName() {
            return thirdPartyAuthorName;
        }

        public final List<WaterMark> getWatermarkList() {
            return watermarkList;
        }

        public final void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setLeftTime(long leftTime) {
            this.leftTime = leftTime;
        }

        public final void setMinSkuPrice(int minSkuPrice) {
            this.minSkuPrice = minSkuPrice;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setPicUrls(String picUrls) {
            this.picUrls = picUrls;
        }

        public final void setSkuList(List<SkuBean> list) {
            skuList = list;
        }

        public final void setSpecialDesc(String specialDesc) {
            this.specialDesc = specialDesc;
        }

        public final void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public final void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public final void setTagType(int tagType) {
            this.tagType = tagType;
        }

        public final void setThirdPartyAuthorId(int thirdPartyAuthorId) {
            this.thirdPartyAuthorId = thirdPartyAuthorId;
        }

        public final void setThirdPartyAuthorName(String thirdPartyAuthorName) {
            this.thirdPartyAuthorName = thirdPartyAuthorName;
        }

        public final void setWatermarkList(List<WaterMark> list) {
            watermarkList = list;
        }

        /**
         * One purchasable option of the spu. goodsList names the goods it includes, and its price
         * is per sku rather than per spu.
         */
        public static final class SkuBean {

            private boolean dialogSelected;
            @SerializedName("goodsId")
            private int goodsId;
            @SerializedName("goodsList")
            private List<GoodNode> goodsList;
            @SerializedName("goodsType")
            private int goodsType;
            @SerializedName("id")
            private int id;
            /**
             * An int whose getter is isPurchased() and whose setter is setPurchased(), unlike the
             * getX/setX naming of the other fields. Search for those names when tracing uses.
             */
            @SerializedName("isPurchased")
            private int isPurchased;
            @SerializedName("name")
            private String name;
            @SerializedName("previewUrl")
            private String previewUrl;
            @SerializedName("price")
            private int price;
            /**
             * Filled from the reply's "selected" key. setSelected only overwrites the field in
             * this object and does not touch dialogSelected.
             */
            @SerializedName("selected")
            private boolean selected;
            @SerializedName("tagId")
            private int tagId;
            @SerializedName("tagName")
            private String tagName;
            @SerializedName("tagType")
            private int tagType;
            @SerializedName("thirdPartyAuthorId")
            private int thirdPartyAuthorId;
            @SerializedName("thirdPartyAuthorName")
            private String thirdPartyAuthorName;
            @SerializedName("thumbnail")
            private String thumbnail;

            /**
             * Reports only the separately held dialog flag; read getSelected() for the value that
             * came from the reply.
             */
            public final boolean getDialogSelected() {
                return dialogSelected;
            }

            public final int getGoodsId() {
                return goodsId;
            }

            public final List<GoodNode> getGoodsList() {
                return goodsList;
            }

            public final int getGoodsType() {
                return goodsType;
            }

            public final int getId() {
                return id;
            }

            public final String getName() {
                return name;
            }

            public final String getPreviewUrl() {
                return previewUrl;
            }

            public final int getPrice() {
                return price;
            }

            public final boolean getSelected() {
                return selected;
            }

            public final int getTagId() {
                return tagId;
            }

            public final String getTagName() {
                return tagName;
            }

            public final int getTagType() {
                return tagType;
            }

            public final int getThirdPartyAuthorId() {
                return thirdPartyAuthorId;
            }

            public final String getThirdPartyAuthorName() {
                return thirdPartyAuthorName;
            }

            public final String getThumbnail() {
                return thumbnail;
            }

            /**
             * Returns the raw int from the reply, not a boolean, so callers must compare it with a
             * number.
             */
            public final int isPurchased() {
                return isPurchased;
            }

            public final void setDialogSelected(boolean dialogSelected) {
                this.dialogSelected = dialogSelected;
            }

            public final void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public final void setGoodsList(List<GoodNode> list) {
                goodsList = list;
            }

            public final void setGoodsType(int goodsType) {
                this.goodsType = goodsType;
            }

            public final void setId(int id) {
                this.id = id;
            }

            public final void setName(String name) {
                this.name = name;
            }

            public final void setPreviewUrl(String previewUrl) {
                this.previewUrl = previewUrl;
            }

            public final void setPrice(int price) {
                this.price = price;
            }

            public final void setPurchased(int isPurchased) {
                this.isPurchased = isPurchased;
            }

            public final void setSelected(boolean selected) {
                this.selected = selected;
            }

            public final void setTagId(int tagId) {
                this.tagId = tagId;
            }

            public final void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public final void setTagType(int tagType) {
                this.tagType = tagType;
            }

            public final void setThirdPartyAuthorId(int thirdPartyAuthorId) {
                this.thirdPartyAuthorId = thirdPartyAuthorId;
            }

            public final void setThirdPartyAuthorName(String thirdPartyAuthorName) {
                this.thirdPartyAuthorName = thirdPartyAuthorName;
            }

            public final void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }
        }

        /**
         * One goods entry inside a sku, holding only an id, a name and a goods type. All three
         * default to null or 0 when absent.
         */
        public static final class GoodNode {

            @SerializedName("goodsName")
            private String goodsName;
            @SerializedName("goodsType")
            private int goodsType;
            @SerializedName("id")
            private int id;

            public final String getGoodsName() {
                return goodsName;
            }

            public final int getGoodsType() {
                return goodsType;
            }

            public final int getId() {
                return id;
            }

            public final void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public final void setGoodsType(int goodsType) {
                this.goodsType = goodsType;
            }

            public final void setId(int id) {
                this.id = id;
            }
        }

        /**
         * One watermark choice for the spu. spuId links it back to the spu that lists it.
         */
        public static final class WaterMark {

            @SerializedName("id")
            private int id;
            /**
             * An int read from "isDefault". Its getter is isDefault() and its setter is
             * setDefault(), so neither carries the field's full name.
             */
            @SerializedName("isDefault")
            private int isDefault;
            @SerializedName("isPurchased")
            private int isPurchased;
            @SerializedName("name")
            private String name;
            @SerializedName("previewUrl")
            private String previewUrl;
            /**
             * A second preview URL beside previewUrl. This class holds both as given and does not
             * choose between them.
             */
            @SerializedName("ratioPreviewUrl")
            private String ratioPreviewUrl;
            /**
             * The one boolean in this class, read from "selected"; isDefault, isPurchased and
             * isOfficial stay ints.
             */
            @SerializedName("selected")
            private boolean selected;
            @SerializedName("spuId")
            private int spuId;

            public final int getId() {
                return id;
            }

            public final String getName() {
                return name;
            }

            public final String getPreviewUrl() {
                return previewUrl;
            }

            public final String getRatioPreviewUrl() {
                return ratioPreviewUrl;
            }

            public final boolean getSelected() {
                return selected;
            }

            public final int getSpuId() {
                return spuId;
            }

            public final int isDefault() {
                return isDefault;
            }

            public final int isPurchased() {
                return isPurchased;
            }

            /**
             * 1 for an official watermark, previewed as bought before it is.
             */
            @SerializedName("isOfficial")
            private int isOfficial;

            /**
             * No setter for isOfficial exists in this class, so its value comes only from Gson
             * parsing the reply.
             */
            public final int isOfficial() {
                return isOfficial;
            }

            /**
             * Writes the isDefault field even though the setter name drops the "is".
             */
            public final void setDefault(int isDefault) {
                this.isDefault = isDefault;
            }

            public final void setId(int id) {
                this.id = id;
            }

            public final void setName(String name) {
                this.name = name;
            }

            public final void setPreviewUrl(String previewUrl) {
                this.previewUrl = previewUrl;
            }

            public final void setPurchased(int isPurchased) {
                this.isPurchased = isPurchased;
            }

            public final void setRatioPreviewUrl(String ratioPreviewUrl) {
                this.ratioPreviewUrl = ratioPreviewUrl;
            }

            public final void setSelected(boolean selected) {
                this.selected = selected;
            }

            public final void setSpuId(int spuId) {
                this.spuId = spuId;
            }
        }
    }
}
