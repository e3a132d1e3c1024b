/*
 * Gson model holding a width "w", a height "h" and "fp", a JSON array of integer arrays parsed
 * into nested lists whose boxed Integer elements may be null.
 */
package com.netease.avg.a13.bean;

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
