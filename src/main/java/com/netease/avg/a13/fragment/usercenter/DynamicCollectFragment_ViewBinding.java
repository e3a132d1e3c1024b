/*
 * Binds DynamicCollectFragment's edit view and back button, leaving the shared list bindings to
 * the base binding. The constructor looks up each required view and routes a debounced back click
 * to the fragment's click method; unbind clears them and may run only once.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class DynamicCollectFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private DynamicCollectFragment target;

  private View icBackView;

  public DynamicCollectFragment_ViewBinding(final DynamicCollectFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mEdit = Utils.findRequiredView(source, R.id.edit, "field 'mEdit'");
    View view;
    // findRequiredView fails with the given description if the layout lacks this id.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicCollectFragment target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdit = null;

    icBackView.setOnClickListener(null);
    icBackView = null;

    super.unbind();
  }
}
