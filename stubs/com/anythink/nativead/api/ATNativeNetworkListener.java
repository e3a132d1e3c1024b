/*
 * Stand-in for the TopOn/AnyThink ads SDK (com.anythink.*), which no registry serves: 
 * the load result of a native ad request.
 */
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
