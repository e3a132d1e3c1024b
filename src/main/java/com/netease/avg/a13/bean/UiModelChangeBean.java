package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class UiModelChangeBean {
    @SerializedName("gameId")
    private int gameId;
    @SerializedName("orientationMode")
    private int orientationMode;

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setOrientationMode(int orientationMode) {
        this.orientationMode = orientationMode;
    }
}
