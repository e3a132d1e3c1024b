package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

/**
 * Argument of the editor pages' "…click" calls from Dart: the tag names the tapped entry.
 */
public class FlutterGameEditClickBean {
    @SerializedName("tag")
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
