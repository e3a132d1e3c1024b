/*
 * Binds AddCommentUrlFragment's two EditTexts and publish TextView from its inflated layout, and
 * sends taps on publish and ic_back to the fragment's click(View). unbind() nulls those fields and
 * detaches both listeners, and throws if called a second time.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class AddCommentUrlFragment_ViewBinding implements Unbinder {
  private AddCommentUrlFragment target;

  private View viewPublish;

  private View viewIcBack;

  /**
   * Each lookup is required: a missing id or a wrong view class throws IllegalStateException
   * naming the field or method.
   */
  public AddCommentUrlFragment_ViewBinding(final AddCommentUrlFragment target, View source) {
    this.target = target;

    View view;
    target.mUrlEdit = Utils.findRequiredViewAsType(source, R.id.url_edit, "field 'mUrlEdit'", EditText.class);
    target.mTitleEdit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'mTitleEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.publish, "field 'mPublish' and method 'click'");
    target.mPublish = Utils.castView(view, R.id.publish, "field 'mPublish'", TextView.class);
    viewPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // ic_back is bound for clicks only, so viewIcBack is the only reference to it kept for
    // unbind().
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
    AddCommentUrlFragment target = this.target;
    // target is nulled on the first call, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUrlEdit = null;
    target.mTitleEdit = null;
    target.mPublish = null;

    viewPublish.setOnClickListener(null);
    viewPublish = null;
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
  }
}
