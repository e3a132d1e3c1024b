/*
 * A ViewPager whose swiping is off until setScroll(true) is called. While it is off, the pager
 * neither intercepts nor handles swipes, and setCurrentItem jumps to the page without a smooth
 * scroll.
 */
package com.netease.avg.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isScroll = false;

    public void setScroll(boolean isScroll) {
        this.isScroll = isScroll;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves every touch to the child views.
        if (isScroll)
            return super.onInterceptTouchEvent(ev);
        else
            return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true consumes the event, so the pager does not move.
        if (isScroll)
            return super.onTouchEvent(ev);
        else
            return true;
    }

    @Override
    public void setCurrentItem(int item) {
        // The same flag serves as the smoothScroll argument.
        super.setCurrentItem(item, isScroll);
    }

}
