/*
 * Request body with an id and an isFavorite flag, written by Gson under those JSON keys; id is a
 * long, so ids past the int range fit.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class FavoriteCollectionParam {
    @SerializedName("id")
    private long id;
    @SerializedName("isFavorite")
    private int isFavorite;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }
}
