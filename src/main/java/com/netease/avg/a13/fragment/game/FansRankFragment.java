/*
 * Shows a game's fan ranking as two swipeable pages, total and weekly. Each page is a
 * FansRankItemFragment for the same game id, with type 1 or 2. Tapping a tab moves the pager and
 * restyles the tabs. Swiping reaches the same tabChange through the page listener, so the
 * highlight and the page stay in step either way. The more icon opens a help page in an
 * H5PageFragment, and back pops this page.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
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

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.fragment.H5PageFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class FansRankFragment extends BaseFragment {

    @Override
    protected String setClassName() {
        return "";
    }

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    View mTabLayout;
    @BindView(R.id.total)
    TextView mTotal;
    @BindView(R.id.week)
    TextView mWeek;

    private FansRankItemFragment mTotalFragment;
    private FansRankItemFragment mWeekFragment;
    /**
     * Backing list for the adapter. Index 0 is the total ranking and index 1 the weekly one,
     * matching the positions used by click and tabChange.
     */
    private List<Fragment> mViewList;
    private Adapter mAdapter;

    /**
     * Game whose fans are ranked; stays 0 when the no-argument constructor is used.
     */
    private int mGameId;

    @OnClick({com.netease.a13.R.id.ic_back,
            R.id.ic_more,
            R.id.total,
            R.id.week,
    })
    public void click(View view) {
        switch (view.getId()) {
            // setCurrentItem also fires onPageSelected when the page actually changes, so
            // tabChange may run twice. The direct call covers tapping the tab that is already
            // shown.
            case R.id.total:
                mViewPager.setCurrentItem(0);
                tabChange(0);
                break;
            case R.id.week:
                mViewPager.setCurrentItem(1);
                tabChange(1);
                break;
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.ic_more:
                H5PageFragment h5PageFragment = new H5PageFragment(CommonUtil.checkUrl("http://portal.example/appHelp/introduce.html"), true);
                h5PageFragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getActivity(), h5PageFragment);
                break;
        }
    }

    /**
     * Resets both tabs to the unselected background, text color and boldText1 style, then restyles
     * the tab at currentPosition. A position of 0 highlights total, and any other value highlights
     * week.
     */
    private void tabChange(int currentPosition) {
        CommonUtil.setGradientBackground(mTotal, getActivity(), 15, "#004A66FF");
        mTotal.setTextColor(Color.parseColor("#FFC772"));
        CommonUtil.setGradientBackground(mWeek, getActivity(), 15, "#004A66FF");
        mWeek.setTextColor(Color.parseColor("#FFC772"));
        CommonUtil.boldText1(mTotal);
        CommonUtil.boldText1(mWeek);
        if (currentPosition == 0) {
            CommonUtil.setGradientBackground(mTotal, getActivity(), 15, "#FFC772");
            mTotal.setTextColor(Color.parseColor("#563F1F"));
            CommonUtil.boldText(mTotal);
        } else {
            CommonUtil.setGradientBackground(mWeek, getActivity(), 15, "#FFC772");
            mWeek.setTextColor(Color.parseColor("#563F1F"));
            CommonUtil.boldText(mWeek);
        }
    }

    /**
     * The list is built in the constructor, not in onViewCreated, so it already exists when the
     * adapter reads it.
     */
    @SuppressLint("ValidFragment")
    public FansRankFragment(int gameId) {
        super();
        mViewList = new ArrayList<Fragment>();
        mGameId = gameId;
    }

    @SuppressLint("ValidFragment")
    public FansRankFragment() {
        super();
        mViewList = new ArrayList<Fragment>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fans_rank_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Styles the tab strip background, then selects the total tab to match the pager's first
        // page.
        CommonUtil.setGradientBackground(mTabLayout, getActivity(), 15, "#66936017");
        tabChange(0);
        // Fresh page fragments are created each time the view is created and replace the old ones
        // in the list. The arguments 1 and 2 select total and weekly, in that order.
        mTotalFragment = new FansRankItemFragment(mGameId, 1);
        mWeekFragment = new FansRankItemFragment(mGameId, 2);
        mViewList.clear();
        mViewList.add(mTotalFragment);
        mViewList.add(mWeekFragment);
        // Uses the child fragment manager so the pages belong to this fragment.
        mAdapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabChange(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("作品粉丝榜");
        mPageParamBean.setPageUrl("/game/fans/rankList");
        mPageParamBean.setPageDetailType("game_fans_rankList");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Serves pages straight from mViewList. Titles are empty because the tabs are separate views.
     */
    class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mViewList.get(position);
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

}
