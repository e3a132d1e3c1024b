/*
 * Binds NewMatchRankListFragment's two join texts and its refresh container after the base binding
 * binds its own views, and on unbind clears them before the base clears its own. No listeners are
 * set here.
 */
package com.netease.avg.a13.fragment.rank;

import android.view.View;
import android.widget.TextView;

import com.GaltaRio.GaltaRioLayout;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

/**
 * Wires NewMatchRankListFragment's join buttons and refresh layout (the list itself is bound by the base binding).
 */
public class NewMatchRankListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private NewMatchRankListFragment target;

  public NewMatchRankListFragment_ViewBinding(final NewMatchRankListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mJoinPlay = Utils.findRequiredViewAsType(source, R.id.join_play, "field 'mJoinPlay'", TextView.class);
    target.mJoinRule = Utils.findRequiredViewAsType(source, R.id.join_rule, "field 'mJoinRule'", TextView.class);
    // The typed lookup throws if the swipe_refresh_layout view is not a GaltaRioLayout.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", GaltaRioLayout.class);
  }

  @Override
  public void unbind() {
    NewMatchRankListFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJoinPlay = null;
    target.mJoinRule = null;
    target.mSwipeRefreshLayout = null;

    super.unbind();
  }
}
