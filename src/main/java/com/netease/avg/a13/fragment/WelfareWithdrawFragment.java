/*
 * Builds a withdrawal and exchange page that loads the user's cash balance and the list of
 * exchange tiers, then fills two grids: coin tiers bought with cash and cash-withdraw tiers. It
 * also fills two recommendation lists, novels and games, switched by two tab texts. Network
 * callbacks arrive off the main thread, store the response in a field and post UI work through
 * mHandler, which exists only after onViewCreated. Ad-locked cash tiers need a rewarded video that
 * day: onReward saves a timestamp per user and tier through AppTokenUtil, and AlipayAdapter
 * compares it with local midnight. An UpdateQyCoinEvent on EventBus reloads the balance and tiers;
 * registration lasts from onViewCreated to onDestroyView.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.a13.util.TextInfoUtil;
import com.netease.a14.activity.MyProgressDialog;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.ExchangeAdCoinReqBean;
import com.netease.avg.a13.bean.WelfareExchangeListBean;
import com.netease.avg.a13.bean.WelfareGameListBean;
import com.netease.avg.a13.bean.WelfareListBean;
import com.netease.avg.a13.bean.WelfareNovelListBean;
import com.netease.avg.a13.bean.WelfareRuleInfoBean;
import com.netease.avg.a13.common.view.MyGridView;
import com.netease.avg.a13.common.view.MyScrollView;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.OpenFuDaiEvent;
import com.netease.avg.a13.event.UpdateQyCoinEvent;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.fragments.NovelReadListFragment;
import com.netease.avg.a13.novel.views.DefaultNovelCoverView;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.PlacementIdUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.a13.video.utils.UIUtils;
import com.netease.avg.sdk.bean.PageParamBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The lint suppression allows the non-default constructor below; when Android recreates the
 * fragment it calls the no-argument constructor, so mFromNewUser comes back as false.
 */
