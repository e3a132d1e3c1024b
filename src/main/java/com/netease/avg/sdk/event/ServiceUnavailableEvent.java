/*
 * Event object carrying the data part of a ServiceAavailableBean reply, which may be null.
 */
package com.netease.avg.sdk.event;

import com.netease.avg.sdk.bean.ServiceAavailableBean;

public class ServiceUnavailableEvent {
    public ServiceAavailableBean.DataBean mDataBean;

    public ServiceUnavailableEvent(ServiceAavailableBean.DataBean data) {
        this.mDataBean = data;
    }
}
