/*
 * Shows a two-page fans ranking screen for one game: a ViewPager holding a total list and a weekly
 * list, with two text tabs above it. Tabs and pager stay in step both ways. Tapping a tab moves
 * the pager and restyles the tabs, and swiping fires onPageSelected, which restyles them too. The
 * constructor's type picks the starting page: 0 for total, anything else for weekly. Back pops
 * this fragment, and the more icon opens a help web page for the game id.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class TongrenFansRankFragment extends BaseFragment {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    View mTabLayout;
    @BindView(com.netease.avg.vivo.R.id.total)
    TextView mTotal;
    @BindView(com.netease.avg.a13.R.id.week)
    TextView mWeek;
    /**
     * Pages in pager order: index 0 is total, index 1 is weekly. It is cleared before refilling in
     * onViewCreated, so a recreated view does not append duplicate pages.
     */
    private List<Fragment> mViewList = new ArrayList<>();
    /**
     * Passed to both item fragments and to the help page URL. It stays 0 when the no-argument
     * constructor is used.
     */
    private int mGameId;
    private TongrenFansRankItemFragment mTotalFragment;
    private TongrenFansRankItemFragment mWeekFragment;
    private Adapter mAdapter;
    /**
     * Starting tab: 0 selects total and any other value selects weekly. For example, type 2 lands
     * on page 1.
     */
    private int mType = 0;

    @SuppressLint("ValidFragment")
    public TongrenFansRankFragment() {
    }

    @SuppressLint("ValidFragment")
    public TongrenFansRankFragment(int gameId) {
        mGameId = gameId;
    }

    @SuppressLint("ValidFragment")
    public TongrenFansRankFragment(int gameId, int type) {
        mGameId = gameId;
        mType = type;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tongren_fragment_fans_rank_layout, container, false);
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Gives the tab strip a gradient background, with 15.0 passed as the corner size and a
        // fixed color string.
        CommonUtil.setGradientBackground(mTabLayout, getActivity(), 15.0F, "#46A6A4FF");
        // Styles the tabs before the pager is set up, because the page-change listener is only
        // attached further down.
        tabChange(mType);
        // The second argument picks the list kind: 1 for total and 2 for weekly, matching pager
        // indices 0 and 1.
        mTotalFragment = new TongrenFansRankItemFragment(mGameId, 1);
        mWeekFragment = new TongrenFansRankItemFragment(mGameId, 2);
        mViewList.clear();
        mViewList.add(mTotalFragment);
        mViewList.add(mWeekFragment);
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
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
        // Jumps to the start page chosen by mType. If this changes the page, the listener above
        // restyles the tabs again.
        if (mType == 0) {
            mViewPager.setCurrentItem(0);
        } else {
            mViewPager.setCurrentItem(1);
        }

    }

    /**
     * Handles the four views bound by the generated binding. Tab clicks also call tabChange
     * directly, so the style updates even when the pager is already on that page and no
     * page-selected callback comes.
     */
    @OnClick({com.netease.a13.R.id.ic_back, com.netease.avg.vivo.R.id.total, com.netease.avg.a13.R.id.week, R.id.ic_more})
    public void click(View view) {
        switch (view.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.ic_more:
                // Opens the help page with this game's id as a query parameter, run through
                // checkUrl. This screen's page info is handed to the new page as its source.
                BaseFragment helpFragment = new H5PageFragment(CommonUtil.checkUrl("http://app.example/appHelp/introduce-doujin.html?gameId=" + mGameId), true);
                helpFragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getActivity(), helpFragment);
                break;
            case com.netease.avg.vivo.R.id.total:
                mViewPager.setCurrentItem(0);
                tabChange(0);
                break;
            case com.netease.avg.a13.R.id.week:
                mViewPager.setCurrentItem(1);
                tabChange(1);
                break;
            default:
                break;
        }
    }

    /**
     * First resets both tabs, giving total the selected background and calling boldText1 on both.
     * Then it applies the selection. Index 0 keeps total highlighted and calls boldText on it. Any
     * other index moves the background to weekly, clears total's background and calls boldText on
     * weekly.
     */
    private void tabChange(int index) {
        mTotal.setBackgroundResource(R.drawable.tongren_select_tab_bg);
        mWeek.setBackground(null);
        CommonUtil.boldText1(mTotal);
        CommonUtil.boldText1(mWeek);
        if (index == 0) {
            mTotal.setBackgroundResource(R.drawable.tongren_select_tab_bg);
            mWeek.setBackground(null);
            CommonUtil.boldText(mTotal);
        } else {
            mWeek.setBackgroundResource(R.drawable.tongren_select_tab_bg);
            mTotal.setBackground(null);
            CommonUtil.boldText(mWeek);
        }
    }

    /**
     * Fills the page info created by the base class with this screen's name, URL path, detail type
     * and page type.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("作品粉丝榜");
        mPageParamBean.setPageUrl("/game/fans/rankList");
        mPageParamBean.setPageDetailType("game_fans_rankList");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Serves pages straight from mViewList, so the pager's count and order follow that list.
     * Titles are empty because the custom tabs show the labels.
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

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

}
