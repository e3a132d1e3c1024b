/*
 * Holds a login state with a user id, a token and a flag. The annotations map the upper-case keys
 * AVG_LOGIN_USER_ID and TOKEN, which differ from the field names, so removing the annotations
 * would change the JSON keys.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class SDKLoginBean {

    @SerializedName("AVG_LOGIN_USER_ID")
    private int AVGLOGINUSERID;
    @SerializedName("TOKEN")
    private String TOKEN;
    @SerializedName("isLogin")
    private boolean isLogin;

    public int getAVGLOGINUSERID() {
        return AVGLOGINUSERID;
    }

    public String getTOKEN() {
        return TOKEN;
    }

    /**
     * The getter for isLogin is named isIsLogin because the boolean field itself starts with "is".
     */
    public boolean isIsLogin() {
        return isLogin;
    }

    public void setAVGLOGINUSERID(int AVGLOGINUSERID) {
        this.AVGLOGINUSERID = AVGLOGINUSERID;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }
}
