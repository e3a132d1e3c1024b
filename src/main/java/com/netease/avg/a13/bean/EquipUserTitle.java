/*
 * JSON body whose id and titleType are fixed by the constructor; with no accessors, only Gson
 * reflection reads them.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class EquipUserTitle {
    @SerializedName("titleType")
    private int titleType;
    @SerializedName("id")
    private int id;

    public EquipUserTitle(int id, int titleType) {
        this.id = id;
        this.titleType = titleType;
    }
}
