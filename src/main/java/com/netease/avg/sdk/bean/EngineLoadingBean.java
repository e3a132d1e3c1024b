/*
 * Carries one loading record, with start and end times as longs plus location and engine text, for
 * Gson to map to and from JSON.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class EngineLoadingBean {

    @SerializedName("endTime")
    private long endTime;
    /**
     * Exposed as getInfo/setInfo, but its JSON key stays engineInfo, because Gson uses the field
     * annotation and not the accessor names.
     */
    @SerializedName("engineInfo")
    private String engineInfo;
    @SerializedName("location")
    private String location;
    @SerializedName("startTime")
    private long startTime;

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getInfo() {
        return engineInfo;
    }

    public void setInfo(String info) {
        this.engineInfo = info;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
