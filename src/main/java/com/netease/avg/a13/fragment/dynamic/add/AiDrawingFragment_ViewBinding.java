/*
 * Looks up the AI drawing screen's views in an inflated layout and stores them in the fragment's
 * fields. Taps on the back icon and on the draw-again, go-to-community and interrupt views all go
 * to the fragment's single click(View) method. The constructor does all of this wiring at once and
 * must run before the fragment uses these fields. unbind reverses it by nulling every field and
 * detaching the four listeners. The target reference marks whether the binding is live, so unbind
 * may run only once per binding.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.a13.R;

public class AiDrawingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it first, so a second call hits the IllegalStateException.
   */
  private AiDrawingFragment target;

  /**
   * The four click-wired views are held separately from the fragment's fields so that unbind can
   * still detach their listeners after those fields are nulled.
   */
  private View viewIcBack;

  private View viewDrawAgain;

  private View viewGoCommunity;

  private View viewInterrupt;

  public AiDrawingFragment_ViewBinding(final AiDrawingFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, so a missing id fails with an exception
    // that names them instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'mIcBack' and method 'click'");
    target.mIcBack = view;
    viewIcBack = view;
    // The debounced listener filters rapid repeated taps. Every wired view calls the same click
    // method, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mTips = Utils.findRequiredViewAsType(source, com.netease.avg.a13.R.id.tips, "field 'mTips'", TextView.class);
    view = Utils.findRequiredView(source, com.netease.avg.a13.R.id.draw_again, "field 'mDrawAgain' and method 'click'");
    // castView checks that the found view is a TextView and fails with the field name otherwise.
    target.mDrawAgain = Utils.castView(view, com.netease.avg.a13.R.id.draw_again, "field 'mDrawAgain'", TextView.class);
    viewDrawAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, com.netease.avg.a13.R.id.go_community, "field 'mGoCommunity' and method 'click'");
    target.mGoCommunity = Utils.castView(view, com.netease.avg.a13.R.id.go_community, "field 'mGoCommunity'", TextView.class);
    viewGoCommunity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, com.netease.avg.a13.R.id.interrupt, "field 'mInterrupt' and method 'click'");
    target.mInterrupt = Utils.castView(view, com.netease.avg.a13.R.id.interrupt, "field 'mInterrupt'", TextView.class);
    viewInterrupt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The remaining views are only stored. They get no listener, so they need no entry among the
    // saved click views.
    target.mStatusImg = Utils.findRequiredViewAsType(source, com.netease.avg.a13.R.id.drawing_img, "field 'mStatusImg'", ImageView.class);
    target.mLastTime = Utils.findRequiredViewAsType(source, com.netease.avg.a13.R.id.time, "field 'mLastTime'", TextView.class);
    target.mContentLayout = view = Utils.findRequiredView(source, com.netease.avg.a13.R.id.content_layout, "field 'mContentLayout'");
    target.mDesIcon = view = Utils.findRequiredView(source, com.netease.avg.a13.R.id.ai_des_icon, "field 'mDesIcon'");
    target.mDescription = Utils.findRequiredViewAsType(source, com.netease.avg.a13.R.id.description, "field 'mDescription'", TextView.class);
    target.mAiLastView = view = Utils.findRequiredView(source, com.netease.avg.a13.R.id.ai_list, "field 'mAiLastView'");
    target.mEmptyView = view = Utils.findRequiredView(source, com.netease.avg.a13.R.id.empty_layout, "field 'mEmptyView'");
    target.mEmptyTitle = Utils.findRequiredViewAsType(source, com.netease.avg.a13.R.id.empty_title, "field 'mEmptyTitle'", TextView.class);
    target.mEmptyView1 = view = Utils.findRequiredView(source, com.netease.avg.a13.R.id.empty_layout_1, "field 'mEmptyView1'");
    target.mEmptyTitle1 = Utils.findRequiredViewAsType(source, com.netease.avg.a13.R.id.empty_title_1, "field 'mEmptyTitle1'", TextView.class);
  }

  @Override
  public void unbind() {
    AiDrawingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcBack = null;
    target.mTips = null;
    target.mDrawAgain = null;
    target.mGoCommunity = null;
    target.mInterrupt = null;
    target.mStatusImg = null;
    target.mLastTime = null;
    target.mContentLayout = null;
    target.mDesIcon = null;
    target.mDescription = null;
    target.mAiLastView = null;
    target.mEmptyView = null;
    target.mEmptyTitle = null;
    target.mEmptyView1 = null;
    target.mEmptyTitle1 = null;

    // Listeners are removed through the saved views because the matching target fields were
    // already nulled above.
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
    viewDrawAgain.setOnClickListener(null);
    viewDrawAgain = null;
    viewGoCommunity.setOnClickListener(null);
    viewGoCommunity = null;
    viewInterrupt.setOnClickListener(null);
    viewInterrupt = null;
  }
}
