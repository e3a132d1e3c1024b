/*
 * Stand-in for the NetEase Yidun mobsec (security token) SDK's entry class, which no registry
 * serves. There is no security service: a token request answers, on the main thread, with a
 * token made on the spot (code OK, a fresh random value each call), so the app's code goes on to
 * its request. The app reaches it through its own WatchManUtil.
 */
package com.netease.mobsec;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class WatchMan {
    public static final int OK = 200;

    public static void getToken(int timeoutMs, final GetTokenCallback callback) {
        if (callback == null) {
            return;
        }
        final String token = UUID.randomUUID().toString();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(OK, "ok", token);
            }
        });
    }
}
