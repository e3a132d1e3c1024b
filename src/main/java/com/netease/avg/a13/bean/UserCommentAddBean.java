package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class UserCommentAddBean {
    @SerializedName("code")
    private CodeBean code;
    @SerializedName("message")
    private String message;

    public CodeBean getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static class CodeBean {
    }
}
