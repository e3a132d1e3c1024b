/*
 * Five flat fields named for Gson: four ints and a remark string. It does not extend BaseBean and
 * has no nested type.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class SendGiftBean {
    /**
     * Primitive ints cannot be null, so if Gson writes this object, a count never set goes out as
     * 0 rather than being left out.
     */
    @SerializedName("count")
    private int count;
    @SerializedName("gameId")
    private int gameId;
    @SerializedName("giftId")
    private int giftId;
    @SerializedName("remark")
    private String remark;
    @SerializedName("roleId")
    private int roleId;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }
}
