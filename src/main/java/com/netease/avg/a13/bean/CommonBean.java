package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;

public class CommonBean {
    @SerializedName("data")
    private JsonReader data;

    public JsonReader getData() {
        return data;
    }
}
