/*
 * Binds a single int "gameId" from JSON; it is 0 when the key is absent.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class H5GameInfoBean {
    @SerializedName("gameId")
    private int gameId;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }
}
