/*
 * Shows two coupon-list pages in a ViewPager with a styled tab strip above it: one page is built
 * with TYPE_USED and the other with TYPE_EXPIRED. onViewCreated creates both pages, stores them in
 * mViewList and gives them to the inner Adapter. The Adapter serves the pages by index and titles
 * them by position, and mTabs is then attached to the pager. The back icon pops the top fragment
 * through A13FragmentManager. setPageParamInfo fills the page-tracking fields that the base class
 * keeps.
 */
package com.netease.avg.a13.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.video.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The bound view fields are package-visible so that CouponHistoryFragment_ViewBinding can assign
 * them and later clear them.
 */
public class CouponHistoryFragment extends BaseFragment {

    @BindView(com.netease.avg.a13.R.id.viewpager)
    ViewPager mViewPager;

    @BindView(com.netease.avg.a13.R.id.tabs)
    A13SimpleViewpagerIndicator mTabs;

    @BindView(com.netease.avg.vivo.R.id.tv_cart_manage)
    TextView mTvCartManage;

    @BindView(R.id.ic_back)
    ImageView mIcBack;

    /**
     * Page for TYPE_USED coupons; it sits at index 0 of mViewList and so becomes the first tab.
     */
    private CouponSubListFragment fragment;

    /**
     * Page for TYPE_EXPIRED coupons; it sits at index 1 of mViewList and so becomes the second
     * tab.
     */
    private CouponSubListFragment fragment1;

    private Adapter mAdapter;

    /**
     * Pages in tab order. The adapter reads this list by position, so its order must match the
     * titles that getPageTitle returns.
     */
    private List<BaseFragment> mViewList = new ArrayList<>();

    private int mType;

    @OnClick({R.id.ic_back})
    public void click(View v) {
        int id = v.getId();
        if (id == R.id.ic_back) {
            // Back leaves this screen by popping the top fragment of the host activity.
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    public A13SimpleViewpagerIndicator getTabs() {
        return mTabs;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.netease.avg.a13.R.layout.fragment_coupon_history, container, false);
    }

    @Override
    public void onDestroy() {
        // Unregisters only when registered, so destroying an instance that never registered does
        // nothing here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cleared first so that a view recreated on the same instance starts with two pages again
        // instead of appending two more.
        mViewList.clear();
        fragment = new CouponSubListFragment(CouponSubListFragment.TYPE_USED);
        fragment1 = new CouponSubListFragment(CouponSubListFragment.TYPE_EXPIRED);
        mViewList.add(fragment);
        mViewList.add(fragment1);
        // The child fragment manager is used because the pages are nested inside this fragment.
        mAdapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mTabs.setTabPadding(25);
        mTabs.setViewPager(mViewPager);
        // Text sizes are converted from dp to pixels. A selected tab uses a size one dp larger
        // than the others, and the same pink as the indicator.
        mTabs.setTabTextSize(UIUtils.dp2Px(14));
        mTabs.setTabTextColor(Color.parseColor("#212121"));
        mTabs.setSelectedTabTextSize(UIUtils.dp2Px(15));
        mTabs.setIndicatorColor(Color.parseColor("#FF799C"));
        mTabs.setSelectedTabTextColor(Color.parseColor("#FF799C"));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("couponlist");
        mPageParamBean.setPageUrl("/coupon#list");
        mPageParamBean.setPageDetailType("coupon_list");
        mPageParamBean.setPageType("WEBSITE");
    }

    @SuppressLint("ValidFragment")
    public CouponHistoryFragment(int type) {
        mType = type;
    }

    @SuppressLint("ValidFragment")
    public CouponHistoryFragment() {
    }

    /**
     * Returns the instances already held in mViewList rather than creating pages in getItem. The
     * count therefore equals mViewList.size(), which is two after onViewCreated.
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

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 gets the used-coupon title and every other position gets the expired one,
            // matching the order fragment, fragment1 in mViewList.
            if (position == 0) {
                return "已使用";
            } else {
                return "已失效";
            }
        }
    }
}
