/*
 * Butter Knife binder for the fragment. The constructor lets the base class bind its own views,
 * then looks up swipe_refresh_layout in source and assigns it to mSwipeRefreshLayout. unbind
 * clears that field before calling the base unbind.
 */
package com.netease.avg.a13.novel.fragments;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class NovelHomeNewFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private NovelHomeNewFragment target;

  public NovelHomeNewFragment_ViewBinding(NovelHomeNewFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NovelHomeNewFragment target = this.target;
    // unbind works once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;

    super.unbind();
  }
}
