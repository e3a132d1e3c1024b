/*
 * A LinearLayoutManager that tells RecyclerView it cannot scroll vertically, so vertical drags and
 * scroll requests are ignored. It also swallows any exception raised during its layout pass.
 */
package com.netease.avg.a13.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class NoVerticalScrollLinearLayoutManager  extends LinearLayoutManager {
    public NoVerticalScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public NoVerticalScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public NoVerticalScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning false makes RecyclerView skip every vertical scroll for this manager, whatever the
     * orientation passed in.
     */
    @Override
    public boolean canScrollVertically() {
        //禁止上下滑动
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Any Exception from the base layout pass is caught and discarded here, so it never
        // propagates to RecyclerView.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
        }
    }
}
