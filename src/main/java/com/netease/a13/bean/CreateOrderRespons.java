/*
 * Gson response model for order creation, read directly rather than through BaseBean. It holds two
 * numeric codes, a string payload, a serial string and a status.
 */
package com.netease.a13.bean;

import com.google.gson.annotations.SerializedName;

public class CreateOrderRespons {
    /**
     * code : 200
     * data : api.pingxx.com
     * sn : ch_xxxxxxxxxxxxxxxxxxxxxxxx
     * status : 1
     * subcode : 200
     */

    @SerializedName("code")
    private int code;
    @SerializedName("data")
    private String data;
    @SerializedName("sn")
    private String sn;
    /**
     * status is a String although the example shows the number 1. Gson reads a JSON number into a
     * String field as its text, giving "1".
     */
    @SerializedName("status")
    private String status;
    @SerializedName("subcode")
    private int subcode;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getSn() {
        return sn;
    }

    public String getStatus() {
        return status;
    }

    public int getSubcode() {
        return subcode;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubcode(int subcode) {
        this.subcode = subcode;
    }
}
