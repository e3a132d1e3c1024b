/*
 * Gson-mapped holder for one integer field, serialized under the JSON name "isTop".
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class ActorTopParams {
    @SerializedName("isTop")
    public int isTop;

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }
}
