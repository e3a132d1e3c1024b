/*
 * Packs three memory figures as floats into an object that is set only through its constructor;
 * with no getters, Gson's field reflection is the only way the values are read out.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class EngineMemoryInfo {
    @SerializedName("availableMemory")
    private float availableMemory;
    @SerializedName("activeMemory")
    private float activeMemory;
    @SerializedName("appUsedMemory")
    private float appUsedMemory;

    public EngineMemoryInfo(float availableMemory, float activeMemory, float appUsedMemory) {
        this.availableMemory = availableMemory;
        this.activeMemory = activeMemory;
        this.appUsedMemory = appUsedMemory;
    }
}
