/*
 * Stand-in for the bundled interstitial ad SDK (com.melsaro.sdk), whose classes the tree lacks and
 * no registry serves: 
 * the events of an ad video.
 */
package com.melsaro.sdk.core.widget;

import com.melsaro.sdk.util.ADError;

public interface VideoPlayListener {
    void onPrepared();

    void start();

    void onProgress(long progress);

    void onError(ADError adError);

    void onPaused();

    void onResumed();

    void onCompleted();

    void onStopped();
}
