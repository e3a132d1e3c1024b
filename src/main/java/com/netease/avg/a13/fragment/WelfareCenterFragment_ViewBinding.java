/*
 * Binds WelfareCenterFragment's views on top of BaseRecyclerViewFragment_ViewBinding and releases
 * them in reverse. The constructor lets the base binding run first, then assigns each required
 * view to a field of the target; every lookup throws if its id is missing or the view has the
 * wrong type, and the quoted description goes into the message. unbind nulls the fields, removes
 * the two click listeners it set and only then lets the base clear its own bindings.
 */
package com.netease.avg.a13.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewFragment_ViewBinding;

/**
 * Wires WelfareCenterFragment's header (the list itself is bound by the base binding), refresh layout and box views. The ic_back and
 * title_text_2 ids both call the one click method.
 */
public class WelfareCenterFragment_ViewBinding extends BaseRecyclerViewFragment_ViewBinding {
  private WelfareCenterFragment target;

  /**
   * Kept only so unbind can remove the click listener; viewTitleText2 is kept for the same reason.
   */
  private View viewIcBack;

  private View viewTitleText2;

  public WelfareCenterFragment_ViewBinding(final WelfareCenterFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
    target.mStaBars = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'mStaBars'");
    // A single lookup gives both the mIcBack field and its click listener.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "field 'mIcBack' and method 'click'");
    // ic_back and title_text come from a different R class than the other ids.
    target.mIcBack = Utils.castView(view, com.netease.a13.R.id.ic_back, "field 'mIcBack'", ImageView.class);
    viewIcBack = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, and both views
    // pass the clicked view to click, which has to tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, com.netease.a13.R.id.title_text, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_text_2, "field 'mTitle2' and method 'click'");
    target.mTitle2 = Utils.castView(view, R.id.title_text_2, "field 'mTitle2'", TextView.class);
    viewTitleText2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mWelfareBox = Utils.findRequiredViewAsType(source, R.id.welfare_box, "field 'mWelfareBox'", RelativeLayout.class);
    target.mBoxText = Utils.findRequiredViewAsType(source, R.id.box_text, "field 'mBoxText'", TextView.class);
  }

  @Override
  public void unbind() {
    WelfareCenterFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mHeaderLayout = null;
    target.mStaBars = null;
    target.mIcBack = null;
    target.mTitle = null;
    target.mTitle2 = null;
    target.mWelfareBox = null;
    target.mBoxText = null;

    // Removing the listeners drops the anonymous classes that still hold the target.
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewTitleText2.setOnClickListener(null);
    viewTitleText2 = null;

    super.unbind();
  }
}
