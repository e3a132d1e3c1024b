/*
 * Butter Knife view binding for the fragment. It looks up the required edit view into mEdit and
 * routes ic_back clicks to click through a debouncing listener. unbind clears the field, detaches
 * the listener and then runs the base unbind.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

public class DynamicPublishFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private DynamicPublishFragment target;

  private View backView;

  public DynamicPublishFragment_ViewBinding(final DynamicPublishFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mEdit = Utils.findRequiredView(source, R.id.edit, "field 'mEdit'");
    backView = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicPublishFragment target = this.target;
    // Calling unbind a second time throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdit = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
