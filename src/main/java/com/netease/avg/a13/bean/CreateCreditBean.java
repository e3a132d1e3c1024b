package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the credit-order request sent after a share: the credit type (1 for a share) and the
 * token handed back by the check that ran before it.
 */
public class CreateCreditBean {
    @SerializedName("type")
    private int type;
    @SerializedName("token")
    private String token;

    public CreateCreditBean(int type, String token) {
        this.type = type;
        this.token = token;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
