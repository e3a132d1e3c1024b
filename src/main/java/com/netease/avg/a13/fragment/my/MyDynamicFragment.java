/*
 * Hosts a four-page ViewPager of dynamic-feed child fragments, with a tab strip and a draft-count
 * label, inside a parent MyFragment. onViewCreated builds the child fragments, their titles and a
 * FragmentPagerAdapter, registers with EventBus and starts the first draft count; onDestroyView
 * unregisters. EventBus events posted elsewhere switch the page or refresh the draft count. The
 * count is read for the current user on a background thread and written to the label on the UI
 * thread. Each page change the user makes rewrites the parent's page-tracking info and posts
 * notification events.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.netease.avg.a13.db.TopicDraftDaoUtils;
import com.netease.avg.a13.db.entity.TopicDraftDataBean;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.MyFirstLayerChangeEvent;
import com.netease.avg.a13.event.MyHeaderTitleShowEvent;
import com.netease.avg.a13.event.MyPosEvent;
import com.netease.avg.a13.event.TopicDraftChangeEvent;
import com.netease.avg.a13.event.ViewPagerPosChangeEvent;
import com.netease.avg.a13.event.VoiceLineNotifyEvent;
import com.netease.avg.a13.fragment.usercenter.ReloadUserInfoEvent;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDynamicFragment extends BaseFragment {
    /**
     * setParentPageParamBean writes into this parent's page-tracking bean; it is null after the
     * no-arg constructor, and then that update is skipped.
     */
    private MyFragment mParentFragment;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    A13SimpleViewpagerIndicator mTabs;
    @BindView(R.id.draftNum)
    TextView mDraftNum;

    /**
     * Built with 0 for page 0 (mPublish) and 1 for page 1 (this one).
     */
    private DynamicPublishFragment mCollect;
    private DynamicPublishFragment mPublish;
    private DynamicDraftListFragment mDraft;
    private DynamicHistoryFragment mHistory;

    private Adapter mAdapter;
    /**
     * Pages and titles by pager position, filled in matching order by onViewCreated; the adapter,
     * setParentPageParamBean and getCurrentVisibleFragment all index them by position.
     */
    private List<BaseFragment> mViewList;
    private List<String> mTitles;
    /**
     * True only while a MyFirstLayerChangeEvent forces page 0, so onPageSelected skips the
     * tracking update for that switch; onPageSelected resets it.
     */
    private boolean mAutomaticChangeTab;
    private TopicDraftDaoUtils mTopicDraftDaoUtils;

    @SuppressLint("ValidFragment")
    public MyDynamicFragment(MyFragment parentFragment) {
        mViewList = new ArrayList<>();
        mTitles = new ArrayList<>();
        mParentFragment = parentFragment;
    }

    /**
     * Leaves mParentFragment null; the lists are still created because onViewCreated clears and
     * refills them.
     */
    @SuppressLint("ValidFragment")
    public MyDynamicFragment() {
        mViewList = new ArrayList<>();
        mTitles = new ArrayList<>();
    }

    @OnClick({com.netease.a13.R.id.ic_back})
    public void click(View v) {
        int viewId = v.getId();
        switch (viewId) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_content_ayout, container, false);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onViewCreated, so a fragment whose view is gone gets no more
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyPosEvent event) {
        if (event == null) {
            return;
        }
        // Only the remainder of mPos by 10 picks the page, e.g. 13 selects page 3, the draft list.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(event.mPos % 10);
        }
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mStatusBar != null) {
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            params.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(params);
        }
        // Registered after the view is bound, so handlers that touch mViewPager or mDraftNum find
        // them set.
        EventBus.getDefault().register(this);
        mTopicDraftDaoUtils = new TopicDraftDaoUtils(getContext());
        // With the flag at 1, fragments from an earlier onViewCreated are reused; otherwise a
        // fresh set of four is built each time the view is created.
        if (AppConfig.sUseOnFragment == 1) {
            if (mPublish == null) {
                mPublish = new DynamicPublishFragment(0);
            }
            if (mCollect == null) {
                mCollect = new DynamicPublishFragment(1);
            }
            if (mDraft == null) {
                mDraft = new DynamicDraftListFragment();
            }
            if (mHistory == null) {
                mHistory = new DynamicHistoryFragment();
            }
        } else {
            mPublish = new DynamicPublishFragment(0);
            mCollect = new DynamicPublishFragment(1);
            mDraft = new DynamicDraftListFragment();
            mHistory = new DynamicHistoryFragment();
        }

        // Both lists are cleared first because onViewCreated can run again on the same instance
        // after onDestroyView.
        mTitles.clear();
        mDraftNum.setVisibility(View.VISIBLE);
        mTitles.add("我的");
        mTitles.add("收藏");
        mTitles.add("浏览");
        mTitles.add("草稿");

        // The order here must match the titles above and the positions in setParentPageParamBean:
        // 0 publish, 1 collect, 2 history, 3 draft.
        mViewList.clear();
        mViewList.add(mPublish);
        mViewList.add(mCollect);
        mViewList.add(mHistory);
        mViewList.add(mDraft);

        // The child fragment manager makes the pages children of this fragment, not of the
        // activity.
        mAdapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A user switch updates tracking and notifies; a forced switch only clears the
                // flag.
                if (!mAutomaticChangeTab) {
                    setParentPageParamBean();
                    EventBus.getDefault().post(new VoiceLineNotifyEvent());
                }
                mAutomaticChangeTab = false;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The header title is asked to hide once scrolling settles and to show while
                // dragging or settling.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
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
        // Called after setAdapter so the indicator can read the page count and titles.
        mTabs.setViewPager(mViewPager);
        loadDraftNum();
    }

    /**
     * Maps the current page to a page name, URL and detail type, copies them into the parent's
     * bean with type WEBSITE and posts ViewPagerPosChangeEvent; a null pager counts as page 0, and
     * any exception is swallowed.
     */
    public void setParentPageParamBean() {
        try {
            int pos = 0;
            if (mViewPager != null) {
                pos = mViewPager.getCurrentItem();
            }
            PageParamBean pageParamBean = new PageParamBean();
            if (pos == 0) {
                pageParamBean.setPageName("我的-动态-我的");
                pageParamBean.setPageUrl("/me/voice#topic");
                pageParamBean.setPageDetailType("me_voice_topic");
            } else if (pos == 1) {
                pageParamBean.setPageName("我的-动态-收藏");
                pageParamBean.setPageUrl("/me/collection#topic");
                pageParamBean.setPageDetailType("me_collection_topic");
            } else if (pos == 2) {
                pageParamBean.setPageName("我的-动态-浏览");
                pageParamBean.setPageUrl("/me/history#topic");
                pageParamBean.setPageDetailType("me_history_topic");
            } else if (pos == 3) {
                pageParamBean.setPageName("我的-动态-草稿");
                pageParamBean.setPageUrl("/me/topic/draft");
                pageParamBean.setPageDetailType("me_topic_draft");
            }
            // Without a parent or its bean nothing is written or posted.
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

    /**
     * Entering the My tab, a draft change and a user reload each refresh the draft count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event) {
        if (event == null) {
            return;
        }
        loadDraftNum();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicDraftChangeEvent event) {
        if (event == null) {
            return;
        }
        loadDraftNum();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReloadUserInfoEvent event) {
        if (event == null) {
            return;
        }
        loadDraftNum();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyHeaderTitleShowEvent event) {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFirstLayerChangeEvent event) {
        if (event == null) {
            return;
        }
        if (mViewPager != null) {
            try {
                // The flag is set only when the page really changes, because onPageSelected fires
                // only then; otherwise the flag would stay true and swallow the next user switch.
                if (mViewPager.getCurrentItem() != 0) {
                    mAutomaticChangeTab = true;
                    mViewPager.setCurrentItem(0);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Counts the current user's drafts on a new thread and hands the count to updateTitle; with no
     * DAO or a null result the count is 0.
     */
    private void loadDraftNum() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int count = 0;
                if (mTopicDraftDaoUtils != null && mTitles != null) {
                    List<TopicDraftDataBean> draftList = mTopicDraftDaoUtils.queryAll(CommonUtil.getUserId());
                    if (draftList != null) {
                        count = draftList.size();
                    }
                }
                updateTitle(count);
            }
        }).start();
    }

    /**
     * Posts the label update to the UI thread, doing nothing if the fragment has no activity; e.g.
     * 3 drafts shows as (3).
     */
    private void updateTitle(final int num) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The fragment may have been removed while the query ran, so the label is left
                    // alone then.
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    if (mDraftNum != null) {
                        mDraftNum.setText("(" + num + ")");
                    }
                }
            });
        }
    }

    /**
     * Serves pages straight from mViewList; the pager asks getItem only for positions it has not
     * built yet.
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
            // A fixed fallback title covers positions past the title list.
            if (mTitles.size() > position) {
                return mTitles.get(position);
            } else {
                return "自然";
            }
        }
    }

    /**
     * Returns the page at the current position, or null before the pager and list exist or when
     * the position is out of range.
     */
    @Override
    public Fragment getCurrentVisibleFragment() {
        if (mViewList != null && mViewPager != null) {
            int currentPos = mViewPager.getCurrentItem();
            if (mViewList.size() > currentPos) {
                return mViewList.get(currentPos);
            }
        }
        return null;
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }
}
