/*
 * Builds a request body with a novel's cover, name, description, creative type and reader gender,
 * which Gson writes to JSON.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelReqBean {

    @SerializedName("cover")
    private String cover;
    /**
     * A boxed Integer, so an unset value stays null; with Gson's default settings it is then left
     * out of the JSON instead of being sent as 0.
     */
    @SerializedName("creativeType")
    private Integer creativeType;
    @SerializedName("description")
    private String description;
    @SerializedName("name")
    private String name;
    @SerializedName("readerGender")
    private Integer readerGender;

    public String getCover() {
        return cover;
    }

    /**
     * Unboxes creativeType, so calling it before setCreativeType throws a NullPointerException;
     * the same holds for getReaderGender and setReaderGender.
     */
    public int getCreativeType() {
        return creativeType;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public int getReaderGender() {
        return readerGender;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreativeType(int creativeType) {
        this.creativeType = creativeType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReaderGender(int readerGender) {
        this.readerGender = readerGender;
    }
}
