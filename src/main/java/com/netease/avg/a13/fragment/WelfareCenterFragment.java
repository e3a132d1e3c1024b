package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.google.gson.Gson;
import com.netease.a13.activity.MyProgressDialog;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TodayActMianFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.GetWelfareMissionBean;
import com.netease.avg.a13.bean.GetWelfareResultBean;
import com.netease.avg.a13.bean.WelfareExchangeScrollBean;
import com.netease.avg.a13.bean.WelfareListBean;
import com.netease.avg.a13.common.view.BagTipDialog;
import com.netease.avg.a13.event.WelfareDayActiveSignEvent;
import com.netease.avg.a13.fragment.redpackets.BoxInfo;
import com.netease.avg.a13.fragment.redpackets.BoxPrizeBean;
import com.netease.avg.a13.fragment.redpackets.RedPacketViewHelper;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.PlacementIdUtil;
import com.netease.avg.a13.util.ToastUtil;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.greenrobot.eventbus.EventBus;

/**
 * Lists the welfare missions as a pull-to-refresh page and drives the box countdown, the mission
 * claims and the rewarded-video flow. Network callbacks hand their UI work to mHandler and return
 * early once it is null or the fragment is detached.
 */
public class WelfareCenterFragment extends BasePageRecyclerViewFragment<WelfareListBean.DataBean> implements SwipeRefreshLayout.OnRefreshListener {

    private Runnable mReloadDataRunnable;


    public static final int REWARD_VIDEO_ACT_ITEM = 15;
    public static final int RED_PACKET_ACT_ITEM = 16;
    public static final int LUCKY_BAG_ACT_ITEM = 17;
    public static final int DAY_ACTIVE_ACT_ITEM = 14;
    public static final int GAME_READ_ACT_ITEM = 12;
    public static final int NOVEL_READ_ACT_ITEM = 11;
    public static final int OPEN_SCREEN_ACT_ITEM = 13;


    private int mHadScrollY = 0;
    private TodayActMianFragment mParentFragment;

    private LayoutInflater mInflater;
    /**
     * Copy-on-write, so iterators taken before a clear and addAll keep seeing the old snapshot.
     */
    private List<WelfareListBean.DataBean> mWelfareList = new CopyOnWriteArrayList<>();

    private BagTipDialog mBagTipDialog;
    private WelfareListBean mWelfareListData;

    private AnimationDrawable mBagAnimationDrawable;

    /**
     * Epoch millis of the next local midnight, refreshed on every mission load.
     */
    private long mTomorrowZero = 0;
    private int mFromType = 0;
    private int scrollStatus = 0;


