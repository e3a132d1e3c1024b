/*
 * Adds the swipe-refresh layout binding on top of the base recycler-view fragment binding, which
 * the super constructor sets up first.
 */
package com.netease.avg.a13.fragment.rank;

import android.view.View;

import butterknife.internal.Utils;

import com.GaltaRio.GaltaRioLayout;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class RoleRankListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    private RoleRankListFragment target;

    public RoleRankListFragment_ViewBinding(RoleRankListFragment target, View source) {
        super(target, source);

        this.target = target;

        // A missing id or a view of another class throws here, after the base fields are already
        // bound.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", GaltaRioLayout.class);
    }

    @Override
    public void unbind() {
        RoleRankListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;

        // This class's own field is cleared first, then the base binding releases the views it
        // bound.
        super.unbind();
    }
}
