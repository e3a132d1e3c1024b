/*
 * Wires the fragment's swipe-refresh field to the view with id swipe_refresh_layout after the base
 * class binds its own views. unbind clears that field before calling the base unbind.
 */
package com.netease.avg.a13.novel.fragments;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class NovelHomeReviewFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private NovelHomeReviewFragment target;

  public NovelHomeReviewFragment_ViewBinding(NovelHomeReviewFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NovelHomeReviewFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;

    super.unbind();
  }
}
