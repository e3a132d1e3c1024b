/*
 * Has no fields, so its type is the only information an instance carries.
 */
package com.netease.a14.event;

public class ClickHwEvent {

    public ClickHwEvent() {

    }
}
