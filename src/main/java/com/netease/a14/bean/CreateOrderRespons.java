/*
 * Response model read by Gson from the annotated keys. Unlike the other response models it does
 * not extend BaseBean and instead declares its own code, subcode, status and sn.
 */
package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

public class CreateOrderRespons {

    @SerializedName("code")
    private int code;
    /**
     * A String rather than a nested object. Gson fills it from a JSON string value, and a JSON
     * object under this key would not parse into a String field.
     */
    @SerializedName("data")
    private String data;
    @SerializedName("sn")
    private String sn;
    @SerializedName("status")
    private String status;
    /**
     * Primitive ints, so code and subcode read as 0 when their keys are missing.
     */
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
