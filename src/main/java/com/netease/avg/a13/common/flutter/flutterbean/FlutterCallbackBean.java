/*
 * Gson model of a reply made of a free-form data map and a state holding a numeric code and a
 * message. Each field is read from the JSON key given in its annotation.
 */
package com.netease.avg.a13.common.flutter.flutterbean;

import com.google.gson.annotations.SerializedName;
import java.util.Map;

public class FlutterCallbackBean {
    /**
     * A raw Map: Gson fills it with its default types for JSON values, so numbers arrive as
     * Double.
     */
    @SerializedName("data")
    private Map data;
    @SerializedName("state")
    private StateBean state;

    public Map getData() {
        return data;
    }

    public void setData(Map data) {
        this.data = data;
    }

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    /**
     * code reads 0 and message reads null when the matching keys are missing.
     */
    public static class StateBean {
        @SerializedName("code")
        private int code;
        @SerializedName("message")
        private String message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
