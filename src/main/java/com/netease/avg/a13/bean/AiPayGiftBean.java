/*
 * Request body with "count" and "id"; both are primitive ints, so both are always sent, as 0 when
 * unset.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class AiPayGiftBean {
    @SerializedName("count")
    private int count;
    @SerializedName("id")
    private int id;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
