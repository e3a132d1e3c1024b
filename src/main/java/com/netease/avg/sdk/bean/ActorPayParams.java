package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class ActorPayParams {
    @SerializedName("type")
    public int type;
}
