/*
 * Request body for feedback, carrying a numeric categoryId plus contact, content and images text;
 * Gson writes each field under its @SerializedName key.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class FeedBackParam {
    @SerializedName("categoryId")
    private int categoryId;
    @SerializedName("contact")
    private String contact;
    @SerializedName("content")
    private String content;
    /**
     * images is a single String rather than a list, so whatever the caller sets is sent as one
     * JSON string; left null, Gson's default settings omit the key.
     */
    @SerializedName("images")
    private String images;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
