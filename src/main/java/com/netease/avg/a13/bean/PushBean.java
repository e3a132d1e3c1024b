/*
 * Holds a push message parsed by Gson into a type code, a URL and a game id; keys left out of the
 * JSON leave 0 or null, and the accessors only read or overwrite these values.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class PushBean {
    @SerializedName(value = "type")
    private int type;
    @SerializedName(value = "url")
    private String url;
    @SerializedName(value = "gameId")
    private int gameId;

    public int getGameId() {
        return gameId;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
