package me.iwf.photopicker.utils;

import android.content.Context;

/**
 * Stand-in for PhotoPicker's utils.DisplayUtils (the library is not served): dp to pixel
 * conversion with the screen density.
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
