/*
 * Shows the user's coin balance above a two-tab pager of coin history lists, and opens the
 * recharge screen. The balance comes in through the constructor and is kept in the fragment
 * arguments so it survives re-creation. It is shown when the view is created; onResume then shows
 * the live balance from the global user bean and reloads both lists when that balance differs from
 * the one passed in. Both history fragments are held in fields and reused when the view is
 * rebuilt, and the pager adapter reads them from a shared list.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.view.SimpleViewPagerIndicator;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCoinFragment extends BaseFragment {
    /**
     * Tab labels in pager order: index 0 is the default-constructed history list, index 1 the list
     * created with argument 0.
     */
    private String[] mTitles = new String[]{"获取记录", "消费记录"};
    /**
     * Tab selected when the view is built. It must be set through setPosition before
     * onViewCreated, because a later call only takes effect on the next view creation.
     */
    private int mPosition;

    /**
     * Pages backing the adapter. The list is cleared and refilled on each view creation so the two
     * fragments never appear twice.
     */
    private List<Fragment> mViewList = new ArrayList<>();
    private Adapter mAdapter;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    SimpleViewPagerIndicator mTabs;
    @BindView(R.id.bi_num)
    TextView mBiNum;

    private static int COLOR_TEXT_NORMAL = 0xff333333;
    private static int COLOR_TEXT_UN_SELECT = 0xff999999;

    private CoinHistoryFragment mHotTopicsFragment;
    private CoinHistoryFragment mNewTopicsFragment;
    /**
     * Balance passed in by the caller. It is formatted in onViewCreated and compared with the live
     * balance in onResume.
     */
    private int mBiNumber;

    @BindView(R.id.header_bg)
    ImageView mHeaderBg;

    @SuppressLint("ValidFragment")
    public MyCoinFragment() {
    }

    @OnClick({com.netease.a13.R.id.ic_back, R.id.recharge})
    public void click(View view) {
        switch (view.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.recharge:
                // Falls back to a balance of 0 when no user is loaded, so the recharge screen
                // always gets a number.
                int coin = 0;
                if (AppConfig.sUserBean != null) {
                    coin = AppConfig.sUserBean.getCoin();
                }
                BaseFragment baseFragment = new RechargeFragment(coin);
                baseFragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startRechargeActivity(getContext(), baseFragment);
                break;
        }
    }

    @SuppressLint("ValidFragment")
    public MyCoinFragment(int biNumber) {
        // The balance is also stored in the arguments because the system re-creates fragments
        // through the no-argument constructor and restores only their arguments.
        this.mBiNumber = biNumber;
        Bundle args = new Bundle();
        args.putInt("biNumber", biNumber);
        setArguments(args);
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Restores the balance from the arguments. If the fragment was built with the
            // no-argument constructor and has no arguments, the value stays 0.
            mBiNumber = getArguments().getInt("biNumber");
        }
        return inflater.inflate(R.layout.my_bi_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register call in onViewCreated. Each new view registers again, and the
        // event bus rejects a subscriber that is already registered.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mBiNum is null before binding and after unbinding, so this check keeps the method from
        // touching a missing view.
        if (AppConfig.sUserBean != null && mBiNum != null) {
            // Overwrites the formatted value set in onViewCreated with the raw live balance, since
            // onResume runs after view creation.
            mBiNum.setText(String.valueOf(AppConfig.sUserBean.getCoin()));
            // Example: opened with 100 coins and returning from recharge with 150, the values
            // differ and both lists reload. mBiNumber is not updated, so the reload repeats on
            // every resume while the balance differs from the one passed in.
            if (mBiNumber != AppConfig.sUserBean.getCoin()) {
                if (mHotTopicsFragment != null && mNewTopicsFragment != null) {
                    mHotTopicsFragment.loadData();
                    mNewTopicsFragment.loadData();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent event) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        EventBus.getDefault().register(this);

        if (null != mStatusBar) {
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            params.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(params);
        }

        ImageLoadManager.getInstance().loadResId(this, R.drawable.coin_bg, mHeaderBg);

        // Both history fragments are created once per instance and kept across view rebuilds.
        if (mHotTopicsFragment == null || mNewTopicsFragment == null) {
            mHotTopicsFragment = new CoinHistoryFragment();
            mNewTopicsFragment = new CoinHistoryFragment(0);
        }

        mViewList.clear();
        mViewList.add(mHotTopicsFragment);
        mViewList.add(mNewTopicsFragment);

        // The child fragment manager makes the pages belong to this fragment, so they are removed
        // along with it.
        mAdapter = new MyCoinFragment.Adapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);

        mBiNum.setText(CommonUtil.toWestNumFormat(mBiNumber));

        mTabs.setTextColor(COLOR_TEXT_NORMAL, COLOR_TEXT_UN_SELECT);
        mTabs.setTitles(mTitles, 14);
        mTabs.setViewPager(mViewPager);

        // Keeps the custom tab indicator in step with the pager: scroll offsets move its marker,
        // and a selected page recolours its titles.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                mTabs.scroll(i, v);
            }

            @Override
            public void onPageSelected(int i) {
                mTabs.changeTabColor(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mViewPager.setCurrentItem(mPosition);
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的次元币");
        mPageParamBean.setPageUrl("/me/coin");
        mPageParamBean.setPageDetailType("me_coin");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Serves pages straight from mViewList. The count follows the list size, so the list must be
     * filled before the adapter is set.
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
            // Only position 0 gets the first string; every other position gets the second.
            if (position == 0) {
                return getResources().getString(R.string.community_hot_topic);
            } else {
                return getResources().getString(R.string.community_new_topic);
            }
        }
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }
}
