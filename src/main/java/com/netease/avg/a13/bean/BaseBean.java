package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Common part of every server reply: the state object with its code (200000 means success) and
 * message. state is null when the reply carries no "state" object, so check it before reading.
 */
public class BaseBean {
    @SerializedName("state")
    public StateBean state;
    /**
     * Some replies carry a flat code and msg instead of (or beside) the state object; they are 0
     * and null when absent.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class StateBean {
        @SerializedName("code")
        public int code;
        @SerializedName("message")
        public String message;
        @SerializedName("detail")
        public String detail;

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

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}
