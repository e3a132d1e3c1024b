/*
 * Stand-in for the bundled interstitial ad SDK (com.melsaro.sdk), whose classes the tree lacks and
 * no registry serves: 
 * the failure of an image load in its repackaged image loader.
 */
package com.melsaro.sdk.thirdParty.glide.load.engine;

public class GlideException extends Exception {

    public GlideException(String message) {
        super(message);
    }
}
