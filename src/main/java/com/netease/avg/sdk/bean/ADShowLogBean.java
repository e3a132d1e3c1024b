/*
 * Gson bean for one ad-show log entry with seven fields. The keys match the field names. Unset
 * ints stay 0 and unset strings stay null. Gson's default configuration leaves null fields out of
 * its output.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class ADShowLogBean {

    /**
     * location :
     * slotId :
     * slotType :
     * type :
     * gameId :
     * appId :
     * adId :
     */

    @SerializedName("location")
    private int location;
    /**
     * slotId and adId are strings, while location, slotType, type and gameId are ints.
     */
    @SerializedName("slotId")
    private String slotId;
    @SerializedName("slotType")
    private int slotType;
    @SerializedName("type")
    private int type;
    @SerializedName("gameId")
    private int gameId;
    @SerializedName("appId")
    private String appId;
    @SerializedName("adId")
    private String adId;

    public String getAdId() {
        return adId;
    }

    public String getAppId() {
        return appId;
    }

    public int getGameId() {
        return gameId;
    }

    public int getLocation() {
        return location;
    }

    public String getSlotId() {
        return slotId;
    }

    public int getSlotType() {
        return slotType;
    }

    public int getType() {
        return type;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setSlotType(int slotType) {
        this.slotType = slotType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
