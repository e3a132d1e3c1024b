/*
 * Stand-in for the TopOn/AnyThink ads SDK's com.anythink.nativead.api.NativeAd, which no registry
 * serves: a loaded native ad. The stand-in's ATNative never loads one, so no NativeAd is ever
 * handed out; the members exist for the app's code that would show one.
 */
package com.anythink.nativead.api;

import android.view.View;

import com.anythink.china.api.ATAppDownloadListener;
import com.anythink.core.api.ATAdInfo;

public class NativeAd {
    private final ATNativeMaterial mMaterial;
    private final ATAdInfo mAdInfo;
    private ATNativeEventExListener mEventListener;
    private ATNativeDislikeListener mDislikeListener;
    private ATAppDownloadListener mDownloadListener;

    NativeAd(ATNativeMaterial material, ATAdInfo adInfo) {
        mMaterial = material;
        mAdInfo = adInfo;
    }

    public ATNativeMaterial getAdMaterial() {
        return mMaterial;
    }

    public ATAdInfo getAdInfo() {
        return mAdInfo;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public void setNativeEventListener(ATNativeEventExListener listener) {
        mEventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        mDislikeListener = listener;
    }

    public void setAdDownloadListener(ATAppDownloadListener listener) {
        mDownloadListener = listener;
    }

    public void renderAdContainer(ATNativeView view, View selfRenderView) {
        if (view != null && selfRenderView != null && selfRenderView.getParent() == null) {
            view.addView(selfRenderView);
        }
    }

    public void prepare(ATNativeView view, ATNativePrepareInfo prepareInfo) {
    }

    public void destory() {
        mEventListener = null;
        mDislikeListener = null;
        mDownloadListener = null;
    }
}
