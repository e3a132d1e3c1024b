package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GetWelfareMissionBean {
    @SerializedName("missionType")
    private int missionType;
    @SerializedName("subMissionType")
    private int subMissionType;

    public void setMissionType(int missionType) {
        this.missionType = missionType;
    }

    public void setSubMissionType(int subMissionType) {
        this.subMissionType = subMissionType;
    }
}
