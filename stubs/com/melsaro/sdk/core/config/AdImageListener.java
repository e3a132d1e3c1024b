/*
 * Stand-in for the bundled interstitial ad SDK (com.melsaro.sdk), whose classes the tree lacks and
 * no registry serves: 
 * the listener of an ad image load; onImageReady gets the image, onLoadFailed the failure.
 */
package com.melsaro.sdk.core.config;

import android.graphics.drawable.Drawable;

import com.melsaro.sdk.core.interstitial.InterstitialADListener;
import com.melsaro.sdk.thirdParty.glide.load.engine.GlideException;
import com.melsaro.sdk.thirdParty.glide.request.target.Target;

public abstract class AdImageListener {
    protected final InterstitialADListener adListener;

    public AdImageListener(InterstitialADListener adListener) {
        this.adListener = adListener;
    }

    /** Returns whether the failure was handled; the base leaves it to the caller. */
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    public abstract boolean onImageReady(Drawable resource);
}
