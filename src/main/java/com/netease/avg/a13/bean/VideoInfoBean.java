/*
 * Describes one video as parsed from JSON, with its duration, w, h, a thumbnail, a cover, a res
 * string and the server id.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class VideoInfoBean {

    /**
     * A long, so large durations do not overflow; the class applies no unit, so callers use
     * whatever unit the JSON holds.
     */
    @SerializedName("duration")
    private long duration;
    /**
     * w and h are read as ints and absent keys give 0, so a caller that computes an aspect ratio
     * as w / h must guard against dividing by 0.
     */
    @SerializedName("w")
    private int w;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("res")
    private String res;
    @SerializedName("h")
    private int h;
    @SerializedName("cover")
    private String cover;
    /**
     * Server id of the uploaded video; 0 until the server gave one.
     */
    @SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }


    public String getCover() {
        return cover;
    }

    public long getDuration() {
        return duration;
    }

    public int getH() {
        return h;
    }

    public String getRes() {
        return res;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getW() {
        return w;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setW(int w) {
        this.w = w;
    }

}
