/*
 * Connects a WelfareLotteryTaskFragment to its inflated layout. The constructor looks up each
 * required view by id, casts it to the field's type, stores it on the fragment, and hooks the back
 * icon to the fragment's click method. unbind reverses this by nulling every view field and
 * detaching the back listener, so the fragment keeps no views once its layout is gone. The
 * constructor needs an already-inflated source view, and unbind may be called only once.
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
import com.netease.avg.a13.fragment.lottery.LuckyMonkeyPanelView;
import com.netease.avg.a13.fragment.textbanner.TextBannerView;

/**
 * Wires WelfareLotteryTaskFragment's reward rows, day layouts, lottery panel and banner, and its back click.
 */
public class WelfareLotteryTaskFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state is what marks the binding as already
   * cleared.
   */
  private WelfareLotteryTaskFragment target;

  /**
   * Kept only so unbind can remove the listener that the constructor installed.
   */
  private View viewIcBack;

  public WelfareLotteryTaskFragment_ViewBinding(final WelfareLotteryTaskFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another class, and the
    // quoted field name appears in the message. A layout edit that drops or retypes a view
    // therefore fails at bind time, not later as a null field.
    target.mHeaderBg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'mHeaderBg'", ImageView.class);
    target.mLotteryDayTitle = Utils.findRequiredViewAsType(source, R.id.lottery_day_title, "field 'mLotteryDayTitle'", TextView.class);
    target.mRewardNum1 = Utils.findRequiredViewAsType(source, R.id.reward_num1, "field 'mRewardNum1'", TextView.class);
    target.mRewardText1 = Utils.findRequiredViewAsType(source, R.id.reward_text1, "field 'mRewardText1'", TextView.class);
    target.mRewardNum2 = Utils.findRequiredViewAsType(source, R.id.reward_num2, "field 'mRewardNum2'", TextView.class);
    target.mRewardText2 = Utils.findRequiredViewAsType(source, R.id.reward_text2, "field 'mRewardText2'", TextView.class);
    target.mRewardNum3 = Utils.findRequiredViewAsType(source, R.id.reward_num3, "field 'mRewardNum3'", TextView.class);
    target.mRewardText3 = Utils.findRequiredViewAsType(source, R.id.reward_text3, "field 'mRewardText3'", TextView.class);
    target.mRewardNum4 = Utils.findRequiredViewAsType(source, R.id.reward_num4, "field 'mRewardNum4'", TextView.class);
    target.mRewardText4 = Utils.findRequiredViewAsType(source, R.id.reward_text4, "field 'mRewardText4'", TextView.class);
    target.mRewardNum5 = Utils.findRequiredViewAsType(source, R.id.reward_num5, "field 'mRewardNum5'", TextView.class);
    target.mRewardText5 = Utils.findRequiredViewAsType(source, R.id.reward_text5, "field 'mRewardText5'", TextView.class);
    // The start-lottery view is bound only as a field and no listener is attached here, so any
    // click handling for it must be set up by the fragment.
    target.mStartLottery = Utils.findRequiredViewAsType(source, R.id.start_lottery, "field 'mStartLottery'", RelativeLayout.class);
    target.mFinishText = Utils.findRequiredViewAsType(source, R.id.finish_text, "field 'mFinishText'", TextView.class);
    // The five day layouts map in order to get_day_1_layout through get_day_5_layout, next to the
    // five reward number/text pairs above.
    target.mDayLayout1 = Utils.findRequiredViewAsType(source, R.id.get_day_1_layout, "field 'mDayLayout1'", RelativeLayout.class);
    target.mDayLayout2 = Utils.findRequiredViewAsType(source, R.id.get_day_2_layout, "field 'mDayLayout2'", RelativeLayout.class);
    target.mDayLayout3 = Utils.findRequiredViewAsType(source, R.id.get_day_3_layout, "field 'mDayLayout3'", RelativeLayout.class);
    target.mDayLayout4 = Utils.findRequiredViewAsType(source, R.id.get_day_4_layout, "field 'mDayLayout4'", RelativeLayout.class);
    target.mDayLayout5 = Utils.findRequiredViewAsType(source, R.id.get_day_5_layout, "field 'mDayLayout5'", RelativeLayout.class);
    target.mLotteryText = Utils.findRequiredViewAsType(source, R.id.lottery_text, "field 'mLotteryText'", TextView.class);
    target.mLotteryTip = Utils.findRequiredViewAsType(source, R.id.lottery_tip, "field 'mLotteryTip'", TextView.class);
    target.mLotteryPointTip = Utils.findRequiredViewAsType(source, R.id.lottery_point_tip, "field 'mLotteryPointTip'", TextView.class);
    // mTopText is bound as an ImageView even though its name reads like text, so the
    // lottery_top_text view in the layout must be an ImageView.
    target.mTopText = Utils.findRequiredViewAsType(source, R.id.lottery_top_text, "field 'mTopText'", ImageView.class);
    // The custom panel and banner are cast to their own classes, so the layout must declare these
    // exact types or subclasses of them.
    target.mLotteryPanel = Utils.findRequiredViewAsType(source, R.id.lottery_panel, "field 'mLotteryPanel'", LuckyMonkeyPanelView.class);
    target.mTextBanner = Utils.findRequiredViewAsType(source, R.id.tv_banner, "field 'mTextBanner'", TextBannerView.class);
    // The message names the method rather than a field, so a missing ic_back reports which click
    // handler lost its view.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'click'");
    viewIcBack = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // back reaches target.click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local first, because this.target is cleared before the view fields
    // are.
    WelfareLotteryTaskFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected with the layout. Any later use of them by the
    // fragment fails with a NullPointerException instead of touching stale views.
    target.mHeaderBg = null;
    target.mLotteryDayTitle = null;
    target.mRewardNum1 = null;
    target.mRewardText1 = null;
    target.mRewardNum2 = null;
    target.mRewardText2 = null;
    target.mRewardNum3 = null;
    target.mRewardText3 = null;
    target.mRewardNum4 = null;
    target.mRewardText4 = null;
    target.mRewardNum5 = null;
    target.mRewardText5 = null;
    target.mStartLottery = null;
    target.mFinishText = null;
    target.mDayLayout1 = null;
    target.mDayLayout2 = null;
    target.mDayLayout3 = null;
    target.mDayLayout4 = null;
    target.mDayLayout5 = null;
    target.mLotteryText = null;
    target.mLotteryTip = null;
    target.mLotteryPointTip = null;
    target.mTopText = null;
    target.mLotteryPanel = null;
    target.mTextBanner = null;

    // The anonymous listener captures target, so removing it cuts the path from the back view back
    // to the fragment.
    viewIcBack.setOnClickListener(null);
    viewIcBack = null;
  }
}
