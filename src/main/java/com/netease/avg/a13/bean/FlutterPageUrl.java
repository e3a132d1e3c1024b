package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.Map;

public class FlutterPageUrl {
    @SerializedName("channelParam")
    private Map channelParam;
    @SerializedName("arg1")
    private String arg1;
    @SerializedName("route")
    private String route;

    public FlutterPageUrl(String route, String arg1, Map channelParam) {
        this.route = route;
        this.arg1 = arg1;
        this.channelParam = channelParam;
    }
}
