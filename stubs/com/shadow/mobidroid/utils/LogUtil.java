/*
 * Stand-in for com.shadow.mobidroid.utils.LogUtil (a log helper of an analytics library that no
 * registry serves): the debug log call the app makes.
 */
package com.shadow.mobidroid.utils;

import android.util.Log;

public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, msg == null ? "null" : msg);
    }
}
