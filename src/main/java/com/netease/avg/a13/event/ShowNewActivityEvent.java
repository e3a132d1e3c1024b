/*
 * Wraps one NewActivityBean.DataBean reference, stored as given by the only constructor.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.bean.NewActivityBean;

/**
 * desc   : 显示首页活动-新版
 */

public class ShowNewActivityEvent {

    public NewActivityBean.DataBean mDataBean;

    public ShowNewActivityEvent(NewActivityBean.DataBean dataBean) {
        mDataBean = dataBean;
    }
}
