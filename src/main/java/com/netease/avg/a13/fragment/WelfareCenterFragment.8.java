package com.netease.avg.a13.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.GetWelfareMissionBean;
import com.netease.avg.a13.bean.OpenScreenSwitchBean;
import com.netease.avg.a13.bean.WelfareListBean;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

/**
 * Welfare center list with pull-to-refresh. Each holder below binds one task row and checks login
 * and the day boundary before acting on a tap.
 */
public class WelfareCenterFragment extends BasePageRecyclerViewFragment<WelfareListBean.DataBean> implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Its presence shifts the first task row down by one position, which changes which row gets
     * the rounded background.
     */
    private WelfareListBean.DataBean mLuckyBagWelfare;
    private WelfareListBean.DataBean mSignInWelfare;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Time at which today's task data stops being valid; taps at or after it are refused.
     */
    private long mTomorrowZero = 0;

    /**
     * Row for the open-screen ad task. Its button steps through switch off (-1), not done (0),
     * reward ready (1) and claimed (2).
     */
    class OpenScreenItemViewHolder extends BaseRecyclerViewHolder {

        View mItemView;
        View mBgView;
        TextView mAcName;
        TextView mGet;
        TextView mWelfareTip;
        TextView mLastChance;
        View mLine;
        View mAcLayout;
        TextView mCoinTip;
        /**
         * Kept so the dialog opened on a tap gets the bean bound to this holder.
         */
        WelfareListBean.DataBean mOpenScreenData;

        public OpenScreenItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mAcName = (TextView) itemView.findViewById(R.id.ac_name);
            mGet = (TextView) itemView.findViewById(R.id.get_key);
            mBgView = itemView.findViewById(R.id.item_view);
            mLine = itemView.findViewById(com.solraren.sdk.R.id.line);
            mWelfareTip = (TextView) itemView.findViewById(R.id.welfare_tip);
            mLastChance = (TextView) itemView.findViewById(R.id.last_chance);
            mAcLayout = itemView.findViewById(R.id.ac_layout);
            mCoinTip = (TextView) itemView.findViewById(R.id.coin_tip);
        }

        private void claimOpenScreen() {
            Gson gson = new Gson();
            GetWelfareMissionBean requestBean = new GetWelfareMissionBean();
            requestBean.setMissionType(2);
            String json = gson.toJson(requestBean);
            OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/welfare/mission/receive", json, new ResultCallback<BaseBean>() {
                @Override
                public void onResponse(final BaseBean response) {
                    // Only code 200000 counts as success. The list is then reloaded so the row
                    // moves to its claimed state.
                    if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                        ToastUtil.getInstance().toast("领取成功");
                        loadWelfareMission();
                    } else if (response != null && response.getState() != null && !TextUtils.isEmpty(response.getState().getMessage())) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }

                @Override
                public void onFailure(String message) {
                }
            });
        }

        private void openScreenSwitch() {
            Gson gson = new Gson();
            OpenScreenSwitchBean openScreenSwitchBean = new OpenScreenSwitchBean();
            openScreenSwitchBean.setWelcomeAdOpen(1);
            String json = gson.toJson(openScreenSwitchBean);
            OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/user/welcome-ad/open", json, new ResultCallback<BaseBean>() {
                @Override
                public void onResponse(final BaseBean response) {
                    // After the switch is turned on, the list is reloaded so the row leaves status
                    // -1.
                    if (response != null && response.getState() != null && response.getState().getCode() == 200000) {
                        loadWelfareMission();
                    } else if (response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }

                @Override
                public void onFailure(String message) {
                }
            });
        }

        public void bindView(final WelfareListBean.DataBean dataBean, final int position) {
            if (dataBean == null || !isAdded() || mAcName == null) {
                return;
            }
            // && binds tighter than ||. The first task row gets the rounded-top background:
            // position 1 normally, or position 2 when mLuckyBagWelfare is present.
            if (position == 1 && mLuckyBagWelfare == null || position == 2 && mLuckyBagWelfare != null) {
                mItemView.setBackgroundResource(R.drawable.bg_color_white_top_radius_11);
            } else {
                mItemView.setBackgroundResource(R.color.color_white_ffffff);
            }
            mOpenScreenData = dataBean;
            // Binding any row ends a pull-to-refresh and makes the list visible, so data arriving
            // through the adapter also clears the spinner.
            SwipeRefreshLayout swipeRefreshLayout = mSwipeRefreshLayout;
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            }
            mAcName.setText(dataBean.getName());
            CommonUtil.boldText(mAcName);
            mAcLayout.setVisibility(View.VISIBLE);
            mLastChance.setVisibility(View.GONE);
            mWelfareTip.setText(dataBean.getTip());
            mCoinTip.setText(dataBean.getYqCoinTip());
            // Only statuses -1 to 2 update the button. Any other value leaves the text and style
            // from an earlier bind of this recycled holder.
            if (dataBean.getStatus() == -1) {
                mGet.setText("打开开关");
                mGet.setTextColor(Color.parseColor("#FF4869"));
                mGet.setBackgroundResource(R.drawable.welfare_task_other_btn_bg);
            } else if (dataBean.getStatus() == 0) {
                mGet.setText("去完成");
                mGet.setTextColor(Color.parseColor("#FF4869"));
                mGet.setBackgroundResource(R.drawable.welfare_task_other_btn_bg);
            } else if (dataBean.getStatus() == 1) {
                mGet.setText("领取奖励");
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_unclaim_btn_bg);
            } else if (dataBean.getStatus() == 2) {
                mGet.setText("已领取");
                mGet.setTextColor(Color.parseColor("#FF4869"));
                mGet.setBackgroundResource(R.drawable.welfare_task_other_btn_bg);
            }
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tasks need a login. An unlogged tap only opens login, and the action is not
                    // replayed afterwards.
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                    // Taps at or past mTomorrowZero are refused because the list reflects the
                    // previous day's tasks. While it still holds its initial 0, every tap is
                    // refused.
                    if (System.currentTimeMillis() >= mTomorrowZero) {
                        ToastUtil.getInstance().toast("今日任务已刷新，请退出后重新进入");
                        return;
                    }
                    // openScreenSwitch() only queues the request, so this toast appears before the
                    // server answers.
                    if (dataBean.getStatus() == -1) {//打开开关
                        openScreenSwitch();
                        ToastUtil.getInstance().toast("可在个人中心-设置中进行关闭");
                    } else if (dataBean.getStatus() == 0) {//观看开屏广告
                        ToastUtil.getInstance().toast("重新启动APP观看一个开屏广告即可领取哦");
                    } else if (dataBean.getStatus() == 1) {//领取奖励
                        claimOpenScreen();
                    } else if (dataBean.getStatus() == 2) {//已领取，可看视频广告
                        if (dataBean.getAdBonus() != -1) {
                            new WelfareOpenScreenDialog(getActivity(), mOpenScreenData, new WelfareOpenScreenDialog.Callback() {
                                @Override
                                public void reward() {
                                    loadVideoAd(dataBean.getType(), false);
                                }
                            }).show();
                        } else {
                            new WelfareOpenScreenDialog(getActivity(), mOpenScreenData, new WelfareOpenScreenDialog.Callback() {
                                @Override
                                public void reward() {
                                    loadVideoAd(dataBean.getType(), false);
                                }
                            }).show();
                        }
                    }
                }
            };
            // The name, coin tip and welfare tip share the button's listener, so tapping anywhere
            // on the row behaves like the button.
            mGet.setOnClickListener(clickListener);
            mAcName.setOnClickListener(clickListener);
            mCoinTip.setOnClickListener(clickListener);
            mWelfareTip.setOnClickListener(clickListener);
            mLine.setVisibility(View.VISIBLE);
            // The margin is 0 sp, so this resets any top margin a recycled item view may carry.
            RecyclerView.LayoutParams buttonLayoutParams = (RecyclerView.LayoutParams) mItemView.getLayoutParams();
            buttonLayoutParams.topMargin = -CommonUtil.sp2px(getContext(), 0.0F);
            mItemView.setLayoutParams(buttonLayoutParams);
        }


    }

    /**
     * Row for the daily sign-in task. Every tap opens the sign-in dialog built from
     * mSignInWelfare.
     */
    class DayActiveItemViewHolder extends BaseRecyclerViewHolder {


        View mItemView;
        View mBgView;
        TextView mAcName;
        TextView mGet;
        TextView mWelfareTip;
        TextView mLastChance;
        View mLine;
        View mAcLayout;
        TextView mCoinTip;

        public DayActiveItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mAcName = (TextView) itemView.findViewById(R.id.ac_name);
            mGet = (TextView) itemView.findViewById(R.id.get_key);
            mBgView = itemView.findViewById(R.id.item_view);
            mLine = itemView.findViewById(com.solraren.sdk.R.id.line);
            mWelfareTip = (TextView) itemView.findViewById(R.id.welfare_tip);
            mLastChance = (TextView) itemView.findViewById(R.id.last_chance);
            mAcLayout = itemView.findViewById(R.id.ac_layout);
            mCoinTip = (TextView) itemView.findViewById(R.id.coin_tip);
        }

        public void bindView(final WelfareListBean.DataBean dataBean, final int position) {
            if (dataBean != null &&isAdded() && mAcName != null) {
                if (position == 1 && mLuckyBagWelfare == null || position == 2 && mLuckyBagWelfare != null) {
                    mItemView.setBackgroundResource(R.drawable.bg_color_white_top_radius_11);
                } else {
                    mItemView.setBackgroundResource(R.color.color_white_ffffff);
                }
                SwipeRefreshLayout swipeRefreshLayout = mSwipeRefreshLayout;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                }
                mAcName.setText(dataBean.getName());
                mCoinTip.setText(dataBean.getYqCoinTip());
                CommonUtil.boldText(mAcName);
                mAcLayout.setVisibility(View.VISIBLE);
                mLastChance.setVisibility(View.GONE);
                mWelfareTip.setText(dataBean.getTip());
                // Status 0 means not yet signed in today. Any other status is treated as signed
                // in, and adBonus only picks which finished label is shown.
                if (dataBean.getStatus() == 0) {
                    mGet.setText("立即签到");
                    mGet.setTextColor(Color.parseColor("#FFFFFF"));
                    mGet.setBackgroundResource(R.drawable.welfare_task_unclaim_btn_bg);
                } else {
                    if (dataBean.getAdBonus() != -1) {
                        mGet.setText("明日签到");
                        mGet.setTextColor(Color.parseColor("#FF4869"));
                        mGet.setBackgroundResource(R.drawable.welfare_task_other_btn_bg);
                    } else {
                        mGet.setText("明日再来");
                        mGet.setTextColor(Color.parseColor("#FFFFFF"));
                        mGet.setBackgroundResource(R.drawable.welfare_task_claimed_btn_bg);
                    }
                }

                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!AppTokenUtil.hasLogin()) {
                            LoginManager.getInstance().loginIn(getActivity(), null);
                            return;
                        }
                        if (System.currentTimeMillis() >= mTomorrowZero) {
                            ToastUtil.getInstance().toast("今日任务已刷新，请退出后重新进入");
                            return;
                        }
                        // The dialog uses the fragment's mSignInWelfare, not this row's bean; with
                        // it null, a tap does nothing.
                        if (mSignInWelfare != null) {
                            new WelfareCenterDayActiveDialog(getActivity(), mSignInWelfare, new WelfareCenterDayActiveDialog.Callback() {
                                @Override
                                public void reward() {
                                    // The ad load and the list reload start together; the reload
                                    // does not wait for the ad.
                                    loadVideoAd(mSignInWelfare.getType(), false);
                                    loadWelfareMission();
                                }

                                @Override
                                public void sigin() {
                                    if (mHandler != null) {
                                        // The reload after sign-in is deferred by 200 ms, and it
                                        // is skipped entirely when mHandler is null.
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                loadWelfareMission();
                                            }
                                        }, 200);
                                    }
                                }

                                @Override
                                public void rewardSigin() {
                                    // Same ad type as reward(), but with the flag set to true and
                                    // no list reload here.
                                    loadVideoAd(mSignInWelfare.getType(), true);
                                }

                            }).show();
                        }
                    }
                };
                mGet.setOnClickListener(clickListener);
                mAcName.setOnClickListener(clickListener);
                mCoinTip.setOnClickListener(clickListener);
                mWelfareTip.setOnClickListener(clickListener);
                mLine.setVisibility(View.VISIBLE);
                RecyclerView.LayoutParams buttonLayoutParams = (RecyclerView.LayoutParams) mItemView.getLayoutParams();
                buttonLayoutParams.topMargin = -CommonUtil.sp2px(getContext(), 0.0F);
                mItemView.setLayoutParams(buttonLayoutParams);
            }
        }
    }

    /**
     * Row for the red packet rain. While leftTime is positive it shows a countdown that ticks
     * through mHandler.
     */
    class RedPacketItemViewHolder extends BaseRecyclerViewHolder {


        View mItemView;
        View mBgView;
        TextView mAcName;
        TextView mGet;
        TextView mWelfareTip;
        TextView mLastChance;
        View mLine;
        View mAcLayout;
        TextView mCoinTip;
        /**
         * Same object as the bound bean, shared with the countdown runnable.
         */
        WelfareListBean.DataBean mData;

        public RedPacketItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mAcName = (TextView) itemView.findViewById(R.id.ac_name);
            mGet = (TextView) itemView.findViewById(R.id.get_key);
            mBgView = itemView.findViewById(R.id.item_view);
            mLine = itemView.findViewById(com.solraren.sdk.R.id.line);
            mWelfareTip = (TextView) itemView.findViewById(R.id.welfare_tip);
            mLastChance = (TextView) itemView.findViewById(R.id.last_chance);
            mAcLayout = itemView.findViewById(R.id.ac_layout);
            mCoinTip = (TextView) itemView.findViewById(R.id.coin_tip);
        }

        // Counts the remaining time down once a second until the next red packet rain
        private Runnable mRedPacketTiktok = new Runnable() {

            @Override
            public void run() {
                // With no bean bound yet, the tick does nothing and does not reschedule itself.
                if(mData==null){
                    return;
                }
                // Decrements the bound bean in place, so a rebind or the click handler sees the
                // current remaining seconds without a reload. A value of 1 becomes 0 here and
                // switches the row to its claimable state.
                long leftTime = mData.getLeftTime()-1;
                mData.setLeftTime(leftTime);
                // The tick stops rescheduling once the count reaches zero, so the button stays on
                // "接红包" until the next bind.
                if (leftTime <= 0) {
                    mWelfareTip.setText(mData.getTip());
                    mGet.setText("接红包");
                    mGet.setTextColor(Color.parseColor("#FFFFFF"));
                    mGet.setBackgroundResource(R.drawable.welfare_task_unclaim_btn_bg);
                    return;
                }
                // The remaining time is in seconds, for example 3725 shows as "01 : 02 : 05".
                long h = mData.getLeftTime() / 3600;
                long m = (mData.getLeftTime() % 3600) / 60;
                long s = mData.getLeftTime() % 60;
                String text = String.format("%02d : %02d : %02d", h, m, s);

                mWelfareTip.setText(text + " 开启下一场红包雨");
                mGet.setText("稍后再领");
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_claimed_btn_bg);
                if (mHandler != null) {
                    // Removing any pending tick first keeps one countdown per holder. Otherwise
                    // each rebind would queue another runnable and the timer would run faster than
                    // once a second.
                    mHandler.removeCallbacks(mRedPacketTiktok);
                    mHandler.postDelayed(mRedPacketTiktok, 1 * 1000);
                }
            }
        };



        public void bindView(final WelfareListBean.DataBean dataBean, final int position) {
            if (dataBean != null && isAdded() && mAcName != null) {
                if(position == 1 && mLuckyBagWelfare==null || position == 2 && mLuckyBagWelfare!=null){
                    mItemView.setBackgroundResource(R.drawable.bg_color_white_top_radius_11);
                }else{
                    mItemView.setBackgroundResource(R.color.color_white_ffffff);
                }
                mData = dataBean;
                SwipeRefreshLayout swipeRefreshLayout = mSwipeRefreshLayout;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                }
                mAcName.setText(dataBean.getName());
                CommonUtil.boldText(mAcName);
                mAcLayout.setVisibility(View.VISIBLE);
                mLastChance.setVisibility(View.GONE);
                mWelfareTip.setText(dataBean.getTip());
                mCoinTip.setText(dataBean.getYqCoinTip());
                // leftTime 0 means the rain can be caught now, a positive value is a countdown in
                // seconds, and a negative value means no more rounds today.
                if (dataBean.getLeftTime() == 0) {
                    mWelfareTip.setText(dataBean.getTip());
                    mGet.setText("接红包");
                    mGet.setTextColor(Color.parseColor("#FFFFFF"));
                    mGet.setBackgroundResource(R.drawable.welfare_task_unclaim_btn_bg);
                } else if (dataBean.getLeftTime() > 0) {
                    long h = dataBean.getLeftTime() / 3600;
                    long m = (dataBean.getLeftTime() % 3600) / 60;
                    long s = dataBean.getLeftTime() % 60;
                    String text = String.format("%02d : %02d : %02d", h, m, s);

                    mWelfareTip.setText(text + " 开启下一场红包雨");
                    mGet.setText("稍后再领");
                    mGet.setTextColor(Color.parseColor("#FFFFFF"));
                    mGet.setBackgroundResource(R.drawable.welfare_task_claimed_btn_bg);
                    // The countdown only starts when mHandler exists; without it the row keeps the
                    // time shown at bind.
                    if (mHandler != null) {
                        mHandler.removeCallbacks(mRedPacketTiktok);
                        mHandler.postDelayed(mRedPacketTiktok, 1 * 1000);
                    }
                } else {
                    mGet.setText("明日再来");
                    mGet.setTextColor(Color.parseColor("#FFFFFF"));
                    mGet.setBackgroundResource(R.drawable.welfare_task_claimed_btn_bg);

                    mWelfareTip.setText(dataBean.getTip());
                }
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!AppTokenUtil.hasLogin()) {
                            LoginManager.getInstance().loginIn(getActivity(), null);
                            return;
                        }
                        if (System.currentTimeMillis() >= mTomorrowZero) {
                            ToastUtil.getInstance().toast("今日任务已刷新，请退出后重新进入");
                            return;
                        }
                        // This reads the same bean the countdown mutates, so once the timer
                        // reaches zero a tap starts rain(mGet) without a rebind.
                        if (dataBean.getLeftTime() == 0) {
                            rain(mGet);
                        } else if (dataBean.getLeftTime() > 0) {
                            ToastUtil.getInstance().toast("过一会儿再来吧");
                        } else {
                            ToastUtil.getInstance().toast("明日再来");
                        }
                    }
                };
                mGet.setOnClickListener(clickListener);
                mAcName.setOnClickListener(clickListener);
                mCoinTip.setOnClickListener(clickListener);
                mWelfareTip.setOnClickListener(clickListener);
                mLine.setVisibility(View.VISIBLE);
                RecyclerView.LayoutParams buttonLayoutParams = (RecyclerView.LayoutParams) mItemView.getLayoutParams();
                buttonLayoutParams.topMargin = -CommonUtil.sp2px(getContext(), 0.0F);
                mItemView.setLayoutParams(buttonLayoutParams);
            }
        }
    }
}
