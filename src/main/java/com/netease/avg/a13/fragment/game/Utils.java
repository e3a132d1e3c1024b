/*
 * Provides a static helper that returns the status bar height in pixels for a given context.
 */
package com.netease.avg.a13.fragment.game;

import android.content.Context;

/**
 * 详情页等沉浸式页面用到的小工具。
 */
public class Utils {

    /**
     * 状态栏高度（px）。取系统的 status_bar_height，取不到时按 25dp 估算。
     */
    public static int getStatusHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        if (result <= 0) {
            // This fallback applies when the system value is absent or zero: 25 dp, rounded, which
            // is 75 px at density 3.
            result = (int) (25 * context.getResources().getDisplayMetrics().density + 0.5f);
        }
        return result;
    }
}
