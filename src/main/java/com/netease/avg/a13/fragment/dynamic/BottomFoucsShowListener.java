/*
 * Animation listener that makes the fragment's bottom follow icon VISIBLE as soon as an animation
 * starts. It does this only while the fragment is added and the icon view exists, and ignores end
 * and repeat events.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.view.View;
import android.view.animation.Animation;

class BottomFoucsShowListener implements Animation.AnimationListener {
    private final TopicDetailFragment fragment;
    BottomFoucsShowListener(TopicDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (fragment.isAdded() && fragment.mBottomFoucs != null) {
            fragment.mBottomFoucs.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
