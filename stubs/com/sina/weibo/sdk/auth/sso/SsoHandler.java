/*
 * Stand-in for the Weibo SDK 4.x's com.sina.weibo.sdk.auth.sso.SsoHandler, which no registry
 * serves. There is no Weibo client or server here: a sign-in is cancelled (WbAuthListener.cancel,
 * on the main thread). Only a test's own call (setTokenForTest) makes it succeed.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;

public class SsoHandler {
    private static volatile Oauth2AccessToken sTestToken; // test hook, off by default

    private final Activity mActivity;

    public SsoHandler(Activity activity) {
        mActivity = activity;
    }

    public void authorize(final WbAuthListener listener) {
        if (listener == null) {
            return;
        }
        final Oauth2AccessToken token = sTestToken;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token != null) {
                    listener.onSuccess(token);
                } else {
                    listener.cancel();
                }
            }
        });
    }

    /** No Weibo activity was started, so there is no result to hand on. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }

    /** Test hook: the token the next sign-ins succeed with; null restores "cancelled". */
    public static void setTokenForTest(Oauth2AccessToken token) {
        sTestToken = token;
    }
}
