/*
 * Binds NovelPramTargetFragment's refresh layout on top of the bindings made by the base recycler
 * fragment binding, and releases it in unbind.
 */
package com.netease.avg.a13.novel.fragments;

import android.view.View;

import butterknife.internal.Utils;

import com.GaltaRio.GaltaRioLayout;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class NovelPramTargetFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private NovelPramTargetFragment target;

  public NovelPramTargetFragment_ViewBinding(NovelPramTargetFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", GaltaRioLayout.class);
  }

  @Override
  public void unbind() {
    NovelPramTargetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;

    // The subclass field is cleared first, then the base bindings; a second unbind throws before
    // reaching super.
    super.unbind();
  }
}
