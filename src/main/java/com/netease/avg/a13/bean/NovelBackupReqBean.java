/*
 * Carries one backupName string that Gson writes as the single key of a JSON object; an unset name
 * is null.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class NovelBackupReqBean {
    @SerializedName("backupName")
    private String backupName;

    public String getBackupName() {
        return backupName;
    }

    public void setBackupName(String backupName) {
        this.backupName = backupName;
    }
}
