/*
 * Runs the welfare task page: it fetches the day's missions, or builds a fixed list when no user
 * is logged in, and shows them in a RecyclerView whose Adapter picks a holder by mission type,
 * between a balance header and a recommendation footer. loadWelfareMission records the next local
 * midnight in mTomorrowZero, keeps the beans of several mission types in fields, and hands the
 * rows to the inherited dataArrived. The holders and the floating box read those fields and change
 * left times and bar statuses on the beans in place. Box, lucky-bag and open-screen claims go
 * through OkHttpManager.putAsyn and reload on success, while reading-stage claims patch their bars
 * through getDataList. Rewarded videos run through loadVideoAd, whose listener claims, logs and
 * reloads, and countdowns and most UI updates are posted on the inherited mHandler.
 */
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
import com.netease.avg.a13.common.dialog.MyProgressDialog;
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
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.OnClick;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.event.HomeOpenWelfarePageEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.UpdateQyCoinEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import androidx.recyclerview.widget.GridLayoutManager;
import com.netease.a13.util.TextInfoUtil;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.WelfareGameListBean;
import com.netease.avg.a13.bean.WelfareNovelListBean;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.novel.fragments.NovelReadListFragment;
import com.netease.avg.a13.novel.views.DefaultNovelCoverView;
import com.netease.avg.sdk.bean.PageParamBean;
import android.widget.LinearLayout;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.a13.bean.ApiResponse;
import com.netease.avg.a13.event.WelfareEvent;
import com.netease.avg.a13.fragment.rank.NewMainRankFragment;
import com.netease.avg.a13.novel.fragments.NovelMainRankFragment;
import okhttp3.Request;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.common.flutter.WelfareHistoryFlutterFagment;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.fragment.textbanner.ITextBannerItemClickListener;
import com.netease.avg.a13.fragment.textbanner.TextBannerView;
import com.netease.avg.a13.util.NetWorkUtils;
import java.text.DecimalFormat;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.OpenScreenSwitchBean;
import com.netease.avg.a13.fragment.home.UnKnowItem;

/**
 * Lists the welfare missions as a pull-to-refresh page and drives the box countdown, the mission
 * claims and the rewarded-video flow. Network callbacks hand their UI work to mHandler and return
 * early once it is null or the fragment is detached.
 *
 * Welfare center page: a pull-to-refresh list of WelfareListBean.DataBean, with a footer holding
 * the novel and game recommendation tabs.
 *
 * Paged welfare list whose rows are bound by the holders below. A claim's local status update goes
 * through getDataList(), so both holders depend on that list holding the same DataBean objects
 * they were bound with.
 *
 * Welfare center list page. Its header shows balances, daily task entries, a scrolling exchange
 * feed and an image banner. Each list item is a WelfareListBean.DataBean.
 *
 * Welfare center list with pull-to-refresh. Each holder below binds one task row and checks login
 * and the day boundary before acting on a tap.
 *
 * Welfare center list: a header row, one row per welfare task chosen by the task's type, then a
 * footer row. Also listens for swipe-to-refresh.
 */
