/*
 * Stand-in for the bundled interstitial ad SDK (com.melsaro.sdk), whose classes the tree lacks and
 * no registry serves: 
 * the static controls of its repackaged video player. No ad video plays here, so there is
 * nothing to pause, resume or forget.
 */
package com.melsaro.sdk.thirdParty.jzvideo;

import android.content.Context;

public class Jzvd {

    public static void clearSavedProgress(Context context, String url) {
    }

    public static void goOnPlayOnPause() {
    }

    public static void goOnPlayOnResume() {
    }
}
