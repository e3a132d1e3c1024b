/*
 * Wires BoxAllFragment's swipe-refresh layout, recycler view, header and back button from its
 * layout. The constructor runs the base binding first and then assigns these fields itself. unbind
 * nulls them and removes the back listener before calling the base unbind, and a second call
 * throws.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;
import com.netease.avg.a13.common.view.MyVRecyclerView;

public class BoxAllFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private BoxAllFragment target;

    private View icBackView;

    public BoxAllFragment_ViewBinding(final BoxAllFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup fails at bind time if the layout lacks the id or the view is of another
        // type.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", MyVRecyclerView.class);
        target.mHeaderView = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderView'");
        View view;
        // The back button id is read from the com.netease.a13 R class, not from this package's R.
        view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
        icBackView = view;
        // Taps go through a debouncing listener, so a rapid repeat tap is dropped before reaching
        // click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        BoxAllFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mHeaderView = null;

        icBackView.setOnClickListener(null);
        icBackView = null;

        super.unbind();
    }
}
