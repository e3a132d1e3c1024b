/*
 * Builds a daily activity-task page: a header with an activity progress bar, gift boxes placed
 * along it and an optional banner ad, followed by a list of tasks with claim buttons. loadData
 * starts three independent requests whose results land in mVideoLastChance, mTodayAcBean and
 * mBannerBean; the adapter reads these fields on its next bind. Claiming a task or opening a gift
 * box posts to the server, shows a result dialog and schedules a reload through doReloadData,
 * which waits one second and collapses repeated calls. EventBus events for opened bags and
 * finished reward videos feed the same reload and dialog paths. EventBus registration happens in
 * initRecyclerView and is undone in onDestroyView, together with removing the pending reload and
 * stopping the bag animation.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.GetTaskBean;
import com.netease.avg.a13.bean.OpenGiftBoxBean;
import com.netease.avg.a13.bean.TodayAcBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.AcCommonDialog;
import com.netease.avg.a13.common.view.AcRuleDialog;
import com.netease.avg.a13.common.view.BagTipDialog;
import com.netease.avg.a13.common.view.OpenBagDialog;
import com.netease.avg.a13.common.view.OpenBagDialog1;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.common.view.VideoPlayFinishDialog;
import com.netease.avg.a13.event.GetCardEvent;
import com.netease.avg.a13.event.OpenFuDaiEvent;
import com.netease.avg.a13.fragment.mine.MyBagFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.AdShowResponseBean;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.event.PlayVideoFinishEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A paged list fragment whose rows are task entries. It also listens for pull-to-refresh, and each
 * pull goes through the same delayed reload used after claims.
 */
