/*
 * Attaches a fragment's swipe-refresh layout, status-bar spacer and header from its inflated
 * layout, and sends back-icon clicks to its click method. The recycler-view base binding is built
 * first. Unbind clears these fields and the listener before the base unbind runs.
 */
package com.netease.avg.a13.fragment.community;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class DynamicHomePageFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private DynamicHomePageFragment target;

    private View icBackView;

    public DynamicHomePageFragment_ViewBinding(final DynamicHomePageFragment target, View source) {
        // The base binding processes the same source view ahead of this subclass's fields.
        super(target, source);

        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
        target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
        View view;
        // The back icon is looked up by an id from another package's R class. A layout without it
        // makes the lookup throw with the given description.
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
        DynamicHomePageFragment target = this.target;
        // Once target is null, any later unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mStaBars = null;
        target.mHeaderLayout = null;

        // The detached listener held the fragment through the captured target, so removing it
        // drops that link.
        icBackView.setOnClickListener(null);
        icBackView = null;

        super.unbind();
    }
}
