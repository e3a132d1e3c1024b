/*
 * Event object carrying one boolean, set from the constructor argument.
 */
package com.netease.avg.sdk.event;

public class SdkLoginChangeEvent {
    public boolean mLogin;

    public SdkLoginChangeEvent(boolean isSuccess) {
        this.mLogin = isSuccess;
    }
}
