/*
 * Carries one featureVersion int, set by the constructor or setter; Gson writes it as
 * {"featureVersion":2} for a value of 2, and a missing key when parsing leaves 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GameConfigJsonBean {
    @SerializedName("featureVersion")
    private int featureVersion;

    public int getFeatureVersion() {
        return featureVersion;
    }

    public void setFeatureVersion(int featureVersion) {
        this.featureVersion = featureVersion;
    }

    public GameConfigJsonBean(int featureVersion) {
        this.featureVersion = featureVersion;
    }
}
