/*
 * Cycles adapter items in a vertical LinearLayout with two children that is only one item tall:
 * the first child is visible and the second waits below it. Every GAP ms, switchItem slides both
 * children up by one item height. When the slide ends, it resets their translation, moves the old
 * top view to the bottom, swaps the two references and fills the new bottom view with the next
 * item. setAdapter and the adapter's setData both go through notifyDataChanged, which rebuilds
 * both views and restarts the cycle; attaching and detaching start and stop it.
 */
package com.netease.avg.a13.common.verticalbanner;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Shows the items of its adapter one at a time, each sliding up out of sight as the next comes
 * in from below, every few seconds while it is on screen (a news ticker).
 */
public class VerticalBannerView extends LinearLayout {
    /**
     * Each switch is posted GAP ms after the previous one begins, so every 500 ms slide ends long
     * before the next one starts.
     */
    private static final long GAP = 4000;
    private static final long ANIM_DURATION = 500;

    private BaseBannerAdapter mAdapter;
    private View mFirstView;
    private View mSecondView;
    /**
     * Index of the item shown in mFirstView; mSecondView holds item mPosition + 1, wrapped around.
     */
    private int mPosition;
    /**
     * Guards start so that the runnable is posted only once.
     */
    private boolean mStarted;

    private final Runnable mSwitchRunnable = new Runnable() {
        @Override
        public void run() {
            switchItem();
        }
    };

    public VerticalBannerView(Context context) {
        this(context, null);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Clipping hides the second child, which sits below the visible height, and hides each
        // view as it slides out at the top.
        setClipChildren(true);
    }

    public void setAdapter(BaseBannerAdapter adapter) {
        if (adapter == null) {
            return;
        }
        mAdapter = adapter;
        mAdapter.attach(this);
        notifyDataChanged();
    }

    @SuppressWarnings("unchecked")
    void notifyDataChanged() {
        // Cancels any pending switch before the children are replaced.
        stop();
        removeAllViews();
        mPosition = 0;
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        mFirstView = mAdapter.getView(this);
        mSecondView = mAdapter.getView(this);
        mAdapter.setItem(mFirstView, mAdapter.getItem(0));
        // With a single item, both views show it and the cycle is not started.
        mAdapter.setItem(mSecondView, mAdapter.getItem(mAdapter.getCount() > 1 ? 1 : 0));
        addView(mFirstView);
        addView(mSecondView);
        if (mAdapter.getCount() > 1) {
            start();
        }
    }

    public void start() {
        // Needs at least two items; a second call while the cycle is running does nothing.
        if (!mStarted && mAdapter != null && mAdapter.getCount() > 1) {
            mStarted = true;
            postDelayed(mSwitchRunnable, GAP);
        }
    }

    public void stop() {
        removeCallbacks(mSwitchRunnable);
        mStarted = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mFirstView != null) {
            // one item high: the second one waits below, out of sight
            setMeasuredDimension(getMeasuredWidth(), mFirstView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom());
        }
    }

    @SuppressWarnings("unchecked")
    private void switchItem() {
        if (mAdapter == null || mAdapter.getCount() < 2 || mFirstView == null) {
            return;
        }
        // Remembered so that onAnimationEnd can tell whether notifyDataChanged replaced the views
        // during the slide, and skip the swap if so.
        final View animatedFirst = mFirstView;
        float height = mFirstView.getHeight();
        // Both views move up by the full height: the first leaves through the top and the second
        // takes its place.
        ObjectAnimator out = ObjectAnimator.ofFloat(mFirstView, "translationY", 0, -height);
        ObjectAnimator in = ObjectAnimator.ofFloat(mSecondView, "translationY", 0, -height);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(out, in);
        set.setDuration(ANIM_DURATION);
        set.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (mFirstView != animatedFirst || mAdapter.getCount() == 0) {
                    return;
                }
                mFirstView.setTranslationY(0);
                mSecondView.setTranslationY(0);
                // Advances to the item now shown: with 3 items, position 2 wraps to 0, and the new
                // bottom view is then loaded with item 1.
                mPosition = (mPosition + 1) % mAdapter.getCount();
                View shown = mSecondView;
                // Removing and re-adding the old top view puts it last in the layout, below the
                // view now shown.
                removeView(mFirstView);
                addView(mFirstView);
                mSecondView = mFirstView;
                mFirstView = shown;
                mAdapter.setItem(mSecondView, mAdapter.getItem((mPosition + 1) % mAdapter.getCount()));
            }
        });
        set.start();
        // The next switch is posted from here, so the cycle continues until stop removes it.
        postDelayed(mSwitchRunnable, GAP);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the cycle when the view is shown again; start ignores the call while already
        // running or with fewer than two items.
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
