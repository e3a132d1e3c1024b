/*
 * Binds a TeenFindPwFragment layout by putting the title, name and uid text views into the
 * fragment's fields. It routes the back icon's tap to click(View). unbind() nulls those fields and
 * removes the back listener, and a second call throws.
 */
package com.netease.avg.a13.fragment.teen;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TeenFindPwFragment_ViewBinding implements Unbinder {
  private TeenFindPwFragment target;

  private View viewBack;

  public TeenFindPwFragment_ViewBinding(final TeenFindPwFragment target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, com.netease.avg.a13.R.id.name, "field 'mName'", TextView.class);
    target.mUid = Utils.findRequiredViewAsType(source, com.netease.avg.a13.R.id.uid, "field 'mUid'", TextView.class);
    // Only the back icon is clickable here. It is kept in viewBack so unbind() can detach it.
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
    TeenFindPwFragment target = this.target;
    // The target is nulled first, so calling unbind() twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mName = null;
    target.mUid = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
