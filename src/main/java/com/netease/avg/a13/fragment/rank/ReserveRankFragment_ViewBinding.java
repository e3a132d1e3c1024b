/*
 * Extends the base recycler-list binding by also looking up the swipe-refresh layout for a
 * ReserveRankFragment. unbind clears this field first and then lets the base class clear its own.
 * A second call throws IllegalStateException since target is already null.
 */
package com.netease.avg.a13.fragment.rank;

import android.view.View;

import butterknife.internal.Utils;

import com.GaltaRio.GaltaRioLayout;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class ReserveRankFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private ReserveRankFragment target;

  public ReserveRankFragment_ViewBinding(ReserveRankFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", GaltaRioLayout.class);
  }

  @Override
  public void unbind() {
    ReserveRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;

    super.unbind();
  }
}
