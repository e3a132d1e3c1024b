/*
 * Shows a two-tab character ranking screen. onViewCreated builds two RoleRankListFragment pages
 * that request the same endpoint with request types 0 and 1, and links them to the tab indicator
 * through Adapter. Each page gets a RankFragment(-11) as its host, whose getPageParamBean returns
 * fixed character-rank page params. An mType of 6 opens the second tab; the back icon pops this
 * fragment and the more icon starts sharing with this page's params.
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
import com.netease.avg.a13.fragment.celebrity.CelebrityFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class RoleRankFragment extends BaseFragment {

    @BindView(R.id.title_text)
    TextView mTitle;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    A13SimpleViewpagerIndicator mTabs;
    /**
     * Set only by the int constructor and checked only for the value 6.
     */
    private int mType;

    private List<BaseFragment> mViewList = new ArrayList<>();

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
            // Position 0 gets the first title; any other position gets the second.
            if (position == 0) {
                return "本周";
            } else {
                return "本月";
            }
        }
    }

    private Adapter mAdapter;

    @SuppressLint("ValidFragment")
    public RoleRankFragment() {
    }

    @SuppressLint("ValidFragment")
    public RoleRankFragment(int type) {
        mType = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_role_rank, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        CommonUtil.boldText(mTitle);
        // Cleared so that a recreated view does not append a duplicate pair of pages.
        mViewList.clear();
        RankConfigBean1 rankConfigBean = new RankConfigBean1();
        rankConfigBean.setRequestUrl("game-role/ranking");
        rankConfigBean.setRequestType(0);
        rankConfigBean.setPageDetailType("rank_list");
        rankConfigBean.setPageUrl("/rankList#character");
        // This host RankFragment has no top bean or parent; with -11 its getPageParamBean yields
        // the fixed character-rank params.
        RoleRankListFragment roleRankListFragment1 = new RoleRankListFragment(rankConfigBean, new RankFragment(-11));
        // A fresh bean, so the second page's request type does not overwrite the first page's
        // config.
        rankConfigBean = new RankConfigBean1();
        rankConfigBean.setRequestUrl("game-role/ranking");
        rankConfigBean.setRequestType(1);
        rankConfigBean.setPageDetailType("rank_list");
        rankConfigBean.setPageUrl("/rankList#character");
        RoleRankListFragment roleRankListFragment2 = new RoleRankListFragment(rankConfigBean, new RankFragment(-11));
        mViewList.add(roleRankListFragment1);
        mViewList.add(roleRankListFragment2);
        mAdapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTabs.setTabPadding(25);
        mTabs.setViewPager(mViewPager);
        // Type 6 selects the second tab; any other value leaves the pager on the first.
        if (mType == 6) {
            mViewPager.setCurrentItem(1);
        }
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("角色榜");
        mPageParamBean.setPageUrl("/rankList#character");
        mPageParamBean.setPageDetailType("rank_list");
        mPageParamBean.setPageType("WEBSITE");
    }

    @OnClick({com.netease.a13.R.id.ic_back, R.id.ic_more})
    public void click(View view) {
        int id = view.getId();
        if (id == com.netease.a13.R.id.ic_back) {// 返回
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        } else if (id == R.id.ic_more) {// 分享
            // Shares through a new CelebrityFragment that carries this page's params as its
            // origin.
            A13FragmentManager.getInstance().startShareActivity(getActivity(), new CelebrityFragment().setFromPageParamInfo(mPageParamBean));
        }
    }
}
