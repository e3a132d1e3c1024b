/*
 * A plain holder with a getter and a setter for each of its eleven fields, and no validation. The
 * Integer ids and types may be null. position, video and purchased start at 0 or false.
 * AvatarPreviewDialog reads previewUrl, spuName, skuName and purchased.
 */
package com.netease.avg.a13.fragment.avatarmall;

import com.netease.avg.sdk.bean.PageParamBean;

/**
 * 商城商品（头像框、水印等 sku）大图预览所需的数据。
 */
public class PreviewImageBean {
    private String previewUrl;
    /**
     * Boxed Integer fields let null mean unset, separate from 0. Unboxing a null into an int
     * throws NullPointerException.
     */
    private Integer spuId;
    private String spuName;
    private Integer skuId;
    private String skuName;
    /**
     * Defaults to 0 when never set, so it cannot be told apart from the first position.
     */
    private int position;
    /**
     * The setter stores the given reference directly and does not copy it.
     */
    private PageParamBean pageParamBean;
    private Integer goodsType;
    private boolean video;
    private Integer tabType;
    /**
     * When true, AvatarPreviewDialog adds "（已拥有）" to the name line.
     */
    private boolean purchased;

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public Integer getSpuId() {
        return spuId;
    }

    public void setSpuId(Integer spuId) {
        this.spuId = spuId;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public Integer getSkuId() {
        return skuId;
    }

    public void setSkuId(Integer skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public PageParamBean getPageParamBean() {
        return pageParamBean;
    }

    public void setPageParamBean(PageParamBean pageParamBean) {
        this.pageParamBean = pageParamBean;
    }

    public Integer getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(Integer goodsType) {
        this.goodsType = goodsType;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public Integer getTabType() {
        return tabType;
    }

    public void setTabType(Integer tabType) {
        this.tabType = tabType;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }
}
