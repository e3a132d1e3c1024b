/*
 * Carries a single gameCardBoxId int, which Gson binds from the "gameCardBoxId" key; the class has
 * no BaseBean parent.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class CompositeBadgeBean {

    @SerializedName("gameCardBoxId")
    private int gameCardBoxId;

    public int getGameCardBoxId() {
        return gameCardBoxId;
    }

    public void setGameCardBoxId(int gameCardBoxId) {
        this.gameCardBoxId = gameCardBoxId;
    }
}
