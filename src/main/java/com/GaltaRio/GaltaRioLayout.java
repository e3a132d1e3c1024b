package com.GaltaRio;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The pull-to-refresh container of the list pages (bound from R.id.swipe_refresh_layout). It is a
 * SwipeRefreshLayout, so the pages configure it and listen to it through that API; finishRefresh
 * ends a refresh that is showing.
 */
public class GaltaRioLayout extends SwipeRefreshLayout {

    public GaltaRioLayout(Context context) {
        super(context);
    }

    public GaltaRioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hides the refresh indicator if a refresh is running.
     */
    public void finishRefresh() {
        if (isRefreshing()) {
            setRefreshing(false);
        }
    }
}
