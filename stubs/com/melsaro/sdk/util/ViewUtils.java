/*
 * Stand-in for the bundled interstitial ad SDK (com.melsaro.sdk), whose classes the tree lacks and
 * no registry serves: 
 * sizes a view inside a RelativeLayout.
 */
package com.melsaro.sdk.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class ViewUtils {

    public static void setLayoutSize(View view, int width, int height, int rule) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams old = view.getLayoutParams();
        RelativeLayout.LayoutParams params = old instanceof RelativeLayout.LayoutParams
                ? (RelativeLayout.LayoutParams) old : new RelativeLayout.LayoutParams(width, height);
        params.width = width;
        params.height = height;
        params.addRule(rule);
        view.setLayoutParams(params);
    }
}
