package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;
import java.util.Map;

public class FlutterCallbackBean {
    @SerializedName("data")
    private Map data;
    @SerializedName("state")
    private StateBean state;

    public void setData(Map data) {
        this.data = data;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    public static class StateBean {
        @SerializedName("code")
        private int code;
        @SerializedName("message")
        private String message;

        public void setCode(int code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
