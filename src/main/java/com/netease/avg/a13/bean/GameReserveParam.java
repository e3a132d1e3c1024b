/*
 * Gson writes these fields as "mobile" and "reserve"; under default settings a null mobile is
 * omitted, but reserve, an int, is always written, as 0 if never set.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class GameReserveParam {
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("reserve")
    private int reserve;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getReserve() {
        return reserve;
    }

    public void setReserve(int reserve) {
        this.reserve = reserve;
    }
}
