/*
 * Binding for the voices fragment. On construction it only fills the fragment's recycler view from
 * the base_recycler_view id, and on unbind it nulls that field, deferring everything else to the
 * parent binding. A second unbind throws because target is cleared on the first.
 */
package com.netease.avg.a13.fragment.role;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class RoleVoicesFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private RoleVoicesFragment target;

  public RoleVoicesFragment_ViewBinding(RoleVoicesFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RoleVoicesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
