/*
 * Wraps an OpenFuDaiBean reference, stored by its constructor exactly as passed.
 */
package com.netease.avg.a13.event;

import com.netease.avg.a13.bean.OpenFuDaiBean;

public class OpenFuDaiNumEvent {

    public OpenFuDaiBean bean;

    public OpenFuDaiNumEvent(OpenFuDaiBean bean) {
        this.bean = bean;
    }
}
