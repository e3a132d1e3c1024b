/*
 * Maps the JSON keys w and h to ints and fp to a list of integer lists. Gson fills fp from nested
 * JSON arrays, and a missing w or h reads as 0.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Resolution {

    @SerializedName("fp")
    private List<List<Integer>> fp;
    @SerializedName("h")
    private int h;
    @SerializedName("w")
    private int w;

    public List<List<Integer>> getFp() {
        return fp;
    }

    public int getH() {
        return h;
    }

    public int getW() {
        return w;
    }

    public void setFp(List<List<Integer>> fp) {
        this.fp = fp;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setW(int w) {
        this.w = w;
    }
}
