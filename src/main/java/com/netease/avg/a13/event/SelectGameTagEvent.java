/*
 * Wraps a GameHistoryBean.DataBean reference behind a getter and setter, so the held bean can be
 * replaced after construction. A null bean is stored as given.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.bean.GameHistoryBean;

public class SelectGameTagEvent {
    private GameHistoryBean.DataBean mBean;

    public SelectGameTagEvent(GameHistoryBean.DataBean dataBean) {
        mBean = dataBean;
    }

    public GameHistoryBean.DataBean getBean() {
        return mBean;
    }

    public void setBean(GameHistoryBean.DataBean bean) {
        this.mBean = bean;
    }
}
