/*
 * Binds DynamicPublishFragment's swipe layout and publish text view from the given root, and
 * routes taps on top_more to the fragment's click method. unbind clears those fields and the
 * listener; calling unbind a second time throws IllegalStateException.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class DynamicPublishFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private DynamicPublishFragment target;

    private View viewTopMore;

    public DynamicPublishFragment_ViewBinding(final DynamicPublishFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // the quoted description goes into that error.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mPublish = Utils.findRequiredViewAsType(source, R.id.add, "field 'mPublish'", TextView.class);

        viewTopMore = Utils.findRequiredView(source, R.id.top_more, "method 'click'");
        // The debouncing listener drops a repeat click that arrives before its reset has run.
        viewTopMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        DynamicPublishFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared first so that any later unbind fails at once.
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mPublish = null;

        viewTopMore.setOnClickListener(null);
        viewTopMore = null;

        super.unbind();
    }
}
