package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a game comment being added or edited. The server answers with its state object, as
 * everywhere; a flat code and message are read when there is none.
 */
public class UserCommentAddBean {
    @SerializedName("state")
    private BaseBean.StateBean state;
    @SerializedName("code")
    private String code;
    @SerializedName("message")
    private String message;

    public String getCode() {
        return state != null ? String.valueOf(state.getCode()) : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return state != null ? state.getMessage() : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
