/*
 * Decides in dispatchTouchEvent, before the list itself sees the event, who may handle the
 * gesture. On down it asks both mNestParent and its direct parent not to intercept; on a move that
 * has turned mostly vertical past the touch slop it lets them intercept again; on up or cancel it
 * releases them. Its only state is the down point and the slop, which is read once from
 * ViewConfiguration.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal RecyclerView inside a vertically scrolling or refreshing parent: while the finger
 * moves mostly sideways the parent (set by setNestParent) is kept from taking the gesture.
 */
public class MyHRecyclerView extends RecyclerView {
    private ViewGroup mNestParent;
    private float mDownX;
    private float mDownY;
    private final int mTouchSlop;

    public MyHRecyclerView(Context context) {
        this(context, null);
    }

    public MyHRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyHRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setNestParent(ViewGroup parent) {
        mNestParent = parent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                disallowParent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // Example: slop 8, finger moved 3 across and 12 down: 12 > 8 and 12 > 3, so the
                // parents may take the vertical scroll; a move of 20 across and 12 down keeps them
                // out.
                if (dy > mTouchSlop && dy > dx) {
                    disallowParent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                disallowParent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void disallowParent(boolean disallow) {
        if (mNestParent != null) {
            mNestParent.requestDisallowInterceptTouchEvent(disallow);
            
        }
        // The direct parent is told as well, and a ViewGroup passes
        // requestDisallowInterceptTouchEvent on up the view tree.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
