/*
 * Reads only an int "code" from the JSON; an absent key leaves it 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GetTaskBean {
    @SerializedName("code")
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
