/*
 * Finds each view that WelfareWalkTaskFragment needs in source by its id, assigns it to the
 * matching field on the fragment, and puts a debounced click listener on ic_back that forwards to
 * the fragment's click method. The constructor must run after the layout has been inflated into
 * source. unbind undoes the work by nulling the same fields, removing the back listener and
 * clearing target. The expected order is one constructor call, then one unbind call.
 */
package com.netease.avg.a13.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.avg.a13.R;

/**
 * Wires WelfareWalkTaskFragment's bubbles, step texts, day rows and claim button, and its back click.
 */
public class WelfareWalkTaskFragment_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and cleared by unbind; a null value here is how unbind detects a
   * second call.
   */
  private WelfareWalkTaskFragment target;

  /**
   * Kept only so unbind can remove the listener placed on it. The other views are reached through
   * target.
   */
  private View viewIcBack;

  /**
   * source must contain every id below. findRequiredViewAsType throws IllegalStateException,
   * naming the field, when an id is missing or the view has another type, so a layout change that
   * drops or retypes a view fails here, at bind time.
   */
  public WelfareWalkTaskFragment_ViewBinding(final WelfareWalkTaskFragment target, View source) {
    this.target = target;

    // This local is used only for the back button at the end of the constructor.
    View view;
    target.mHeaderBg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'mHeaderBg'", ImageView.class);
    // The five bubble images pair by number with the five bubble texts and the five bubble layouts
    // bound below, one number per bubble.
    target.mBubbleImg1 = Utils.findRequiredViewAsType(source, R.id.bubble_img_1, "field 'mBubbleImg1'", ImageView.class);
    target.mBubbleImg2 = Utils.findRequiredViewAsType(source, R.id.bubble_img_2, "field 'mBubbleImg2'", ImageView.class);
    target.mBubbleImg3 = Utils.findRequiredViewAsType(source, R.id.bubble_img_3, "field 'mBubbleImg3'", ImageView.class);
    target.mBubbleImg4 = Utils.findRequiredViewAsType(source, R.id.bubble_img_4, "field 'mBubbleImg4'", ImageView.class);
    target.mBubbleImg5 = Utils.findRequiredViewAsType(source, R.id.bubble_img_5, "field 'mBubbleImg5'", ImageView.class);
    target.mBubbleText1 = Utils.findRequiredViewAsType(source, R.id.bubble_text_1, "field 'mBubbleText1'", TextView.class);
    target.mBubbleText2 = Utils.findRequiredViewAsType(source, R.id.bubble_text_2, "field 'mBubbleText2'", TextView.class);
    target.mBubbleText3 = Utils.findRequiredViewAsType(source, R.id.bubble_text_3, "field 'mBubbleText3'", TextView.class);
    target.mBubbleText4 = Utils.findRequiredViewAsType(source, R.id.bubble_text_4, "field 'mBubbleText4'", TextView.class);
    target.mBubbleText5 = Utils.findRequiredViewAsType(source, R.id.bubble_text_5, "field 'mBubbleText5'", TextView.class);
    // Step texts one to five follow the same numbering as the bubbles.
    target.mStepText1 = Utils.findRequiredViewAsType(source, R.id.step_text_1, "field 'mStepText1'", TextView.class);
    target.mStepText2 = Utils.findRequiredViewAsType(source, R.id.step_text_2, "field 'mStepText2'", TextView.class);
    target.mStepText3 = Utils.findRequiredViewAsType(source, R.id.step_text_3, "field 'mStepText3'", TextView.class);
    target.mStepText4 = Utils.findRequiredViewAsType(source, R.id.step_text_4, "field 'mStepText4'", TextView.class);
    target.mStepText5 = Utils.findRequiredViewAsType(source, R.id.step_text_5, "field 'mStepText5'", TextView.class);
    target.mWalkStep = Utils.findRequiredViewAsType(source, R.id.walk_steps, "field 'mWalkStep'", TextView.class);
    // findRequiredView does no cast, so this field receives a plain View.
    target.mStepCurrentProgress = Utils.findRequiredView(source, R.id.step_current_progress, "field 'mStepCurrentProgress'");
    target.mBubbleLayout1 = Utils.findRequiredViewAsType(source, R.id.bubble_layout_1, "field 'mBubbleLayout1'", FrameLayout.class);
    target.mBubbleLayout2 = Utils.findRequiredViewAsType(source, R.id.bubble_layout_2, "field 'mBubbleLayout2'", FrameLayout.class);
    target.mBubbleLayout3 = Utils.findRequiredViewAsType(source, R.id.bubble_layout_3, "field 'mBubbleLayout3'", FrameLayout.class);
    target.mBubbleLayout4 = Utils.findRequiredViewAsType(source, R.id.bubble_layout_4, "field 'mBubbleLayout4'", FrameLayout.class);
    target.mBubbleLayout5 = Utils.findRequiredViewAsType(source, R.id.bubble_layout_5, "field 'mBubbleLayout5'", FrameLayout.class);
    // Day rows one to six come from ids get_day_1_layout to get_day_6_layout.
    target.mDayLayout1 = Utils.findRequiredViewAsType(source, R.id.get_day_1_layout, "field 'mDayLayout1'", RelativeLayout.class);
    target.mDayLayout2 = Utils.findRequiredViewAsType(source, R.id.get_day_2_layout, "field 'mDayLayout2'", RelativeLayout.class);
    target.mDayLayout3 = Utils.findRequiredViewAsType(source, R.id.get_day_3_layout, "field 'mDayLayout3'", RelativeLayout.class);
    target.mDayLayout4 = Utils.findRequiredViewAsType(source, R.id.get_day_4_layout, "field 'mDayLayout4'", RelativeLayout.class);
    target.mDayLayout5 = Utils.findRequiredViewAsType(source, R.id.get_day_5_layout, "field 'mDayLayout5'", RelativeLayout.class);
    target.mDayLayout6 = Utils.findRequiredViewAsType(source, R.id.get_day_6_layout, "field 'mDayLayout6'", RelativeLayout.class);
    // The seventh day row goes to mDayLayout, the only day field without a number suffix, even
    // though its id carries 7.
    target.mDayLayout = Utils.findRequiredViewAsType(source, R.id.get_day_7_layout, "field 'mDayLayout'", RelativeLayout.class);
    target.mStepProgressTip = Utils.findRequiredViewAsType(source, R.id.step_progress_tip, "field 'mStepProgressTip'", TextView.class);
    // The seven reward numbers and the seven day_get images match the seven day rows by number.
    target.mRewardNum1 = Utils.findRequiredViewAsType(source, R.id.reward_num1, "field 'mRewardNum1'", TextView.class);
    target.mRewardNum2 = Utils.findRequiredViewAsType(source, R.id.reward_num2, "field 'mRewardNum2'", TextView.class);
    target.mRewardNum3 = Utils.findRequiredViewAsType(source, R.id.reward_num3, "field 'mRewardNum3'", TextView.class);
    target.mRewardNum4 = Utils.findRequiredViewAsType(source, R.id.reward_num4, "field 'mRewardNum4'", TextView.class);
    target.mRewardNum5 = Utils.findRequiredViewAsType(source, R.id.reward_num5, "field 'mRewardNum5'", TextView.class);
    target.mRewardNum6 = Utils.findRequiredViewAsType(source, R.id.reward_num6, "field 'mRewardNum6'", TextView.class);
    target.mRewardNum7 = Utils.findRequiredViewAsType(source, R.id.reward_num7, "field 'mRewardNum7'", TextView.class);
    target.mDayGet1 = Utils.findRequiredViewAsType(source, R.id.day_get_1, "field 'mDayGet1'", ImageView.class);
    target.mDayGet2 = Utils.findRequiredViewAsType(source, R.id.day_get_2, "field 'mDayGet2'", ImageView.class);
    target.mDayGet3 = Utils.findRequiredViewAsType(source, R.id.day_get_3, "field 'mDayGet3'", ImageView.class);
    target.mDayGet4 = Utils.findRequiredViewAsType(source, R.id.day_get_4, "field 'mDayGet4'", ImageView.class);
    target.mDayGet5 = Utils.findRequiredViewAsType(source, R.id.day_get_5, "field 'mDayGet5'", ImageView.class);
    target.mDayGet6 = Utils.findRequiredViewAsType(source, R.id.day_get_6, "field 'mDayGet6'", ImageView.class);
    target.mDayGet7 = Utils.findRequiredViewAsType(source, R.id.day_get_7, "field 'mDayGet7'", ImageView.class);
    // The claim button, its shader text and the layout that holds them are bound as separate
    // fields. No listener is attached to any of them in this binding.
    target.mClaimBtn = Utils.findRequiredViewAsType(source, R.id.claim_btn, "field 'mClaimBtn'", TextView.class);
    target.mClaimBtnShader = Utils.findRequiredViewAsType(source, R.id.claim_btn_shader, "field 'mClaimBtnShader'", TextView.class);
    target.mClaimBtnLayout = Utils.findRequiredViewAsType(source, R.id.claim_btn_layout, "field 'mClaimBtnLayout'", RelativeLayout.class);
    target.mNoticeTip = Utils.findRequiredViewAsType(source, R.id.notice_tip, "field 'mNoticeTip'", TextView.class);
    // day7ClaimIcon is bound to day_7_claim_icon as a TextView.
    target.day7ClaimIcon = Utils.findRequiredViewAsType(source, R.id.day_7_claim_icon, "field 'day7ClaimIcon'", TextView.class);
    // Bound to R.id.step_buubles as a LinearLayout.
    target.mStepBubbles = Utils.findRequiredViewAsType(source, R.id.step_buubles, "field 'mStepBubbles'", LinearLayout.class);
    // The description string appears only in the exception message if ic_back is missing. This
    // view is not stored on the fragment, only in viewIcBack.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    viewIcBack = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable is posted back to
    // the main thread, so a fast double tap on back calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This calls the constructor's final parameter, not the field, so it would still reach the
        // fragment after unbind nulls this.target.
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be nulled after this.target is cleared.
    WelfareWalkTaskFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the guard above.
    this.target = null;

    // Every field set in the constructor is nulled here, in the same order, which drops the
    // fragment's references to the views of its old layout.
    target.mHeaderBg = null;
    target.mBubbleImg1 = null;
    target.mBubbleImg2 = null;
    target.mBubbleImg3 = null;
    target.mBubbleImg4 = null;
    target.mBubbleImg5 = null;
    target.mBubbleText1 = null;
    target.mBubbleText2 = null;
    target.mBubbleText3 = null;
    target.mBubbleText4 = null;
    target.mBubbleText5 = null;
    target.mStepText1 = null;
    target.mStepText2 = null;
    target.mStepText3 = null;
    target.mStepText4 = null;
    target.mStepText5 = null;
    target.mWalkStep = null;
    target.mStepCurrentProgress = null;
    target.mBubbleLayout1 = null;
    target.mBubbleLayout2 = null;
    target.mBubbleLayout3 = null;
    target.mBubbleLayout4 = null;
    target.mBubbleLayout5 = null;
    target.mDayLayout1 = null;
    target.mDayLayout2 = null;
    target.mDayLayout3 = null;
    target.mDayLayout4 = null;
    target.mDayLayout5 = null;
    target.mDayLayout6 = null;
    target.mDayLayout = null;
    target.mStepProgressTip = null;
    target.mRewardNum1 = null;
    target.mRewardNum2 = null;
    target.mRewardNum3 = null;
    target.mRewardNum4 = null;
    target.mRewardNum5 = null;
    target.mRewardNum6 = null;
    target.mRewardNum7 = null;
    target.mDayGet1 = null;
    target.mDayGet2 = null;
    target.mDayGet3 = null;
    target.mDayGet4 = null;
    target.mDayGet5 = null;
    target.mDayGet6 = null;
    target.mDayGet7 = null;
    target.mClaimBtn = null;
    target.mClaimBtnShader = null;
    target.mClaimBtnLayout = null;
    target.mNoticeTip = null;
    target.day7ClaimIcon = null;
    target.mStepBubbles = null;

    // Without this, a tap on the back view would still call click on a fragment whose view fields
    // are now null.
    viewIcBack.setOnClickListener(null);
    // Dropped last, since this is the binding's only remaining view reference.
    viewIcBack = null;
  }
}
