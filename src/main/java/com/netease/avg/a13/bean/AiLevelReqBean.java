/*
 * Request body carrying one int, "level"; an unset level is sent as 0, since primitives are always
 * written.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AiLevelReqBean {
    @SerializedName("level")
    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
