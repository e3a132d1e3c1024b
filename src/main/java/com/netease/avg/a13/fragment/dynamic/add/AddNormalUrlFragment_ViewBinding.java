/*
 * Binds AddNormalUrlFragment's views as a ButterKnife Unbinder. The constructor looks up each
 * required view in source, assigns it to the fragment's fields, and routes publish and ic_back
 * clicks to target.click through DebouncingOnClickListener. unbind reverses this by nulling the
 * fields and removing the listeners, and it may run only once.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class AddNormalUrlFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null marks the bindings as cleared.
   */
  private AddNormalUrlFragment target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the fragment's
   * fields have been nulled.
   */
  private View publishViewSAM;

  private View icBackViewSAM;

  public AddNormalUrlFragment_ViewBinding(final AddNormalUrlFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup throw. The string names the field
    // in that error.
    target.mUrlEdit = Utils.findRequiredViewAsType(source, R.id.url_edit, "field 'mUrlEdit'", EditText.class);
    target.mTitleEdit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'mTitleEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.publish, "field 'mPublish' and method 'click'");
    target.mPublish = Utils.castView(view, R.id.publish, "field 'mPublish'", TextView.class);
    publishViewSAM = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // ic_back comes from a different R class and is bound only for its click, with no field.
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    icBackViewSAM = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddNormalUrlFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUrlEdit = null;
    target.mTitleEdit = null;
    target.mPublish = null;

    // Removing the listeners stops clicks from reaching a fragment whose view fields are now null.
    publishViewSAM.setOnClickListener(null);
    publishViewSAM = null;
    icBackViewSAM.setOnClickListener(null);
    icBackViewSAM = null;
  }
}
