/*
 * Binds RealNameInfoFragment to its inflated view. The constructor looks up the four TextViews by
 * id, assigns them to the fragment's fields, and routes clicks on ic_back and apply_change to
 * target.click. unbind reverses all of this and can run only once.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class RealNameInfoFragment_ViewBinding implements Unbinder {
  private RealNameInfoFragment target;

  /**
   * Kept so unbind can detach the listener.
   */
  private View backView;

  private View applyChangeView;

  public RealNameInfoFragment_ViewBinding(final RealNameInfoFragment target, View source) {
    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNum'", TextView.class);
    target.mAuth = Utils.findRequiredViewAsType(source, R.id.auth_status, "field 'mAuth'", TextView.class);
    // This id comes from com.netease.a13.R, matching the case label in the fragment's click.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_change, "method 'click'");
    applyChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    RealNameInfoFragment target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mType = null;
    target.mNum = null;
    target.mAuth = null;

    backView.setOnClickListener(null);
    backView = null;
    applyChangeView.setOnClickListener(null);
    applyChangeView = null;
  }
}
