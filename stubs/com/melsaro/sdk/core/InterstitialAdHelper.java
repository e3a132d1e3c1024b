/*
 * Stand-in for the bundled interstitial ad SDK (com.melsaro.sdk), whose classes the tree lacks and
 * no registry serves: 
 * the helper BaseInterstitialActivity uses to report and lay out an interstitial.
 */
package com.melsaro.sdk.core;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsaro.sdk.core.interstitial.InterstitialADListener;
import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.util.ADError;
import com.melsaro.sdk.util.AdLog;

import java.util.Map;

public class InterstitialAdHelper {
    private final Activity mActivity;

    public InterstitialAdHelper(Activity activity) {
        mActivity = activity;
    }

    public static void notifyError(AdData adData, InterstitialADListener listener, ADError error) {
        AdLog.info("interstitial error " + error);
        if (listener != null) {
            listener.onADError(error);
        }
    }

    public void notifyShow(AdData adData, AdModel adModel, InterstitialADListener listener, Object extra) {
        AdLog.info("interstitial shown");
    }

    /** Counts the touches on the ad by action (the app's click map). */
    public void handleTouch(Map<String, Integer> clickMap, MotionEvent event, AdModel adModel, View view,
                            InterstitialADListener listener) {
        if (clickMap == null || event == null) {
            return;
        }
        String key = String.valueOf(event.getActionMasked());
        Integer count = clickMap.get(key);
        clickMap.put(key, count == null ? 1 : count + 1);
    }

    public void setupAdView(ViewGroup adView, AdModel adModel) {
    }

    public void setupContainer(ViewGroup container) {
    }

    /** Adds a close button (an "X") at the top right of the container. */
    public void addCloseButton(ViewGroup container, View.OnClickListener listener, int style) {
        if (container == null) {
            return;
        }
        TextView close = new TextView(mActivity);
        close.setText("\u2715");
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(listener);
        int size = (int) (28 * mActivity.getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        container.addView(close, params);
    }
}
