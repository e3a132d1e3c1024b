/*
 * Carries three Strings bound to "description", "destination" and "image"; Gson leaves each null
 * when its key is absent, so callers must check before use. No format is enforced on any of them
 * here, including image and destination.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class H5ShareImageInfo {
    @SerializedName("description")
    private String description;
    @SerializedName("destination")
    private String destination;
    @SerializedName("image")
    private String image;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
