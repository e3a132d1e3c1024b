/*
 * Stand-in for com.netease.ntunisdk.base.UniSdkUtils of the NetEase UniSDK, which no registry
 * serves: the log helpers and the two device queries the app calls.
 */
package com.netease.ntunisdk.base;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

public class UniSdkUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static String getMobileModel() {
        return Build.MODEL;
    }

    /** The subscriber id, or "" when there is none or the app may not read it. */
    public static String getMobileIMSI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Throwable t) {
            return "";
        }
    }
}
