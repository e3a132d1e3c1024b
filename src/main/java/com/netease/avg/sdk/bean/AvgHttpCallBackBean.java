/*
 * Gson model of a callback with a path, a requestId, a free-form response, a state and an int
 * urlType. It does not extend BaseBean and declares its own StateBean.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class AvgHttpCallBackBean {
    @SerializedName("path")
    private String path;
    @SerializedName("requestId")
    private String requestId;
    /**
     * Typed Object, so Gson builds whatever the JSON holds: a map for an object, a list for an
     * array, a Double for a number or a String. Callers must cast or re-serialise it.
     */
    @SerializedName("response")
    private Object response;
    @SerializedName("state")
    private StateBean state;
    /**
     * Stays 0 when the key is absent.
     */
    @SerializedName("urlType")
    private int urlType;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public Object getResponse() {
        return response;
    }

    public void setResponse(Object response) {
        this.response = response;
    }

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    public int getUrlType() {
        return urlType;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    /**
     * A separate type from BaseBean.StateBean despite the same fields, so the two cannot be
     * assigned to each other.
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
