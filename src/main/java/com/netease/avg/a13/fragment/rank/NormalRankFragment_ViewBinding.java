/*
 * Binds the fragment's swipe refresh layout from the view tree when the binder is constructed,
 * failing with an error if the required view is not found or has the wrong type. unbind clears
 * that field, then lets the base binder clear its own; unbinding twice throws
 * IllegalStateException.
 */
package com.netease.avg.a13.fragment.rank;

import android.view.View;

import butterknife.internal.Utils;

import com.GaltaRio.GaltaRioLayout;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class NormalRankFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private NormalRankFragment target;

  public NormalRankFragment_ViewBinding(NormalRankFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", GaltaRioLayout.class);
  }

  @Override
  public void unbind() {
    NormalRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;

    super.unbind();
  }
}
