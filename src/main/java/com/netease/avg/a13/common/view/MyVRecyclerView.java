/*
 * Decides on every touch move whether the scrolling parent may take the gesture. The parent is
 * blocked at the first touch, then blocked only while the list can still scroll in the direction
 * the finger last moved, so at either end of the list a drag passes on to the parent.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical RecyclerView nested in a scrolling parent: the parent is kept from taking the
 * gesture while this list can still scroll that way.
 */
public class MyVRecyclerView extends RecyclerView {
    private float mLastY;

    public MyVRecyclerView(Context context) {
        super(context);
    }

    public MyVRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                if (getParent() != null) {
                    // Blocking at the first touch keeps the parent from taking the gesture before
                    // any move direction is known.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                // A positive dy means the finger moved down, which scrolls toward the top, hence
                // -1; at the top with the finger moving down, canScroll is false and the parent
                // may intercept.
                boolean canScroll = dy > 0 ? canScrollVertically(-1) : canScrollVertically(1);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(canScroll);
                }
                // Measuring from the last event rather than the first makes the decision follow
                // the latest step of the move.
                mLastY = ev.getY();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
