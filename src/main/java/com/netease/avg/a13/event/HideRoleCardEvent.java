/*
 * Carries a role id, a role list, a position and a page title; the constructor copies the given
 * list's elements into its own ArrayList, so later changes to the caller's list do not reach
 * mList.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.bean.RoleCardListBean;

import java.util.ArrayList;
import java.util.List;

public class HideRoleCardEvent {
    public int mRoleId;//roleId为0：展示角色库列表，非0：展示对应角色
    public List<RoleCardListBean.DataBean.UserGameRoleListBean> mList = new ArrayList<>();
    public int mPos = 0;
    public String mName = "";//切换角色页面标题
    public HideRoleCardEvent(int roleId, List<RoleCardListBean.DataBean.UserGameRoleListBean> list, int pos, String name){
        this.mRoleId = roleId;
        // A null list is skipped, leaving mList empty rather than null, so it can be iterated
        // without a null check.
        if(list != null){
            mList.addAll(list);
        }
        this.mName = name;
        this.mPos = pos;
    }
}
