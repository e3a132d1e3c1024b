/*
 * Maps one game summary from JSON through Gson: cover and description strings, a name, a numeric
 * id, and int values for isNew, isUpdated and popularity. The getters and setters pass values
 * straight through with no checks.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class GameBean {

    @SerializedName("cover")
    private String cover;
    @SerializedName("description")
    private String description;
    @SerializedName("gameName")
    private String gameName;
    @SerializedName("id")
    private int id;
    /**
     * isNew and isUpdated are ints rather than booleans, so Gson expects JSON numbers here; a JSON
     * true or false makes parsing fail.
     */
    @SerializedName("isNew")
    private int isNew;
    @SerializedName("isUpdated")
    private int isUpdated;
    /**
     * When the key is absent from the JSON, popularity stays 0.
     */
    @SerializedName("popularity")
    private int popularity;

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

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getIsUpdated() {
        return isUpdated;
    }

    public void setIsUpdated(int isUpdated) {
        this.isUpdated = isUpdated;
    }

    public int getPopularity() {
        return popularity;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }
}