public class TodayActFragment extends
        BasePageRecyclerViewFragment<TodayAcBean.DataBean.TaskListBean> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Spacer above the header; its height is set to the status bar height in initRecyclerView, and
     * its alpha is toggled between 0 and 1 by the scroll listener.
     */
    @BindView(R.id.status_bar_fix)
    View mStaBars;

    @BindView(com.netease.a13.R.id.ic_back)
    ImageView mIcBack;

    @BindView(R.id.title_text)
    TextView mTitle;

    /**
     * Header container whose background switches between transparent white and opaque white as the
     * list scrolls.
     */
    @BindView(R.id.header_layout)
    View mHeaderLayout;

    /**
     * Secondary title; tapping it opens the bag tip dialog in click().
     */
    @BindView(R.id.title_text_2)
    TextView mTitle2;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Running sum of every dy reported by the scroll listener. Scrolling back up subtracts, so the
     * sum tracks roughly how far the list is from its top.
     */
    private int mHadScrollY = 0;
    /**
     * Latest task response, from either the cache or the network. The adapter shows its header
     * only while this is non-null, and the header and share-task rows read their data from it.
     */
    private TodayAcBean mTodayAcBean;
    /**
     * Time of the last gift-box request, used for the one-second tap guard in openGiftBox; it
     * starts at 0, so the first tap always passes.
     */
    private long mLastSend;
    private LayoutInflater mInflater;
    /**
     * Created in initRecyclerView and posted only through doReloadData; onDestroyView removes it
     * from the handler.
     */
    private Runnable mReloadDataRunnable;
    /**
     * First banner returned by the ad request, or null when the response was empty; the header
     * shows the ad image only while this is set.
     */
    private BannerBean.DataBean mBannerBean;
    private VideoPlayFinishDialog mVideoPlayFinishDialog;
    /**
     * Non-null while a video-result dialog is waiting to be shown. The runnable clears the field
     * itself when it runs, and onResume posts it again if the page was not resumed when the event
     * arrived.
     */
    private Runnable mVideoDialogShowRunnable;
    /**
     * Remaining video chances as last reported by the chance request or by a video-finish event.
     */
    private int mVideoLastChance = 10;
    private AcCommonDialog mAcCommonDialog;
    private AcRuleDialog mAcRuleDialog;
    private BagTipDialog mBagTipDialog;
    /**
     * Whether an impression has already been logged for the current banner view; doAdShow(true)
     * clears it so the next visible check can log again.
     */
    private boolean mAdShowed;
    /**
     * The header's ad ImageView, captured during header binding so that doAdShow can measure its
     * position on screen.
     */
    ImageView mBaseActivityAd;
    /**
     * Animation for a gift box that is ready to open. Only the most recently bound box is held
     * here, and that one is stopped in onDestroyView.
     */
    private AnimationDrawable mBagAnimationDrawable;

    @Override
    public void setPageParamInfo() {
        // The base class prepares mPageParamBean first; these values then label this page in the
        // page parameters that later get copied into ad reports and links.
        super.setPageParamInfo();
        mPageParamBean.setPageName("活跃奖励");
        mPageParamBean.setPageUrl("/me/task");
        mPageParamBean.setPageDetailType("me_task");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    @SuppressLint("ValidFragment")
    public TodayActFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_today_ac_layout, container, false);
    }

    @Override
    protected RelativeLayout getEmptyView() {
        // Uses mInflater, which is assigned in initRecyclerView, so the base class must call this
        // only after the list has been set up.
        RelativeLayout view = (RelativeLayout) mInflater.inflate(R.layout.empty_view_with_back_layout, mLoadContainerView, false);
        View emptyBack = view.findViewById(R.id.ic_back_empty);
        // The empty view has its own back button so the user can still leave the page when no list
        // and header are shown.
        emptyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        });
        return view;
    }

    @Override
    protected void initRecyclerView() {
        // Page size of 15. The adapter reports hasMore as false, so the whole task list arrives as
        // a single page.
        mLimit = 15;
        // Paired with unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so the two calls must stay balanced across view recreation.
        EventBus.getDefault().register(this);
        mInflater = LayoutInflater.from(getActivity());
        // A failure to style the status bar is swallowed so the page still opens.
        try {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        } catch (Exception e) {
        }
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Lets rows built from SwipeItemLayout handle horizontal swipe gestures inside the list.
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        // Sizes the spacer to the real status bar height so the header sits below it.
        ViewGroup.LayoutParams layoutParams = mStaBars.getLayoutParams();
        layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
        mStaBars.setLayoutParams(layoutParams);

        setTitle("今日福利", true);
        setEmptyText("什么内容都没有~");
        setEmptyImg(R.drawable.empty_3);
        if (mSwipeRefreshLayout != null) {
            // The spinner end position, start offset and trigger distance share the value 300, so
            // the pull has to travel that far before onRefresh fires.
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FF7CC0"));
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
                // Each scroll event re-checks whether the banner has come into view;
                // doAdShow(false) logs at most once until the flag is reset.
                doAdShow(false);

                mHadScrollY += dy;

                // Switch the header from transparent to opaque once scrolled past the banner
                if (mHadScrollY >= CommonUtil.getDimens(getContext(), R.dimen.dp_128)) {
                    mIcBack.setImageResource(R.drawable.ic_nav_back1_black);
                    mTitle.setTextColor(Color.parseColor("#333333"));
                    mStaBars.setAlpha(1.0f);
                    mHeaderLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    mTitle2.setTextColor(Color.parseColor("#333333"));
                } else {
                    mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
                    mTitle.setTextColor(Color.parseColor("#FFFFFF"));
                    mStaBars.setAlpha(0.0f);
                    mHeaderLayout.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                    mTitle2.setTextColor(Color.parseColor("#FFFFFF"));
                }
            }
        });

        // Wraps reLoadData so that an exception thrown while reloading is swallowed inside the
        // handler callback instead of escaping from it.
        mReloadDataRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    reLoadData();
                } catch (Exception e) {
                }
            }
        };
    }

    /**
     * Empty override: the base class's own swipe setup is replaced, and this fragment configures
     * mSwipeRefreshLayout in initRecyclerView instead.
     */
    @Override
    protected void setSwipeRefreshLayout() {

    }


    @Override
    protected void loadData() {
        // The three requests run concurrently and may finish in any order. Each handler only
        // updates its own field and asks the adapter to rebind.
        loadVideoChance();
        loadActivity();
        loadAdInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the status bar styling applied in initRecyclerView.
        try {
            ImmersionBar.destroy(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Drops any reload that is still pending, so it does not run after the view is gone.
        if (mHandler != null && mReloadDataRunnable != null) {
            mHandler.removeCallbacks(mReloadDataRunnable);
        }
        if (mBagAnimationDrawable != null) {
            // Stops the running frame animation and releases the reference held by the fragment.
            mBagAnimationDrawable.stop();
            mBagAnimationDrawable = null;
        }
    }

    @Override
    protected String setClassName() {
        // Fixed page identifier returned to the base class.
        return "http://portal.example/me/task";
    }

    private void loadAdInfo() {
        // The ad request is skipped while AVG.sTeenStatus is positive, and mBannerBean then keeps
        // whatever value it had before.
        if (AVG.sTeenStatus > 0) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/slideshow/location/18", params, new ResultCallback<BannerBean>() {
            @Override
            public void onResponse(BannerBean response) {
                // Only the first banner is used. An empty or missing list clears mBannerBean, so
                // the header hides the ad on the next bind.
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    mBannerBean = response.getData().get(0);
                } else {
                    mBannerBean = null;
                }
                // Checked both before posting and inside the runnable, because the fragment can be
                // removed between the post and its execution.
                if (mHandler != null && isAdded() && !isDetached()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded() && !isDetached()) {
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                    // Rebinding the header picks up the new banner, and the reset
                                    // flag lets this banner's impression be logged once it becomes
                                    // visible.
                                    doAdShow(true);
                                }

                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    private void loadActivity() {
        // Show cached data first, then refresh from the network
        new Thread(new Runnable() {
            @Override
            public void run() {
                String remoteFile = "http://portal.example/avg-portal-api/activity-task";
                // Cached copy, read off the main thread from the cache saved by the network branch
                // below; a missing cache just returns null and this thread does nothing.
                TodayAcBean remoteInfo = CommonUtil.getNetUrlData(TodayAcBean.class, CommonUtil.checkUrl(remoteFile), getActivity(), true);
                if (remoteInfo != null && remoteInfo.getData() != null) {
                    List<TodayAcBean.DataBean.TaskListBean> list = new ArrayList<>();
                    // The optional share entry goes in first, so it becomes the first task row,
                    // directly under the header.
                    addTask(list, remoteInfo.getData());
                    mReloadData = true;
                    // mTodayAcBean is set before dataArrived, so the header exists whenever rows
                    // arrive and the position - 1 mapping in onBindViewHolder holds.
                    if (remoteInfo.getData().getTaskList() != null) {
                        mTodayAcBean = remoteInfo;
                        list.addAll(remoteInfo.getData().getTaskList());
                        dataArrived(list);
                    }
                }
            }
        }).start();
        HashMap<String, String> params = new HashMap<String, String>();
        // Network copy of the same data. Whichever response, cached or network, reaches
        // dataArrived last is the one that stays on screen.
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/activity-task", params, new ResultCallback<TodayAcBean>() {
            @Override
            public void onResponse(TodayAcBean response) {
                List<TodayAcBean.DataBean.TaskListBean> list = new ArrayList<>();
                mReloadData = true;
                if (response != null && response.getData() != null && response.getData().getTaskList() != null) {
                    addTask(list, response.getData());
                    mTodayAcBean = response;
                    // The successful response becomes the cache that the background thread above
                    // reads on the next load.
                    CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl("http://portal.example/avg-portal-api/activity-task"));
                    list.addAll(response.getData().getTaskList());
                    dataArrived(list);
                } else {
                    // A response without a task list still delivers an empty list rather than a
                    // failure; only onFailure goes to loadDataFail.
                    dataArrived(list);
                }
            }

            @Override
            public void onFailure(String msg) {
                loadDataFail();
            }
        });
    }

    private void loadVideoChance() {
        HashMap<String, String> params = new HashMap<String, String>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/ad/sdk/credit/chance", params, new ResultCallback<AdShowResponseBean>() {
            @Override
            public void onResponse(AdShowResponseBean response) {
                if (response != null && response.getData() != null) {
                    // The count is stored on the callback thread, and the adapter is then
                    // refreshed through the handler on its thread.
                    mVideoLastChance = response.getData().getChance();
                    if (mHandler != null && isAdded() && !isDetached()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded() && !isDetached()) {
                                    if (mAdapter != null) {
                                        mAdapter.notifyDataSetChanged();
                                    }

                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    // Prepends a local share-task entry (code -2) when share tasks are enabled
    private void addTask(List<TodayAcBean.DataBean.TaskListBean> list, TodayAcBean.DataBean dataBean) {
        // The entry is always built, but it is added only when AppConfig.mShowShareTask is 0 and
        // the response carries share-task info. Its received value of -1 is later overridden by
        // the code -2 branch in ItemViewHolder.bindView.
        if (list != null && dataBean != null) {
            TodayAcBean.DataBean.TaskListBean taskListBean = new TodayAcBean.DataBean.TaskListBean();
            taskListBean.setDescription("分享任务");
            taskListBean.setActivityCount(-1);
            taskListBean.setReceived(-1);
            taskListBean.setCode(-2);
            if (AppConfig.mShowShareTask == 0 && dataBean.getAppUserShareTaskInfo() != null) {
                list.add(taskListBean);
            }
        }
    }

    /**
     * Single-page adapter with no footer. A header row sits at position 0 only while mTodayAcBean
     * is set, so every item row is offset by one.
     */
    class Adapter extends BasePageRecyclerViewAdapter<TodayAcBean.DataBean.TaskListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return mTodayAcBean != null;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Unknown view types fall back to a task row, so every type yields a holder.
            switch (viewType) {
                case TYPE_HEADER:
                    View headerView = mInflater.inflate(R.layout.today_act_header_layout, parent, false);
                    HeaderViewHolder headerViewHolder = new HeaderViewHolder(headerView);
                    return headerViewHolder;
                case TYPE_ITEM:
                    View normalView = mInflater.inflate(R.layout.today_ac_item, parent, false);
                    ItemViewHolder normalViewHolder = new ItemViewHolder(normalView);
                    return normalViewHolder;
                case TYPE_LOADING_MORE:
                    View loadMoreView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    LoadMoreViewHolder loadMoreViewHolder = new LoadMoreViewHolder(loadMoreView);
                    return loadMoreViewHolder;
                default:
                    View defaultView = mInflater.inflate(R.layout.today_ac_item, parent, false);
                    ItemViewHolder defaultViewHolder = new ItemViewHolder(defaultView);
                    return defaultViewHolder;
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // Position 1 maps to mAdapterData index 0 because the header occupies position 0.
                // Rows only arrive after mTodayAcBean has been set, so the header is present
                // whenever items are.
                final TodayAcBean.DataBean.TaskListBean dataBean = mAdapterData.get(position - 1);
                ItemViewHolder h = (ItemViewHolder) holder;
                h.bindView(dataBean, position);
            } else if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder h = (HeaderViewHolder) holder;
                h.bindView(mTodayAcBean);
            } else if (holder instanceof LoadMoreViewHolder) {
                // loadMore is empty here, so binding a loading row does nothing.
                loadMore();
            }
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }
    }

    /**
     * Holds the header views: activity progress, gift boxes placed along the bar, bag count,
     * open-bag button and the optional banner ad.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder {
        RelativeLayout mBags;
        ProgressBar mProgressBar;
        View mActiveTip;
        TextView mOpenTitle;
        TextView mOpenBagNum;
        TextView mOpenBag;
        TextView mActiveTitle;
        TextView mActiveNum;
        ImageView mActivityAd;
        ImageView mHeaderBg;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mBags = (RelativeLayout) itemView.findViewById(R.id.bags_layout);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progress);
            mActiveTip = itemView.findViewById(R.id.active_tip);
            mOpenTitle = (TextView) itemView.findViewById(R.id.open_title);
            mOpenBagNum = (TextView) itemView.findViewById(R.id.open_bag_num);
            mOpenBag = (TextView) itemView.findViewById(R.id.open_bag);
            mActiveTitle = (TextView) itemView.findViewById(R.id.active_title);
            mActiveNum = (TextView) itemView.findViewById(R.id.active_num);
            mActivityAd = (ImageView) itemView.findViewById(R.id.activity_ad);
            mHeaderBg = (ImageView) itemView.findViewById(R.id.header_bg);
        }

        public void bindView(TodayAcBean todayAcBean) {
            TodayAcBean.DataBean dataBean = null;
            if (todayAcBean != null) {
                dataBean = todayAcBean.getData();
            }
            // Requiring getMaxActivityCount() > 0 also guards the two divisions below. When the
            // guard fails, nothing is rebound and the views keep their previous content.
            if (dataBean != null && mBags != null && dataBean.getMaxActivityCount() > 0 && getActivity() != null && isAdded()) {
                ImageLoadManager.getInstance().loadResId(TodayActFragment.this, R.drawable.bg_user_usercard, mHeaderBg);
                // Captured at bind time for the open-bag click handler, so the button reflects
                // this count until the header is bound again.
                final int num = dataBean.getUserLuckyBagCount();
                CommonUtil.boldText(mOpenTitle);
                CommonUtil.boldText(mActiveTitle);
                mOpenBagNum.setText(String.valueOf(dataBean.getUserLuckyBagCount()));
                StringBuilder acNum = new StringBuilder(String.valueOf(dataBean.getUserActivityCount()));
                acNum.append("/").append(dataBean.getMaxActivityCount());
                // Shown as current/max, for example 30/120.
                mActiveNum.setText(acNum);
                // Keep only the first child (the progress track), drop previously added bag items
                while (mBags.getChildCount() > 1) {
                    mBags.removeViewAt(mBags.getChildCount() - 1);
                }
                // Percentage of the bar. For example, 30 of 120 gives 0.25 × 100 = 25, and 1 of 3
                // truncates to 33.
                mProgressBar.setProgress((int) (dataBean.getUserActivityCount()
                        / ((float) dataBean.getMaxActivityCount()) * 100));
                for (int i = 0; dataBean.getGiftBoxList() != null
                        && i < dataBean.getGiftBoxList().size(); i++) {
                    final TodayAcBean.DataBean.GiftBoxListBean bean = dataBean.getGiftBoxList().get(i);
                    if (bean != null) {
                        // Boxes whose threshold is above the maximum are not drawn.
                        if (bean.getActivityCount() <= dataBean.getMaxActivityCount()) {
                            View bagItem = mInflater.inflate(R.layout.today_bag_item,
                                    mBags, false);
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                            int bagWidth = CommonUtil.sp2px(getContext(), 35);
                            // Track width: screen width minus 49sp converted to pixels; bagWidth
                            // is one box's width.
                            int parentWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth() - CommonUtil.sp2px(getContext(), 49);
                            // Place the bag along the progress bar in proportion to its activity threshold
                            layoutParams.leftMargin = (int) ((float) parentWidth * bean.getActivityCount() / dataBean.getMaxActivityCount()) - CommonUtil.sp2px(getContext(), 35) + CommonUtil.sp2px(getContext(), 11);
                            // Right clamp: a box at 120 of 120 gives 928, and 928 + 105 ≥ 1000, so
                            // it is pulled back to 1000 minus 32sp, which is 904 at the same
                            // scale.
                            if (layoutParams.leftMargin + bagWidth >= parentWidth) {
                                layoutParams.leftMargin = parentWidth - CommonUtil.sp2px(getContext(), 32);
                            }
                            // Left clamp: small thresholds can go negative after the 35sp shift,
                            // so the margin floors at 0.
                            if (layoutParams.leftMargin <=0) {
                                layoutParams.leftMargin = 0;
                            }
                            bagItem.setLayoutParams(layoutParams);
                            RelativeLayout bagBg = (RelativeLayout) bagItem.findViewById(R.id.bag_bg);
                            ImageView bag = (ImageView) bagItem.findViewById(R.id.bag);
                            TextView bagNum = (TextView) bagItem.findViewById(R.id.bga_ac_num);
                            ImageView boost = (ImageView) bagItem.findViewById(R.id.boost_img);
                            View boostBg = bagItem.findViewById(R.id.boost_bg);
                            bagNum.setText(String.valueOf(bean.getActivityCount()));
                            // -1 shows a grey closed bag, 1 an opened bag, and 0 a spinning bag
                            // that can be opened; any other value leaves the layout's defaults.
                            switch (bean.getReceived()) {
                                case -1:
                                    bagBg.setBackgroundResource(R.drawable.bag_bg_gree);
                                    bag.setImageResource(R.drawable.white_bag);
                                    break;
                                case 1:
                                    bagBg.setBackgroundResource(R.drawable.bag_bg_red);
                                    bag.setImageResource(R.drawable.white_bag_open);
                                    break;
                                case 0:
                                    bagBg.setBackgroundResource(R.drawable.bag_bg_red);
                                    // Each box with state 0 replaces the field, so only the last
                                    // one bound is held for stopping in onDestroyView.
                                    mBagAnimationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.bag_rotate_ani);
                                    bag.setImageDrawable(mBagAnimationDrawable);
                                    mBagAnimationDrawable.start();
                                    break;
                            }

                            // Boost levels 3 and 2 show their badge, tinted grey for unfinished
                            // boxes and pink otherwise; any other level hides the badge but keeps
                            // its space (INVISIBLE).
                            if (bean.getBoost() == 3) {
                                boost.setImageResource(R.drawable.boost_3);
                                boostBg.setVisibility(View.VISIBLE);
                                if (bean.getReceived() == -1) {
                                    CommonUtil.setGradientBackground(boostBg, getActivity(), 5, "#66DDDDDD");
                                } else {
                                    CommonUtil.setGradientBackground(boostBg, getActivity(), 5, "#66FF7CC0");
                                }
                            } else if (bean.getBoost() == 2) {
                                boost.setImageResource(R.drawable.boost_2);
                                boostBg.setVisibility(View.VISIBLE);
                                if (bean.getReceived() == -1) {
                                    CommonUtil.setGradientBackground(boostBg, getActivity(), 5, "#66DDDDDD");
                                } else {
                                    CommonUtil.setGradientBackground(boostBg, getActivity(), 5, "#66FF7CC0");
                                }
                            } else {
                                boost.setImageDrawable(null);
                                boostBg.setVisibility(View.INVISIBLE);
                            }
                            bagItem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Taps on unfinished (-1) boxes are ignored. States 0 and 1
                                    // both send the open request, and the server's response
                                    // decides which dialog appears.
                                    if (bean.getReceived() >= 0) {
                                        openGiftBox(bean.getCode());
                                    }
                                }
                            });
                            // Added after the track child, so the removal loop at the top of
                            // bindView clears these on the next bind.
                            mBags.addView(bagItem);
                        }
                    }
                }
                mActiveTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The rule dialog is created once and reused on later taps.
                        if (mAcRuleDialog == null) {
                            mAcRuleDialog = new AcRuleDialog(getActivity());
                        }
                        mAcRuleDialog.setCanceledOnTouchOutside(false);
                        mAcRuleDialog.show();
                    }
                });
                if (num > 0) {
                    mOpenBag.setBackgroundResource(R.drawable.open_bag_bg);
                } else {
                    mOpenBag.setBackgroundResource(R.drawable.open_bag_bag_1);
                }
                // Gives doAdShow the view to measure; it is updated every time the header binds.
                mBaseActivityAd = mActivityAd;
                if (mBannerBean != null && !TextUtils.isEmpty(mBannerBean.getPhoto())) {
                    mActivityAd.setVisibility(View.VISIBLE);
                    ImageLoadManager.getInstance().loadOriBigImg(
                            getActivity(), mBannerBean.getPhoto(), mActivityAd);
                    mActivityAd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Copied so that the ad fields do not end up in the page's shared
                            // mPageParamBean.
                            PageParamBean pageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
                            pageParamBean.setPageDetailLocationName(mBannerBean.getBoardName());
                            pageParamBean.setFromAdName(mBannerBean.getPhotoName());
                            pageParamBean.setIsAdPage(1);
                            CommonUtil.openUrl(getActivity(),
                                    mBannerBean.getUrl(), mBannerBean.getUrlType(), pageParamBean);
                        }
                    });
                } else {
                    mActivityAd.setVisibility(View.GONE);
                }
                mOpenBag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the count captured at bind time: with bags it opens the bag page,
                        // otherwise it shows a toast.
                        if (num > 0) {
                            A13FragmentManager.getInstance().startShareActivity(getActivity(), new MyBagFragment(1));
                        } else {
                            ToastUtil.getInstance().toast("没有未开福袋哦~");
                        }
                    }
                });
            }
        }

    }

    /**
     * Holds one task row: icon, name, activity points, status button, and the bottom link shown
     * under the last row.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {

        ImageView mAcIcon;
        TextView mAcName;
        TextView mAcNum;
        TextView mGet;
        View mBgView;
        View mLine;
        View mBottom;
        TextView mAddTag;
        TextView mLastChance;
        View mAcLayout;
        View mItemView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mAcIcon = (ImageView) itemView.findViewById(R.id.ac_icon);
            mAcName = (TextView) itemView.findViewById(R.id.ac_name);
            mAcNum = (TextView) itemView.findViewById(R.id.ac_num);
            mGet = (TextView) itemView.findViewById(R.id.get_key);
            mBgView = itemView.findViewById(R.id.item_view);
            mLine = itemView.findViewById(R.id.line);
            mBottom = itemView.findViewById(R.id.list_bottom);
            mAddTag = (TextView) itemView.findViewById(R.id.add_tag);
            mLastChance = (TextView) itemView.findViewById(R.id.last_chance);
            mAcLayout = itemView.findViewById(R.id.ac_layout);
        }


        public void bindView(final TodayAcBean.DataBean.TaskListBean dataBean, int position) {
            if (dataBean != null && mAcIcon != null && isAdded() && mAcName != null) {
                // Binding any row stops the refresh spinner; this is how a pull-to-refresh ends
                // once reloaded data is shown.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                }
                mAcName.setText(dataBean.getDescription());
                CommonUtil.boldText(mAcName);
                // Visibilities are reset on every bind because holders are recycled, and the code
                // -2 branch below changes them.
                mAcLayout.setVisibility(View.VISIBLE);
                mAddTag.setVisibility(View.VISIBLE);
                mLastChance.setVisibility(View.GONE);
                mAcNum.setText(dataBean.getActivityCount() + "活跃度");
                // -1 is unfinished, 0 is ready to claim and 1 is already claimed; other values
                // leave the button as the recycled holder had it.
                switch (dataBean.getReceived()) {
                    case -1:
                        mGet.setText("未完成");
                        mGet.setTextColor(Color.parseColor("#999999"));
                        mGet.setBackgroundResource(R.drawable.today_ac_status_bg_1);
                        break;
                    case 0:
                        mGet.setText("领取");
                        mGet.setTextColor(Color.parseColor("#FFFFFF"));
                        mGet.setBackgroundResource(R.drawable.play_online_color_bg);
                        CommonUtil.setGradientBackground(mGet, getActivity(), 50, "#FF7CC0");
                        break;
                    case 1:
                        mGet.setText("已领取");
                        mGet.setTextColor(Color.parseColor("#FF7CC0"));
                        mGet.setBackgroundResource(R.drawable.today_ac_status_bg);
                        break;
                }

                mGet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a claimable task (state 0) sends the claim request; taps in other
                        // states do nothing.
                        if (dataBean.getReceived() == 0) {
                            getTask(dataBean);
                        }
                    }
                });
                mLine.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) mItemView.getLayoutParams();
                layoutParams.topMargin = -CommonUtil.sp2px(getContext(), 0);
                // The first row is pulled 16sp upward to overlap the header, and all other rows
                // get 0. The bottom link shows only on the row whose position equals
                // getDataSize(): with four rows at positions 1 to 4, only position 4; a single row
                // at position 1 is handled by the nested check.
                if (position == 1) {
                    layoutParams.topMargin = -CommonUtil.sp2px(getContext(), 16);
                    mBottom.setVisibility(View.GONE);
                    if (position == mAdapter.getDataSize()) {
                        mBottom.setVisibility(View.VISIBLE);
                    }
                } else if (position == mAdapter.getDataSize()) {
                    mBottom.setVisibility(View.VISIBLE);
                } else {
                    mBottom.setVisibility(View.GONE);
                }
                mItemView.setLayoutParams(layoutParams);
                mBottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a token or user profile, login runs first, and the callback
                        // checks sUserBean again before opening the level page.
                        if (!AppTokenUtil.hasLogin() || AppConfig.sUserBean == null) {
                            LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                                @Override
                                public void run() {
                                    if (AppConfig.sUserBean != null) {
                                        A13FragmentManager.getInstance().startShareActivity(getContext(),
                                                new MyLevelFragment(AppConfig.sUserBean.getUserName(),
                                                        AppConfig.sUserBean.getAvatar(), AppConfig.sUserBean.getAvatarAttachmentUrl(), AppConfig.sUserBean.getVip()));
                                    }
                                }
                            });
                        } else {
                            A13FragmentManager.getInstance().startShareActivity(getContext(),
                                    new MyLevelFragment(AppConfig.sUserBean.getUserName(),
                                            AppConfig.sUserBean.getAvatar(), AppConfig.sUserBean.getAvatarAttachmentUrl(), AppConfig.sUserBean.getVip()));
                        }
                    }
                });
                int icon;
                // Codes with no case, such as 1, fall to the default login icon; -2 is the locally
                // added share entry.
                switch (dataBean.getCode()) {
                    default:
                        icon = R.drawable.ic_task_login;
                        break;
                    case 2:
                    case 3:
                    case 4:
                        icon = R.drawable.ic_task_5min;
                        break;
                    case 5:
                    case 6:
                        icon = R.drawable.ic_task_share1;
                        break;
                    case 7:
                        icon = R.drawable.ic_task_publish;
                        break;
                    case 8:
                        icon = R.drawable.ic_task_reply;
                        break;
                    case 9:
                        icon = R.drawable.ic_task_discuss;
                        break;
                    case 10:
                        icon = R.drawable.ic_task_collect;
                        break;
                    case 11:
                        icon = R.drawable.ic_task_recharge;
                        break;
                    case -2:
                        icon = R.drawable.ic_task_share;
                        break;
                    case -1:
                        icon = R.drawable.ic_task_consumption_ticket;
                        break;
                }
                mAcIcon.setImageResource(icon);
                // The share entry overrides the text, colours and click listener set above, so its
                // button opens the share-task centre instead of claiming.
                if (dataBean.getCode() == -2) {
                    mAcLayout.setVisibility(View.VISIBLE);
                    mLastChance.setVisibility(View.VISIBLE);
                    mAddTag.setVisibility(View.GONE);
                    mAcNum.setText("完成分享任务得好礼");
                    if (mTodayAcBean != null && mTodayAcBean.getData() != null && mTodayAcBean.getData().getAppUserShareTaskInfo() != null && !TextUtils.isEmpty(mTodayAcBean.getData().getAppUserShareTaskInfo().getLatestShareTaskRewardTips())) {
                        mLastChance.setText(mTodayAcBean.getData().getAppUserShareTaskInfo().getLatestShareTaskRewardTips());
                    } else {
                        mLastChance.setText("");
                    }
                    mLastChance.setTextColor(Color.parseColor("#FFAA37"));

                    mGet.setText("去完成");
                    mGet.setTextColor(Color.parseColor("#FFFFFF"));
                    CommonUtil.setGradientBackground(mGet, getActivity(), 20, "#FFAA37");

                    mGet.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The link opens only when the response supplied a non-empty
                            // share-centre URL; otherwise the tap does nothing.
                            if (mTodayAcBean != null && mTodayAcBean.getData() != null && mTodayAcBean.getData().getAppUserShareTaskInfo() != null && !TextUtils.isEmpty(mTodayAcBean.getData().getAppUserShareTaskInfo().getShareTaskCenterUrl())) {
                                CommonUtil.openUrl(getActivity(), mTodayAcBean.getData().getAppUserShareTaskInfo().getShareTaskCenterUrl(), 0, mPageParamBean);
                            }
                        }
                    });
                }
            }
        }
    }

    public void doAdShow(boolean isCreate) {
        // Passing true starts a new impression cycle; false only checks whether the pending
        // impression can be logged now.
        if (isCreate) {
            mAdShowed = false;
        }
        if (mBaseActivityAd != null && !mAdShowed && mBannerBean != null) {
            int[] loc = new int[2];
            mBaseActivityAd.getLocationInWindow(loc);
            // Report the ad impression once its bottom edge is visible below the title bar
            if ((loc[1] + mBaseActivityAd.getHeight()) >= CommonUtil.sp2px(getActivity(), 66)) {
                mAdShowed = true;
                if (mBannerBean != null) {
                    PageParamBean copyBean = CommonUtil.copyPageParamBean(mPageParamBean);
                    copyBean.setPageDetailLocationName(mBannerBean.getBoardName());
                    copyBean.setFromAdName(mBannerBean.getPhotoName());
                    copyBean.setPhotoName(mBannerBean.getPhotoName());
                    copyBean.setIsAdPage(1);
                    List<BannerBean.DataBean> showList = new ArrayList<>();
                    showList.add(mBannerBean);
                    A13LogManager.getInstance().doAdsShowNew(copyBean, showList);
                }
            }
        }
    }

    /**
     * Bound to the back icon and the secondary title.
     */
    @OnClick({com.netease.a13.R.id.ic_back, R.id.title_text_2})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.title_text_2:
                // Created once on the first tap and shown again on later taps.
                if (mBagTipDialog == null) {
                    mBagTipDialog = new BagTipDialog(getContext());
                    mBagTipDialog.setCanceledOnTouchOutside(false);
                }
                mBagTipDialog.show();
                break;
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    /**
     * Sends the task code as JSON to claim its activity points.
     */
    private void getTask(final TodayAcBean.DataBean.TaskListBean listBean) {
        if (listBean == null) {
            return;
        }
        Gson gson = new Gson();
        GetTaskBean getTaskBean = new GetTaskBean();
        getTaskBean.setCode(listBean.getCode());
        String s = gson.toJson(getTaskBean);
        OkHttpManager.getInstance().postAsyn("http://portal.example/avg-portal-api/activity-task/reward",
                s, new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        // The normal code shows dialog type 0, 548100 shows type 1, any other
                        // state toasts the server's message, and a null response or a network
                        // failure shows nothing.
                        if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                            showGetTask(0, listBean.getActivityCount());

                        } else if (response != null && response.getState() != null && response.getState().getCode() == 548100) {
                            showGetTask(1, listBean.getActivityCount());
                        } else if (response != null && response.getState() != null) {
                            ToastUtil.getInstance().toast(response.getState().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });

    }

    /**
     * Schedules the reload first, then builds the dialog on the UI thread because the callback's
     * thread is not guaranteed to be the main one.
     */
    private void showGetTask(int type, int num) {
        doReloadData();
        if (getActivity() != null) {
            final int mType = type;
            final int mNum = num;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        mAcCommonDialog = new AcCommonDialog(getContext(), mType, mNum);
                        mAcCommonDialog.setCanceledOnTouchOutside(false);
                        mAcCommonDialog.show();
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    private void openGiftBox(final int code) {
        // With no network, the user gets a toast and nothing is sent or recorded.
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        // Ignore repeated taps within one second
        if (Math.abs(System.currentTimeMillis() - mLastSend) > 1000) {
            showBaseLoading("开启礼盒...");
            mLastSend = System.currentTimeMillis();
            GetTaskBean getTaskBean = new GetTaskBean();
            getTaskBean.setCode(code);
            Gson gson = new Gson();
            String s = gson.toJson(getTaskBean);
            OkHttpManager.getInstance().postAsyn("http://portal.example/avg-portal-api/activity-task/gift-box/reward",
                    s, new ResultCallback<OpenGiftBoxBean>() {
                        @Override
                        public void onResponse(final OpenGiftBoxBean response) {
                            // The loading state ends and a reload is scheduled whatever state code
                            // the server returns.
                            hideBaseLoading();
                            doReloadData();
                            if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                if (getActivity() != null && response.getData() != null) {
                                                    // A result with lucky bags shows the bag dialog and
                                                    // posts GetCardEvent; a credit-only result shows the
                                                    // simpler dialog.
                                                    if (response.getData().getLuckyBagCount() > 0) {
                                                        OpenBagDialog dialog = new OpenBagDialog(getActivity(), response.getData().getLuckyBagCount(),
                                                                response.getData().getCredit(), response.getData().getGameCardBoxId(),
                                                                response.getData().getGameId());
                                                        dialog.setCanceledOnTouchOutside(false);
                                                        dialog.show();
                                                        EventBus.getDefault().post(new GetCardEvent());
                                                    } else {
                                                        OpenBagDialog1 dialog = new OpenBagDialog1(getActivity(), response.getData().getCredit());
                                                        dialog.setCanceledOnTouchOutside(false);
                                                        dialog.show();
                                                    }

                                                }
                                            } catch (Exception e) {

                                            }
                                        }
                                    });
                                }
                            } else if (response != null && response.getState() != null && response.getState().getCode() == 548101) {
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                AcCommonDialog dialog = new AcCommonDialog(getContext(), 2, 0);
                                                dialog.setCanceledOnTouchOutside(false);
                                                dialog.show();
                                            } catch (Exception e) {

                                            }
                                        }
                                    });
                                }
                            } else if (response != null && response.getState() != null) {
                                ToastUtil.getInstance().toast(response.getState().getMessage());
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // On failure the loading state ends with no reload scheduled, and
                            // mLastSend keeps the one-second guard in force.
                            hideBaseLoading();

                        }
                    });
        }
    }

    /**
     * Debounced reload: each call cancels the pending run and schedules a new one a second later.
     * Calls at t = 0 and t = 0.5s produce a single reload at 1.5s.
     */
    private void doReloadData() {
        if (mHandler != null && mReloadDataRunnable != null) {
            mHandler.removeCallbacks(mReloadDataRunnable);
            mHandler.postDelayed(mReloadDataRunnable, 1000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenFuDaiEvent event) {
        if (event != null) {
            doReloadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final PlayVideoFinishEvent event) {
        // Only events with ad type -101 are handled here.
        if (event != null && event.mAdType == -101) {
            // A failed playback does not replace a dialog that is still waiting to be shown; a
            // successful one always does.
            if (mVideoDialogShowRunnable == null || event.mPlaySuccess) {
                mVideoLastChance = event.mChance;
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                // Shown now if the page is resumed, otherwise posted again from onResume
                mVideoDialogShowRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mVideoPlayFinishDialog != null && mVideoPlayFinishDialog.isShowing()) {
                            mVideoPlayFinishDialog.dismiss();
                        }
                        mVideoPlayFinishDialog = new VideoPlayFinishDialog(getActivity(),
                                event.mPlaySuccess, event.mCredit, event.mChance, event.mAdType);
                        mVideoPlayFinishDialog.show();
                        mVideoDialogShowRunnable = null;
                    }
                };
                // When the page is not resumed, the runnable stays in the field, and onResume
                // posts it.
                if (mIsPageResume && mHandler != null) {
                    mHandler.post(mVideoDialogShowRunnable);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        doReloadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts a new impression cycle, so the banner can be logged again once it is
        // visible.
        doAdShow(true);
        if (mHandler != null && mVideoDialogShowRunnable != null) {
            mHandler.post(mVideoDialogShowRunnable);
        }
    }
}
