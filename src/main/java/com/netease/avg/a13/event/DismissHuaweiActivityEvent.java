/*
 * Field-less marker with an empty constructor; instances carry no data.
 */
package com.netease.avg.a13.event;

public class DismissHuaweiActivityEvent {
    public DismissHuaweiActivityEvent(){

    }
}
