package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply whose code and message stand at the top level beside a typed data payload. Both 200 and
 * 200000 are used by the server as success codes.
 */
public class ApiResponse<T> {
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
