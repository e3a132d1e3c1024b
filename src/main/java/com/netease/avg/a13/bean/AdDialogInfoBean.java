/*
 * Gson maps a response's "data" object onto DataBean, which holds four fields: goodsId, photo, url
 * and urlType.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AdDialogInfoBean extends BaseBean {
    @SerializedName("data")
    private DataBean data;

    /**
     * Returns null when the response has no "data" key or its value is null.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("goodsId")
        private String goodsId;
        @SerializedName("photo")
        private String photo;
        @SerializedName("url")
        private String url;
        /**
         * Because this is a primitive int, a missing key reads as 0; the meaning of each value is
         * not defined in this class.
         */
        @SerializedName("urlType")
        private int urlType;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getUrlType() {
            return urlType;
        }

        public void setUrlType(int urlType) {
            this.urlType = urlType;
        }
    }
}
