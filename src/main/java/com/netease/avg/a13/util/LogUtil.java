package com.netease.avg.a13.util;

import android.util.Log;

/**
 * Debug log of the app, printed only while sPrintLog is on.
 */
public class LogUtil {
    private static final String TAG = "A13Log";
    public static boolean sPrintLog = false;

    public static void log(String msg) {
        if (sPrintLog) {
            Log.e(TAG, msg == null ? "null" : msg);
        }
    }
}
