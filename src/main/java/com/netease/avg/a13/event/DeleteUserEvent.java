/*
 * Declares no constructor, so the data bean field stays null until a sender assigns it.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.bean.DeleteUserBean;

public class DeleteUserEvent {//删除注销用户添加的外露数据
    public DeleteUserBean.DataBean mDataBean;
}
