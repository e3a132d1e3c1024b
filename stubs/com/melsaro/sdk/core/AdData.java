/*
 * Stand-in for the bundled interstitial ad SDK (com.melsaro.sdk), whose classes the tree lacks and
 * no registry serves: 
 * the data of a loaded ad. No ad is ever loaded here, so it carries only its id.
 */
package com.melsaro.sdk.core;

public class AdData {
    public String adId;
}
