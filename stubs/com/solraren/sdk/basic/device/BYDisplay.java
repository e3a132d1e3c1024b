/*
 * Stand-in for the bundled ad SDK's basic library (com.solraren.sdk.basic), whose classes the
 * tree lacks and no registry serves: 
 * display sizes in pixels, read from the system display metrics.
 */
package com.solraren.sdk.basic.device;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class BYDisplay {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int getScreenWPx() {
        return metrics().widthPixels;
    }

    public static int getScreenHPx() {
        return metrics().heightPixels;
    }
}
