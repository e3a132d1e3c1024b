/*
 * Binds the swipe-refresh layout, status-bar spacer and header views of an inflated tree onto a
 * fragment, and sends back-icon clicks to the fragment's click method. The constructor runs the
 * base binding first. Unbind undoes this class's work and then hands off to the base.
 */
package com.netease.avg.a13.fragment.community;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class DynamicContentListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private DynamicContentListFragment target;

    private View icBackView;

    public DynamicContentListFragment_ViewBinding(final DynamicContentListFragment target, View source) {
        // The base binding reads the same source view before this subclass binds its own fields.
        super(target, source);

        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
        target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
        View view;
        // This id comes from an R class in another package, not this module's R. If no view has
        // this id, the lookup throws and its message includes the description string.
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
        DynamicContentListFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mStaBars = null;
        target.mHeaderLayout = null;

        // The anonymous listener holds the final target parameter, so detaching it stops the view
        // from keeping a reference to the fragment.
        icBackView.setOnClickListener(null);
        icBackView = null;

        super.unbind();
    }
}
