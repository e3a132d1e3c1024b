/*
 * Holds Integer ids under "roleIds"; the getter returns the stored list itself, so edits made
 * through it change this bean.
 */
package com.netease.avg.a13.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class HideRoleCardBean {
    @SerializedName("roleIds")
    private List<Integer> roleIds;

    public List<Integer> getRoleIds() {
        return roleIds;
    }

    public void setRoleIds(List<Integer> roleIds) {
        this.roleIds = roleIds;
    }
}
