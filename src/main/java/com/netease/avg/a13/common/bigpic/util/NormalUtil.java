package com.netease.avg.a13.common.bigpic.util;

import android.content.Context;

/**
 * Unit helpers of the picture viewer.
 */
public class NormalUtil {

    /** dp to px, rounded. */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
