/*
 * Hosts the comments section of the "my" screen: a two-page ViewPager for work comments and topic
 * comments, with a tab indicator. It is set up every time the view is created. As in the
 * collection screen, event bus messages can switch pages by number or reset to page 0. Each page
 * the user picks writes its page name, URL and detail type into the parent MyFragment's
 * PageParamBean and posts ViewPagerPosChangeEvent. Scroll state is relayed as
 * MyHeaderTitleShowEvent.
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
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;
import com.netease.avg.a13.event.MyFirstLayerChangeEvent;
import com.netease.avg.a13.event.MyHeaderTitleShowEvent;
import com.netease.avg.a13.event.MyPosEvent;
import com.netease.avg.a13.event.ViewPagerPosChangeEvent;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCommentFragment extends BaseFragment {
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    A13SimpleViewpagerIndicator mTabs;

    private List<BaseFragment> mViewList = new ArrayList<BaseFragment>();
    private List<String> mTitles = new ArrayList<>();

    /**
     * Null when the no-argument constructor is used; setParentPageParamBean then leaves everything
     * untouched.
     */
    private MyFragment mParentFragment;

    @SuppressLint("ValidFragment")
    public MyCommentFragment(MyFragment parentFragment) {
        super();
        mParentFragment = parentFragment;
    }
    @SuppressLint("ValidFragment")
    public MyCommentFragment() {
        super();
    }

    @OnClick({com.netease.a13.R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_content_ayout, container, false);
        return view;
    }

    /**
     * Instance fields, so they outlive onDestroyView and can be reused when the view is created
     * again.
     */
    private MyGameCommentsFragment mGameComments;
    private MyGameCommentsFragment mTopicComments;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(mStatusBar != null) {
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            params.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(params);
        }
        // Registration must happen before any events are expected, and is paired with the
        // unregister call in onDestroyView so the view subscribes exactly once.
        EventBus.getDefault().register(this);
        // When sUseOnFragment is 1, child fragments created for an earlier view of this fragment
        // are kept; otherwise fresh ones replace them on every view creation.
        if(AppConfig.sUseOnFragment == 1) {
            if(mGameComments == null) {
                mGameComments = new MyGameCommentsFragment(0);
            }
            if(mTopicComments == null) {
                mTopicComments = new MyGameCommentsFragment(1);
            }
        } else {
            mGameComments = new MyGameCommentsFragment(0);
            mTopicComments = new MyGameCommentsFragment(1);
        }
        // Both lists are cleared first because onViewCreated can run again on the same instance,
        // and appending without clearing would double the pages.
        mTitles.clear();
        mTitles.add("作品评论");
        mTitles.add("动态评论");
        mViewList.clear();
        // Position 0 holds type 0 and position 1 holds type 1, matching the page parameters chosen
        // in setParentPageParamBean.
        mViewList.add(mGameComments);
        mViewList.add(mTopicComments);
        mAdapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // A programmatic jump to page 0 sets the flag so the parent's parameters are not
                // rewritten; the flag is reset after every selection, so it suppresses at most
                // one.
                if(!mAutomaticChangeTab) {
                    setParentPageParamBean();
                }
                mAutomaticChangeTab = false;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // State 0 is ViewPager's idle state, so the header event carries false once
                // settled and true during drag or settle.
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
        mTabs.setPageType(5);
        mTabs.setTabTextSize(12);
        mTabs.setViewPager(mViewPager);
    }

    private boolean mAutomaticChangeTab;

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

    private Adapter mAdapter;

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
            // Positions beyond mTitles get a fixed fallback title.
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
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyPosEvent event) {
        if (event != null) {
            if (mViewPager != null) {
                // The page index is the remainder modulo 10; for example, mPos 11 selects page 1.
                mViewPager.setCurrentItem(event.mPos % 10);
            }
        }
    }

    /**
     * Maps page 0 to the work-comment parameters and page 1 to the topic-comment ones, then copies
     * them onto the parent's bean, sets its page type and posts ViewPagerPosChangeEvent.
     * Exceptions are swallowed.
     */
    public void setParentPageParamBean() {
        try {
            int pos = 0;
            if (mViewPager != null) {
                pos = mViewPager.getCurrentItem();
            }
            PageParamBean pageParamInfo = new PageParamBean();
            if (pos == 0) {
                pageParamInfo.setPageName("我的-评论-作品评论");
                pageParamInfo.setPageUrl("/me/comment#game");
                pageParamInfo.setPageDetailType("me_comment_game");
            } else if (pos == 1) {
                pageParamInfo.setPageName("我的-评论-动态评论");
                pageParamInfo.setPageUrl("/me/comment#topic");
                pageParamInfo.setPageDetailType("me_comment_topic");
            }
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
                    // The flag is set only when the page will really change, since onPageSelected
                    // does not fire for the page already shown and would otherwise leave the flag
                    // set.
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
            // Guards against a pager position with no matching list entry, returning null then.
            if (mViewList.size() > pos) {
                return mViewList.get(pos);
            }
        }
        return null;
    }
}
