/*
 * Builds the community home screen as a ViewPager whose adapter reads directly from the parallel
 * lists mViewList and mTitles. The first two pages are fixed, and each navigation entry adds one
 * section page after them. doInit runs once per view, reached either from onViewCreated or from
 * initView. It first binds the cached navigation from PreloadUtils, then requests the server list,
 * which rebinds only when its ids differ from mNavigationList. The page-change listener keeps the
 * static sPosition and mNeedPagePreload, the page parameters and exposure logging in step with the
 * selected page. The all-sections overlay maps its indexes back to pager positions by adding
 * FIXED_PAGE_COUNT.
 */
package com.netease.avg.a13.fragment.community;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.CommunityNavigationBean;
import com.netease.avg.a13.common.view.A13ScaleViewpagerIndicator;
import com.netease.avg.a13.common.view.FixBugViewpager;
import com.netease.avg.a13.common.view.LeftIconText;
import com.netease.avg.a13.event.DynamicPageTabChangeEvent;
import com.netease.avg.a13.fragment.dynamic.DynamicSearchFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.PreloadUtils;
import com.netease.avg.sdk.bean.PageParamBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 社区首页：顶部标签 + ViewPager。固定的两页是“关注”（DynamicHomeFocusFragment）和“推荐”
 * （DynamicHomePageFragment），其后是服务器 topic/navigation 下发的各个版块（DynamicContentListFragment）。
 * 右侧按钮展开 AllTabView，列出全部版块和热门话题。mFromType 为 0 时作为主页的“社区”标签，
 * 为 1 时作为独立页面打开（显示返回按钮）。
 */
public class DynamicHomeMainFragment extends BaseFragment {
    /** 固定页：关注、推荐 */
    private static final int FIXED_PAGE_COUNT = 2;
    private static final int FOCUS_INDEX = 0;
    /**
     * The page selected whenever the indicator is freshly attached to the pager.
     */
    private static final int RECOMMEND_INDEX = 1;

    /**
     * 页面切换次数（最多记到 2）。关注页和各版块页在它达到 2 之前不主动加载，切换页面时随
     * DynamicPageTabChangeEvent 一起加载，避免首次进入时所有页面同时请求。
     */
    public static volatile int mNeedPagePreload;
    /** 当前显示的子页序号，1 为“推荐” */
    public static int sPosition = RECOMMEND_INDEX;

    /**
     * onViewCreated reads these views without null checks (except mLeftIconText), so they must be
     * assigned before it runs.
     */
    FixBugViewpager mViewPager;
    A13ScaleViewpagerIndicator mTabs;
    View mIcBack;
    ImageView mIcAll;
    ImageView mIcAllClose;
    FrameLayout mAllTabLayout;
    LottieAnimationView mAnimationView;
    LeftIconText mLeftIconText;

    /**
     * Only the value 1 is tested. It shows the back button and initializes at once; any other
     * value waits for initView.
     */
    public int mFromType;

    /**
     * Index i of mViewList and of mTitles describes pager page i. mNavigationList lines up with
     * pages from FIXED_PAGE_COUNT on, so section k of the overlay is page k + 2.
     */
    private final List<BaseFragment> mViewList = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();
    private final List<CommunityNavigationBean.DataBean> mNavigationList = new ArrayList<>();
    private Adapter mAdapter;
    private View mBottomMaskView;
    private AllTabView mAllTabView;
    /**
     * mNeedInit remembers an initView call made before the view existed, and mHadInit makes doInit
     * run once per view. mTabsBound records whether the indicator is attached to the current
     * pager. onDestroyView resets mHadInit and mTabsBound.
     */
    private boolean mNeedInit;
    private boolean mHadInit;
    private boolean mTabsBound;

    @SuppressLint("ValidFragment")
    public DynamicHomeMainFragment() {
    }

    @SuppressLint("ValidFragment")
    public DynamicHomeMainFragment(int fromType) {
        mFromType = fromType;
    }

    @Override
    protected String setClassName() {
        return "";
    }

