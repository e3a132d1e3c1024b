/*
 * Event object carrying an int show value, an int code and a message string.
 */
package com.netease.avg.sdk.event;

public class ForbidDialogEvent {
    public int mCode;
    public String mMessage;
    public int mShow;

    public ForbidDialogEvent(int show, int code, String message) {
        this.mShow = show;
        this.mCode = code;
        this.mMessage = message;
    }
}
