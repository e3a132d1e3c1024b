/*
 * Binds the swipe-refresh layout into NovelLiTargetFragment after the base class has bound its own
 * fields, and on unbind clears it before delegating to the base.
 */
package com.netease.avg.a13.novel.fragments;

import android.view.View;

import butterknife.internal.Utils;

import com.GaltaRio.GaltaRioLayout;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class NovelLiTargetFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private NovelLiTargetFragment target;

    public NovelLiTargetFragment_ViewBinding(NovelLiTargetFragment target, View source) {
        super(target, source);

        this.target = target;

        // Lookup fails with an error naming the field if the layout lacks this id or the view is
        // not a GaltaRioLayout.
        target.mSwipeRefreshLayout =
                Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", GaltaRioLayout.class);
    }

    @Override
    public void unbind() {
        NovelLiTargetFragment target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;

        super.unbind();
    }
}
