/*
 * Stand-in for the bundled interstitial ad SDK (com.melsaro.sdk), whose classes the tree lacks and
 * no registry serves: 
 * what an image load is put into, in its repackaged image loader.
 */
package com.melsaro.sdk.thirdParty.glide.request.target;

public interface Target<R> {
}
