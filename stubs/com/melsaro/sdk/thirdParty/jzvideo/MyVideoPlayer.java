/*
 * Stand-in for the bundled interstitial ad SDK (com.melsaro.sdk), whose classes the tree lacks and
 * no registry serves: its ad video player view (members under the obfuscated names the app calls:
 * y = attach to the activity, E = set up and play, K = mute, O = release). No ad video ever
 * plays: E reports onError to the play listener on the main thread.
 */
package com.melsaro.sdk.thirdParty.jzvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.melsaro.sdk.core.AdData;
import com.melsaro.sdk.core.InterstitialAdHelper;
import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.core.widget.VideoPlayListener;
import com.melsaro.sdk.util.ADError;

public class MyVideoPlayer extends FrameLayout {
    /** The error code of a video that cannot play (this stand-in's own value). */
    public static final int VIDEO_NOT_PLAYED = 330;

    private Activity mActivity;
    private boolean mMuted;
    private VideoPlayListener mListener;

    public MyVideoPlayer(Context context) {
        super(context);
    }

    public void y(Activity activity) {
        mActivity = activity;
    }

    public void E(InterstitialAdHelper helper, AdData adData, AdModel adModel, boolean muted,
                  VideoPlayListener listener, View.OnTouchListener touchListener) {
        mMuted = muted;
        mListener = listener;
        setOnTouchListener(touchListener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                VideoPlayListener l = mListener;
                if (l != null) {
                    l.onError(new ADError(VIDEO_NOT_PLAYED, "ad video not played"));
                }
            }
        });
    }

    public void K(boolean muted) {
        mMuted = muted;
    }

    public void O() {
        mListener = null;
        mActivity = null;
    }
}
