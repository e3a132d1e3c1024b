/*
 * Animation listener that hides the fragment's bottom follow icon by setting it to GONE when an
 * animation ends. It does this only while the fragment is added and the icon view exists, and
 * ignores start and repeat events.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.view.View;
import android.view.animation.Animation;

class BottomFoucsHideListener implements Animation.AnimationListener {
    private final TopicDetailFragment fragment;
    BottomFoucsHideListener(TopicDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (fragment.isAdded() && fragment.mBottomFoucs != null) {
            fragment.mBottomFoucs.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
