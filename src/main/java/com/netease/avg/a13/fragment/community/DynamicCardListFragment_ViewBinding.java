/*
 * Binds a fragment's swipe-refresh layout and back-icon click when built, and undoes both in
 * unbind. The constructor finds both views in the source view and stores the icon, so unbind can
 * later remove its listener. Clicks go through a debouncing listener to the target's click method.
 */
package com.netease.avg.a13.fragment.community;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class DynamicCardListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private DynamicCardListFragment target;

    private View viewIcBack;

    public DynamicCardListFragment_ViewBinding(final DynamicCardListFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
        viewIcBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        DynamicCardListFragment target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;

        // The stored icon reference is the only way back to the view whose listener must be
        // cleared.
        viewIcBack.setOnClickListener(null);
        viewIcBack = null;

        super.unbind();
    }
}
