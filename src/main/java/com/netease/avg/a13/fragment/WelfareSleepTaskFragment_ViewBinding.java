/*
 * Connects a WelfareSleepTaskFragment to its inflated layout. The constructor looks up each
 * required view by id, casts it and stores it on the fragment, then routes back-icon clicks to the
 * fragment's click method. unbind clears those fields and removes the back listener, so the
 * fragment keeps no views after its layout is torn down. It may be called once only.
 */
package com.netease.avg.a13.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

/**
 * Wires WelfareSleepTaskFragment's date, tip, claim and bubble views, and its back click.
 */
public class WelfareSleepTaskFragment_ViewBinding implements Unbinder {
  /**
   * Set until unbind. Its null state is how a second unbind is detected.
   */
  private WelfareSleepTaskFragment target;

  /**
   * Stored only so unbind can take off the listener set in the constructor.
   */
  private View viewIcBack;

  public WelfareSleepTaskFragment_ViewBinding(final WelfareSleepTaskFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if the id is missing or the view class differs, naming the
    // field in the message.
    target.mRuleTip = Utils.findRequiredViewAsType(source, R.id.rule_tip, "field 'mRuleTip'", ImageView.class);
    target.mSleepDate = Utils.findRequiredViewAsType(source, R.id.sleep_date, "field 'mSleepDate'", TextView.class);
    // The field name and the id differ here (mSleepTitle is bound to R.id.sleep_tip). A rename
    // must keep this id, not derive it from the field name.
    target.mSleepTitle = Utils.findRequiredViewAsType(source, R.id.sleep_tip, "field 'mSleepTitle'", TextView.class);
    target.mSleepContent = Utils.findRequiredViewAsType(source, R.id.sleep_content, "field 'mSleepContent'", TextView.class);
    target.mClaimLayout = Utils.findRequiredViewAsType(source, R.id.claim_layout, "field 'mClaimLayout'", RelativeLayout.class);
    target.mClaimBtn = Utils.findRequiredViewAsType(source, R.id.claim_btn, "field 'mClaimBtn'", TextView.class);
    target.mSleepClaimTipLayout = Utils.findRequiredViewAsType(source, R.id.sleep_claim_tip_layout, "field 'mSleepClaimTipLayout'", RelativeLayout.class);
    target.mSleepClaimTipText = Utils.findRequiredViewAsType(source, R.id.sleep_claim_tip_layout_text, "field 'mSleepClaimTipText'", TextView.class);
    target.mHeaderBg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'mHeaderBg'", ImageView.class);
    target.mClaimBubbleLayout = Utils.findRequiredViewAsType(source, R.id.claim_bubble_layout, "field 'mClaimBubbleLayout'", RelativeLayout.class);
    // The id is spelled cliam_num, and it must match that spelling in the layout for the lookup to
    // succeed.
    target.mClaimNumText = Utils.findRequiredViewAsType(source, R.id.cliam_num, "field 'mClaimNumText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    viewIcBack = view;
    // Rapid repeat taps on back are collapsed by DebouncingOnClickListener, so the fragment's
    // click runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    WelfareSleepTaskFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views with the layout. Later use by the fragment then fails
    // with a NullPointerException instead of touching detached views.
    target.mRuleTip = null;
    target.mSleepDate = null;
    target.mSleepTitle = null;
    target.mSleepContent = null;
    target.mClaimLayout = null;
    target.mClaimBtn = null;
    target.mSleepClaimTipLayout = null;
    target.mSleepClaimTipText = null;
    target.mHeaderBg = null;
    target.mClaimBubbleLayout = null;
    target.mClaimNumText = null;

    // The listener holds target, so detaching it removes the view's reference back to the
    // fragment.
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
  }
}
