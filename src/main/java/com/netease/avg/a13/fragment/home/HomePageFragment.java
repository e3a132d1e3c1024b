/*
 * Shows one tab of the home feed as a paged RecyclerView: an optional banner and play-history
 * header, then one row for each recommendation group. Each group row is drawn by a
 * HomeItemInterface view chosen from the group's style. Pages come from the group detail endpoint
 * through loadData and loadItemList. For page type 0 the first page is also stored in the local
 * database and replayed by initDataFromDb when the view is created, until the network answers.
 * Scroll callbacks gather the ShowBeans of rows that come into view, and doSelfShowLog sends them
 * to A13LogManager and marks them shown. The accumulated scroll offset drives HomePageScrollEvent
 * progress, the scroll-to-top event and the slide of a corner activity entry, all through EventBus
 * and fields of this fragment.
 */
package com.netease.avg.a13.fragment.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.netease.a13.util.CommomUtil;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.GameHistoryBean;
import com.netease.avg.a13.bean.HomeNavigationBean;
import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.BannerLayout;
import com.netease.avg.a13.db.BannerDaoUtils;
import com.netease.avg.a13.db.HomePageNewDaoUtils;
import com.netease.avg.a13.db.entity.HomePageNew;
import com.netease.avg.a13.event.CloseSslEvent;
import com.netease.avg.a13.event.HomePageScrollEvent;
import com.netease.avg.a13.event.HomePageTabChangeEvent;
import com.netease.avg.a13.event.HomePageTopShowEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.NetworkChangeEvent;
import com.netease.avg.a13.event.PlayGameEvent;
import com.netease.avg.a13.event.ShowHomePageUpdateToastEvent;
import com.netease.avg.a13.fragment.MainFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.home.role.NewRoleRankItem;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnRefreshListener so a swipe-down schedules a delayed reLoadData. Each adapter
 * element is one recommendation group.
 */
