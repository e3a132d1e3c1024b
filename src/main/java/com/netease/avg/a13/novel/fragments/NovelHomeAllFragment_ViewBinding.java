/*
 * Binds a fragment's swipe-refresh field to its layout view on top of the parent binding, then
 * clears it; unbind may run only once.
 */
package com.netease.avg.a13.novel.fragments;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class NovelHomeAllFragment_ViewBinding
        extends BaseRecyclerViewFragment_ViewBinding {
    private NovelHomeAllFragment target;

    public NovelHomeAllFragment_ViewBinding(NovelHomeAllFragment target,
                                            View source) {
        super(target, source);
        this.target = target;
        // Throws if the layout lacks this id or the view is not a SwipeRefreshLayout.
        target.mSwipeRefreshLayout =
                Utils.findRequiredViewAsType(source,
                        R.id.swipe_refresh_layout,
                        "field " + "'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        NovelHomeAllFragment target = this.target;
        // A second unbind lands here, because the first nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mSwipeRefreshLayout = null;
        // Parent bindings are released after this class's own field.
        super.unbind();
    }
}
