/*
 * Butter Knife binding: after the base class binding runs, the constructor finds
 * swipe_refresh_layout in the source view and assigns it to the fragment's field. unbind clears
 * that field, then calls super.unbind.
 */
package com.netease.avg.a13.novel.fragments;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class NovelHomePublishedFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private NovelHomePublishedFragment target;

  public NovelHomePublishedFragment_ViewBinding(NovelHomePublishedFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NovelHomePublishedFragment target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;

    super.unbind();
  }
}
