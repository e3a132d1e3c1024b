package com.netease.avg.a13.video.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与 dp 换算，不依赖 Context（取系统 Resources 的显示参数）。
 */
public class UIUtils {

    private static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2Px(float dp) {
        return (int) (dp * getDisplayMetrics().density + 0.5f);
    }

    // Kotlin callers pass whole dp values, which Kotlin does not widen to float
    public static int dp2Px(int dp) {
        return dp2Px((float) dp);
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }
}
