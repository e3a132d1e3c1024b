package com.netease.avg.sdk.inteface;

/**
 * Answer to OnShowLoginListener.showLogin: whether the user is now logged in.
 */
public interface OnLoginInListener {
    void loginIn(boolean isSuccess);
}
