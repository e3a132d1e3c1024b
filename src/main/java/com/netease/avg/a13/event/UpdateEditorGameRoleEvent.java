/*
 * Carries an editor role and a flag saying whether it is new; the constructor takes the role
 * before the flag.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.bean.GameEditorInfoBean;

public class UpdateEditorGameRoleEvent {
    public boolean mAddNew;
    public GameEditorInfoBean.EditorRole mRole;

    public UpdateEditorGameRoleEvent(GameEditorInfoBean.EditorRole newEditRole, boolean addNew) {
        this.mRole = newEditRole;
        this.mAddNew = addNew;
    }
}
