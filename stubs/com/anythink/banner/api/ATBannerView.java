/*
 * Stand-in for the TopOn/AnyThink ads SDK's com.anythink.banner.api.ATBannerView, which no
 * registry serves: an empty view. No banner ever loads: loadAd() reports onBannerFailed with a
 * no-fill AdError on the main thread.
 */
package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.anythink.core.api.AdError;

public class ATBannerView extends FrameLayout {
    private String mPlacementId;
    private ATBannerListener mListener;

    public ATBannerView(Context context) {
        super(context);
    }

    public ATBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlacementId(String placementId) {
        mPlacementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ATBannerListener listener = mListener;
                if (listener != null) {
                    listener.onBannerFailed(AdError.noFill());
                }
            }
        });
    }

    public void destroy() {
        mListener = null;
        removeAllViews();
    }
}
