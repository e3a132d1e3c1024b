package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class SongTangBean {
    @SerializedName("code")
    private int code;
    @SerializedName("gameCardBoxId")
    private int gameCardBoxId;
    @SerializedName("gameId")
    private int gameId;

    public void setCode(int code) {
        this.code = code;
    }

    public void setGameCardBoxId(int gameCardBoxId) {
        this.gameCardBoxId = gameCardBoxId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }
}
