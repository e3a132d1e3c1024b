/*
 * Stand-in for the NetEase Yidun mobsec (security token) SDK's entry class, which no registry
 * serves. There is no security service: a token request answers, on the main thread, with no
 * token (code NO_TOKEN, empty token). The app reaches it through its own WatchManUtil.
 */
package com.netease.mobsec;

import android.os.Handler;
import android.os.Looper;

public class WatchMan {
    public static final int NO_TOKEN = -1;

    public static void getToken(int timeoutMs, final GetTokenCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(NO_TOKEN, "no security service", "");
            }
        });
    }
}
