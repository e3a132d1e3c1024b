/*
 * Stand-in for the bundled interstitial ad SDK (com.melsaro.sdk), whose classes the tree lacks and
 * no registry serves: 
 * binds the ad's clicks; a paused binder reports none.
 */
package com.melsaro.sdk.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.melsaro.sdk.core.InterstitialAdHelper;
import com.melsaro.sdk.core.model.AdModel;
import com.solraren.sdk.basic.itf.BYBaseCallBack;

public class ClickBinder {
    private final Activity mActivity;
    private boolean mPaused;

    public ClickBinder(Activity activity) {
        mActivity = activity;
    }

    public void bind(InterstitialAdHelper helper, AdModel adModel, ViewGroup container,
                     View.OnTouchListener touchListener, final BYBaseCallBack clickCallback) {
        if (container == null) {
            return;
        }
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mPaused && clickCallback != null) {
                    clickCallback.call();
                }
            }
        });
    }

    public void pause() {
        mPaused = true;
    }

    public void resume() {
        mPaused = false;
    }
}
