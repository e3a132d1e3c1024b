/*
 * Host login hooks: show login for a url, refresh the token through a listener, log out, and
 * report login failures with a code.
 */
package com.netease.avg.sdk.inteface;

import android.app.Activity;

public interface OnShowLoginListener {
    void showLogin(String url, OnLoginInListener onLoginListener);

    void updateToken(OnUpdateTokenListenner onUpdateTokenListenner);

    void loginOut();

    void loginFail(Activity activity, int code, String msg);
}