    WelfareNewUserRewardDialog mNewUserDialog;
    private WelfareLuckybagRewardDialog mWelfareLuckybagRewardDialog;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.header_layout)
    View mHeaderLayout;
    @BindView(R.id.status_bar_fix)
    View mStaBars;
    @BindView(com.netease.a13.R.id.ic_back)
    ImageView mIcBack;
    @BindView(com.netease.a13.R.id.title_text)
    TextView mTitle;
    @BindView(R.id.title_text_2)
    TextView mTitle2;


    /**
     * The public no-argument constructor lets the framework recreate the fragment.
     */
    @SuppressLint("ValidFragment")
    public WelfareCenterFragment() {
    }

    @BindView(R.id.welfare_box)
    RelativeLayout mWelfareBox;
    @BindView(R.id.box_text)
    TextView mBoxText;

    WelfareListBean.DataBean mBoxWelfare;
    private WelfareListBean.DataBean mLotteryTaskWelfare;
    private WelfareListBean.DataBean mEatTaskWelfare;
    private WelfareListBean.DataBean mSleepTaskWelfare;
    private WelfareListBean.DataBean mWalkTaskWelfare;
    private WelfareListBean.DataBean mNewUserRewardWelfare;
    private WelfareListBean.DataBean mRedPacketWelfare;
    protected MyProgressDialog mProgressDialog;
    private boolean mIsShowRewardVideo;
    ATRewardVideoAd mSiginInRewardVideoAd;
    private WelfareListBean.DataBean mSignInWelfare;
    private WelfareListBean.DataBean mLuckyBagWelfare;
    RedPacketViewHelper mRedPacketViewHelper;
    ImageView mBaseActivityAd;

    /**
     * Counts the box down by one second per run and reschedules itself until the time left reaches
     * zero. For example, 125 seconds left becomes 124 and shows "2分 4秒". Under a minute, only
     * seconds are shown.
     */
    private Runnable mBoxTiktok = new Runnable() {
        @Override
        public void run() {
            if (mBoxWelfare == null) {
                return;
            }
            long time = mBoxWelfare.getLeftTime() - 1;
            // At zero the tick is not reposted, so the countdown stops until new box data restarts
            // it.
            if (time <= 0) {
                mBoxWelfare.setLeftTime(0);
                mBoxText.setText("开宝箱可得积分");
            } else {
                mBoxWelfare.setLeftTime(time);
                long min = mBoxWelfare.getLeftTime() / 60;
                long sec = mBoxWelfare.getLeftTime() % 60;
                String text = "";
                if (min == 0) {
                    text = sec + "秒";
                } else {
                    text = min + "分 " + sec + "秒";
                }
                mBoxText.setText(text);
                if (mHandler != null) {
                    // Removing before posting keeps at most one pending tick, so starting the
                    // countdown twice does not make it run twice as fast.
                    mHandler.removeCallbacks(mBoxTiktok);
                    mHandler.postDelayed(mBoxTiktok, 1000);
                }
            }
        }
    };

    /**
     * Claims mission type 4, the same type the box countdown is read from. Only code 200000 counts
     * as success and reloads the list. Other codes toast the server message, and a network failure
     * is silent.
     */
    private void claimWelfareBox() {
        Gson gson = new Gson();
        GetWelfareMissionBean bean = new GetWelfareMissionBean();
        bean.setMissionType(4);
        String jsonStr = gson.toJson(bean);
        OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/welfare/mission/receive", jsonStr,
                new ResultCallback<GetWelfareResultBean>() {
                    @Override
                    public void onResponse(GetWelfareResultBean data) {
                        if (data != null && data.getState() != null && data.getState().getCode() == 200000) {
                            loadWelfareMission();
                        } else {
                            if (data != null && data.getState() != null) {
                                ToastUtil.getInstance().toast(data.getState().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }


    /**
     * Claims mission type 13, the lucky bag type. On success the list is reloaded, then the finish
     * dialog is shown and the list is reloaded again.
     */
    private void claimLuckyBag() {
        Gson gson = new Gson();
        GetWelfareMissionBean bean = new GetWelfareMissionBean();
        bean.setMissionType(13);
        String jsonStr = gson.toJson(bean);
        OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/welfare/mission/receive", jsonStr,
                new ResultCallback<GetWelfareResultBean>() {
                    @Override
                    public void onResponse(GetWelfareResultBean data) {
                        if (data != null && data.getState() != null && data.getState().getCode() == 200000) {
                            loadWelfareMission();
                            // The response can arrive after the fragment is detached, and the
                            // dialog needs getActivity().
                            if (mHandler == null || !isAdded()) {
                                return;
                            }
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    new WelfareLuckybagFinishDialog(getActivity(), data.getData().getYqCoin(), new WelfareLuckybagFinishDialog.Callback() {
                                        @Override
                                        public void reward() {
                                        }
                                    }).show();
                                    loadWelfareMission();
                                }
                            });
                        } else {
                            if (data != null && data.getState() != null) {
                                ToastUtil.getInstance().toast(data.getState().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    private long lastClickItemGlobgal = 0;
    private View mRewardVideoItemGlobal;


    private void getExchangeScrollbar() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/welfare/exchange/scrollbar", params, new ResultCallback<WelfareExchangeScrollBean>() {
            @Override
            public void onResponse(WelfareExchangeScrollBean data) {
                // A null response replaces the previous value. A failed request keeps it.
                mWelfareExchangeScrollBean = data;
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Debounces reloads: calls made within one second collapse into a single run, one second after
     * the last call.
     */
    private void doReloadData() {
        if (mHandler != null && mReloadDataRunnable != null) {
            mHandler.removeCallbacks(mReloadDataRunnable);
            mHandler.postDelayed(mReloadDataRunnable, 1000);
        }
    }

    private void launchTestGiftRain() {
        List<BoxInfo> allBoxes = new ArrayList<>();
        // Builds 30 boxes with award ids 0 to 29. The listener ignores every stage. Requires
        // mRedPacketViewHelper and mRedPacketWelfare to be set.
        for (int i = 0; i < 30; i++) {
            BoxInfo info = new BoxInfo();
            info.setAwardId(i);
            info.setVoucher("ice " + i);
            allBoxes.add(info);
        }
        mRedPacketViewHelper.launchGiftRainRocket(mRedPacketWelfare, allBoxes, new RedPacketViewHelper.GiftRainListener() {
            @Override
            public void startLaunch() {

            }

            @Override
            public void startRain() {

            }

            @Override
            public void openGift(BoxPrizeBean prizeBean) {

            }

            @Override
            public void endRain() {

            }
        });
    }

    private WelfareExchangeScrollBean mWelfareExchangeScrollBean;

    private BannerBean mBannerBean;

    private void loadBannerAdInfo() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/slideshow/location/23", params, new ResultCallback<BannerBean>() {
            @Override
            public void onResponse(BannerBean data) {
                // A missing or empty slide list clears the field, so a non-null mBannerBean always
                // holds at least one slide. A failed request keeps the old value.
                if (data != null && data.getData() != null && data.getData().size() > 0) {
                    mBannerBean = data;
                } else {
                    mBannerBean = null;
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    final void loadVideoAd(final int sourceId, final boolean isSignin) {
        // A one-element array so the anonymous listeners can write the coin amount. onReward fills
        // it and onRewardedVideoAdClosed reads it.
        final int[] scoreTemp = {0};
        String wID = PlacementIdUtil.WELFARE_REWARD_ID;
        String posID = PlacementIdUtil.WELFARE_REWARD_ID;
        // Net types 0 and 4 use the live placement, which is the channel-specific one only when
        // the flag is on and the channel matches. Every other net type uses the test placement.
        if (MainActivity.mNetType == 0 || MainActivity.mNetType == 4) {
            posID = MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL) || "nearme_vivo".equals(AppConfig.APP_CHANNEL)) ?
                    PlacementIdUtil.WELFARE_REWARD_ID_HUAWEI_VIVO : PlacementIdUtil.WELFARE_REWARD_ID;
        } else {
            posID = PlacementIdUtil.TEST_WELFARE_REWARD_ID;
        }

        // The ad object is built only once. Later calls reuse it with the placement chosen the
        // first time.
        if (mSiginInRewardVideoAd == null) {
            mSiginInRewardVideoAd = new ATRewardVideoAd(getContext(), posID);
        }

        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                        mProgressDialog.show();
                        mProgressDialog.setMessage("加载中...");
                    }
                    if (mHandler == null || !isAdded()) {
                        return;
                    }
                    // give up waiting for the ad after five seconds
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // If playback has already started, or the timeout already fired once,
                            // do nothing.
                            if (mIsShowRewardVideo) {
                                return;
                            }
                            mIsShowRewardVideo = true;
                            if (mProgressDialog != null && mProgressDialog.isShowing() && isAdded()) {
                                mProgressDialog.dismiss();
                            }
                            ToastUtil.getInstance().toast("请重试");
                        }
                    }, 5000);
                }
            });
        }

        // This is set synchronously, before the posted timeout runs. The timeout and the load
        // callback then race on this flag, and whichever sets it first wins.
        mIsShowRewardVideo = false;
        final String finalPosID = posID;
        mSiginInRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // A load that arrives after the timeout has given up is not shown.
                if (!mIsShowRewardVideo) {
                    showVideoAd(sourceId, finalPosID);
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                mIsShowRewardVideo = true;
                if (atAdInfo != null) {
                    Log.e("anythink", "networkFirmId : " + atAdInfo.getNetworkFirmId());
                    Log.e("anythink", "networkplacement id : " + atAdInfo.getNetworkPlacementId());
                }
                if (mSiginInRewardVideoAd != null) {
                    // Starts loading the next ad while this one plays, so the following request
                    // can be served from cache.
                    mSiginInRewardVideoAd.load();
                }
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdClosed(final ATAdInfo atAdInfo) {
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Zero means no coin amount has come back from the log call yet, so no
                            // reward dialog is shown. A shown dialog closes itself after two
                            // seconds.
                            if (scoreTemp[0] <= 0) {
                                return;
                            }
                            final WelfareVideoRewardDialog dialog = new WelfareVideoRewardDialog(getActivity(), scoreTemp[0]);
                            dialog.show();
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, 2000);
                        }
                    });
                }
            }

            @Override
            public void onReward(final ATAdInfo atAdInfo) {
                // Source 104 claims the lucky bag, so mWelfareLuckybagRewardDialog must already
                // exist for that source.
                if (sourceId == 104
                        && mHandler != null && isAdded()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mWelfareLuckybagRewardDialog.isShowing()) {
                                mWelfareLuckybagRewardDialog.dismiss();
                            }
                            claimLuckyBag();
                        }
                    });
                }
                if (atAdInfo != null) {
                    A13LogManager.getInstance().logWelfareAdShow(3,
                            sourceId, finalPosID, atAdInfo.getNetworkFirmId(), atAdInfo.getAdsourceId(), atAdInfo.getScenarioId(),
                            new A13LogManager.WelfareShowCallback() {
                                @Override
                                public void onYqCoin(int yqCoin) {
                                    scoreTemp[0] = yqCoin;
                                    loadWelfareMission();
                                }
                            });
                } else {
                    A13LogManager.getInstance().logWelfareAdShow(3,
                            sourceId, finalPosID, 0, "", "",
                            new A13LogManager.WelfareShowCallback() {
                                @Override
                                public void onYqCoin(int yqCoin) {
                                    scoreTemp[0] = yqCoin;
                                    loadWelfareMission();
                                }
                            });
                }
                // Sign-in rewards also notify subscribers through EventBus once the reward fires.
                if (isSignin) {
                    EventBus.getDefault().post(new WelfareDayActiveSignEvent());
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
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
                Log.e(TAG, "onRewardedVideoAdFailed:" + adError.getFullErrorInfo());
                // Error code "4005" fails without a toast. Every other failure tells the user to
                // retry.
                if (!adError.getCode().equals("4005")) {
                    ToastUtil.getInstance().toast("网络原因导致视频播放失败，请稍后再试");
                }
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {

            }

        });
        // The extras must be set before load() so they go with this request. srcType, srcId and
        // platform are sent as given.
        Map<String, Object> localMap = new HashMap<String, Object>();
        localMap.put("user_id", "test_userid_001");
        localMap.put("user_custom_data", "test_userdata_001");
        if (AppConfig.sUserBean != null) {
            localMap.put("userId", "" + AppConfig.sUserBean.getId());
        } else {
            localMap.put("userId", "");
        }
        localMap.put("srcType", 3);
        localMap.put("srcId", sourceId);
        localMap.put("platform", 1);
        mSiginInRewardVideoAd.setLocalExtra(localMap);
        mSiginInRewardVideoAd.load();

    }

    private static String TAG = "WelfareCenterFragment";

    /**
     * Preloads an ad with no listener, so a load that completes now triggers no callbacks here. No
     * srcType or srcId extras are sent.
     */
    private void loadVideoAdOnly() {
        String wID = PlacementIdUtil.WELFARE_REWARD_ID;
        String posID = PlacementIdUtil.WELFARE_REWARD_ID;
        if (MainActivity.mNetType == 0 || MainActivity.mNetType == 4) {
            posID = MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL) || "nearme_vivo".equals(AppConfig.APP_CHANNEL)) ?
                    PlacementIdUtil.WELFARE_REWARD_ID_HUAWEI_VIVO : PlacementIdUtil.WELFARE_REWARD_ID;
        } else {
            posID = PlacementIdUtil.TEST_WELFARE_REWARD_ID;
        }
        if (mSiginInRewardVideoAd == null) {
            mSiginInRewardVideoAd = new ATRewardVideoAd(getContext(), posID);
        }

        mSiginInRewardVideoAd.setAdListener(null);
        Map<String, Object> localMap = new HashMap<String, Object>();
        localMap.put("user_id", "test_userid_001");
        localMap.put("user_custom_data", "test_userdata_001");
        if (AppConfig.sUserBean != null) {
            localMap.put("userId", "" + AppConfig.sUserBean.getId());
        } else {
            localMap.put("userId", "");
        }
        mSiginInRewardVideoAd.setLocalExtra(localMap);
        mSiginInRewardVideoAd.load();
    }

    final void loadWelfareMission() {
        Calendar nowCalender = Calendar.getInstance();
        nowCalender.set(Calendar.HOUR_OF_DAY, 0);
        nowCalender.set(Calendar.MINUTE, 0);
        nowCalender.set(Calendar.SECOND, 0);
        nowCalender.set(Calendar.MILLISECOND, 0);
        // Epoch millis of the next local midnight: today's date with the time zeroed, plus
        // 86,400,000 ms. Called at 15:30 on any day, this gives 00:00 of the following day.
        mTomorrowZero = nowCalender.getTimeInMillis() + 24 * 60 * 60 * 1000;
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/welfare/mission", params, new ResultCallback<WelfareListBean>() {
            @Override
            public void onResponse(final WelfareListBean data) {
                // Stored even when null or incomplete, before the checks below.
                mWelfareListData = data;
                if (mHandler == null || data == null || data.getData() == null || data.getData().getMissions() == null) {
                    return;
                }

                // List and adapter changes run on the handler's thread rather than the network
                // callback's.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        List<WelfareListBean.DataBean> listData = new ArrayList<>();
                        for (WelfareListBean.DataBean bean : data.getData().getMissions()) {
                            if (bean == null) continue;
                            // only the first mission of each type is listed
                            boolean isAdd = false;
                            for (int i = 0; i < listData.size(); i++) {
                                if (listData.get(i).getType() == bean.getType()) {
                                    isAdd = true;
                                }
                            }
                            if (!isAdd) {
                                listData.add(bean);
                            }
                            // Unlike the list, these fields are assigned for every matching bean,
                            // so a repeated type leaves the last one here.
                            if (bean.getType() == 1) {
                                mSignInWelfare = bean;
                            }
                            if (bean.getType() == 4) {
                                mBoxWelfare = bean;
                            }
                            if (bean.getType() == 7) {
                                mEatTaskWelfare = bean;
                            }
                            if (bean.getType() == 8) {
                                mSleepTaskWelfare = bean;
                            }
                            if (bean.getType() == 9) {
                                mWalkTaskWelfare = bean;
                            }
                            if (bean.getType() == 10) {
                                mRedPacketWelfare = bean;
                            }
                            if (bean.getType() == 11) {
                                mLotteryTaskWelfare = bean;
                            }
                            if (bean.getType() == 12) {
                                mNewUserRewardWelfare = bean;
                            }
                            if (bean.getType() == 13) {
                                mLuckyBagWelfare = bean;
                            }
                        }
                        // The list is rebuilt from the top, so the stored scroll state is reset
                        // before the box view is refreshed.
                        scrollStatus = 0;
                        mHadScrollY = 0;
                        updateWelfareBox();

                        mWelfareList.clear();
                        mWelfareList.addAll(listData);
                        // Clearing first makes dataArrived replace the page instead of appending
                        // to it.
                        mAdapter.clearData();
                        dataArrived(listData);

                        // The first-active window is shown only when the fragment was opened with
                        // from type 0.
                        if (mFromType == 0) {
                            showFirstActiveWindow();
                        }
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                WelfareCenterFragment.this.loadDataFail();
            }
        });
    }

}