@SuppressLint("ValidFragment")
public class WelfareWithdrawFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Log tag used by the rewarded-video failure logs.
     */
    public static final String TAG = "WelfareWithdrawFragment";

    @BindView(R.id.status_bar_fix)
    View mStaBars;
    @BindView(com.netease.a13.R.id.ic_back)
    ImageView mIcBack;
    @BindView(R.id.scroll_view)
    MyScrollView mScrollView;
    @BindView(R.id.withdraw_coin_text)
    TextView mCoinText;
    @BindView(R.id.adcoin_grid_view)
    MyGridView mAdcoinGridView;
    @BindView(R.id.alipay_grid_view)
    MyGridView mAlipayGridView;
    @BindView(R.id.whitdraw_info)
    View mWithdrawInfo;
    @BindView(R.id.swap_coin_title)
    TextView mAdCoinTip;
    @BindView(R.id.alipay_tip)
    TextView mAlipayTip;
    /**
     * Shared by both recommendation lists, so whichever list response is handled last decides
     * whether the tip shows.
     */
    TextView mEmptyTip;
    /**
     * Created in onViewCreated; shown while a rewarded video loads and dismissed on show, failure
     * or the 5 second timeout.
     */
    protected MyProgressDialog mProgressDialog;
    /**
     * Built lazily on the first loadVideoAd call and reused afterwards; each call replaces its
     * listener, so callbacks always belong to the most recent request.
     */
    ATRewardVideoAd mSiginInRewardVideoAd;
    RecyclerView mRecyclerView;
    GridLayoutManager mLayoutManager;
    FooterAdapter mFooterAdapter;
    RecyclerView mGameRecyclerView;
    TextView mSubGame;
    TextView mSubNovel;
    GridLayoutManager mGameLayoutManager;
    GameFooterAdapter mGameAdpter;
    /**
     * Main-thread handler created in onViewCreated; every network callback checks it for null and
     * drops its UI work while it is missing.
     */
    private Handler mHandler;

    /**
     * Latest successful exchange response, written by loadExchangeInfo before bindView is posted;
     * the cash-tier click later reads the stored mobile and full name from it.
     */
    private WelfareExchangeListBean mWelfareExchangeListBean;
    /**
     * Synchronized because it is refilled from bindView while adapters read it by position;
     * cleared and refilled only when the server sends a non-empty list, so an empty response
     * leaves old entries in place but hides the grid.
     */
    private List<WelfareExchangeListBean.AdCoinBean> mAdCoinList = Collections
            .synchronizedList(new ArrayList<WelfareExchangeListBean.AdCoinBean>());

    private List<WelfareExchangeListBean.CashBean> mAlipayList = Collections
            .synchronizedList(new ArrayList<WelfareExchangeListBean.CashBean>());

    /**
     * Guards a single show per load: the 5 second timeout and the play-start callback both set it,
     * and the loaded callback shows the ad only while it is still false.
     */
    private boolean mIsShowRewardVideo;

    /**
     * Balance response from loadWelfareMission; stays null until the first response, and both tier
     * click handlers return early while it is null, except the new-user first coin tier.
     */
    private WelfareListBean mWelfareListData;
    /**
     * True only for the constructor flag; it is cleared by the first click on any coin-tier
     * button, which limits the free first-tier path to one click.
     */
    private boolean mFromNewUser;

    /**
     * Exchange button of the coin tier at position 0, captured in AdCoinAdapter.getView so the
     * new-user dialog can click it programmatically.
     */
    private TextView mFirstCashCoinText;

    public WelfareWithdrawFragment() {
        mFromNewUser = false;
    }

    /**
     * Passing true makes bindView show the new-user withdraw dialog and lets the first coin tier
     * skip the balance check.
     */
    public WelfareWithdrawFragment(boolean fromNewUser) {
        mFromNewUser = fromNewUser;

    }

    /**
     * Runs on the main thread after loadExchangeInfo stores a response. It returns before touching
     * views when the fragment is no longer attached. The scroll view is shown even when there is
     * no data yet. Each call installs fresh adapters over the shared lists, so the grids redraw
     * from the latest tiers.
     */
    private void bindView() {
        if (!isAdded() || isDetached()) {
            return;
        }
        mScrollView.setVisibility(View.VISIBLE);
        if (mWelfareExchangeListBean == null) {
            return;
        }
        // getData() is known non-null here because loadExchangeInfo stores only responses whose
        // data is present.
        List<WelfareExchangeListBean.AdCoinBean> adCoinList = mWelfareExchangeListBean.getData()
                .getAdCoinList();
        // An empty or null tier list hides the grid but keeps the previous contents of
        // mAdCoinList.
        if (adCoinList != null && adCoinList.size() > 0) {
            mAdCoinList.clear();
            mAdCoinList.addAll(adCoinList);
            mAdcoinGridView.setVisibility(View.VISIBLE);
            AdCoinAdapter adCoinAdapter = new AdCoinAdapter();
            mAdcoinGridView.setAdapter(adCoinAdapter);
        } else {
            mAdcoinGridView.setVisibility(View.GONE);
        }

        List<WelfareExchangeListBean.CashBean> cashBeanList = mWelfareExchangeListBean.getData()
                .getCashList();
        if (cashBeanList != null && cashBeanList.size() > 0) {
            mAlipayList.clear();
            mAlipayList.addAll(cashBeanList);
            mAlipayGridView.setVisibility(View.VISIBLE);
            mAlipayTip.setVisibility(View.VISIBLE);
            AlipayAdapter alipayAdapter = new AlipayAdapter();
            mAlipayGridView.setAdapter(alipayAdapter);
        } else {
            mAlipayTip.setVisibility(View.GONE);
            mAlipayGridView.setVisibility(View.GONE);
        }

        // Shown on every bindView pass while mFromNewUser is still true; only a click on a
        // coin-tier button clears the flag.
        if (mFromNewUser) {
            NewUserWithdrawDialog dialog = new NewUserWithdrawDialog(getActivity(), new NewUserWithdrawDialog.Callback() {

                @Override
                public void confirm() {
                    // mFirstCashCoinText stays null until the grid has drawn position 0; in that
                    // case confirming does nothing.
                    if (mFirstCashCoinText != null) {
                        mFirstCashCoinText.callOnClick();
                    }

                }

                @Override
                public void cancel() {
                    // Declining the new-user offer leaves the page.
                    A13FragmentManager.getInstance().popTopFragment(getActivity());

                }
            });
            dialog.show();
        }

    }

    /**
     * Fetches the exchange tiers. Failures are ignored, and any exception while handling the
     * response is swallowed. A valid response is kept even if mHandler is still null, but bindView
     * then does not run for it.
     */
    private void loadExchangeInfo() {
        HashMap<String, String> params = new HashMap<>();
        String url = "http://portal.example/avg-portal-api/welfare/exchange";
        OkHttpManager.getInstance().getAsyn(url, params,
                new ResultCallback<WelfareExchangeListBean>() {
                    @Override
                    public void onFailure(String message) {
                    }

                    @Override
                    public void onResponse(WelfareExchangeListBean response) {
                        try {
                            if (response != null && response.getData() != null) {
                                // Written off the main thread before posting, so the posted
                                // bindView reads this same response.
                                mWelfareExchangeListBean = response;
                                if (mHandler != null) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            bindView();
                                        }
                                    });

                                }

                            }
                        } catch (Exception e) {

                        }


                    }
                });
    }

    /**
     * Fetches recommended games for the game tab. A response with a null list changes nothing, an
     * empty list shows the empty tip, and a non-empty list replaces the adapter data. The zero
     * delay only moves the work onto the main thread, and the isAdded check skips it when the
     * fragment left before the response came back.
     */
    private void loadSubGameList() {
        HashMap<String, String> params = new HashMap<>();
        String url = "http://portal.example/avg-portal-api/welfare/game";
        OkHttpManager.getInstance().getAsyn(url, params,
                new ResultCallback<WelfareGameListBean>() {
                    @Override
                    public void onFailure(String message) {
                    }

                    @Override
                    public void onResponse(final WelfareGameListBean response) {
                        if (response != null && response.getData() != null
                                && response.getData().getList() != null) {
                            if (mHandler == null) {
                                return;
                            }
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isAdded() || isDetached()) {
                                        return;
                                    }

                                    if (response.getData().getList().size() <= 0) {
                                        mEmptyTip.setVisibility(View.VISIBLE);
                                        mEmptyTip.setText("暂无作品推荐，快去排行榜看看吧~");
                                    } else {
                                        mEmptyTip.setVisibility(View.INVISIBLE);
                                        mGameAdpter.clearData();
                                        mGameAdpter.addData(response.getData().getList());
                                    }

                                }
                            }, 0);


                        }
                    }
                });
    }

    /**
     * Same flow as loadSubGameList, but it fills mFooterAdapter, the novel list. Both loads run at
     * start-up, so the final state of mEmptyTip follows whichever response is handled second.
     */
    private void loadSubNovelList() {
        HashMap<String, String> params = new HashMap<>();
        String url = "http://portal.example/avg-portal-api/welfare/novel";
        OkHttpManager.getInstance().getAsyn(url, params,
                new ResultCallback<WelfareNovelListBean>() {
                    @Override
                    public void onFailure(String message) {
                    }

                    @Override
                    public void onResponse(final WelfareNovelListBean response) {
                        if (response != null && response.getData() != null
                                && response.getData().getList() != null) {
                            if (mHandler == null) {
                                return;
                            }
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isAdded() || isDetached()) {
                                        return;
                                    }

                                    if (response.getData().getList().size() <= 0) {
                                        mEmptyTip.setVisibility(View.VISIBLE);
                                        mEmptyTip.setText("暂无作品推荐，快去排行榜看看吧~");
                                    } else {
                                        mEmptyTip.setVisibility(View.INVISIBLE);
                                        mFooterAdapter.clearData();
                                        mFooterAdapter.addData(response.getData().getList());
                                    }
                                }
                            }, 0);


                        }
                    }
                });
    }

    /**
     * Loads and then shows a rewarded video that unlocks a cash tier. srcId goes to the scenario
     * choice and the ad log, and id is the tier whose unlock time onReward stores. Steps: show the
     * progress dialog and arm a 5 second timeout, pick a placement id, reuse or create the ad
     * object, reset the show guard, install a listener for this request, attach local extras, then
     * start loading.
     */
    private void loadVideoAd(int srcId, int id) {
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
                    // Fires 5 seconds after the dialog appears. If playback has not started by
                    // then, it sets the guard so a late load does not pop up an ad, dismisses the
                    // dialog and asks the user to retry. Example: load finishes at 6 s, the guard
                    // is already true, so nothing is shown.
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
                    }, 5000);
                }
            });

        }
        int saveYqCoin[] = {0};

        String mPlacementId;
        // A MainActivity.mNetType other than 0 or 4 picks the test placement. Otherwise, when the
        // static flag on MainActivity is on and AppConfig.APP_CHANNEL equals one of the two listed
        // channel names, the channel placement is used; all other cases use the default placement.
        if (MainActivity.mNetType != 0
                && MainActivity.mNetType != 4) {
            mPlacementId = PlacementIdUtil.TEST_WELFARE_REWARD_ID;
        } else if (MainActivity.sOpenHuaweiVivoWelfareKey
                && ("igamecool".equals(AppConfig.APP_CHANNEL)
                || "nearme_vivo".equals(AppConfig.APP_CHANNEL))
                ) {
            mPlacementId = PlacementIdUtil.WELFARE_REWARD_ID_HUAWEI_VIVO;
        } else {
            mPlacementId = PlacementIdUtil.WELFARE_REWARD_ID;
        }


        // The ad object keeps the placement id of the first call; the local mPlacementId of later
        // calls still drives the scenario lookup and the logging.
        if (mSiginInRewardVideoAd == null) {
            mSiginInRewardVideoAd = new ATRewardVideoAd(getContext(), mPlacementId);
        }
        // Reset before load so the coming onRewardedVideoAdLoaded may show the ad, unless the
        // timeout sets it first.
        mIsShowRewardVideo = false;

        mSiginInRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // Also fires for the preload started at play start, but by then the guard is true,
                // so the preloaded ad is kept for later instead of shown.
                if (!mIsShowRewardVideo) {
                    showVideoAd(srcId, mPlacementId);

                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError error) {

                // Load failure: log the SDK error, toast, and dismiss the dialog on the main
                // thread. The guard stays false, so the timeout still toasts a retry 5 seconds
                // after the start.
                Log.e(TAG, "onRewardedVideoAdFailed:" + error.getFullErrorInfo());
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
            public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
                // Marks the video as shown so the timeout stays quiet, then starts loading the
                // next ad in advance.
                mIsShowRewardVideo = true;
                if (mSiginInRewardVideoAd != null) {
                    mSiginInRewardVideoAd.load();
                }
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError error, ATAdInfo adInfo) {

                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + error.getFullErrorInfo());
            }

            // Posted to the main thread because SDK callbacks need not arrive there.
            @Override
            public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            com.netease.a13.util.ToastUtil.getInstance().toast("档位已解锁，可以提现啦");

                        }
                    });

                }
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {

            }

            // Saves now as the unlock time for this user and tier; AlipayAdapter treats the tier
            // as unlocked while that time is at or after today's local midnight. loadExchangeInfo
            // then redraws the grids so the lock label changes. The ad log callback reloads the
            // balance. When the user is logged out no time is stored, so the tier stays locked.
            @Override
            public void onReward(ATAdInfo adInfo) {
                if (AppConfig.sUserBean != null) {
                    AppTokenUtil.setWelfareWithdrawUnlockRewardTime(System.currentTimeMillis(), AppConfig.sUserBean.getId(), id);
                }

                loadExchangeInfo();

                if (adInfo != null) {
                    A13LogManager.getInstance().logWelfareAdShow(3, srcId, mPlacementId, adInfo.getNetworkFirmId(), adInfo.getAdsourceId()
                            , adInfo.getScenarioId(), new A13LogManager.WelfareShowCallback() {
                                @Override
                                public void onYqCoin(int yqCoin) {
                                    // The one-element array lets this inner callback write into a
                                    // local of loadVideoAd.
                                    saveYqCoin[0] = yqCoin;
                                    loadWelfareMission();
                                }
                            });
                } else {

                    // Without ad info the log gets network firm 0 and empty ad-source and scenario
                    // ids.
                    A13LogManager.getInstance().logWelfareAdShow(3, srcId, mPlacementId, 0, ("")
                            , ("")
                            , new A13LogManager.WelfareShowCallback() {
                                @Override
                                public void onYqCoin(int yqCoin) {
                                    saveYqCoin[0] = yqCoin;
                                    loadWelfareMission();
                                }
                            });
                }
            }
        });

        // Extras sent with the load: the logged-in user id, or an empty string when logged out,
        // plus srcType 3, the srcId and platform 1.
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("user_id", "test_userid_001");
        localExtra.put("user_custom_data", "test_userdata_001");
        if (AppConfig.sUserBean != null) {
            localExtra.put("userId", "" + AppConfig.sUserBean.getId());
        } else {
            localExtra.put("userId", "");
        }
        localExtra.put("srcType", 3);
        localExtra.put("srcId", srcId);
        localExtra.put("platform", 1);
        mSiginInRewardVideoAd.setLocalExtra(localExtra);
        mSiginInRewardVideoAd.load();

    }


    /**
     * Fetches the balance shown at the top and kept in mWelfareListData for the tier clicks.
     * Failure goes to loadDataFail from BaseFragment. The response is stored even when the
     * fragment is detached; the label update is only posted while the fragment is added and
     * mHandler exists.
     */
    private void loadWelfareMission() {
        HashMap<String, String> params = new HashMap<>();
        String url = "http://portal.example/avg-portal-api/welfare/mission";
        OkHttpManager.getInstance().getAsyn(url, params,
                new ResultCallback<WelfareListBean>() {
                    @Override
                    public void onFailure(String message) {
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(WelfareListBean response) {
                        mWelfareListData = response;
                        if (mHandler == null || !isAdded()) {
                            return;
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                float cash = mWelfareListData.getData().getCash();

                                // "#.##" keeps at most two decimals and drops trailing zeros: 12.5
                                // gives "12.5", 3.0 gives "3", 0.456 gives "0.46".
                                DecimalFormat df = new DecimalFormat("#.##");
                                String cashS = df.format(cash);
                                // Zero and negative balances both display as "0".
                                if (cash <= 0) {
                                    cashS = "0";
                                }
                                mCoinText.setText(cashS);
                            }
                        });

                    }
                });
    }


    /**
     * Called from the loaded callback. It dismisses the progress dialog, picks a scenario id and
     * shows the ad only if the SDK reports it ready. If it is not ready nothing plays, the guard
     * stays false, and the timeout later toasts a retry.
     */
    private void showVideoAd(int srcId, String mPlacementId) {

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

        // srcId 101 (cash tiers) and 6 each map to two scenario ids, chosen by whether
        // MainActivity.mNetType is 0 or 4; any other srcId keeps the empty scenario.
        String mScenarioId = "";
        if (srcId == 101) {
            if (MainActivity.mNetType == 0
                    || MainActivity.mNetType == 4) {
                mScenarioId = "YOUR_SCENARIO_ID_1";
            } else {
                mScenarioId = "YOUR_SCENARIO_ID_2";
            }
        } else if (srcId == 6) {
            if (MainActivity.mNetType == 0
                    || MainActivity.mNetType == 4) {
                mScenarioId = "YOUR_SCENARIO_ID_3";
            } else {
                mScenarioId = "YOUR_SCENARIO_ID_4";
            }
        }
        ATRewardVideoAd.entryAdScenario(mPlacementId, mScenarioId);
        if (mSiginInRewardVideoAd.isAdReady()) {
            mSiginInRewardVideoAd.show(getActivity(), mScenarioId);
        }
    }

    /**
     * Only inflates the layout; all wiring happens in onViewCreated, where the view bindings are
     * already available.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_welfare_withdraw_layout, container, false);
        return mView;
    }

    /**
     * Pairs with the register call in onViewCreated, so a recreated view does not register this
     * fragment twice.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sent after a successful coin exchange and from the back button, among others. It reloads the
     * balance and the tiers; the back button posts it while this fragment is still registered, so
     * the page also reloads itself just before it is popped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateQyCoinEvent event) {
        if (event != null) {
            loadWelfareMission();
            loadExchangeInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenFuDaiEvent event) {
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * An empty class name is returned to BaseFragment.
     */
    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Sets up views in a fixed order: status bar styling, EventBus registration, the progress
     * dialog, then mHandler. All loads come after mHandler, because every callback drops its
     * result while mHandler is null.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Failures from the immersion-bar library are ignored so the page still opens.
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        } catch (Exception e) {

        }
        // mStatusBar comes from BaseFragment; when present it is resized to the device status-bar
        // height so content starts below it.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams sbLayoutParams = mStatusBar.getLayoutParams();
            sbLayoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(sbLayoutParams);
        }
        CommonUtil.boldText(mAdCoinTip);
        CommonUtil.boldText(mAlipayTip);
        EventBus.getDefault().register(this);
        mProgressDialog = new MyProgressDialog(getActivity());
        mHandler = new Handler();
        // The rule text is fetched again on each tap. Responses that are null or carry a code
        // other than Constant.NORMAL_CODE are ignored, and failures are only logged. The dialog is
        // built on the main thread.
        mWithdrawInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/welfare/exchange/rule",
                        null,
                        new ResultCallback<WelfareRuleInfoBean>() {
                            @Override
                            public void onFailure(String message) {
                                Log.e("WWWWWWWWW", message);

                            }

                            @Override
                            public void onResponse(final WelfareRuleInfoBean response) {
                                if (response == null || response.getState().getCode() != Constant.NORMAL_CODE) {
                                    return;
                                }
                                if (mHandler == null) {
                                    return;
                                }
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        String rule = response.getData().getRule();
                                        WelfareSwapRuleDialog ruleDialog = new WelfareSwapRuleDialog(getActivity(),
                                                rule,
                                                "规则说明", "知道了", new WelfareSwapRuleDialog.Callback() {
                                            @Override
                                            public void iknow() {

                                            }
                                        });
                                        ruleDialog.show();

                                    }
                                });

                            }
                        });

            }
        });

        // The novel list uses a one-column grid. Nested scrolling is off so the outer MyScrollView
        // does all scrolling.
        mRecyclerView = (RecyclerView) view.findViewById(R.id.novel_recommend_list);
        mLayoutManager = new GridLayoutManager(getContext(), 1);
        mFooterAdapter = new FooterAdapter(getContext());
        // Set layout manager to position the items
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mFooterAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);


        mGameRecyclerView = (RecyclerView) view.findViewById(R.id.game_recommend_list);
        // The game list uses a two-column grid, also without nested scrolling.
        mGameLayoutManager = new GridLayoutManager(getContext(), 2);
        mGameRecyclerView.setLayoutManager(mGameLayoutManager);
        mGameAdpter = new GameFooterAdapter(getContext());
        mGameRecyclerView.setAdapter(mGameAdpter);
        mGameRecyclerView.setNestedScrollingEnabled(false);

        mSubGame = (TextView) view.findViewById(R.id.sub_game);
        mSubNovel = (TextView) view.findViewById(R.id.sub_novel);
        mEmptyTip = view.findViewById(R.id.empty_tip);

        // Game tab: restyles both tabs (dark and bold for the selected one, grey and normal for
        // the other), reloads games on every tap and shows only the game list.
        mSubGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSubGame.setTextColor(Color.parseColor("#333333"));
                mSubGame.setTypeface(Typeface.DEFAULT_BOLD);
                mSubNovel.setTextColor(Color.parseColor("#999999"));
                mSubNovel.setTypeface(Typeface.DEFAULT);
                loadSubGameList();
                mRecyclerView.setVisibility(View.GONE);
                mGameRecyclerView.setVisibility(View.VISIBLE);

            }
        });

        // Novel tab: mirror of the game tab, but the novel list is shown before its reload starts.
        mSubNovel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSubNovel.setTextColor(Color.parseColor("#333333"));
                mSubNovel.setTypeface(Typeface.DEFAULT_BOLD);
                mSubGame.setTextColor(Color.parseColor("#999999"));
                mSubGame.setTypeface(Typeface.DEFAULT);
                mRecyclerView.setVisibility(View.VISIBLE);
                mGameRecyclerView.setVisibility(View.GONE);
                loadSubNovelList();

            }
        });
        // Starts on the game list, while both lists are fetched so switching tabs can show cached
        // rows at once.
        mRecyclerView.setVisibility(View.GONE);
        mGameRecyclerView.setVisibility(View.VISIBLE);
        loadSubNovelList();
        loadSubGameList();

        // Posts UpdateQyCoinEvent before popping so other registered pages refresh their balances.
        mIcBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new UpdateQyCoinEvent());
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });

        // Initial fetch of the balance and the exchange tiers; the tier grids appear only after
        // the exchange response.
        loadWelfareMission();
        loadExchangeInfo();
    }

    @Override
    public void onRefresh() {
    }


    /**
     * Page metadata used by the base class's page tracking: name, url, detail type and page type.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("提现兑换");
        mPageParamBean.setPageUrl("/withdraw");
        mPageParamBean.setPageDetailType("withdraw");
        mPageParamBean.setPageType("WEBSITE");

    }


    /**
     * Row for one recommended novel in the one-column list; views are looked up once in the
     * constructor and filled in bindView.
     */
    class FooterItemViewHolder extends BaseRecyclerViewHolder {

        RoundImageView image;
        private TextView mName;
        private View baseView;
        TextView mDesc;
        TextView mNovelTag;
        DefaultNovelCoverView mDefaultCover;


        public FooterItemViewHolder(View mView) {
            super(mView);
            this.mView = mView;
            baseView = mView.findViewById(com.netease.avg.a13.R.id.base_view);
            mName = (TextView) mView.findViewById(R.id.novel_name);
            image = (RoundImageView) mView.findViewById(R.id.novel_image);
            mDesc = (TextView) mView.findViewById(R.id.novel_desc);
            mNovelTag = (TextView) mView.findViewById(R.id.novel_tag);
            mDefaultCover = (DefaultNovelCoverView) mView.findViewById(R.id.default_image);
        }

        /**
         * A null bean leaves the recycled row as it was. With a cover URL the image view shows;
         * without one a generated default cover shows, built from the novel id, name and fixed
         * sizes. The image load is called in both cases.
         */
        public void bindView(final WelfareNovelListBean.DataBean dataBean, int position) {
            if (dataBean != null) {
                mName.setText(dataBean.getName());
                if (!TextUtils.isEmpty(dataBean.getCover())) {
                    mDefaultCover.setVisibility(View.INVISIBLE);
                    image.setVisibility(View.VISIBLE);
                } else {
                    mDefaultCover.setVisibility(View.VISIBLE);
                    image.setVisibility(View.INVISIBLE);

                    mDefaultCover.bindView(dataBean.getId(), 7f, 5f, dataBean.getName(), "作者名", 4f);

                }
                ImageLoadManager.getInstance().loadUrlImage(getContext(), dataBean.getCover(), image);
                mDesc.setText(dataBean.getDescAbstract());

                // The tag line shows the word count formatted by CommonUtil.buildNum followed by 字
                // when the count is positive; otherwise it is empty.
                StringBuilder builder = new StringBuilder("");
                if (dataBean.getWordCount() > 0) {
                    if (!TextUtils.isEmpty(builder)) {
                        builder.append("·" + CommonUtil.buildNum(dataBean.getWordCount()) + "字");
                    } else {
                        builder.append(CommonUtil.buildNum(dataBean.getWordCount()) + "字");
                    }

                }
                mNovelTag.setText(builder);
                // A click first logs the jump from the novel home, then opens the reader.
                baseView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PageParamBean pageParamBeanCurrent = new PageParamBean();
                        pageParamBeanCurrent.setPageName("小说阅读器");
                        pageParamBeanCurrent.setPageType("novel_reader");
                        pageParamBeanCurrent.setPageUrl("/novel/reader/" + dataBean.getId());

                        PageParamBean fromPageParamBeanCurrent = new PageParamBean();
                        fromPageParamBeanCurrent.setPageType("novel_home");
                        fromPageParamBeanCurrent.setPageUrl("/novel/home");
                        fromPageParamBeanCurrent.setPageDetailLocationName("大家还在看");
                        //上报点击
                        A13LogManager.getInstance().logNovelPageClick(pageParamBeanCurrent, fromPageParamBeanCurrent, dataBean.getId());

                        // Logged-out users always start at chapter 0, offset 0. Logged-in users
                        // resume the saved chapter and offset only when this novel is the last one
                        // read; any other novel starts at 0, 0.
                        int id = TextInfoUtil.getNovelLastReadNovelId();
                        if (!AppTokenUtil.hasLogin()) {
                            NovelReadListFragment fragment = new NovelReadListFragment(dataBean.getId(), 0, 0);
                            A13FragmentManager.getInstance().startActivity(getContext(), fragment);

                        } else {
                            if (dataBean.getId() == id) {
                                NovelReadListFragment fragment = new NovelReadListFragment(dataBean.getId(), TextInfoUtil.getNovelLastReadChapterId(), TextInfoUtil.getNovelLastReadOffset());
                                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                            } else {
                                NovelReadListFragment fragment = new NovelReadListFragment(dataBean.getId(), 0, 0);
                                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                            }
                        }
                    }
                });
            }

        }
    }

    /**
     * Adapter for the novel list, backed by mAdapterData from BasePageRecyclerViewAdapter and
     * filled through clearData and addData. It has one view type and no header, footer or paging.
     */
    class FooterAdapter extends BasePageRecyclerViewAdapter<WelfareNovelListBean.DataBean> {

        public FooterAdapter(Context mContext) {
            super(mContext);
        }


        @Override
        public int getItemCount() {
            return mAdapterData.size();
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Any exception while binding is swallowed, so a bad item leaves its row unbound
            // instead of crashing the list.
            try {
                if (holder instanceof FooterItemViewHolder) {
                    WelfareNovelListBean.DataBean item = mAdapterData.get(position);
                    ((FooterItemViewHolder) holder).bindView(item, position);
                }
            } catch (Exception e) {

            }

        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder viewHolder;
            View view;
            switch (viewType) {
                default:
                    view = mInflater.inflate(R.layout.welfare_center_footer_list_item_layout,
                            parent, false);
                    viewHolder = new FooterItemViewHolder(view);
                    break;
            }
            return viewHolder;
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
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        /**
         * After the base handling, it calls the fragment's viewRecycled with mRecyclerView.
         */
        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            WelfareWithdrawFragment.this.viewRecycled(WelfareWithdrawFragment.this.mRecyclerView);
        }

        @Override
        public int getItemViewType(int position) {
            int type = TYPE_ITEM;
            return type;
        }
    }

    /**
     * Row for one recommended game in the two-column list.
     */
    class GameFooterItemViewHolder extends BaseRecyclerViewHolder {

        RoundImageView image;
        TextView mGameTag;
        private TextView mName;
        private View baseView;

        public GameFooterItemViewHolder(View mView) {
            super(mView);
            this.mView = mView;
            baseView = mView.findViewById(com.netease.avg.a13.R.id.base_view);
            mName = (TextView) mView.findViewById(R.id.game_name);
            image = (RoundImageView) mView.findViewById(R.id.game_image);
            mGameTag = (TextView) mView.findViewById(R.id.game_tags);
        }

        /**
         * Prefers the animated cover when present and falls back to the static cover.
         */
        public void bindView(final WelfareGameListBean.DataBean dataBean, int position) {
            if (dataBean != null) {
                mName.setText(dataBean.getGameName());
                if (!TextUtils.isEmpty(dataBean.getCoverGif())) {
                    ImageLoadManager.getInstance().loadUrlImage(getContext(), dataBean.getCoverGif(),
                            image);
                } else {
                    ImageLoadManager.getInstance().loadUrlImage(getContext(), dataBean.getCover(),
                            image);
                }

                StringBuilder builder = new StringBuilder();

                // Splits the comma-separated tags, keeps the first three and joins them with a
                // middle dot: "a,b,c,d" gives "a·b·c". Empty tags give an empty line.
                if (!TextUtils.isEmpty(dataBean.getTags())) {
                    String tags[] = dataBean.getTags().split(",");
                    for (int k = 0; k < tags.length; k++) {
                        if (k >= 3) {
                            break;
                        }
                        String tag = tags[k];
                        if (!TextUtils.isEmpty(builder)) {
                            builder.append("·" + tag);
                        } else {
                            builder.append(tag);
                        }
                    }
                }
                mGameTag.setText(builder.toString());
                // Opens the game detail page for this id and name.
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

    /**
     * Adapter for the game list; same structure as FooterAdapter but with game rows and layout.
     */
    class GameFooterAdapter extends BasePageRecyclerViewAdapter<WelfareGameListBean.DataBean> {

        public GameFooterAdapter(Context mContext) {
            super(mContext);
        }


        @Override
        public int getItemCount() {
            return mAdapterData.size();
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            try {
                if (holder instanceof GameFooterItemViewHolder) {
                    WelfareGameListBean.DataBean item = mAdapterData.get(position);
                    ((GameFooterItemViewHolder) holder).bindView(item, position);
                }
            } catch (Exception e) {

            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder viewHolder;
            View view;
            switch (viewType) {
                default:
                    view = mInflater.inflate(R.layout.welfare_center_footer_game_list_item_layout,
                            parent, false);
                    viewHolder = new GameFooterItemViewHolder(view);
                    break;
            }
            return viewHolder;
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
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        /**
         * Same call as in FooterAdapter, passing mRecyclerView.
         */
        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            WelfareWithdrawFragment.this.viewRecycled(WelfareWithdrawFragment.this.mRecyclerView);
        }

        @Override
        public int getItemViewType(int position) {
            int type = TYPE_ITEM;
            return type;
        }
    }


    /**
     * Grid of coin tiers exchanged for cash, read from mAdCoinList by position. getItem and
     * getItemId both return the position. Each cell's exchange button carries the click logic.
     */
    class AdCoinAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (mAdCoinList != null) {
                return mAdCoinList.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Standard convert-view reuse: the holder is created with a new view and read back
            // through the view tag when a view is recycled.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.welfare_withdraw_yiciyuan_coin_item, null);
                holder.mBadgeTip = (TextView) convertView.findViewById(R.id.badge_tip);
                holder.mCoinNum = (TextView) convertView.findViewById(R.id.coin_num_text);
                holder.mCoinNumLayout = (LinearLayout) convertView.findViewById(R.id.coin_num_layout);
                holder.mTip = (TextView) convertView.findViewById(R.id.tip);
                holder.mCashCoin = (TextView) convertView.findViewById(R.id.coin_btn);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The bounds check covers mAdCoinList shrinking between getCount and getView; a null
            // bean returns the view unfilled.
            if (mAdCoinList != null && mAdCoinList.size() > position) {
                final WelfareExchangeListBean.AdCoinBean bean = mAdCoinList.get(position);
                if (bean == null) {
                    return convertView;
                }

                if (!TextUtils.isEmpty(bean.getBadgeV2())) {
                    holder.mBadgeTip.setVisibility(View.VISIBLE);
                    holder.mBadgeTip.setText(bean.getBadgeV2());
                } else {
                    holder.mBadgeTip.setVisibility(View.INVISIBLE);
                }

                // Fractional coin values use "#.##" and whole ones print as integers: 1.5 gives
                // "1.5", 10.0 gives "10". A negative value leaves the recycled text unchanged.
                if (bean.getCoinV2() >= 0) {
                    if (bean.getCoinV2() - (int) bean.getCoinV2() > 0) {
                        float cash = bean.getCoinV2();
                        DecimalFormat df = new DecimalFormat("#.##");
                        String cashS = df.format(cash);
                        holder.mCoinNum.setText(cashS);
                    } else {
                        int cash = (int) bean.getCoinV2();
                        holder.mCoinNum.setText(cash + "");
                    }
                }


                // Same formatting for the price, followed by 元兑换: 2.0 gives "2元兑换", 0.5 gives
                // "0.5元兑换".
                if (bean.getCash() >= 0) {
                    if (bean.getCash() - (int) bean.getCash() > 0) {
                        float cash = bean.getCash();
                        DecimalFormat df = new DecimalFormat("#.##");
                        String cashS = df.format(cash);
                        holder.mCashCoin.setText(cashS + "元兑换");
                    } else {
                        int cash = (int) bean.getCash();
                        holder.mCashCoin.setText(cash + "元兑换");
                    }
                }

                // With a tip the coin row moves up to a 10dp top margin; without one it sits at
                // 20dp, which keeps the cell balanced.
                if (!TextUtils.isEmpty(bean.getTipV2())) {
                    holder.mTip.setVisibility(View.VISIBLE);
                    holder.mTip.setText(bean.getTipV2());
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mCoinNumLayout.getLayoutParams();
                    layoutParams.setMargins(0, UIUtils.dp2Px(10), 0, 0);
                    holder.mCoinNumLayout.setLayoutParams(layoutParams);
                } else {
                    holder.mTip.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mCoinNumLayout.getLayoutParams();
                    layoutParams.setMargins(0, UIUtils.dp2Px(20), 0, 0);
                    holder.mCoinNumLayout.setLayoutParams(layoutParams);
                }

                View.OnClickListener mOnClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Only position 0 in new-user mode counts as the first coin. The flag
                        // clears on any click, so the free path works once. The first coin skips
                        // both the balance-loaded check and the balance comparison.
                        boolean isFirstCoin = position == 0 && mFromNewUser ? true : false;
                        mFromNewUser = false;
                        if (!isFirstCoin && mWelfareListData == null) {
                            return;
                        }
                        // Example: a tier costing 1.0 with a balance of 0.5 shows the
                        // insufficient-balance dialog, and no request is sent.
                        if (!isFirstCoin && bean.getCash() > mWelfareListData.getData().getCash()) {
                            WelfareTipsDialog dialog = new WelfareTipsDialog(getContext(), "余额不足，快去福利中心做任务赚钱吧！");
                            dialog.show();
                            return;
                        }

                        // Sends the tier id as JSON in a PUT. A request failure goes to
                        // loadDataFail; a response whose code is not normal shows the server's
                        // message.
                        ExchangeAdCoinReqBean reqBean = new ExchangeAdCoinReqBean();
                        reqBean.setId(bean.getId());
                        String json = new Gson().toJson(reqBean);
                        OkHttpManager.getInstance().putAsyn("http://portal.example/avg-portal-api/welfare/exchange/coin", json,
                                new ResultCallback<BaseBean>() {
                                    @Override
                                    public void onFailure(String message) {
                                        loadDataFail();
                                    }

                                    @Override
                                    public void onResponse(final BaseBean response) {
                                        if (response != null && response.getState() != null) {
                                            if (response.getState().getCode() == Constant.NORMAL_CODE) {
                                                // On success, posts UpdateQyCoinEvent and shows the
                                                // success dialog with the tier's coin amount on the
                                                // main thread. The direct reloads below run as well,
                                                // so with this fragment registered each load runs
                                                // twice.
                                                if (mHandler != null) {
                                                    mHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            EventBus.getDefault().post(new UpdateQyCoinEvent());
                                                            WelfareSwapSuccessDialog successDialog = new WelfareSwapSuccessDialog(getActivity(),
                                                                    bean.getCoin(), new WelfareSwapSuccessDialog.Callback() {
                                                                @Override
                                                                public void iknow() {
                                                                    if (mHandler != null) {
                                                                        mHandler.post(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                            }
                                                                        });

                                                                    }
                                                                }
                                                            });
                                                            successDialog.show();
                                                        }
                                                    });

                                                }
                                                loadWelfareMission();
                                                loadExchangeInfo();

                                            } else {
                                                ToastUtil.getInstance().toast(response.getState().getMessage());
                                            }
                                        }
                                    }
                                });

                    }
                };

                holder.mCashCoin.setOnClickListener(mOnClickListener);
                // Re-captured each time position 0 is bound, so it follows the view currently
                // showing the first tier.
                if (position == 0) {
                    mFirstCashCoinText = holder.mCashCoin;
                }

                // An empty listener on the whole cell takes taps outside the button without any
                // action.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

            }

            return convertView;
        }

        class ViewHolder {
            public TextView mBadgeTip;
            public TextView mCoinNum;
            public TextView mTip;
            public TextView mCashCoin;
            public LinearLayout mCoinNumLayout;
        }
    }

    /**
     * Grid of cash-withdraw tiers read from mAdCoinList's sibling mAlipayList. A tier with adLock
     * 1 needs a rewarded video watched since today's local midnight before it can be withdrawn.
     */
    class AlipayAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (mAlipayList != null) {
                return mAlipayList.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.welfare_withdraw_alipay_item_layout, null);
                holder.mCashTv = (TextView) convertView.findViewById(R.id.cash_tv);
                holder.mVideoLock = (TextView) convertView.findViewById(R.id.video_lock);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (mAlipayList != null && mAlipayList.size() > position) {
                final WelfareExchangeListBean.CashBean bean = mAlipayList.get(position);
                if (bean == null || holder == null) {
                    return convertView;
                }


                // Logged-out users read 0, which is always before midnight, so locked tiers show
                // as locked.
                long lastWelfareWithdrawUnlockRewardTime = AppConfig.sUserBean == null ? 0 : AppTokenUtil.getWelfareWithdrawUnlockRewardTime(AppConfig.sUserBean.getId(), bean.getId());
                // Today's local midnight. Example: an unlock stored at 23:00 yesterday is earlier,
                // so the tier shows the watch-a-video label again today.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                long zero = cal.getTimeInMillis();


                if (bean.getAdLock() == 1) {
                    holder.mVideoLock.setVisibility(View.VISIBLE);
                    if (lastWelfareWithdrawUnlockRewardTime < zero) {
                        holder.mVideoLock.setText("看一个视频");
                    } else {
                        holder.mVideoLock.setText("快速提现");
                    }
                } else {
                    holder.mVideoLock.setVisibility(View.GONE);
                }

                // Fractional amounts use one decimal, e.g. 0.3 gives "0.3元", and whole ones print
                // as integers, e.g. 5 gives "5元". The final character, 元, is drawn at 70% size.
                if (bean.getCash() >= 0) {
                    String cash = "";
                    if ((bean.getCash() - (int) bean.getCash()) > 0) {
                        cash = String.format("%.1f元", bean.getCash());
                    } else {
                        cash = (int) bean.getCash() + "元";
                    }


                    SpannableString spannableString = new SpannableString(cash);
                    RelativeSizeSpan span = new RelativeSizeSpan(0.7f);
                    spannableString.setSpan(span, cash.length() - 1, cash.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.mCashTv.setText(spannableString);
                }
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(final View v) {
                        // The click needs a loaded balance, and a tier above the balance shows the
                        // insufficient-balance dialog.
                        if (mWelfareListData == null) {
                            return;
                        }
                        if (bean.getCash() > mWelfareListData.getData().getCash()) {
                            WelfareTipsDialog dialog = new WelfareTipsDialog(getContext(), "余额不足，快去福利中心做任务赚钱吧！");
                            dialog.show();
                            return;
                        }

                        // Only logged-in users are checked: an ad-locked tier not unlocked since
                        // midnight starts loadVideoAd with srcId 101 and this tier id, and does
                        // not withdraw. Logged-out users skip this check.
                        if (AppConfig.sUserBean != null) {
                            long lastWelfareWithdrawUnlockRewardTime = AppTokenUtil.getWelfareWithdrawUnlockRewardTime(AppConfig.sUserBean.getId(), bean.getId());
                            Calendar cal = Calendar.getInstance();
                            cal.set(Calendar.HOUR_OF_DAY, 0);
                            cal.set(Calendar.MINUTE, 0);
                            cal.set(Calendar.SECOND, 0);
                            cal.set(Calendar.MILLISECOND, 0);
                            long zero = cal.getTimeInMillis();
                            if (bean.getAdLock() == 1 && lastWelfareWithdrawUnlockRewardTime < zero) {
                                loadVideoAd(101, bean.getId());
                                return;
                            }

                        }

                        // mWelfareExchangeListBean is set before bindView installs this adapter.
                        // Without a stored mobile or full name, the user goes to the account entry
                        // page with the tier id and amount; otherwise a confirm dialog shows the
                        // stored details.
                        if (TextUtils.isEmpty(mWelfareExchangeListBean.getData().getMobile()) ||
                                TextUtils.isEmpty(mWelfareExchangeListBean.getData().getFullName())) {
                            WelfareAlipayWithdrawFragment withdrawFragment = new WelfareAlipayWithdrawFragment(bean.getId(), bean.getCash());
                            A13FragmentManager.getInstance().startShareActivity(getContext(), withdrawFragment);
                            return;
                        }
                        WelfareAlipayConfirmDialog dialog = new WelfareAlipayConfirmDialog(getActivity(),
                                mWelfareExchangeListBean.getData().getFullName(),
                                mWelfareExchangeListBean.getData().getMobile(),
                                bean.getId(), bean.getCash(), new WelfareAlipayConfirmDialog.Callback() {
                            @Override
                            public void iknow() {

                            }
                        });
                        dialog.show();

                    }
                });

            }

            return convertView;
        }

        class ViewHolder {
            public TextView mCashTv;
            public TextView mVideoLock;
        }
    }
}
