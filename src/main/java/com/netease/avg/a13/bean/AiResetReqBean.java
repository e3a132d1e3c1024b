/*
 * Builds a request body holding a game id and a role id, which Gson writes under the keys gameId
 * and roleId.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AiResetReqBean {

    /**
     * Primitive ints, so both keys are always sent and an id that was never set goes out as 0.
     */
    @SerializedName("gameId")
    private int gameId;
    @SerializedName("roleId")
    private int roleId;

    public int getGameId() {
        return gameId;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }
}
