/*
 * Three flat int fields named for Gson, with no nesting. Unlike the classes here that extend
 * BaseBean, it stands alone.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class SongTangBean {
    /**
     * A plain int, so a missing "code" key leaves 0, which cannot be told apart from a 0 that was
     * actually sent.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("gameCardBoxId")
    private int gameCardBoxId;
    @SerializedName("gameId")
    private int gameId;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getGameCardBoxId() {
        return gameCardBoxId;
    }

    public void setGameCardBoxId(int gameCardBoxId) {
        this.gameCardBoxId = gameCardBoxId;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }
}
