/*
 * Gives PullToRefreshBase a horizontal RecyclerView with no overscroll effect, and reports it
 * ready to pull once it has items and cannot scroll further right.
 */
package com.netease.avg.a13.common.pull;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal RecyclerView row that can be pulled past its last item to ask for more (see
 * PullToRefreshBase).
 */
public class PullRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The edge overscroll effect is turned off, so only the pull hint reacts at the end of the
        // list.
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        return recyclerView;
    }

    @Override
    protected boolean isReadyForPull() {
        RecyclerView list = getRefreshableView();
        // canScrollHorizontally(1) is false once the last item is fully reached. A list with no
        // adapter or no items never pulls.
        return list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && !list.canScrollHorizontally(1);
    }

    /**
     * The adapter is set on the inner list, because the layout itself is not a RecyclerView.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return getRefreshableView().getLayoutManager();
    }
}
