/*
 * Carries a game id and an orientation mode as two ints. Gson writes both keys when it serializes
 * an instance, zero included, because primitive fields are not skipped.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class UiModelChangeBean {
    @SerializedName("gameId")
    private int gameId;
    @SerializedName("orientationMode")
    private int orientationMode;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getOrientationMode() {
        return orientationMode;
    }

    public void setOrientationMode(int orientationMode) {
        this.orientationMode = orientationMode;
    }
}
