package com.netease.avg.sdk.event;

public class LoginFailEvent {
    public String arg1;
    public int arg0;

    public LoginFailEvent(int arg0, String arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }
}
