/*
 * Stand-in for the bundled interstitial ad SDK (com.melsaro.sdk), whose classes the tree lacks and
 * no registry serves: 
 * the cache of ad views, cleared when an ad screen closes.
 */
package com.melsaro.sdk.core.widget;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewCacheManager {
    private static final ViewCacheManager sInstance = new ViewCacheManager();

    public interface OnViewTouchListener {
        void onTouch(View v, MotionEvent e);
    }

    private final List<View> mViews = new ArrayList<>();

    private ViewCacheManager() {
    }

    public static ViewCacheManager getInstance() {
        return sInstance;
    }

    public synchronized void add(View view) {
        mViews.add(view);
    }

    public synchronized void clear() {
        mViews.clear();
    }
}
