/*
 * Drives an optional floating statistics window whose class is looked up by name and called
 * through reflection, so an absent class only produces a log line. A static flag records whether
 * the window is open. switchStatisWindow sets the flag only after the show or close call succeeds.
 * print and scroll calls are skipped while the flag is false, and if one of them fails it clears
 * the flag.
 */
package com.netease.avg.a13.track;

import android.app.Application;
import android.util.Log;

import java.lang.reflect.Method;

public class StatisWindowUtil {
    /**
     * Starts false, so printStatis and setListViewScrollable do nothing until a successful
     * switchStatisWindow(true).
     */
    private static boolean isWindowOpen = false;
    private static final String TAG = "StatisWindow";

    public static void initStatisWindow(Application application) {
        try {
            Class clazz = Class.forName("com.netease.fw.FloatWindowSDK");
            Method method = clazz.getMethod("init", new Class[]{Application.class});
            // The Class object is passed as the receiver, which works only if init is static;
            // otherwise invoke throws and the error is just logged.
            method.invoke(clazz, new Object[]{application});
        } catch (Exception e) {
            Log.e(TAG, "failed : " + e.getMessage());
        }
    }

    public static boolean isWindowOpen() {
        return isWindowOpen;
    }

    public static void printStatis(String str) {
        if (isWindowOpen) {
            try {
                Class clazz = Class.forName("com.netease.fw.FloatWindowSDK");
                Method method = clazz.getMethod("print", new Class[]{String.class});
                method.invoke(clazz, new Object[]{str});
            } catch (Exception e) {
                Log.e(TAG, "failed : " + e.getMessage());
                // Clearing the flag stops later print and scroll calls until the window is
                // switched on again.
                isWindowOpen = false;
            }
        }
    }

    public static void setListViewScrollable() {
        if (isWindowOpen) {
            try {
                Class clazz = Class.forName("com.netease.fw.FloatWindowSDK");
                Method method = clazz.getMethod("setListViewScrollable", new Class[0]);
                method.invoke(clazz, new Object[0]);
            } catch (Exception e) {
                Log.e(TAG, "failed : " + e.getMessage());
                isWindowOpen = false;
            }
        }
    }

    public static void switchStatisWindow(boolean isWindowOpen) {
        try {
            Class clazz = Class.forName("com.netease.fw.FloatWindowSDK");
            Method method = clazz.getMethod(isWindowOpen ? "showWindow" : "closeWindow", new Class[0]);
            method.invoke(clazz, new Object[0]);
            // Runs only after invoke returns, so a failed show or close keeps the previous state.
            StatisWindowUtil.isWindowOpen = isWindowOpen;
        } catch (Exception e) {
            Log.e(TAG, "failed : " + e.getMessage());
        }
    }
}
