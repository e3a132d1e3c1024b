/*
 * Hosts the collection section of the "my" screen: a three-page ViewPager with a tab indicator,
 * whose child list fragments are built lazily the first time a MyPageTabChangeEvent arrives. Event
 * bus subscriptions, registered for the lifetime of the view, let other screens switch pages by
 * number or reset to the first page. Each page the user picks writes page name, URL and detail
 * type into the parent MyFragment's PageParamBean and then posts ViewPagerPosChangeEvent. The
 * scroll state of the pager is relayed as MyHeaderTitleShowEvent.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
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

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;
import com.netease.avg.a13.event.MyFirstLayerChangeEvent;
import com.netease.avg.a13.event.MyHeaderTitleShowEvent;
import com.netease.avg.a13.event.MyPageTabChangeEvent;
import com.netease.avg.a13.event.MyPosEvent;
import com.netease.avg.a13.event.ViewPagerPosChangeEvent;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCollectionFragment extends BaseFragment {
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    A13SimpleViewpagerIndicator mTabs;

    private List<BaseFragment> mViewList = new ArrayList<BaseFragment>();
    private List<String> mTitles = new ArrayList<>();
    /**
     * Static, so it is shared by every instance of this class: once any instance has run initView,
     * calls to initView on all instances return early until onDestroyView clears it.
     */
    public static volatile boolean mHadInit = false;

    /**
     * Null when the no-argument constructor is used, and then setParentPageParamBean changes
     * nothing and posts no event.
     */
    private MyFragment mParentFragment;
    /**
     * True only between a programmatic jump to page 0 and the onPageSelected call it causes, so
     * that jump does not overwrite the parent's page parameters.
     */
    private boolean mAutomaticChangeTab;

    @SuppressLint("ValidFragment")
    public MyCollectionFragment(MyFragment parentFragment) {
        super();
        mParentFragment = parentFragment;
    }

    @SuppressLint("ValidFragment")
    public MyCollectionFragment() {
        super();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_content_ayout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is paired with the unregister call in onDestroyView, so each created view
        // subscribes exactly once and stops receiving events when it is torn down.
        EventBus.getDefault().register(this);
    }

    /**
     * Builds the three child fragments, titles and adapter, then styles the tabs and links them to
     * the pager; it runs only from the MyPageTabChangeEvent handler, so the pager stays empty
     * until that event is received.
     */
    private void initView() {
        try {
            if (mHadInit) {
                return;
            }
            // Set before any work is done, so if a later step throws, the flag stays true and
            // later calls return early until onDestroyView resets it.
            mHadInit = true;
            mCollection = new CollectionListFragment(1);
            mMy = new CollectionListFragment(0);
            mHistory = new CollectionListFragment(2);
            mTitles.clear();
            mTitles.add("收藏");
            mTitles.add("我的");
            mTitles.add("浏览");
            mViewList.clear();
            // List order fixes page order, and setParentPageParamBean relies on it: position 0 is
            // mCollection (type 1), position 1 is mMy (type 0), position 2 is mHistory (type 2).
            mViewList.add(mCollection);
            mViewList.add(mMy);
            mViewList.add(mHistory);
            Adapter mAdapter = new Adapter(getChildFragmentManager());
            mViewPager.setAdapter(mAdapter);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Only user-driven page changes update the parent's parameters; the flag is
                    // cleared in either case, so it suppresses at most one selection.
                    if (!mAutomaticChangeTab) {
                        setParentPageParamBean();
                    }
                    mAutomaticChangeTab = false;
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                    // State 0 is ViewPager's idle state, so the header event carries false once
                    // scrolling has settled and true while the user is dragging or the pager is
                    // settling.
                    if (i == 0) {
                        EventBus.getDefault().post(new MyHeaderTitleShowEvent(false));
                    } else {
                        EventBus.getDefault().post(new MyHeaderTitleShowEvent(true));
                    }
                }
            });
            mTabs.setTabPadding(10);
            mTabs.setIndicatorColor(Color.parseColor("#333333"));
            mTabs.setIndicatorLineWidth(5.5f);
            mTabs.setTabTextSize(12);
            mTabs.setPageType(5);
            mTabs.setViewPager(mViewPager);
        } catch (Exception ignored) {
        }
    }

    /**
     * Serves the pre-built fragments from mViewList instead of creating them, so the page count
     * and order follow that list exactly.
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
            // Falls back to a fixed title for any position that has no entry in mTitles.
            if (mTitles.size() > position) {
                return mTitles.get(position);
            } else {
                return "自然";
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the static flag here lets the next created view build its pager again when the
        // next MyPageTabChangeEvent arrives.
        mHadInit = false;
        EventBus.getDefault().unregister(this);
    }

    private CollectionListFragment mCollection;
    private CollectionListFragment mMy;
    private CollectionListFragment mHistory;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyPosEvent event) {
        if (event != null) {
            if (mViewPager != null) {
                // Only the remainder modulo 10 is used as the page index; for example, mPos 12
                // selects page 2 and mPos 1 selects page 1.
                mViewPager.setCurrentItem(event.mPos % 10);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyPageTabChangeEvent event) {
        if (event != null) {
            initView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyHeaderTitleShowEvent event) {
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Reads the current page, or uses 0 when there is no pager, and builds a PageParamBean for
     * that page. It then copies name, URL and detail type onto the parent's bean, marks its page
     * type, and posts ViewPagerPosChangeEvent. Any exception is swallowed.
     */
    public void setParentPageParamBean() {
        try {
            int pos = 0;
            if (mViewPager != null) {
                pos = mViewPager.getCurrentItem();
            }
            PageParamBean pageParamInfo = new PageParamBean();
            if (pos == 1) {
                pageParamInfo.setPageName("我的-合集-我的");
                pageParamInfo.setPageUrl("/me/voice#collection");
                pageParamInfo.setPageDetailType("me_voice_collection");
            } else if (pos == 0) {
                pageParamInfo.setPageName("我的-合集-收藏");
                pageParamInfo.setPageUrl("/me/collection#collection");
                pageParamInfo.setPageDetailType("me_collection_collection");
            } else if (pos == 2) {
                pageParamInfo.setPageName("我的-合集-浏览");
                pageParamInfo.setPageUrl("/me/history#collection");
                pageParamInfo.setPageDetailType("me_history_collection");
            }
            // The parent's existing bean is changed in place rather than replaced, so other
            // holders of that same bean see the new values.
            if (mParentFragment != null && mParentFragment.getPageParamInfo() != null) {
                mParentFragment.getPageParamInfo().setPageName(pageParamInfo.getPageName());
                mParentFragment.getPageParamInfo().setPageUrl(pageParamInfo.getPageUrl());
                mParentFragment.getPageParamInfo().setPageDetailType(pageParamInfo.getPageDetailType());
                mParentFragment.getPageParamInfo().setPageType("WEBSITE");
                EventBus.getDefault().post(new ViewPagerPosChangeEvent());
            }
        } catch (Exception ignored) {
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFirstLayerChangeEvent event) {
        if (event != null) {
            if (mViewPager != null) {
                try {
                    // ViewPager fires onPageSelected only when the page actually changes, so the
                    // flag is set only when a change will happen; otherwise it would stay true and
                    // swallow the next user swipe.
                    if (mViewPager.getCurrentItem() != 0) {
                        mAutomaticChangeTab = true;
                        mViewPager.setCurrentItem(0);
                    }
                } catch (Exception ignored) {

                }
            }
        }
    }

    @Override
    public Fragment getCurrentVisibleFragment() {
        if (mViewList != null && mViewPager != null) {
            int pos = mViewPager.getCurrentItem();
            // Before initView has filled the list it is empty, so this check makes the method
            // return null and not throw.
            if(mViewList.size() > pos) {
                return mViewList.get(pos);
            }
        }
        return null;
    }
}
