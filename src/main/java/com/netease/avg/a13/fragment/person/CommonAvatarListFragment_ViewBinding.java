/*
 * Wires the back icon of CommonAvatarListFragment to its click method through a debounced
 * listener. Unlike the other bindings, it assigns no field. unbind therefore only clears the
 * listener and the held view before handing off to the base binding.
 */
package com.netease.avg.a13.fragment.person;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class CommonAvatarListFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private CommonAvatarListFragment target;

  private View viewIcBack;

  public CommonAvatarListFragment_ViewBinding(final CommonAvatarListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    CommonAvatarListFragment target = this.target;
    // target is cleared before the listener is removed, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewIcBack.setOnClickListener(null);
    viewIcBack = null;

    super.unbind();
  }
}
