/*
 * Stand-in for the bundled interstitial ad SDK (com.melsaro.sdk), whose classes the tree lacks and
 * no registry serves: 
 * the request an ad was loaded for.
 */
package com.melsaro.sdk.core;

public class AdRequestInfo {
    public String placementId;
}
