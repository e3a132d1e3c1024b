package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Common part of every server reply: the state object with its code (200000 means success) and
 * message. state is null when the reply carries no "state" object, so check it before reading.
 */
public class BaseBean {
    @SerializedName("state")
    public StateBean state;

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    public static class StateBean {
        @SerializedName("code")
        public int code;
        @SerializedName("message")
        public String message;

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
