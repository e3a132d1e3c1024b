/*
 * Stand-in for the NetEase push SDK's com.netease.pushclient.PushManager, which no registry
 * serves. There is no push service: init succeeds (on the main thread) but no device id is ever
 * assigned, so getDevId() stays "" and no message arrives; the service calls only keep their
 * settings.
 */
package com.netease.pushclient;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushManager {

    public interface PushManagerCallback {
        void onInitSuccess();

        void onInitFailed(String msg);
    }

    private static boolean sServiceStarted;
    private static boolean sSound = true;
    private static boolean sVibrate = true;
    private static boolean sRepeatProtect = true;

    public static void init(Context context, final PushManagerCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onInitSuccess();
            }
        });
    }

    public static void startService() {
        sServiceStarted = true;
    }

    public static void stopService() {
        sServiceStarted = false;
    }

    public static boolean isServiceStarted() {
        return sServiceStarted;
    }

    public static void enableSound(boolean enable) {
        sSound = enable;
    }

    public static void enableVibrate(boolean enable) {
        sVibrate = enable;
    }

    public static void enableRepeatProtect(boolean enable) {
        sRepeatProtect = enable;
    }

    /** The push device id: none is assigned without the push service. */
    public static String getDevId() {
        return "";
    }
}
