package com.netease.avg.sdk.util;

import android.util.Log;

/**
 * Debug log of the game SDK; NTAvg.setShowLog switches it on.
 */
public class LogUtil {
    private static final String TAG = "NTAvg";
    public static boolean showLog = false;

    public static void log(String message) {
        if (showLog) {
            Log.e(TAG, message == null ? "null" : message);
        }
    }
}
