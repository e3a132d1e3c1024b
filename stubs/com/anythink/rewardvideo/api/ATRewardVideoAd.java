/*
 * Stand-in for the TopOn/AnyThink ads SDK's com.anythink.rewardvideo.api.ATRewardVideoAd, which no
 * registry serves. No ad ever loads: load() reports onRewardedVideoAdFailed with a no-fill
 * AdError on the main thread, isAdReady() stays false, and show() without a ready ad reports
 * onRewardedVideoAdPlayFailed.
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * Never loads an ad: load() and both show() overloads post a no-fill failure to whichever listener
 * is set when the main looper runs it, and the readiness checks always answer false, so onReward
 * never fires.
 */
public class ATRewardVideoAd {
    private final String mPlacementId;
    private ATRewardVideoListener mListener;
    private Map<String, Object> mLocalExtra = new HashMap<>();

    public ATRewardVideoAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        mListener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        mLocalExtra = localExtra;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ATRewardVideoListener listener = mListener;
                if (listener != null) {
                    listener.onRewardedVideoAdFailed(AdError.noFill());
                }
            }
        });
    }

    public boolean isAdReady() {
        return false;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(false, null);
    }

    public void show(Activity activity) {
        show(activity, null);
    }

    public void show(Activity activity, String scenarioId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ATRewardVideoListener listener = mListener;
                if (listener != null) {
                    listener.onRewardedVideoAdPlayFailed(AdError.noFill(), null);
                }
            }
        });
    }
}
