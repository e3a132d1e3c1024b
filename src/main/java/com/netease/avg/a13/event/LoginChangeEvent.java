/*
 * Holds one public login flag, which the no-argument constructor leaves false.
 */
package com.netease.avg.a13.event;

public class LoginChangeEvent {

    public boolean mLogin;

    public LoginChangeEvent() {
    }

    public LoginChangeEvent(boolean login) {
        mLogin = login;
    }
}
