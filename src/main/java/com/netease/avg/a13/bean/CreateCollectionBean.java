/*
 * Carries the input for creating a collection: cover, name, description and themeIds as
 * Gson-mapped fields, plus five page and session strings. Those five have no @SerializedName, so
 * Gson would use their Java field names as keys.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateCollectionBean {

    /**
     * These five have setters but no getters, so their values leave the object only through
     * serialization or reflection.
     */
    private String fromPageDetailType;
    private String fromPageType;
    private String pageDetailType;
    private String pageType;
    private String sessionId;

    @SerializedName("cover")
    private String cover;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    /**
     * Holds Integer boxes, so the list may contain a null element; setThemeIds stores the caller's
     * list itself, and later changes to that list show here.
     */
    @SerializedName("themeIds")
    private List<Integer> themeIds;

    public List<Integer> getThemeIds() {
        return themeIds;
    }

    public void setThemeIds(List<Integer> themeIds) {
        this.themeIds = themeIds;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFromPageDetailType(String fromPageDetailType) {
        this.fromPageDetailType = fromPageDetailType;
    }

    public void setFromPageType(String fromPageType) {
        this.fromPageType = fromPageType;
    }

    public void setPageDetailType(String pageDetailType) {
        this.pageDetailType = pageDetailType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
