/*
 * Binds ShowBadgePicFragment's annotated view fields by id within the inflated layout. It routes
 * clicks on the wear button and the back icon to the fragment's click method through debouncing
 * listeners. unbind reverses this once: it nulls the fields, detaches both listeners and drops the
 * fragment reference.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class ShowBadgePicFragment_ViewBinding implements Unbinder {
  private ShowBadgePicFragment target;

  private View badgeWearView;

  private View icBackView;

  public ShowBadgePicFragment_ViewBinding(final ShowBadgePicFragment target, View source) {
    this.target = target;

    View view;
    target.mBadgeName = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mBadgeName'", TextView.class);
    target.mBadgeImg = Utils.findRequiredViewAsType(source, R.id.badge_img, "field 'mBadgeImg'", ImageView.class);
    target.mBadgeDetail = Utils.findRequiredViewAsType(source, R.id.badge_detail, "field 'mBadgeDetail'", TextView.class);
    target.mBadgeStatus = Utils.findRequiredViewAsType(source, R.id.badge_status, "field 'mBadgeStatus'", TextView.class);
    // The wear button is both a field and a click target. It is found once, cast for the field,
    // and kept in badgeWearView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.badge_wear, "field 'mBadgeWear' and method 'click'");
    target.mBadgeWear = Utils.castView(view, R.id.badge_wear, "field 'mBadgeWear'", TextView.class);
    badgeWearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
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
    ShowBadgePicFragment target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBadgeName = null;
    target.mBadgeImg = null;
    target.mBadgeDetail = null;
    target.mBadgeStatus = null;
    target.mBadgeWear = null;

    badgeWearView.setOnClickListener(null);
    badgeWearView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
  }
}
