package com.netease.avg.a13.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.gyf.barlibrary.ImmersionBar;
import com.netease.a13.activity.MyProgressDialog;
import com.netease.avg.a13.MainActivity;
import com.netease.avg.a13.R;
import com.netease.avg.a13.TodayActMianFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.bean.WelfareListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.BagTipDialog;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.fragment.redpackets.RedPacketViewHelper;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.greenrobot.eventbus.EventBus;

public class WelfareCenterFragment extends BasePageRecyclerViewFragment<WelfareListBean.DataBean> implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.status_bar_fix)
    View mStaBars;
    @BindView(R.id.header_layout)
    View mHeaderLayout;
    @BindView(com.netease.a13.R.id.title_text)
    TextView mTitle;
    @BindView(R.id.title_text_2)
    TextView mTitle2;
    @BindView(com.netease.a13.R.id.ic_back)
    ImageView mIcBack;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.welfare_box)
    RelativeLayout mWelfareBox;
    @BindView(R.id.box_text)
    TextView mBoxText;

    private LayoutInflater mInflater;
    private int mHadScrollY = 0;
    protected MyProgressDialog mProgressDialog;
    private Runnable mReloadDataRunnable;

    /**
     * Iterators over a CopyOnWriteArrayList see a snapshot, so the list can be replaced while
     * another pass iterates it without a ConcurrentModificationException.
     */
    private List<WelfareListBean.DataBean> mWelfareList = new CopyOnWriteArrayList<>();
    private long mTomorrowZero = 0;
    private int mFromType = 0;
    WelfareListBean.DataBean mBoxWelfare;
    private BagTipDialog mBagTipDialog;
    private TodayActMianFragment mParentFragment;
    RedPacketViewHelper mRedPacketViewHelper;
    /**
     * Header style last applied by the scroll listener: 0 means none yet, 1 means the top band
     * (below dp_36), 3 means past dp_120. The middle band never changes it.
     */
    private int scrollStatus = 0;

    // 未登录时展示本地构造的福利列表
    private void refreshUnLogin() {
        // The list is rebuilt from scratch, so the scroll-driven header state is reset along with
        // it.
        scrollStatus = 0;
        mHadScrollY = 0;
        WelfareListBean bean = new WelfareListBean();
        WelfareListBean.Data data = new WelfareListBean.Data();
        bean.setData(data);
        // Fixed offline list of types 1 to 6 and 10. The type 4 entry becomes mBoxWelfare, so the
        // box shows "开宝箱得积分" while logged out, because its left time is never set.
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

            List<WelfareListBean.Bar> bars = new ArrayList<>();
            // Eight reading stages with rising rewards (30 to 521). Every bar gets id 1 and status
            // 0.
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

            List<WelfareListBean.Bar> bars = new ArrayList<>();
            // Same eight rewards as type 5, but the stages start at 1 minute and end at 240
            // minutes.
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
            dataBean.setType(10);
            dataBean.setYqCoin(180);
            dataBean.setName("天天红包雨");
            dataBean.setYqCoinTip("最高3000");
            dataBean.setTip("每天都有红包雨，动动手指点红包");
            dataBean.setStatus(0);
            dataBeans.add(dataBean);
        }
        // Clearing both the backing list and the adapter before dataArrived keeps the offline
        // entries from being appended to an earlier page.
        mWelfareList.clear();
        mWelfareList.addAll(dataBeans);
        mAdapter.clearData();
        dataArrived(dataBeans);
        updateWelfareBox();
    }

    ATRewardVideoAd mSiginInRewardVideoAd;

    /**
     * The progress dialog is dismissed through the handler, and only while the fragment is still
     * added, so no dialog is touched after the fragment has detached.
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

        // Each type picks one of two placement ids depending on whether MainActivity.mNetType is 0
        // or 4. Any other type gets an empty id.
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

        // The entry scenario is recorded before the ready check, so it is logged even when no ad
        // is shown.
        ATRewardVideoAd.entryAdScenario(entryScene, adId);

        // When the ad is not ready, nothing is shown and the caller gets no signal.
        if (mSiginInRewardVideoAd.isAdReady()) {
            mSiginInRewardVideoAd.show(getActivity(), adId);
        }
    }

    final void updateWelfareBox() {
        if (mBoxWelfare == null) {
            mWelfareBox.setVisibility(View.GONE);
        } else {
            mWelfareBox.setVisibility(View.VISIBLE);
            if (mBoxWelfare.getLeftTime() == 0) {
                mBoxText.setText("开宝箱得积分");
            } else if (mBoxWelfare.getLeftTime() > 0) {
                // getLeftTime is in seconds. For example, 125 shows "2分 5秒", and 42 shows "42秒"
                // because the minute part is dropped when it is 0. A left time of 0 means the box
                // can be opened, and a negative value means it is done for today.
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
                    // Removing before posting keeps at most one pending mBoxTiktok, so repeated
                    // calls do not stack 1-second ticks.
                    mHandler.removeCallbacks(mBoxTiktok);
                    mHandler.postDelayed(mBoxTiktok, 1000);
                }
            } else {
                mBoxText.setText("明日再来");
            }
            // The listener is set again on every call. It reads mBoxWelfare at click time, not at
            // bind time.
            mWelfareBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), null);
                        return;
                    }
                    // Once the clock passes mTomorrowZero, today's box state is treated as stale
                    // and is not claimed. While mTomorrowZero keeps its initial 0, every logged-in
                    // click ends here.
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
     * Returns whether a red-packet rain was running. The flag is read before the helper's doBack
     * runs.
     */
    public boolean doBack() {
        boolean isInRunningRed = false;
        if (mRedPacketViewHelper != null) {
            isInRunningRed = mRedPacketViewHelper.mIsInRedRaining;
            mRedPacketViewHelper.doBack();
        }
        return isInRunningRed;
    }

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

    @Override
    protected void initRecyclerView() {
        // Page size for the base paging logic.
        mLimit = 15;
        mProgressDialog = new MyProgressDialog(getActivity());
        EventBus.getDefault().register(this);

        mInflater = LayoutInflater.from(getActivity());
        // Status-bar styling failures are ignored so the page still opens.
        try {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        } catch (Exception e) {

        }

        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        // The spacer view is sized to the real status-bar height so the header starts below it.
        ViewGroup.LayoutParams layoutParams1 = mStaBars.getLayoutParams();
        layoutParams1.height = CommonUtil.getStatusBarHeight(getActivity());
        mStaBars.setLayoutParams(layoutParams1);
        setEmptyText("什么内容都没有~");
        setEmptyImg(R.drawable.empty_3);

        if (mSwipeRefreshLayout != null) {
            // The pull indicator ends at 300 px and needs a 300 px pull to trigger a refresh.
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
                if (getContext() == null) {
                    return;
                }
                // Running total of vertical scroll, built from each dy. It is never read from the
                // view, so it must be reset to 0 whenever the list is rebuilt, as refreshUnLogin
                // does.
                mHadScrollY += dy;

                // Three bands by total scroll. Past dp_120 the header is solid white with dark
                // text. Between dp_36 and dp_120 it stays transparent and the tabs fade. Below
                // dp_36 it is transparent with light text.
                if (mHadScrollY >= CommonUtil.getDimens(getContext(), R.dimen.dp_120)) {
                    // The scrollStatus checks skip re-applying the same colours on every scroll
                    // event within a band.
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

                    mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
                    mTitle.setTextColor(Color.parseColor("#FFFFFF"));

                    mStaBars.setAlpha(0f);
                    mHeaderLayout.setBackgroundColor(Color.parseColor("#00FFFFFF"));

                    mTitle2.setTextColor(Color.parseColor("#FFFFFF"));
                    if (mParentFragment != null && mParentFragment.getTabs() != null) {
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
        // Exceptions from reLoadData are swallowed so a posted reload cannot crash the handler
        // thread.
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
        // When opened with mFromType 3, the back icon is hidden.
        if (mFromType == 3) {
            mIcBack.setVisibility(View.GONE);
        } else {
            mIcBack.setVisibility(View.VISIBLE);
        }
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
            ImmersionBar.with(this)
                    .destroy();
        } catch (Exception e) {

        }
    }

    @Override
    protected void loadData() {
        // The scrollbar data is fetched whether or not the user is logged in. Only the mission
        // list depends on login.
        getExchangeScrollbar();
        if (AppTokenUtil.hasLogin()) {
            loadWelfareMission();
        } else {
            refreshUnLogin();
        }
    }
}
