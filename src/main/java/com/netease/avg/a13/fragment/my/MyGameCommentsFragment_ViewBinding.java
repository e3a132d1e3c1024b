/*
 * Binds the swipe-refresh layout and recycler view of MyGameCommentsFragment on top of the base
 * recycler binding. It calls super first in the constructor and last in unbind, so base bindings
 * exist before, and are cleared after, these two fields.
 */
package com.netease.avg.a13.fragment.my;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class MyGameCommentsFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private MyGameCommentsFragment target;

  @UiThread
  public MyGameCommentsFragment_ViewBinding(MyGameCommentsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyGameCommentsFragment target = this.target;
    // Throws if unbind runs twice, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
