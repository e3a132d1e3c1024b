/*
 * Stand-in for the TopOn/AnyThink ads SDK's com.anythink.nativead.api.ATNative, which no registry
 * serves. No ad ever loads: makeAdRequest() reports onNativeAdLoadFail with a no-fill AdError on
 * the main thread, checkAdStatus() is never ready and getNativeAd() returns null.
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

public class ATNative {
    private final String mPlacementId;
    private final ATNativeNetworkListener mListener;
    private ATAdSourceStatusListener mSourceStatusListener;
    private Map<String, Object> mLocalExtra = new HashMap<>();

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        mPlacementId = placementId;
        mListener = listener;
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        mSourceStatusListener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        mLocalExtra = localExtra;
    }

    public void makeAdRequest() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onNativeAdLoadFail(AdError.noFill());
                }
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(false, null);
    }

    /** The next loaded ad: none ever loads. */
    public NativeAd getNativeAd() {
        return null;
    }
}
