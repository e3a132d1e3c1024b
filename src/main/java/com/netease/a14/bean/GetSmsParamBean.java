/*
 * Request body that asks for an SMS to a mobile number. It carries an smsType number, an OS name,
 * dunToken and validate strings and an ipdata string, each written by Gson under its annotated
 * key.
 */
package com.netease.a14.bean;

import com.google.gson.annotations.SerializedName;

public class GetSmsParamBean {

    @SerializedName("dunToken")
    private String dunToken;
    /**
     * Set-only: there is no getter, but Gson reads the field directly, so the value is still
     * serialized.
     */
    @SerializedName("ipdata")
    private String ipdata;
    @SerializedName("validate")
    private String validate;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("osName")
    private String osName;
    /**
     * A primitive int that goes out as 0 if never set; which value selects which message is not
     * fixed in this class.
     */
    @SerializedName("smsType")
    private int smsType;

    public String getDunToken() {
        return dunToken;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOsName() {
        return osName;
    }

    public int getSmsType() {
        return smsType;
    }

    public String getValidate() {
        return validate;
    }

    public void setDunToken(String dunToken) {
        this.dunToken = dunToken;
    }

    public void setIpdata(String ipdata) {
        this.ipdata = ipdata;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setSmsType(int smsType) {
        this.smsType = smsType;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }
}
