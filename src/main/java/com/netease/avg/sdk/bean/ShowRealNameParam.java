/*
 * Read-only Gson target for an int type and a String tip; a missing type key reads back as 0.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class ShowRealNameParam {

    /**
     * type : 1
     */

    @SerializedName("type")
    private int type;
    @SerializedName("tip")
    private String tip;

    public String getTip() {
        return tip;
    }

    public int getType() {
        return type;
    }
}
