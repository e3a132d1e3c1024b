/*
 * Binds the fragment's swipe refresh view by id after the base class has bound its own views, and
 * clears that field again on unbind. A second unbind throws IllegalStateException.
 */
package com.netease.avg.a13.novel.fragments;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class NovelHomeRejectFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private NovelHomeRejectFragment target;
    public NovelHomeRejectFragment_ViewBinding(NovelHomeRejectFragment target, View source) {
        super(target, source);
        this.target = target;

        // Butterknife throws if the layout has no view with this id or it is not a
        // SwipeRefreshLayout.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        NovelHomeRejectFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first makes any later unbind call hit the check above and throw.
        this.target = null;

        target.mSwipeRefreshLayout = null;

        super.unbind();
    }
}
