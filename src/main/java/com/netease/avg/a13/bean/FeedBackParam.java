package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class FeedBackParam {
    @SerializedName("categoryId")
    private int categoryId;
    @SerializedName("contact")
    private String contact;
    @SerializedName("content")
    private String content;
    @SerializedName("images")
    private String images;

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
