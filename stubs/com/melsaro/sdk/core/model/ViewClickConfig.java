/*
 * Stand-in for the bundled interstitial ad SDK (com.melsaro.sdk), whose classes the tree lacks and
 * no registry serves: 
 * where and how the ad's download info bar is placed.
 */
package com.melsaro.sdk.core.model;

import android.view.ViewGroup;

import com.melsaro.sdk.core.widget.ViewCacheManager;
import com.solraren.sdk.basic.itf.BYAbsCallBack;

public class ViewClickConfig {
    public ViewGroup container;
    public ViewGroup.LayoutParams layoutParams;
    public BYAbsCallBack<Integer> clickCallback;
    public ViewCacheManager.OnViewTouchListener touchListener;
}
