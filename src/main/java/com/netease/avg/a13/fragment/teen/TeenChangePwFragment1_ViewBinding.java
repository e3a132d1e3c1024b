/*
 * Binds the views of a TeenChangePwFragment1 layout to that fragment's fields and sends taps on
 * the next button and the back icon to its click(View). The constructor looks up each view in
 * source and stores or wires it. unbind() clears those fields and listeners, and it can run only
 * once per binding.
 */
package com.netease.avg.a13.fragment.teen;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.sdk.view.PassWordView;

public class TeenChangePwFragment1_ViewBinding implements Unbinder {
  private TeenChangePwFragment1 target;

  private View viewNext;

  private View viewBack;

  public TeenChangePwFragment1_ViewBinding(final TeenChangePwFragment1 target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.netease.avg.a13.R.id.next, "field 'mNext' and method 'click'");
    target.mNext = Utils.castView(view, com.netease.avg.a13.R.id.next, "field 'mNext'", TextView.class);
    // Kept here so unbind() can detach the listener after the fragment's own mNext field has been
    // cleared.
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mPassWord = Utils.findRequiredViewAsType(source, com.netease.avg.a13.R.id.pass_word, "field 'mPassWord'", PassWordView.class);
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    TeenChangePwFragment1 target = this.target;
    // A second unbind() fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mNext = null;
    target.mPassWord = null;

    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
