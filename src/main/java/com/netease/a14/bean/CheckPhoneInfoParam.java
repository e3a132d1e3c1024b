/*
 * Gson request object that names a game, an account (id plus sessionId), a mobile number and a
 * signupToken, each under its @SerializedName key.
 */
package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

public class CheckPhoneInfoParam {
    /**
     * gameId and id are primitive ints, so unset ones are still sent as 0. Unset String fields
     * stay null, and Gson omits them by default.
     */
    @SerializedName("gameId")
    private int gameId;
    @SerializedName("id")
    private int id;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("signupToken")
    private String signupToken;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSignupToken() {
        return signupToken;
    }

    public void setSignupToken(String signupToken) {
        this.signupToken = signupToken;
    }
}
