/*
 * Binds the ban-notice fragment's text views, layouts, scroll view and the plain view mShuJiao
 * into its fields. It also routes ic_back clicks to its click(View) through a debouncing listener.
 * Lookups happen eagerly in the constructor, so a missing id fails at bind time. unbind nulls the
 * fields, detaches the back listener and throws if called a second time.
 */
package com.netease.avg.a13.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class ForbidInfoFragment_ViewBinding implements Unbinder {
  private ForbidInfoFragment target;

  private View viewIcBack;

  public ForbidInfoFragment_ViewBinding(final ForbidInfoFragment target, View source) {
    this.target = target;

    target.info_1 = Utils.findRequiredViewAsType(source, R.id.info_1, "field 'info_1'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'userId'", TextView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", LinearLayout.class);
    target.mViewBg = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'mViewBg'", LinearLayout.class);
    // Bound without a cast, matching the field's plain View type.
    target.mShuJiao = Utils.findRequiredView(source, R.id.shu_jiao, "field 'mShuJiao'");
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    View view;
    // This is a click-only binding, so no field receives the view and viewIcBack holds it for
    // unbind.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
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
    ForbidInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.info_1 = null;
    target.userName = null;
    target.userId = null;
    target.infoLayout = null;
    target.mViewBg = null;
    target.mShuJiao = null;
    target.mScrollView = null;

    // Detaching the listener drops the anonymous class that holds the fragment.
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
  }
}
