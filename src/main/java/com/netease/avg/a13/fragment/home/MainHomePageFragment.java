/*
 * Hosts the home screen: it fetches a navigation list from the server, turns each usable entry
 * into a child fragment in a swipeable pager with a tab indicator, and restyles the top header as
 * pages are selected or scrolled. A successful navigation response is cached under a key chosen by
 * teen mode, and a failed request falls back to that cache; either way binding is posted to
 * mHandler and runs through bindNavigationData. Once the shared top-cover count reaches zero in
 * coverNumDown, a chain of launch pop-ups starts: teen tips, bind-phone credit, daily check-in,
 * activity banner, then reservation, with each network step usually handing off to the next on
 * success or failure. EventBus subscriptions, registered in initView and removed in onDestroyView,
 * switch tabs, lock swiping, recolour the header and reload the tabs when teen mode changes.
 */
package com.netease.avg.a13.fragment.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.netease.a13.util.CommomUtil;
import com.netease.a14.AVG;
import com.netease.a14.bean.BindPhoneCreditBean;
import com.netease.a14.event.BindPhoneSuccessEvent;
import com.netease.a14.event.TeenStatusChangeEvent;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.DailyCheckInBean;
import com.netease.avg.a13.bean.HasNewTaskBean;
import com.netease.avg.a13.bean.HomeNavigationBean;
import com.netease.avg.a13.bean.PopupReserveBean;
import com.netease.avg.a13.common.bigpic.LoginTipsDialog;
import com.netease.avg.a13.common.dialog.BindPhoneActivityDialog;
import com.netease.avg.a13.common.dialog.HomeActivityDialog;
import com.netease.avg.a13.common.dialog.PopupReserveDialog;
import com.netease.avg.a13.common.dialog.SpecialActivityDialog;
import com.netease.avg.a13.common.download.DownLoadService;
import com.netease.avg.a13.common.view.A13ScaleViewpagerIndicator;
import com.netease.avg.a13.common.view.HomeScrollViewPager;
import com.netease.avg.a13.common.view.TeenTipsDialog;
import com.netease.avg.a13.event.GoCommunityEvent;
import com.netease.avg.a13.event.HomeH5LoadEvent;
import com.netease.avg.a13.event.HomePageScrollEvent;
import com.netease.avg.a13.event.HomePageTabChangeEvent;
import com.netease.avg.a13.event.HomePageTopShowEvent;
import com.netease.avg.a13.event.InitAboutOpenAdsEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.RankFragmentPosEvent;
import com.netease.avg.a13.event.ShowActivityEvent;
import com.netease.avg.a13.event.ShowHomePageUpdateToastEvent;
import com.netease.avg.a13.event.ShowHomeTabEvent;
import com.netease.avg.a13.event.ViewPagerPosChangeEvent;
import com.netease.avg.a13.event.ViewPagerScrollEvent;
import com.netease.avg.a13.fragment.ClassifyFragment;
import com.netease.avg.a13.fragment.H5PageFragment;
import com.netease.avg.a13.fragment.MainFragment;
import com.netease.avg.a13.fragment.TodayActFragment;
import com.netease.avg.a13.fragment.dynamic.DynamicSearchFragment;
import com.netease.avg.a13.fragment.dynamic.TopicDetailFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.rank.MainRankFragment;
import com.netease.avg.a13.fragment.teen.TeenCloseFragment;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.OpenDialogUtils;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mHandler and mPageParamBean are not declared here and come from BaseFragment, as do the loading,
 * empty and fail views toggled while navigation data loads.
 */
public class MainHomePageFragment extends BaseFragment {

    /**
     * Views below are injected by ButterKnife by id; mTabs is attached to mViewPager only after
     * the first successful bind, so it has no tabs while loading.
     */
    @BindView(R.id.tabs)
    A13ScaleViewpagerIndicator mTabs;
    @BindView(R.id.header_bg)
    View mHeaderBg;
    @BindView(R.id.viewpager)
    HomeScrollViewPager mViewPager;
    @BindView(R.id.ic_search)
    ImageView mIcSearch;
    @BindView(R.id.ic_gift)
    ImageView mIcGift;
    /**
     * Red-dot marker on the gift icon; loadNewTask shows it only for a logged-in user whose reward
     * status is 1 and hides it otherwise.
     */
    @BindView(R.id.ic_gift_new)
    View mIcGiftNewTag;
    /**
     * The normal header and the teen header are alternatives: bindNavigationData and
     * setHeaderViewStatus make exactly one of them visible according to AVG.sTeenStatus.
     */
    @BindView(R.id.header_layout)
    View mHeaderView;
    @BindView(R.id.header_layout_teen)
    View mHeaderViewTeen;
    @BindView(R.id.teen_exit)
    TextView mTeenExit;
    @BindView(R.id.teen_title)
    TextView mTeenTitle;

    /**
     * Child pages backing the pager, index-aligned with mTitles. The adapter reads this list
     * directly, so any change must be followed by mAdapter.notifyDataSetChanged before the pager
     * lays out again.
     */
    private List<BaseFragment> mViewList = new ArrayList<>();
    private Adapter mAdapter;
    /**
     * Set by both network callbacks, including the failure path, so bindNavigationData can go
     * ahead with cached data; until then binding falls through to loadDataFail.
     */
    private boolean mHadLoadData = false;
    private List<String> mTitles = new ArrayList<>();
    /**
     * Stays 0 unless the latest bind found no type-1 tab, in which case it becomes 1 and
     * coverNumDown restores the dark header style instead of the transparent one.
     */
    private int mFirstPageType;
    /**
     * Latest usable navigation response, from the network or the cache. It is kept when a later
     * response carries no data, and the empty-view click reloads only while it is still null.
     */
    private HomeNavigationBean mNavigationBean;
    /**
     * Runnables kept in fields so onDestroyView can remove them from mHandler if they are still
     * queued.
     */
    private Runnable mBindDataRunnable;
    private Runnable mShowDialogRunnable;
    private Runnable mShowSpecialActivityDialogRunnable;
    private Runnable mShowPopupReserveDialogRunnable;
    private HomeActivityDialog mHomeActivityDialog;
    private SpecialActivityDialog mSpecialActivityDialog;
    private PopupReserveDialog mPopupReserveDialog;
    private LoginTipsDialog mLoginTipsDialog;
    /**
     * Static counter shared across instances. onPageSelected posts HomePageTabChangeEvent only
     * while it is below 2, incrementing it each time; bindNavigationData sets it to 2 when there
     * is no type-1 tab, and the delayed first selection sets it back to 1.
     */
    public static volatile int mNeedPagePreload;
    public static int mDialogShowing;
    public static int mPos;
    /**
     * True from onCreateView until the first onResume that follows, so that first resume skips
     * loadNewTask; later resumes see false.
     */
    private boolean mFromOnCreate;
    /**
     * Latches after the first ShowHomePageUpdateToastEvent in coverNumDown, so this instance posts
     * that event at most once.
     */
    public boolean mShouldShowToast;
    /**
     * Replaced by a new dialog each time the credit response offers credit; the logout handler
     * dismisses it if it is showing.
     */
    private BindPhoneActivityDialog mBindPhoneActivityDialog;
    /**
     * Pager indices of the last type-1 tab and the last rank tab from the latest bind, or -1.
     */
    private int mHomeTabPos = -1;
    private int mRankTabPos = -1;

