/*
 * Binds the swipe-refresh layout and the two join text views of AutoMatchRankListFragment from its
 * root view, in addition to the bindings made by the base recycler-view binding, and clears them
 * again on unbind.
 */
package com.netease.avg.a13.fragment.rank;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.GaltaRio.GaltaRioLayout;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class AutoMatchRankListFragment_ViewBinding extends
        BaseRecyclerViewFragment_ViewBinding {
    private AutoMatchRankListFragment target;

    public AutoMatchRankListFragment_ViewBinding(AutoMatchRankListFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so the layout must
        // contain all three views.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", GaltaRioLayout.class);
        target.mJoinRule = Utils.findRequiredViewAsType(source, R.id.join_rule, "field 'mJoinRule'", TextView.class);
        target.mJoinPlay = Utils.findRequiredViewAsType(source, R.id.join_play, "field 'mJoinPlay'", TextView.class);
    }

    @Override
    public void unbind() {
        AutoMatchRankListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail fast instead of touching released
        // views.
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mJoinRule = null;
        target.mJoinPlay = null;

        // This class clears its own fields before the superclass clears the fields it bound.
        super.unbind();
    }
}
