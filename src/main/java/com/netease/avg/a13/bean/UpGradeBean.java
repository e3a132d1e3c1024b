/*
 * Holds one role id, written by Gson under roleId; an unset id serializes as 0.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;

public class UpGradeBean {
    @SerializedName("roleId")
    private int roleId;

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }
}