public class HomePageFragment extends
        BasePageRecyclerViewFragment<NewHomeDataBean.DataBean.GroupBean> implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Bound views stay null until the layout is bound, which is why later code null-checks them.
     * The header mask is hidden whenever teen status is above zero.
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.header_mask)
    View mHeaderMask;
    /**
     * Container of the corner activity entry. It is shown, hidden and slid sideways by
     * loadRightDownActEntry and doActEntryAni, while mAniActImg receives its image through Glide.
     */
    @BindView(R.id.act_entry_layout)
    View mAniActEntry;
    @BindView(R.id.act_entry_img)
    ImageView mAniActImg;

    /**
     * Teen status at the last list request. loadItemList skips a repeated first-page request only
     * when this still equals the current status, so switching teen mode always lets a reload
     * through.
     */
    private int mLastTeenMode;

    private int mFirstShowPosition = -1;
    private int mLastShowPosition = -1;
    /**
     * Vertical scroll in pixels, summed from onScrolled deltas and clamped at zero. scrollToTop
     * and initRecyclerView reset it rather than reading it back from the layout.
     */
    private int mScrollY;
    /**
     * Scroll distance (150 sp converted to pixels) over which eventScrollY ramps the posted
     * progress from 0 up to 1.
     */
    private int mMaxScrollY;
    private BannerLayout mBannerLayout;
    /**
     * Time of the last scrollToTop. For 2000 ms after it, scroll callbacks post neither progress
     * nor top-show events, so the smooth scroll back does not overwrite the state scrollToTop just
     * posted.
     */
    private long mLastTime;
    /**
     * Time the view was created. Scroll progress events are held back for the first 500 ms after
     * it.
     */
    private long mCreateTime;

    /**
     * First and last visible adapter positions from the previous scroll callback or getShowData.
     * They let the next scroll scan only the rows that were newly revealed.
     */
    private int mStart;
    private int mEnd;

    // 是否展示数据更新Toast
    boolean mShowRefreshToast;
    /**
     * Group name from the navigation data. It is used in the page names and as the prefix of
     * focus-game banner board names; it is null when the constructor got no data bean.
     */
    private String mGroupTitle;
    /**
     * Used as a path segment of the detail request and stamped on every bound group; it stays 0
     * when no data bean was given.
     */
    private int mGroupId;
    /**
     * 0 is the main home tab, which gets play history, ad banners, caching and the corner entry.
     * loadData and loadDataFail give type 1 separate handling.
     */
    private int mPageType;

    /**
     * When true, the exposure pass scheduled on the first bind after loading is skipped. doShowLog
     * clears it and sets it again only if it actually logged something, reLoadData clears it, and
     * doNotShowLog sets it.
     */
    private boolean mHadTopicShow = true;
    /**
     * Set by doShowLog and cleared by doNotShowLog. It gates the banner's current-page state, the
     * corner ad exposure and the progress events posted after a first-page load.
     */
    private boolean mIsCurrentPage;
    /**
     * Rebuilt by buildBanner on every first page. Non-empty data makes the adapter report a header
     * row.
     */
    private BannerBean mBannerBean;

    /**
     * True only for page type 0. Dismissing the history strip clears it, after which later header
     * binds keep the strip hidden.
     */
    private boolean mShowHistory = false;
    /**
     * First entry of the latest non-empty play-history response. A failure or empty response
     * leaves the previous value in place.
     */
    private GameHistoryBean.DataBean mHistoryBean;

    private boolean mShowBottom = false;
    /**
     * Both are created in onViewCreated and are null before then. initDataFromDb and loadDataFail
     * read the single cached home response through mHomePageDaoUtils.
     */
    private HomePageNewDaoUtils mHomePageDaoUtils;
    private BannerDaoUtils mBannerDaoUtils;

    /**
     * Set once the data-update toast has been shown and never cleared here, so the toast appears
     * at most once for each fragment instance.
     */
    private boolean mShowToast;

    /**
     * Whether the corner entry is currently slid in. It starts true, so the first scroll past the
     * threshold slides it out. A failed or empty entry request sets it false, which also stops
     * doActEntryShow from logging.
     */
    private boolean mActEntryIn = true;
    /**
     * View code of the first slideshow item, reported together with the corner ad exposure.
     */
    private String mActEntryViewCode = "";

    private List<Integer> mShowIds = new ArrayList<>();
    private List<Integer> mShowLasts = new ArrayList<>();

    /**
     * Rows seen on screen but not yet logged. doSelfShowLog moves them into mHadShowBeans, and
     * resetShowData empties both lists so the rows can be logged again.
     */
    private List<HomeItemInterface.ShowBean> mNeedShowBeans = new ArrayList<>();
    private List<HomeItemInterface.ShowBean> mHadShowBeans = new ArrayList<>();

    /**
     * Armed after a first-page response. The first ItemViewHolder bind that finds logging allowed
     * consumes it and schedules one exposure pass. It is volatile because the cache path and
     * network callbacks set related state from other threads.
     */
    private volatile boolean mFirstLoadData = false;
    /**
     * True from view creation until the first onResume. This keeps the resume that directly
     * follows creation, and any doShowLog before it, from logging the corner ad.
     */
    private boolean mFromOnCreate = true;
    /**
     * The slideshow item currently behind the corner entry. doActEntryShow logs it as an ad
     * exposure.
     */
    BannerBean.DataBean mActEntryBannerBean;

    /**
     * Time of the last list request of any offset, used for the 500 ms first-page debounce.
     */
    private long mLastLoadGameListTime = 0;

    /**
     * Set after any list response. showUpdateToast requires it, so no toast appears before the
     * list has loaded.
     */
    private boolean mHadLoadList;
    /**
     * Cleared when the cache read starts and set by the first network first-page response. The
     * posted cache callback checks it, so cached data never replaces a fresher network page.
     */
    private boolean mHadNetData;
    /**
     * Reload most recently scheduled by onRefresh. onDestroyView removes it so it cannot run
     * against a destroyed view.
     */
    private Runnable mReloadRunnable;
    /**
     * The same list instance is passed to BannerLayout.setViewUrls on every header bind, so
     * whatever the banner records in it persists across rebinds.
     */
    List<BannerBean.DataBean> mHadShowDataUrls = new ArrayList<>();

    /**
     * Created in initRecyclerView. When run, it refreshes the adapter only while the fragment is
     * still added, and onDestroyView removes it from the handler.
     */
    private Runnable mUpdateDataRunnable;
    /**
     * Type 0 turns on the history strip. A null dataBean leaves mGroupId at 0 and mGroupTitle
     * null, so the request path uses 0 and category page names end in "null".
     */
    @SuppressLint("ValidFragment")
    public HomePageFragment(int type, HomeNavigationBean.DataBean dataBean){
        mPageType = type;
        if(mPageType == 0){
            mShowHistory = true;
        }
        if(dataBean != null){
            mGroupId = dataBean.getId();
            mGroupTitle = dataBean.getName();
        }
    }

    /**
     * Leaves mPageType at 0 and mShowHistory false, so the page acts as the main tab but without
     * the history strip.
     */
    @SuppressLint("ValidFragment")
    public HomePageFragment(){

    }

    /**
     * Sets the page size to 10 and installs a scroll listener. The listener drives exposure
     * collection, the header progress, the scroll-to-top event and the corner entry slide.
     */
    @Override
    protected void initRecyclerView() {
        mLimit = 10;
        mScrollY = 0;
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mMaxScrollY = CommonUtil.sp2px(getActivity(), 150);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView's idle state. Pending exposures are flushed only when
                // scrolling stops, and not while cached data has set the page's not-log flag.
                if (newState == 0) {
                    // 滚动停止
                    if (mNeedShowBeans != null && mHadShowBeans != null && mNeedShowBeans.size() > 0) {
                        if(!mPageParamBean.isNotLog()){
                            doSelfShowLog();
                        }
                    }
                }
                // Within 2000 ms of scrollToTop this is skipped. Only the page visible to the user
                // posts whether the scroll-to-top control should show.
                if (Math.abs(mLastTime - System.currentTimeMillis()) > 2000 && getUserVisibleHint()) {
                    EventBus.getDefault().post(new HomePageTopShowEvent(showScrollToTop()));
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Overscroll and flings back past the top can push the running sum below zero, so
                // it is clamped.
                mScrollY += dy;
                if (mScrollY <= 0) {
                    mScrollY = 0;
                }
                // Threshold is twice (mHeight minus 40 sp in pixels). Example: with mHeight 1000
                // and 40 sp = 120 px, the entry slides out beyond 1760 px and back in at or below
                // it. doActEntryAni animates only on a state change, so calling it every frame is
                // harmless.
                if(mScrollY > (A13LogManager.mHeight - CommonUtil.sp2px(getActivity(), 40)) * 2){
                    doActEntryAni(false);
                }else {
                    doActEntryAni(true);
                }
                // Progress is posted only once 500 ms have passed since creation, only for a real
                // vertical move, and not within 2000 ms of scrollToTop.
                if (Math.abs(System.currentTimeMillis() - mCreateTime) >= 500 && dy != 0 &&
                        Math.abs(mLastTime - System.currentTimeMillis()) > 2000) {
                    eventScrollY(0);
                }
                if(dy != 0) {
                    if(mNeedShowBeans != null && mHadShowBeans != null && mLinearLayoutManager != null && mAdapter != null && mAdapter.getData() != null){
                        int start = mLinearLayoutManager.findFirstVisibleItemPosition();
                        int end = mLinearLayoutManager.findLastVisibleItemPosition();
                        int first;
                        int last;
                        // Scanning down checks from the previous last visible row to the new one;
                        // scanning up checks from the new first visible row to the previous one.
                        // Example: visible 3..6, then 4..8 after scrolling down, scans 6..8. Rows
                        // that stayed visible were already checked.
                        if(dy > 0){
                            first = mEnd;
                            last = end;
                        }else{
                            first = start;
                            last = mStart;
                        }
                        // Saved before the scan so the next callback starts from this visible
                        // range.
                        mStart = start;
                        mEnd = end;
                        for(int i = first; i <= last; i++){
                            View view = mLinearLayoutManager.findViewByPosition(i);
                            // Only group rows carry ShowBeans; header and loading rows are
                            // skipped. Each ItemViewHolder's view is cast to HomeItemInterface
                            // here.
                            if (view != null && mRecyclerView.getChildViewHolder(view) != null && mRecyclerView.getChildViewHolder(view) instanceof ItemViewHolder) {
                                View view1 = ((ItemViewHolder) mRecyclerView.getChildViewHolder(view)).mView;
                                if (view1 != null) {
                                    HomeItemInterface.ShowBean showBean = ((HomeItemInterface) view1).getShowBean();
                                    // The contains checks on both lists keep a row from being
                                    // queued twice, using ShowBean equality.
                                    if (showBean != null && mHadShowBeans != null && mNeedShowBeans != null && !mHadShowBeans.contains(showBean)
                                            && !mNeedShowBeans.contains(showBean)) {
                                        mNeedShowBeans.add(showBean);
                                    }
                                }
                            }
                        }
                    }
                }
            }

        });
        mUpdateDataRunnable = new Runnable() {
            @Override
            public void run() {
                if(mAdapter != null && isAdded() && !isDetached()) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        };
    }

    /**
     * Left empty; this fragment configures its own SwipeRefreshLayout in onViewCreated.
     */
    @Override
    protected void setSwipeRefreshLayout() {

    }

    /**
     * Progress is mScrollY / mMaxScrollY capped at 1. Example: with mMaxScrollY 450, mScrollY 90
     * gives 0.2 and 900 gives 1. Type 1 replaces a zero result with 0.001f, the same value
     * scrollToTop posts, while type 0 posts a plain 0 at the top.
     */
    private void eventScrollY(int type) {
        float progress;
        if (mScrollY > mMaxScrollY) {
            progress = 1;
        } else {
            progress = (float) mScrollY / mMaxScrollY;
        }
        if(type == 1) {
            if (progress <= 0) {
                progress = 0.001f;
            }
        }
        EventBus.getDefault().post(new HomePageScrollEvent(progress));
    }

    /**
     * Posts the current progress first. Then it returns 1 only when the adapter has no data and
     * the view has already received a response since it was recreated, and 0 otherwise.
     */
    @Override
    public int getCurrentPos() {
        eventScrollY(1);
        if(isEmpty() && !mViewRecreate){
            return 1;
        }
        return 0;
    }

    /**
     * True once the scroll reaches three times mHeight. It stays false while mHeight is still 0.
     */
    public boolean showScrollToTop(){
        return A13LogManager.mHeight > 0 && mScrollY >= A13LogManager.mHeight * 3;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // mViewRecreate stays true until the first list response clears it. Until then
        // getCurrentPos reports 0 and doShowLog skips banner logging.
        super.onViewCreated(view, savedInstanceState);
        dismissLoadingView();
        mIsCurrentPage = false;
        mViewRecreate = true;
        mCreateTime = System.currentTimeMillis();
        // Registered here and unregistered in onDestroyView, so events are received only while the
        // view exists.
        EventBus.getDefault().register(this);
        mHomePageDaoUtils = new HomePageNewDaoUtils(getContext());
        mBannerDaoUtils = new BannerDaoUtils(getContext());
        if(mSwipeRefreshLayout != null){
            // The spinner travels to 300 px and the pull must reach 300 px before onRefresh fires.
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }
        // A value of 1 renders the whole page in grey.
        if(mViewPageGray == 1){
            CommomUtil.viewGray(view, 0);
        }
        // Started before the network request, so a cached page can appear while the request is in
        // flight.
        initDataFromDb();
        mFromOnCreate = true;
        // The classic empty view shows a loading view before reloading; the newer empty view just
        // hides itself and reloads.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEmptyView(false);
                showLoadingView1();
                reLoadData();
            }
        });
        setNewEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissNewEmptyView();
                reLoadData();
            }
        });
        showNewLoadingView();
        if(AVG.sTeenStatus > 0){
            mHeaderMask.setVisibility(View.GONE);
        }else{
            mHeaderMask.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads on a worker thread and only for page type 0. It shows the single cached response, on the
     * UI thread, unless the network answer has already arrived. Every item is marked appCachedData = 1 and the page is flagged
     * not-log, so cached rows produce no exposure logs until a first-page network response clears
     * the flag.
     */
    private void initDataFromDb(){
        // Clearing mHadNetData before the thread starts means any network response arriving after
        // this point wins over the cached copy.
        resetShowData();
        mHadNetData = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(mHomePageDaoUtils != null) {
                    if(mPageType != 0){
                        return;
                    }
                    NewHomeDataBean newHomeDataBean = null;
                    List<HomePageNew> homePageNewList = mHomePageDaoUtils.queryAllHomePage();
                    // Only the first row is used. The network path deletes all rows before
                    // inserting, which keeps the table to that single response.
                    if (homePageNewList != null && homePageNewList.size() > 0 && homePageNewList.get(0) != null) {
                        newHomeDataBean = homePageNewList.get(0).getData();
                    }
                    if (newHomeDataBean == null || newHomeDataBean.getData() == null || newHomeDataBean.getData().getGroups() == null || newHomeDataBean.getData().getGroups().size() <= 0) {
                        return;
                    }
                    if(mPageParamBean != null) {
                        if (mPageType == 0) {
                            if (newHomeDataBean.getData().getAdvertisements() != null) {
                                for (BannerBean.DataBean dataBean : newHomeDataBean.getData().getAdvertisements()) {
                                    if (dataBean != null) {
                                        dataBean.appCachedData = 1;
                                    }
                                }
                            }
                        } else {
                            if (newHomeDataBean.getData().getFocusGames() != null) {
                                for (NewHomeDataBean.DataBean.FocusGamesBean focusGamesBean : newHomeDataBean.getData().getFocusGames()) {
                                    if (focusGamesBean != null) {
                                        focusGamesBean.appCachedData = 1;
                                    }
                                }
                            }
                        }
                        for (NewHomeDataBean.DataBean.GroupBean groupBean : newHomeDataBean.getData().getGroups()) {
                            if (groupBean != null) {
                                groupBean.appCachedData = 1;
                            }
                        }
                        // Final copy for the posted runnable, which hands the work back to the UI
                        // thread.
                        final NewHomeDataBean cachedBean = newHomeDataBean;
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Checked again on the UI thread because the network page may
                                    // have arrived, or the fragment gone away, while the database
                                    // was being read.
                                    if (mHadNetData || !isAdded() || isDetached() || mPageParamBean == null) {
                                        return;
                                    }
                                    mPageParamBean.setNotLog(true);
                                    buildBanner(cachedBean.getData());
                                    dataArrived(0, cachedBean.getData().getGroups());
                                }
                            });
                        }
                    }
                }
            }
        }).start();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page_layout, container, false);
        return view;
    }

    @Override
    public void onResume(){
        super.onResume();
        // The data-update toast is allowed only between onResume and onPause.
        mShowRefreshToast = true;
        // Logs the corner ad on every resume except the one that directly follows view creation.
        if(!mFromOnCreate && mPageType == 0) {
            doActEntryShow();
        }
        mFromOnCreate = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        mShowRefreshToast = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending reload and update runnables are removed so they cannot touch the destroyed view.
        // The other delayed posts in this class check isAdded themselves.
        EventBus.getDefault().unregister(this);
        if(mHandler != null && mUpdateDataRunnable != null){
            mHandler.removeCallbacks(mUpdateDataRunnable);
        }
        if(mHandler != null && mReloadRunnable != null){
            mHandler.removeCallbacks(mReloadRunnable);
        }
    }

    /**
     * Sorts queued ShowBeans by type: 0 to games, 1 to topics, 2 to activity cards, 3 to
     * collections, and 4 to ads rebuilt as BannerBeans from each entry's location and name. Beans
     * of any other type are marked shown but not logged. All five logger calls run each time,
     * possibly with empty lists.
     */
    public void doSelfShowLog(){
        List<HomeItemInterface.NameId> boardIdIds = new ArrayList<>();
        List<HomeItemInterface.NameId> tagIds = new ArrayList<>();
        List<HomeItemInterface.NameId> cardIds = new ArrayList<>();
        List<HomeItemInterface.NameId> collectionIds = new ArrayList<>();
        List<BannerBean.DataBean> dataBeans = new ArrayList<>();
        if(mNeedShowBeans != null && mHadShowBeans != null) {
            mHadShowBeans.addAll(mNeedShowBeans);
            for(HomeItemInterface.ShowBean showBean : mNeedShowBeans){
                if(showBean != null && showBean.getIds() != null){
                    if(showBean.getType() == 0) {
                        boardIdIds.addAll(showBean.getIds());
                    } else if(showBean.getType() == 1) {
                        tagIds.addAll(showBean.getIds());
                    } else if(showBean.getType() == 2){
                        cardIds.addAll(showBean.getIds());
                    } else if(showBean.getType() == 3){
                        collectionIds.addAll(showBean.getIds());
                    } else if(showBean.getType() == 4){
                        for(HomeItemInterface.NameId nameId : showBean.getIds()){
                            BannerBean.DataBean dataBean = new BannerBean.DataBean();
                            dataBean.setBoardName(nameId.getLocationName());
                            dataBean.setPhotoName(nameId.getName());
                            dataBeans.add(dataBean);
                        }
                    }
                    mHadShowBeans.add(showBean);
                }
            }
            // Emptied after the copy into mHadShowBeans, so the next scroll or activation starts a
            // fresh batch.
            mNeedShowBeans.clear();
        }
        A13LogManager.getInstance().gameShowNew(mPageParamBean, boardIdIds);
        A13LogManager.getInstance().topicShowNew(mPageParamBean, tagIds);
        A13LogManager.getInstance().doActivityShow(mPageParamBean, cardIds);
        A13LogManager.getInstance().doCollectionShow(mPageParamBean, collectionIds);
        A13LogManager.getInstance().doAdsShowNew(mPageParamBean, dataBeans);
    }

    /**
     * Called when this page becomes the visible tab. Banner exposure is logged only once a
     * response has arrived since the view was recreated. Clearing both lists makes every row that
     * is visible now count again on each activation.
     */
    public void doShowLog(){
        mIsCurrentPage = true;
        if(mBannerLayout != null){
            mBannerLayout.setCurrentPage(true);
            if (!mViewRecreate) {
                mBannerLayout.showLog();
            }
        }
        if(!mFromOnCreate && mPageType == 0) {
            doActEntryShow();
        }
        // Stays false when nothing is laid out yet, so the first ItemViewHolder bind can still log
        // once the rows appear.
        mHadTopicShow = false;
        resetShowData();
        if(mLinearLayoutManager != null && mAdapter != null && mNeedShowBeans != null){
            getShowData();
            if(mNeedShowBeans.size() > 0){
                mHadTopicShow = true;
                doSelfShowLog();
            }
        }
    }

    /**
     * Setting mHadTopicShow blocks the first-bind exposure pass while the page is hidden.
     */
    public void doNotShowLog(){
        mIsCurrentPage = false;
        mHadTopicShow = true;
        if(mBannerLayout != null){
            mBannerLayout.setCurrentPage(false);
        }
    }

    /**
     * The caller must ensure mLinearLayoutManager is set. This also refreshes mStart and mEnd so
     * later scroll scans continue from this range. With no visible rows both positions are
     * RecyclerView.NO_POSITION (-1), and the single loop pass finds no view.
     */
    private void getShowData(){
        mStart = mLinearLayoutManager.findFirstVisibleItemPosition();
        mEnd = mLinearLayoutManager.findLastVisibleItemPosition();
        for (int i = mStart; i <= mEnd; i ++){
            View view = mLinearLayoutManager.findViewByPosition(i);
            if (view != null && mRecyclerView.getChildViewHolder(view) != null && mRecyclerView.getChildViewHolder(view) instanceof ItemViewHolder) {
                View view1 = ((ItemViewHolder) mRecyclerView.getChildViewHolder(view)).mView;
                if (view1 != null) {
                    HomeItemInterface.ShowBean showBean = ((HomeItemInterface) view1).getShowBean();
                    if (showBean != null && mHadShowBeans != null && mNeedShowBeans != null && !mHadShowBeans.contains(showBean)
                            && !mNeedShowBeans.contains(showBean)) {
                        mNeedShowBeans.add(showBean);
                    }
                }
            }
        }
    }

    /**
     * When rows are already shown, a failure only stops the refresh spinner.
     */
    @Override
    protected void loadDataFail(){
        dismissNewLoadingView();
        if(mAdapter != null && mAdapter.getItemCount() > 0){
            finishRefresh();
        } else{
            // Category tabs pick empty-view variant 2 when offline and 1 otherwise, then post full
            // progress.
            if(mPageType == 1){
                if(NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE){
                    showEmptyView(true, 2);
                }else {
                    showEmptyView(true, 1);
                }
                EventBus.getDefault().post(new HomePageScrollEvent(1f));
            } else {
                // Other tabs fall back to the cached response. Only if no cached groups exist does
                // the newer empty view appear.
                NewHomeDataBean newHomeDataBean = null;
                List<HomePageNew> homePageNewList = mHomePageDaoUtils.queryAllHomePage();
                if(homePageNewList != null && homePageNewList.size() > 0 && homePageNewList.get(0) != null){
                    newHomeDataBean = homePageNewList.get(0).getData();
                }
                if(newHomeDataBean == null || newHomeDataBean.getData() == null || newHomeDataBean.getData().getGroups() == null || newHomeDataBean.getData().getGroups().size() <= 0){
                    finishRefresh();
                    showNewEmptyView();
                }else {
                    dataArrived(0, newHomeDataBean.getData().getGroups());
                }
            }
        }
    }

    /**
     * False when no adapter exists, so getCurrentPos then reports 0.
     */
    private boolean isEmpty() {
        return mAdapter != null && mAdapter.getDataSize() == 0;
    }

    private void resetShowData(){
        if(mNeedShowBeans != null && mHadShowBeans != null){
            mNeedShowBeans.clear();
            mHadShowBeans.clear();
        }
    }

    /**
     * Skips the request when not logged in, and a failure is ignored. Callers request a single
     * entry at offset 0. With update true the adapter is refreshed so the header shows the entry;
     * loadData passes false because the list reload rebinds the header anyway.
     */
    private void loadGameHistoryList(int offset, int limit, final boolean update) {
        if(!AppTokenUtil.hasLogin()){
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/game/play", map, new ResultCallback<GameHistoryBean>() {
            @Override
            public void onFailure(String errorMsg) {

            }

            @Override
            public void onResponse(GameHistoryBean response) {
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    mHistoryBean = response.getData().get(0);
                }
                if(update){
                    adapterNotifyData();
                }
            }
        });
    }

    /**
     * Category tabs (type 1) wait until MainHomePageFragment.mNeedPagePreload reaches 2;
     * HomePageTabChangeEvent triggers the load later. The main tab also fetches the corner entry,
     * with exposure logging, and the play history.
     */
    @Override
    protected void loadData() {
        if(mPageType == 1 && MainHomePageFragment.mNeedPagePreload < 2){
            return;
        }
        if(mPageType == 0) {
            loadRightDownActEntry(1);
            loadGameHistoryList(0, 1, false);
        }
        // Clears exposure state and reopens paging before asking for the first page.
        resetShowData();
        mHasMore = true;
        mReloadData = true;
        loadItemList(0, mLimit);
    }

    /**
     * A first-page request is dropped if the last request of any offset was under 500 ms ago and
     * teen status has not changed. Example: calling twice 300 ms apart sends one request. Requests
     * for later pages are never dropped.
     */
    private void loadItemList(final long offset, final long limit) {
        if(mLastTeenMode == AVG.sTeenStatus && Math.abs(mLastLoadGameListTime - System.currentTimeMillis()) < 500 && offset == 0){
            return;
        }
        mLastLoadGameListTime = System.currentTimeMillis();
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        mLastTeenMode = AVG.sTeenStatus;
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/index/recommend/" + mGroupId + "/detail", map, new ResultCallback<NewHomeDataBean>() {
            @Override
            public void onFailure(String errorMsg) {
                // First-page failures are handled after 300 ms, and any exception thrown then is
                // swallowed. Later pages fail straight away.
                if(offset == 0){
                    if(mHandler != null){
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    loadDataFail();
                                } catch (Exception e){

                                }
                            }
                        }, 300);
                    }
                } else{
                    loadDataFail();
                }
            }

            @Override
            public void onResponse(NewHomeDataBean response) {
                // Starts empty, so dataArrived still runs with an empty list when the response has
                // no groups.
                List<NewHomeDataBean.DataBean.GroupBean> groups = new ArrayList<>();
                mViewRecreate = false;
                // If the fragment has detached, the whole response is dropped, including the
                // mHadNetData update.
                if(mPageParamBean != null && !isDetached() && isAdded()) {
                    // A first network page blocks any pending cached post, turns exposure logging
                    // back on, and tells the next header bind to use setCurrentPage rather than
                    // setCurrentPage1.
                    if (offset == 0) {
                        mReloadLoadFromNet = true;
                        mHadNetData = true;
                        mPageParamBean.setNotLog(false);
                        dismissNewLoadingView();
                    }
                    if (response != null && response.getData() != null && response.getData().getGroups() != null) {
                        // The banner is rebuilt only from first pages; later pages leave the
                        // header as it is.
                        if (offset == 0) {
                            buildBanner(response.getData());
                        }
                        groups.addAll(response.getData().getGroups());
                        // Only the main tab caches. The whole response is serialized with Gson,
                        // and deleting before inserting keeps the single row that initDataFromDb
                        // and loadDataFail read.
                        if (offset == 0 && mPageType == 0) {
                            mReloadData = true;
                            Gson gson = new Gson();
                            HomePageNew homePageNew = new HomePageNew(gson.toJson(response));
                            mHomePageDaoUtils.deleteAll();
                            mHomePageDaoUtils.insertHomePage(homePageNew);
                        }
                    }
                    if(mHandler != null){
                        // The spinner is stopped 50 ms later, and the layout made visible, only if
                        // the fragment is still added.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(isAdded() && !isDetached()) {
                                    if(mSwipeRefreshLayout != null && mSwipeRefreshLayout != null) {
                                        mSwipeRefreshLayout.setRefreshing(false);
                                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }, 50);
                    }
                    // Uses the fragment's mOffset field rather than the offset parameter. It arms
                    // the exposure pass for the first bind after a first page.
                    if (mOffset == 0) {
                        mFirstLoadData = true;
                    }
                    dataArrived(offset, groups);
                    // Both no-banner branches post 1f, so the result depends only on whether a
                    // banner exists. Example: 3 groups and no ads gives 1f, and any ads give
                    // 0.001f. Nothing is posted unless this is the current page.
                    int hadBanner = 0;
                    if(mBannerBean != null && mBannerBean.getData() != null && mBannerBean.getData().size() > 0){
                        hadBanner = 1;
                    }
                    if (mOffset == 0 && mIsCurrentPage) {
                        if (groups.size() == 0 && hadBanner == 0) {
                            EventBus.getDefault().post(new HomePageScrollEvent(1f));
                        } else if (groups.size() != 0 && hadBanner == 0) {
                            EventBus.getDefault().post(new HomePageScrollEvent(1f));
                        } else {
                            EventBus.getDefault().post(new HomePageScrollEvent(0.001f));
                        }
                    }
                    mHadLoadList = true;
                    if(isAdded() && !isDetached()) {
                        showUpdateToast();
                    }
                }
            }
        });
    }

    /**
     * Shows the toast only when no cover is over the main screen, the fragment is resumed, the
     * main tab is selected, this is page type 0, no toast was shown before, and the list has
     * loaded. Once shown it never shows again.
     */
    private void showUpdateToast(){
        if (MainFragment.mTopCoverNum <= 0 && mShowRefreshToast && MainFragment.sPosition == 0 && mPageType == 0 && !mShowToast && mHadLoadList) {
            ToastUtil.getInstance().toastDataUpdate();
            mShowToast = true;
        }
    }
    /**
     * Always replaces mBannerBean, so an empty result removes the header row. Type 0 uses the
     * advertisements as they are and drops null entries. Other types map each focus game into a
     * banner entry, using the GIF cover when it is present and AppConfig.sUseCoverGif is on, and
     * keep its cache marker.
     */
    private void buildBanner(NewHomeDataBean.DataBean dataBean) {
        mBannerBean = new BannerBean();
        List<BannerBean.DataBean> data = new ArrayList<>();
        if (mPageType == 0) {
            if (dataBean.getAdvertisements() != null) {
                for (BannerBean.DataBean dataBean1 : dataBean.getAdvertisements()) {
                    if (dataBean1 != null) {
                        data.add(dataBean1);
                    }
                }
            }
        } else {
            if (dataBean.getFocusGames() != null) {
                for (NewHomeDataBean.DataBean.FocusGamesBean focusGamesBean : dataBean.getFocusGames()) {
                    if (focusGamesBean != null) {
                        BannerBean.DataBean dataBean1 = new BannerBean.DataBean();
                        String photo = focusGamesBean.getCover();
                        if (!TextUtils.isEmpty(focusGamesBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                            photo = focusGamesBean.getCoverGif();
                        }
                        dataBean1.setPhoto(photo);
                        dataBean1.setId(focusGamesBean.getId());
                        dataBean1.setGameName(focusGamesBean.getGameName());
                        dataBean1.setBoardName(mGroupTitle + "_首焦");
                        dataBean1.appCachedData = focusGamesBean.appCachedData;
                        data.add(dataBean1);
                    }
                }
            }
        }
        mBannerBean.setData(data);
    }


    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        if (mPageType == 0) {
            mPageParamBean.setPageName("首页");
            mPageParamBean.setPageUrl("/home");
            mPageParamBean.setPageDetailType("home");
            mPageParamBean.setPageType("HOME");
            mPageParamBean.setPageName1(mGroupTitle);
        } else {
            mPageParamBean.setPageName("首页_" + mGroupTitle);
            mPageParamBean.setPageUrl("/home/category");
            mPageParamBean.setPageDetailType("home_category");
            mPageParamBean.setPageType("HOME");
            mPageParamBean.setPageName1(mGroupTitle);
        }
    }

    /**
     * Does nothing in teen mode. Only the first slideshow item is used. Type 1, from loadData,
     * logs the entry's exposure once it is shown; type 0, from a network change, only refreshes
     * it.
     */
    private void loadRightDownActEntry(int type){
        if(AVG.sTeenStatus > 0){
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/slideshow/location/9", map, new ResultCallback<BannerBean>() {
            @Override
            public void onFailure(String errorMsg) {
                mActEntryIn = false;
            }

            @Override
            public void onResponse(final BannerBean response) {
                // The entry fields are stored before the view checks, so doActEntryShow can still
                // log them on a later resume even if this callback returns early.
                if (response != null && response.getData() != null && response.getData().size() > 0 && response.getData().get(0) != null) {
                    mActEntryIn = true;
                    mActEntryViewCode = response.getData().get(0).getViewCode();
                    mActEntryBannerBean = response.getData().get(0);
                    if(getActivity() == null || mAniActEntry == null){
                        return;
                    }
                    if(!isAdded() || mAniActImg == null || isDetached()){
                        return;
                    }
                    // The click listener and the visibility and image update are posted as two
                    // separate UI runnables. Both swallow exceptions.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mAniActEntry.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE){
                                            ToastUtil.getInstance().toast("网络未连接");
                                            return;
                                        }
                                        // Ad fields are set on the result of copyPageParamBean,
                                        // not on mPageParamBean. The click reads the response
                                        // captured by this callback, so it opens the entry from
                                        // this load even after later loads.
                                        PageParamBean pageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
                                        pageParamBean.setPageDetailLocationName(response.getData().get(0).getBoardName());
                                        pageParamBean.setFromAdName(response.getData().get(0).getPhotoName());
                                        pageParamBean.setPhotoName(response.getData().get(0).getPhotoName());
                                        pageParamBean.setIsAdPage(1);
                                        String url = response.getData().get(0).getUrl();
                                        if(!TextUtils.isEmpty(url)) {
                                            CommonUtil.openUrl(getActivity(), url, response.getData().get(0).getUrlType(), pageParamBean);
                                        }
                                    }
                                });
                            } catch (Exception e){

                            }
                        }
                    });
                    try {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mAniActEntry.setClickable(true);
                                    mAniActEntry.setVisibility(View.VISIBLE);
                                    if(type == 1){
                                        doActEntryShow();
                                    }
                                    GlideApp
                                            .with(getActivity())
                                            .load(response.getData().get(0).getPhoto())
                                            .thumbnail(0.1f)
                                            .into(mAniActImg);
                                } catch (Exception e){

                                }
                            }
                        });
                    } catch (Exception e){

                    }
                } else {
                    // An empty or unusable response hides the entry and clears mActEntryIn.
                    mActEntryIn = false;
                    if(getActivity() == null || mAniActEntry == null){
                        return;
                    }
                    if(!isAdded() || isDetached()){
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mAniActEntry.setVisibility(View.GONE);
                            } catch (Exception e){

                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Resets the tracked scroll, slides the entry back in and posts top progress before scrolling.
     * Setting mLastTime silences scroll events for the next 2000 ms. It also reloads the data.
     */
    @Override
    public void scrollToTop() {
        if (mRecyclerView != null) {
            mScrollY = 0;
            doActEntryAni(true);
            EventBus.getDefault().post(new HomePageScrollEvent(0.001f));
            mLastTime = System.currentTimeMillis();
            EventBus.getDefault().post(new HomePageTopShowEvent(false));
            mRecyclerView.smoothScrollToPosition(0);
            reLoadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        Log.e("newId", "::11");
        if(event != null && mPageType == 0) {
            changeState();
            reLoadData();
        }
    }

    /**
     * Clearing mHadTopicShow lets the first bind after the reload log the rows.
     */
    @Override
    protected void reLoadData() {
        super.reLoadData();
        mHadTopicShow = false;
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    /**
     * Returns an empty class name for the base class.
     */
    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * The reload runs 500 ms after the pull. Each pull replaces mReloadRunnable with a new
     * runnable.
     */
    @Override
    public void onRefresh() {
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if(mHandler != null){
            mHandler.postDelayed(mReloadRunnable, 500);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseSslEvent event){
        if(event != null) {
            if(!CommonUtil.isUrlOpenQuickly(2000)){
                loadData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayGameEvent event){
        if(event != null){
            if(mPageType == 0){
                loadGameHistoryList(0, 1, true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomePageTabChangeEvent event){
        Log.e("newId", "::112");
        if(event != null){
            if(mPageType == 1 && MainHomePageFragment.mNeedPagePreload >= 2){
                loadData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowHomePageUpdateToastEvent event){
        if(event != null){
            if(mPageType == 0) {
                showUpdateToast();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetworkChangeEvent event){
        if(event != null){
            if(mPageType == 0 && NetWorkUtils.getNetWorkType(getContext()) != NetWorkUtils.NetWorkType.NONE){
                loadRightDownActEntry(0);
            }
        }
    }

    /**
     * Logs the corner ad only when the main tab index is 0, the entry is slid in and visible, the
     * fragment is resumed, and this page is current with an entry loaded. It reports through both
     * doAdsShowNew and doAdsShowReport.
     */
    public void doActEntryShow(){
        if(MainFragment.mCurrentTabIndex != 0){
            return;
        }
        if(!mActEntryIn || mAniActEntry == null || mAniActEntry.getVisibility() != View.VISIBLE){
            return;
        }
        if(!isResumed()){
            return;
        }
        if(mActEntryBannerBean != null && mIsCurrentPage) {
            List<BannerBean.DataBean> data = new ArrayList<>();
            data.add(mActEntryBannerBean);
            A13LogManager.getInstance().doAdsShowNew(mPageParamBean, data);
            A13LogManager.doAdsShowReport(mActEntryViewCode);
        }
    }

    /**
     * Animates only when the requested state differs from mActEntryIn and the entry is visible.
     * Sliding out moves the view by its own width to the right and makes it unclickable. fillAfter
     * keeps it at the end position. mActEntryIn is updated even when no animation runs.
     */
    private void doActEntryAni(boolean show){
        if(show){
            if(mActEntryIn != show && mAniActEntry != null && mAniActEntry.getVisibility() == View.VISIBLE){
                mAniActEntry.setClickable(true);
                TranslateAnimation animation =
                        new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0,
                                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
                animation.setDuration(400);
                animation.setRepeatMode(TranslateAnimation.REVERSE);
                animation.setRepeatCount(0);
                animation.setInterpolator(new LinearInterpolator());
                animation.setFillAfter(true);
                mAniActEntry.startAnimation(animation);
            }
        } else {
            if(mActEntryIn != show && mAniActEntry != null && mAniActEntry.getVisibility() == View.VISIBLE){
                mAniActEntry.setClickable(false);
                TranslateAnimation animation =
                        new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
                animation.setDuration(400);
                animation.setRepeatMode(TranslateAnimation.REVERSE);
                animation.setRepeatCount(0);
                animation.setInterpolator(new LinearInterpolator());
                animation.setFillAfter(true);
                mAniActEntry.startAnimation(animation);
            }
        }
        mActEntryIn = show;
    }

    /**
     * Maps each group to an item view. Styles 101 to 104 get RESERVE_ types that reuse the same
     * item classes; the four- and six-game items also receive their own view type.
     */
    class Adapter extends BasePageRecyclerViewAdapter<NewHomeDataBean.DataBean.GroupBean> {
        public static final int GAME_HORI_SCROLL = 101;
        public static final int RESERVE_GAME_HORI_SCROLL = 1101;
        public static final int GAME_BIG_PIC = 102;
        public static final int RESERVE_GAME_BIG_PIC = 1102;
        public static final int GAME_FOUR_ITEM = 103;
        public static final int RESERVE_GAME_FOUR_ITEM = 1103;
        public static final int GAME_SIX_ITEM = 104;
        public static final int RESERVE_GAME_SIX_ITEM = 1104;
        public static final int ROLE_RANK = 105;
        public static final int GAME_RANK = 106;
        public static final int HOT_TOPIC = 107;
        public static final int ACTIVITY_ITEM_0 = 108;
        public static final int ACTIVITY_ITEM_1 = 109;
        public static final int ACTIVITY_ITEM_2 = 110;
        public static final int COLLECTION_ITEM = 111;
        public static final int GAME_RESERVE_ITEM = 112;
        public static final int HOT_TOPIC_NEW = 115; //新版帖子
        public static final int AI_ROLE_RANK = 119; // AI角色排行榜
        public static final int UN_KNOW = 1000;

        /**
         * Groups whose category is above 22 render as UnKnowItem.
         */
        public final static int MAX_CATEGORY = 22;

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder;
            if (viewType == TYPE_HEADER) {
                View mainView = mInflater.inflate(R.layout.home_banner_layout, parent, false);
                holder = new HomePageFragment.HeaderViewHolder(mainView);
                return holder;
            }else if (viewType == TYPE_FOOTER) {
                View footerView = mInflater.inflate(R.layout.home_page_fragment_footer, parent, false);
                holder = new HomePageFragment.FooterViewHolder(footerView);
                return holder;
            } else if (viewType == TYPE_LOADING_MORE) {
                View loadMoreView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                holder = new LoadMoreViewHolder(loadMoreView);
                return holder;
            }else if(viewType == GAME_HORI_SCROLL){
                HorizontalScrollGameItem item = new HorizontalScrollGameItem(getActivity(), HomePageFragment.this);
                holder = new ItemViewHolder(item);
                return holder;
            }else if(viewType == RESERVE_GAME_HORI_SCROLL){
                HorizontalScrollGameItem item = new HorizontalScrollGameItem(getActivity(), HomePageFragment.this);
                holder = new ItemViewHolder(item);
                return holder;
            }else if(viewType == GAME_BIG_PIC){
                GameBigPicItem item = new GameBigPicItem(getActivity(), HomePageFragment.this);
                holder = new ItemViewHolder(item);
                return holder;
            }else if(viewType == RESERVE_GAME_BIG_PIC){
                GameBigPicItem item = new GameBigPicItem(getActivity(), HomePageFragment.this);
                holder = new ItemViewHolder(item);
                return holder;
            }else if(viewType == GAME_FOUR_ITEM){
                // The third argument is the game count, 4 or 6, and the fourth is the view type
                // that selected it.
                HomeFourGameItem item = new HomeFourGameItem(getActivity(), HomePageFragment.this, 4, GAME_FOUR_ITEM);
                holder = new ItemViewHolder(item);
                return holder;
            }else if(viewType == RESERVE_GAME_FOUR_ITEM){
                HomeFourGameItem item = new HomeFourGameItem(getActivity(), HomePageFragment.this, 4, RESERVE_GAME_FOUR_ITEM);
                holder = new ItemViewHolder(item);
                return holder;
            }else if(viewType == GAME_SIX_ITEM){
                HomeFourGameItem item = new HomeFourGameItem(getActivity(), HomePageFragment.this, 6, GAME_SIX_ITEM);
                holder = new ItemViewHolder(item);
                return holder;
            }else if(viewType == RESERVE_GAME_SIX_ITEM){
                HomeFourGameItem item = new HomeFourGameItem(getActivity(), HomePageFragment.this, 6, RESERVE_GAME_SIX_ITEM);
                holder = new ItemViewHolder(item);
                return holder;
            }else if(viewType == ROLE_RANK){
                NewRoleRankItem item = new NewRoleRankItem(getActivity(), HomePageFragment.this);
                holder = new ItemViewHolder(item);
                return holder;
            }else if(viewType == AI_ROLE_RANK){
                AiRoleRankItem item = new AiRoleRankItem(getActivity(), HomePageFragment.this);
                holder = new ItemViewHolder(item);
                return holder;
            }else if(viewType == GAME_RANK){
                HorizontalRankItem item = new HorizontalRankItem(getActivity(), HomePageFragment.this);
                holder = new ItemViewHolder(item);
                return holder;
            }else if(viewType == HOT_TOPIC){
                HorizontalScrollDynamicItem item = new HorizontalScrollDynamicItem(getActivity(), HomePageFragment.this, 0);
                holder = new ItemViewHolder(item);
                return holder;
            }else if(viewType == HOT_TOPIC_NEW){
                HorizontalScrollDynamicItem item = new HorizontalScrollDynamicItem(getActivity(), HomePageFragment.this, 1);
                holder = new ItemViewHolder(item);
                return holder;
            }else if(viewType == ACTIVITY_ITEM_0){
                HomeActivityItem homeActivityItem = new HomeActivityItem(getActivity(), HomePageFragment.this, 0);
                holder = new ItemViewHolder(homeActivityItem);
                return holder;
            }else if(viewType == ACTIVITY_ITEM_1){
                HomeActivityItem homeActivityItem = new HomeActivityItem(getActivity(), HomePageFragment.this, 1);
                holder = new ItemViewHolder(homeActivityItem);
                return holder;
            }else if(viewType == ACTIVITY_ITEM_2){
                HomeActivityItem homeActivityItem = new HomeActivityItem(getActivity(), HomePageFragment.this, 2);
                holder = new ItemViewHolder(homeActivityItem);
                return holder;
            } else if(viewType == COLLECTION_ITEM){
                HomeCollectionItem item = new HomeCollectionItem(getActivity(), HomePageFragment.this);
                holder = new ItemViewHolder(item);
                return holder;
            } else if(viewType == GAME_RESERVE_ITEM){
                HorizontalGameReserveItem item = new HorizontalGameReserveItem(getActivity(), HomePageFragment.this);
                holder = new ItemViewHolder(item);
                return holder;
            } else {
                UnKnowItem item = new UnKnowItem(getActivity());
                holder = new ItemViewHolder(item);
                return holder;
            }
        }

        /**
         * position minus the header offset indexes mAdapterData. An out-of-range index, a null
         * group or any exception yields UN_KNOW. Style 7 picks ACTIVITY_ITEM_2 whenever there is a
         * large image, ACTIVITY_ITEM_0 when images exist, and ACTIVITY_ITEM_1 otherwise; it gives
         * UN_KNOW with no activity. Style 17 needs at least two AI role entries.
         */
        private int type(int position){
            int type = UN_KNOW;
            int headerOffset = hasHeader() ? 1 : 0;
            try {
                // Same as position >= headerOffset, so the header slot is skipped.
                if (position > headerOffset - 1) {
                    if (mAdapterData != null && mAdapterData.size() > (position - headerOffset)) {
                        NewHomeDataBean.DataBean.GroupBean groupBean = mAdapterData.get(position - headerOffset);
                        if(groupBean != null && groupBean.getCategory() <= MAX_CATEGORY) {
                            if (groupBean.getStyle() == 1) {
                                type = GAME_BIG_PIC;
                            } else if (groupBean.getStyle() == 2) {
                                type = GAME_FOUR_ITEM;
                            } else if (groupBean.getStyle() == 3) {
                                type = GAME_SIX_ITEM;
                            } else if (groupBean.getStyle() == 4) {
                                type = GAME_HORI_SCROLL;
                            } else if (groupBean.getStyle() == 5) {
                                type = GAME_RANK;
                            } else if (groupBean.getStyle() == 6) {
                                type = ROLE_RANK;
                            } else if(groupBean.getStyle() == 7){
                                if(groupBean.getActivity() != null) {
                                    if (groupBean.getActivity().getLargeImage() != null) {
                                        type = ACTIVITY_ITEM_2;
                                    } else if (groupBean.getActivity().getImages() != null && groupBean.getActivity().getImages().size() > 0) {
                                        type = ACTIVITY_ITEM_0;
                                    } else {
                                        type = ACTIVITY_ITEM_1;
                                    }
                                }
                            } else if(groupBean.getStyle() == 8) {
                                type = HOT_TOPIC;
                            } else if(groupBean.getStyle() == 16) {
                                type = HOT_TOPIC_NEW;
                            }else if(groupBean.getStyle() == 12 || groupBean.getStyle() == 14) {
                                type = COLLECTION_ITEM;
                            } else if (groupBean.getStyle() == 15){
                                type = GAME_RESERVE_ITEM;
                            } else if(groupBean.getStyle() == 101) {
                                type = RESERVE_GAME_BIG_PIC;
                            } else if(groupBean.getStyle() == 102) {
                                type = RESERVE_GAME_FOUR_ITEM;
                            } else if(groupBean.getStyle() == 103) {
                                type = RESERVE_GAME_SIX_ITEM;
                            } else if(groupBean.getStyle() == 104) {
                                type = RESERVE_GAME_HORI_SCROLL;
                            }else if(groupBean.getStyle() == 17){
                                // AI 角色排行榜
                                if(groupBean.getRoleAiRankList() != null && groupBean.getRoleAiRankList().size() > 1) {
                                    type = AI_ROLE_RANK;
                                }
                            }else {
                                type = UN_KNOW;
                            }
                        } else{
                            type = UN_KNOW;
                        }
                    }
                }
            } catch (Exception e){
                type = UN_KNOW;
            }
            return type;
        }

        @Override
        public int getItemViewType(int position) {
            int type = UN_KNOW;
            // Position 0 is the banner header only while banner data exists.
            if (position == 0 && hasHeader()) {
                type = TYPE_HEADER;
                return type;
            }
            // The last slot is the loading row while more pages may exist; otherwise it is an
            // ordinary group row.
            if (position == getItemCount() - 1) {
                if (hasMore()) {
                    type = TYPE_LOADING_MORE;
                    return type;
                } else {
                    type = type(position);
                    return type;
                }
            }
            type = type(position);
            return type;
        }

        /**
         * Example: a header, 10 groups and more pages give 12 slots; no header, 10 groups and no
         * more pages give 10. With no groups, the loading row is never counted, and without a
         * header the count is 0.
         */
        @Override
        public int getItemCount() {
            if (!hasHeader() && mAdapterData.size() == 0) {
                return 0;
            }
            boolean needLoadMore = hasMore();
            needLoadMore = mAdapterData.size() == 0 ? false : needLoadMore;
            // 需要显示头部
            if (hasHeader()) {
                if (needLoadMore) {
                    return mAdapterData.size() + 2;
                } else {
                    return mAdapterData.size() + 1;
                }
            }
            // 不需要显示头部，则仅需考虑是否需要显示加载更多
            else {
                if (needLoadMore) {
                    return mAdapterData.size() + 1;
                } else {
                    return mAdapterData.size();
                }
            }
        }

        /**
         * Binding the loading row triggers loadMore, so the next page is requested when that row
         * appears. Any exception during binding is swallowed.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            try {
                int headerOffset = hasHeader() ? 1 : 0;
                if (holder instanceof ItemViewHolder) {
                    NewHomeDataBean.DataBean.GroupBean tipBean = mAdapterData.get(position - headerOffset);
                    ((ItemViewHolder) holder).bindView(tipBean, position - headerOffset);
                } else if (holder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) holder).bindView();
                } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                    loadMore();
                }
            } catch (Exception e){

            }
        }

        /**
         * Computed from the banner data on each call, so buildBanner changes the item count and
         * the positions.
         */
        @Override
        public boolean hasHeader() {
            boolean hasHeader = false;
            if(mBannerBean != null) {
                List<BannerBean.DataBean> banners = mBannerBean.getData();
                if (banners != null && banners.size() > 0) {
                    hasHeader = true;
                }
            }
            return hasHeader;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        /**
         * The offset advances by the limit only when mOffset + mLimit fits in getItemCount, which
         * includes the header and loading rows. Example: offset 0, limit 10 and 12 slots move the
         * offset to 10; otherwise the same offset is requested again.
         */
        @Override
        public void loadMore() {
            if(mOffset + mLimit <= getItemCount()){
                mOffset += mLimit;
            }
            loadItemList(mOffset, mLimit);
        }

        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // Hands the RecyclerView to the base class on every recycled holder.
            viewRecycled(mRecyclerView);
        }
    }

    /**
     * Turns the static BannerLayout.mCanShow off after 30 ms and back on after 2000 ms, if the
     * fragment is still added. Being static, the flag affects every BannerLayout.
     */
    private void changeState(){
        if(mHandler != null){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isAdded() && !isDetached()) {
                        BannerLayout.mCanShow = false;
                    }
                }
            }, 30);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isAdded() && !isDetached()) {
                        BannerLayout.mCanShow = true;
                    }
                }
            }, 2000);
        }
    }

    /**
     * Holds the banner and the play-history strip found in the header layout.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder {

        BannerLayout bannerLayout;
        View mHistoryLayout;
        TextView mGameTitle;
        View mClearHistory;
        public HeaderViewHolder(View view) {
            super(view);
            bannerLayout = view.findViewById(R.id.banner);
            mHistoryLayout = view.findViewById(R.id.history_layout);
            mGameTitle = view.findViewById(R.id.game_title);
            mClearHistory = view.findViewById(R.id.clear_history);
        }

        /**
         * Saves the banner in mBannerLayout so doShowLog and doNotShowLog can reach it.
         * setCurrentPage is used when this bind follows a network first page and setCurrentPage1
         * otherwise; the flag is then cleared. Null banner entries are filtered out.
         */
        public void bindView(){
            if(mBannerBean == null || bannerLayout == null){
                return;
            }
            mBannerLayout = bannerLayout;
            if(mReloadLoadFromNet){
                bannerLayout.setCurrentPage(mIsCurrentPage);
            } else {
                bannerLayout.setCurrentPage1(mIsCurrentPage);
            }
            mReloadLoadFromNet = false;
            bannerLayout.setPageParamBean(mPageParamBean);
            List<BannerBean.DataBean> dataBeanList = new ArrayList<>();
            if(mBannerBean != null && mBannerBean.getData() != null) {
                for (BannerBean.DataBean dataBean : mBannerBean.getData()) {
                    if (dataBean != null) {
                        dataBeanList.add(dataBean);
                    }
                }
            }
            bannerLayout.setViewUrls(HomePageFragment.this, dataBeanList, 1, mHadShowDataUrls);
            bannerLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Offline clicks only show a toast. A URL takes precedence over a game id, and
                    // ad names are set only in the URL branch.
                    if(NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE){
                        ToastUtil.getInstance().toast("网络未连接");
                        return;
                    }
                    if (mBannerBean != null && mBannerBean.getData() != null && mBannerBean.getData().size() > position && mBannerBean.getData().get(position) != null) {
                        String url = mBannerBean.getData().get(position).getUrl();
                        int gameId = mBannerBean.getData().get(position).getId();
                        PageParamBean pageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
                        pageParamBean.setPageDetailLocationName(mBannerBean.getData().get(position).getBoardName());
                        pageParamBean.setFromAdName(null);
                        pageParamBean.setPhotoName(null);
                        if(!TextUtils.isEmpty(url)) {
                            pageParamBean.setFromAdName(mBannerBean.getData().get(position).getPhotoName());
                            pageParamBean.setPhotoName(mBannerBean.getData().get(position).getPhotoName());
                            pageParamBean.setIsAdPage(1);
                            CommonUtil.openUrl(getActivity(), url, mBannerBean.getData().get(position).getUrlType(), pageParamBean);
                        } else if (gameId > 0) {
                            A13FragmentManager.getInstance().startShareActivity(getContext(),
                                    new GameDetailFragment(gameId, "").setFromPageParamInfo(pageParamBean));
                        }
                    }
                }
            });

            // Hidden by default on every bind, then shown only for a logged-in user on a page with
            // history enabled and an entry loaded.
            mHistoryLayout.setVisibility(View.GONE);
            if(mHistoryBean != null && mShowHistory && AppTokenUtil.hasLogin()) {
                mHistoryLayout.setVisibility(View.VISIBLE);
                // Names longer than 8 characters are cut to 8 and get "..." appended; for example,
                // a 10-character name shows 8 characters and the ellipsis.
                if(!TextUtils.isEmpty(mHistoryBean.getGameName()) && mHistoryBean.getGameName().length() > 8) {
                    mGameTitle.setText(mHistoryBean.getGameName().substring(0, 8) + "...");
                } else {
                    mGameTitle.setText(mHistoryBean.getGameName());
                }
                mHistoryLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        A13FragmentManager.getInstance().startShareActivity(getContext(), new GameDetailFragment(mHistoryBean.getId(), mHistoryBean.getGameName()));
                    }
                });
                mClearHistory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mHistoryLayout != null){
                            // Clearing the fragment's flag keeps the strip hidden on later header
                            // binds, not just in this view.
                            getHomePageFragment().mShowHistory = false;
                            mHistoryLayout.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
        /**
         * Gives the inner listener access to the enclosing fragment.
         */
        final HomePageFragment getHomePageFragment() {
            return HomePageFragment.this;
        }
    }

    /**
     * Wraps one group view. The view is cast to HomeItemInterface both here and in the scroll
     * scan.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        View mView;
        public ItemViewHolder(View view) {
            super(view);
            mView = view;
        }

        public void bindView(NewHomeDataBean.DataBean.GroupBean tipBean, int position) {
            if(tipBean == null){
                return;
            }
            try {
                // Only the first group row gets top padding: 28 sp below a banner header,
                // otherwise 74 sp, or 58 sp in teen mode.
                int paddingTop = 0;
                if(position == 0){
                    paddingTop =  CommonUtil.sp2px(getActivity(), 28);
                    if(mAdapter != null && !((Adapter) mAdapter).hasHeader()){
                        paddingTop = CommonUtil.sp2px(getActivity(), 74);
                        if(AVG.sTeenStatus > 0){
                            paddingTop = CommonUtil.sp2px(getActivity(), 58);
                        }
                    }
                }
                mView.setPadding(0, paddingTop, 0, 0);
                // Stamps the tab's group id on the group before the item binds it.
                tipBean.setGroupRecommendId(mGroupId);
                ((HomeItemInterface) mView).bindView(tipBean, position, mPageParamBean);
                // Runs once per first-page load, on the first bind where logging is on and
                // mHadTopicShow is false. The 100 ms delay lets rows lay out before the visible
                // range is read.
                if(mFirstLoadData && mRecyclerView != null){
                    if (!mPageParamBean.isNotLog() && !mHadTopicShow) {
                        mFirstLoadData = false;
                        mRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(isAdded() && !isDetached()) {
                                    getShowData();
                                    doSelfShowLog();
                                }
                            }
                        }, 100);
                    }
                }
            } catch (Exception e){

            }
        }
    }

    /**
     * Plain holder with no binding.
     */
    class FooterViewHolder extends BaseRecyclerViewHolder {

        public FooterViewHolder(View view) {
            super(view);
        }
    }

}