public class WelfareCenterFragment extends BasePageRecyclerViewFragment<WelfareListBean.DataBean> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Built in initRecyclerView, so doReloadData does nothing before that method has run. When it
     * runs it calls the inherited reLoadData and drops any exception it throws, and onDestroyView
     * cancels a run that is still pending.
     */
    private Runnable mReloadDataRunnable;


    /**
     * View-type ids that Adapter.getItemViewType returns for task rows: mission type 1 maps to
     * DAY_ACTIVE_ACT_ITEM, 2 to OPEN_SCREEN_ACT_ITEM, 3 to REWARD_VIDEO_ACT_ITEM, 5 to
     * GAME_READ_ACT_ITEM, 6 to NOVEL_READ_ACT_ITEM, 10 to RED_PACKET_ACT_ITEM, and 13 to
     * LUCKY_BAG_ACT_ITEM unless its status is -1. The values must stay apart from the adapter's
     * own header, footer, item and load-more types, or onCreateViewHolder would take the wrong
     * branch.
     */
    public static final int REWARD_VIDEO_ACT_ITEM = 15;
    public static final int RED_PACKET_ACT_ITEM = 16;
    public static final int LUCKY_BAG_ACT_ITEM = 17;
    public static final int DAY_ACTIVE_ACT_ITEM = 14;
    public static final int GAME_READ_ACT_ITEM = 12;
    public static final int NOVEL_READ_ACT_ITEM = 11;
    public static final int OPEN_SCREEN_ACT_ITEM = 13;


    /**
     * Pixels scrolled since the last reload, summed from the dy values in onScrolled.
     * loadWelfareMission and refreshUnLogin reset it to 0 together with scrollStatus, so the
     * header band is worked out again from the top after a rebuild.
     */
    private int mHadScrollY = 0;
    /**
     * Host fragment whose tab strip the scroll listener restyles. It is null when the no-argument
     * constructor is used, and the listener checks it and its tabs before each use.
     */
    private TodayActMianFragment mParentFragment;
    /**
     * Set in initRecyclerView. getEmptyView, the adapters' onCreateViewHolder methods and the
     * holders' bind methods all inflate through it, so none of them may run before that.
     */
    private LayoutInflater mInflater;

    /**
     * Copy-on-write, so iterators taken before a clear and addAll keep seeing the old snapshot.
     *
     * Iterators over a CopyOnWriteArrayList see a snapshot, so the list can be replaced while
     * another pass iterates it without a ConcurrentModificationException.
     */
    private List<WelfareListBean.DataBean> mWelfareList = new CopyOnWriteArrayList<>();

    /**
     * Created on the first tap of title_text_2 and reused for every later tap.
     */
    private BagTipDialog mBagTipDialog;
    /**
     * Last mission response. It is assigned before the null checks in loadWelfareMission, so it
     * can be null or hold no missions. The header reads the balances from it each time the header
     * is bound.
     */
    private WelfareListBean mWelfareListData;

    /**
     * Stopped and released in onDestroyView.
     */
    private AnimationDrawable mBagAnimationDrawable;
    /**
     * Epoch millis of the next local midnight, refreshed on every mission load.
     *
     * Epoch-millis boundary compared with System.currentTimeMillis(). Every claim or jump click at
     * or after it is refused with a prompt to re-enter the page, so the current day's bars cannot
     * be acted on after it passes.
     *
     * Time at which today's task data stops being valid; taps at or after it are refused.
     *
     * Compared in milliseconds against System.currentTimeMillis() in the reward-video click
     * handler. While it keeps its initial 0, every click takes the "task refreshed" branch.
     */
    private long mTomorrowZero = 0;
    /**
     * Set by the two-argument constructor. A value of 0 makes each successful mission load try the
     * daily popups through showFirstActiveWindow, and a value of 3 hides the back icon in
     * initRecyclerView.
     */
    private int mFromType = 0;
    /**
     * Header style last applied by the scroll listener: 0 means none yet, 1 means the top band
     * (below dp_36), 2 means the middle band, 3 means past dp_120.
     */
    private int scrollStatus = 0;


    /**
     * Kept so that showFirstActiveWindow can skip the day-active popup while the new-user popup is
     * still on screen.
     */
    WelfareNewUserRewardDialog mNewUserDialog;
    /**
     * Created anew by each tap on a claimable lucky-bag stage. onReward for source 104
     * dereferences it without a null check; that holds because loadVideoAd receives 104 only from
     * this dialog's onOpenAd callback.
     */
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


    @SuppressLint("ValidFragment")
    public WelfareCenterFragment() {
    }

    @BindView(R.id.welfare_box)
    RelativeLayout mWelfareBox;
    @BindView(R.id.box_text)
    TextView mBoxText;

    /**
     * Box mission shared by updateWelfareBox and mBoxTiktok. Its left time is decremented in
     * place, so a reload that assigns a new bean restarts the countdown from the server's value.
     */
    WelfareListBean.DataBean mBoxWelfare;
    /**
     * The header shortcuts read these four beans, which come from mission types 11, 7, 8 and 9.
     * Each stays null until a load delivers that type.
     */
    private WelfareListBean.DataBean mLotteryTaskWelfare;
    private WelfareListBean.DataBean mEatTaskWelfare;
    private WelfareListBean.DataBean mSleepTaskWelfare;
    private WelfareListBean.DataBean mWalkTaskWelfare;

    /**
     * Mission type 12. showFirstActiveWindow offers the new-user popup while its status is 0.
     */
    private WelfareListBean.DataBean mNewUserRewardWelfare;
    /**
     * Mission type 10. The gift rain is launched with this bean.
     */
    private WelfareListBean.DataBean mRedPacketWelfare;
    /**
     * Created in initRecyclerView and shown while a rewarded video loads. It is dismissed when the
     * ad is about to show, when loading fails, or when the five-second wait runs out.
     */
    protected MyProgressDialog mProgressDialog;
    /**
     * Becomes true once a video starts playing or the five-second wait expires, and loadVideoAd
     * resets it to false for each new request. onRewardedVideoAdLoaded shows the ad only while it
     * is false, so an ad that finishes loading after the timeout stays unshown.
     */
    private boolean mIsShowRewardVideo;
    /**
     * Created on the first call to loadVideoAd or loadVideoAdOnly and reused afterwards. The
     * placement chosen on that first call therefore stays with it, and later calls replace only
     * its listener and local extras.
     */
    ATRewardVideoAd mSiginInRewardVideoAd;
    /**
     * Mission type 1. The sign-in row and the daily popup open WelfareCenterDayActiveDialog with
     * this bean, not with the bean the row is bound to.
     */
    private WelfareListBean.DataBean mSignInWelfare;
    /**
     * Only its null-ness is read here. It decides the row background in bindView and the
     * completion flag posted when the data list is null.
     *
     * Its presence shifts the first task row down by one position, which changes which row gets
     * the rounded background.
     */
    private WelfareListBean.DataBean mLuckyBagWelfare;
    /**
     * Created in initRecyclerView; rain and doBack use it.
     */
    RedPacketViewHelper mRedPacketViewHelper;
    ImageView mBaseActivityAd;

    /**
     * Ticks once a second on mHandler. Each tick decrements the box's left time, redraws the label
     * and reschedules itself until the time reaches zero. For a left time of 125 the next tick
     * stores 124 and shows 2分 4秒; at 1 the tick stores 0, shows the ready text and does not
     * reschedule. Calling removeCallbacks before postDelayed keeps a single pending tick even when
     * updateWelfareBox has also scheduled one.
     */
    private Runnable mBoxTiktok = new Runnable() {
        @Override
        public void run() {
            // The loop stops once no box mission is held.
            if (mBoxWelfare == null) {
                return;
            }
            // The decrement comes before the zero check, so the label never shows 0秒; the last
            // countdown value shown is 1秒.
            long time = mBoxWelfare.getLeftTime() - 1;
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
                    mHandler.removeCallbacks(mBoxTiktok);
                    mHandler.postDelayed(mBoxTiktok, 1000);
                }
            }
        }
    };

    /**
     * Claims the box as mission type 4 through putAsyn. On a normal code it reloads the missions,
     * which gives the box its new left time from the server. Any other state toasts the server
     * message, and a failed request changes nothing on screen.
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
                        // Success needs a non-null state whose code equals Constant.NORMAL_CODE.
                        if (data != null && data.getState() != null && data.getState().getCode() == Constant.NORMAL_CODE) {
                            loadWelfareMission();
                        } else {
                            if (data != null && data.getState() != null) {
                                ToastUtil.getInstance().toast(data.getState().getMessage());
                            }
                        }
                    }

                    // A failed request leaves the box as it was and shows no message.
                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }


    /**
     * Claims the lucky bag as mission type 13. On a normal code it reloads the missions and, if
     * the fragment is still attached and mHandler exists, shows a finish dialog with the coins
     * from the response data. Any other state toasts the server message.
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
                        if (data != null && data.getState() != null && data.getState().getCode() == Constant.NORMAL_CODE) {
                            loadWelfareMission();
                            // The reload above is already queued. The dialog also needs a live
                            // handler and an attached fragment, and is skipped without them.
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

    /**
     * Time of the last accepted tap on the lucky-bag reward button. Further taps within two
     * minutes of it are ignored.
     */
    private long lastClickItemGlobgal = 0;
    /**
     * Background view of the most recently created reward-video holder. The lucky-bag button
     * clears its pressed state shortly after scrolling the list.
     */
    private View mRewardVideoItemGlobal;


    /**
     * Fetches the exchange feed into mWelfareExchangeScrollBean without redrawing anything. The
     * header shows the feed the next time it is bound, for example after the mission list arrives,
     * and a failed request keeps the previous value.
     */
    private void getExchangeScrollbar() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/welfare/exchange/scrollbar", params, new ResultCallback<WelfareExchangeScrollBean>() {
            @Override
            public void onResponse(WelfareExchangeScrollBean data) {
                mWelfareExchangeScrollBean = data;
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * Debounces pull-to-refresh. Each call cancels a pending reload and schedules a new one a
     * second later, so several pulls within that second lead to a single reload.
     */
    private void doReloadData() {
        if (mHandler != null && mReloadDataRunnable != null) {
            mHandler.removeCallbacks(mReloadDataRunnable);
            mHandler.postDelayed(mReloadDataRunnable, 1000);
        }
    }

    /**
     * Builds 30 BoxInfo entries locally, with award ids 0 to 29, and has the red packet helper
     * launch its rocket and rain for mRedPacketWelfare. The listener callbacks do nothing.
     */
    private void launchTestGiftRain() {
        List<BoxInfo> allBoxes = new ArrayList<>();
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

    /**
     * Exchange feed from the last response. It is null until the first response arrives and is
     * overwritten by every response, null ones included.
     */
    private WelfareExchangeScrollBean mWelfareExchangeScrollBean;

    /**
     * Banner slides for the header. It is set only when the response has at least one entry and is
     * null otherwise, in which case the header hides the banner.
     */
    private BannerBean mBannerBean;

    /**
     * Fetches the header banner once, from initRecyclerView. Like the feed, the result is only
     * stored, and the header shows it when it is next bound.
     */
    private void loadBannerAdInfo() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/slideshow/location/23", params, new ResultCallback<BannerBean>() {
            @Override
            public void onResponse(BannerBean data) {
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

    /**
     * Loads and shows a rewarded video for a source id: the row's mission type (1 sign-in, 2 open
     * screen, 3 reward video) or 104 for the lucky bag. The listener installed here shows the ad
     * once it is loaded and logs each reward. It stores the coins reported back in scoreTemp and
     * reloads the missions. It claims the bag for source 104 and posts WelfareDayActiveSignEvent
     * when isSignin is true. When the ad is closed with coins stored, they are shown for two
     * seconds.
     */
    final void loadVideoAd(final int sourceId, final boolean isSignin) {
        // One-element array so the anonymous callbacks can write the coin count. It starts at 0,
        // and onRewardedVideoAdClosed shows nothing until a reward log callback has raised it.
        final int[] scoreTemp = {0};
        String wID = PlacementIdUtil.WELFARE_REWARD_ID;
        String posID = PlacementIdUtil.WELFARE_REWARD_ID;
        // Net types 0 and 4 use PlacementIdUtil.WELFARE_REWARD_ID, or its alternate when the
        // static switch on MainActivity is on and AppConfig.APP_CHANNEL is one of two channel
        // names. Every other net type uses PlacementIdUtil.TEST_WELFARE_REWARD_ID.
        if (MainActivity.mNetType == 0 || MainActivity.mNetType == 4) {
            posID = MainActivity.sOpenHuaweiVivoWelfareKey && ("igamecool".equals(AppConfig.APP_CHANNEL) || "nearme_vivo".equals(AppConfig.APP_CHANNEL)) ?
                    PlacementIdUtil.WELFARE_REWARD_ID_HUAWEI_VIVO : PlacementIdUtil.WELFARE_REWARD_ID;
        } else {
            posID = PlacementIdUtil.TEST_WELFARE_REWARD_ID;
        }

        // The placement matters here only on the first call, because the ad object is reused
        // afterwards.
        if (mSiginInRewardVideoAd == null) {
            mSiginInRewardVideoAd = new ATRewardVideoAd(getContext(), posID);
        }

        // The progress dialog and the five-second timeout are set up inside a runnable on
        // mHandler. The timeout is queued only if the fragment is still attached when that
        // runnable runs.
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The dialog is shown only if it is not already showing, so repeated taps do
                    // not stack dialogs.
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
                            // If the video already started or an earlier timeout fired, the flag
                            // is true and this runnable returns without doing anything.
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

        // Set after the runnable above is queued, so both the timeout and onRewardedVideoAdLoaded
        // see false for this request until a video starts.
        mIsShowRewardVideo = false;
        final String finalPosID = posID;
        // Replaces any listener from an earlier call, so scoreTemp, sourceId and isSignin in the
        // callbacks always belong to the latest request.
        mSiginInRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // Skipped when the timeout has fired or a video has started. This includes the
                // load started by the preload in onRewardedVideoAdPlayStart.
                if (!mIsShowRewardVideo) {
                    showVideoAd(sourceId, finalPosID);
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                // Marks the request as shown, which turns the pending timeout into a no-op, and
                // then starts loading the next ad. That later load fires onRewardedVideoAdLoaded
                // while the flag is still true, so the new ad is kept ready rather than shown.
                mIsShowRewardVideo = true;
                if (atAdInfo != null) {
                    Log.e("anythink", "networkFirmId : " + atAdInfo.getNetworkFirmId());
                    Log.e("anythink", "networkplacement id : " + atAdInfo.getNetworkPlacementId());
                }
                if (mSiginInRewardVideoAd != null) {
                    mSiginInRewardVideoAd.load();
                }
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                // Play failures are only logged here; the progress dialog was already dismissed
                // when the ad was about to show.
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdClosed(final ATAdInfo atAdInfo) {
                // The coin dialog depends on a reward log callback having stored coins in
                // scoreTemp before this runnable runs. While the value is still 0, nothing is
                // shown.
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (scoreTemp[0] <= 0) {
                                return;
                            }
                            final WelfareVideoRewardDialog dialog = new WelfareVideoRewardDialog(getActivity(), scoreTemp[0]);
                            dialog.show();
                            // The coin dialog closes itself after 2000 ms.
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
                // Source 104 comes only from the lucky-bag dialog. Its reward closes that dialog
                // and claims the bag.
                if (sourceId == 104
                        && mHandler != null && isAdded()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog may already be closed, so it is dismissed only when
                            // showing; the claim runs either way.
                            if (mWelfareLuckybagRewardDialog.isShowing()) {
                                mWelfareLuckybagRewardDialog.dismiss();
                            }
                            claimLuckyBag();
                        }
                    });
                }
                // The reward is logged through A13LogManager in both branches; without ad info,
                // the network fields are sent as 0 and empty strings. Each callback stores the
                // reported coins for the close dialog and reloads the missions.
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
                // true comes only from the rewardSigin callbacks of WelfareCenterDayActiveDialog.
                if (isSignin) {
                    EventBus.getDefault().post(new WelfareDayActiveSignEvent());
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                // The progress dialog is dismissed on mHandler, but the flag stays false. The
                // five-second timeout therefore still fires later and toasts a retry message.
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
                // One error code is only logged; every other load failure also toasts a network
                // error.
                if (!adError.getCode().equals("4005")) {
                    ToastUtil.getInstance().toast("网络原因导致视频播放失败，请稍后再试");
                }
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {

            }

        });
        // Local extras sent with the load. They carry the user id from AppConfig.sUserBean, or an
        // empty string when no user is held, plus srcType 3, the source id as srcId, and platform
        // 1.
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
        // load() runs on every call; the ad is shown later from onRewardedVideoAdLoaded, not here.
        mSiginInRewardVideoAd.load();

    }

    private static String TAG = "WelfareCenterFragment";

    /**
     * Loads an ad on the shared object after removing its listener, so nothing shows this ad or
     * reacts to its reward. It picks the placement the same way loadVideoAd does and sends only
     * the user id extras. A later loadVideoAd sets a new listener on the same object.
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

        // With no listener, onRewardedVideoAdLoaded is not called, so this load only prepares the
        // object.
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

    /**
     * Fetches the logged-in user's missions, rebuilds the row list and the typed mission fields on
     * mHandler, refreshes the floating box and, for mFromType 0, tries the daily popups. A failed
     * request goes to loadDataFail, and a null body or one without missions leaves the rows as
     * they were.
     */
    final void loadWelfareMission() {
        // mTomorrowZero is computed before the request, from the device clock and time zone.
        // Called at 15:30, the calendar is moved to 00:00 of the same day and 86,400,000 ms are
        // added, which gives the next midnight. A day with a clock change still counts as exactly
        // 24 hours here.
        Calendar nowCalender = Calendar.getInstance();
        nowCalender.set(Calendar.HOUR_OF_DAY, 0);
        nowCalender.set(Calendar.MINUTE, 0);
        nowCalender.set(Calendar.SECOND, 0);
        nowCalender.set(Calendar.MILLISECOND, 0);
        mTomorrowZero = nowCalender.getTimeInMillis() + 24 * 60 * 60 * 1000;
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/welfare/mission", params, new ResultCallback<WelfareListBean>() {
            @Override
            public void onResponse(final WelfareListBean data) {
                // Stored before the checks below, so the header can later read a null response or
                // one without missions.
                mWelfareListData = data;
                // With no mHandler the response is dropped and the list is not rebuilt.
                if (mHandler == null || data == null || data.getData() == null || data.getData().getMissions() == null) {
                    return;
                }

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        List<WelfareListBean.DataBean> listData = new ArrayList<>();
                        // The typed fields below are set for every bean. If a type repeats, the
                        // field therefore holds the last bean of that type while the list keeps
                        // the first.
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
                            // Each mission type feeds one field: 1 mSignInWelfare, 4 mBoxWelfare,
                            // 7 mEatTaskWelfare, 8 mSleepTaskWelfare, 9 mWalkTaskWelfare, 10
                            // mRedPacketWelfare, 11 mLotteryTaskWelfare, 12 mNewUserRewardWelfare
                            // and 13 mLuckyBagWelfare.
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
                        // Resetting the scroll state makes the next onScrolled apply its band
                        // styles again, whatever band the list ends up in.
                        scrollStatus = 0;
                        mHadScrollY = 0;
                        // Restarts the box countdown from the new bean before the rows are
                        // replaced.
                        updateWelfareBox();

                        // mWelfareList and dataArrived receive the same bean objects, so changes
                        // the holders make to a bean show through either.
                        mWelfareList.clear();
                        mWelfareList.addAll(listData);
                        mAdapter.clearData();
                        dataArrived(listData);

                        if (mFromType == 0) {
                            showFirstActiveWindow();
                        }
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                // The overridden loadDataFail does nothing beyond calling the superclass.
                WelfareCenterFragment.this.loadDataFail();
            }
        });
    }

    // 未登录时展示本地构造的福利列表
    private void refreshUnLogin() {
        scrollStatus = 0;
        mHadScrollY = 0;
        // Builds seven display-only rows of types 1, 2, 3, 4, 5, 6 and 10, with fixed texts and no
        // server state. mTomorrowZero is not set on this path, but every row's tap handler checks
        // login before the day boundary, so a logged-out tap opens the login flow instead.
        WelfareListBean bean = new WelfareListBean();
        WelfareListBean.Data data = new WelfareListBean.Data();
        bean.setData(data);
        List<WelfareListBean.DataBean> dataBeans = new ArrayList<>();
        {
            WelfareListBean.DataBean dataBean = new WelfareListBean.DataBean();
            dataBean.setType(1);
            dataBean.setYqCoin(180);
            dataBean.setName("签到");
            dataBean.setYqCoinTip("180");
            dataBean.setTip("明日签到可领200积分");
            dataBeans.add(dataBean);
        }
        {
            WelfareListBean.DataBean dataBean = new WelfareListBean.DataBean();
            dataBean.setType(2);
            dataBean.setYqCoin(180);
            dataBean.setName("观看开屏广告");
            dataBean.setYqCoinTip("110");
            dataBean.setTip("看一次5s开屏最多可领125积分");
            // Status -1 makes the open-screen row show its turn-on-switch button.
            dataBean.setStatus(-1);
            dataBeans.add(dataBean);
        }
        {
            WelfareListBean.DataBean dataBean = new WelfareListBean.DataBean();
            dataBean.setType(3);
            dataBean.setYqCoin(180);
            dataBean.setName("观看视频领积分");
            dataBean.setYqCoinTip("最高1000");
            dataBean.setTip("本次可得300，已完成0/15次");
            dataBean.setStatus(0);
            dataBeans.add(dataBean);
        }
        {
            WelfareListBean.DataBean dataBean = new WelfareListBean.DataBean();
            // Type 4 has no row type in Adapter.getItemViewType, so this bean becomes a
            // placeholder row. It shows through mBoxWelfare and the floating box instead.
            dataBean.setType(4);
            dataBean.setYqCoin(180);
            dataBean.setName("观看视频领积分");
            dataBean.setYqCoinTip("最高2000");
            dataBean.setTip("看一次5s开屏最多可领取200积分");
            dataBean.setStatus(0);
            dataBeans.add(dataBean);
            mBoxWelfare = dataBean;
        }
        {
            WelfareListBean.DataBean dataBean = new WelfareListBean.DataBean();
            dataBean.setType(5);
            dataBean.setYqCoin(2000);
            dataBean.setName("阅读互动作品赚积分");
            dataBean.setYqCoinTip("最高2000");
            dataBean.setTip("边阅读边赚钱");
            dataBean.setStatus(0);

            // Eight stages for the game-reading row (type 5). All are unclaimed with status 0, so
            // its bindView shows the button that opens the ranking. Every stage id is 1.
            List<WelfareListBean.Bar> bars = new ArrayList<>();
            for (int i = 0; i < 8; i++) {
                WelfareListBean.Bar bar = new WelfareListBean.Bar();
                bar.setId(1);
                bar.setStatus(0);
                if (i == 0) {
                    bar.setStage("5分钟");
                    bar.setStatus(0);
                    bar.setYqCoin(30);

                } else if (i == 1) {
                    bar.setStage("10分钟");
                    bar.setStatus(0);
                    bar.setYqCoin(50);

                } else if (i == 2) {
                    bar.setStage("30分钟");
                    bar.setStatus(0);
                    bar.setYqCoin(60);

                } else if (i == 3) {
                    bar.setStage("60分钟");
                    bar.setYqCoin(100);

                } else if (i == 4) {
                    bar.setStage("120分钟");
                    bar.setYqCoin(168);

                } else if (i == 5) {
                    bar.setStage("180分钟");
                    bar.setYqCoin(228);

                } else if (i == 6) {
                    bar.setStage("240分钟");
                    bar.setYqCoin(328);

                } else if (i == 7) {
                    bar.setStage("300分钟");
                    bar.setYqCoin(521);
                }
                bars.add(bar);
            }
            dataBean.setBar(bars);
            dataBeans.add(dataBean);
        }
        {
            WelfareListBean.DataBean dataBean = new WelfareListBean.DataBean();
            dataBean.setType(6);
            dataBean.setYqCoin(2000);
            dataBean.setName("阅读互动作品赚积分");
            dataBean.setYqCoinTip("最高2000");
            dataBean.setTip("边阅读边赚钱");
            dataBean.setStatus(0);

            // Same eight-stage layout for the novel-reading row (type 6), with shorter stage
            // labels and the same coin values.
            List<WelfareListBean.Bar> bars = new ArrayList<>();
            for (int i = 0; i < 8; i++) {
                WelfareListBean.Bar bar = new WelfareListBean.Bar();
                bar.setId(1);
                bar.setStatus(0);
                if (i == 0) {
                    bar.setStage("1分钟");
                    bar.setStatus(0);
                    bar.setYqCoin(30);

                } else if (i == 1) {
                    bar.setStage("5分钟");
                    bar.setStatus(0);
                    bar.setYqCoin(50);

                } else if (i == 2) {
                    bar.setStage("10分钟");
                    bar.setStatus(0);
                    bar.setYqCoin(60);

                } else if (i == 3) {
                    bar.setStage("30分钟");
                    bar.setYqCoin(100);

                } else if (i == 4) {
                    bar.setStage("60分钟");
                    bar.setYqCoin(168);

                } else if (i == 5) {
                    bar.setStage("120分钟");
                    bar.setYqCoin(228);

                } else if (i == 6) {
                    bar.setStage("180分钟");
                    bar.setYqCoin(328);

                } else if (i == 7) {
                    bar.setStage("240分钟");
                    bar.setYqCoin(521);
                }
                bars.add(bar);
            }
            dataBean.setBar(bars);
            dataBeans.add(dataBean);
        }
        {
            WelfareListBean.DataBean dataBean = new WelfareListBean.DataBean();
            // Type 10 becomes a red packet row; mRedPacketWelfare is not set on this path.
            dataBean.setType(10);
            dataBean.setYqCoin(180);
            dataBean.setName("天天红包雨");
            dataBean.setYqCoinTip("最高3000");
            dataBean.setTip("每天都有红包雨，动动手指点红包");
            dataBean.setStatus(0);
            dataBeans.add(dataBean);
        }
        // The rows are replaced as in loadWelfareMission, but here updateWelfareBox runs after
        // dataArrived, and the type-4 bean above makes the box visible.
        mWelfareList.clear();
        mWelfareList.addAll(dataBeans);
        mAdapter.clearData();
        dataArrived(dataBeans);
        updateWelfareBox();
    }

    /**
     * Dismisses the progress dialog, enters an ad scenario and shows the loaded ad if it is ready.
     * loadVideoAd passes the placement id in as entryScene. Types 1 to 6 pick a scenario id
     * according to whether the net type is 0 or 4, and any other type, such as the lucky bag's
     * 104, gets an empty one.
     */
    private void showVideoAd(final int type, final String entryScene) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        if (isAdded()) {
                            mProgressDialog.dismiss();
                        }
                    }
                }
            });

        }
        String adId = "YOUR_PLACEMENT_ID_DEFAULT";

        if (type == 1) {
            if (MainActivity.mNetType == 0 || MainActivity.mNetType == 4) {
                adId = "YOUR_PLACEMENT_ID_1_ALT";
            } else {
                adId = "YOUR_PLACEMENT_ID_DEFAULT";
            }
        } else if (type == 2) {
            if (MainActivity.mNetType == 0 || MainActivity.mNetType == 4) {
                adId = "YOUR_PLACEMENT_ID_2_ALT";
            } else {
                adId = "YOUR_PLACEMENT_ID_2";
            }
        } else if (type == 3) {
            if (MainActivity.mNetType == 0 || MainActivity.mNetType == 4) {
                adId = "YOUR_PLACEMENT_ID_3_ALT";
            } else {
                adId = "YOUR_PLACEMENT_ID_DEFAULT";
            }
        } else if (type == 4) {
            if (MainActivity.mNetType == 0 || MainActivity.mNetType == 4) {
                adId = "YOUR_PLACEMENT_ID_4_ALT";
            } else {
                adId = "YOUR_PLACEMENT_ID_4";
            }
        } else if (type == 5) {
            if (MainActivity.mNetType == 0 || MainActivity.mNetType == 4) {
                adId = "YOUR_PLACEMENT_ID_5_ALT";
            } else {
                adId = "YOUR_PLACEMENT_ID_5";
            }
        } else if (type == 6) {
            if (MainActivity.mNetType == 0 || MainActivity.mNetType == 4) {
                adId = "YOUR_PLACEMENT_ID_6_ALT";
            } else {
                adId = "YOUR_PLACEMENT_ID_6";
            }
        } else {
            adId = "";
        }

        ATRewardVideoAd.entryAdScenario(entryScene, adId);

        // When the ad is not ready nothing is shown, and the progress dialog has already been
        // dismissed above.
        if (mSiginInRewardVideoAd.isAdReady()) {
            mSiginInRewardVideoAd.show(getActivity(), adId);
        }
    }

    /**
     * Shows or hides the floating box from mBoxWelfare. A left time of 0 means ready to open, a
     * positive value is a countdown in seconds driven by mBoxTiktok, and a negative value means
     * done for today. For 75 the label reads 1分 15秒 and for 42 it reads 42秒. The tap listener is
     * set again on every call and reads mBoxWelfare when tapped.
     */
    final void updateWelfareBox() {
        if (mBoxWelfare == null) {
            mWelfareBox.setVisibility(View.GONE);
        } else {
            mWelfareBox.setVisibility(View.VISIBLE);
            if (mBoxWelfare.getLeftTime() == 0) {
                mBoxText.setText("开宝箱得积分");
            } else if (mBoxWelfare.getLeftTime() > 0) {
                long minute = mBoxWelfare.getLeftTime() / 60;
                long seconds = mBoxWelfare.getLeftTime() % 60;
                String text = "";
                if (minute == 0) {
                    text = seconds + "秒";
                } else {
                    text = minute + "分 " + seconds + "秒";
                }
                mBoxText.setText(text);
                if (mHandler != null) {
                    mHandler.removeCallbacks(mBoxTiktok);
                    mHandler.postDelayed(mBoxTiktok, 1000);
                }
            } else {
                mBoxText.setText("明日再来");
            }
            mWelfareBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap checks login first, then the day boundary, then the left time, in that
                    // order.
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                    if (System.currentTimeMillis() >= mTomorrowZero) {
                        ToastUtil.getInstance().toast("今日任务已刷新，请退出后重新进入");
                        return;
                    }
                    if (mBoxWelfare.getLeftTime() == 0) {
                        claimWelfareBox();
                    } else if (mBoxWelfare.getLeftTime() > 0) {
                        ToastUtil.getInstance().toast("过一会儿再来吧");
                    } else {
                        ToastUtil.getInstance().toast("明日再来吧");
                    }
                }
            });
        }
    }

    /**
     * The back icon pops this fragment. title_text_2 shows the bag tip dialog, which is created on
     * first use and cannot be dismissed by touching outside it.
     */
    @OnClick({com.netease.a13.R.id.ic_back, R.id.title_text_2})
    public void click(View view) {
        switch (view.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.title_text_2:
                if (mBagTipDialog == null) {
                    mBagTipDialog = new BagTipDialog(getContext());
                    mBagTipDialog.setCanceledOnTouchOutside(false);
                }
                mBagTipDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Reports whether a red packet rain was running, read before the helper handles the back
     * press, so the result describes the state before that press. It returns false while the
     * helper does not exist.
     */
    public boolean doBack() {
        boolean isInRunningRed = false;
        if (mRedPacketViewHelper != null) {
            isInRunningRed = mRedPacketViewHelper.mIsInRedRaining;
            mRedPacketViewHelper.doBack();
        }
        return isInRunningRed;
    }

    /**
     * Inflates the empty layout against mLoadContainerView without attaching it, so its layout
     * params come from that container. Its own back icon pops this fragment.
     */
    @Override
    protected RelativeLayout getEmptyView() {
        RelativeLayout noMessageLayout = (RelativeLayout) mInflater.inflate(R.layout.empty_view_with_back_layout, mLoadContainerView, false);
        noMessageLayout.findViewById(R.id.ic_back_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });
        return noMessageLayout;
    }

    /**
     * Sets up the list page: a limit of 15, the progress dialog, EventBus registration, the
     * adapter, the status bar spacer, pull-to-refresh, the header scroll styling, the reload
     * runnable and the red packet helper. It ends by starting the banner fetch.
     */
    @Override
    protected void initRecyclerView() {
        mLimit = 15;
        mProgressDialog = new MyProgressDialog(getActivity());
        // Paired with the unregister in onDestroyView. EventBus throws when the same subscriber
        // registers twice, so this must run only once per view.
        EventBus.getDefault().register(this);

        mInflater = LayoutInflater.from(getActivity());
        // Exceptions from the status bar library are swallowed, so a failure there does not stop
        // the rest of the setup.
        try {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        } catch (Exception e) {

        }

        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        // The spacer takes the status bar height, so the header starts below the status bar.
        ViewGroup.LayoutParams layoutParams1 = mStaBars.getLayoutParams();
        layoutParams1.height = CommonUtil.getStatusBarHeight(getActivity());
        mStaBars.setLayoutParams(layoutParams1);
        setEmptyText("什么内容都没有~");
        setEmptyImg(R.drawable.empty_3);

        if (mSwipeRefreshLayout != null) {
            // The values are pixels: the spinner travels to 300 px, and a 300 px pull is needed
            // before onRefresh fires.
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            // 设置下拉圆圈的位置
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            // 设置触发刷新的下拉距离
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);

            // 设置下拉圆圈上的颜色
            mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FF7CC0"));
            // 设置下拉刷新监听器
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll events that arrive after the fragment has lost its context are dropped.
                if (getContext() == null) {
                    return;
                }
                // dy is signed, so scrolling back up lowers the total.
                mHadScrollY += dy;

                // From dp_120 the header is opaque white with dark text and the tab strip is fully
                // opaque with dark text. Between dp_36 and dp_120 the header is transparent with
                // white text and the tab strip fades in. Below dp_36 the header is transparent and
                // the tab strip is opaque with white text. Bands 3 and 1 return early once
                // applied, while band 2 runs on every event because the tab alpha follows the
                // offset.
                if (mHadScrollY >= CommonUtil.getDimens(getContext(), R.dimen.dp_120)) {
                    if (scrollStatus == 3) {
                        return;
                    }
                    scrollStatus = 3;
                    mIcBack.setImageResource(R.drawable.ic_nav_back1_black);
                    mTitle.setTextColor(Color.parseColor("#333333"));

                    mStaBars.setAlpha(1f);
                    mHeaderLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));

                    mTitle2.setTextColor(Color.parseColor("#333333"));

                    if (mParentFragment != null && mParentFragment.getTabs() != null) {
                        mParentFragment.getTabs().setAlpha(1f);
                        mParentFragment.getTabs().setTabTextColor(Color.parseColor("#333333"));
                        mParentFragment.getTabs().setIndicatorColor(Color.parseColor("#FF5F72"));
                        mParentFragment.getTabs().setSelectedTabTextColor(Color.parseColor("#333333"));
                    }
                } else if (mHadScrollY >= CommonUtil.getDimens(getContext(), R.dimen.dp_36)) {
                    scrollStatus = 2;

                    mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
                    mTitle.setTextColor(Color.parseColor("#FFFFFF"));

                    mStaBars.setAlpha(0f);
                    mHeaderLayout.setBackgroundColor(Color.parseColor("#00FFFFFF"));

                    mTitle2.setTextColor(Color.parseColor("#FFFFFF"));
                    if (mParentFragment != null && mParentFragment.getTabs() != null) {
                        // The alpha grows with the offset up to about 0.3. If dp_120 resolves to
                        // 360 px, a 180 px scroll gives 180 / 360 × 0.3 = 0.15.
                        mParentFragment.getTabs().setAlpha(mHadScrollY * 1f / CommonUtil.getDimens(getContext(), R.dimen.dp_120) * 0.3f);
                    }
                } else {
                    if (scrollStatus == 1) {
                        return;
                    }
                    scrollStatus = 1;
                    mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
                    mTitle.setTextColor(Color.parseColor("#FFFFFF"));
                    mStaBars.setAlpha(0f);
                    mHeaderLayout.setBackgroundColor(Color.parseColor("#00FFFFFF"));

                    mTitle2.setTextColor(Color.parseColor("#FFFFFF"));
                    if (mParentFragment != null && mParentFragment.getTabs() != null) {
                        mParentFragment.getTabs().setAlpha(1f);
                        mParentFragment.getTabs().setTabTextColor(Color.parseColor("#FFFFFF"));
                        mParentFragment.getTabs().setIndicatorColor(Color.parseColor("#FFFCB2"));
                        mParentFragment.getTabs().setSelectedTabTextColor(Color.parseColor("#FFFCB2"));
                    }
                }

            }
        });
        // The try block keeps an exception from reLoadData inside this handler callback.
        mReloadDataRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    reLoadData();
                } catch (Exception e) {

                }
            }
        };
        mRedPacketViewHelper = new RedPacketViewHelper(getActivity());
        if (mFromType == 3) {
            mIcBack.setVisibility(View.GONE);
        } else {
            mIcBack.setVisibility(View.VISIBLE);
        }
        // The banner is fetched once per view setup; loadData does not fetch it again.
        loadBannerAdInfo();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welfare_center_layout, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            ImmersionBar
                    .destroy(this);
        } catch (Exception e) {

        }
    }

    /**
     * Requests the exchange feed on every load. Missions come from the server when logged in and
     * from refreshUnLogin otherwise.
     */
    @Override
    protected void loadData() {
        getExchangeScrollbar();
        if (AppTokenUtil.hasLogin()) {
            loadWelfareMission();
        } else {
            refreshUnLogin();
        }
    }
    /**
     * Left empty; pull-to-refresh is wired in initRecyclerView, with this fragment as the
     * listener.
     */
    @Override
    protected void setSwipeRefreshLayout() {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mReloadDataRunnable != null) {
            mHandler.removeCallbacks(mReloadDataRunnable);
        }
        if (mBagAnimationDrawable != null) {
            mBagAnimationDrawable.stop();
            mBagAnimationDrawable = null;
        }
    }

    /**
     * Reloads the missions whenever a coin update event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateQyCoinEvent event) {
        if (event != null) {
            loadWelfareMission();
        }
    }

    /**
     * Goes through the one-second debounce rather than reloading at once.
     */
    @Override
    public void onRefresh() {
        doReloadData();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Ends any running rain first, then launches a new one 500 ms later from the window's decor
     * view.
     */
    public void rain(View view) {
        mRedPacketViewHelper.endGiftRain();
        getActivity().getWindow().getDecorView().postDelayed(()->launchTestGiftRain(), 500);

    }
    /**
     * Identifies this page in the page parameters. Pages opened from here receive mPageParamBean
     * as their source.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("福利中心");
        mPageParamBean.setPageUrl("/welfare/center");
        mPageParamBean.setPageDetailType("welfare_center");
        mPageParamBean.setPageType("WEBSITE");
    }
    /**
     * Shows at most one daily popup per call. The new-user popup takes precedence when mission
     * type 12 has status 0 and this user's stored show time has passed. Otherwise the day-active
     * popup appears when a sign-in mission is held, its stored time has passed and the new-user
     * popup is not on screen. Whichever popup is shown stores the next local midnight for the
     * user, so it appears at most once per calendar day.
     */
    public void showFirstActiveWindow() {
        long currentTime = System.currentTimeMillis();
        // With AppConfig.sUserBean null, both popups are skipped.
        if (mNewUserRewardWelfare != null && mNewUserRewardWelfare.getStatus() == 0 && AppConfig.sUserBean != null && (AppTokenUtil.getWelfareNewUserShowTime(AppConfig.sUserBean.getId()) <currentTime )) {
            mNewUserDialog = new WelfareNewUserRewardDialog(getActivity(),mNewUserRewardWelfare);
            mNewUserDialog.show();
            // next show time: start of the following day
            Calendar currentDate = Calendar.getInstance();
            currentDate.set(Calendar.HOUR_OF_DAY, 0);
            currentDate.set(Calendar.MINUTE, 0);
            currentDate.set(Calendar.SECOND, 0);
            currentDate.set(Calendar.MILLISECOND, 0);
            // The 1000L makes the product a long. The result is the next local midnight, the same
            // instant stored for the day-active popup below.
            long newTime = currentDate.getTimeInMillis() + 1000L * 60 * 60 * 24;
            if(AppConfig.sUserBean!=null) {
                AppTokenUtil.setWelfareNewUserShowTime(newTime, AppConfig.sUserBean.getId());
            }
        } else if (AppConfig.sUserBean!=null && AppTokenUtil.getWelfareDayActiveShowTime(AppConfig.sUserBean.getId()) < currentTime &&  mSignInWelfare != null && (mNewUserDialog == null || !mNewUserDialog.isShowing())) {
            // reward plays a video for the sign-in type and reloads at once. rewardSigin plays one
            // whose reward also posts WelfareDayActiveSignEvent. sigin reloads after 200 ms.
            WelfareCenterDayActiveDialog dialog = new WelfareCenterDayActiveDialog(getActivity(), mSignInWelfare, new WelfareCenterDayActiveDialog.Callback() {
                @Override
                public void reward() {
                    loadVideoAd(mSignInWelfare.getType(),false);
                    loadWelfareMission();
                }


                @Override
                public void rewardSigin() {
                    loadVideoAd(mSignInWelfare.getType(),true);
                }

                @Override
                public void sigin () {
                    if(mHandler!=null){
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadWelfareMission();
                            }
                        },200);
                    }
                }
            });
            dialog.show();
            // next show time: start of the following day
            Calendar currentDate = Calendar.getInstance();
            currentDate.set(Calendar.HOUR_OF_DAY, 0);
            currentDate.set(Calendar.MINUTE, 0);
            currentDate.set(Calendar.SECOND, 0);
            currentDate.set(Calendar.MILLISECOND, 0);
            long newTime = currentDate.getTimeInMillis() + 1000L * 60 * 60 * 24;
            if(AppConfig.sUserBean!=null) {
                AppTokenUtil.setWelfareDayActiveShowTime(newTime, AppConfig.sUserBean.getId());
            }
        }

    }


    @Override
    protected String setClassName() {
        return "http://avg.example/me/task";
    }

    /**
     * Checks the daily popups again, using the mission fields from the last load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeOpenWelfarePageEvent event) {
        if (event != null) {
            showFirstActiveWindow();
        }
    }
    /**
     * A logout shows the offline list. A login, or a null event, fetches the missions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (event != null && !event.mLogin) {
            refreshUnLogin();
        } else {
            loadWelfareMission();
        }
    }

    /**
     * fromType and the parent are kept in fields, not in arguments. A fragment rebuilt through the
     * no-argument constructor starts with mFromType 0 and no parent.
     */
    @SuppressLint("ValidFragment")
    public WelfareCenterFragment(int fromType, TodayActMianFragment parentFragment) {
        mFromType = fromType;
        mParentFragment = parentFragment;
    }

    /**
     * 尾部viewholder
     */
    class FooterViewHolder extends BaseRecyclerViewHolder {
        /**
         * Novel list with one column, hidden until the novel tab is chosen. The game list below
         * uses two columns and is the tab shown first.
         */
        RecyclerView mRecyclerView;
        GridLayoutManager mLayoutManager;
        FooterAdapter mFooterAdapter;

        RecyclerView mGameRecyclerView;
        GridLayoutManager mGameLayoutManager;
        GameFooterAdapter mGameAdpter;

        TextView mSubGame;
        TextView mSubNovel;
        TextView mEmptyTip;
        TextView mRuleTips;

        /**
         * Builds both recommendation lists, the rule link and the tab switch, then opens on the
         * game tab and fetches it. Each tab tap restyles both labels, swaps the visible list and
         * fetches that list again.
         */
        public FooterViewHolder(View mView) {
            super(mView);
            mRecyclerView = mView.findViewById(R.id.novel_recommend_list);
            mLayoutManager = new GridLayoutManager(getContext(), 1);
            mFooterAdapter = new FooterAdapter(getContext());
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setAdapter(mFooterAdapter);

            mGameRecyclerView = mView.findViewById(R.id.game_recommend_list);
            mGameLayoutManager = new GridLayoutManager(getContext(), 2);
            mGameRecyclerView.setLayoutManager(mGameLayoutManager);
            mGameAdpter = new GameFooterAdapter(getContext());
            mGameRecyclerView.setAdapter(mGameAdpter);

            mSubGame = mView.findViewById(R.id.sub_game);
            mSubNovel = mView.findViewById(R.id.sub_novel);
            mEmptyTip = mView.findViewById(R.id.empty_tip);
            // The span covers characters 7 to 12 (the end index 13 is exclusive), which in this
            // 13-character text is 《活动规则》. It colours the rule title blue.
            SpannableString ss = new SpannableString("如有疑问请参考《活动规则》");
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#288CFF")), 7,
                    13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mRuleTips = mView.findViewById(R.id.rule_tip);
            mRuleTips.setText(ss);
            // The rule link opens the rules page with this fragment's page parameters.
            mRuleTips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonUtil.openUrl(getActivity(),
                            "http://app.example/appHelp/welfareRule.html", mPageParamBean);
                }
            });
            mSubGame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSubGame.setTextColor(Color.parseColor("#333333"));
                    mSubGame.setTypeface(Typeface.DEFAULT_BOLD);
                    mSubNovel.setTextColor(Color.parseColor("#999999"));
                    mSubNovel.setTypeface(Typeface.DEFAULT);
                    loadSubGameList();
                    mRecyclerView.setVisibility(View.GONE);
                    mGameRecyclerView.setVisibility(View.VISIBLE);
                }
            });

            mSubNovel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSubNovel.setTextColor(Color.parseColor("#333333"));
                    mSubNovel.setTypeface(Typeface.DEFAULT_BOLD);
                    mSubGame.setTextColor(Color.parseColor("#999999"));
                    mSubGame.setTypeface(Typeface.DEFAULT);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mGameRecyclerView.setVisibility(View.GONE);
                    loadSubNovelList();
                }
            });
            mRecyclerView.setVisibility(View.GONE);
            mGameRecyclerView.setVisibility(View.VISIBLE);
            loadSubGameList();
        }

        /**
         * Fetches the game recommendations and applies them on mHandler. An empty list shows the
         * empty tip and hides the rule link, a non-empty one replaces the adapter's rows, and a
         * failed request changes nothing.
         */
        private void loadSubGameList() {
            HashMap<String, String> params = new HashMap<>();
            OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/welfare/game", params,
                    new ResultCallback<WelfareGameListBean>() {
                        @Override
                        public void onResponse(final WelfareGameListBean response) {
                            if (response != null && response.getData() != null
                                    && response.getData().getList() != null
                                    && mHandler != null) {
                                // A delay of 0 only moves the update onto mHandler's queue.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The update is skipped when the fragment is no longer
                                        // added, is detached, or its mSwipeRefreshLayout is null.
                                        if(!isAdded() || isDetached() || mSwipeRefreshLayout == null) return;

                                        if (response.getData().getList().size() <= 0) {
                                            mEmptyTip.setVisibility(View.VISIBLE);
                                            mEmptyTip.setText("暂无作品推荐，快去排行榜看看吧~");
                                            mRuleTips.setVisibility(View.GONE);
                                        } else {
                                            mEmptyTip.setVisibility(View.INVISIBLE);
                                            mGameAdpter.clearData();
                                            mGameAdpter.addData(response.getData().getList());
                                            mRuleTips.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }, 0);
                            }
                        }

                        @Override
                        public void onFailure(String desc) {

                        }
                    });
        }

        /**
         * Same flow as loadSubGameList, for the novel tab and its adapter.
         */
        private void loadSubNovelList() {
            HashMap<String, String> params = new HashMap<>();
            OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/welfare/novel", params,
                    new ResultCallback<WelfareNovelListBean>() {
                        @Override
                        public void onResponse(final WelfareNovelListBean response) {
                            if (response != null && response.getData() != null
                                    && response.getData().getList() != null
                                    && mHandler != null) {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(!isAdded() || isDetached() || mSwipeRefreshLayout == null) return;
                                        if (response.getData().getList().size() <= 0) {
                                            mEmptyTip.setVisibility(View.VISIBLE);
                                            mEmptyTip.setText("暂无作品推荐，快去排行榜看看吧~");
                                            mRuleTips.setVisibility(View.GONE);
                                        } else {
                                            mEmptyTip.setVisibility(View.INVISIBLE);
                                            mFooterAdapter.clearData();
                                            mFooterAdapter.addData(response.getData().getList());
                                            mRuleTips.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }, 0);
                            }
                        }

                        @Override
                        public void onFailure(String desc) {

                        }
                    });
        }

        /**
         * The whole footer is hidden while logged out.
         */
        public void bindView() {
            if (AppTokenUtil.hasLogin()) {
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
            }
        }

        /**
         * Flat adapter for the novel tab. It has no header, footer or paging, every row is a
         * FooterItemViewHolder, and the item count is the data size.
         */
        class FooterAdapter extends BasePageRecyclerViewAdapter<WelfareNovelListBean.DataBean> {

            public FooterAdapter(Context context) {
                super(context);
            }

            @Override
            public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (viewType != TYPE_ITEM) {
                    View itemView = mInflater.inflate(R.layout.welfare_center_footer_list_item_layout, parent, false);
                    return new FooterItemViewHolder(itemView);
                } else {
                    View view = mInflater.inflate(R.layout.welfare_center_footer_list_item_layout, parent, false);
                    return new FooterItemViewHolder(view);
                }
            }

            @Override
            public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
                // Binding errors are swallowed, so a bad bean leaves its row as it was.
                try {
                    if (holder instanceof FooterItemViewHolder) {
                        WelfareNovelListBean.DataBean bean = mAdapterData.get(position);
                        FooterItemViewHolder viewHolderItem = (FooterItemViewHolder) holder;
                        viewHolderItem.bindView(bean, position);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
                super.onViewAttachedToWindow(holder);
            }

            @Override
            public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
                super.onViewRecycled(holder);
                // mRecyclerView here resolves to the footer holder's novel list field, which
                // shadows the fragment's list.
                WelfareCenterFragment.this.viewRecycled(mRecyclerView);
            }

            @Override
            public boolean hasMore() {
                return false;
            }

            @Override
            public boolean hasFooter() {
                return false;
            }


            @Override
            public boolean hasHeader() {
                return false;
            }

            @Override
            public int getItemCount() {
                return mAdapterData.size();
            }

            @Override
            public int getItemViewType(int position) {
                return TYPE_ITEM;
            }

            @Override
            public void loadMore() {

            }
        }

        /**
         * Two-column game tab adapter, built like FooterAdapter but with GameFooterItemViewHolder
         * rows.
         */
        class GameFooterAdapter extends BasePageRecyclerViewAdapter<WelfareGameListBean.DataBean> {
            public GameFooterAdapter(Context context) {
                super(context);
            }

            @Override
            public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (viewType != TYPE_ITEM) {
                    View itemView = mInflater.inflate(R.layout.welfare_center_footer_game_list_item_layout, parent, false);
                    return new GameFooterItemViewHolder(itemView);
                } else {
                    View view = mInflater.inflate(R.layout.welfare_center_footer_game_list_item_layout, parent, false);
                    return new GameFooterItemViewHolder(view);
                }
            }

            @Override
            public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
                try {
                    if (holder instanceof GameFooterItemViewHolder) {
                        WelfareGameListBean.DataBean bean = mAdapterData.get(position);
                        GameFooterItemViewHolder viewHolderItem = (GameFooterItemViewHolder) holder;
                        viewHolderItem.bindView(bean, position);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
                super.onViewAttachedToWindow(holder);
            }

            @Override
            public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
                super.onViewRecycled(holder);
                WelfareCenterFragment.this.viewRecycled(mRecyclerView);
            }

            @Override
            public boolean hasMore() {
                return false;
            }

            @Override
            public boolean hasFooter() {
                return false;
            }


            @Override
            public boolean hasHeader() {
                return false;
            }

            @Override
            public int getItemCount() {
                return mAdapterData.size();
            }

            @Override
            public int getItemViewType(int position) {
                return TYPE_ITEM;
            }

            @Override
            public void loadMore() {

            }
        }

        class GameFooterItemViewHolder extends BaseRecyclerViewHolder {
            private TextView mName;
            RoundImageView image;
            private View baseView;
            TextView mGameTag;

            public GameFooterItemViewHolder(View mView) {
                super(mView);
                this.mView = mView;
                baseView = this.mView.findViewById(com.netease.avg.a13.R.id.base_view);
                mName = mView.findViewById(R.id.game_name);
                image = mView.findViewById(R.id.game_image);
                mGameTag = mView.findViewById(R.id.game_tags);
            }

            /**
             * Uses the animated cover when one is present. Tags are comma-separated and at most
             * the first three are joined with ·, so a,b,c,d shows a·b·c. A tap opens the game's
             * detail page.
             */
            public void bindView(final WelfareGameListBean.DataBean dataBean, int position) {
                if (dataBean != null) {
                    mName.setText(dataBean.getGameName());
                    if (!TextUtils.isEmpty(dataBean.getCoverGif())) {
                        ImageLoadManager.getInstance().loadUrlImage(getContext(), dataBean.getCoverGif(), image);
                    } else {
                        ImageLoadManager.getInstance().loadUrlImage(getContext(), dataBean.getCover(), image);
                    }
                    StringBuilder tagBuilder = new StringBuilder();
                    if (!TextUtils.isEmpty(dataBean.getTags())) {
                        String[] array = dataBean.getTags().split(",");
                        if (array.length > 0) {
                            for (int i = 0; i < array.length && i < 3; i++) {
                                String s = array[i];
                                if (!TextUtils.isEmpty(tagBuilder)) {
                                    tagBuilder.append("·" + s);
                                } else {
                                    tagBuilder.append(s);
                                }
                            }
                        }
                    }
                    mGameTag.setText(tagBuilder.toString());
                    baseView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            A13FragmentManager.getInstance().startShareActivity(getContext(),
                                    new GameDetailFragment(dataBean.getId(),
                                            dataBean.getGameName()));
                        }
                    });
                }
            }
        }

        class FooterItemViewHolder extends BaseRecyclerViewHolder {
            private TextView mName;
            RoundImageView image;
            DefaultNovelCoverView mDefaultCover;
            TextView mDesc;
            TextView mNovelTag;
            private View baseView;

            public FooterItemViewHolder(View mView) {
                super(mView);
                this.mView = mView;
                baseView = this.mView.findViewById(com.netease.avg.a13.R.id.base_view);
                mName = mView.findViewById(R.id.novel_name);
                image = mView.findViewById(R.id.novel_image);
                mDesc = mView.findViewById(R.id.novel_desc);
                mNovelTag = mView.findViewById(R.id.novel_tag);
                mDefaultCover = mView.findViewById(R.id.default_image);
            }


            /**
             * Without a cover, a generated default cover with the novel's name replaces the image.
             * The tag line holds only the word count, formatted by CommonUtil.buildNum with 字
             * appended, and stays empty for a count of 0 or less.
             */
            public void bindView(final WelfareNovelListBean.DataBean dataBean, int position) {
                if (dataBean != null) {
                    mName.setText(dataBean.getName());
                    if (TextUtils.isEmpty(dataBean.getCover())) {
                        mDefaultCover.setVisibility(View.VISIBLE);
                        image.setVisibility(View.INVISIBLE);
                        mDefaultCover.bindView(dataBean.getId(), 7, 5,
                                dataBean.getName(), "作者名", 4);
                    } else {
                        mDefaultCover.setVisibility(View.INVISIBLE);
                        image.setVisibility(View.VISIBLE);
                    }

                    ImageLoadManager.getInstance().loadUrlImage(getContext(), dataBean.getCover(), image);
                    mDesc.setText(dataBean.getDescAbstract());
                    StringBuilder builder = new StringBuilder("");
                    if (dataBean.getWordCount() > 0) {
                        if (!TextUtils.isEmpty(builder)) {
                            builder.append("·" + CommonUtil.buildNum(dataBean.getWordCount()) + "字");
                        } else {
                            builder.append(CommonUtil.buildNum(dataBean.getWordCount()) + "字");
                        }
                    }

                    mNovelTag.setText(builder);

                    // A tap logs the click, then opens the reader. It starts from the beginning
                    // when logged out or when this is not the last novel read, and resumes at the
                    // saved chapter and offset when it is.
                    baseView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PageParamBean pageParamBean = new PageParamBean();
                            pageParamBean.setPageName("小说阅读器");
                            pageParamBean.setPageType("novel_reader");
                            pageParamBean.setPageUrl("/novel/reader/" + dataBean.getId());
                            PageParamBean pageParamBean1 = new PageParamBean();
                            pageParamBean1.setPageType("novel_home");
                            pageParamBean1.setPageUrl("/novel/home");
                            pageParamBean1.setPageDetailLocationName("大家还在看");
                            A13LogManager.getInstance().logNovelPageClick(pageParamBean,
                                    pageParamBean1, dataBean.getId());

                            int lastReadNovelId = TextInfoUtil.getNovelLastReadNovelId();
                            if (!AppTokenUtil.hasLogin()) {
                                NovelReadListFragment fragment = new NovelReadListFragment(
                                        dataBean.getId(), 0, 0);
                                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                                return;
                            }

                            if (dataBean.getId() == lastReadNovelId) {
                                NovelReadListFragment fragment = new NovelReadListFragment(
                                        dataBean.getId(), TextInfoUtil.getNovelLastReadChapterId(),
                                        TextInfoUtil.getNovelLastReadOffset());
                                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                            } else {
                                NovelReadListFragment fragment = new NovelReadListFragment(
                                        dataBean.getId(), 0, 0);
                                A13FragmentManager.getInstance()
                                        .startActivity(getContext(), fragment);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Asset font for the lucky-bag title; it is loaded from the assets on every bind.
     */
    private final String TYPEFACE_PATH = "YouSheBiaoTiHei.ttf";


    /**
     * Lucky-bag row: a horizontal chain of stage items joined by a progress line, plus a button
     * that scrolls the list. Tapping the first claimable stage opens WelfareLuckybagRewardDialog.
     * The dialog's ad callback calls loadVideoAd with source 104, and the reward from that video
     * closes the dialog and claims the bag.
     */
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

        /**
         * Rebuilds every stage view on each bind. Status 0 is locked, 1 is claimable, and any
         * other value is opened; only the first claimable stage, regular or tail, gets the tap
         * listener. The first claimable stage with a tip shows it as the open text, and the first
         * locked stage with a tip shows it as the next-reward text.
         */
        public void bindView(final WelfareListBean.DataBean dataBean, final int position) {
            if (dataBean == null || mRewardsLayout == null) {
                return;
            }
            if (getActivity() == null || !isAdded()) {
                return;
            }

            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), TYPEFACE_PATH);
            mTitle.setTypeface(typeface);

            // Removes children from the end until none remain, because a recycled row still holds
            // the previous stages.
            while (mRewardsLayout.getChildCount() > 0) {
                mRewardsLayout.removeViewAt(mRewardsLayout.getChildCount() - 1);
            }

            // Shared by the first claimable stage. It reads mLuckyBagWelfare, not this row's bean,
            // and opens the dialog for that mission's first status-1 bar; when there is none, the
            // tap does nothing.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                    if (System.currentTimeMillis() >= mTomorrowZero) {
                        ToastUtil.getInstance().toast("今日任务已刷新，请退出后重新进入");
                        return;
                    }
                    WelfareListBean.Bar canClaimBar = null;
                    for (WelfareListBean.Bar bar : mLuckyBagWelfare.getBar()) {
                        if (bar != null && bar.getStatus() == 1) {
                            canClaimBar = bar;
                            break;
                        }
                    }

                    if (canClaimBar != null) {
                        // A new dialog is built on each tap; its onOpenAd starts the lucky-bag
                        // video.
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
                    // Taps within 120,000 ms (two minutes) of the last accepted one are ignored.
                    // Otherwise the list scrolls by the button's on-screen top, and after 10 ms
                    // the reward-video row's background loses its pressed state.
                    long curMillis = System.currentTimeMillis();
                    if (curMillis - lastClickItemGlobgal < 2 * 60 * 1000) {
                        return;
                    }
                    int[] locations = new int[2];
                    mRewardBtn.getLocationOnScreen(locations);
                    mRecyclerView.smoothScrollBy(0, locations[1]);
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

            boolean hasSetMinOnClick = false;
            boolean hasSetMinTip = false;
            boolean hasSetNextTip = false;
            // The loop condition checks getBar() for null again, so a bean without bars shows no
            // stages.
            for (int i = 0; dataBean.getBar() != null && i < dataBean.getBar().size(); i++) {
                WelfareListBean.Bar bar = dataBean.getBar().get(i);
                if (bar == null) {
                    continue;
                }
                final View itemView = mInflater.inflate(R.layout.welfare_luckybag_sub_item, mRewardsLayout, false);

                // Holds 65 sp converted to pixels, the width of each regular stage.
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

                // The next stage's status decides how far the filled line runs past this stage.
                WelfareListBean.Bar nextBar = null;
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
                // For the first stage, the light track starts 15 dp in with a left-rounded end.
                // The filled part is light and left-rounded when the stage is locked. Otherwise it
                // is pink: rounded at both ends with 15 dp insets when the next stage is locked,
                // and left-rounded, running on into the next stage, when it is not.
                if (i == 0) {
                    RelativeLayout.LayoutParams bar_lp = (RelativeLayout.LayoutParams) progressbarBack.getLayoutParams();
                    bar_lp.leftMargin = UIUtils.dp2Px(15);
                    progressbarBack.setLayoutParams(bar_lp);
                    progressbarBack.setBackgroundResource(R.drawable.bg_color_ffe2e9_radius_30_left);
                    if (bar.getStatus() == 0) {
                        lp.leftMargin = UIUtils.dp2Px(15);
                        progressbar.setLayoutParams(lp);
                        progressbar.setBackgroundResource(R.drawable.bg_color_ffe2e9_radius_30_left);
                    } else {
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
                        // The tail item is 70 sp wide and shifted 20 px left to overlap its
                        // neighbour. It repeats the status styling and the tap rule with tail
                        // icons, and shows 可得min-max only when both ad coin bounds are 0 or more.
                        // The continue skips adding the regular item for this stage.
                        final View itemViewTail = mInflater.inflate(R.layout.welfare_luckybag_tail_item, mRewardsLayout, false);

                        int dp70 = CommonUtil.sp2px(getContext(), 70);

                        RelativeLayout.LayoutParams paramsTail = new RelativeLayout.LayoutParams(dp65, ViewGroup.LayoutParams.WRAP_CONTENT);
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
                        // A claimable or opened middle stage continues in pink when the next stage
                        // is not locked. Before a locked stage, the line stops 15 dp short with a
                        // right-rounded end.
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

    /**
     * Declared here, not only in BaseFragment, so that this package's callback classes
     * (WelfareBoxClaimCallback and the holders' callbacks) may call it.
     */
    @Override
    protected void loadDataFail() {
        super.loadDataFail();
    }

    /**
     * The welfare rows the list holds; null before the adapter exists.
     */
    List<WelfareListBean.DataBean> getDataList() {
        return mAdapter != null ? mAdapter.getData() : null;
    }

    /**
     * Novel-reading row: stage bars with reading time and coins, plus a button whose label follows
     * the stage statuses. A claim sends mission type 6, and its success is applied to the list's
     * beans through getDataList and announced as a WelfareEvent; the missions are not reloaded.
     */
    class NovelReadViewHolder extends BaseRecyclerViewHolder {
        final WelfareCenterFragment fragment = WelfareCenterFragment.this;

        /**
         * Bean from the last bind.
         */
        WelfareListBean.DataBean mNovelReadReward;
        View mItemView;
        LinearLayout mRewardsLayout;
        TextView mName;
        TextView mRewardPoint;
        TextView mTip;
        TextView mGet;

        public NovelReadViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mRewardsLayout = itemView.findViewById(R.id.rewards_layout);
            mName = itemView.findViewById(R.id.novel_item_name);
            mRewardPoint = itemView.findViewById(com.netease.avg.a13.R.id.reward_point);
            mTip = itemView.findViewById(R.id.novel_item_tip);
            mGet = itemView.findViewById(R.id.get_key);
        }


        /**
         * Sends the claim. On code 200 or the normal code, it marks as opened (status 2) every
         * claimable bar whose coins equal yqCoin, in list entries of mission type 6. The
         * completion flag starts true and drops to false if any bar of such an entry is not
         * opened. It is posted as a WelfareEvent, and the row is rebound only while stages remain.
         * Bars 2, 1(50), 0 with a claim of 50 become 2, 2, 0, so the event says false and the row
         * redraws.
         */
        private void claimNovelRead(final int yqCoin) {
            Gson gson = new Gson();
            GetWelfareMissionBean getWelfareMissionBean = new GetWelfareMissionBean();
            getWelfareMissionBean.setMissionType(6);
            String json = gson.toJson(getWelfareMissionBean);
            OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/welfare/mission/receive", json,
                    new OkHttpManager.ResultCallback<ApiResponse<WelfareListBean>>() {
                        @Override
                        public void onError(Request request, String error, int errorCode) {
                            ToastUtil.getInstance().toast(error);
                        }

                        @Override
                        public void onResponse(ApiResponse<WelfareListBean> response) {
                            // A null response is dropped silently. Any other code toasts the
                            // server message, or a generic failure when there is no message.
                            if (response == null || (response.getCode() != 200
                                    && response.getCode() != Constant.NORMAL_CODE)) {
                                if (response == null) {
                                    return;
                                }
                                if (response.getMessage() != null) {
                                    ToastUtil.getInstance().toast(response.getMessage());
                                } else {
                                    ToastUtil.getInstance().toast("领取失败");
                                }
                                return;
                            }
                            // With no adapter there are no bars to patch, so only the event is
                            // posted before returning.
                            if (getDataList() == null) {
                                try {
                                    WelfareEvent event = new WelfareEvent();
                                    boolean isNewerTaskCompleted = mLuckyBagWelfare == null;
                                    event.setNewerTaskCompleted(isNewerTaskCompleted);
                                    EventBus.getDefault().post(event);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            }
                            boolean isNewerTaskCompleted = true;
                            for (final WelfareListBean.DataBean dataBean : getDataList()) {
                                if (dataBean == null || dataBean.getMissionType() != 6) {
                                    continue;
                                }
                                for (final WelfareListBean.Bar bar : dataBean.getBar()) {
                                    if (bar.getStatus() == 1 && bar.getYqCoin() == yqCoin) {
                                        bar.setStatus(2);
                                    }
                                }
                                // The check covers every bar of the entry, so a single bar not yet
                                // opened makes the flag false.
                                if (isNewerTaskCompleted) {
                                    for (int index = 0; index < dataBean.getBar().size(); index++) {
                                        if (dataBean.getBar().get(index).getStatus() != 2) {
                                            isNewerTaskCompleted = false;
                                        }
                                    }
                                }
                                try {
                                    WelfareEvent event = new WelfareEvent();
                                    event.setNewerTaskCompleted(isNewerTaskCompleted);
                                    EventBus.getDefault().post(event);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (!isNewerTaskCompleted) {
                                    // WelfareEvent.WELFARE_EVENT_POST_CLAIM takes the place of an
                                    // adapter position here, so the background choice at the top
                                    // of bindView compares that constant with 1 and 2.
                                    bindView(dataBean, WelfareEvent.WELFARE_EVENT_POST_CLAIM);
                                }

                            }
                        }
                    });
        }

        /**
         * The button follows the bars. The first claimable bar makes it a claim for that bar's
         * coins; failing that, an opened last bar makes it 明日再来; otherwise it opens the novel
         * ranking. For statuses 2, 1, 0 it claims the second bar's coins, for 2, 2, 2 it says come
         * back tomorrow, and for 2, 0, 0 it opens the ranking. from is the adapter position or the
         * post-claim constant.
         */
        public void bindView(WelfareListBean.DataBean welfareBean, int from) {
            if (welfareBean == null || mRewardsLayout == null || getActivity() == null || !isAdded()) {
                return;
            }
            if (from == 1 && mLuckyBagWelfare == null || from == 2 && mLuckyBagWelfare != null) {
                mItemView.setBackgroundResource(R.drawable.bg_color_white_top_radius_11);
            } else {
                mItemView.setBackgroundResource(R.color.color_white_ffffff);
            }
            mNovelReadReward = welfareBean;
            mName.setText(welfareBean.getName());
            CommonUtil.boldText(mName);
            mRewardPoint.setText(welfareBean.getYqCoinTip());
            mTip.setText(welfareBean.getTip());
            // 先找到领取按钮的状态
            int status = 0;
            int yqCoin = 0;
            // Needs a non-null, non-empty bar list. This loop and the lineOn check index into it
            // directly.
            for (int i = 0; i < welfareBean.getBar().size(); i++) {
                final WelfareListBean.Bar bar = welfareBean.getBar().get(i);
                if (bar.getStatus() == 1) {
                    status = 1;
                    yqCoin = bar.getYqCoin();
                    break;
                } else if (i == welfareBean.getBar().size() - 1
                        && bar.getStatus() == 2) {
                    status = 2;
                    break;
                }
            }
            // 对领取按钮的样式进行处理
            if (status == 0) {
                mGet.setText("看文学");
                mGet.setTextColor(Color.parseColor("#FF4869"));
                mGet.setBackgroundResource(R.drawable.welfare_task_other_btn_bg);
            } else if (status == 1) {
                mGet.setText("立即领取");
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_unclaim_btn_bg);
            } else if (status == 2) {
                mGet.setText("明日再来");
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_claimed_btn_bg);
            }
            final int finalStatus = status;
            final int finalYqCliamCoin = yqCoin;
            // One listener serves the button, name, tip and coin text. The status and coins are
            // captured at bind time, and the login and day-boundary checks run first.
            final View.OnClickListener listener = new View.OnClickListener() {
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
                    // 按钮是看文学，跳转到文学排行界面
                    if (finalStatus == 0) {
                        NovelMainRankFragment novelMainRankFragment = new NovelMainRankFragment(true, 10002);
                        A13FragmentManager.getInstance().startActivity(getContext(), novelMainRankFragment);
                    }
                    // 按钮是领取文学阅读奖励，提交领取
                    else if (finalStatus == 1) {
                        claimNovelRead(finalYqCliamCoin);
                    }
                    // 按钮是明日再来，对明日再来进行提示
                    else if (finalStatus == 2) {
                        ToastUtil.getInstance().toast("明日再来");
                    }
                }
            };
            mGet.setOnClickListener(listener);
            mName.setOnClickListener(listener);
            mTip.setOnClickListener(listener);
            mRewardPoint.setOnClickListener(listener);

            // 清除原有的奖励展示信息
            int childCount = mRewardsLayout.getChildCount();
            while (childCount > 0) {
                mRewardsLayout.removeViewAt(childCount - 1);
                childCount = mRewardsLayout.getChildCount();
            }

            // lineOn表示第一个和最后一个奖励都可领取，此时所有奖励点都按可领取样式显示
            boolean lineOn = welfareBean.getBar().get(0).getStatus() == 1
                    && welfareBean.getBar().get(welfareBean.getBar().size() -
                    1).getStatus() == 1;
            // 对奖励条进行逐渐添加
            for (int i = 0; welfareBean.getBar() != null
                    && i < welfareBean.getBar().size(); i++) {
                final WelfareListBean.Bar bar = welfareBean.getBar().get(i);
                if (bar == null) {
                    continue;
                }
                // 为每个奖励点生成一个展示项
                View item = mInflater.inflate(R.layout.welfare_claim_item,
                        mRewardsLayout, false);
                // Each stage is 80 sp converted to pixels wide.
                int mWidth = CommonUtil.sp2px(getContext(), 80);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        mWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.width = mWidth;
                item.setLayoutParams(layoutParams);

                RelativeLayout rewardPointBg = item.findViewById(R.id.reward_point_bg);
                ImageView rewardPointStatusIcon = item
                        .findViewById(R.id.reward_point_status_icon);
                TextView rewardTip = item.findViewById(R.id.reward_tip);
                TextView rewardPointText = item.findViewById(R.id.reward_point_text);
                View progressLineLeft = item.findViewById(R.id.progress_line_left);
                View progressPoint = item.findViewById(R.id.progress_point);
                View progressLineRight = item.findViewById(R.id.progress_line_right);

                rewardTip.setText(String.valueOf(bar.getStage()));
                rewardPointText.setText(bar.getYqCoin() + "");
                // Line colours: an opened stage fills its right line when the next stage is opened
                // or claimable, or when it is the last stage. A claimable stage fills it when the
                // next stage is also claimable, or when it is the last.
                WelfareListBean.Bar nextBar = null;
                if (i + 1 < welfareBean.getBar().size()) {
                    nextBar = welfareBean.getBar().get(i + 1);
                }
                // 对小条信息的完成情况进行处理，已领取，展示已领取的样式，背景灰度，提示信息已领取
                if (bar.getStatus() == 2) {
                    progressLineLeft.setBackgroundColor(Color
                            .parseColor("#FF6D90"));
                    progressPoint.setBackgroundResource(R.drawable.bg_ff6d90_radius_50);
                    if (nextBar == null || nextBar.getStatus() == 2
                            || nextBar.getStatus() == 1) {
                        progressLineRight.setBackgroundColor(Color
                                .parseColor("#FF6D90"));
                    }
                    // Opened stages grey out the point and coin text and replace the stage label
                    // with 已领取.
                    rewardTip.setTextColor(Color.parseColor("#BBBBBB"));
                    rewardPointBg
                            .setBackgroundResource(R.drawable.gamei_point_claimed);
                    rewardPointStatusIcon
                            .setImageResource(R.drawable.welfare_piont_icon_grey);
                    rewardPointText.setTextColor(Color.parseColor("#999999"));
                    rewardTip.setText("已领取");
                }
                // 可领取的奖励点更新样式，并可点击领取
                if (bar.getStatus() == 1) {
                    progressLineLeft.setBackgroundColor(Color
                            .parseColor("#FF6D90"));
                    progressPoint.setBackgroundResource(R.drawable.bg_ff6d90_radius_50);
                    if (nextBar != null && nextBar.getStatus() == 1) {
                        progressLineRight.setBackgroundColor(Color
                                .parseColor("#FF6D90"));
                    }
                    if (nextBar == null) {
                        progressLineRight.setBackgroundColor(Color
                                .parseColor("#FF6D90"));
                    }
                    rewardPointBg.setBackgroundResource(R.drawable.game_point_claiming);
                    rewardPointText.setTextColor(Color.parseColor("#FFFFFF"));
                    final int claimCoin = yqCoin;
                    // The stage tap repeats the row listener's login and day-boundary checks
                    // before claiming.
                    rewardPointBg.setOnClickListener(new View.OnClickListener() {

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
                            claimNovelRead(claimCoin);
                        }
                    });
                }
                // lineOn时左右两边的线和奖励点都显示为可领取的样式
                if (lineOn) {
                    progressLineLeft.setBackgroundColor(Color
                            .parseColor("#FF6D90"));
                    progressPoint.setBackgroundResource(R.drawable.bg_ff6d90_radius_50);
                    progressLineRight.setBackgroundColor(Color
                            .parseColor("#FF6D90"));
                    rewardPointBg.setBackgroundResource(R.drawable.game_point_claiming);
                    rewardPointText.setTextColor(Color.parseColor("#FFFFFF"));
                    final int claimCoin = yqCoin;
                    rewardPointBg.setOnClickListener(new View.OnClickListener() {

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
                            claimNovelRead(claimCoin);
                        }
                    });
                }
                mRewardsLayout.addView(item);
            }
        }
    }

    /**
     * Game-reading row with the same layout and flow as NovelReadViewHolder, but for mission type
     * 5. Its 看作品 button opens the game ranking.
     */
    class GameReadViewHolder extends BaseRecyclerViewHolder {
        final WelfareCenterFragment fragment = WelfareCenterFragment.this;

        WelfareListBean.DataBean mGameReadReward;
        View mItemView;
        LinearLayout mRewardsLayout;
        TextView mName;
        TextView mRewardPoint;
        TextView mTip;
        TextView mGet;

        public GameReadViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mRewardsLayout = itemView.findViewById(R.id.rewards_layout);
            mName = itemView.findViewById(R.id.game_item_name);
            mRewardPoint = itemView.findViewById(com.netease.avg.a13.R.id.reward_point);
            mTip = itemView.findViewById(R.id.game_item_tip);
            mGet = itemView.findViewById(R.id.get_key);
        }


        /**
         * Same claim flow as claimNovelRead, with mission type 5. Matching claimable bars in
         * type-5 entries become opened, the completion flag is posted, and the row is rebound
         * while stages remain.
         */
        private void claimGameRead(final int yqCoin) {
            Gson gson = new Gson();
            GetWelfareMissionBean getWelfareMissionBean = new GetWelfareMissionBean();
            getWelfareMissionBean.setMissionType(5);
            String json = gson.toJson(getWelfareMissionBean);
            OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/welfare/mission/receive", json,
                    new OkHttpManager.ResultCallback<ApiResponse<WelfareListBean>>() {
                        @Override
                        public void onError(Request request, String error, int errorCode) {
                            ToastUtil.getInstance().toast(error);
                        }

                        @Override
                        public void onResponse(ApiResponse<WelfareListBean> response) {
                            if (response == null || (response.getCode() != 200 && response.getCode() != Constant.NORMAL_CODE)) {
                                if (response == null) {
                                    return;
                                }
                                if (response.getMessage() != null) {
                                    ToastUtil.getInstance().toast(response.getMessage());
                                } else {
                                    ToastUtil.getInstance().toast("领取失败");
                                }
                                return;
                            }
                            if (getDataList() == null) {
                                try {
                                    WelfareEvent event = new WelfareEvent();
                                    event.setNewerTaskCompleted(mLuckyBagWelfare == null);
                                    EventBus.getDefault().post(event);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            }
                            boolean isNewerTaskCompleted = true;
                            for (final WelfareListBean.DataBean dataBean : getDataList()) {
                                if (dataBean == null || dataBean.getMissionType() != 5) {
                                    continue;
                                }
                                for (final WelfareListBean.Bar bar : dataBean.getBar()) {
                                    if (bar.getStatus() == 1 && bar.getYqCoin() == yqCoin) {
                                        bar.setStatus(2);
                                    }
                                }
                                if (isNewerTaskCompleted) {
                                    for (int index = 0; index < dataBean.getBar().size(); index++) {
                                        if (dataBean.getBar().get(index).getStatus() != 2) {
                                            isNewerTaskCompleted = false;
                                        }
                                    }
                                }
                                try {
                                    WelfareEvent event = new WelfareEvent();
                                    event.setNewerTaskCompleted(isNewerTaskCompleted);
                                    EventBus.getDefault().post(event);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (!isNewerTaskCompleted) {
                                    bindView(dataBean, WelfareEvent.WELFARE_EVENT_POST_CLAIM);
                                }

                            }
                        }
                    });
        }

        /**
         * Chooses the button state from the bars exactly as NovelReadViewHolder.bindView does, and
         * rebuilds one 80 sp stage item per bar with the same line and claim rules.
         */
        public void bindView(WelfareListBean.DataBean welfareBean, int from) {
            if (welfareBean == null || mRewardsLayout == null || getActivity() == null || !isAdded()) {
                return;
            }
            if (from == 1 && mLuckyBagWelfare == null || from == 2 && mLuckyBagWelfare != null) {
                mItemView.setBackgroundResource(R.drawable.bg_color_white_top_radius_11);
            } else {
                mItemView.setBackgroundResource(R.color.color_white_ffffff);
            }
            mGameReadReward = welfareBean;
            mName.setText(welfareBean.getName());
            CommonUtil.boldText(mName);
            mRewardPoint.setText(welfareBean.getYqCoinTip());
            mTip.setText(welfareBean.getTip());
            int status = 0;
            int yqCoin = 0;
            for (int i = 0; i < welfareBean.getBar().size(); i++) {
                final WelfareListBean.Bar bar = welfareBean.getBar().get(i);
                if (bar.getStatus() == 1) {
                    status = 1;
                    yqCoin = bar.getYqCoin();
                    break;
                } else if (i == welfareBean.getBar().size() - 1
                        && bar.getStatus() == 2) {
                    status = 2;
                    break;
                }
            }

            if (status == 0) {
                mGet.setText("看作品");
                mGet.setTextColor(Color.parseColor("#FF4869"));
                mGet.setBackgroundResource(R.drawable.welfare_task_other_btn_bg);
            } else if (status == 1) {
                mGet.setText("立即领取");
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_unclaim_btn_bg);
            } else if (status == 2) {
                mGet.setText("明日再来");
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_claimed_btn_bg);
            }
            final int finalStatus = status;
            final int finalClaimYqCoin = yqCoin;
            final View.OnClickListener listener = new View.OnClickListener() {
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
                    // Status 0 opens the game ranking with this page's parameters as its source.
                    if (finalStatus == 0) {
                        NewMainRankFragment newMainRankFragment = new NewMainRankFragment(true, 10002);
                        A13FragmentManager.getInstance().startActivity(getContext(),
                                newMainRankFragment.setFromPageParamInfo(mPageParamBean));
                    } else if (finalStatus == 1) {
                        claimGameRead(finalClaimYqCoin);
                    } else if (finalStatus == 2) {
                        ToastUtil.getInstance().toast("明日再来");
                    }
                }
            };
            mGet.setOnClickListener(listener);
            mName.setOnClickListener(listener);
            mTip.setOnClickListener(listener);
            mRewardPoint.setOnClickListener(listener);
            int childCount = mRewardsLayout.getChildCount();
            while (childCount > 0) {
                mRewardsLayout.removeViewAt(childCount - 1);
                childCount = mRewardsLayout.getChildCount();
            }
            // When both end stages are claimable, every stage is styled as claimable and given a
            // claim tap, overriding the styling set just before.
            boolean lineOn = welfareBean.getBar().get(0).getStatus() == 1
                    && welfareBean.getBar().get(welfareBean.getBar().size() -
                    1).getStatus() == 1;
            for (int i = 0; welfareBean.getBar() != null
                    && i < welfareBean.getBar().size(); i++) {
                final WelfareListBean.Bar bar = welfareBean.getBar().get(i);
                if (bar == null) {
                    continue;
                }
                View item = mInflater.inflate(R.layout.welfare_claim_item,
                        mRewardsLayout, false);
                int mWidth = CommonUtil.sp2px(getContext(), 80);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        mWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.width = mWidth;
                item.setLayoutParams(layoutParams);

                RelativeLayout rewardPointBg = item.findViewById(R.id.reward_point_bg);
                ImageView rewardPointStatusIcon = item
                        .findViewById(R.id.reward_point_status_icon);
                TextView rewardTip = item.findViewById(R.id.reward_tip);
                TextView rewardPointText = item.findViewById(R.id.reward_point_text);
                View progressLineLeft = item.findViewById(R.id.progress_line_left);
                View progressPoint = item.findViewById(R.id.progress_point);
                View progressLineRight = item.findViewById(R.id.progress_line_right);

                rewardTip.setText(String.valueOf(bar.getStage()));
                rewardPointText.setText(bar.getYqCoin() + "");
                WelfareListBean.Bar nextBar = null;
                if (i + 1 < welfareBean.getBar().size()) {
                    nextBar = welfareBean.getBar().get(i + 1);
                }
                if (bar.getStatus() == 2) {
                    progressLineLeft.setBackgroundColor(Color
                            .parseColor("#FF6D90"));
                    progressPoint.setBackgroundResource(R.drawable.bg_ff6d90_radius_50);
                    if (nextBar == null || nextBar.getStatus() == 2
                            || nextBar.getStatus() == 1) {
                        progressLineRight.setBackgroundColor(Color
                                .parseColor("#FF6D90"));
                    }
                    rewardTip.setTextColor(Color.parseColor("#BBBBBB"));
                    rewardPointBg
                            .setBackgroundResource(R.drawable.gamei_point_claimed);
                    rewardPointStatusIcon
                            .setImageResource(R.drawable.welfare_piont_icon_grey);
                    rewardPointText.setTextColor(Color.parseColor("#999999"));
                    rewardTip.setText("已领取");
                }
                if (bar.getStatus() == 1) {
                    progressLineLeft.setBackgroundColor(Color
                            .parseColor("#FF6D90"));
                    progressPoint.setBackgroundResource(R.drawable.bg_ff6d90_radius_50);
                    if (nextBar != null && nextBar.getStatus() == 1) {
                        progressLineRight.setBackgroundColor(Color
                                .parseColor("#FF6D90"));
                    }
                    if (nextBar == null) {
                        progressLineRight.setBackgroundColor(Color
                                .parseColor("#FF6D90"));
                    }
                    rewardPointBg.setBackgroundResource(R.drawable.game_point_claiming);
                    rewardPointText.setTextColor(Color.parseColor("#FFFFFF"));
                    final int claimCoin = yqCoin;
                    rewardPointBg.setOnClickListener(new View.OnClickListener() {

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
                            claimGameRead(claimCoin);
                        }
                    });
                }
                if (lineOn) {
                    progressLineLeft.setBackgroundColor(Color
                            .parseColor("#FF6D90"));
                    progressPoint.setBackgroundResource(R.drawable.bg_ff6d90_radius_50);
                    progressLineRight.setBackgroundColor(Color
                            .parseColor("#FF6D90"));
                    rewardPointBg.setBackgroundResource(R.drawable.game_point_claiming);
                    rewardPointText.setTextColor(Color.parseColor("#FFFFFF"));
                    final int claimCoin = yqCoin;
                    rewardPointBg.setOnClickListener(new View.OnClickListener() {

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
                            claimGameRead(claimCoin);
                        }
                    });
                }
                mRewardsLayout.addView(item);
            }
        }
    }
    /**
     * Page header with balances, task shortcuts, the exchange feed and the image banner. It holds
     * no data of its own: each bind reads the fragment's last mission response, typed mission
     * fields, feed and banner. New network results therefore appear only when the adapter binds it
     * again.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder {
        TextView mPointIncome;
        TextView mCoinIncome;
        LinearLayout mPointLayout;
        TextView mPointText;
        TextView mPointTipsText;
        LinearLayout mCoinLayout;
        TextView mCoinTip;
        RelativeLayout mSleepTask;
        TextView mSleepTitle;
        RelativeLayout mEatTask;
        TextView mEatTitle;
        RelativeLayout mWalkTask;
        TextView mWalkTitle;
        RelativeLayout mLotteryTask;
        TextView mLotteryTitle;
        TextView mLotteryTip;
        ImageView mLotteryTipImg;
        LinearLayout mLotteryTaskLayout;
        LinearLayout mWalkTaskLayout;
        LinearLayout mEatTaskLayout;
        LinearLayout mSleepTaskLayout;
        TextView mWalkTip;
        TextView mEatTip;
        TextView mSleepTip;
        LinearLayout mDataLayout;
        LinearLayout mUnloginPanel;
        View baseView;
        BannerLayout bannerView;
        /**
         * Passed to the banner on every bind.
         */
        List<BannerBean.DataBean> mHadShowDataUrls = new ArrayList<>();
        TextBannerView mTvBanner;


        /**
         * Logged out, the balances, feed and banner are hidden and the login panel is shown.
         * Balance texts, click targets and task shortcuts are set only while a mission response
         * with data is held.
         */
        public void bindView() {
            if (AppTokenUtil.hasLogin()) {
                mDataLayout.setVisibility(View.VISIBLE);
                mPointTipsText.setVisibility(View.VISIBLE);
                mTvBanner.setVisibility(View.VISIBLE);
                mUnloginPanel.setVisibility(View.GONE);
                bannerView.setVisibility(View.VISIBLE);
            } else {
                mDataLayout.setVisibility(View.INVISIBLE);
                mPointTipsText.setVisibility(View.INVISIBLE);
                mTvBanner.setVisibility(View.GONE);
                mUnloginPanel.setVisibility(View.VISIBLE);
                bannerView.setVisibility(View.GONE);
            }
            // Descriptions and avatars are kept in step by index for the text banner. An empty
            // feed hides the banner even when logged in.
            List<String> descriptions = new ArrayList<>();
            List<String> avatars = new ArrayList<>();
            if (mWelfareExchangeScrollBean != null && mWelfareExchangeScrollBean.getData() != null) {
                for (int i = 0; i < mWelfareExchangeScrollBean.getData().size(); i++) {
                    descriptions.add(mWelfareExchangeScrollBean.getData().get(i).getDesc());
                    avatars.add(mWelfareExchangeScrollBean.getData().get(i).getAvatar());
                }
            }
            if (descriptions.size() > 0) {
                mTvBanner.setDataAvatars(descriptions, avatars);
            } else {
                mTvBanner.setVisibility(View.GONE);
            }
            if (mWelfareListData != null && mWelfareListData.getData() != null) {

                // Large balances are shown in units of ten thousand
                int yqCoin = mWelfareListData.getData().getYqCoin();
                String yqText;
                // Balances up to 999,998 are shown in full. From 999,999 the whole ten-thousands
                // are shown with 万, so 1,234,567 becomes 123万 and the remainder is dropped.
                if (yqCoin < 999999) {
                    yqText = yqCoin + "";
                } else {
                    int x = yqCoin / 10000;
                    int y = (yqCoin % 10000) / 1000;
                    yqText = x + "万";
                }

                mPointIncome.setText(yqText);
                // The cash figure appears only when the temporary ad coins are positive, with at
                // most two decimals: 3.456 shows 3.46 and 3.0 shows 3.
                if (mWelfareListData.getData().getTempAdCoin() <= 0) {
                    mCoinIncome.setText("0");
                } else {
                    float cash = mWelfareListData.getData().getCash();
                    String cashText = new DecimalFormat("#.##").format(cash);
                    mCoinIncome.setText(cashText);
                }

                // The points text and layout open the history page with 0, the coin layout and tip
                // open it with 1, and a feed item opens the withdraw page.
                mPointLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseFragment fragment = new WelfareHistoryFlutterFagment(0);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance()
                                .startActivity(getContext(), fragment);
                    }
                });
                mPointText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        BaseFragment fragment = new WelfareHistoryFlutterFagment(0);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance()
                                .startActivity(getContext(), fragment);
                    }
                });
                mCoinLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseFragment fragment = new WelfareHistoryFlutterFagment(1);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance()
                                .startActivity(getContext(), fragment);
                    }
                });
                mCoinTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseFragment fragment = new WelfareHistoryFlutterFagment(1);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance()
                                .startActivity(getContext(), fragment);
                    }
                });
                mTvBanner.setItemOnClickListener(new ITextBannerItemClickListener() {
                    @Override
                    public void onItemClick(String data, int position) {
                        BaseFragment fragment = new WelfareWithdrawFragment();
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance()
                                .startShareActivity(getContext(), fragment);
                    }
                });
                // Each task tip needs login, the mission and a non-empty tip, and the lottery tip
                // also needs status 1. Titles are set whenever the mission exists.
                if (AppTokenUtil.hasLogin() && mSleepTaskWelfare != null && !TextUtils.isEmpty(mSleepTaskWelfare.getYqCoinTip())) {
                    mSleepTaskLayout.setVisibility(View.VISIBLE);
                    mSleepTip.setText(mSleepTaskWelfare.getYqCoinTip());
                } else {
                    mSleepTaskLayout.setVisibility(View.GONE);
                }
                if (AppTokenUtil.hasLogin() && mEatTaskWelfare != null && !TextUtils.isEmpty(mEatTaskWelfare.getYqCoinTip())) {
                    mEatTaskLayout.setVisibility(View.VISIBLE);
                    mEatTip.setText(mEatTaskWelfare.getYqCoinTip());
                } else {
                    mEatTaskLayout.setVisibility(View.GONE);
                }
                if (AppTokenUtil.hasLogin() && mWalkTaskWelfare != null && !TextUtils.isEmpty(mWalkTaskWelfare.getYqCoinTip())) {
                    mWalkTaskLayout.setVisibility(View.VISIBLE);
                    mWalkTip.setText(mWalkTaskWelfare.getYqCoinTip());
                } else {
                    mWalkTaskLayout.setVisibility(View.GONE);
                }

                if (mSleepTaskWelfare != null) {
                    mSleepTitle.setText(mSleepTaskWelfare.getName());
                }
                if (mEatTaskWelfare != null) {
                    mEatTitle.setText(mEatTaskWelfare.getName());
                }
                if (mWalkTaskWelfare != null) {
                    mWalkTitle.setText(mWalkTaskWelfare.getName());
                }
                if (AppTokenUtil.hasLogin() && mLotteryTaskWelfare != null && !TextUtils.isEmpty(mLotteryTaskWelfare.getYqCoinTip()) && mLotteryTaskWelfare.getStatus() == 1) {
                    mLotteryTaskLayout.setVisibility(View.VISIBLE);
                    mLotteryTip.setText(mLotteryTaskWelfare.getYqCoinTip());
                } else {
                    mLotteryTaskLayout.setVisibility(View.GONE);
                }

                if (mLotteryTaskWelfare != null) {
                    mLotteryTitle.setText(mLotteryTaskWelfare.getName());
                }
                if (mLotteryTaskWelfare == null) {
                    mLotteryTask.setVisibility(View.GONE);
                }
            }
            // The banner needs at least one entry. Null entries are dropped, and more than one
            // entry turns on auto play and the indicator.
            if (bannerView != null && mBannerBean != null && mBannerBean.getData() != null && mBannerBean.getData().size() > 0) {
                bannerView.setVisibility(View.VISIBLE);
                mReloadLoadFromNet = false;
                bannerView.setPageParamBean(mPageParamBean);
                List<BannerBean.DataBean> banners = new ArrayList<>();
                if (mBannerBean != null && mBannerBean.getData() != null) {
                    for (BannerBean.DataBean bean : mBannerBean.getData()) {
                        if (bean != null) {
                            banners.add(bean);
                        }
                    }
                }
                bannerView.setRound();
                bannerView.setViewUrls(WelfareCenterFragment.this, banners, 2, mHadShowDataUrls);
                bannerView.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // A tap with no network only toasts. Otherwise the tapped entry must
                        // exist; its board and photo names go into a copy of the page parameters
                        // before its URL opens.
                        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                            ToastUtil.getInstance().toast("网络未连接");
                            return;
                        }
                        if (mBannerBean != null && mBannerBean.getData() != null && mBannerBean
                                .getData()
                                .size() > position && mBannerBean.getData().get(position) != null) {
                            String url = mBannerBean.getData().get(position)
                                    .getUrl();
                            PageParamBean bean = CommonUtil.copyPageParamBean(mPageParamBean);
                            bean.setPageDetailLocationName(mBannerBean
                                    .getData().get(position).getBoardName());
                            bean.setFromAdName(mBannerBean.getData()
                                    .get(position).getPhotoName());
                            bean.setPhotoName(mBannerBean.getData()
                                    .get(position).getPhotoName());
                            bean.setIsAdPage(1);
                            if (!TextUtils.isEmpty(url)) {
                                CommonUtil.openUrl(getActivity(), url, mBannerBean
                                        .getData().get(position).getUrlType(), bean);
                            }
                        }
                    }
                });
                // The indicator is hidden first and shown again only when there is more than one
                // entry.
                bannerView.setIndicatorVisible(View.GONE);
                if (mBannerBean.getData().size() > 1) {
                    bannerView.setNovelAutoPlay(true);
                    bannerView.startNovelAutoPlay();
                    bannerView.setIndicatorVisible(View.VISIBLE);
                }

            } else {
                bannerView.setVisibility(View.GONE);
            }

        }


        /**
         * Looks up the header views and wires the four task shortcuts and the login panel. Each
         * shortcut sends a logged-out user to the login flow and otherwise opens its task page.
         */
        public HeaderViewHolder(View itemView) {
            super(itemView);
            baseView = itemView.findViewById(R.id.baseview);
            mPointIncome = (TextView) itemView.findViewById(R.id.point_income_title);
            mCoinIncome = (TextView) itemView.findViewById(R.id.coin_income_title);
            mPointLayout = (LinearLayout) itemView.findViewById(R.id.point_layout);
            mPointText = (TextView) itemView.findViewById(R.id.point_income);
            mCoinLayout = (LinearLayout) itemView.findViewById(R.id.coin_layout);
            mCoinTip = (TextView) itemView.findViewById(R.id.coin_tip);
            mSleepTask = (RelativeLayout) itemView.findViewById(R.id.sleep_task);
            mSleepTitle = (TextView) itemView.findViewById(R.id.sleep_text);
            mEatTask = (RelativeLayout) itemView.findViewById(R.id.eat_task);
            mEatTitle = (TextView) itemView.findViewById(R.id.eat_text);
            mWalkTask = (RelativeLayout) itemView.findViewById(R.id.walk_task);
            mWalkTitle = (TextView) itemView.findViewById(R.id.walk_text);
            mLotteryTask = (RelativeLayout) itemView.findViewById(R.id.lottery_task);
            mLotteryTitle = (TextView) itemView.findViewById(R.id.lottery_text);
            mLotteryTip = (TextView) itemView.findViewById(R.id.lottery_tip);
            mLotteryTipImg = (ImageView) itemView.findViewById(R.id.lottery_tip_icon);
            mLotteryTaskLayout = (LinearLayout) itemView.findViewById(R.id
                    .lottery_task_tip_layout);
            mWalkTip = (TextView) itemView.findViewById(R.id.walk_tip);
            mWalkTaskLayout = (LinearLayout) itemView.findViewById(R.id
                    .walk_task_tip_layout);
            mEatTip = (TextView) itemView.findViewById(R.id.eat_tip);
            mEatTaskLayout = (LinearLayout) itemView.findViewById(R.id
                    .eat_task_tip_layout);
            mSleepTip = (TextView) itemView.findViewById(R.id.sleep_tip);
            mSleepTaskLayout = (LinearLayout) itemView.findViewById(R.id
                    .sleep_task_tip_layout);
            mDataLayout = (LinearLayout) itemView.findViewById(R.id.data_layout);
            mPointTipsText = (TextView) itemView.findViewById(R.id.point_tips_text);
            mUnloginPanel = (LinearLayout) itemView.findViewById(R.id.unlogin_panel);
            mTvBanner = (TextBannerView) itemView.findViewById(R.id.tv_banner);


            mSleepTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                    A13FragmentManager.getInstance()
                            .startShareActivity(getActivity(), new WelfareSleepTaskFragment());
                }
            });
            mEatTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                    A13FragmentManager.getInstance()
                            .startShareActivity(getActivity(), new WelfareEatTaskFragment());
                }
            });
            mWalkTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                    A13FragmentManager.getInstance()
                            .startShareActivity(getActivity(), new WelfareWalkTaskFragment());
                }
            });
            mLotteryTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                    A13FragmentManager.getInstance()
                            .startShareActivity(getActivity(), new WelfareLotteryTaskFragment());
                }
            });

            // The panel only starts the login flow; once logged in, a tap does nothing.
            mUnloginPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                }
            });

            bannerView = (BannerLayout) itemView.findViewById(R.id.banner);
        }
    }

    /**
     * Open-screen ad row with four states: -1 switch off, 0 not yet watched, 1 claimable, and 2
     * claimed, with a video bonus offered through a dialog.
     */
    class OpenScreenItemViewHolder extends BaseRecyclerViewHolder {
        final WelfareCenterFragment fragment = WelfareCenterFragment.this;

        View mItemView;
        View mBgView;
        TextView mAcName;
        TextView mGet;
        TextView mWelfareTip;
        TextView mLastChance;
        View mLine;
        View mAcLayout;
        TextView mCoinTip;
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

        /**
         * Claims mission type 2. Success toasts and reloads; other states toast the server message
         * when it is not empty, and failures are silent.
         */
        private void claimOpenScreen() {
            Gson gson = new Gson();
            GetWelfareMissionBean requestBean = new GetWelfareMissionBean();
            requestBean.setMissionType(2);
            String json = gson.toJson(requestBean);
            OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/welfare/mission/receive", json, new ResultCallback<BaseBean>() {
                @Override
                public void onResponse(final BaseBean response) {
                    if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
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

        /**
         * Turns the user's welcome ad on by sending 1, and reloads on success, so the row leaves
         * status -1 once the server reports the new state.
         */
        private void openScreenSwitch() {
            Gson gson = new Gson();
            OpenScreenSwitchBean openScreenSwitchBean = new OpenScreenSwitchBean();
            openScreenSwitchBean.setWelcomeAdOpen(1);
            String json = gson.toJson(openScreenSwitchBean);
            OkHttpManager.getInstance().putAsyn("http://api.example/avg-portal-api/user/welcome-ad/open", json, new ResultCallback<BaseBean>() {
                @Override
                public void onResponse(final BaseBean response) {
                    if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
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

        /**
         * Binding ends the pull-to-refresh spinner and shows the list. The button label follows
         * the status, and the shared tap listener reads the status again when tapped.
         */
        public void bindView(final WelfareListBean.DataBean dataBean, final int position) {
            if (dataBean == null || !isAdded() || mAcName == null) {
                return;
            }
            if (position == 1 && mLuckyBagWelfare == null || position == 2 && mLuckyBagWelfare != null) {
                mItemView.setBackgroundResource(R.drawable.bg_color_white_top_radius_11);
            } else {
                mItemView.setBackgroundResource(R.color.color_white_ffffff);
            }
            mOpenScreenData = dataBean;
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            }
            mAcName.setText(dataBean.getName());
            CommonUtil.boldText(mAcName);
            mAcLayout.setVisibility(View.VISIBLE);
            mLastChance.setVisibility(View.GONE);
            mWelfareTip.setText(dataBean.getTip());
            mCoinTip.setText(dataBean.getYqCoinTip());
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
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                    if (System.currentTimeMillis() >= mTomorrowZero) {
                        ToastUtil.getInstance().toast("今日任务已刷新，请退出后重新进入");
                        return;
                    }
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
            mGet.setOnClickListener(clickListener);
            mAcName.setOnClickListener(clickListener);
            mCoinTip.setOnClickListener(clickListener);
            mWelfareTip.setOnClickListener(clickListener);
            mLine.setVisibility(View.VISIBLE);
            // The top margin is set to 0 on every bind.
            RecyclerView.LayoutParams buttonLayoutParams = (RecyclerView.LayoutParams) mItemView.getLayoutParams();
            buttonLayoutParams.topMargin = -CommonUtil.sp2px(getContext(), 0.0F);
            mItemView.setLayoutParams(buttonLayoutParams);
        }


    }

    /**
     * Sign-in row. Status 0 offers signing in; any other status shows next-day text, styled as an
     * active button when the ad bonus is not -1 and as claimed when it is.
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

        /**
         * A tap opens the day-active dialog for mSignInWelfare, the last type-1 bean loaded, and
         * does nothing when none is held.
         */
        public void bindView(final WelfareListBean.DataBean dataBean, final int position) {
            if (dataBean != null &&isAdded() && mAcName != null) {
                if (position == 1 && mLuckyBagWelfare == null || position == 2 && mLuckyBagWelfare != null) {
                    mItemView.setBackgroundResource(R.drawable.bg_color_white_top_radius_11);
                } else {
                    mItemView.setBackgroundResource(R.color.color_white_ffffff);
                }
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                }
                mAcName.setText(dataBean.getName());
                mCoinTip.setText(dataBean.getYqCoinTip());
                CommonUtil.boldText(mAcName);
                mAcLayout.setVisibility(View.VISIBLE);
                mLastChance.setVisibility(View.GONE);
                mWelfareTip.setText(dataBean.getTip());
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
                        if (mSignInWelfare != null) {
                            new WelfareCenterDayActiveDialog(getActivity(), mSignInWelfare, new WelfareCenterDayActiveDialog.Callback() {
                                @Override
                                public void reward() {
                                    loadVideoAd(mSignInWelfare.getType(), false);
                                    loadWelfareMission();
                                }

                                @Override
                                public void sigin() {
                                    if (mHandler != null) {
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
     * Red packet rain row. A left time of 0 lets the user start the rain, a positive value counts
     * down in seconds to the next rain, and a negative value means done for today.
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
                if(mData==null){
                    return;
                }
                // The shared bean is decremented before the check, so a left time of 1 becomes 0
                // and the row turns startable on this tick. A value of 3725 becomes 3724 and shows
                // 01 : 02 : 04.
                long leftTime = mData.getLeftTime()-1;
                mData.setLeftTime(leftTime);
                if (leftTime <= 0) {
                    mWelfareTip.setText(mData.getTip());
                    mGet.setText("接红包");
                    mGet.setTextColor(Color.parseColor("#FFFFFF"));
                    mGet.setBackgroundResource(R.drawable.welfare_task_unclaim_btn_bg);
                    return;
                }
                long h = mData.getLeftTime() / 3600;
                long m = (mData.getLeftTime() % 3600) / 60;
                long s = mData.getLeftTime() % 60;
                String text = String.format("%02d : %02d : %02d", h, m, s);

                mWelfareTip.setText(text + " 开启下一场红包雨");
                mGet.setText("稍后再领");
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_claimed_btn_bg);
                // removeCallbacks first keeps one pending tick per holder, even when both bind and
                // the tick schedule it.
                if (mHandler != null) {
                    mHandler.removeCallbacks(mRedPacketTiktok);
                    mHandler.postDelayed(mRedPacketTiktok, 1 * 1000);
                }
            }
        };



        /**
         * Stores the bean so the tick changes the same object the list holds, then renders its
         * state. A positive left time starts the tick.
         */
        public void bindView(final WelfareListBean.DataBean dataBean, final int position) {
            if (dataBean != null && isAdded() && mAcName != null) {
                if(position == 1 && mLuckyBagWelfare==null || position == 2 && mLuckyBagWelfare!=null){
                    mItemView.setBackgroundResource(R.drawable.bg_color_white_top_radius_11);
                }else{
                    mItemView.setBackgroundResource(R.color.color_white_ffffff);
                }
                mData = dataBean;
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                }
                mAcName.setText(dataBean.getName());
                CommonUtil.boldText(mAcName);
                mAcLayout.setVisibility(View.VISIBLE);
                mLastChance.setVisibility(View.GONE);
                mWelfareTip.setText(dataBean.getTip());
                mCoinTip.setText(dataBean.getYqCoinTip());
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
                        // A left time of 0 starts the rain through rain(mGet).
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

    /**
     * Reward-video row. A left time of 0 allows a video, a positive value is a cooldown shown in
     * minutes and seconds, and a negative value means done for today.
     */
    class RewardVideoItemViewHolder extends BaseRecyclerViewHolder {
        View mBgView;
        TextView mAcName;
        TextView mGet;
        View mItemView;
        WelfareListBean.DataBean mData;
        View mLine;
        TextView mWelfareTip;
        TextView mLastChance;
        View mAcLayout;
        TextView mCoinTip;

        public RewardVideoItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mAcName = (TextView) itemView.findViewById(R.id.ac_name);
            mGet = (TextView) itemView.findViewById(R.id.get_key);
            mBgView = itemView.findViewById(R.id.item_view);
            // Each new holder replaces the fragment's reference, so the lucky-bag button affects
            // the newest reward-video row.
            mRewardVideoItemGlobal = mBgView;
            mLine = itemView.findViewById(com.solraren.sdk.R.id.line);
            mWelfareTip = (TextView) itemView.findViewById(R.id.welfare_tip);
            mLastChance = (TextView) itemView.findViewById(R.id.last_chance);
            mAcLayout = itemView.findViewById(R.id.ac_layout);
            mCoinTip = (TextView) itemView.findViewById(R.id.coin_tip);
        }

        /**
         * When the cooldown ends, the bean keeps its last left time and the missions are reloaded
         * instead. The tap check therefore sees 0 only after the reload has rebound the row with
         * new data.
         */
        private Runnable mVideoRewardTiktok = new Runnable() {
            @Override
            public void run() {
                if (mData == null) {
                    return;
                }
                long tmp = mData.getLeftTime() - 1;
                if (tmp <= 0) {
                    mGet.setText("立即领取");
                    mGet.setTextColor(Color.parseColor("#FFFFFF"));
                    mGet.setBackgroundResource(R.drawable.welfare_task_unclaim_btn_bg);
                    loadWelfareMission();
                    return;
                }
                mData.setLeftTime(tmp);
                long min = mData.getLeftTime() / 60;
                long sec = mData.getLeftTime() % 60;
                String text = "";
                if (min == 0) {
                    text = sec + "秒";
                } else {
                    text = min + "分 " + sec + "秒";
                }
                mGet.setText(text);
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_claimed_btn_bg);
                if (mHandler != null) {
                    mHandler.removeCallbacks(mVideoRewardTiktok);
                    mHandler.postDelayed(mVideoRewardTiktok, 1000);
                }
            }
        };

        /**
         * Renders the cooldown: 0 shows 立即领取, 90 shows 1分 30秒, 30 shows 30秒, and a negative value
         * shows 明日再来. A positive value restarts the tick.
         */
        public void bindView(final WelfareListBean.DataBean data, int position) {
            if (data == null || !isAdded() || mAcName == null) {
                return;
            }

            if (position == 1 && mLuckyBagWelfare == null
                    || position == 2 && mLuckyBagWelfare != null) {
                mItemView.setBackgroundResource(R.drawable.bg_color_white_top_radius_11);
            } else {
                mItemView.setBackgroundResource(R.color.color_white_ffffff);
            }

            mData = data;
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            }
            mAcName.setText(data.getName());
            CommonUtil.boldText(mAcName);
            mAcLayout.setVisibility(View.VISIBLE);
            mLastChance.setVisibility(View.GONE);
            mWelfareTip.setText(data.getTip());
            mCoinTip.setText(data.getYqCoinTip());

            if (data.getLeftTime() == 0) {
                mGet.setText("立即领取");
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_unclaim_btn_bg);
            } else if (data.getLeftTime() > 0) {
                long min = data.getLeftTime() / 60;
                long sec = data.getLeftTime() % 60;
                String text = "";
                if (min == 0) {
                    text = sec + "秒";
                } else {
                    text = min + "分 " + sec + "秒";
                }
                mGet.setText(text);
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_claimed_btn_bg);
                if (mHandler != null) {
                    mHandler.removeCallbacks(mVideoRewardTiktok);
                    mHandler.postDelayed(mVideoRewardTiktok, 1000);
                }
            } else {
                mGet.setText("明日再来");
                mGet.setTextColor(Color.parseColor("#FFFFFF"));
                mGet.setBackgroundResource(R.drawable.welfare_task_claimed_btn_bg);
            }

            View.OnClickListener onClickListener = new View.OnClickListener() {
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
                    // A tap loads the video for this row's mission type, 3.
                    if (data.getLeftTime() == 0) {
                        loadVideoAd(data.getType(), false);
                    } else if (data.getLeftTime() > 0) {
                        ToastUtil.getInstance().toast("过一会儿再来吧");
                    } else {
                        ToastUtil.getInstance().toast("明日再来");
                    }
                }
            };
            mGet.setOnClickListener(onClickListener);
            mAcName.setOnClickListener(onClickListener);
            mCoinTip.setOnClickListener(onClickListener);
            mWelfareTip.setOnClickListener(onClickListener);

            mLine.setVisibility(View.VISIBLE);
            RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) mItemView.getLayoutParams();
            params.topMargin = -CommonUtil.sp2px(getContext(), 0);
            mItemView.setLayoutParams(params);
        }
    }

    /**
     * Placeholder for mission types without a row of their own, built on an UnKnowItem view.
     * Binding only checks its inputs.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(WelfareListBean.DataBean data, int position) {
            if (data == null || !isAdded()) {
                return;
            }

        }
    }

    /**
     * Adapter for the mission rows, with a header at position 0 and a footer after the last row.
     * Row position n shows mAdapterData entry n - 1.
     */
    class Adapter extends BasePageRecyclerViewAdapter<WelfareListBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return true;
        }

        @Override
        public boolean hasFooter() {
            return true;
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {
        }

        /**
         * With a header, a footer and no paging, a non-empty list counts rows + 2, so 7 rows give
         * 9 items. An empty list takes the header-only branch and counts 1, so no footer is shown.
         */
        @Override
        public int getItemCount() {
            if (mAdapterData.size() != 0 && hasHeader() && hasMore()) {
                return mAdapterData.size() + ((hasMore()) ? 2 : 1);
            } else if (mAdapterData.size() != 0 && hasHeader() && hasFooter()) {
                return mAdapterData.size() + ((hasFooter()) ? 2 : 1);
            } else if (mAdapterData.size() != 0 && hasMore()) {
                return mAdapterData.size() + (hasMore() ? 1 : 0);
            } else if (mAdapterData.size() != 0 && hasFooter()) {
                return mAdapterData.size() + (hasFooter() ? 1 : 0);
            } else if (hasHeader()) {
                return mAdapterData.size() + (hasHeader() ? 1 : 0);
            } else if (mAdapterData.size() == 0 && hasHeader() && hasFooter()) {
                return mAdapterData.size() + (hasFooter() ? 1 : 0) + (hasHeader() ? 1 : 0);
            } else {
                return mAdapterData.size();
            }
        }

        // View types: 0 header, 1 unknown, 2 load more, 3 footer, 11 novel read, 12 game read,
        // 13 open screen, 14 day active, 15 reward video, 16 red packet, 17 lucky bag
        @Override
        public int getItemViewType(int position) {
            // The header check comes first, so with an empty list position 0 is the header even
            // though it is also the last position.
            if (position == 0) {
                if (hasHeader()) {
                    return TYPE_HEADER;
                } else {
                    return TYPE_ITEM;
                }
            }
            // With hasMore false and hasFooter true, the last position is the footer.
            if (position == getItemCount() - 1) {
                if (hasMore()) {
                    return TYPE_LOADING_MORE;
                } else if (hasFooter()) {
                    return TYPE_FOOTER;
                } else {
                    return TYPE_ITEM;
                }
            }

            // Row positions are offset by one for the header.
            final WelfareListBean.DataBean data =
                    mAdapterData.get(position - 1);
            if (data == null) {
                return TYPE_ITEM;
            }
            if (data.getType() == 1) {
                return DAY_ACTIVE_ACT_ITEM;
            } else if (data.getType() == 3) {
                return REWARD_VIDEO_ACT_ITEM;
            } else if (data.getType() == 2) {
                return OPEN_SCREEN_ACT_ITEM;
            } else if (data.getType() == 5) {
                return GAME_READ_ACT_ITEM;
            } else if (data.getType() == 6) {
                return NOVEL_READ_ACT_ITEM;
            } else if (data.getType() == 10) {
                return RED_PACKET_ACT_ITEM;
            }else if (data.getType() == 13 && data.getStatus() != -1) {
                return LUCKY_BAG_ACT_ITEM;
            }else {
                return TYPE_ITEM;
            }
        }

        /**
         * Dispatches on the holder class and passes the adapter position, which the task rows use
         * to choose their background. Every row reads mAdapterData at position - 1.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                final WelfareListBean.DataBean data = mAdapterData.get(position - 1);
                ((ItemViewHolder) holder).bindView(data, position);
            } else if (holder instanceof OpenScreenItemViewHolder) {
                final WelfareListBean.DataBean data = mAdapterData.get(position - 1);
                ((OpenScreenItemViewHolder) holder).bindView(data, position);
            } else if (holder instanceof DayActiveItemViewHolder) {
                final WelfareListBean.DataBean data = mAdapterData.get(position - 1);
                ((DayActiveItemViewHolder) holder).bindView(data, position);
            }else if (holder instanceof RewardVideoItemViewHolder) {
                final WelfareListBean.DataBean data = mAdapterData.get(position - 1);
                ((RewardVideoItemViewHolder) holder).bindView(data, position);
            }else if (holder instanceof RedPacketItemViewHolder) {
                final WelfareListBean.DataBean data = mAdapterData.get(position - 1);
                ((RedPacketItemViewHolder) holder).bindView(data, position);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView();
            } else if (holder instanceof NovelReadViewHolder) {
                final WelfareListBean.DataBean data = mAdapterData.get(position - 1);
                ((NovelReadViewHolder) holder).bindView(data, position);
            } else if (holder instanceof GameReadViewHolder) {
                final WelfareListBean.DataBean data = mAdapterData.get(position - 1);
                ((GameReadViewHolder) holder).bindView(data, position);
            } else if (holder instanceof LuckybagViewHolder) {
                final WelfareListBean.DataBean data = mAdapterData.get(position - 1);
                ((LuckybagViewHolder) holder).bindView(data, position);
            } else if (holder instanceof FooterViewHolder) {
                ((FooterViewHolder) holder).bindView();
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The four simple task rows share welfare_center_item_layout and differ only in their
            // holder. Any unlisted view type, TYPE_ITEM included, gets the placeholder.
            if (viewType == TYPE_HEADER) {
                View itemView =
                        mInflater.inflate(R.layout.welfare_center_header_layout, parent, false);
                HeaderViewHolder itemViewHolder = new HeaderViewHolder(itemView);

                return itemViewHolder;
            } else if (viewType == NOVEL_READ_ACT_ITEM) {
                View itemView = mInflater.inflate(R.layout.welfare_center_novel_read_item_layout,
                        parent, false);
                NovelReadViewHolder itemViewHolder = new NovelReadViewHolder(itemView);

                return itemViewHolder;
            } else if (viewType == GAME_READ_ACT_ITEM) {
                View itemView = mInflater.inflate(R.layout.welfare_center_game_read_item_layout,
                        parent, false);
                GameReadViewHolder itemViewHolder = new GameReadViewHolder(itemView);
                return itemViewHolder;
            }else if(viewType == LUCKY_BAG_ACT_ITEM){
                View itemView = mInflater.inflate(R.layout.welfare_center_lucky_bag_item_layout,
                        parent,false);
                LuckybagViewHolder holder = new LuckybagViewHolder(itemView);
                return holder;
            }
            else if (viewType == TYPE_FOOTER) {
                View itemView =
                        mInflater.inflate(R.layout.welfare_center_footer_item, parent, false);
                FooterViewHolder itemViewHolder = new FooterViewHolder(itemView);

                return itemViewHolder;
            } else if (viewType == TYPE_LOADING_MORE) {
                View itemView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent,
                        false);
                LoadMoreViewHolder loadMoreViewHolder = new LoadMoreViewHolder(itemView);
                return loadMoreViewHolder;
            } else if (viewType == OPEN_SCREEN_ACT_ITEM) {
                View itemView = mInflater.inflate(R.layout.welfare_center_item_layout, parent,
                        false);
                OpenScreenItemViewHolder itemViewHolder = new OpenScreenItemViewHolder(itemView);
                return itemViewHolder;
            } else if (viewType == DAY_ACTIVE_ACT_ITEM) {
                View itemView = mInflater.inflate(R.layout.welfare_center_item_layout, parent,
                        false);
                DayActiveItemViewHolder itemViewHolder = new DayActiveItemViewHolder(itemView);
                return itemViewHolder;
            } else if(viewType == REWARD_VIDEO_ACT_ITEM){
                View itemView = mInflater.inflate(R.layout.welfare_center_item_layout, parent,
                        false);
                RewardVideoItemViewHolder itemViewHolder = new RewardVideoItemViewHolder(itemView);
                return itemViewHolder;
            }  else if(viewType == RED_PACKET_ACT_ITEM){
                View itemView = mInflater.inflate(R.layout.welfare_center_item_layout, parent,
                        false);
                RedPacketItemViewHolder itemViewHolder = new RedPacketItemViewHolder(itemView);
                return itemViewHolder;
            } else {
                // The placeholder view is built with the activity as its context and used directly
                // as the row view.
                UnKnowItem unKnowItem = new UnKnowItem(getActivity());
                ItemViewHolder holder = new ItemViewHolder(unKnowItem);
                return holder;
            }
        }
    }

}
