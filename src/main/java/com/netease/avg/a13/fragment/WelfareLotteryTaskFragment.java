/*
 * Drives a daily lottery page whose draw state comes from the server as one mission bean and is
 * redrawn each time it is fetched. loadLotteryTask fetches the mission and stores it in
 * mLotteryTypeBean, then bindView draws the centre button, the prize panel and five streak-day
 * cards from it. Pressing the button either spends a free draw through startLotteryTask or first
 * plays a reward video through loadVideoAd. After a successful draw, claim or ad reward, the
 * mission is fetched again so the page reflects the new server state. Each request answers off the
 * call path, and its results are posted to mHandler before views are touched.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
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
import com.netease.avg.a13.bean.WelfareExchangeScrollBean;
import com.netease.avg.a13.bean.WelfareTypeBean;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.event.UpdateQyCoinEvent;
import com.netease.avg.a13.fragment.lottery.LuckyMonkeyPanelView;
import com.netease.avg.a13.fragment.textbanner.TextBannerView;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.PlacementIdUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends BaseFragment, which supplies mHandler, mStatusBar and mPageParamBean; every network
 * callback here posts to mHandler and returns early when it is null.
 */
public class WelfareLotteryTaskFragment extends BaseFragment {
    private static final String TAG = "LotteryTaskFragment";

    /**
     * The reward video ad is created once, on the first loadVideoAd call, and reused, so the
     * placement chosen on that first call sticks for later loads.
     */
    ATRewardVideoAd mSiginInRewardVideoAd;
    @BindView(R.id.header_bg)
    ImageView mHeaderBg;
    @BindView(R.id.lottery_day_title)
    TextView mLotteryDayTitle;
    @BindView(R.id.reward_num1)
    TextView mRewardNum1;
    @BindView(R.id.reward_text1)
    TextView mRewardText1;
    @BindView(R.id.reward_num2)
    TextView mRewardNum2;
    @BindView(R.id.reward_text2)
    TextView mRewardText2;
    @BindView(R.id.reward_num3)
    TextView mRewardNum3;
    @BindView(R.id.reward_text3)
    TextView mRewardText3;
    @BindView(R.id.reward_num4)
    TextView mRewardNum4;
    @BindView(R.id.reward_text4)
    TextView mRewardText4;
    @BindView(R.id.reward_num5)
    TextView mRewardNum5;
    @BindView(R.id.reward_text5)
    TextView mRewardText5;
    @BindView(R.id.start_lottery)
    RelativeLayout mStartLottery;
    @BindView(R.id.finish_text)
    TextView mFinishText;
    @BindView(R.id.get_day_1_layout)
    RelativeLayout mDayLayout1;
    @BindView(R.id.get_day_2_layout)
    RelativeLayout mDayLayout2;
    @BindView(R.id.get_day_3_layout)
    RelativeLayout mDayLayout3;
    @BindView(R.id.get_day_4_layout)
    RelativeLayout mDayLayout4;
    @BindView(R.id.get_day_5_layout)
    RelativeLayout mDayLayout5;
    @BindView(R.id.lottery_text)
    TextView mLotteryText;
    @BindView(R.id.lottery_tip)
    TextView mLotteryTip;
    @BindView(R.id.lottery_point_tip)
    TextView mLotteryPointTip;
    @BindView(R.id.lottery_top_text)
    ImageView mTopText;
    @BindView(R.id.lottery_panel)
    LuckyMonkeyPanelView mLotteryPanel;
    @BindView(R.id.tv_banner)
    TextBannerView mTextBanner;

    /**
     * Holds exactly five nodes, filled by initViewData in the on-screen order of the day cards;
     * bindView indexes it from 0 to 4.
     */
    private List<DayViewNode> mDayViewNodes = new ArrayList<>();
    /**
     * Last scroll-bar response, kept so the posted runnable in getLotteryScrollbar can read it on
     * the main thread.
     */
    private WelfareExchangeScrollBean mWelfareExchangeScrollBean;


