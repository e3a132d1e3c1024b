/*
 * Stand-in for the NetEase URS login SDK's com.netease.loginapi.URSdk, which no registry serves.
 * There is no URS server: every request ends in onError with response code 2002 (network), on
 * the main thread, so an account/password check never passes. Only a test's own call
 * (setLoginSucceedsForTest) makes requestURSLogin succeed.
 */
package com.netease.loginapi;

import android.os.Handler;
import android.os.Looper;

import com.netease.loginapi.expose.URSAPI;
import com.netease.loginapi.expose.URSAPICallback;

public class URSdk {
    private static final int RESPONSE_NETWORK_ERROR = 2002;
    private static volatile boolean sTestLoginSucceeds; // test hook, off by default

    private final URSAPICallback mCallback;

    private URSdk(URSAPICallback callback) {
        mCallback = callback;
    }

    /** A request handle whose answers go to the callback. */
    public static URSdk attach(URSAPICallback callback) {
        return new URSdk(callback);
    }

    public void requestInitMobApp() {
        answer(URSAPI.INIT_MOB_APP, false);
    }

    public void requestURSLogin(String account, String password) {
        answer(URSAPI.URS_LOGIN, sTestLoginSucceeds);
    }

    private void answer(final URSAPI api, final boolean success) {
        final URSAPICallback callback = mCallback;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(api, "test-login", null);
                } else {
                    callback.onError(api, -1, RESPONSE_NETWORK_ERROR, null, null);
                }
            }
        });
    }

    /** Test hook: whether the next URS logins succeed (off by default). */
    public static void setLoginSucceedsForTest(boolean succeeds) {
        sTestLoginSucceeds = succeeds;
    }
}
