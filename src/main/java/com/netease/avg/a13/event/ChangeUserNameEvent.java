/*
 * Carries a new user name; getmName returns that same userName field.
 */
package com.netease.avg.a13.event;

public class ChangeUserNameEvent {
    public String userName;

    public ChangeUserNameEvent(String userName) {
        this.userName = userName;
    }
    public String getmName() {
        return userName;
    }
}
