/*
 * Binds a TeenChangePwFragment layout by looking up the title, the next button and the password
 * view and storing them in the fragment's fields. Taps on next, the back icon and next_1 all go to
 * the same click(View), which tells them apart by view id. Each clickable view is also kept in
 * this binding so unbind() can remove its listener. unbind() clears every field and listener and
 * throws if it is called again.
 */
package com.netease.avg.a13.fragment.teen;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.sdk.view.PassWordView;

public class TeenChangePwFragment_ViewBinding implements Unbinder {
  private TeenChangePwFragment target;

  private View viewNext;

  private View viewBack;

  private View viewNext1;

  public TeenChangePwFragment_ViewBinding(final TeenChangePwFragment target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // findRequiredView fails when the id is absent from source, so the layout must contain every
    // id bound here.
    view = Utils.findRequiredView(source, com.netease.avg.a13.R.id.next, "field 'mNext' and method 'click'");
    target.mNext = Utils.castView(view, com.netease.avg.a13.R.id.next, "field 'mNext'", TextView.class);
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
    // next_1 gets only a listener and no fragment field, so viewNext1 is the only reference
    // unbind() has to it.
    view = Utils.findRequiredView(source, com.netease.avg.a13.R.id.next_1, "method 'click'");
    viewNext1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    TeenChangePwFragment target = this.target;
    // The target is cleared before anything else, so a repeated call is caught here rather than
    // failing on the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mNext = null;
    target.mPassWord = null;

    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNext1.setOnClickListener(null);
    viewNext1 = null;
  }
}
