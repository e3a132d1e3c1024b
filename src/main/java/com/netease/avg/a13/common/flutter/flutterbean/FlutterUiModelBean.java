package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;

public class FlutterUiModelBean {
    @SerializedName("id")
    private int id;
    @SerializedName("obj")
    private ObjBean obj;

    public int getId() {
        return id;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        @SerializedName("id")
        private int id;

        public int getId() {
            return id;
        }
    }
}
