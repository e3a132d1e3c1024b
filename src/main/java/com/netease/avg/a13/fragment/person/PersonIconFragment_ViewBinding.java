/*
 * Binds PersonIconFragment's three image views and routes clicks on the back button and the bottom
 * icon area to its click method, keeping both clicked views so unbind can detach their listeners.
 */
package com.netease.avg.a13.fragment.person;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.UserIconView;

public class PersonIconFragment_ViewBinding implements Unbinder {
  private PersonIconFragment target;

  private View viewBack;

  private View viewUserIconBottom;

  public PersonIconFragment_ViewBinding(final PersonIconFragment target, View source) {
    this.target = target;

    View view;
    // Missing ids or mismatched view types throw here, at binding time, rather than showing up
    // later as null fields.
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mUserIcon'", RoundImageView.class);
    target.mUserIcon1 = Utils.findRequiredViewAsType(source, R.id.icon1, "field 'mUserIcon1'", RoundImageView.class);
    target.mSmallUserIcon = Utils.findRequiredViewAsType(source, R.id.person_icon, "field 'mSmallUserIcon'", UserIconView.class);
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Both listeners call the same click method, which branches on the view id.
    view = Utils.findRequiredView(source, R.id.user_icon_bottom, "method 'click'");
    viewUserIconBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonIconFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserIcon = null;
    target.mUserIcon1 = null;
    target.mSmallUserIcon = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    // Removing the listeners stops a late tap from calling click on a fragment whose view fields
    // are already null.
    viewUserIconBottom.setOnClickListener(null);
    viewUserIconBottom = null;
  }
}
