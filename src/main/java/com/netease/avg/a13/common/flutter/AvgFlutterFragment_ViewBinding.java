/*
 * Binds AvgFlutterFragment's container and title views from the inflated layout and routes
 * back-button clicks to its click method. unbind reverses this and may run only once.
 */
package com.netease.avg.a13.common.flutter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class AvgFlutterFragment_ViewBinding implements Unbinder {
  private AvgFlutterFragment target;

  /**
   * Kept so unbind can remove the click listener from the back view.
   */
  private View view7f08044e;

  public AvgFlutterFragment_ViewBinding(final AvgFlutterFragment target, View source) {
    this.target = target;

    // Both views are required and of the given types; the helper fails with the quoted field name
    // when either is missing.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    view7f08044e = view;
    // The debouncing listener drops clicks that follow too quickly, so one tap pops only one
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AvgFlutterFragment target = this.target;
    // A second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mTitle = null;

    view7f08044e.setOnClickListener(null);
    view7f08044e = null;
  }
}
