/*
 * A page that runs a nightly sleep-for-points task in stages and offers a reward video after the
 * points are claimed. loadSleepTask fetches the mission-type-8 state from the server and stores it
 * in mWelfareTypeBean. bindView then redraws the button, title, date line and header image from
 * that state's stage id and server timestamp. Two self-reposting Runnables tick each second: one
 * counts down to the moment the task can start, the other advances the shown clock. claimSleepTask
 * sends the claim and then reloads. The claim dialog can start loadVideoAd, which loads and shows
 * the ad, logs the reward and shows the points granted.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.google.gson.Gson;
import com.netease.avg.a13.common.dialog.MyProgressDialog;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.GetWelfareMissionBean;
import com.netease.avg.a13.bean.GetWelfareResultBean;
import com.netease.avg.a13.bean.WelfareTypeBean;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.event.UpdateQyCoinEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.PlacementIdUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelfareSleepTaskFragment extends BaseFragment {
    private static final String TAG = "SleepTaskFragment";
    @BindView(R.id.rule_tip)
    ImageView mRuleTip;
    @BindView(R.id.sleep_date)
    TextView mSleepDate;
    @BindView(R.id.sleep_tip)
    TextView mSleepTitle;
    @BindView(R.id.sleep_content)
    TextView mSleepContent;
    @BindView(R.id.claim_layout)
    RelativeLayout mClaimLayout;
    @BindView(R.id.claim_btn)
    TextView mClaimBtn;
    @BindView(R.id.sleep_claim_tip_layout)
    RelativeLayout mSleepClaimTipLayout;
    @BindView(R.id.sleep_claim_tip_layout_text)
    TextView mSleepClaimTipText;
    @BindView(R.id.header_bg)
    ImageView mHeaderBg;
    @BindView(R.id.claim_bubble_layout)
    RelativeLayout mClaimBubbleLayout;
    @BindView(R.id.cliam_num)
    TextView mClaimNumText;

    /**
     * Latest mission state from the server; the tickers update its leftTime and curTmst locally
     * between reloads, and bindView reads it without a null check, so it must be set before
     * bindView runs.
     */
    WelfareTypeBean.DataBean mWelfareTypeBean;
    /**
     * Reward video ad object created on the first loadVideoAd call and reused by later calls,
     * including the reload started when playback begins.
     */
    ATRewardVideoAd mSiginInRewardVideoAd;
    protected MyProgressDialog mProgressDialog;
    /**
     * Guards against showing the ad twice and against the timeout toast once playback has begun;
     * reset to false at each loadVideoAd call and set to true by the timeout or by playback start.
     */
    private boolean mIsShowRewardVideo;

    @SuppressLint("ValidFragment")
    public WelfareSleepTaskFragment(int position) {
    }

    @SuppressLint("ValidFragment")
    public WelfareSleepTaskFragment() {
    }

    public void setPosition(int position) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.welfare_sleep_task_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register in onViewCreated, so a recreated view registers again without
        // EventBus rejecting a duplicate registration.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus requires at least one @Subscribe method on a registered class, which
        // onEventMainThread at the bottom supplies.
        EventBus.getDefault().register(this);
        // The status-bar spacer view is optional; when present it is set to the device status-bar
        // height so the header starts below it.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }

        // The first fetch; every later redraw also goes through loadSleepTask, so this is the
        // entry point of the stage cycle.
        loadSleepTask();

        mRuleTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WelfareSleepTaskTipsDialog dialog = new WelfareSleepTaskTipsDialog(getContext(),
                        "睡觉就能赚钱了，每晚19:00至次日2:00，可以开启睡觉赚钱功能，次日19:00前未领取前一日的积分，积分就会失效，记得要来领取哦。快去点击“我要睡了”开启睡觉赚积分吧~");
                dialog.show();
            }
        });

        // Created once per view and shared by loadVideoAd, its timeout, the ad-failure callback
        // and showVideoAd, each of which shows or dismisses it.
        mProgressDialog = new MyProgressDialog(getActivity());
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();

        // Fills the page-tracking bean prepared by the base class after super has run.
        mPageParamBean.setPageName("我的次元币");
        mPageParamBean.setPageUrl("/me/coin");
        mPageParamBean.setPageDetailType("me_coin");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    /**
     * Counts down leftTime, in seconds, while the stage is 1 (the waiting stage). It reposts
     * itself every second and reloads from the server once the count runs out or the stage has
     * changed.
     */
    private Runnable mWaitSleepTiktok = new Runnable() {
        @Override
        public void run() {
            if (mWelfareTypeBean == null) {
                return;
            }

            //倒计时，每秒减一
            long leftTime = mWelfareTypeBean.getLeftTime() - 1;
            // The stage is checked on every tick, so a reload that moves the state past stage 1
            // ends the countdown without an explicit cancel.
            if (leftTime > 0 && mWelfareTypeBean.getCurStageId() == 1) {
                mWelfareTypeBean.setLeftTime(leftTime);
                leftTime = mWelfareTypeBean.getLeftTime();
                long hourTmp = leftTime / 3600;
                // Worked example: leftTime 3725 gives 1 hour, 2 minutes and 5 seconds, shown as
                // 01:02:05.
                long minTmp = leftTime % 3600 / 60;
                long secTmp = leftTime % 60;

                String leftStr = String.format("%02d", hourTmp) + ":" + String.format("%02d", minTmp) + ":"
                        + String.format("%02d", secTmp) + " 后可开启";
                mClaimBtn.setText(leftStr);
                if (mHandler != null) {
                    // Removing before posting keeps at most one pending copy of this Runnable,
                    // even when bindView posts it again after a reload.
                    mHandler.removeCallbacks(mWaitSleepTiktok);
                    mHandler.postDelayed(mWaitSleepTiktok, 1000);
                }
            } else {
                // Reaching zero means the server should now report a later stage, so the state is
                // fetched again instead of being guessed locally.
                loadSleepTask();
            }
        }
    };

    /**
     * Advances the server timestamp curTmst, in milliseconds, by 1000 each second so the clock
     * line keeps moving without a request per second.
     */
    private Runnable mDateTiktok = new Runnable() {
        @Override
        public void run() {
            if (mWelfareTypeBean == null) {
                return;
            }

            long curTmst = mWelfareTypeBean.getCurTmst();
            curTmst = curTmst + 1000;
            mWelfareTypeBean.setCurTmst(curTmst);

            mSleepDate.setText("现在是" + CommonUtil.longTimeToDayTimeSecond(mWelfareTypeBean.getCurTmst()));
            if (mHandler != null) {
                // As with the countdown, removing first keeps a single ticking chain even when
                // bindView posts this again.
                mHandler.removeCallbacks(mDateTiktok);
                mHandler.postDelayed(mDateTiktok, 1000);
            }
        }
    };

    /**
     * Redraws everything from mWelfareTypeBean in three passes: the button and tip by stage id,
     * then the title and date line by stage and hour, then the header image and bubble by day or
     * night. Stage ids other than 1 to 4 leave the button and bubble as they were.
     */
    private void bindView() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        // Stage 1 (waiting): the button shows the countdown and is disabled.
        if (mWelfareTypeBean.getCurStageId() == 1) {
            //等待可以开启的倒计时
            long leftTime = mWelfareTypeBean.getLeftTime();
            long hourTmp = leftTime / 3600;
            long minTmp = leftTime % 3600 / 60;
            long secTmp = leftTime % 60;
            String leftStr = String.format("%02d", hourTmp) + ":" + String.format("%02d", minTmp) + ":"
                    + String.format("%02d", secTmp) + " 后可开启";
            mClaimBtn.setText(leftStr);
            mClaimBtn.setTextColor(Color.parseColor("#777777"));
            mClaimLayout.setBackgroundResource(R.drawable.sleep_task_wait_sleep_btn_bg);
            mClaimLayout.setEnabled(false);
            // A non-positive leftTime skips the ticker and reloads at once. Otherwise post runs
            // the ticker almost immediately, so a leftTime of 3725 first shows 01:02:05 and then
            // 01:02:04 right after the tick.
            if (leftTime <= 0) {
                loadSleepTask();
            } else {
                if (mHandler != null) {
                    mHandler.post(mWaitSleepTiktok);
                }
            }

            //新功能提示
            mSleepClaimTipLayout.setVisibility(View.VISIBLE);
            mSleepClaimTipText.setText("19:00-次日2:00可睡觉赚积分，每天都要记得来哦~");
        } else if (mWelfareTypeBean.getCurStageId() == 2) {
            //可以睡觉赚积分
            mClaimBtn.setText("我要睡了");
            mClaimBtn.setTextColor(Color.parseColor("#8C4209"));
            mClaimLayout.setBackgroundResource(R.drawable.sleep_task_goto_sleep_btn_bg);
            mClaimLayout.setEnabled(true);

            //新功能提示
            mSleepClaimTipLayout.setVisibility(View.VISIBLE);
            mSleepClaimTipText.setText("可以开启睡觉赚积分啦，最高可得" + mWelfareTypeBean.getTotalYqCoin() + "积分哦~");

            mClaimLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    claimSleepTask();
                }
            });
            // In stages 2 and 3 the bubble's listener is replaced with one that does nothing, so a
            // handler left from an earlier stage-4 draw no longer claims.
            mClaimBubbleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        } else if (mWelfareTypeBean.getCurStageId() == 3) {
            //我要睡醒了
            mClaimBtn.setText("我睡醒了");
            mClaimBtn.setTextColor(Color.parseColor("#8C4209"));
            mClaimLayout.setBackgroundResource(R.drawable.sleep_task_claim_wake_bg);
            mClaimLayout.setEnabled(true);
            mSleepClaimTipLayout.setVisibility(View.GONE);
            mClaimLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    claimSleepTask();
                }
            });
            mClaimBubbleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        } else if (mWelfareTypeBean.getCurStageId() == 4) {
            //停留的是领取奖励的阶段
            mClaimBtn.setText("领取" + mWelfareTypeBean.getYqCoin() + "积分");
            mClaimBtn.setTextColor(Color.parseColor("#8C4209"));
            mClaimLayout.setBackgroundResource(R.drawable.sleep_task_claim_wake_bg);
            mClaimLayout.setEnabled(true);

            mSleepClaimTipLayout.setVisibility(View.VISIBLE);
            mSleepClaimTipText.setText("19:00-次日2:00可睡觉赚积分，每天都要记得来哦~");

            mClaimLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    claimSleepTask();
                }
            });
            mClaimBubbleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    claimSleepTask();
                }
            });
        }

        //标题提示
        calendar.setTimeInMillis(mWelfareTypeBean.getCurTmst());
        int hourTmp = calendar.get(Calendar.HOUR_OF_DAY);
        if (mWelfareTypeBean.getCurStageId() == 3) {
            mSleepTitle.setText("睡觉啦~晚安");
            //已经睡觉多少小时多少分钟哟
            long totalSleepTime = mWelfareTypeBean.getTotalStageAmount();
            long hourTmp1 = totalSleepTime / 3600;
            long minTmp1 = totalSleepTime % 3600 / 60;
            long secTmp1 = totalSleepTime % 60;
            String str1 = String.format("%02d", hourTmp1);
            String str2 = String.format("%02d", minTmp1);
            String str3 = String.format("%02d", secTmp1);

            String leftStr = "已经睡了" + str1 + "小时" + str2 + "分钟了";
            SpannableString spannableString = new SpannableString(leftStr);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFDD65"));
            // The span starts after the four-character prefix and covers hours, the two-character
            // unit, minutes and the second unit. With "01" and "30" it covers characters 4 to 12
            // and leaves the trailing character uncoloured. Using str1.length() keeps this right
            // when hours reach three digits.
            spannableString.setSpan(foregroundColorSpan, 4, 4 + str1.length() + 2 + str2.length() + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSleepDate.setText(spannableString);
            // The clock ticker is stopped so it does not overwrite the sleep-duration text on its
            // next tick.
            if (mHandler != null) {
                mHandler.removeCallbacks(mDateTiktok);
            }
            mSleepContent.setText("要记得明天19:00前来领取积分哦~");
            if (mHandler != null) {
                // While sleeping, the state is fetched again after 30 seconds, and each redraw in
                // stage 3 schedules the next fetch, so the shown duration keeps updating.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadSleepTask();
                    }
                }, 30 * 1000);
            }
        } else {
            // The greeting follows the hour: before 2 and from 19 on it is the bedtime line, then
            // evening, morning, noon and afternoon bands. Every band loads the same image, which
            // the background pass below may replace.
            if (hourTmp < 2) {
                mSleepTitle.setText("Hi,该睡觉啦");
                ImageLoadManager.getInstance().loadResId(WelfareSleepTaskFragment.this,
                        R.drawable.sleep_task_day_claim_bg, mHeaderBg);
            } else if (hourTmp < 6) {
                mSleepTitle.setText("Hi,晚上好");
                ImageLoadManager.getInstance().loadResId(WelfareSleepTaskFragment.this,
                        R.drawable.sleep_task_day_claim_bg, mHeaderBg);
            } else if (hourTmp < 11) {
                mSleepTitle.setText("Hi,早上好");
                ImageLoadManager.getInstance().loadResId(WelfareSleepTaskFragment.this,
                        R.drawable.sleep_task_day_claim_bg, mHeaderBg);
            } else if (hourTmp < 14) {
                mSleepTitle.setText("Hi,中午好");
                ImageLoadManager.getInstance().loadResId(WelfareSleepTaskFragment.this,
                        R.drawable.sleep_task_day_claim_bg, mHeaderBg);
            } else if (hourTmp < 19) {
                mSleepTitle.setText("Hi,下午好");
                ImageLoadManager.getInstance().loadResId(WelfareSleepTaskFragment.this,
                        R.drawable.sleep_task_day_claim_bg, mHeaderBg);
            } else {
                mSleepTitle.setText("Hi,该睡觉啦");
                ImageLoadManager.getInstance().loadResId(WelfareSleepTaskFragment.this,
                        R.drawable.sleep_task_day_claim_bg, mHeaderBg);
            }
            mSleepDate.setText("现在是" + CommonUtil.longTimeToDayTimeSecond(mWelfareTypeBean.getCurTmst()));
            if (mHandler != null) {
                // Starts the clock ticker; the ticker removes its own pending copy before
                // reposting, so repeated redraws do not stack ticks.
                mHandler.post(mDateTiktok);
            }
            mSleepContent.setText("19:00就可以开始睡觉赚积分啦~");
        }

        //背景
        if (hourTmp > 6 && hourTmp < 19) {
            //白天
            if (mWelfareTypeBean.getCurStageId() == 1) {
                ImageLoadManager.getInstance().loadResId(WelfareSleepTaskFragment.this,
                        R.drawable.sleep_task_day_claim_bg, mHeaderBg);
                mClaimBubbleLayout.setVisibility(View.GONE);
            } else if (mWelfareTypeBean.getCurStageId() == 2) {
                ImageLoadManager.getInstance().loadResId(WelfareSleepTaskFragment.this,
                        R.drawable.sleep_task_day_claim_bg, mHeaderBg);
                mClaimBubbleLayout.setVisibility(View.GONE);
            } else if (mWelfareTypeBean.getCurStageId() == 3) {
                ImageLoadManager.getInstance().loadResId(WelfareSleepTaskFragment.this,
                        R.drawable.sleep_task_day_sleepping_bg, mHeaderBg);
                mClaimBubbleLayout.setVisibility(View.GONE);
            } else if (mWelfareTypeBean.getCurStageId() == 4) {
                ImageLoadManager.getInstance().loadResId(WelfareSleepTaskFragment.this,
                        R.drawable.sleep_task_day_claim_bg, mHeaderBg);

                mClaimBubbleLayout.setVisibility(View.VISIBLE);
                mClaimNumText.setText("" + mWelfareTypeBean.getYqCoin());
            }
        } else {
            //晚上
            if (mWelfareTypeBean.getCurStageId() == 1) {
                mClaimBubbleLayout.setVisibility(View.GONE);
                ImageLoadManager.getInstance().loadResId(WelfareSleepTaskFragment.this,
                        R.drawable.sleep_task_night_claim_bg, mHeaderBg);
            } else if (mWelfareTypeBean.getCurStageId() == 2) {
                mClaimBubbleLayout.setVisibility(View.GONE);
                ImageLoadManager.getInstance().loadResId(WelfareSleepTaskFragment.this,
                        R.drawable.sleep_task_night_claim_bg, mHeaderBg);
            } else if (mWelfareTypeBean.getCurStageId() == 3) {
                mClaimBubbleLayout.setVisibility(View.GONE);
                ImageLoadManager.getInstance().loadResId(WelfareSleepTaskFragment.this,
                        R.drawable.sleep_task_night_sleepping_bg, mHeaderBg);
            } else if (mWelfareTypeBean.getCurStageId() == 4) {
                mClaimBubbleLayout.setVisibility(View.VISIBLE);
                mClaimNumText.setText("" + mWelfareTypeBean.getYqCoin());
                ImageLoadManager.getInstance().loadResId(WelfareSleepTaskFragment.this,
                        R.drawable.sleep_task_night_claim_bg, mHeaderBg);
            }
        }
    }

    /**
     * Sends a PUT receive request for mission type 8, serialized by Gson. On a normal result code
     * it fetches the mission again, shows the reward dialog if the state held before the claim was
     * stage 4, and then reloads. A failed request does nothing, and a non-normal code shows the
     * server message.
     */
    private void claimSleepTask() {
        Gson gson = new Gson();
        GetWelfareMissionBean missionBean = new GetWelfareMissionBean();
        missionBean.setMissionType(8);
        String dataStr = gson.toJson(missionBean);
        OkHttpManager.getInstance().putAsyn(
                "http://api.example/avg-portal-api/welfare/mission/receive", dataStr,
                new ResultCallback<GetWelfareResultBean>() {
                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onResponse(GetWelfareResultBean result) {
                        if (result != null && result.getState() != null && result.getState().getCode() == Constant.NORMAL_CODE) {
                            Map<String, String> params = new HashMap<>();
                            params.put("type", String.valueOf(8));
                            String url = "http://api.example/avg-portal-api/welfare/mission/" + 8;
                            OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<WelfareTypeBean>() {
                                @Override
                                public void onFailure(String msg) {
                                    loadDataFail();
                                }

                                @Override
                                public void onResponse(WelfareTypeBean result) {
                                    if (mHandler != null && result != null && result.getData() != null) {
                                        final WelfareTypeBean.DataBean dataBean = result.getData();
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The stage tested is the one already held in
                                                // mWelfareTypeBean, not the fetched dataBean, so the
                                                // dialog appears only when the claim was made from
                                                // stage 4. Its reward callback starts the type-8
                                                // video ad.
                                                if (mWelfareTypeBean != null && mWelfareTypeBean.getCurStageId() == 4) {
                                                    WelfareSleepTaskDialog welfareSleepTaskDialog =
                                                            new WelfareSleepTaskDialog(getActivity(),
                                                                    mWelfareTypeBean,
                                                                    new WelfareSleepTaskDialog.Callback() {
                                                                        @Override
                                                                        public void reward() {
                                                                            loadVideoAd(8);
                                                                        }
                                                                    });
                                                    welfareSleepTaskDialog.show();
                                                }
                                                // Reloading after any successful claim moves the
                                                // page to whatever stage the server now reports.
                                                loadSleepTask();
                                            }
                                        });
                                    }
                                }
                            });
                        } else if (result != null && result.getState() != null) {
                            // A response with a state but a non-normal code shows the server's
                            // message; a response with no state shows nothing.
                            ToastUtil.getInstance().toast(result.getState().getMessage());
                        }
                    }
                });
    }

    /**
     * Fetches the type-8 mission state, stores it and redraws through mHandler. A failure goes to
     * the base class's loadDataFail, and a response without data changes nothing.
     */
    final void loadSleepTask() {
        // The coin-update event is posted on every load, before the request completes, so its
        // subscribers refresh on each redraw cycle, including the 30-second reloads while
        // sleeping.
        EventBus.getDefault().post(new UpdateQyCoinEvent());
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(8));
        String url = "http://api.example/avg-portal-api/welfare/mission/" + 8;
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<WelfareTypeBean>() {
            @Override
            public void onFailure(String msg) {
                loadDataFail();
            }

            @Override
            public void onResponse(WelfareTypeBean result) {
                if (mHandler != null && result != null && result.getData() != null) {
                    // The bean is replaced before bindView is posted, so both tickers pick up the
                    // new leftTime and curTmst from their next tick.
                    mWelfareTypeBean = result.getData();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            bindView();
                        }
                    });
                }
            }
        });
    }

    /**
     * Picks a placement, shows the progress dialog with a 5-second timeout, installs the ad
     * listener, attaches user and source extras and starts loading. The listener shows the ad once
     * loaded unless the timeout has already fired, and records the granted points for the dialogs.
     */
    final void loadVideoAd(final int type) {
        // A one-element array so the anonymous listener and log callbacks can write the granted
        // points that onRewardedVideoAdClosed reads later.
        final int[] saveYqCoin = {0};
        String placementId = PlacementIdUtil.WELFARE_REWARD_ID;
        // A mNetType other than 0 or 4 selects the test placement. Otherwise the channel-specific
        // placement is used only when the global flag is on and APP_CHANNEL matches one of the two
        // listed channels, and the default placement in every other case.
        if(MainActivity.mNetType != 0 && MainActivity.mNetType != 4) {
            placementId = PlacementIdUtil.TEST_WELFARE_REWARD_ID;
        } else {
            if(MainActivity.sOpenHuaweiVivoWelfareKey) {
                if("igamecool".equals(AppConfig.APP_CHANNEL) || "nearme_vivo".equals(AppConfig.APP_CHANNEL)) {
                    placementId = PlacementIdUtil.WELFARE_REWARD_ID_HUAWEI_VIVO;
                } else {
                    placementId = PlacementIdUtil.WELFARE_REWARD_ID;
                }
            } else {
                placementId = PlacementIdUtil.WELFARE_REWARD_ID;
            }
        }
        // Created only when absent, so later calls reuse the object built on the first call.
        if (mSiginInRewardVideoAd == null) {
            mSiginInRewardVideoAd = new ATRewardVideoAd(getContext(),
                    placementId);
        }
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                        mProgressDialog.show();
                        mProgressDialog.setMessage("加载中...");
                    }

                    if (mHandler != null && isAdded()) {
                        // Timeout: if nothing has started after 5 seconds, the flag is set, the
                        // dialog is dismissed and the user is asked to retry. Setting the flag
                        // also stops a late load from showing the ad.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mIsShowRewardVideo) {
                                    return;
                                }
                                mIsShowRewardVideo = true;
                                if (mProgressDialog != null && mProgressDialog.isShowing() && isAdded()) {
                                    mProgressDialog.dismiss();
                                }
                                ToastUtil.getInstance().toast("请重试");
                            }
                        }, 5 * 1000);
                    }
                }
            });
        }
        // This reset runs synchronously, before the posted Runnable above and its 5-second
        // timeout, so this load starts in the not-shown state.
        mIsShowRewardVideo = false;
        final String finalPlacementId = placementId;
        mSiginInRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // Loads triggered by the preload in onRewardedVideoAdPlayStart arrive with the
                // flag set and are not shown.
                if (!mIsShowRewardVideo) {
                    showVideoAd(type, finalPlacementId);
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                // Load failure tells the user and dismisses the progress dialog on the handler
                // thread; the timeout Runnable still runs later but only shows its retry toast if
                // the flag is still false.
                Log.e(TAG, "onRewardedVideoAdFailed:" + adError.getFullErrorInfo());
                ToastUtil.getInstance().toast("网络原因导致视频播放失败，请稍后再试");
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mProgressDialog != null && mProgressDialog.isShowing() && isAdded()) {
                                mProgressDialog.dismiss();
                            }
                        }
                    });
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                // Setting the flag cancels the pending timeout's toast, and load() prepares the
                // next ad on the same object while this one plays.
                mIsShowRewardVideo = true;
                if (mSiginInRewardVideoAd != null) {
                    mSiginInRewardVideoAd.load();
                }
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A dialog appears on close only if a reward callback has already
                            // stored a positive amount, and it closes itself after 2 seconds.
                            if (saveYqCoin[0] <= 0) {
                                return;
                            }
                            WelfareVideoRewardDialog welfareVideoRewardDialog = new WelfareVideoRewardDialog(
                                    getActivity(), saveYqCoin[0]);

                            welfareVideoRewardDialog.show();
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    welfareVideoRewardDialog.dismiss();
                                }
                            }, 2000);
                        }
                    });
                }
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {

            }

            @Override
            public void onReward(ATAdInfo entity) {
                if (entity != null) {
                    // With ad info, the reward is logged with the network, ad-source and scenario
                    // ids. The callback's points are stored and shown in a dialog that dismisses
                    // after 2 seconds.
                    A13LogManager.getInstance().logWelfareAdShow(3, type, finalPlacementId, entity.getNetworkFirmId(),
                            entity.getAdsourceId(), entity.getScenarioId(), new A13LogManager.WelfareShowCallback() {
                                @Override
                                public void onYqCoin(final int yqCoin) {
                                    saveYqCoin[0] = yqCoin;
                                    if (mHandler != null) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                WelfareVideoRewardDialog welfareVideoRewardDialog = new WelfareVideoRewardDialog(
                                                        getActivity(), yqCoin);

                                                welfareVideoRewardDialog.show();
                                                mHandler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        welfareVideoRewardDialog.dismiss();
                                                    }
                                                }, 2000);
                                            }
                                        });
                                    }
                                }
                            });
                } else {
                    // Without ad info, the log call uses 0 and empty ids. The returned points are
                    // stored and the mission state is reloaded instead of showing a dialog here.
                    A13LogManager.getInstance().logWelfareAdShow(3, type, finalPlacementId, 0,
                            "", "", new A13LogManager.WelfareShowCallback() {
                                @Override
                                public void onYqCoin(int yqCoin) {
                                    saveYqCoin[0] = yqCoin;
                                    loadSleepTask();
                                }
                            });
                }
            }
        });

        // Extras attached to the ad request: user fields, the source type, the mission type as
        // srcId, and platform 1.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", "test_userid_001");
        map.put("user_custom_data", "test_userdata_001");

        if (AppConfig.sUserBean != null) {
            map.put("userId", "" + AppConfig.sUserBean.getId());
        } else {
            map.put("userId", "");
        }
        map.put("srcType", 3);
        map.put("srcId", type);
        map.put("platform", 1);
        mSiginInRewardVideoAd.setLocalExtra(map);

        // Starts the asynchronous load; the outcome arrives through the listener set above.
        mSiginInRewardVideoAd.load();
    }

    /**
     * Dismisses the progress dialog, picks the scenario id and shows the ad only if it is ready.
     * An ad that is not ready is silently not shown.
     */
    private void showVideoAd(final int type, String placementId) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialog != null && mProgressDialog.isShowing() && isAdded()) {
                        mProgressDialog.dismiss();
                    }
                }
            });
        }
        String scenarioId = "";
        // A scenario id is set only for type 8, test or normal by the same mNetType rule as the
        // placement; other types use an empty id.
        if (type == 8) {
            if(MainActivity.mNetType != 0 && MainActivity.mNetType != 4) {
                scenarioId = "YOUR_TEST_SCENARIO_ID";
            } else {
                scenarioId = "YOUR_SCENARIO_ID";
            }
        }

        // The scenario entry is recorded for the placement before the readiness check, so it is
        // counted even when the ad does not show.
        ATRewardVideoAd.entryAdScenario(placementId, scenarioId);
        if (mSiginInRewardVideoAd.isAdReady()) {
            mSiginInRewardVideoAd.show(getActivity(), scenarioId);
        }
    }

    @OnClick({R.id.ic_back})
    public void click(View view) {
        // The id is compared against the R class of another package, so the pop only happens when
        // the two ids are equal.
        if (view.getId() == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * Does nothing on the event, but this method lets the EventBus registration in onViewCreated
     * succeed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent event) {
    }

}
