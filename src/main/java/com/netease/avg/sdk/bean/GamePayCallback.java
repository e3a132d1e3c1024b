/*
 * Holds the three int fields of a payment callback, result, chargeCredit and chargeCyb, which Gson
 * maps to JSON keys.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class GamePayCallback {

    @SerializedName("chargeCredit")
    private int chargeCredit;
    @SerializedName("chargeCyb")
    private int chargeCyb;
    /**
     * A missing key leaves these fields at 0, so a missing result reads the same as a result of 0.
     */
    @SerializedName("result")
    private int result;

    public int getChargeCredit() {
        return chargeCredit;
    }

    public void setChargeCredit(int chargeCredit) {
        this.chargeCredit = chargeCredit;
    }

    public int getChargeCyb() {
        return chargeCyb;
    }

    public void setChargeCyb(int chargeCyb) {
        this.chargeCyb = chargeCyb;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
