/*
 * Holds a paged list response: Gson fills DataBean from the data object, which carries a totalSize
 * count and a list array of ListBean items, each keyed by @SerializedName. Callers read the items
 * through getters. Each item also has a public beanType field that sits outside the getter and
 * setter pattern and can be assigned directly.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MallHomeListBean extends BaseBean {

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
         * totalSize and list are read independently: for {"totalSize": 40, "list": [20 items]}
         * getTotalSize() returns 40 and getList().size() returns 20, and nothing here checks one
         * against the other.
         */
        @SerializedName("totalSize")
        private int totalSize;
        /**
         * Null when the list key is absent and empty when the array is empty, so callers must
         * handle both.
         */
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
            public int beanType = 0;
            /**
             * The first picture's width and height are separate ints taken as sent; a missing key
             * leaves 0, so any ratio computed from them must guard against dividing by zero.
             */
            @SerializedName("firstPicHeight")
            private int firstPicHeight;
            @SerializedName("firstPicUrl")
            private String firstPicUrl;
            @SerializedName("firstPicWidth")
            private int firstPicWidth;
            @SerializedName("goodsType")
            private int goodsType;
            @SerializedName("id")
            private int id;
            /**
             * leftTime is a long, so values beyond the int range parse, while minSkuPrice and the
             * ids are int.
             */
            @SerializedName("leftTime")
            private long leftTime;
            @SerializedName("minSkuPrice")
            private int minSkuPrice;
            @SerializedName("name")
            private String name;
            @SerializedName("tagId")
            private int tagId;
            @SerializedName("tagName")
            private String tagName;
            @SerializedName("tagType")
            private int tagType;
            /**
             * The third-party author id and name come as two independent keys; either may be
             * missing without affecting the other.
             */
            @SerializedName("thirdPartyAuthorId")
            private int thirdPartyAuthorId;
            @SerializedName("thirdPartyAuthorName")
            private String thirdPartyAuthorName;

            public int getFirstPicHeight() {
                return firstPicHeight;
            }

            public String getFirstPicUrl() {
                return firstPicUrl;
            }

            public int getFirstPicWidth() {
                return firstPicWidth;
            }

            public int getGoodsType() {
                return goodsType;
            }

            public int getId() {
                return id;
            }

            public long getLeftTime() {
                return leftTime;
            }

            public int getMinSkuPrice() {
                return minSkuPrice;
            }

            public String getName() {
                return name;
            }

            public int getTagId() {
                return tagId;
            }

            public String getTagName() {
                return tagName;
            }

            public int getTagType() {
                return tagType;
            }

            public int getThirdPartyAuthorId() {
                return thirdPartyAuthorId;
            }

            public String getThirdPartyAuthorName() {
                return thirdPartyAuthorName;
            }

            public void setFirstPicHeight(int firstPicHeight) {
                this.firstPicHeight = firstPicHeight;
            }

            public void setFirstPicUrl(String firstPicUrl) {
                this.firstPicUrl = firstPicUrl;
            }

            public void setFirstPicWidth(int firstPicWidth) {
                this.firstPicWidth = firstPicWidth;
            }

            public void setGoodsType(int goodsType) {
                this.goodsType = goodsType;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLeftTime(long leftTime) {
                this.leftTime = leftTime;
            }

            public void setMinSkuPrice(int minSkuPrice) {
                this.minSkuPrice = minSkuPrice;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTagId(int tagId) {
                this.tagId = tagId;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

            public void setTagType(int tagType) {
                this.tagType = tagType;
            }

            public void setThirdPartyAuthorId(int thirdPartyAuthorId) {
                this.thirdPartyAuthorId = thirdPartyAuthorId;
            }

            public void setThirdPartyAuthorName(String thirdPartyAuthorName) {
                this.thirdPartyAuthorName = thirdPartyAuthorName;
            }
        }
    }
}
