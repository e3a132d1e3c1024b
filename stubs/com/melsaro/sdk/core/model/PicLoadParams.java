/*
 * Stand-in for the bundled interstitial ad SDK (com.melsaro.sdk), whose classes the tree lacks and
 * no registry serves: 
 * an ad image to load and the request it belongs to.
 */
package com.melsaro.sdk.core.model;

import com.melsaro.sdk.core.AdRequestInfo;

public class PicLoadParams {
    public final String imageUrl;
    public final AdRequestInfo requestInfo;

    public PicLoadParams(String imageUrl, AdRequestInfo requestInfo) {
        this.imageUrl = imageUrl;
        this.requestInfo = requestInfo;
    }
}
