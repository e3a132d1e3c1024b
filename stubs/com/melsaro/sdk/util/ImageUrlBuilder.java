/*
 * Stand-in for the bundled interstitial ad SDK (com.melsaro.sdk), whose classes the tree lacks and
 * no registry serves: 
 * the URL an ad image is loaded from (the image's own URL).
 */
package com.melsaro.sdk.util;

import android.content.Context;

import com.melsaro.sdk.core.model.PicLoadParams;

public class ImageUrlBuilder {

    public static String getUrl(Context context, PicLoadParams params) {
        return params == null ? null : params.imageUrl;
    }
}
