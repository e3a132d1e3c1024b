/*
 * Carries a single integer result code, set by the only constructor and read through the public
 * field.
 */
package com.netease.avg.a13.event;

public class A13SdkLoginEvent {

    public A13SdkLoginEvent(int code){
        this.mCode = code;
    }

    public int mCode;
}
