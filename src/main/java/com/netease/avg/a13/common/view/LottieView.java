package com.netease.avg.a13.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The pull-to-refresh header of the lists: a layout with a Lottie animation whose frame follows
 * how far the list is pulled, and which plays while the list refreshes.
 */
public class LottieView extends FrameLayout {
    private final View mView;
    private final LottieAnimationView mAnimationView;
    private float mPullOriginProgress = 0f;

    /**
     * layoutId is the header's layout, animationViewId the LottieAnimationView in it.
     */
    public LottieView(Context context, int layoutId, int animationViewId) {
        super(context);
        mView = LayoutInflater.from(context).inflate(layoutId, this, false);
        addView(mView);
        View animation = mView.findViewById(animationViewId);
        mAnimationView = animation instanceof LottieAnimationView ? (LottieAnimationView) animation : null;
    }

    /** The header's own layout. */
    public View getView() {
        return mView;
    }

    /**
     * How far into the animation a full pull goes (0 to 1); the pull shows the frames up to it.
     */
    public void setPullOriginProgress(float progress) {
        mPullOriginProgress = Math.max(0f, Math.min(1f, progress));
    }

    /** The list is pulled down: fraction is the share of the header's height shown. */
    public void onPullingDown(float fraction) {
        if (mAnimationView != null && !mAnimationView.isAnimating()) {
            mAnimationView.setProgress(Math.max(0f, Math.min(1f, fraction)) * mPullOriginProgress);
        }
    }

    /** The list refreshes: the animation plays in a loop. */
    public void startAnim() {
        if (mAnimationView != null) {
            mAnimationView.setRepeatCount(com.airbnb.lottie.LottieDrawable.INFINITE);
            mAnimationView.playAnimation();
        }
    }

    /** The refresh is over: the animation stops at its start. */
    public void reset() {
        if (mAnimationView != null) {
            mAnimationView.cancelAnimation();
            mAnimationView.setProgress(0f);
        }
    }
}
