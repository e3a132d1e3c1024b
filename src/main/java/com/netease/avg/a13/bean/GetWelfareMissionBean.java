/*
 * Holds two int codes under "missionType" and "subMissionType", which Gson writes or reads as they
 * stand; no values are checked or named here, and unset ones are 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GetWelfareMissionBean {
    @SerializedName("missionType")
    private int missionType;
    @SerializedName("subMissionType")
    private int subMissionType;

    public int getMissionType() {
        return missionType;
    }

    public void setMissionType(int missionType) {
        this.missionType = missionType;
    }

    public int getSubMissionType() {
        return subMissionType;
    }

    public void setSubMissionType(int subMissionType) {
        this.subMissionType = subMissionType;
    }
}
