/*
 * Holds a paged response four levels deep: data has totalSize and a list of ListBean entries, each
 * with an orderId string, a price and a skuList, and each SkuBean can in turn carry a goodsList of
 * GoodsBean entries. Gson fills every level through the @SerializedName keys. Callers walk down
 * the tree through getters that return the stored lists themselves. A missing array at any level
 * stays null, so each step down needs its own null check.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MallOrderListBean extends BaseBean {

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
         * totalSize is taken as sent and is not derived from the size of list.
         */
        @SerializedName("totalSize")
        private int totalSize;
        @SerializedName("list")
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        public static class ListBean {

            /**
             * orderId is a String, unlike the int ids elsewhere in this file, so it holds whatever
             * text the key carries and cannot overflow.
             */
            @SerializedName("orderId")
            private String orderId;
            /**
             * The entry price is stored separately from each SkuBean price, and nothing here adds
             * the sku prices up or compares them; for skus priced 3 and 5 this holds whatever the
             * response sent, not necessarily 8.
             */
            @SerializedName("price")
            private int price;
            @SerializedName("skuList")
            private List<SkuBean> skuList;

            public String getOrderId() {
                return orderId;
            }

            public int getPrice() {
                return price;
            }

            public List<SkuBean> getSkuList() {
                return skuList;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public void setSkuList(List<SkuBean> skuList) {
                this.skuList = skuList;
            }

            public static class SkuBean {

                /**
                 * A SkuBean has its own goods fields (goodsId, goodsName, goodsType, previewUrl,
                 * watermarkRatioList) as well as a nested goodsList, so the same kind of data can
                 * arrive at either level and callers choose which one to read.
                 */
                @SerializedName("goodsId")
                private int goodsId;
                @SerializedName("goodsName")
                private String goodsName;
                @SerializedName("goodsType")
                private int goodsType;
                @SerializedName("price")
                private int price;
                @SerializedName("spuId")
                private int spuId;
                @SerializedName("spuName")
                private String spuName;
                @SerializedName("skuId")
                private int skuId;
                @SerializedName("skuName")
                private String skuName;
                @SerializedName("goodsList")
                private List<GoodsBean> goodsList;
                @SerializedName("previewUrl")
                private String previewUrl;

                public int getGoodsId() {
                    return goodsId;
                }

                public List<GoodsBean> getGoodsList() {
                    return goodsList;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public int getGoodsType() {
                    return goodsType;
                }
                /**
                 * Declared between getters but an ordinary field; Gson binds it the same way as
                 * the fields above, as a list of Integer whose elements stay boxed.
                 */
                @SerializedName("watermarkRatioList")
                private List<Integer> watermarkRatioList;

                public String getPreviewUrl() {
                    return previewUrl;
                }

                public int getPrice() {
                    return price;
                }
                /**
                 * Initialized to -1 rather than 0. Gson builds the object with its no-argument
                 * constructor, so -1 survives when the response has no showAllStatus key, while an
                 * explicit 0 overwrites it. A SkuBean created with new also starts at -1.
                 */
                @SerializedName("showAllStatus")
                private int showAllStatus = -1;

                public int getShowAllStatus() {
                    return showAllStatus;
                }

                public int getSkuId() {
                    return skuId;
                }

                public String getSkuName() {
                    return skuName;
                }

                public int getSpuId() {
                    return spuId;
                }

                public String getSpuName() {
                    return spuName;
                }

                /**
                 * Returns the stored list, so callers see and can change the same Integer
                 * elements; a null element unboxed to int throws NullPointerException.
                 */
                public List<Integer> getWatermarkRatioList() {
                    return watermarkRatioList;
                }

                public void setGoodsId(int goodsId) {
                    this.goodsId = goodsId;
                }

                public void setGoodsList(List<GoodsBean> goodsList) {
                    this.goodsList = goodsList;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public void setGoodsType(int goodsType) {
                    this.goodsType = goodsType;
                }

                public void setPreviewUrl(String previewUrl) {
                    this.previewUrl = previewUrl;
                }

                public void setPrice(int price) {
                    this.price = price;
                }

                public void setShowAllStatus(int showAllStatus) {
                    this.showAllStatus = showAllStatus;
                }

                public void setSkuId(int skuId) {
                    this.skuId = skuId;
                }

                public void setSkuName(String skuName) {
                    this.skuName = skuName;
                }

                public void setSpuId(int spuId) {
                    this.spuId = spuId;
                }

                public void setSpuName(String spuName) {
                    this.spuName = spuName;
                }

                public void setWatermarkRatioList(List<Integer> watermarkRatioList) {
                    this.watermarkRatioList = watermarkRatioList;
                }

                /**
                 * Innermost entry of goodsList; it repeats the goods fields of SkuBean and adds
                 * its own id, but has no price, sku or spu fields.
                 */
                public static class GoodsBean {

                    @SerializedName("goodsName")
                    private String goodsName;
                    @SerializedName("goodsType")
                    private int goodsType;
                    @SerializedName("id")
                    private int id;
                    @SerializedName("previewUrl")
                    private String previewUrl;
                    /**
                     * Each GoodsBean keeps its own watermarkRatioList, independent of the one on
                     * its parent SkuBean.
                     */
                    @SerializedName("watermarkRatioList")
                    private List<Integer> watermarkRatioList;

                    public String getGoodsName() {
                        return goodsName;
                    }

                    public int getGoodsType() {
                        return goodsType;
                    }

                    public int getId() {
                        return id;
                    }

                    public String getPreviewUrl() {
                        return previewUrl;
                    }

                    public List<Integer> getWatermarkRatioList() {
                        return watermarkRatioList;
                    }

                    public void setGoodsName(String goodsName) {
                        this.goodsName = goodsName;
                    }

                    public void setGoodsType(int goodsType) {
                        this.goodsType = goodsType;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setPreviewUrl(String previewUrl) {
                        this.previewUrl = previewUrl;
                    }

                    public void setWatermarkRatioList(List<Integer> watermarkRatioList) {
                        this.watermarkRatioList = watermarkRatioList;
                    }
                }
            }
        }
    }
}
