/*
 * Holds one target user id as an int under "targetUserId"; if it is never set, Gson writes it as
 * 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class BatchFoucsParam {
    @SerializedName("targetUserId")
    private int targetUserId;

    public int getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(int targetUserId) {
        this.targetUserId = targetUserId;
    }
}
