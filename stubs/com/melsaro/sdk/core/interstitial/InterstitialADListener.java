/*
 * Stand-in for the bundled interstitial ad SDK (com.melsaro.sdk), whose classes the tree lacks and
 * no registry serves: 
 * the app's listener of an interstitial ad.
 */
package com.melsaro.sdk.core.interstitial;

import com.melsaro.sdk.util.ADError;

public interface InterstitialADListener {
    void onADOpened();

    void onADClicked();

    void onADClosed();

    void onADError(ADError error);
}
