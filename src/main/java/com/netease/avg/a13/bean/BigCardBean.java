/*
 * Describes one card image: a URL string, a file type string and an integer property, mapped to
 * the keys "cardUrl", "fileType" and "property". It extends nothing, so no status fields are
 * mapped.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class BigCardBean {
    @SerializedName("cardUrl")
    private String cardUrl;
    @SerializedName("fileType")
    private String fileType;
    @SerializedName("property")
    private int property;

    public String getCardUrl() {
        return cardUrl;
    }

    public void setCardUrl(String cardUrl) {
        this.cardUrl = cardUrl;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public int getProperty() {
        return property;
    }

    public void setProperty(int property) {
        this.property = property;
    }
}
