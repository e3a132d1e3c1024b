/*
 * Carries a NewCommonActivityBean.DataBean reference, assigned directly from the constructor
 * argument without copying.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.bean.NewCommonActivityBean;

/**
 * desc   : 普通显示活动的event
 */

public class ShowNewCommonActivityEvent {

    public NewCommonActivityBean.DataBean mDataBean;

    public ShowNewCommonActivityEvent(NewCommonActivityBean.DataBean dataBean) {
        mDataBean = dataBean;
    }
}
