/*
 * Shows a pager whose pages depend on a server switch fetched each time the view is created. When
 * the switch reports openWelfare == 1, the pager gets two pages, a welfare centre page and a
 * daily-task page. Otherwise it gets only the task page and the tabs are hidden. The mType value
 * passed in picks the starting page and whether the back icon shows. Login changes arrive through
 * EventBus and lock or unlock swiping between pages. The inner Adapter reads mViewList directly,
 * so rebuilding that list and setting a new adapter are always done together.
 */
package com.netease.avg.a13;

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

import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.WelfareSwitchBean;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;
import com.netease.avg.a13.common.view.NoScrollViewPager;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.fragment.SubTodayActFragment;
import com.netease.avg.a13.fragment.WelfareCenterFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TodayActMianFragment extends BaseFragment {

    @BindView(R.id.viewpager)
    NoScrollViewPager mViewPager;

    @BindView(R.id.tabs)
    A13SimpleViewpagerIndicator mTabs;

    @BindView(com.netease.avg.vivo.R.id.tv_cart_manage)
    TextView mTvCartManage;

    @BindView(com.netease.a13.R.id.ic_back)
    ImageView mIcBack;

    /**
     * Pages served by Adapter in order. It is cleared and refilled on every switch response, so
     * getCount and getItem reflect only the latest response.
     */
    private List<BaseFragment> mViewList = new ArrayList<>();
    private Adapter mAdapter;
    /**
     * Set only on the two-page path and never cleared. It stays null when the switch is off, which
     * is why doBack and onPageSelected check it.
     */
    private WelfareCenterFragment fragment;
    private SubTodayActFragment fragment1;
    /**
     * Chooses the first page shown (0 selects page 0, 1 selects page 1 in two-page mode) and hides
     * the back icon when it is 3. Any other value keeps the pager's default page and shows the
     * icon.
     */
    private int mType;

    @SuppressLint("ValidFragment")
    public TodayActMianFragment(int type) {
        this.mType = type;
    }

    /**
     * Leaves mType at 0, so the first page is selected and the back icon stays visible.
     */
    @SuppressLint("ValidFragment")
    public TodayActMianFragment() {
    }

    /**
     * Sends a GET with an empty parameter map. The response decides how the pager is built. On
     * failure, or when the body or its data is null, nothing is built and the pager keeps no
     * adapter.
     */
    private void getWelfareSwitch() {
        HashMap<String, String> paramsMap = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/welfare/switch", paramsMap,
                new ResultCallback<WelfareSwitchBean>() {

                    @Override
                    public void onResponse(final WelfareSwitchBean response) {
                        // With no handler the response cannot be moved onto the main thread, so it
                        // is dropped.
                        if (mHandler == null)
                            return;
                        if (response != null && response.getData() != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The fragment may have left its host before the posted
                                    // runnable runs. Returning here avoids calling
                                    // getChildFragmentManager and touching views of a fragment
                                    // that is no longer attached.
                                    if (!isAdded() || isDetached())
                                        return;
                                    // Only the exact value 1 opens the two-page layout; 0 or any
                                    // other value falls to the single task page.
                                    if (response.getData().getOpenWelfare() == 1) {
                                        mViewList.clear();
                                        fragment = new WelfareCenterFragment(mType, TodayActMianFragment.this);
                                        fragment1 = new SubTodayActFragment(TodayActMianFragment.this, mType);
                                        mViewList.add(fragment);
                                        mViewList.add(fragment1);
                                        // Swiping to the second page stays locked until the user
                                        // logs in. onEventMainThread updates this later when the
                                        // login state changes.
                                        if (!AppTokenUtil.hasLogin()) {
                                            mViewPager.setScroll(false);
                                        } else {
                                            mViewPager.setScroll(true);
                                        }
                                        // A fresh adapter on the child fragment manager nests the
                                        // pages inside this fragment. Setting it again after
                                        // refilling mViewList makes the pager re-read the new
                                        // count.
                                        mAdapter = new Adapter(getChildFragmentManager());
                                        mViewPager.setAdapter(mAdapter);
                                        mTabs.setTabPadding(25);
                                        mTabs.setViewPager(mViewPager);
                                        // For example, mType 1 opens on the task page at position
                                        // 1. mType 3 keeps the pager on its default first page.
                                        if (mType == 0) {
                                            mViewPager.setCurrentItem(0);
                                        } else if (mType == 1) {
                                            mViewPager.setCurrentItem(1);
                                        }
                                    } else {
                                        mViewList.clear();
                                        fragment1 = new SubTodayActFragment(TodayActMianFragment.this, mType);
                                        mViewList.add(fragment1);
                                        // INVISIBLE hides the tabs but keeps their layout space,
                                        // since only one page exists.
                                        mTabs.setVisibility(View.INVISIBLE);
                                        mAdapter = new Adapter(getChildFragmentManager());
                                        mViewPager.setAdapter(mAdapter);
                                        mTabs.setTabPadding(25);
                                        mTabs.setViewPager(mViewPager);
                                        mViewPager.setCurrentItem(0);
                                    }

                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                });
    }

    @OnClick({com.netease.a13.R.id.ic_back})
    public void click(View v) {
        if (v.getId() == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Returns true only when the welfare page exists, is the current item (position 0), and itself
     * handles back. On page 1, or in single-page mode, it always returns false.
     */
    public boolean doBack() {
        return fragment != null && mViewPager.getCurrentItem() == 0 && fragment.doBack();
    }

    public A13SimpleViewpagerIndicator getTabs() {
        return mTabs;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_today_act_main, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tab styling is applied before any pages exist. setViewPager is called later, in the
        // switch callback, once the adapter is set.
        mTabs.setTabTextSize(16);
        mTabs.setTabTextColor(Color.parseColor("#FFFFFF"));
        mTabs.setSelectedTabTextSize(17);
        mTabs.setIndicatorColor(Color.parseColor("#FFFCB2"));
        mTabs.setSelectedTabTextColor(Color.parseColor("#FFFCB2"));
        mTabs.setFontHYDaSongJ(true);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the welfare page has showFirstActiveWindow. In single-page mode fragment is
                // null, and position 0 is the task page, so nothing is called.
                if (position == 0 && fragment != null) {
                    fragment.showFirstActiveWindow();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The pages are built asynchronously. Until the response arrives, the pager is empty.
        getWelfareSwitch();

        if (mType == 3) {
            mIcBack.setVisibility(View.GONE);
        } else {
            mIcBack.setVisibility(View.VISIBLE);
        }

        // The isRegistered check prevents a second registration if the view is created again.
        // Unregistering happens only in onDestroy, not when the view is destroyed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        // A null event is treated the same as a login and unlocks swiping.
        if (event == null || event.mLogin) {
            mViewPager.setScroll(true);
        } else {
            mViewPager.setScroll(false);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Fills the page-tracking bean prepared by the base class's setPageParamInfo; the values
        // are fixed for this screen.
        mPageParamBean.setPageName("商城list");
        mPageParamBean.setPageUrl("/avatar#list");
        mPageParamBean.setPageDetailType("avatar_list");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Serves pages straight from mViewList, so the count is 1 or 2 depending on the last switch
     * response.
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
            // Titles depend on position alone. The tab strip that would show them is hidden in
            // single-page mode.
            if (position == 0) {
                return "福利中心";
            } else {
                return "每日任务";
            }
        }
    }
}
