/*
 * Wires the first-open fragment's pager and dot views into its fields, and routes clicks on go and
 * skip to its click(View). The constructor does every lookup eagerly, so a layout lacking any of
 * these ids fails at bind time. unbind nulls the fields, detaches both listeners and may run only
 * once.
 */
package com.netease.avg.a13.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class FirstOpenFragment_ViewBinding implements Unbinder {
  private FirstOpenFragment target;

  private View viewGo;

  private View viewSkip;

  public FirstOpenFragment_ViewBinding(final FirstOpenFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mPointLayout = Utils.findRequiredViewAsType(source, R.id.point_layout, "field 'mPointLayout'", LinearLayout.class);
    target.mPoint1 = Utils.findRequiredViewAsType(source, R.id.point1, "field 'mPoint1'", ImageView.class);
    target.mPoint2 = Utils.findRequiredViewAsType(source, R.id.point2, "field 'mPoint2'", ImageView.class);
    View view;
    // go is both a field and a click source, while skip is click-only, so viewSkip is the only
    // reference kept for unbinding it.
    view = Utils.findRequiredView(source, R.id.go, "field 'mGo' and method 'click'");
    target.mGo = view;
    viewGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.skip, "method 'click'");
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    FirstOpenFragment target = this.target;
    // A second unbind finds the target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mPointLayout = null;
    target.mPoint1 = null;
    target.mPoint2 = null;
    target.mGo = null;

    // Detaching the listeners releases the anonymous classes that hold the fragment.
    viewGo.setOnClickListener(null);
    viewGo = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;
  }
}
