/*
 * Request body for creating a game: a gameName, a matchId and int settings such as adaptMode,
 * langType, orientationMode and sourceType. Callers fill it through the setters, and Gson writes
 * each field under its @SerializedName key.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GameCreateReqBean {
    /**
     * Every int field here is always written, so one the caller never set is sent as 0 rather than
     * left out.
     */
    @SerializedName("adaptMode")
    private int adaptMode;
    @SerializedName("appUserUiId")
    private int appUserUiId;
    @SerializedName("creativeType")
    private int creativeType;
    @SerializedName("doujinIpId")
    private int doujinIpId;
    @SerializedName("gameName")
    private String gameName;
    @SerializedName("langType")
    private int langType;
    /**
     * matchId is a String like gameName: left null, Gson's default settings drop the key, while a
     * set value, even digits such as "12", is sent as a JSON string and not a number.
     */
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("orientationMode")
    private int orientationMode;
    @SerializedName("sourceType")
    private int sourceType;

    public int getAdaptMode() {
        return adaptMode;
    }

    public void setAdaptMode(int adaptMode) {
        this.adaptMode = adaptMode;
    }

    public int getAppUserUiId() {
        return appUserUiId;
    }

    public void setAppUserUiId(int appUserUiId) {
        this.appUserUiId = appUserUiId;
    }

    public int getCreativeType() {
        return creativeType;
    }

    public void setCreativeType(int creativeType) {
        this.creativeType = creativeType;
    }

    public int getDoujinIpId() {
        return doujinIpId;
    }

    public void setDoujinIpId(int doujinIpId) {
        this.doujinIpId = doujinIpId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public int getLangType() {
        return langType;
    }

    public void setLangType(int langType) {
        this.langType = langType;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public int getOrientationMode() {
        return orientationMode;
    }

    public void setOrientationMode(int orientationMode) {
        this.orientationMode = orientationMode;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
