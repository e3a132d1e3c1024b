package com.netease.avg.sdk.event;

/**
 * Posted when a sign-in ends without a user: the code (-1 when the user backs out) and the
 * message, which may be empty.
 */
public class LoginFailEvent {
    public int mCode;
    public String mMessage;

    public LoginFailEvent(int code, String message) {
        this.mCode = code;
        this.mMessage = message;
    }
}
