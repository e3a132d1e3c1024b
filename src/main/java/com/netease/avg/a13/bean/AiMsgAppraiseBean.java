/*
 * Pairs a string message id with an int appraise value, which Gson maps from the JSON keys "id"
 * and "appraise"; there is no other logic.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AiMsgAppraiseBean {

    @SerializedName("appraise")
    private int appraise;
    @SerializedName("id")
    private String id;

    public int getAppraise() {
        return appraise;
    }

    public String getId() {
        return id;
    }

    public void setAppraise(int appraise) {
        this.appraise = appraise;
    }

    public void setId(String id) {
        this.id = id;
    }
}
