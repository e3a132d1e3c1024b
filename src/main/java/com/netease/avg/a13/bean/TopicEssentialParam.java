/*
 * Carries a game id and an int flag as a plain object whose @SerializedName keys set the JSON
 * names Gson uses; the setters can be called in any order and share no other state.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class TopicEssentialParam {
    @SerializedName("gameId")
    private int gameId;
    @SerializedName("isGameEssential")
    private int isGameEssential;

    public int getGameId() {
        return gameId;
    }

    public int getIsGameEssential() {
        return isGameEssential;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setIsGameEssential(int isGameEssential) {
        this.isGameEssential = isGameEssential;
    }
}