    /**
     * Groups the views of one streak-day card so bindView can style all five cards in a single
     * loop.
     */
    public static class DayViewNode {
        RelativeLayout dayLayout;
        TextView rewardNum;
        TextView rewardText;
        ImageView dayGet;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.welfare_lottery_task_fragment, container, false);
        return contentView;
    }

    /**
     * Unregisters from EventBus, matching the register call in onViewCreated, so events stop
     * arriving once the views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @SuppressLint("ValidFragment")
    public WelfareLotteryTaskFragment() {
        super();
    }

    /**
     * Current lottery mission from the server: draw status, the prize list for the panel and the
     * streak sub-bars. It is replaced on every successful loadLotteryTask.
     */
    private WelfareTypeBean.DataBean mLotteryTypeBean;

    /**
     * The int argument is not stored; the page always loads mission type 11.
     */
    @SuppressLint("ValidFragment")
    public WelfareLotteryTaskFragment(int welfareTaskType) {
    }

    @Override
    public void onViewCreated(View contentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        // Registers before any request is sent; the register needs at least one @Subscribe method
        // on the class, which onEventMainThread supplies.
        EventBus.getDefault().register(this);
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }
        ImageLoadManager.getInstance().loadResId(this, R.drawable.lottery_page_bg, mHeaderBg);

        // The progress dialog must exist before loadVideoAd can show it while an ad is loading.
        mProgressDialog = new MyProgressDialog(getActivity());
        // initViewData must run before loadLotteryTask, because bindView reads mDayViewNodes as
        // soon as the first response arrives.
        initViewData();
        loadLotteryTask();
        getLotteryScrollbar();
    }

    /**
     * Repaints the whole page from mLotteryTypeBean and does nothing until one has arrived. Each
     * call replaces the button's click listener, so only the handler for the latest status is
     * live.
     */
    private void bindView() {
        if (mLotteryTypeBean == null) {
            return;
        }

        // Status 2 means today's draw is used up: the button turns grey and only shows a
        // come-back-tomorrow toast.
        if (mLotteryTypeBean.getStatus() == 2) {
            mStartLottery.setBackgroundResource(R.drawable.lottery_center_item_bg_grey);
            mFinishText.setVisibility(View.VISIBLE);
            mLotteryText.setVisibility(View.GONE);
            mLotteryTip.setVisibility(View.GONE);
            mStartLottery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.getInstance().toast("明日再来抽奖吧~");
                }
            });
        } else if (mLotteryTypeBean.getStatus() == 1) {
            // Status 1 means a free draw is available; a tap while the panel is still spinning is
            // ignored.
            mStartLottery.setBackgroundResource(R.drawable.lottery_center_item_bg);
            mFinishText.setVisibility(View.GONE);
            mLotteryText.setText("抽奖");
            mLotteryText.setVisibility(View.VISIBLE);
            mLotteryTip.setText("1次机会");
            mLotteryTip.setVisibility(View.VISIBLE);
            mStartLottery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mLotteryPanel.isGameRunning()) {
                        startLotteryTask(0, 0);
                    }
                }
            });
        } else if (mLotteryTypeBean.getStatus() == 0) {
            // Status 0 means the draw must be unlocked by a video, so a tap loads a reward ad with
            // source type 103 instead of drawing.
            mStartLottery.setBackgroundResource(R.drawable.lottery_center_item_bg);
            mFinishText.setVisibility(View.GONE);
            mLotteryText.setText("抽奖");
            mLotteryText.setVisibility(View.VISIBLE);
            mLotteryTip.setText("看视频抽奖>");
            mLotteryTip.setVisibility(View.VISIBLE);
            mStartLottery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mLotteryPanel.isGameRunning()) {
                        loadVideoAd(103);
                    }
                }
            });
        } else {
            // Any other status greys the button and shows the finished text but leaves the
            // previous click listener in place.
            mStartLottery.setBackgroundResource(R.drawable.lottery_center_item_bg_grey);
            mFinishText.setVisibility(View.VISIBLE);
        }

        // The prize list given to the panel decides the order of the cells; startLotteryTask later
        // looks up the won prize's position in this same list.
        mLotteryPanel.bindViewData(mLotteryTypeBean.getLotteryRewards());

        // Counts the streak days already claimed, which drive the title and the next-reward hint
        // below.
        int timeLottery = 0;
        // Reads the first five sub-bars, one per card.
        for (int i = 0; i < 5; i++) {

            // Each card shows its sub-bar's coin amount whatever its status.
            DayViewNode mDayViewNode = mDayViewNodes.get(i);
            WelfareTypeBean.SubBar subBar = mLotteryTypeBean.getSubBar().get(i);
            mDayViewNode.rewardNum.setText(subBar.getYqCoin() + "");
            // Status 2 means claimed: the card is dimmed to half opacity and disabled, and the
            // claimed count goes up.
            if (subBar.getStatus() == 2) {
                timeLottery++;
                mDayViewNode.rewardText.setText("已领取");
                mDayViewNode.dayLayout.setAlpha(0.5f);
                mDayViewNode.dayLayout.setEnabled(false);
                mDayViewNode.dayLayout.setBackgroundResource(R.drawable.lottery_bottom_item_claim_bg);
                mDayViewNode.rewardText.setTextColor(Color.parseColor("#FFFFFF"));
                mDayViewNode.rewardNum.setTextColor(Color.parseColor("#FFFFFF"));
            } else if (subBar.getStatus() == 1) {
                // Status 1 means claimable: the card is enabled and a tap claims the streak reward
                // for its coin amount.
                mDayViewNode.rewardText.setText("待领取");
                mDayViewNode.dayLayout.setAlpha(1f);
                mDayViewNode.dayLayout.setEnabled(true);
                mDayViewNode.dayLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Debounces taps across all cards with the shared lastClickTime; a tap at
                        // 10000 ms followed by one at 11200 ms is dropped because 1200 is at most
                        // 1500.
                        if (System.currentTimeMillis() - lastClickTime <= MIN_DOUBLE_CLICK_TIME) {
                            return;
                        }
                        lastClickTime = System.currentTimeMillis();
                        claimDayLotteryTask(1, subBar.getYqCoin());
                    }
                });
                mDayViewNode.dayLayout.setBackgroundResource(R.drawable.lottery_bottom_item_claim_bg);
                mDayViewNode.rewardText.setTextColor(Color.parseColor("#FFFFFF"));
                mDayViewNode.rewardNum.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                // Any other status is a future day: the card is disabled and keeps its normal
                // background and dark red text.
                mDayViewNode.dayLayout.setEnabled(false);
                mDayViewNode.dayLayout.setBackgroundResource(R.drawable.lottery_bottom_item_normal_bg);
                mDayViewNode.rewardText.setTextColor(Color.parseColor("#AD3722"));
                mDayViewNode.rewardNum.setTextColor(Color.parseColor("#AD3722"));
            }
        }
        // Picks the sub-bar after the claimed ones as the next reward. With statuses 2, 2, 1, 0, 0
        // the count is 2, the title reads two days and the hint uses sub-bar 2; when every sub-bar
        // is claimed it falls back to sub-bar 0.
        WelfareTypeBean.SubBar notReceiveSubBar = null;
        if (timeLottery < mLotteryTypeBean.getSubBar().size()) {
            notReceiveSubBar = mLotteryTypeBean.getSubBar().get(timeLottery);
        } else {
            notReceiveSubBar = mLotteryTypeBean.getSubBar().get(0);
        }
        mLotteryDayTitle.setText("连续抽奖" + timeLottery + "天");
        // The hint is only updated for a non-negative coin amount; otherwise it keeps its earlier
        // text.
        if (notReceiveSubBar != null && notReceiveSubBar.getYqCoin() >= 0) {
            mLotteryPointTip.setText("再抽1天可获得" + notReceiveSubBar.getYqCoin() + "积分");
        }
    }

    /**
     * Copies the bound views into DayViewNode objects; it clears the list first so that repeated
     * calls never grow it past five nodes.
     */
    private void initViewData() {
        DayViewNode mDayViewNode1 = new DayViewNode();
        mDayViewNode1.dayLayout = mDayLayout1;
        mDayViewNode1.rewardNum = mRewardNum1;
        mDayViewNode1.rewardText = mRewardText1;

        DayViewNode mDayViewNode2 = new DayViewNode();
        mDayViewNode2.dayLayout = mDayLayout2;
        mDayViewNode2.rewardNum = mRewardNum2;
        mDayViewNode2.rewardText = mRewardText2;

        DayViewNode mDayViewNode3 = new DayViewNode();
        mDayViewNode3.dayLayout = mDayLayout3;
        mDayViewNode3.rewardNum = mRewardNum3;
        mDayViewNode3.rewardText = mRewardText3;

        DayViewNode mDayViewNode4 = new DayViewNode();
        mDayViewNode4.dayLayout = mDayLayout4;
        mDayViewNode4.rewardNum = mRewardNum4;
        mDayViewNode4.rewardText = mRewardText4;

        DayViewNode mDayViewNode5 = new DayViewNode();
        mDayViewNode5.dayLayout = mDayLayout5;
        mDayViewNode5.rewardNum = mRewardNum5;
        mDayViewNode5.rewardText = mRewardText5;

        mDayViewNodes.clear();
        mDayViewNodes.add(mDayViewNode1);
        mDayViewNodes.add(mDayViewNode2);
        mDayViewNodes.add(mDayViewNode3);
        mDayViewNodes.add(mDayViewNode4);
        mDayViewNodes.add(mDayViewNode5);

    }

    /**
     * Fetches mission type 11 and redraws the page. It is called on start and again after every
     * draw, claim or ad reward.
     */
    private void loadLotteryTask() {
        // Posts UpdateQyCoinEvent first so other subscribers can refresh the coin balance at the
        // same moment the mission reloads.
        EventBus.getDefault().post(new UpdateQyCoinEvent());
        HashMap<String, String> headers = new HashMap<>();
        headers.put("type", String.valueOf(11));
        String url = "http://api.example/avg-portal-api/welfare/mission/" + 11;
        OkHttpManager.getInstance().getAsyn(url, headers, new ResultCallback<WelfareTypeBean>() {
            @Override
            public void onFailure(String errorMsg) {
                loadDataFail();
            }

            @Override
            public void onResponse(WelfareTypeBean result) {
                // A null result or null data keeps the previous bean and the current screen
                // unchanged.
                if (mHandler == null || result == null || result.getData() == null) {
                    return;
                }
                mLotteryTypeBean = result.getData();
                // The bean is stored in the callback, but views are only touched in the runnable
                // posted to mHandler.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        bindView();
                    }
                });
            }
        });
    }

    /**
     * Loads a reward video and plays it once loaded. srcType is 103 for unlocking a draw and 11
     * for the streak-claim dialog; it is sent with the ad and used in the reward log. The flag
     * mIsShowRewardVideo makes the show path and the five-second timeout run at most once between
     * them.
     */
    private void loadVideoAd(int srcType) {
        final int mType = srcType;
        String placementId = PlacementIdUtil.WELFARE_REWARD_ID;
        // Net types other than 0 and 4 use the test placement
        if (MainActivity.mNetType != 0 && MainActivity.mNetType != 4) {
            placementId = PlacementIdUtil.TEST_WELFARE_REWARD_ID;
        } else {
            if (MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL) || "nearme_vivo".equals(AppConfig.APP_CHANNEL))) {
                placementId = PlacementIdUtil.WELFARE_REWARD_ID_HUAWEI_VIVO;
            }
        }
        // The placement chosen above is only used when the ad object is first built.
        if (mSiginInRewardVideoAd == null) {
            mSiginInRewardVideoAd = new ATRewardVideoAd(getContext(), placementId);
        }

        // Shows the loading dialog and arms a five-second timeout that dismisses it and asks for a
        // retry unless the ad has already been shown.
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                        mProgressDialog.show();
                        mProgressDialog.setMessage("加载中...");
                    }
                    if (mHandler != null && isAdded()) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // If the ad has already been shown, the flag is true and the
                                // timeout does nothing; otherwise it sets the flag so a late load
                                // cannot show the ad.
                                if (mIsShowRewardVideo) {
                                    return;
                                }
                                mIsShowRewardVideo = true;
                                if (mProgressDialog != null && mProgressDialog.isShowing() && isAdded()) {
                                    mProgressDialog.dismiss();
                                }
                                ToastUtil.getInstance().toast("请重试");
                            }
                        }, 1000 * 5);
                    }
                }
            });
        }
        // Reset right away, before load is called, while the timeout above is still pending on the
        // handler; this lets either the first load or the timeout claim the flag.
        mIsShowRewardVideo = false;
        final String finalPlacementId = placementId;
        // Single-element array so the listener callbacks can share the coin amount: onReward
        // writes it and onRewardedVideoAdClosed reads it.
        final int[] saveYqCoin = {0};
        mSiginInRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // Shows the ad only if neither the timeout nor an earlier load has already set the
                // flag.
                if (!mIsShowRewardVideo) {
                    showVideoAd(mType, finalPlacementId);
                    mIsShowRewardVideo = true;
                }
            }

            // On a load failure the user sees a network toast and the loading dialog is dismissed;
            // the flag is left as it is.
            @Override
            public void onRewardedVideoAdFailed(AdError errorCode) {
                Log.e(TAG, "onRewardedVideoAdFailed:" + errorCode.getFullErrorInfo());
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
                // Starts loading the next ad during playback; the flag is already true, so that
                // next load does not auto-play through onRewardedVideoAdLoaded.
                mIsShowRewardVideo = true;
                if (mSiginInRewardVideoAd != null) {
                    mSiginInRewardVideoAd.load();
                }
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + errorCode.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                // After the ad closes, a coin dialog is shown for two seconds, but only if
                // onReward has stored a positive amount.
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (saveYqCoin[0] <= 0) {
                                return;
                            }
                            WelfareVideoRewardDialog rewardDialog = new WelfareVideoRewardDialog(getActivity(), saveYqCoin[0]);
                            rewardDialog.show();
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    rewardDialog.dismiss();
                                }
                            }, 2 * 1000);
                        }
                    });
                }
            }

            // Reports the reward and receives the granted coins through the callback. That amount
            // is saved for the close handler and the mission is reloaded.
            @Override
            public void onReward(ATAdInfo entity) {
                // Without ad info the same report goes out with zero and empty strings in place of
                // the network, source and scenario fields.
                if (entity != null) {
                    A13LogManager.getInstance().logWelfareAdShow(3, mType, finalPlacementId, entity.getNetworkFirmId(), entity.getAdsourceId(), entity.getScenarioId(), new A13LogManager.WelfareShowCallback() {
                        @Override
                        public void onYqCoin(int yqCoin) {
                            saveYqCoin[0] = yqCoin;
                            loadLotteryTask();
                            // For source type 103 no dialog appears here; the amount only shows
                            // through the close handler.
                            if (mHandler != null && mType != 103) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        WelfareVideoRewardDialog rewardDialog = new WelfareVideoRewardDialog(getActivity(), yqCoin);
                                        rewardDialog.show();
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                rewardDialog.dismiss();
                                            }
                                        }, 2 * 1000);
                                    }
                                });
                            }
                        }
                    });
                } else {
                    A13LogManager.getInstance().logWelfareAdShow(3, mType, finalPlacementId, 0, "", "", new A13LogManager.WelfareShowCallback() {
                        @Override
                        public void onYqCoin(int yqCoin) {
                            saveYqCoin[0] = yqCoin;
                            loadLotteryTask();
                            if (mHandler != null && mType != 103) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        WelfareVideoRewardDialog rewardDialog = new WelfareVideoRewardDialog(getActivity(), yqCoin);
                                        rewardDialog.show();
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                rewardDialog.dismiss();
                                            }
                                        }, 2 * 1000);
                                    }
                                });
                            }
                        }
                    });
                }


            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {

            }
        });

        // Extra data attached to the ad request, carrying the logged-in user's id (empty when
        // logged out) and this ad's source.
        Map<String, Object> localParam = new HashMap<>();
        localParam.put("user_id", "test_userid_001");
        localParam.put("user_custom_data", "test_userdata_001");
        if (AppConfig.sUserBean != null) {
            localParam.put("userId", AppConfig.sUserBean.getId() + "");
        } else {
            localParam.put("userId", "");
        }
        // srcType 3 and srcId matching the first two values passed to logWelfareAdShow in
        // onReward.
        localParam.put("srcType", 3);
        localParam.put("srcId", mType);
        localParam.put("platform", 1);
        mSiginInRewardVideoAd.setLocalExtra(localParam);
        // Load is asynchronous; the listener set above decides what happens next.
        mSiginInRewardVideoAd.load();
    }

    /**
     * Dismisses the loading dialog and plays the loaded ad with a scenario picked from the source
     * type and the same net-type rule used for the placement.
     */
    private void showVideoAd(int mType, String placementId) {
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
        // Only types 11 and 103 get a scenario id; any other type uses an empty one.
        if (mType == 11 || mType == 103) {
            if (MainActivity.mNetType != 0 && MainActivity.mNetType != 4) {
                scenarioId = "f654e1002b3fa1";
            } else {
                scenarioId = "f654e102b991ac";
            }
        }
        ATRewardVideoAd.entryAdScenario(placementId, scenarioId);
        // Nothing is shown if the ad is not ready, and the flag already set by the caller means
        // the timeout will not toast either.
        if (mSiginInRewardVideoAd.isAdReady()) {
            mSiginInRewardVideoAd.show(getActivity(), scenarioId);
        }
    }

    /**
     * Time of the last accepted day-card tap, in milliseconds, shared by all five cards.
     */
    private long lastClickTime = 0L;
    private static final int MIN_DOUBLE_CLICK_TIME = 1500;

    /**
     * Claims the streak reward for mission 11. On success it shows a dialog that can lead to a
     * type-11 reward video, and it reloads the mission. yqCoin is only passed to that dialog and
     * is not sent to the server.
     */
    private void claimDayLotteryTask(int subMissionType, int yqCoin) {
        Gson gson = new Gson();
        GetWelfareMissionBean mGetWelfareMissionBean = new GetWelfareMissionBean();
        mGetWelfareMissionBean.setMissionType(11);
        // The sub-mission type goes into the request only when it is 1; the day cards always pass
        // 1.
        if (subMissionType == 1) {
            mGetWelfareMissionBean.setSubMissionType(subMissionType);
        }
        String json = gson.toJson(mGetWelfareMissionBean);
        String url = "http://api.example/avg-portal-api/welfare/mission/receive";
        OkHttpManager.getInstance().putAsyn(url, json, new ResultCallback<GetWelfareResultBean>() {
            @Override
            public void onFailure(String errorMsg) {
            }

            @Override
            public void onResponse(GetWelfareResultBean result) {
                // A response code other than Constant.NORMAL_CODE shows the server's message
                // instead.
                if (result != null && result.getState() != null && result.getState().getCode() == Constant.NORMAL_CODE) {
                    if (mHandler == null || result == null || result.getData() == null) {
                        return;
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog needs the mission bean, so nothing is shown if it has not
                            // loaded yet.
                            if (mLotteryTypeBean != null) {
                                WelfareWalkTaskDialog mWelfareWalkTaskDialog = new WelfareWalkTaskDialog(getActivity(), mLotteryTypeBean, yqCoin, new WelfareWalkTaskDialog.Callback() {
                                    @Override
                                    public void reward() {
                                        loadVideoAd(11);
                                    }
                                });
                                mWelfareWalkTaskDialog.show();
                            }
                        }
                    });
                    // Reloads the mission outside the posted runnable so the cards update whether
                    // or not the dialog appears.
                    loadLotteryTask();
                } else {
                    if (result != null && result.getState() != null) {
                        ToastUtil.getInstance().toast(result.getState().getMessage());
                    }
                }
            }

        });
    }


    /**
     * Requests a draw for mission 11; with subMissionType 0 no sub type is sent. The server picks
     * the prize, and the response's reward id is matched against the panel's prize list to find
     * which cell to land on. The index argument is not used.
     */
    private void startLotteryTask(int subMissionType, int index) {
        Gson gson = new Gson();
        GetWelfareMissionBean mGetWelfareMissionBean = new GetWelfareMissionBean();
        mGetWelfareMissionBean.setMissionType(11);
        if (subMissionType == 1) {
            mGetWelfareMissionBean.setSubMissionType(subMissionType);
        }
        String json = gson.toJson(mGetWelfareMissionBean);
        String url = "http://api.example/avg-portal-api/welfare/mission/receive";
        OkHttpManager.getInstance().putAsyn(url, json, new ResultCallback<GetWelfareResultBean>() {
            @Override
            public void onFailure(String errorMsg) {
            }

            @Override
            public void onResponse(GetWelfareResultBean result) {
                if (result != null && result.getState() != null && result.getState().getCode() == Constant.NORMAL_CODE) {
                    // A missing reward id, or one that is zero or negative, starts no animation.
                    if (result.getData() != null && result.getData().getLotteryRewareId() > 0) {
                        // Finds the first prize whose id equals the won id; if none matches, the
                        // panel does not spin.
                        for (int i = 0; i < mLotteryTypeBean.getLotteryRewards().size(); i++) {
                            if (mLotteryTypeBean.getLotteryRewards().get(i).getId() == result.getData().getLotteryRewareId()) {
                                startLotteryForResult(result.getData().getLotteryRewareId(), i);
                                break;
                            }
                        }
                    }
                } else {
                    if (result != null && result.getState() != null) {
                        ToastUtil.getInstance().toast(result.getState().getMessage());
                    }
                }
            }

        });
    }

    /**
     * Spins the panel and lands it on the won prize. The stop target is set before start and again
     * three seconds later, so the spin lasts at least that long. index is the prize's position,
     * used to read its coin amount once the panel stops.
     */
    private void startLotteryForResult(int id, int index) {
        if (mHandler != null && isAdded()) {
            final int targetId = id;
            final int stayIndex = index;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Reloads the mission while the panel spins, so the result dialog below can
                    // check the updated draw status.
                    loadLotteryTask();
                    if (mLotteryPanel != null) {
                        mLotteryPanel.tryToStop(targetId);
                    }
                    // The game only starts if no spin is running, so repeated results cannot stack
                    // animations.
                    if (mLotteryPanel != null && !mLotteryPanel.isGameRunning()) {
                        mLotteryPanel.startGame(new LuckyMonkeyPanelView.GameCallBack() {
                            @Override
                            public void onGameStop() {
                                if (mHandler != null && isAdded()) {
                                    if (mLotteryTypeBean != null) {
                                        // Reads the prize's coins by position and falls back to 0
                                        // when the list is missing or shorter than the index.
                                        int finalYqCoin = 0;
                                        if (mLotteryTypeBean.getLotteryRewards() != null && mLotteryTypeBean.getLotteryRewards().size() > stayIndex) {
                                            finalYqCoin = mLotteryTypeBean.getLotteryRewards().get(stayIndex).getYqCoin();
                                        }
                                        final int finalYqCoin1 = finalYqCoin;
                                        // Waits 1200 ms after the stop before showing the result.
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Status as of the reload started above. If draws
                                                // remain, a result dialog offers a type-103 video;
                                                // if status is 2, a plain coin dialog shows for one
                                                // second.
                                                if (mLotteryTypeBean.getStatus() != 2) {
                                                    WelfareLotteryResultDialog mWelfareLotteryResultDialog = new WelfareLotteryResultDialog(getActivity(), mLotteryTypeBean, finalYqCoin1, new WelfareLotteryResultDialog.Callback() {
                                                        @Override
                                                        public void reward() {
                                                            loadVideoAd(103);
                                                        }
                                                    });
                                                    mWelfareLotteryResultDialog.show();
                                                } else {
                                                    WelfareVideoRewardDialog rewardDialog = new WelfareVideoRewardDialog(getActivity(), finalYqCoin1);
                                                    rewardDialog.show();
                                                    mHandler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            rewardDialog.dismiss();
                                                        }
                                                    }, 1 * 1000);
                                                }
                                                // Resets the panel's look after the result dialog is
                                                // shown.
                                                mLotteryPanel.refreshView();
                                            }
                                        }, 1200);
                                    }
                                }
                            }
                        });
                        // Repeats the stop request after 3000 ms, which sets when the spin starts
                        // to end.
                        mLotteryPanel.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mLotteryPanel != null) {
                                    mLotteryPanel.tryToStop(targetId);
                                }
                            }
                        }, 3000);
                    }
                }
            });
        }
    }

    /**
     * The back button pops this fragment from the app's own fragment stack.
     */
    @OnClick({R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    /**
     * Page metadata kept in mPageParamBean by BaseFragment.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的次元币");
        mPageParamBean.setPageUrl("/me/coin");
        mPageParamBean.setPageDetailType("me_coin");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Returns an empty class name to BaseFragment.
     */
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

    public void setPosition(int position) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent event) {

    }

    /**
     * True once the current ad request has been shown or timed out; loadVideoAd resets it before
     * each load.
     */
    private boolean mIsShowRewardVideo;
    /**
     * Created in onViewCreated and shown only while a reward ad is loading.
     */
    protected MyProgressDialog mProgressDialog;

    /**
     * Loads the scrolling winners text for the banner. A failed request leaves the banner as it
     * is.
     */
    private void getLotteryScrollbar() {
        HashMap<String, String> headers = new HashMap<>();
        String url = "http://api.example/avg-portal-api/welfare/lottery/scrollbar";
        OkHttpManager.getInstance().getAsyn(url, headers, new ResultCallback<WelfareExchangeScrollBean>() {
            @Override
            public void onFailure(String errorMsg) {
            }

            @Override
            public void onResponse(WelfareExchangeScrollBean bean) {
                mWelfareExchangeScrollBean = bean;
                // Stops if the handler is gone, the fragment is detached or the body is null, so
                // views are never touched after detach.
                if (mHandler == null || !isAdded() || mWelfareExchangeScrollBean == null) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Collects each entry's description string in server order.
                        List<String> datas = new ArrayList<>();
                        if (mWelfareExchangeScrollBean != null && mWelfareExchangeScrollBean.getData() != null) {
                            int length = mWelfareExchangeScrollBean.getData().size();
                            for (int i = 0; i < length; i++) {
                                datas.add(mWelfareExchangeScrollBean.getData().get(i).getDesc());
                            }
                        }
                        // An empty or missing list hides the banner instead of leaving it blank.
                        if (datas.size() > 0) {
                            mTextBanner.setDatas(datas);
                        } else {
                            mTextBanner.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

}
