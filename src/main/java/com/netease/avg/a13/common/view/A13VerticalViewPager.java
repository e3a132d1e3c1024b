/*
 * Vertical pager whose touch interception can be switched off at runtime; while the flag is false,
 * every gesture passes straight to the child views instead of being claimed for paging.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class A13VerticalViewPager extends VerticalViewPager {

    /**
     * Starts true, so paging works until setInterceptTouchEvent(false) is called.
     */
    private boolean mInterceptTouchEvent = true;
    public A13VerticalViewPager(Context context) {
        super(context);
    }

    public A13VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mInterceptTouchEvent) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setInterceptTouchEvent(boolean interceptTouchEvent) {
        mInterceptTouchEvent = interceptTouchEvent;
    }
}
