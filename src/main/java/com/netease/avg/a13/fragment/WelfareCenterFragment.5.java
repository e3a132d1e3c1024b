package com.netease.avg.a13.fragment;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.WelfareListBean;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;

public class WelfareCenterFragment extends BasePageRecyclerViewFragment<WelfareListBean.DataBean> implements SwipeRefreshLayout.OnRefreshListener {

    private final String TYPEFACE_PATH = "YouSheBiaoTiHei.ttf";

    private LayoutInflater mInflater;

    private View mRewardVideoItemGlobal;
    private WelfareLuckybagRewardDialog mWelfareLuckybagRewardDialog;
    private long mTomorrowZero = 0;
    private long lastClickItemGlobgal = 0;

    private WelfareListBean.DataBean mLuckyBagWelfare;


    class LuckybagViewHolder extends BaseRecyclerViewHolder {
        View mItemView;
        LinearLayout mRewardsLayout;
        TextView mRewardBtn;
        TextView mTitle;

        public LuckybagViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mRewardsLayout = itemView.findViewById(R.id.rewards_layout);
            mRewardBtn = itemView.findViewById(R.id.lucky_bag_reward_btn);
            mTitle = itemView.findViewById(R.id.lucky_bag_title);
        }

        public void bindView(final WelfareListBean.DataBean dataBean, final int position) {
            if (dataBean == null || mRewardsLayout == null) {
                return;
            }
            if (getActivity() == null || !isAdded()) {
                return;
            }

            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), TYPEFACE_PATH);
            mTitle.setTypeface(typeface);

            // Clears stage views left from an earlier bind, since a recycled holder would
            // otherwise append a second set. The early returns above skip this, so old children
            // stay on screen.
            while (mRewardsLayout.getChildCount() > 0) {
                mRewardsLayout.removeViewAt(mRewardsLayout.getChildCount() - 1);
            }

            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A user who is not logged in is sent to login and nothing is claimed.
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                    // Once the clock passes mTomorrowZero, no claim is attempted until the page is
                    // re-entered. While the field keeps its initial 0, every click takes this
                    // branch.
                    if (System.currentTimeMillis() >= mTomorrowZero) {
                        ToastUtil.getInstance().toast("今日任务已刷新，请退出后重新进入");
                        return;
                    }
                    WelfareListBean.Bar canClaimBar = null;
                    // Uses mLuckyBagWelfare rather than the bound dataBean, and takes the first
                    // stage with status 1. If no stage has status 1, the click does nothing.
                    for (WelfareListBean.Bar bar : mLuckyBagWelfare.getBar()) {
                        if (bar != null && bar.getStatus() == 1) {
                            canClaimBar = bar;
                            break;
                        }
                    }

                    if (canClaimBar != null) {
                        // Each qualifying click builds a new dialog and replaces the stored one.
                        // Opening the ad from the dialog goes through loadVideoAd.
                        mWelfareLuckybagRewardDialog = new WelfareLuckybagRewardDialog(getActivity(), canClaimBar, new WelfareLuckybagRewardDialog.Callback() {
                            @Override
                            public void onOpenAd() {
                                loadVideoAd(104, false);
                            }
                        });
                        if (!mWelfareLuckybagRewardDialog.isShowing()) {
                            mWelfareLuckybagRewardDialog.show();
                        }
                    }
                }
            };

            mRewardBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    long curMillis = System.currentTimeMillis();
                    // Two minutes (2 * 60 * 1000 = 120000 ms). Clicks inside this window are
                    // dropped, and the timestamp is only updated by a click that gets through.
                    if (curMillis - lastClickItemGlobgal < 2 * 60 * 1000) {
                        return;
                    }
                    int[] locations = new int[2];
                    mRewardBtn.getLocationOnScreen(locations);
                    // Scrolls the list by the button's vertical screen position. A button at y =
                    // 800 px scrolls the content up by 800 px.
                    mRecyclerView.smoothScrollBy(0, locations[1]);
                    final View itemView = mRewardVideoItemGlobal;
                    // Clears the pressed state of mRewardVideoItemGlobal 10 ms later. It is
                    // null-checked because it may never have been assigned.
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mRewardVideoItemGlobal != null) {
                                mRewardVideoItemGlobal.setPressed(false);
                            }
                        }
                    }, 10);
                    lastClickItemGlobgal = curMillis;
                }
            });

            // Each flag lets only the first matching stage take the effect. The click goes to the
            // first status-1 stage, the open tip to the first status-1 stage with a non-empty tip,
            // and the more-points tip to the first status-0 stage with a non-empty tip.
            boolean hasSetMinOnClick = false;
            boolean hasSetMinTip = false;
            boolean hasSetNextTip = false;
            for (int i = 0; dataBean.getBar() != null && i < dataBean.getBar().size(); i++) {
                WelfareListBean.Bar bar = dataBean.getBar().get(i);
                if (bar == null) {
                    continue;
                }
                final View itemView = mInflater.inflate(R.layout.welfare_luckybag_sub_item, mRewardsLayout, false);

                int dp65 = CommonUtil.sp2px(getContext(), 65);

                RelativeLayout.LayoutParams params;
                params = new RelativeLayout.LayoutParams(dp65, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.width = dp65;
                itemView.setLayoutParams(params);

                RelativeLayout background = itemView.findViewById(R.id.reward_point_bg);
                TextView rewardTip = itemView.findViewById(R.id.reward_tip);
                View progressbar = itemView.findViewById(R.id.progress_line_left);
                View pointView = itemView.findViewById(R.id.progress_point);
                View progressbarBack = itemView.findViewById(R.id.progress_line_back);
                TextView openBagText = itemView.findViewById(R.id.open_bag_text);
                TextView morePointText = itemView.findViewById(R.id.more_point_text);
                ImageView luckBagIcon = itemView.findViewById(R.id.lucky_bag_icon);

                rewardTip.setText(String.valueOf(bar.getStage()));

                // Status 0 is not reached, 1 is claimable, and any other value counts as opened.
                // An opened stage shows "已开" in place of its stage number.
                if (bar.getStatus() == 0) {
                    itemView.setOnClickListener(null);
                    luckBagIcon.setImageResource(R.drawable.welfare_luckybag_icon_unclaim);
                } else if (bar.getStatus() == 1) {
                    // only the first claimable stage opens the reward dialog
                    if (!hasSetMinOnClick) {
                        itemView.setOnClickListener(onClickListener);
                        hasSetMinOnClick = true;
                    } else {
                        itemView.setOnClickListener(null);
                    }
                    luckBagIcon.setImageResource(R.drawable.welfare_luckybag_icon_claiming);
                } else {
                    rewardTip.setText("已开");
                    itemView.setOnClickListener(null);
                    luckBagIcon.setImageResource(R.drawable.welfare_luckybag_icon_claimed);
                }

                WelfareListBean.Bar nextBar = null;
                // The next stage decides whether the filled progress segment ends here with a
                // rounded edge or runs on.
                if (i + 1 < dataBean.getBar().size()) {
                    nextBar = dataBean.getBar().get(i + 1);
                }
                if (bar.getStatus() == 1) {
                    if (!hasSetMinTip) {
                        if (!TextUtils.isEmpty(bar.getTip())) {
                            openBagText.setVisibility(View.VISIBLE);
                            openBagText.setText(bar.getTip());
                            hasSetMinTip = true;
                        }
                    }
                }
                if (bar.getStatus() == 0) {
                    if (!hasSetNextTip) {
                        if (!TextUtils.isEmpty(bar.getTip())) {
                            morePointText.setVisibility(View.VISIBLE);
                            morePointText.setText(bar.getTip());
                            hasSetNextTip = true;
                        }
                    }
                }

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) progressbar.getLayoutParams();
                // A list with one stage takes only this branch, so the tail layout is never used
                // for it.
                if (i == 0) {
                    RelativeLayout.LayoutParams bar_lp = (RelativeLayout.LayoutParams) progressbarBack.getLayoutParams();
                    // Insets the first item's track by 15dp and rounds its left end so the bar
                    // starts inside the first point.
                    bar_lp.leftMargin = UIUtils.dp2Px(15);
                    progressbarBack.setLayoutParams(bar_lp);
                    progressbarBack.setBackgroundResource(R.drawable.bg_color_ffe2e9_radius_30_left);
                    if (bar.getStatus() == 0) {
                        lp.leftMargin = UIUtils.dp2Px(15);
                        progressbar.setLayoutParams(lp);
                        progressbar.setBackgroundResource(R.drawable.bg_color_ffe2e9_radius_30_left);
                    } else {
                        // Reached here but the next stage is not, so the filled part starts and
                        // ends in this item and is rounded on both sides.
                        if (nextBar != null && nextBar.getStatus() == 0) {
                            lp.leftMargin = UIUtils.dp2Px(15);
                            lp.rightMargin = UIUtils.dp2Px(15);
                            progressbar.setLayoutParams(lp);
                            progressbar.setBackgroundResource(R.drawable.bg_color_ff98a7_radius_30);
                        } else {
                            lp.leftMargin = UIUtils.dp2Px(15);
                            progressbar.setLayoutParams(lp);
                            progressbar.setBackgroundResource(R.drawable.bg_color_ff98a7_radius_30_left);
                        }
                    }

                } else {
                    // the last stage is shown with the tail layout instead of the regular item
                    if (i == dataBean.getBar().size() - 1) {
                        // The regular itemView inflated above is dropped for the last stage. The
                        // continue below skips adding it.
                        final View itemViewTail = mInflater.inflate(R.layout.welfare_luckybag_tail_item, mRewardsLayout, false);

                        int dp70 = CommonUtil.sp2px(getContext(), 70);

                        RelativeLayout.LayoutParams paramsTail = new RelativeLayout.LayoutParams(dp65, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // -20 is raw pixels, not dp, and pulls the tail left to overlap the
                        // previous item. The width is then raised from dp65 to dp70.
                        paramsTail.leftMargin = -20;
                        paramsTail.width = dp70;
                        itemViewTail.setLayoutParams(paramsTail);

                        ImageView tailBar = itemViewTail.findViewById(R.id.tail_lucky_bag_icon);
                        TextView pointStage = itemViewTail.findViewById(R.id.reward_tip);
                        TextView bagTailText = itemViewTail.findViewById(R.id.tail_text);
                        pointStage.setText(String.valueOf(bar.getStage()));
                        if (bar.getStatus() == 0) {
                            itemViewTail.setOnClickListener(null);
                            tailBar.setImageResource(R.drawable.welfare_luckybag_tail_unclaim);
                        } else if (bar.getStatus() == 1) {
                            if (!hasSetMinOnClick) {
                                itemViewTail.setOnClickListener(onClickListener);
                                hasSetMinOnClick = true;
                            } else {
                                itemViewTail.setOnClickListener(null);
                            }
                            tailBar.setImageResource(R.drawable.welfare_luckybag_tail_claiming);
                        } else {
                            itemViewTail.setOnClickListener(null);
                            tailBar.setImageResource(R.drawable.welfare_luckybag_tail_claimed);
                            pointStage.setText("已开");
                        }
                        // The coin range is shown only when both bounds are non-negative. Min 10
                        // and max 50 gives "可得10-50".
                        if (bar.getMinAdCoins() >= 0 && bar.getMaxAdCoins() >= 0) {
                            bagTailText.setText("可得" + bar.getMinAdCoins() + "-" + bar.getMaxAdCoins());
                        }
                        mRewardsLayout.addView(itemViewTail);
                        continue;
                    }
                    // 非首为节点
                    if (bar.getStatus() == 0) {
                        progressbar.setBackgroundColor(Color.parseColor("#FFE2e9"));
                    } else {
                        // Reached, with the next stage also reached, so the segment is a plain
                        // fill. Otherwise progress stops here, and the fill gets a 15dp right
                        // inset and a rounded right end.
                        if (nextBar != null && nextBar.getStatus() != 0) {
                            // 粉色
                            progressbar.setBackgroundColor(Color.parseColor("#FF98a7"));
                        } else {
                            lp.rightMargin = UIUtils.dp2Px(15);
                            progressbar.setLayoutParams(lp);
                            progressbar.setBackgroundResource(R.drawable.bg_color_ff98a7_radius_30_right);
                        }
                    }
                }
                mRewardsLayout.addView(itemView);
            }
        }
    }

}
