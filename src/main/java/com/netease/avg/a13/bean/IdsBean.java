/*
 * Holds game ids as one String under "gameIds"; joining or splitting them is the caller's job.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class IdsBean {
    @SerializedName("gameIds")
    private String gameIds;

    public String getGameIds() {
        return gameIds;
    }

    public void setGameIds(String gameIds) {
        this.gameIds = gameIds;
    }
}
