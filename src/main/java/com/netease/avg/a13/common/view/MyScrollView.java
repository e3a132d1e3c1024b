/*
 * Passes each new vertical scroll offset of a platform ScrollView to at most one listener; the
 * horizontal offset and the old values are dropped.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.ScrollView;

/**
 * A ScrollView that reports its vertical scroll position to a listener as it scrolls.
 */
public class MyScrollView extends ScrollView {

    public interface IScrollChangedListener {
        void onScrolled(int scrollY);
    }

    private IScrollChangedListener mScrollViewListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(IScrollChangedListener listener) {
        // Only one listener is held: a later call replaces it, and null stops the reports.
        mScrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The super call runs first, so the view's own scroll handling is done before the listener
        // hears of it.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollViewListener != null) {
            // t is the new vertical offset in pixels, the same value getScrollY() returns.
            mScrollViewListener.onScrolled(t);
        }
    }
}