    /**
     * No-argument constructor so the fragment can be recreated by the framework; lint's
     * ValidFragment check is suppressed.
     */
    @SuppressLint("ValidFragment")
    public MainHomePageFragment() {
    }


    /**
     * Pager adapter over mViewList and mTitles of the enclosing fragment; it holds no data of its
     * own.
     */
    class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            return mViewList.get(i);
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        /**
         * Returning POSITION_NONE makes the pager discard and re-request every page on each
         * notifyDataSetChanged, which is what lets bindNavigationData replace the whole list at
         * once.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        /**
         * FragmentPagerAdapter tags each fragment it adds by this id and reattaches an existing
         * fragment with the same tag. Using the instance hash rather than the position means a
         * rebuilt list gets its new fragments instead of the old ones at the same index.
         */
        @Override
        public long getItemId(int position) {
            return mViewList.get(position).hashCode();
        }

        /**
         * Titles are read with a bounds check, so a page without a title shows an empty string
         * instead of throwing.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            if (mTitles.size() > position) {
                return mTitles.get(position);
            }
            return "";
        }
    }

    /**
     * Runs once per view creation from onViewCreated: sets up the handler, pager and adapter,
     * starts the navigation request and installs the page-change listener.
     */
    private void initView() {
        // Must stay paired with the unregister in onDestroyView; EventBus throws if the same
        // subscriber registers twice.
        EventBus.getDefault().register(this);
        mHandler = new Handler();
        showLoadingView1();
        // The indicator enlarges the selected tab's text, here to size 21.
        mTabs.setChangeSelectSize(true);
        mTabs.setSelectedTabTextSize(21);

        mAdapter = new Adapter(getChildFragmentManager());
        // Keeps one page on each side of the current one alive in the pager.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mAdapter);
        loadNavigationData();
        // Wraps bindNavigationData so that any exception it throws is swallowed instead of
        // escaping the handler callback.
        mBindDataRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    bindNavigationData();
                } catch (Exception e) {
                }
            }
        };
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int
                    positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e("SDSDSDSD11", "W" + System.currentTimeMillis());
                // Example: from 0, the first selection posts the event and leaves 1, the next
                // posts and leaves 2, and later selections post nothing.
                if (mNeedPagePreload < 2) {
                    mNeedPagePreload++;
                    EventBus.getDefault().post(new HomePageTabChangeEvent());
                }
                // Runs before the session check below, because that check reads the page type that
                // this call copies from the newly selected child.
                setPageParamInfo();
                // Clears Glide's in-memory image cache on every page switch; a failure here is
                // ignored.
                try {
                    if (getActivity() != null) {
                        GlideApp.get(getActivity()).clearMemory();
                    }
                } catch (Exception e) {
                }
                // Entering a community page starts a new session via CommonUtil.createSession; any
                // other page clears A13LogManager.TOPIC_SESSION_ID.
                if (mPageParamBean != null && "COMMUNITY".equals(mPageParamBean.getPageType
                        ())) {
                    CommonUtil.createSession();
                } else {
                    A13LogManager.TOPIC_SESSION_ID = "";
                }
                EventBus.getDefault().post(new ViewPagerPosChangeEvent());
                // The child's getCurrentPos value is used as the header type. A HomePageFragment
                // changes the header here only when it reports 1; any other value leaves the
                // header as it was last set.
                if (mViewList != null && mViewList.size() > position) {
                    int type = mViewList.get(position).getCurrentPos();
                    if (mViewList.get(position) instanceof HomePageFragment) {
                        if (type == 1) {
                            setHeaderViewStatus(1, 0, true);
                        }
                    } else {
                        setHeaderViewStatus(type, 0, true);
                    }
                    // An H5 page is told its own index so it can react to being shown.
                    if (mViewList.get(position) instanceof H5PageFragment) {
                        EventBus.getDefault().post(new HomeH5LoadEvent(position));
                    }
                }
                // Only a HomePageFragment can show the scroll-to-top button; every other page
                // posts false so the button is hidden.
                if (mViewList != null && mViewList.size() > position && mViewList.get(position) !=
                        null && mViewList.get(position) instanceof HomePageFragment) {
                    boolean showTop = ((HomePageFragment) mViewList.get(position)).showScrollToTop();
                    EventBus.getDefault().post(new HomePageTopShowEvent(showTop));
                } else {
                    EventBus.getDefault().post(new HomePageTopShowEvent(false));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Requests the tab list, sending platform 2 always and isTeenMode 1 only in teen mode, so the
     * server can return a different list for teen users.
     */
    private void loadNavigationData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("platform", "2");
        if (AVG.sTeenStatus > 0) {
            params.put("isTeenMode", "1");
        }
        // The request URL doubles as the cache key in the callbacks below, with a separate key for
        // teen mode.
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/index/recommend",
                params, new ResultCallback<HomeNavigationBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        // On failure the cache is read instead: teen mode tries the teen cache
                        // entry first and then the normal entry; normal mode reads only the normal
                        // entry. A null result leads bindNavigationData to show the fail view.
                        mHadLoadData = true;
                        if (AVG.sTeenStatus > 0) {
                            mNavigationBean = CommonUtil.getNetUrlData(HomeNavigationBean.class,
                                    CommonUtil.checkUrl("http://portal.example/avg-portal-api/index/recommend1"),
                                    getActivity(),
                                    false);
                            if (mNavigationBean == null) {
                                mNavigationBean = CommonUtil.getNetUrlData(HomeNavigationBean
                                                .class,
                                        CommonUtil.checkUrl("http://portal.example/avg-portal-api/index/recommend"),
                                        getActivity(),
                                        false);
                            }
                        } else {
                            mNavigationBean = CommonUtil.getNetUrlData(HomeNavigationBean.class,
                                    CommonUtil.checkUrl("http://portal.example/avg-portal-api/index/recommend"),
                                    getActivity(),
                                    false);
                        }
                        // Binding is handed to mHandler, created on the main thread in initView,
                        // so the views are touched from the main thread whichever thread delivers
                        // the callback.
                        if (mHandler != null && mBindDataRunnable != null) {
                            mHandler.post(mBindDataRunnable);
                        }
                    }

                    // A response without data leaves mNavigationBean unchanged and is not cached,
                    // but binding is still posted so the previous list or the fail view appears.
                    @Override
                    public void onResponse(HomeNavigationBean data) {
                        mHadLoadData = true;
                        if (data != null && data.getData() != null) {
                            mNavigationBean = data;
                            if (AVG.sTeenStatus > 0) {
                                CommonUtil.saveNetUrlData(data,
                                        CommonUtil.checkUrl("http://portal.example/avg-portal-api/index/recommend1"));
                            } else {
                                CommonUtil.saveNetUrlData(data,
                                        CommonUtil.checkUrl("http://portal.example/avg-portal-api/index/recommend"));
                            }
                        }
                        if (mHandler != null && mBindDataRunnable != null) {
                            mHandler.post(mBindDataRunnable);
                        }
                    }
                });
    }

    /**
     * Rebuilds every tab from mNavigationBean. It clears the list and notifies the adapter before
     * building the new list, so the pager drops the old pages while the list is empty, then adds
     * the new pages in one step.
     */
    private synchronized void bindNavigationData() {
        if (mHadLoadData && mNavigationBean != null && mNavigationBean.getData() != null) {
            if (AVG.sTeenStatus > 0) {
                mHeaderViewTeen.setVisibility(View.VISIBLE);
                mHeaderView.setVisibility(View.GONE);
            } else {
                mHeaderViewTeen.setVisibility(View.GONE);
                mHeaderView.setVisibility(View.VISIBLE);
            }
            dismissLoadingView();
            showEmptyView(false);

            mViewList.clear();
            mAdapter.notifyDataSetChanged();
            mTitles.clear();
            // New pages are collected here first and added to mViewList only after the loop, so
            // the pager never sees a half-built list.
            final List<BaseFragment> mAddList = new ArrayList<>();
            int pos = -1;
            int j = 0;
            mHomeTabPos = -1;
            mRankTabPos = -1;
            for (HomeNavigationBean.DataBean dataBean : mNavigationBean.getData()) {
                // i is the pager index this entry will take. j advances only when a page is
                // actually added, so skipped entries leave no gaps. Example: entries [type 1, type
                // 9, type 2 with urlType 3] give indices 0, none, 1, so mHomeTabPos is 0 and
                // mRankTabPos is 1.
                final int i = j;
                if (dataBean != null) {
                    if (dataBean.getType() == 1) {
                        HomePageFragment homePageFragment = new HomePageFragment(0, dataBean);
                        mAddList.add(homePageFragment);
                        mTitles.add(dataBean.getName());
                        pos = i;
                        mHomeTabPos = i;
                        j++;
                    } else if (dataBean.getType() == 3) {
                        HomePageFragment homePageFragment = new HomePageFragment(1, dataBean);
                        mAddList.add(homePageFragment);
                        mTitles.add(dataBean.getName());
                        j++;
                    } else if (dataBean.getType() == 2) {
                        if (dataBean.getUrlType() == 1) {
                            mTitles.add(dataBean.getName());
                            H5PageFragment f = new H5PageFragment(CommonUtil
                                    .checkUrl(dataBean.getUrl()), 0, false, i);
                            mAddList.add(f);
                            j++;
                        } else if (dataBean.getUrlType() == 2) {
                            mTitles.add(dataBean.getName());
                            mAddList.add(new ClassifyFragment(false));
                            j++;
                        } else if (dataBean.getUrlType() == 3) {
                            mTitles.add(dataBean.getName());
                            mAddList.add(new MainRankFragment(false, dataBean.getUrl()));
                            mRankTabPos = i;
                            j++;
                        } else if (dataBean.getUrlType() == 4) {
                            mTitles.add(dataBean.getName());
                            mAddList.add(new RechargeFragment(false));
                            j++;
                        } else if (dataBean.getUrlType() == 5 && !TextUtils.isEmpty(dataBean
                                .getUrl())) {
                            // The id is the last path segment after the query string is cut off.
                            // Example: a URL ending in /123?from=x becomes /123 and then 123. A
                            // non-numeric segment throws in parseInt before anything is added, so
                            // the entry is skipped along with its title.
                            try {
                                String url = dataBean.getUrl();
                                if (url.contains("?")) {
                                    url = url.substring(0, url.indexOf("?"));
                                }
                                String postId = url.substring(url.lastIndexOf("/") + 1);
                                mAddList.add(new TopicDetailFragment(Integer.parseInt(postId),
                                        true, false));
                                mTitles.add(dataBean.getName());
                                j++;
                            } catch (Exception e) {
                            }
                        } else if (dataBean.getUrlType() == 6 && !TextUtils.isEmpty(dataBean
                                .getUrl())) {
                            try {
                                String url = dataBean.getUrl();
                                if (url.contains("?")) {
                                    url = url.substring(0, url.indexOf("?"));
                                }
                                String gameId = url.substring(url.lastIndexOf("/") + 1);
                                mAddList.add(new GameDetailFragment(Integer.parseInt(gameId), false));
                                mTitles.add(dataBean.getName());
                                j++;
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
            // no tab of type 1: start on the first tab
            if (pos == -1) {
                // Setting 2 stops onPageSelected from posting HomePageTabChangeEvent, and
                // mFirstPageType 1 makes coverNumDown use the dark header.
                mNeedPagePreload = 2;
                mFirstPageType = 1;
                pos = 0;
            }
            final int finalPos = pos;
            // In grey mode only the start page is turned grey; the loop touches no other index.
            if (AppConfig.sViewPageGrayType == 1) {
                for (int i = 0; i < mAddList.size(); i++) {
                    if (i == finalPos) {
                        mAddList.get(i).setViewPageGray(1);
                    }
                }
            }
            // The list is filled and the adapter notified before the indicator is attached, so the
            // indicator reads the new page count and titles.
            mViewList.addAll(mAddList);
            mAdapter.notifyDataSetChanged();
            mTabs.setViewPager(mViewPager);
            // The start tab is selected 600 ms later without animation, and only if the fragment
            // is still attached. Afterwards the preload counter is set to 1, so one more selection
            // can still post HomePageTabChangeEvent.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded() && !isDetached() && mViewPager != null) {
                        Log.e("SDSDSDSD11", "A" + System.currentTimeMillis());
                        mViewPager.setCurrentItem(finalPos,false);
                        Log.e("SDSDSDSD11", "Q" + System.currentTimeMillis());
                        mNeedPagePreload = 1;
                    }
                }
            }, 600);
            // When the start page is index 0 its doShowLog is called right away, without waiting
            // for the delayed selection.
            if (finalPos == 0 && mViewList.size() > 0 && mViewList.get(0) != null && mViewList
                    .get(0) instanceof HomePageFragment) {
                ((HomePageFragment) mViewList.get(0)).doShowLog();
            }
            // Posted to the pager's queue so tracking params are copied after the current message
            // finishes, and only while the fragment is attached.
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    if (isAdded() && !isDetached()) {
                        setPageParamInfo();
                    }
                }
            });

        } else {
            // Reached when neither the network nor the cache produced a list, or before any
            // callback has run.
            loadDataFail();
        }
    }

    /**
     * Activity-banner step of the launch chain, skipped entirely in teen mode. Only the first
     * banner entry is used, and a special-activity dialog takes priority over the ordinary one.
     */
    private void getOpenDialogDialog() {
        if (AVG.sTeenStatus > 0) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/slideshow/location/3", params,
                new ResultCallback<BannerBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        getPopupReserve();
                    }

                    @Override
                    public void onResponse(final BannerBean response) {
                        // A missing, empty or null-first banner list goes straight on to the
                        // reservation pop-up.
                        if (response != null && response.getData() != null && response.getData()
                                .size() >= 1 && response.getData().get(0) != null) {
                            // showSpecialActivity returning true ends the chain here. A style-1
                            // banner that lacks either of its special images falls through to the
                            // ordinary dialog below, which accepts style 1 or lower.
                            if (!isAdded() || getActivity() == null || !showSpecialActivity(response.getData()
                                    .get(0))) {
                                if (isAdded() && getActivity() != null && !TextUtils.isEmpty
                                        (response.getData().get(0).getPhoto()) && response.getData().get
                                        (0).getStyle() <= 1) {
                                    mShowDialogRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            if (getActivity() != null && isAdded()) {
                                                final String url = response.getData().get(0).getPhoto();
                                                mHomeActivityDialog = new HomeActivityDialog(getActivity());
                                                // The image is loaded first and the dialog is queued
                                                // only in onResourceReady, so if the load fails no
                                                // dialog appears and the chain stops.
                                                Glide.with(getActivity()).load(url).into(new SimpleTarget<Drawable>() {
                                                    @Override
                                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                                        if (mHomeActivityDialog != null && isAdded()) {

                                                            OpenDialogUtils.showDialog(getActivity(),
                                                                    new OpenDialogUtils.DialogRunnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            BannerBean.DataBean bannerBean =
                                                                                    response.getData()
                                                                                            .get(0);
                                                                            // Ad-specific fields are written to the bean
                                                                            // returned by copyPageParamBean rather than to
                                                                            // mPageParamBean.
                                                                            PageParamBean pageParamBean = CommonUtil
                                                                                    .copyPageParamBean
                                                                                            (mPageParamBean);
                                                                            pageParamBean
                                                                                    .setPageDetailLocationName(bannerBean.getBoardName());
                                                                            pageParamBean
                                                                                    .setFromAdName(bannerBean.getPhotoName());
                                                                            pageParamBean.setPhotoName(bannerBean.getPhotoName());
                                                                            pageParamBean.setIsAdPage(1);
                                                                            mHomeActivityDialog.showDialog(bannerBean, pageParamBean);
                                                                            mHomeActivityDialog.setCanceledOnTouchOutside
                                                                                    (false);
                                                                        }
                                                                    }, 8);
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    };
                                    // The dialog is posted only when the stored value differs from
                                    // the current date string from longTimeToYear joined with the
                                    // photo URL. A stored value equal to that string means this
                                    // same photo was already recorded for this date, and the chain
                                    // moves on to the reservation pop-up.
                                    String date = AppTokenUtil.getActivityShowDate();
                                    String currentDate = CommonUtil.longTimeToYear(System.currentTimeMillis
                                            ()) + response.getData().get(0).getPhoto();
                                    if (mHandler != null && !date.equals(currentDate)) {
                                        mHandler.post(mShowDialogRunnable);
                                    } else {
                                        getPopupReserve();
                                    }

                                } else {
                                    getPopupReserve();
                                }
                            }
                        } else {
                            getPopupReserve();
                        }
                    }
                });
    }

    /**
     * Last step of the launch chain, skipped in teen mode. A failed request or a response without
     * a cover ends the chain silently.
     */
    private void getPopupReserve() {
        if (AVG.sTeenStatus > 0) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/reservation/pop", params,
                new ResultCallback<PopupReserveBean>() {
                    @Override
                    public void onFailure(String errorMsg) {

                    }

                    @Override
                    public void onResponse(final PopupReserveBean response) {
                        if (response != null && response.getData() != null && !TextUtils.isEmpty
                                (response.getData().getCover())) {
                            mShowPopupReserveDialogRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() != null && isAdded()) {
                                        String url = response.getData().getCover();
                                        // The animated cover replaces the still cover only when it
                                        // is non-empty and AppConfig.sUseCoverGif is set.
                                        if (!TextUtils.isEmpty(response.getData().getCoverGif()) &&
                                                AppConfig.sUseCoverGif) {
                                            url = response.getData().getCoverGif();
                                        }
                                        mPopupReserveDialog = new PopupReserveDialog(getActivity());
                                        // As with the banner dialog, the pop-up is queued only
                                        // after the chosen image has finished loading.
                                        Glide.with(getActivity()).load(url).into(new SimpleTarget<Drawable>() {
                                            @Override
                                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                                if (mPopupReserveDialog != null) {

                                                    OpenDialogUtils.showDialog(getActivity(),
                                                            new OpenDialogUtils.DialogRunnable() {
                                                                @Override
                                                                public void run() {
                                                                    PageParamBean pageParamBean = CommonUtil
                                                                            .copyPageParamBean
                                                                                    (mPageParamBean);
                                                                    pageParamBean
                                                                            .setPageDetailLocationName(response.getData
                                                                            ().getBoardName());
                                                                    pageParamBean
                                                                            .setFromAdName(response.getData()
                                                                                    .getPhotoName());
                                                                    pageParamBean.setPhotoName(response.getData()
                                                                            .getPhotoName());
                                                                    pageParamBean.setIsAdPage(1);
                                                                    mPopupReserveDialog.showDialog
                                                                            (response.getData(), pageParamBean);
                                                                    mPopupReserveDialog.setCanceledOnTouchOutside
                                                                            (false);
                                                                }
                                                            }, 9);
                                                }
                                            }
                                        });
                                    }
                                }
                            };
                            if (mHandler != null) {
                                mHandler.post(mShowPopupReserveDialogRunnable);
                            }
                        }
                    }
                });
    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Inflates without attaching to the container, and marks that the next onResume directly
     * follows view creation.
     */
    @Override
    public View onCreateView(LayoutInflater LayoutInflater, ViewGroup viewGroup, Bundle
            savedInstanceState) {
        View view = LayoutInflater.inflate(R.layout
                .fragment_main_home_page_layout, viewGroup, false);
        mFromOnCreate = true;
        return view;
    }

    /**
     * Unregisters from EventBus and removes the four stored runnables still queued on mHandler, so
     * they do not run against a destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mBindDataRunnable != null) {
            mHandler.removeCallbacks(mBindDataRunnable);
        }
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mShowPopupReserveDialogRunnable != null) {
            mHandler.removeCallbacks(mShowPopupReserveDialogRunnable);
        }
        if (mHandler != null && mShowSpecialActivityDialogRunnable != null) {
            mHandler.removeCallbacks(mShowSpecialActivityDialogRunnable);
        }
    }

    /**
     * A RankFragmentPosEvent whose mPos is -2 only refreshes tracking params, and only while this
     * fragment is resumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RankFragmentPosEvent event) {
        if (event != null && event.mPos == -2) {
            if (!isResumed()) {
                return;
            }
            setPageParamInfo();
        }
    }

    /**
     * On logout a showing bind-phone dialog is dismissed and its show record for that dialog's
     * user is removed, so the credit request can run again at the next launch chain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(LoginChangeEvent event) {
        if (event != null && !event.mLogin) {
            try {
                if (mBindPhoneActivityDialog != null && mBindPhoneActivityDialog.isShowing()) {
                    mBindPhoneActivityDialog.dismiss();
                    // The same constant is passed to getCheckInShowDate in
                    // getBindPhoneActivityDialog, which is why removing this record lets that step
                    // run again.
                    AppTokenUtil.removeCheckInShowDate(mBindPhoneActivityDialog.mUserId, -20210624);
                    A13SdkLogManager.getInstance().openLog(0, 511234, "login out");
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * doShowLog runs on every resume; loadNewTask runs only on resumes after the first, and only
     * while MainFragment.mCurrentTabIndex is 0.
     */
    @Override
    public void onResume() {
        super.onResume();
        doChangePreference();
        doShowLog();
        if (!mFromOnCreate) {
            if (MainFragment.mCurrentTabIndex == 0) {
                loadNewTask();
            }
        }
        mFromOnCreate = false;
    }

    public void refreshDate() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonUtil.boldText(mTeenTitle);
        CommonUtil.setGradientBackground(mTeenExit, getActivity(), 11.0F, "#F5F5F5");
        // Default tracking values for this fragment; setPageParamInfo later overwrites them with
        // the current child's values.
        mPageParamBean.setPageName("首页");
        mPageParamBean.setPageUrl("/home");
        mPageParamBean.setPageDetailType("home");
        mPageParamBean.setPageType("HOME");
        initView();
        if (AppConfig.sViewPageGrayType == 1) {
            CommomUtil.viewGray(mHeaderView, 0);
        }
        // After 1.5 s the download manager, if one exists, rebuilds its downloading list, provided
        // the fragment is still attached.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && !isDetached()) {
                    if (DownLoadService.getDownLoadManager() != null && isAdded() &&
                            !isDetached()) {
                        DownLoadService.getDownLoadManager().initDownloadingList();
                    }
                }
            }
        }, 1500);
        // Tapping the empty view retries the request only when no navigation data has ever been
        // bound.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNavigationBean == null) {
                    loadNavigationData();
                }
            }
        });
        // Posted on every view creation, after the pager and data loading have been started by
        // initView.
        EventBus.getDefault().post(new InitAboutOpenAdsEvent());
    }

    /**
     * Only a HomePageFragment child is scrolled; other pages are left where they are.
     */
    @Override
    public void scrollToTop() {
        super.scrollToTop();
        int currentItem = mViewPager.getCurrentItem();
        if (mViewList != null && mViewList.size() > currentItem && mViewList.get(currentItem) !=
                null && mViewList.get(currentItem) instanceof HomePageFragment) {
            mViewList.get(currentItem).scrollToTop();
        }
    }

    /**
     * Marks every child as not current, then copies page name, URL, detail type and page type from
     * the current child's params into this fragment's own params. It sets no child back to
     * current.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        if (mViewList != null && mViewList.size() > 0) {
            for (BaseFragment fragment : mViewList) {
                if (fragment != null && fragment.getPageParamInfo() != null) {
                    fragment.getPageParamInfo().setIsCurrentPage(false);
                }
            }
        }
        // Skipped when the current index is outside the list, for example before the first bind,
        // leaving the defaults from onViewCreated.
        if (mViewPager != null && mViewList != null && mViewList.size() > mViewPager
                .getCurrentItem()) {
            int currentItem = mViewPager.getCurrentItem();
            if (mViewList.get(currentItem) != null) {
                PageParamBean pageParamBean = mViewList.get(currentItem).getPageParamInfo();
                if (pageParamBean != null) {
                    mPageParamBean.setPageName(pageParamBean.getPageName());
                    mPageParamBean.setPageUrl(pageParamBean.getPageUrl());
                    mPageParamBean.setPageDetailType(pageParamBean.getPageDetailType());
                    mPageParamBean.setPageType(pageParamBean.getPageType());
                }
            }
        }
    }

    /**
     * Posts HomePageTopShowEvent only when the current page is a HomePageFragment; for any other
     * page it posts nothing and returns false.
     */
    public boolean showScrollToTop() {
        int currentItem = mViewPager.getCurrentItem();
        boolean showTop = false;
        if (mViewList != null && mViewList.size() > currentItem && mViewList.get(currentItem) !=
                null && mViewList.get(currentItem) instanceof HomePageFragment) {
            showTop = ((HomePageFragment) mViewList.get(currentItem)).showScrollToTop();
            EventBus.getDefault().post(new HomePageTopShowEvent(showTop));
        }
        return showTop;
    }

    /**
     * Back handling is delegated only to an H5 page; false tells the caller this fragment did not
     * consume the back press.
     */
    public boolean doBack() {
        if (mViewPager != null && mViewList != null && mViewList.size() > mViewPager
                .getCurrentItem() && mViewList.get(mViewPager.getCurrentItem()) != null &&
                mViewList.get(mViewPager.getCurrentItem()) instanceof H5PageFragment) {
            return ((H5PageFragment) mViewList.get(mViewPager.getCurrentItem())).doBackNew();
        }
        return false;
    }

    public void doActEntryShow() {

    }

    /**
     * Runs only while MainFragment.mCurrentTabIndex is 0. It first calls doNotShowLog on every
     * HomePageFragment and then doShowLog on the current one, so only the current page is left in
     * the showing state.
     */
    public void doShowLog() {
        try {
            if (MainFragment.mCurrentTabIndex != 0) {
                return;
            }
            // With an empty list the lookup after this loop throws and is swallowed, so nothing is
            // logged before the first bind.
            for (BaseFragment fragment : mViewList) {
                if (fragment instanceof HomePageFragment) {
                    ((HomePageFragment) fragment).doNotShowLog();
                }
            }
            if (mViewList.get(mViewPager.getCurrentItem()) instanceof HomePageFragment) {
                ((HomePageFragment) mViewList.get(mViewPager.getCurrentItem())).doShowLog();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns null when the pager index is outside mViewList; getCurrentVisibleFragment below
     * computes the same result.
     */
    public Fragment getCurrentFragment() {
        if (mViewList != null && mViewPager != null) {
            int currentItem = mViewPager.getCurrentItem();
            if (mViewList.size() > currentItem) {
                return mViewList.get(currentItem);
            }
        }
        return null;
    }

    @Override
    public Fragment getCurrentVisibleFragment() {
        if (mViewList != null && mViewPager != null) {
            int currentItem = mViewPager.getCurrentItem();
            if (mViewList.size() > currentItem) {
                return mViewList.get(currentItem);
            }
        }
        return null;
    }

    private void doChangePreference() {

    }

    /**
     * Switches tabs on request: event type 1 targets the type-1 tab and type 2 the rank tab, using
     * indices recorded by the latest bind. Types below 1 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final GoCommunityEvent event) {
        if (event != null && mViewPager != null && mViewList != null &&
                mNavigationBean != null && mNavigationBean.getData() != null && event.type >= 1) {
            // pos is the pager index of the matching tab, and the last matching entry wins.
            int pos = -1;
            // The scan only confirms that a matching entry exists in the navigation data; the
            // target index itself comes from mHomeTabPos or mRankTabPos.
            for (int i = 0; i < mNavigationBean.getData().size(); i++) {
                HomeNavigationBean.DataBean dataBean =
                        mNavigationBean.getData().get(i);
                if (dataBean != null) {
                    if (dataBean.getType() == 1 && event.type == 1) {
                        pos = mHomeTabPos;
                    } else if (dataBean.getType() == 2 && dataBean.getUrlType() == 3 && event
                            .type == 2) {
                        pos = mRankTabPos;
                    }
                }
            }
            // Nothing happens when no matching entry exists, including when its index stayed -1.
            if (pos >= 0) {
                if (event.type == 2) {
                    if (mViewList != null) {
                        for (int i = 0; i < mViewList.size(); i++) {
                            if (mViewList.get(i) instanceof MainRankFragment) {
                                ((MainRankFragment)
                                        mViewList.get(i)).setUrl(event.url);
                            }
                        }
                    }
                    // The repost carries type -1, which fails this handler's type >= 1 check, so
                    // it does not switch tabs again when it comes back here.
                    EventBus.getDefault().post(new GoCommunityEvent(event.url, -1));
                }
                mViewPager.setCurrentItem(pos);
            }
        }
    }

    /**
     * Locks or unlocks swiping between tabs: mCanScroll false disables swiping.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ViewPagerScrollEvent event) {
        if (event != null) {
            mViewPager.setNoScroll(!event.mCanScroll);
        }
    }

    /**
     * Only sets the global AppConfig.sShowActivity flag; nothing in this fragment reacts to it
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowActivityEvent event) {
        if (event != null) {
            AppConfig.sShowActivity = true;
        }
    }

    /**
     * Decrements the shared MainFragment.mTopCoverNum. Every call that leaves it at 0 or below
     * restores the header, starts the launch dialog chain and posts ShowHomeTabEvent; the update
     * toast event is posted once. Example: from 2, the first call leaves 1 and does nothing; the
     * second leaves 0 and does all of it; a third leaves -1 and repeats everything except the
     * toast.
     */
    public void coverNumDown() {
        // Alpha 0.01 stays above the 0.001 cut-off in setHeaderViewStatus, so a type-0 header
        // background ends almost, but not fully, transparent.
        if (--MainFragment.mTopCoverNum <= 0) {
            if (mHeaderView != null && mHeaderViewTeen != null && isAdded()) {
                if (mFirstPageType == 0) {
                    setHeaderViewStatus(0, 0.01f, true);
                } else {
                    setHeaderViewStatus(1, 0.01f, true);
                }
                getTeenTipsDialog();
            } else {
                A13SdkLogManager.getInstance().openLog(-1, 568944, "sssss");
            }
            EventBus.getDefault().post(new ShowHomeTabEvent(true));
        }
        if (MainFragment.mTopCoverNum <= 0 && !mShouldShowToast) {
            EventBus.getDefault().post(new ShowHomePageUpdateToastEvent());
            mShouldShowToast = true;
        }
    }

    /**
     * A change of teen status reloads the tabs so the request carries the new isTeenMode value.
     * Entering teen mode also clears the pop-up queue and dismisses any open launch dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TeenStatusChangeEvent event) {
        if (event != null && event.mType != -1) {
            loadNavigationData();
            try {
                if (AVG.sTeenStatus > 0) {
                    // Clearing OpenDialogUtils.sDialogList drops pop-ups that were queued but not
                    // yet shown.
                    OpenDialogUtils.sDialogList.clear();
                    if (mSpecialActivityDialog != null && mSpecialActivityDialog.isShowing()) {
                        mSpecialActivityDialog.dismiss();
                    }
                    if (mHomeActivityDialog != null && mHomeActivityDialog.isShowing()) {
                        mHomeActivityDialog.dismiss();
                    }
                    if (mPopupReserveDialog != null && mPopupReserveDialog.isShowing()) {
                        mPopupReserveDialog.dismiss();
                    }
                    // The static check-in dialog is dismissed and its reference dropped so it is
                    // not reused.
                    if (CommonUtil.sDailyCheckInDialog != null && CommonUtil.sDailyCheckInDialog
                            .isShowing()) {
                        CommonUtil.sDailyCheckInDialog.doDismiss();
                        CommonUtil.sDailyCheckInDialog = null;
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * After a phone bind, credit is fetched for the event's type, 500 ms later when mType is 1 or
     * 2 and immediately otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BindPhoneSuccessEvent event) {
        if (event != null) {
            int delay = 0;
            if (event.mType == 2 || event.mType == 1) {
                delay = 500;
            }
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtil.getBindPhoneCredit(getActivity(), event.mType);
                    }
                }, delay);
            }
        }
    }

    /**
     * Scroll positions below 0.9 give the light header with that value as background alpha; 0.9
     * and above switch to the dark, opaque header. Example: 0.5 gives type 0 at alpha 0.5, and
     * 0.95 gives type 1, whose alpha argument is not applied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomePageScrollEvent event) {
        if (event != null && mTabs != null) {
            if (event.mPos < 0.9) {
                setHeaderViewStatus(0, event.mPos, true);
            } else {
                setHeaderViewStatus(1, 0.001f, true);
            }
        }
    }

    /**
     * Central header styling. Teen mode always wins and shows only the teen header. Otherwise type
     * 0 uses white icons and text with the given background alpha, and any other type uses dark
     * icons and an opaque background.
     */
    private void setHeaderViewStatus(int type, float alpha, boolean normalShow) {
        if (mHeaderViewTeen == null || mHeaderView == null) {
            A13SdkLogManager.getInstance().openLog(-1, 5659334, "sssss");
            return;
        }
        // In teen mode the method returns before the alpha and type logic, so scroll and page
        // events cannot bring the normal header back.
        if (AVG.sTeenStatus > 0) {
            mHeaderViewTeen.setVisibility(View.VISIBLE);
            mHeaderView.setVisibility(View.GONE);
            return;
        } else {
            mHeaderViewTeen.setVisibility(View.GONE);
        }
        // Values at or below 0.001 snap to 0. Example: 0.0005 becomes fully transparent, while
        // 0.01 from coverNumDown is kept.
        if (alpha <= 0.001f) {
            alpha = 0;
        }
        // Every caller in this class passes true; false would hide the normal header.
        if (normalShow) {
            mHeaderView.setVisibility(View.VISIBLE);
            if (type == 0) {
                mIcSearch.setImageResource(R.drawable.ic_home_page_search);
                mIcGift.setImageResource(R.drawable.ic_home_page_gift);
                mTabs.setTabTextColor(Color.parseColor("#FFFFFF"));
                mHeaderBg.setAlpha(alpha);
            } else {
                mIcSearch.setImageResource(R.drawable.ic_home_page_search_black);
                mIcGift.setImageResource(R.drawable.ic_home_page_gift_black);
                mTabs.setTabTextColor(Color.parseColor("#333333"));
                mHeaderBg.setAlpha(1f);
            }
        } else {
            mHeaderView.setVisibility(View.GONE);
        }

    }

    /**
     * Queues the teen tips dialog only when delay is 0, AVG.sShowTeenDialog is 1 and the
     * preference check for the current user id returns false.
     */
    private void showOpenDialog(final int delay, Object data) {
        final PageParamBean bean = CommonUtil.copyPageParamBean(mPageParamBean);
        // The tracking bean is copied before queueing, so the dialog gets the params as they were
        // at call time.
        if (delay == 0 && AVG.sShowTeenDialog == 1 && !PreferenceUtil
                .getTeenTipsShowDate(UserInfo.getUId() + "")) {
            OpenDialogUtils.showDialog(getActivity(), new OpenDialogUtils.DialogRunnable() {
                @Override
                public void run() {
                    TeenTipsDialog dialog = new TeenTipsDialog(getActivity(), bean);
                    dialog.show();
                }
            }, 4);
        }
    }

    /**
     * Entry point of the launch dialog chain, called from coverNumDown: teen tips first, then the
     * bind-phone credit step, which leads on to the later steps.
     */
    public void getTeenTipsDialog() {
        showOpenDialog(0, null);
        getBindPhoneActivityDialog();
    }

    /**
     * Bind-phone credit step. When a show record already exists for this constant, the request is
     * skipped and the chain goes straight to daily check-in.
     */
    private void getBindPhoneActivityDialog() {
        if (AppTokenUtil.getCheckInShowDate(-20210624)) {
            getDailyCheckDialog(getActivity(), 0);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/user/mobile/bind/credit",
                params, new ResultCallback<BindPhoneCreditBean>() {
            @Override
            public void onFailure(String errorMsg) {
                // A failed credit request still continues to the daily check-in step.
                getDailyCheckDialog(getActivity(), 0);
            }

            @Override
            public void onResponse(final BindPhoneCreditBean response) {
                // The dialog is queued only when the credit is above zero; the check-in step
                // follows in both cases.
                if (response != null && response.getData() != null && response.getData()
                        .getBindCredit() > 0) {
                    OpenDialogUtils.showDialog(getActivity(), new OpenDialogUtils.DialogRunnable() {
                        @Override
                        public void run() {
                            if (mBindPhoneActivityDialog != null) {
                                mBindPhoneActivityDialog = null;
                            }
                            mBindPhoneActivityDialog = new BindPhoneActivityDialog(getActivity(),
                                    response.getData().getBindCredit(), CommonUtil.getUserId());
                            mBindPhoneActivityDialog.show();
                        }
                    }, 5);
                }
                getDailyCheckDialog(getActivity(), 0);
            }
        });
    }

    /**
     * Daily check-in step. Teen mode ends the chain here; a logged-out user skips the request and
     * goes on to the banner step.
     */
    private void getDailyCheckDialog(final Activity activity, final int from) {
        if (AVG.sTeenStatus > 0) {
            return;
        }
        if (!UserInfo.isIsLogin()) {
            getOpenDialogDialog();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/activity/common/launch/pop/punch-in",
                params, new ResultCallback<DailyCheckInBean>() {
            @Override
            public void onFailure(String errorMsg) {
                getOpenDialogDialog();
            }

            @Override
            public void onResponse(final DailyCheckInBean response) {
                // Keeps entries whose ui style is 1, that have at least one reward and that have
                // no show record for their activity id; only this filtered list is opened.
                List<DailyCheckInBean.DataBean> list = new ArrayList<>();
                if (response != null && response.getData() != null && response.getData().size()
                        > 0) {
                    for (DailyCheckInBean.DataBean dataBean : response.getData()) {
                        if (dataBean != null && dataBean.getUi() != null && dataBean.getUi()
                                .getStyle() == 1 && dataBean.getRewards() != null && dataBean
                                .getRewards().size() > 0) {
                            if (dataBean.getUi() != null && !AppTokenUtil
                                    .getCheckInShowDate(dataBean.getActivityId())) {
                                list.add(dataBean);
                            }
                        }
                    }
                }
                if (list.size() > 0) {
                    CommonUtil.openDailyCheckIn(activity, list, 0);
                }
                // The banner step runs 500 ms after the response, whether or not a check-in dialog
                // was opened.
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getOpenDialogDialog();
                        }
                    }, 500);
                }
            }
        });
    }

    /**
     * Returns true as soon as a style-1 banner with both a background and an activity image is
     * found and its loader is posted. The caller then treats the slot as used, even if an image
     * later fails to load and no dialog appears.
     */
    private boolean showSpecialActivity(final BannerBean.DataBean dataBean) {
        if (dataBean != null && dataBean.getStyle() == 1 && !TextUtils.isEmpty(dataBean
                .getActivityPhoto()) && !TextUtils.isEmpty(dataBean.getBgUrl())) {
            mShowSpecialActivityDialogRunnable = new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null && isAdded()) {
                        final String url = dataBean.getBgUrl();
                        // The background is loaded first and the activity photo only after it, so
                        // the dialog is queued only when both images have loaded.
                        Glide.with(getActivity()).load(url).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                if (isAdded() && getActivity() != null) {
                                    String picUrl = dataBean.getActivityPhoto();
                                    Glide.with(getActivity()).load(picUrl).into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            if (isAdded() && getActivity() != null) {
                                                OpenDialogUtils.showDialog(getActivity(), new OpenDialogUtils
                                                        .DialogRunnable() {
                                                    @Override
                                                    public void run() {
                                                        mSpecialActivityDialog = new SpecialActivityDialog
                                                                (getActivity());
                                                        PageParamBean pageParamBean = CommonUtil
                                                                .copyPageParamBean(mPageParamBean);
                                                        pageParamBean.setPageDetailLocationName(dataBean.getBoardName());
                                                        pageParamBean.setFromAdName(dataBean.getActivityPhotoName());
                                                        pageParamBean.setPhotoName(dataBean.getActivityPhotoName());
                                                        pageParamBean.setIsAdPage(1);
                                                        mSpecialActivityDialog.showDialog(dataBean, pageParamBean);
                                                        mSpecialActivityDialog.setCanceledOnTouchOutside(false);
                                                    }
                                                }, 7);

                                            }
                                        }
                                    });

                                }
                            }
                        });
                    }
                }
            };
            if (mHandler != null) {
                mHandler.post(mShowSpecialActivityDialogRunnable);
            }
            return true;
        }
        return false;
    }

    /**
     * Refreshes the gift red dot. A logged-out user gets it hidden without a request; a failed
     * request leaves it unchanged.
     */
    public void loadNewTask() {
        if (mIcGiftNewTag != null && isAdded()) {
            if (!AppTokenUtil.hasLogin()) {
                mIcGiftNewTag.setVisibility(View.GONE);
                return;
            }
            OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/activity-task/reward/status",
                    null, new ResultCallback<HasNewTaskBean>() {
                        @Override
                        public void onFailure(String errorMsg) {

                        }

                        @Override
                        public void onResponse(final HasNewTaskBean data) {
                            if (getActivity() != null && data != null && data.getData() != null) {
                                // The result is applied through runOnUiThread, and any exception
                                // while applying it is swallowed.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Status 1 shows the dot; any other status hides it.
                                            if (data.getData().getStatus() == 1) {
                                                mIcGiftNewTag.setVisibility(View.VISIBLE);
                                            } else {
                                                mIcGiftNewTag.setVisibility(View.GONE);
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            }
                        }
                    });
        } else {
            A13SdkLogManager.getInstance().openLog(-1, 5689334, "sssss");
        }
    }

    /**
     * Handles the header buttons; each destination screen receives this fragment's tracking
     * params.
     */
    @OnClick({R.id.teen_exit, R.id.ic_back, R.id.ic_search, R.id.ic_test, R.id.ic_gift})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.teen_exit:
                A13FragmentManager.getInstance().startActivity(getContext(), new TeenCloseFragment
                        ().setFromPageParamInfo(mPageParamBean));
                break;
            // A logged-in user goes straight to the today-activity screen. Otherwise a login
            // prompt is shown, and its confirm button passes the same navigation runnable to
            // LoginManager.loginIn.
            case R.id.ic_gift:
                final PageParamBean pageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
                if (AppTokenUtil.hasLogin()) {
                    A13FragmentManager.getInstance().startShareActivity(getActivity(), new
                            TodayActFragment().setFromPageParamInfo(pageParamBean));
                } else {
                    final Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            A13FragmentManager.getInstance().startShareActivity(getActivity(),
                                    new TodayActFragment().setFromPageParamInfo(pageParamBean));
                        }
                    };
                    if (AppTokenUtil.hasLogin()) {
                        runnable.run();
                    } else {
                        // The prompt is created once and reused, so its listener keeps the
                        // runnable captured on the first tap.
                        if (mLoginTipsDialog == null) {
                            mLoginTipsDialog = new LoginTipsDialog(getContext(), "领取今日福利需要登录易次元账号，" +
                                    "是否立即登录？", new LoginTipsDialog.Listener() {
                                @Override
                                public void ok() {
                                    mLoginTipsDialog.dismiss();
                                    LoginManager.getInstance().loginIn(getActivity(),
                                            runnable);
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                        }
                        mLoginTipsDialog.setCanceledOnTouchOutside(false);
                        mLoginTipsDialog.show();
                    }
                }
                break;
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            // Search opens with mode 1 and a copy of the current tracking params.
            case R.id.ic_search:
                PageParamBean bean = CommonUtil.copyPageParamBean(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), new
                        DynamicSearchFragment(1)
                        .setFromPageParamInfo(bean));
                break;
            default:
                break;
        }
    }

}
