/*
 * Stand-in for the bundled interstitial ad SDK (com.melsaro.sdk), whose classes the tree lacks and
 * no registry serves: an image load of its repackaged image loader; d() sets the listener (the
 * name the app calls). The load never succeeds: into() reports onLoadFailed on the main thread.
 */
package com.melsaro.sdk.thirdParty.glide;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.melsaro.sdk.core.config.AdImageListener;
import com.melsaro.sdk.thirdParty.glide.load.engine.GlideException;

public class RequestBuilder {
    private final String mUrl;
    private AdImageListener mListener;

    RequestBuilder(String url) {
        mUrl = url;
    }

    public RequestBuilder d(AdImageListener listener) {
        mListener = listener;
        return this;
    }

    public void into(ImageView imageView) {
        final AdImageListener listener = mListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLoadFailed(new GlideException("ad image not loaded: " + mUrl), mUrl, null, true);
            }
        });
    }
}
