/*
 * Stand-in for the TopOn/AnyThink ads SDK's com.anythink.splashad.api.ATSplashAd, which no
 * registry serves. No ad ever loads: loadAd() reports onNoAdError with a no-fill AdError on the
 * main thread, isAdReady() stays false and show() shows nothing.
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.china.api.ATAppDownloadListener;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * Never loads an ad: loadAd() posts onNoAdError with a no-fill error on the main looper, readiness
 * is always false, show() does nothing, and the timeout and default config arguments are ignored.
 */
public class ATSplashAd {
    private final String mPlacementId;
    private ATSplashExListener mListener;
    private ATAdSourceStatusListener mSourceStatusListener;
    private ATAppDownloadListener mDownloadListener;
    private Map<String, Object> mLocalExtra = new HashMap<>();

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout,
                      String defaultAdSourceConfig) {
        mPlacementId = placementId;
        mListener = listener;
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setAdListener(ATSplashExListener listener) {
        mListener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        mSourceStatusListener = listener;
    }

    public void setAdDownloadListener(ATAppDownloadListener listener) {
        mDownloadListener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        mLocalExtra = localExtra;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ATSplashExListener listener = mListener;
                if (listener != null) {
                    listener.onNoAdError(AdError.noFill());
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

    /** Nothing is ready, so nothing is shown. */
    public void show(Activity activity, ViewGroup container) {
    }
}
