/*
 * Pairs an int game id with an int score under the keys "gameId" and "score"; both default to 0
 * when unset or absent from the JSON.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GameScoreBean {
    @SerializedName("gameId")
    private int gameId;
    @SerializedName("score")
    private int score;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
