/*
 * A ViewPager whose paging can be turned off with setScroll. While the scroll flag is false (the
 * default), it neither intercepts nor handles touches, and page changes jump without animation.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    private boolean isScroll = false;
    private boolean isHomeGameDetail;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any exception thrown while the pager dispatches a touch is swallowed, and the event is
        // reported as consumed.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception ex) {
            return true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isScroll) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // Returning false leaves the gesture to the child views, so page content stays
            // interactive while the pager itself cannot be dragged.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isScroll) {
            return super.onTouchEvent(ev);
        } else {
            // The event is consumed without reaching ViewPager, so a drag never starts.
            return true;
        }
    }

    public void setHomeGameDetail() {
        isHomeGameDetail = true;
    }

    @Override
    public void setCurrentItem(int position) {
        // The one-argument form animates only when swiping is enabled. With swiping off, the page
        // changes instantly.
        setCurrentItem(position, isScroll);
    }

    /**
     * 设置ViewPager 是否可以滑动
     */
    public void setScroll(boolean isScroll) {
        this.isScroll = isScroll;
    }
}
