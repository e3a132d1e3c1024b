/*
 * Shows a tabbed set of rank lists built from one RankConfigTopBean. parseRank pulls the bean's
 * content list, and bindList turns each entry of display type 1–7 into a child list fragment with
 * a tab title. A Runnable posted to mHandler then installs the pager adapter, links the tab
 * indicator and calls changeToPos, which turns a requested rank type into a tab index and, for
 * sub-ranks, tells the child which sub-type to show. On each tab selection setParentPageParamBean
 * copies that tab's page fields into the parent MainRankFragment, logs the page change and
 * broadcasts RankFragmentPosEvent.
 */
package com.netease.avg.a13.fragment.rank;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.a13.util.CommomUtil;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.RankConfigBean1;
import com.netease.avg.a13.bean.RankConfigTopBean;
import com.netease.avg.a13.common.view.HomeScrollViewPager;
import com.netease.avg.a13.common.view.RankViewpagerIndicator;
import com.netease.avg.a13.event.RankDataLoadedEvent;
import com.netease.avg.a13.event.RankFragmentPosEvent;
import com.netease.avg.a13.event.RankPosEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankFragment extends BaseFragment {

    @BindView(R.id.viewpager)
    HomeScrollViewPager mViewPager;
    @BindView(R.id.tabs)
    RankViewpagerIndicator mTabs;

    /**
     * Tab titles read by Adapter.getPageTitle; bindList fills this list in step with mListBean,
     * mViewList and mShowHot, so one index names the same tab in all four.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<BaseFragment> mViewList = new ArrayList<>();
    /**
     * Raw content list from the top bean; it can hold entries that get no tab, so its size can
     * exceed the tab count.
     */
    private List<RankConfigBean1> mRankList;
    /**
     * Only the entries that produced a tab, index-aligned with mViewList, so a pager position
     * looks up its config here.
     */
    private List<RankConfigBean1> mListBean = new ArrayList<>();

    /**
     * Requested rank type, not a tab index; 0 or less means the first tab. Set by the full
     * constructor and by RankPosEvent.
     */
    private int mPosOrigin = -1;
    private int mPos = -1;
    /**
     * Index inside the matched entry's sub-rank list, or -1 when the match was on a top-level rank
     * type or nothing matched.
     */
    private int mPos1 = -1;
    /**
     * One hot flag per tab, handed to the indicator.
     */
    private List<Integer> mShowHot = new ArrayList<>();
    private boolean mToPosition = true;
    private RankConfigTopBean mRankConfigTopBean;
    private MainRankFragment mParentFragment;
    /**
     * Matched against RankFragmentPosEvent.mPos; the values -11, -12 and -13 also select fixed
     * page params in getPageParamBean.
     */
    private int mPosType;

    /**
     * Rebuilds tabs from mRankList. Each entry takes the header type, and its page name is the
     * header name, a dash and the rank name, e.g. header "A" with rank "B" gives "A-B". When the
     * list or top bean is missing only mShowHot is cleared, but the bind runnable is still posted.
     */
    private void bindList() {
        mShowHot.clear();
        if (mRankList != null && mRankList.size() > 0 && mRankConfigTopBean != null) {
            List<String> titles = new ArrayList<>();
            mViewList.clear();
            mListBean.clear();
            for (int i = 0; i < mRankList.size(); i++) {
                RankConfigBean1 rankConfigBean = mRankList.get(i);
                // A null entry ends the loop, so entries after it produce no tab.
                if (rankConfigBean == null) {
                    break;
                }
                rankConfigBean.setRankHeaderType(mRankConfigTopBean.getRankHeaderType());
                rankConfigBean.setPageName(mRankConfigTopBean.getRankHeaderName() + "-" + rankConfigBean.getRankName());
                switch (rankConfigBean.getRankDisplayType()) {
                    case 1:
                        mShowHot.add(rankConfigBean.getIsHot());
                        titles.add(rankConfigBean.getRankName());
                        mListBean.add(rankConfigBean);
                        mViewList.add(new NormalRankFragment(rankConfigBean, this));
                        break;
                    case 2:
                        mShowHot.add(rankConfigBean.getIsHot());
                        titles.add(rankConfigBean.getRankName());
                        mListBean.add(rankConfigBean);
                        mViewList.add(new RoleRankListFragment(rankConfigBean, this));
                        break;
                    case 3:
                        mShowHot.add(rankConfigBean.getIsHot());
                        titles.add(rankConfigBean.getRankName());
                        mListBean.add(rankConfigBean);
                        mViewList.add(new MatchRankListFragment(rankConfigBean, this));
                        break;
                    case 4:
                        mShowHot.add(rankConfigBean.getIsHot());
                        titles.add(rankConfigBean.getRankName());
                        mListBean.add(rankConfigBean);
                        mViewList.add(new FansRankListFragment(rankConfigBean, this));
                        break;
                    case 5:
                        mShowHot.add(rankConfigBean.getIsHot());
                        titles.add(rankConfigBean.getRankName());
                        mListBean.add(rankConfigBean);
                        mViewList.add(new CollectionRankListFragment(rankConfigBean,
                                this));
                        break;
                    case 6:
                        mShowHot.add(rankConfigBean.getIsHot());
                        titles.add(rankConfigBean.getRankName());
                        mListBean.add(rankConfigBean);
                        mViewList.add(new ReserveRankFragment(rankConfigBean,
                                this));
                        break;
                    case 7:
                        mShowHot.add(rankConfigBean.getIsHot());
                        titles.add(rankConfigBean.getRankName());
                        mListBean.add(rankConfigBean);
                        mViewList.add(new AutoMatchRankListFragment(rankConfigBean,
                                this));
                        break;
                    default:
                        break;
                }
                // Gray mode is handed only to the first child fragment, right after the first
                // entry is processed.
                if (i == 0) {
                    if (mViewPageGray == 1) {
                        mViewList.get(0).setViewPageGray(mViewPageGray);
                    }
                }

            }
            mTitles.clear();
            mTitles.addAll(titles);
            // A single tab (or none) hides the indicator.
            if (mTitles.size() <= 1) {
                mTabs.setVisibility(View.GONE);
            } else {
                mTabs.setVisibility(View.VISIBLE);
            }

            mTabs.setShowHot(mShowHot);
        }
        // The adapter is installed later through mBindDataRunable rather than here; onDestroyView
        // removes it if it is still pending.
        if (mBindDataRunable != null && mHandler != null) {
            mHandler.post(mBindDataRunable);
        }
    }

    /**
     * Turns mPosOrigin into a tab index. Entries are scanned in order, and each one's own rank
     * type is tested before its sub-ranks, so a sub-rank of an earlier tab beats a top-level match
     * on a later tab. Example: mPosOrigin 7, with tab 2's sub-rank list holding type 7 at index 1,
     * gives mPos 2 and mPos1 1. No match falls back to tab 0 with mPos1 -1.
     */
    private void changeToPos() {
        mPos = mPosOrigin;
        if (mPos <= 0) {
            mPos = 0;
            mViewPager.setCurrentItem(mPos);
            return;
        }
        boolean find = false;
        if (mRankList != null) {
            for (int i = 0; i < mListBean.size(); i++) {
                RankConfigBean1 rankConfigBean = mListBean.get(i);
                if (rankConfigBean == null) {
                    continue;
                }
                // i counts mListBean entries and is used below as a mViewList index.
                if (mPos == rankConfigBean.getRankType()) {
                    mPos = i;
                    find = true;
                    mPos1 = -1;
                    break;
                }

                // Sub-rank search: a hit keeps the tab index and records the sub-list position in
                // mPos1.
                if (rankConfigBean.getSubRankObj() != null) {
                    for (int j = 0; j < rankConfigBean.getSubRankObj().size(); j++) {
                        RankConfigBean1.SubRankObjBean subRankBean = rankConfigBean.getSubRankObj().get(j);

                        if (subRankBean != null && subRankBean.getSubRankType() == mPos) {
                            mPos = i;
                            mPos1 = j;
                            find = true;
                            break;
                        }
                    }
                }
                if (find) {
                    break;
                }

            }
        }
        if (!find) {
            mPos = 0;
            mPos1 = -1;
        }
        // An index outside mViewList resets to tab 0 and skips the parent page-param update.
        if (mPos >= 0 && mPos < mViewList.size()) {
            mViewPager.setCurrentItem(mPos);
            // Only the four child types with sub-rank switching receive mPos1; any other child
            // opens on its default list.
            if (mPos1 >= 0 && mToPosition && mViewPager != null) {
                if (mViewList.get(mPos) != null && mViewList.get(mPos) instanceof RoleRankListFragment) {
                    ((RoleRankListFragment) (mViewList.get(mPos))).changeType(mPos1);
                } else if (mViewList.get(mPos) != null && mViewList.get(mPos) instanceof MatchRankListFragment) {
                    ((MatchRankListFragment) (mViewList.get(mPos))).changeType(mPos1);
                } else if (mViewList.get(mPos) != null && mViewList.get(mPos) instanceof ReserveRankFragment) {
                    ((ReserveRankFragment) (mViewList.get(mPos))).changeType(mPos1);
                } else if (mViewList.get(mPos) != null && mViewList.get(mPos) instanceof AutoMatchRankListFragment) {
                    ((AutoMatchRankListFragment) (mViewList.get(mPos))).changeType(mPos1);
                }
            }
            // Called directly because selecting the tab that is already current does not trigger
            // onPageSelected.
            setParentPageParamBean();
        } else {
            mPos = 0;
            mPos1 = -1;
            mViewPager.setCurrentItem(0);
        }
    }

    /**
     * Serves the prebuilt fragments in mViewList as pager pages, using the child fragment manager
     * passed in.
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
            // A fixed fallback title is used when there are fewer titles than pages.
            if (mTitles.size() > position) {
                return mTitles.get(position);
            }
            return "自然";
        }
    }

    /**
     * Empty or missing content shows the empty view instead of binding. Any exception is
     * swallowed, which leaves whatever state had been built so far.
     */
    private void parseRank() {
        try {
            if (mRankConfigTopBean != null) {
                mRankList = mRankConfigTopBean.getContent();
            }
            if (mRankList != null && mRankList.size() > 0) {
                bindList();
            } else {
                showEmptyView(true, 1);
            }

        } catch (Exception e) {

        }
    }

    private Adapter mAdapter;
    private Runnable mBindDataRunable;

    @SuppressLint("ValidFragment")
    public RankFragment() {
    }

    /**
     * Has no top bean or parent, so it only serves getPageParamBean; with -11, -12 or -13 that
     * method returns fixed page params.
     */
    @SuppressLint("ValidFragment")
    public RankFragment(int type) {
        mPosType = type;
    }

    @SuppressLint("ValidFragment")
    public RankFragment(RankConfigTopBean rankConfigTopBean, int pos, MainRankFragment parentFragment, int type) {
        mPos = pos;
        mPosOrigin = pos;
        mRankConfigTopBean = rankConfigTopBean;
        mParentFragment = parentFragment;
        mPosType = type;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank_layout, container, false);
    }

    /**
     * Undoes the EventBus registration made in onViewCreated and cancels a pending bind so it
     * cannot touch views that are being torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mBindDataRunable != null) {
            mHandler.removeCallbacks(mBindDataRunable);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RankDataLoadedEvent event) {
        if (event != null) {
            // A child's data finishing loading hides the loading view after a 200 ms delay.
            dismissLoadingViewDelay(200);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RankFragmentPosEvent event) {
        // Reacts only to events aimed at this instance's mPosType and only while resumed,
        // refreshing the parent's page params.
        if (event != null
                && mPosType == event.mPos
                && isResumed()) {
            setParentPageParamBean();
        }
    }


    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        showLoadingView1();
        mViewPager.setCurrentItem(0);
        EventBus.getDefault().register(this);
        mBindDataRunable = new Runnable() {
            @Override
            public void run() {
                // The posted runnable runs later, so it checks again that the fragment is attached
                // and the views are still bound.
                if (isDetached() || !isAdded()) {
                    return;
                }
                if (mViewPager == null || mTabs == null) {
                    return;
                }
                mAdapter = new Adapter(getChildFragmentManager());
                mViewPager.setAdapter(mAdapter);
                mTabs.setViewPager(mViewPager);
                changeToPos();
                dismissLoadingView();
            }
        };
        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                doReport();
                // 在这里设置父组件的子页面参数
                setParentPageParamBean();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        parseRank();
        // Padding is chosen from the raw mRankList size, which can include entries that got no
        // tab: fewer than 6 entries gives 20, otherwise 12.
        if ((mRankList != null && mRankList.size() < 6)) {
            mTabs.setTabPadding(20);
        } else if (mRankList != null) {
            mTabs.setTabPadding(12);
        }
        // 置灰模式
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(mTabs, 0);
        }

    }

    @OnClick({com.netease.a13.R.id.ic_back})
    public void click(View view) {
        int id = view.getId();
        if (id == com.netease.a13.R.id.ic_back) {// 返回
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    // 设置父页面
    public void setParentPageParamBean() {
        // A local index shadows the field mPos, so this reads the pager's current item without
        // changing the field; it is 0 when the pager is unbound.
        int mPos = 0;
        if (mViewPager != null) {
            mPos = mViewPager.getCurrentItem();
        }
        if (mListBean != null && mListBean.size() > mPos) {
            RankConfigBean1 rankConfigBean = mListBean.get(mPos);
            if (mParentFragment != null && mParentFragment.getPageParamBean() != null &&
                    rankConfigBean != null) {
                // 设置父组件页面参数
                mParentFragment.getPageParamBean().setPageName(rankConfigBean.getPageName());
                mParentFragment.getPageParamBean().setPageUrl(rankConfigBean.getPageUrl());
                mParentFragment.getPageParamBean().setPageDetailType(rankConfigBean.getPageDetailType());
                mParentFragment.getPageParamBean().setPageType("WEBSITE");
                // 日志上报
                if (mParentFragment.getLastPageParamBean() != null
                        && !TextUtils.isEmpty(mParentFragment.getLastPageParamBean().getPageUrl())
                        && !mParentFragment.getLastPageParamBean().getPageUrl().equals(mParentFragment.getPageParamBean().getPageUrl())) {
                    // The click log and the previous page's duration heartbeat go out only when
                    // the previous URL is non-empty, differs from the new one, and the parent
                    // allows click logging. The heartbeat duration is the absolute gap between now
                    // and mLogTime, and initTime then restarts that timer.
                    if (mParentFragment.mCanLogClick) {
                        A13LogManager.getInstance().logPageClick(mParentFragment.getPageParamBean(), mParentFragment.getLastPageParamBean());
                        if (mParentFragment.getLastPageParamBean() != null && !TextUtils.isEmpty(mParentFragment.getLastPageParamBean().getPageDetailType())) {
                            A13LogManager.getInstance().heartHeat(Math.abs(System.currentTimeMillis() -
                                            mLogTime),
                                    mParentFragment.getLastPageParamBean());
                            if (mParentFragment.getLastPageParamBean() != null && !TextUtils.isEmpty(mParentFragment.getLastPageParamBean().getPageDetailType())) {
                                initTime();
                            }
                        }
                    }
                }
                // A copy becomes the "last page" snapshot, so later edits to the live bean do not
                // change it; the next call compares URLs against it.
                mParentFragment.setLastPageParamBean(CommonUtil.copyPageParamBean(mParentFragment.getPageParamBean()));
                // Every registered RankFragment whose mPosType is -2 or -1 and which is resumed
                // will react to these events.
                EventBus.getDefault().post(new RankFragmentPosEvent(-2));
                EventBus.getDefault().post(new RankFragmentPosEvent(-1));
            }
        }
    }

    /**
     * Fixed beans for -11 and for -12/-13; otherwise the parent's bean, or null when there is no
     * parent.
     */
    public PageParamBean getPageParamBean() {
        if (mPosType == -11) {
            PageParamBean bean = new PageParamBean();
            bean.setPageName("角色榜");
            bean.setPageUrl("/rankList#character");
            bean.setPageDetailType("rank_list");
            bean.setPageType("WEBSITE");
            return bean;
        } else if (mPosType == -12 || mPosType == -13) {
            PageParamBean bean = new PageParamBean();
            bean.setPageName("合集榜-人气榜");
            bean.setPageUrl("/rankList#collection-hot");
            // -13 overrides the name and URL that were first set for -12.
            if (mPosType == -13) {
                bean.setPageName("合集榜-收藏榜");
                bean.setPageUrl("/rankList#collection-like");
            }
            bean.setPageDetailType("rank_list");
            bean.setPageType("WEBSITE");
            return bean;
        } else if (mParentFragment != null) {
            return mParentFragment.getPageParamBean();
        } else {
            return null;
        }
    }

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

    /**
     * Only NormalRankFragment tabs report; any exception is ignored.
     */
    public void doReport() {
        try {
            if (mViewPager != null && mViewList != null) {
                int pos = mViewPager.getCurrentItem();
                if (mViewList.size() > pos && mViewList.get(pos) != null && mViewList.get(pos) instanceof NormalRankFragment) {
                    ((NormalRankFragment) (mViewList.get(pos))).doReport();
                }
            }

        } catch (Exception e) {

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RankPosEvent rankPosEvent) {
        // The event's type is a rank type, not an index, and changeToPos maps it to a tab. Every
        // registered RankFragment receives it.
        if (rankPosEvent != null) {
            mPosOrigin = rankPosEvent.type;
            changeToPos();
        }
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }
}
