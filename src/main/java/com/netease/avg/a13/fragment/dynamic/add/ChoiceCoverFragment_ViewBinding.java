/*
 * Connects ChoiceCoverFragment to its layout. It looks up the required views by id, stores them in
 * the fragment's fields and routes clicks on publish and back to click(), with
 * DebouncingOnClickListener filtering rapid repeat taps. unbind reverses this by clearing the
 * fields and listeners.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

public class ChoiceCoverFragment_ViewBinding implements Unbinder {
  private ChoiceCoverFragment target;

  private View viewPublish;

  private View viewIcBack;

  /**
   * The findRequired calls throw if a view is missing or has the wrong type, so the layout must
   * contain every id used here.
   */
  public ChoiceCoverFragment_ViewBinding(final ChoiceCoverFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.publish, "field 'mPublish' and method 'click'");
    target.mPublish = Utils.castView(view, R.id.publish, "field 'mPublish'", TextView.class);
    viewPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.status_bar_fix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'status_bar_fix'");
    target.mChooseView = Utils.findRequiredViewAsType(source, R.id.choose_img, "field 'mChooseView'", ImageView.class);
    target.mImageList = Utils.findRequiredViewAsType(source, R.id.img_list, "field 'mImageList'", LinearLayout.class);
    target.mSlideView = Utils.findRequiredViewAsType(source, R.id.slide_view, "field 'mSlideView'", ChoiceCoverView.class);
    view = Utils.findRequiredView(source, com.netease.a13.R.id.ic_back, "method 'click'");
    viewIcBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Works once: a second call throws IllegalStateException because target is already null.
   * Removing the listeners stops the views from referencing the fragment.
   */
  @Override
  public void unbind() {
    ChoiceCoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPublish = null;
    target.status_bar_fix = null;
    target.mChooseView = null;
    target.mImageList = null;
    target.mSlideView = null;

    viewPublish.setOnClickListener(null);
    viewPublish = null;
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
  }
}
