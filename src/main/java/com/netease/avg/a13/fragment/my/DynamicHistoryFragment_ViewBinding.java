/*
 * Connects a DynamicHistoryFragment to its layout. Once the parent binding has run, it assigns
 * mSwipeRefreshLayout and mPublish and routes top_more clicks to the fragment's click method.
 * unbind clears them and may be called only once.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class DynamicHistoryFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private DynamicHistoryFragment target;

    /**
     * Retained so unbind can remove the click listener from the same view.
     */
    private View topMoreView;

    public DynamicHistoryFragment_ViewBinding(final DynamicHistoryFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mPublish = Utils.findRequiredViewAsType(source, R.id.add, "field 'mPublish'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.top_more, "method 'click'");
        topMoreView = view;
        // The debouncing listener suppresses rapid repeat taps, so click is not called several
        // times in a burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        DynamicHistoryFragment target = this.target;
        // target is cleared on the first unbind, so calling it again throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mPublish = null;

        topMoreView.setOnClickListener(null);
        topMoreView = null;

        // The parent binding is cleared only after this class has released its own views.
        super.unbind();
    }
}
