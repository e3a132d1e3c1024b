/*
 * Stand-in for the TopOn/AnyThink ads SDK (com.anythink.*), which no registry serves: 
 * an ImageView that shows an ad image by URL. The stand-in keeps the URL and loads nothing (no
 * ad material ever arrives).
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ATNativeImageView extends ImageView {
    private String mImageUrl;

    public ATNativeImageView(Context context) {
        super(context);
    }

    public ATNativeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(String url) {
        mImageUrl = url;
    }

    public String getImageUrl() {
        return mImageUrl;
    }
}
