package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GameCreateReqBean {
    @SerializedName("adaptMode")
    private int adaptMode;
    @SerializedName("appUserUiId")
    private int appUserUiId;
    @SerializedName("creativeType")
    private int creativeType;
    @SerializedName("doujinIpId")
    private Integer doujinIpId;
    @SerializedName("gameName")
    private String gameName;
    @SerializedName("langType")
    private int langType;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("orientationMode")
    private int orientationMode;
    @SerializedName("sourceType")
    private int sourceType;

    public void setAdaptMode(int adaptMode) {
        this.adaptMode = adaptMode;
    }

    public void setAppUserUiId(int appUserUiId) {
        this.appUserUiId = appUserUiId;
    }

    public void setCreativeType(int creativeType) {
        this.creativeType = creativeType;
    }

    public void setDoujinIpId(Integer doujinIpId) {
        this.doujinIpId = doujinIpId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setLangType(int langType) {
        this.langType = langType;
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

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
