package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class EquipUserTitle {
    @SerializedName("titleType")
    private Object titleType;
    @SerializedName("id")
    private Object id;

    public EquipUserTitle(Object id, Object titleType) {
        this.id = id;
        this.titleType = titleType;
    }
}
