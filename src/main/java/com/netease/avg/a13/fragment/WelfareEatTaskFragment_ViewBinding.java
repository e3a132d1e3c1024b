/*
 * Binds WelfareEatTaskFragment's views directly as an Unbinder, with no base binding. The
 * constructor fills four fields by id and attaches a debounced click to ic_back; unbind nulls
 * those fields and removes that listener.
 */
package com.netease.avg.a13.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

/**
 * Wires WelfareEatTaskFragment's header, claim button and meal-time views, and its back click.
 */
public class WelfareEatTaskFragment_ViewBinding implements Unbinder {
  private WelfareEatTaskFragment target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View viewIcBack;

  public WelfareEatTaskFragment_ViewBinding(final WelfareEatTaskFragment target, View source) {
    this.target = target;

    View view;
    target.mHeaderBg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'mHeaderBg'", ImageView.class);
    target.mClaimBtnLayout = Utils.findRequiredViewAsType(source, R.id.claim_btn_layout, "field 'mClaimBtnLayout'", RelativeLayout.class);
    target.mClaimBtn = Utils.findRequiredViewAsType(source, R.id.claim_btn, "field 'mClaimBtn'", TextView.class);
    target.mEatTime = Utils.findRequiredViewAsType(source, R.id.eat_time, "field 'mEatTime'", ImageView.class);
    // ic_back gets no field on the target: the view is looked up only to attach the click handler,
    // and its id comes from a different R class.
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
    WelfareEatTaskFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderBg = null;
    target.mClaimBtnLayout = null;
    target.mClaimBtn = null;
    target.mEatTime = null;

    // Removing the listener releases the anonymous class that holds the target.
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
  }
}
