package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Payload of the Flutter call that sets the root page: the route, the id of the engine that shows
 * it and the page's own parameters.
 */
public class FlutterPageUrl {
    @SerializedName("route")
    private String route;
    @SerializedName("engineId")
    private String engineId;
    @SerializedName("channelParam")
    private Map<String, Object> channelParam;

    public FlutterPageUrl(String route, String engineId, Map<String, Object> channelParam) {
        this.route = route;
        this.engineId = engineId;
        this.channelParam = channelParam;
    }

    public String getRoute() {
        return route;
    }

    public String getEngineId() {
        return engineId;
    }

    public Map<String, Object> getChannelParam() {
        return channelParam;
    }
}
