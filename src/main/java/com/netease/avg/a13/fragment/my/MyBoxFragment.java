/*
 * Hosts the showcase section of the My page: a five-tab ViewPager of child fragments with a tab
 * indicator, wired to the app's EventBus. onViewCreated builds the fragments and titles in
 * matching index order. It then attaches the adapter and page listener and starts two requests:
 * one for the new-card count and one for module visibility. Each page selection updates the static
 * mPos, reports page info to the parent MyFragment, and broadcasts scroll-to-top and visibility
 * events. Other components steer the selected tab by posting events. The subscriber is registered
 * in onViewCreated and unregistered in onDestroyView, so its handlers run only while the view
 * exists.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.MyBoxVisiableBean;
import com.netease.avg.a13.bean.UserBoxNumBean;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.MyBoxPosChangeEvent;
import com.netease.avg.a13.event.MyBoxToTopEvent;
import com.netease.avg.a13.event.MyBoxVisiablePosEvent;
import com.netease.avg.a13.event.MyFirstLayerChangeEvent;
import com.netease.avg.a13.event.MyHeaderTitleShowEvent;
import com.netease.avg.a13.event.MyPosEvent;
import com.netease.avg.a13.event.OpenFuDaiEvent;
import com.netease.avg.a13.event.SetBoxVisiableEvent;
import com.netease.avg.a13.event.UserBoxNumEvent;
import com.netease.avg.a13.event.ViewPagerPosChangeEvent;
import com.netease.avg.a13.fragment.person.CommonBadgeListFragment;
import com.netease.avg.a13.fragment.person.PersonPageCardsFragment;
import com.netease.avg.a13.fragment.usercenter.MyCardFragment;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBoxFragment extends BaseFragment {

    /**
     * Index of the last selected tab. It is static, so all instances share it. It is written on
     * each page selection and sent with the visibility event after loadBoxVisiable returns.
     */
    public static int mPos;

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Returns the child fragment at the pager's current index. Returns null before the views are
     * bound, or when the index is past the end of the list.
     */
    @Override
    public Fragment getCurrentVisibleFragment() {
        if (mViewList != null && mViewPager != null) {
            int pos = mViewPager.getCurrentItem();
            if (mViewList.size() > pos) {
                return mViewList.get(pos);
            }
        }
        return null;
    }

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.tabs)
    A13SimpleViewpagerIndicator mTabs;
    @BindView(R.id.header_layout)
    View mTitleHeaderView;

    /**
     * Pages in tab order. Index i here must match title i in mTitles and the positions handled in
     * setParentPageParamBean.
     */
    private List<BaseFragment> mViewList = new ArrayList<>();

    private List<String> mTitles = new ArrayList<>();

    private int mPageSortType = 1;

    private BoxAllFragment mAllFragment;

    private CommonBadgeListFragment mBadgeFragment;

    private PersonPageCardsFragment mPageCard;

    private MyCardFragment mIdol;

    private BoxAvatarFragment mAvatar;

    /**
     * Parent whose page info is rewritten on each user tab change. It is null when the no-argument
     * constructor is used, and then reporting is skipped.
     */
    private MyFragment mParentFragment;
    /**
     * A value of 1 opens the view on index 3, the fourth tab, instead of the first.
     */
    private int mPageType;

    // set when the tab is switched programmatically, so the page info is not reported
    private boolean mAutomaticChangeTab;

    @SuppressLint("ValidFragment")
    public MyBoxFragment(MyFragment parentFragment,int pageType) {
        mParentFragment = parentFragment;
        mPageType = pageType;
    }

    @SuppressLint("ValidFragment")
    public MyBoxFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_content_ayout, container, false);
        return rootView;
    }

    public boolean doBack() {
        return false;
    }

    @Override
    public void pagePause() {

    }

    @Override
    public void pageResume() {

    }

    /**
     * Pairs with the registration in onViewCreated, so a recreated view can register again without
     * EventBus rejecting a duplicate subscriber.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SetBoxVisiableEvent event) {
        if (event != null) {
            loadBoxVisiable();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        // Sizes the status-bar spacer to the device's status bar height so the content below
        // starts under it.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            params.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(params);
        }
        // When the flag is 1, the child fragments are created once and survive view recreation.
        // Otherwise each new view gets fresh instances.
        if (AppConfig.sUseOnFragment == 1) {
            if (mAllFragment == null) {
                mAllFragment = new BoxAllFragment(CommonUtil.getUserId());
            }
            if (mBadgeFragment == null) {
                mBadgeFragment = new CommonBadgeListFragment(20);
            }
            if (mPageCard == null) {
                mPageCard = new PersonPageCardsFragment(CommonUtil.getUserId(), 0);
            }
            if (mIdol == null) {
                mIdol = new MyCardFragment(CommonUtil.getUserId(), false);
            }
            if (mAvatar == null) {
                mAvatar = new BoxAvatarFragment();
            }
        } else {
            mAllFragment = new BoxAllFragment(CommonUtil.getUserId());
            mBadgeFragment = new CommonBadgeListFragment(20);
            mPageCard = new PersonPageCardsFragment(CommonUtil.getUserId(), 0);
            mIdol = new MyCardFragment(CommonUtil.getUserId(), false);
            mAvatar = new BoxAvatarFragment();
        }

        // Both lists are cleared first because onViewCreated can run again on the same instance;
        // without this, tabs would be appended twice.
        mTitles.clear();
        mTitles.add("全部");
        mTitles.add("徽章");
        mTitles.add("贴纸");
        mTitles.add("角色卡");
        mTitles.add("头像挂件");
        mViewList.clear();
        mViewList.add(mAllFragment);
        mViewList.add(mBadgeFragment);
        mViewList.add(mPageCard);
        mViewList.add(mIdol);
        mViewList.add(mAvatar);

        // The child fragment manager is used so the pages belong to this fragment rather than to
        // the activity.
        Adapter adapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPos = position;
                // User-driven changes report the new page to the parent. A programmatic switch
                // from MyFirstLayerChangeEvent sets the flag beforehand, so that selection is not
                // reported, and the flag is reset here in both cases.
                if (!mAutomaticChangeTab) {
                    setParentPageParamBean();
                }
                mAutomaticChangeTab = false;
                EventBus.getDefault().post(new MyBoxToTopEvent(mPos));
                EventBus.getDefault().post(new MyBoxVisiablePosEvent(mPos));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // While the pager is dragging or settling, the header gets an opaque white
                // background. Once idle it returns to transparent, through the
                // MyHeaderTitleShowEvent handler below.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    EventBus.getDefault().post(new MyHeaderTitleShowEvent(false));
                } else {
                    EventBus.getDefault().post(new MyHeaderTitleShowEvent(true));
                }
            }
        });

        mTabs.setTabPadding(8);
        mTabs.setPageType(3);
        mTabs.setIndicatorColor(Color.parseColor("#333333"));
        mTabs.setIndicatorLineWidth(5.5f);
        mTabs.setTabTextSize(12);
        mTabs.setViewPager(mViewPager);
        // Both requests are asynchronous, so their results arrive after this method returns.
        loadNumber();
        loadBoxVisiable();
        // Jumps without animation. The listener is already attached, so onPageSelected fires with
        // index 3 and reports that page to the parent.
        if (mPageType == 1) {
            mViewPager.setCurrentItem(3, false);
        }
    }

    /**
     * Maps the current pager index to a page name, URL and detail type, copies them into the
     * parent's page info with type WEBSITE, and posts ViewPagerPosChangeEvent. An index outside 0
     * to 4 leaves the bean's fields unset. Nothing is posted when the parent or its page info is
     * null, and any exception is caught and ignored.
     */
    public void setParentPageParamBean() {
        try {
            int pos = 0;
            if (mViewPager != null) {
                pos = mViewPager.getCurrentItem();
            }
            PageParamBean pageParamBean = new PageParamBean();
            if (pos == 0) {
                pageParamBean.setPageName("我的-展柜-全部");
                pageParamBean.setPageUrl("/me/warehouse");
                pageParamBean.setPageDetailType("me_warehouse");
            } else if (pos == 1) {
                pageParamBean.setPageName("我的-展柜-徽章");
                pageParamBean.setPageUrl("/me/warehouse#badge");
                pageParamBean.setPageDetailType("me_warehouse_badge");
            } else if (pos == 2) {
                pageParamBean.setPageName("我的-展柜-贴纸");
                pageParamBean.setPageUrl("/me/warehouse#cabinet");
                pageParamBean.setPageDetailType("me_warehouse_cabinet");
            } else if (pos == 3) {
                pageParamBean.setPageName("我的-展柜-爱豆");
                pageParamBean.setPageUrl("/me/warehouse#idol");
                pageParamBean.setPageDetailType("me_warehouse_idol");
            } else if (pos == 4) {
                pageParamBean.setPageName("我的-展柜-头像挂件");
                pageParamBean.setPageUrl("/me/warehouse#pendant");
                pageParamBean.setPageDetailType("me_warehouse_pendant");
            }
            if (mParentFragment != null && mParentFragment.getPageParamInfo() != null) {
                mParentFragment.getPageParamInfo().setPageName(pageParamBean.getPageName());
                mParentFragment.getPageParamInfo().setPageUrl(pageParamBean.getPageUrl());
                mParentFragment.getPageParamInfo().setPageDetailType(pageParamBean.getPageDetailType());
                mParentFragment.getPageParamInfo().setPageType("WEBSITE");
                EventBus.getDefault().post(new ViewPagerPosChangeEvent());
            }
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyBoxPosChangeEvent event) {
        if (event != null && mViewPager != null) {
            // Values below 10 select that tab, and values of 10 and above are dropped here.
            // Selecting index 4 with a list bean re-posts the bean as position 40 after 400 ms;
            // this handler drops that 40 itself.
            if (event.mPos < 10) {
                mViewPager.setCurrentItem(event.mPos);
            } else {
                return;
            }

            if (event.mPos == 4 && event.mListBean != null){
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed runnable posts only if the fragment is still added when it
                        // runs.
                        if (isAdded() && !isDetached()) {
                            EventBus.getDefault().post(new MyBoxPosChangeEvent(40, event.mListBean));
                        }
                    }
                }, 400);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final OpenFuDaiEvent event) {
        if (event != null) {
            loadNumber();
        }
    }

    /**
     * On logout, the tab badge count is zeroed and the empty view is shown. On login, the count
     * and module visibility are both fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (event != null) {
            if (!AppTokenUtil.hasLogin()) {
                mTabs.setNewsNum(0);
                showEmptyView(true, 4);
            } else {
                loadNumber();
                loadBoxVisiable();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final UserBoxNumEvent event) {
        if (event != null) {
            loadNumber();
        }
    }

    /**
     * Takes the position modulo 10, so 13 selects tab 3. Unlike MyBoxPosChangeEvent, values of 10
     * or more are not rejected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyPosEvent event) {
        if (event != null && mViewPager != null) {
            mViewPager.setCurrentItem(event.mPos % 10);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyHeaderTitleShowEvent event) {
        if (event != null && mTitleHeaderView != null) {
            if (event.mShow) {
                mTitleHeaderView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                mTitleHeaderView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
            }
        }
    }

    /**
     * Resets to the first tab when the parent layer changes. mAutomaticChangeTab is set first, so
     * the onPageSelected call that the switch triggers skips reporting page info. If the first tab
     * is already shown, neither the switch nor the flag is set, so no flag is left behind to
     * suppress a later user change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFirstLayerChangeEvent event) {
        if (event != null && mViewPager != null) {
            try {
                if (mViewPager.getCurrentItem() != 0) {
                    mAutomaticChangeTab = true;
                    mViewPager.setCurrentItem(0);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Switching to the My tab refreshes the new-card badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event) {
        if (event != null) {
            loadNumber();
        }
    }

    /**
     * Serves the prebuilt fragments from mViewList. FragmentPagerAdapter calls getItem only for
     * pages not already held by the fragment manager, so pages already added are not replaced
     * through the list.
     */
    class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mViewList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns a fixed fallback title when the titles list is shorter than the page list.
            if (mTitles.size() > position) {
                return mTitles.get(position);
            }
            return "自然";
        }
    }

    /**
     * Fetches the user's inventory summary and shows its new-card count as the tab indicator's
     * badge. It is skipped when logged out; failures are ignored and leave the previous count.
     */
    private void loadNumber() {
        if (!AppTokenUtil.hasLogin()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://avg.example/avg-portal-api/user/inventory", params,
                new ResultCallback<UserBoxNumBean>() {
                    @Override
                    public void onResponse(final UserBoxNumBean response) {
                        if (response != null && response.getData() != null) {
                            Activity activity = getActivity();
                            if (activity != null) {
                                // The view update runs on the UI thread and is dropped if the
                                // fragment has been removed or detached by then.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isAdded() || isDetached()) {
                                            return;
                                        }
                                        if (mTabs != null) {
                                            mTabs.setNewsNum(response.getData().getNewCards());
                                        }
                                    }
                                });
                            }

                        }
                    }

                    @Override
                    public void onFailure(String e) {
                    }
                });
    }

    /**
     * Fetches which showcase modules are visible, stores them in BoxAllFragment's static list,
     * then posts MyBoxVisiablePosEvent with the current tab. The event is still posted when the
     * response has no data, and the previous list is kept. On failure nothing is posted. Unlike
     * loadNumber, this call does not check login.
     */
    private void loadBoxVisiable() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://avg.example/avg-portal-api/showcase/module/visibility", params,
                new ResultCallback<MyBoxVisiableBean>() {
                    @Override
                    public void onResponse(MyBoxVisiableBean response) {
                        if (response != null && response.getData() != null) {
                            BoxAllFragment.sMyBoxVisiableList = response.getData();
                        }
                        EventBus.getDefault().post(new MyBoxVisiablePosEvent(mPos));
                    }

                    @Override
                    public void onFailure(String e) {
                    }
                });
    }
}
