/*
 * A LinearLayoutManager whose three constructors pass their arguments unchanged to the matching
 * superclass constructors. Its one behavioural change is in onLayoutChildren, which runs the
 * normal layout pass but catches any Exception it raises.
 */
package com.netease.avg.a13.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context,
                                          int orientation,
                                          boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public WrapContentLinearLayoutManager(Context context,
                                          AttributeSet attrs,
                                          int defStyleAttr,
                                          int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only Exception subclasses are caught, so an Error still propagates. A caught exception
        // is not reported or rethrown, so the layout pass simply ends at the point where it
        // failed.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            // layout errors are swallowed on purpose
        }
    }
}
