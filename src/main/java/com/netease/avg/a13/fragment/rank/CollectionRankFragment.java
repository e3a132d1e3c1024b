/*
 * Hosts two collection ranking lists in a ViewPager with a tab indicator, and logs page views as
 * the user switches tabs. Each list fragment gets a config with its request URL, request type and
 * page URL, and the type passed at construction picks the starting tab. On each page change, the
 * time spent on the previous tab is logged with that tab's page parameters. The parameters are
 * then rebuilt for the new tab, and the move from the old tab to the new one is logged.
 */
package com.netease.avg.a13.fragment.rank;

import android.annotation.SuppressLint;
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

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.RankConfigBean1;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

public class CollectionRankFragment extends BaseFragment {
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    A13SimpleViewpagerIndicator mTabs;
    @BindView(R.id.title_text)
    TextView mTitle;
    /**
     * Order matters: index 0 is the hot list and index 1 the like list, which matches getPageTitle
     * and the mPos checks.
     */
    private List<BaseFragment> mViewList = new ArrayList<>();
    private Adapter mAdapter;
    private int mType;
    /**
     * Index of the shown tab; setPageParamInfo reads it to choose which tab's parameters to write.
     */
    private int mPos = 0;
    /**
     * Parameters of the tab being left, used as the previous page in the next heartbeat and click
     * log.
     */
    private PageParamBean mLastPageParamBean;

    @OnClick(R.id.ic_back)
    public void click(View view) {
        if (view.getId() == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collection_rank, container, false);
    }

    @SuppressLint("ValidFragment")
    public CollectionRankFragment(int type) {
        this.mType = type;
        // Type 31 is the request type of the second list. Setting mPos here lets setPageParamInfo
        // describe that tab before any page change happens.
        if (mType == 31) {
            mPos = 1;
        }
    }

    @SuppressLint("ValidFragment")
    public CollectionRankFragment() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonUtil.boldText(mTitle);
        // Clearing first avoids duplicate pages when the view is created again while this instance
        // is still alive.
        mViewList.clear();
        RankConfigBean1 rankConfigBean1 = new RankConfigBean1();
        rankConfigBean1.setRequestUrl("ranking/topic-collection/32");
        rankConfigBean1.setRequestType(32);
        rankConfigBean1.setPageDetailType("rank_list");
        rankConfigBean1.setPageUrl("/rankList#collection-hot");
        CollectionRankListFragment listFragment = new CollectionRankListFragment(rankConfigBean1, new RankFragment(-12));
        RankConfigBean1 rankConfigBean2 = new RankConfigBean1();
        rankConfigBean2.setRequestUrl("ranking/topic-collection/31");
        rankConfigBean2.setRequestType(31);
        rankConfigBean2.setPageDetailType("rank_list");
        rankConfigBean2.setPageUrl("/rankList#collection-like");
        CollectionRankListFragment listFragment1 = new CollectionRankListFragment(rankConfigBean2, new RankFragment(-13));
        mViewList.add(listFragment);
        mViewList.add(listFragment1);
        // The child fragment manager ties the list fragments to this fragment rather than to the
        // activity.
        mAdapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTabs.setTabPadding(25);
        mTabs.setViewPager(mViewPager);
        if (mType == 31) {
            mViewPager.setCurrentItem(1);
        }


        // This is the starting previous-page value, so the first tab change has the initial tab to
        // log against.
        mLastPageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPos = position;
                // The duration is measured from mLogTime, and Math.abs keeps it non-negative if
                // the clock moved backwards. mLogTime is then reset so the new tab's time starts
                // now.
                A13LogManager.getInstance().heartHeat(Math.abs(System.currentTimeMillis() - mLogTime), mLastPageParamBean);
                mLogTime = System.currentTimeMillis();
                setPageParamInfo();

                // bean keeps the old tab's parameters before mLastPageParamBean moves on to the
                // new tab, so the click is logged as new tab from old tab. Reversing these steps
                // would lose the old tab.
                PageParamBean bean = CommonUtil.copyPageParamBean(mLastPageParamBean);
                mLastPageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
                A13LogManager.getInstance().logPageClick(mLastPageParamBean, bean);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Any position other than 1 falls back to the hot list's parameters.
        if (mPos == 1) {
            mPageParamBean.setPageName("合集榜-收藏榜");
            mPageParamBean.setPageUrl("/rankList#collection-like");
            mPageParamBean.setPageDetailType("rank_list");
            mPageParamBean.setPageType("WEBSITE");
        } else {
            mPageParamBean.setPageName("合集榜-人气榜");
            mPageParamBean.setPageUrl("/rankList#collection-hot");
            mPageParamBean.setPageDetailType("rank_list");
            mPageParamBean.setPageType("WEBSITE");
        }
    }

    class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Fragment getItem(int i) {
            return mViewList.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the order of mViewList, and every position other than 0 gets the
            // second list's title.
            if (position == 0) {
                return "人气榜";
            } else {
                return "收藏榜";
            }
        }
    }
}
