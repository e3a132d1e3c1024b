/*
 * Stand-in for the bundled interstitial ad SDK (com.melsaro.sdk), whose classes the tree lacks and
 * no registry serves: 
 * what BaseInterstitialActivity shows: the loaded ad and its listener. No ad is loaded here, so
 * nothing provides one.
 */
package com.melsaro.sdk.core.interstitial;

import com.melsaro.sdk.core.AdData;
import com.melsaro.sdk.core.AdRequestInfo;
import com.melsaro.sdk.core.model.AdModel;
import com.solraren.sdk.basic.itf.BYBaseCallBack;

public interface InterstitialProvider {
    AdModel getAdModel();

    AdData getAdData();

    AdRequestInfo getRequestInfo();

    InterstitialADListener getAdListener();

    BYBaseCallBack getFinishCallback();

    boolean isMuted();

    int getMaxWidth();

    int getMaxHeight();
}
