/*
 * Extends the base recycler-fragment binding with three extra views of MatchRankListFragment. The
 * superclass constructor binds the shared fields first, then this class fills its own. unbind
 * clears this class's fields before delegating to the superclass's unbind, mirroring the
 * constructor.
 */
package com.netease.avg.a13.fragment.rank;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.GaltaRio.GaltaRioLayout;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class MatchRankListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
    /**
     * Typed as the subclass so its own fields can be assigned and cleared without casting.
     */
    private MatchRankListFragment target;

    public MatchRankListFragment_ViewBinding(MatchRankListFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", GaltaRioLayout.class);
        target.mJoinRule = Utils.findRequiredViewAsType(source, R.id.join_rule, "field 'mJoinRule'", TextView.class);
        target.mJoinPlay = Utils.findRequiredViewAsType(source, R.id.join_play, "field 'mJoinPlay'", TextView.class);
    }

    @Override
    public void unbind() {
        MatchRankListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mJoinRule = null;
        target.mJoinPlay = null;

        // Runs last, after this class's fields are cleared, so the parent tears down its own
        // bindings.
        super.unbind();
    }
}
