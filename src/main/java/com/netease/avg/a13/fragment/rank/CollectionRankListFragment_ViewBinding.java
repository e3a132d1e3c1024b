/*
 * Binds the swipe-refresh layout of CollectionRankListFragment to its view when the view is
 * created, on top of the bindings of the base fragment. unbind clears that field and then the base
 * bindings, and a second call throws.
 */
package com.netease.avg.a13.fragment.rank;

import android.view.View;

import butterknife.internal.Utils;

import com.GaltaRio.GaltaRioLayout;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class CollectionRankListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private CollectionRankListFragment target;

  public CollectionRankListFragment_ViewBinding(CollectionRankListFragment target, View source) {
    super(target, source);
    this.target = target;

    // Throws if the layout lacks this id or the view is not a GaltaRioLayout.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", GaltaRioLayout.class);
  }

  @Override
  public void unbind() {
    CollectionRankListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call fails at the null check
    // above.
    this.target = null;

    target.mSwipeRefreshLayout = null;

    super.unbind();
  }
}
