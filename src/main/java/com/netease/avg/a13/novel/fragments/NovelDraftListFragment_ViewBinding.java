/*
 * Binds the fragment's views. The constructor stores base_recycler_view in mRecyclerView and sends
 * ic_back clicks to target.click through a DebouncingOnClickListener. unbind clears both and nulls
 * target first, so a second call throws IllegalStateException.
 */
package com.netease.avg.a13.novel.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class NovelDraftListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private NovelDraftListFragment target;

  private View view7f080464;

  public NovelDraftListFragment_ViewBinding(final NovelDraftListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    view7f080464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NovelDraftListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // The listener is removed before the reference is dropped, so the back view no longer calls
    // into the unbound fragment.
    view7f080464.setOnClickListener(null);
    view7f080464 = null;

    super.unbind();
  }
}
