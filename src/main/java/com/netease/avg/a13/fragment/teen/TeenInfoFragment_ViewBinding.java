/*
 * Binds a TeenInfoFragment layout by putting the title and the content container into the
 * fragment's fields. It sends taps on the back icon, next and next_1 to
 * TeenInfoFragment.click(View). Each clickable view is kept here so unbind() can remove its
 * listener. unbind() nulls the two fields and can run only once.
 */
package com.netease.avg.a13.fragment.teen;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TeenInfoFragment_ViewBinding implements Unbinder {
  private TeenInfoFragment target;

  private View viewBack;

  private View viewNext;

  private View viewNext1;

  public TeenInfoFragment_ViewBinding(final TeenInfoFragment target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // mContent is bound as a plain View. TeenInfoFragment.bindInfo searches it for the info text
    // views.
    target.mContent = Utils.findRequiredView(source, com.netease.avg.a13.R.id.content, "field 'mContent'");
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // next and next_1 have no fragment fields. These binding fields are their only references for
    // unbinding.
    view = Utils.findRequiredView(source, com.netease.avg.a13.R.id.next, "method 'click'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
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
    TeenInfoFragment target = this.target;
    // The target is nulled before the fields are cleared, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mContent = null;

    // Detaching all three listeners stops taps from reaching click after the fragment has let go
    // of its views.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewNext1.setOnClickListener(null);
    viewNext1 = null;
  }
}
