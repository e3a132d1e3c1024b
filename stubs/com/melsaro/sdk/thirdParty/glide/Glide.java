/*
 * Stand-in for the bundled interstitial ad SDK (com.melsaro.sdk), whose classes the tree lacks and
 * no registry serves: 
 * the entry of its repackaged image loader. Ad images never load here: a load ends in the
 * listener's onLoadFailed, on the main thread, and the ImageView stays empty.
 */
package com.melsaro.sdk.thirdParty.glide;

import android.app.Activity;

public class Glide {

    public static RequestManager with(Activity activity) {
        return new RequestManager();
    }
}
