/*
 * Gson model of a JSON object with one saveId string, null when the key is absent.
 */
package com.netease.avg.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class GetSaveInfoBean {
    @SerializedName("saveId")
    private String saveId;

    public String getSaveId() {
        return saveId;
    }

    public void setSaveId(String saveId) {
        this.saveId = saveId;
    }
}