    class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            return mViewList.get(i);
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // 仍在列表里的页（关注、推荐）留在原处，不在的（旧的版块页）移除
            int position = mViewList.indexOf(object);
            return position >= 0 ? position : POSITION_NONE;
        }

        /**
         * The fragment's hashCode is used as the id so that a rebuilt section page at an old
         * position counts as a new item. FragmentPagerAdapter tags fragments by item id, so the
         * old fragment is not reused.
         */
        @Override
        public long getItemId(int position) {
            return mViewList.get(position).hashCode();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A title list shorter than the pager yields an empty title instead of throwing.
            return mTitles.size() > position ? mTitles.get(position) : "";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dynamic_home_main_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These are the defaults until setPageParamInfo copies the selected child page's values
        // over them.
        mPageParamBean.setPageName("社区");
        mPageParamBean.setPageUrl("/topic");
        mPageParamBean.setPageDetailType("topic");
        mPageParamBean.setPageType("COMMUNITY");
        // loadNavigationData posts its binding work to this handler and drops responses while it
        // is null.
        if (mHandler == null) {
            mHandler = new Handler();
        }
        mIcBack.setVisibility(mFromType == 1 ? View.VISIBLE : View.GONE);
        mIcAllClose.setVisibility(View.GONE);
        mAllTabLayout.setVisibility(View.GONE);
        if (mLeftIconText != null) {
            mLeftIconText.setText("社区");
        }
        // 作为独立页面时立即初始化；作为主页标签时等切到社区标签（initView）再初始化
        if (mFromType == 1 || mNeedInit) {
            doInit();
        }
    }

    /**
     * 切到社区标签时由主页调用。只初始化一次；视图还没创建时推迟到 onViewCreated。
     */
    public void initView() {
        // A null pager means the view is not created yet, so onViewCreated picks up the flag and
        // calls doInit.
        if (mViewPager == null) {
            mNeedInit = true;
            return;
        }
        doInit();
    }

    private void doInit() {
        // Returns when already initialized, when the view is gone, or when the fragment is not
        // added. getChildFragmentManager is only called after this guard.
        if (mHadInit || mViewPager == null || !isAdded()) {
            return;
        }
        mHadInit = true;
        mTabs.setChangeSelectSize(true);
        mTabs.setSelectedTabTextSize(19);
        mAdapter = new Adapter(getChildFragmentManager());
        // Only the neighbours of the current page are kept alive. On "recommend" (page 1), for
        // example, pages 0 and 2 exist.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                sPosition = position;
                // Only the first two page switches post the event. With the counter starting at 0,
                // the first switch raises it to 1 and posts, the second raises it to 2 and posts,
                // and later switches post nothing.
                if (mNeedPagePreload < 2) {
                    mNeedPagePreload++;
                    EventBus.getDefault().post(new DynamicPageTabChangeEvent());
                }
                // The parameters are refreshed before the new session and the exposure log, so
                // both are attributed to the newly selected page.
                setPageParamInfo();
                CommonUtil.createSession();
                doTopicShowLog();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // 先用缓存的版块列表（PreloadUtils 在启动时拉取过），再请求最新的
        if (PreloadUtils.sCommunityNavigationBean != null) {
            bindNavigation(PreloadUtils.sCommunityNavigationBean);
        } else {
            // Without a cache only the two fixed pages are created, and the server response adds
            // the sections later.
            bindNavigation(null);
        }
        // Runs after the first bind, so sameNavigation has a bound list to compare the response
        // against.
        loadNavigationData();
    }

    private void loadNavigationData() {
        // The request sends no parameters. On failure, whatever is already bound stays: the cached
        // sections or just the two fixed pages.
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/topic/navigation",
                new HashMap<String, String>(), new ResultCallback<CommunityNavigationBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                    }

                    @Override
                    public void onResponse(final CommunityNavigationBean response) {
                        // A response without data updates neither the cache nor the pager.
                        if (response == null || response.getData() == null || mHandler == null) {
                            return;
                        }
                        // The cache is updated even if this fragment is gone, so the next doInit
                        // starts from this list.
                        PreloadUtils.sCommunityNavigationBean = response;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Skips rebinding when the ids match in order, so identical lists
                                // don't recreate the section pages.
                                if (isAdded() && !isDetached() && !sameNavigation(response.getData())) {
                                    bindNavigation(response);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Compares ids position by position, so a name change alone does not count as different. An
     * empty mViewList means nothing is bound yet, which forces a bind. Example: bound [3,5]
     * against new [3,5] gives true, and against [5,3] gives false. A null entry in the new list
     * always counts as different.
     */
    private boolean sameNavigation(List<CommunityNavigationBean.DataBean> list) {
        if (mViewList.isEmpty() || list.size() != mNavigationList.size()) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            CommunityNavigationBean.DataBean a = list.get(i);
            CommunityNavigationBean.DataBean b = mNavigationList.get(i);
            if (a == null || b == null || a.getId() != b.getId()) {
                return false;
            }
        }
        return true;
    }

    private void bindNavigation(CommunityNavigationBean bean) {
        // The position is captured before the lists change, so a rebind can keep the user near the
        // same page.
        int current = mViewPager.getCurrentItem();
        boolean first = mViewList.isEmpty();
        // newPager is also true when the view was recreated: mViewList still holds the fixed
        // pages, but mTabsBound was reset.
        boolean newPager = first || !mTabsBound;
        // 再次绑定时保留关注、推荐两页，只重建各版块页：推荐页的列表可能已在请求，换成新页后
        // 回来的列表落在旧页上，新页见 PreloadUtils 已加载过又不再请求，就一直是空的
        if (!first) {
            mViewList.subList(FIXED_PAGE_COUNT, mViewList.size()).clear();
            mTitles.subList(FIXED_PAGE_COUNT, mTitles.size()).clear();
        }
        mNavigationList.clear();
        // This first notify runs while only the fixed pages remain, so getItemPosition reports the
        // removed section fragments as POSITION_NONE and the pager drops them before the new ones
        // are added.
        mAdapter.notifyDataSetChanged();
        if (first) {
            // The fixed pages are created once per mViewList and take mPageParamBean as their
            // parent parameters.
            DynamicHomeFocusFragment focusFragment = new DynamicHomeFocusFragment(mFromType);
            focusFragment.setParentPageParamInfo(mPageParamBean);
            mViewList.add(focusFragment);
            mTitles.add("关注");
            DynamicHomePageFragment recommendFragment = new DynamicHomePageFragment(mFromType);
            recommendFragment.setParentPageParamInfo(mPageParamBean);
            mViewList.add(recommendFragment);
            mTitles.add("推荐");
        }
        if (bean != null && bean.getData() != null) {
            for (CommunityNavigationBean.DataBean dataBean : bean.getData()) {
                // Null entries are skipped for both the pages and mNavigationList, so the two stay
                // aligned even when the server list is longer.
                if (dataBean == null) {
                    continue;
                }
                int navigationId = dataBean.getId();
                DynamicContentListFragment fragment = new DynamicContentListFragment(navigationId);
                fragment.setParentPageParamInfo(mPageParamBean);
                mViewList.add(fragment);
                mTitles.add(dataBean.getName());
                mNavigationList.add(dataBean);
            }
        }
        mAdapter.notifyDataSetChanged();
        // The indicator is attached once per view; later rebinds only refresh its titles.
        if (newPager) {
            mTabs.setViewPager(mViewPager);
            mTabsBound = true;
        } else {
            mTabs.notifyDataSetChanged();
        }
        // Example: with 2 fixed pages plus 4 sections, the user is on page 5; if the new list has
        // 2 sections the size becomes 4 and the target is min(5, 3) = 3.
        int target = newPager ? RECOMMEND_INDEX : Math.min(current, mViewList.size() - 1);
        mViewPager.setCurrentItem(target, false);
        // Set here too, because ViewPager does not call onPageSelected when the target equals the
        // current item.
        sPosition = target;
    }

    public void click(View view) {
        // Dispatches by view id: back, open or close the section overlay, post (wrapped in
        // LoginManager.loginIn), search, and a tap on the header that scrolls the current page to
        // the top.
        int id = view.getId();
        if (id == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        } else if (id == R.id.all_tab_top) {
            showAllTab();
        } else if (id == R.id.all_tab_close) {
            hideAllTab();
        } else if (id == R.id.animation_view1) {
            final View anchor = view;
            LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                @Override
                public void run() {
                    CommonUtil.showAddDynamic(getActivity(), anchor, 0, null, mPageParamBean);
                }
            });
        } else if (id == R.id.ic_search) {
            PageParamBean bean = CommonUtil.copyPageParamBean(mPageParamBean);
            A13FragmentManager.getInstance().startActivity(getContext(),
                    new DynamicSearchFragment(1).setFromPageParamInfo(bean));
        } else if (id == R.id.status_bar_fix || id == R.id.header_layout) {
            // 点击顶部栏回到列表顶部
            scrollToTop();
        }
    }

    private void showAllTab() {
        if (getActivity() == null || mAllTabLayout == null) {
            return;
        }
        mAllTabLayout.removeAllViews();
        // The AllTabView is rebuilt on every open and gets a copy of mNavigationList, so a later
        // rebind does not change the list it holds.
        mAllTabView = new AllTabView(getActivity(), mPageParamBean, new ArrayList<>(mNavigationList), null,
                new AllTabView.ClickListener() {
                    @Override
                    public void tabClick(int index) {
                        hideAllTab();
                        // Example: tapping the third section (index 2) selects page 4. The size
                        // check covers a list that shrank while the overlay was open.
                        int position = FIXED_PAGE_COUNT + index;
                        if (mViewPager != null && position < mViewList.size()) {
                            mViewPager.setCurrentItem(position);
                        }
                    }

                    @Override
                    public void close() {
                        hideAllTab();
                    }
                });
        mAllTabLayout.addView(mAllTabView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        mAllTabLayout.setVisibility(View.VISIBLE);
        // The open and close icons swap so that only the one matching the overlay state is
        // visible.
        mIcAll.setVisibility(View.GONE);
        mIcAllClose.setVisibility(View.VISIBLE);
        if (mBottomMaskView != null) {
            mBottomMaskView.setVisibility(View.VISIBLE);
            mBottomMaskView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideAllTab();
                }
            });
        }
    }

    private boolean hideAllTab() {
        // Returns false when the overlay is already hidden, so repeated calls do nothing and
        // doBack passes the back press on.
        if (mAllTabLayout == null || mAllTabLayout.getVisibility() != View.VISIBLE) {
            return false;
        }
        mAllTabLayout.removeAllViews();
        mAllTabLayout.setVisibility(View.GONE);
        mAllTabView = null;
        mIcAll.setVisibility(View.VISIBLE);
        mIcAllClose.setVisibility(View.GONE);
        if (mBottomMaskView != null) {
            mBottomMaskView.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * 主页底部标签栏上的遮罩：展开全部版块时显示，点击收起。
     */
    public void setBottomMaskView(View view) {
        mBottomMaskView = view;
    }

    /**
     * 返回键：展开着全部版块时先收起，返回 true 表示已处理。
     */
    public boolean doBack() {
        return hideAllTab();
    }

    private BaseFragment getCurrentPage() {
        // Returns null before the view exists or while the pager index lies beyond the list; every
        // caller here handles null.
        if (mViewPager == null || mViewList.size() <= mViewPager.getCurrentItem()) {
            return null;
        }
        return mViewList.get(mViewPager.getCurrentItem());
    }

    /**
     * 让当前页上报动态曝光。
     */
    public void doTopicShowLog() {
        BaseFragment fragment = getCurrentPage();
        // Each page type declares its own doTopicShowLog, so the call is made on the concrete
        // type; any other page logs nothing.
        if (fragment instanceof DynamicHomeFocusFragment) {
            ((DynamicHomeFocusFragment) fragment).doTopicShowLog();
        } else if (fragment instanceof DynamicHomePageFragment) {
            ((DynamicHomePageFragment) fragment).doTopicShowLog();
        } else if (fragment instanceof DynamicContentListFragment) {
            ((DynamicContentListFragment) fragment).doTopicShowLog();
        } else if (fragment instanceof DynamicCardListFragment) {
            ((DynamicCardListFragment) fragment).doTopicShowLog();
        }
    }

    @Override
    public void scrollToTop() {
        super.scrollToTop();
        BaseFragment fragment = getCurrentPage();
        if (fragment != null) {
            fragment.scrollToTop();
        }
    }

    /**
     * 只有“推荐”页会显示“刷新”（回到顶部）按钮。
     */
    public boolean showScrollToTop() {
        BaseFragment fragment = getCurrentPage();
        if (fragment instanceof DynamicHomePageFragment) {
            return ((DynamicHomePageFragment) fragment).showScrollToTop();
        }
        return false;
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        BaseFragment fragment = getCurrentPage();
        // The child's four values replace the page fields only when the child has parameters;
        // otherwise the previous values stay.
        if (fragment != null && fragment.getPageParamInfo() != null) {
            PageParamBean pageParamBean = fragment.getPageParamInfo();
            mPageParamBean.setPageName(pageParamBean.getPageName());
            mPageParamBean.setPageUrl(pageParamBean.getPageUrl());
            mPageParamBean.setPageDetailType(pageParamBean.getPageDetailType());
            mPageParamBean.setPageType(pageParamBean.getPageType());
        }
    }

    @Override
    public Fragment getCurrentVisibleFragment() {
        return getCurrentPage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the overlay and resets the flags so doInit runs again on the next view. mViewList
        // is kept, so that bind reuses the fixed pages and lands on "recommend".
        hideAllTab();
        mHadInit = false;
        mTabsBound = false;
    }
}
