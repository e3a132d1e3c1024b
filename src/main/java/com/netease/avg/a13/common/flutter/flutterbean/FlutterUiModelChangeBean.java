/*
 * Gson-mapped pair read from the JSON keys gameId and orientation; a missing key leaves its int at
 * 0, and the setters store values unchecked.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterUiModelChangeBean {

    @SerializedName("gameId")
    private int gameId;

    @SerializedName("orientation")
    private int orientation;

    public int getGameId() {
        return gameId;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
