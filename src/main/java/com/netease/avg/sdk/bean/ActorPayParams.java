/*
 * Gson-mapped holder for one integer field, serialized under the JSON name "type".
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class ActorPayParams {
    @SerializedName("type")
    public int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
