/*
 * Connects a fragment's refresh layout, status-bar spacer and header to views found in its
 * inflated layout, and forwards back-icon clicks to its click method. Construction passes first
 * through the recycler-view base binding. Unbind clears these bindings and then calls the base
 * unbind.
 */
package com.netease.avg.a13.fragment.community;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class DynamicHomeFocusFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private DynamicHomeFocusFragment target;

    private View icBackView;

    public DynamicHomeFocusFragment_ViewBinding(final DynamicHomeFocusFragment target, View source) {
        // The base class binds its own views from this same source before the fields below are
        // set.
        super(target, source);

        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
        target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
        View view;
        // This id resolves through a separate R class from another package. The lookup fails with
        // an exception naming the description if the layout lacks the view.
        view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
        icBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        DynamicHomeFocusFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target up front makes any repeated unbind throw at the check above.
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mStaBars = null;
        target.mHeaderLayout = null;

        // Removing the listener breaks the path from the view back to the captured fragment.
        icBackView.setOnClickListener(null);
        icBackView = null;

        super.unbind();
    }
}
