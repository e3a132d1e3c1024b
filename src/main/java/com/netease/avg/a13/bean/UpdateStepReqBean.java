/*
 * Wraps a single step count under the key step; when it is never set, it is sent as 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class UpdateStepReqBean {
    @SerializedName("step")
    private int step;

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
