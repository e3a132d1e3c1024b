/*
 * Shows the user's star sand balance above two swipeable history pages, each a StarHistoryFragment
 * built with 0 or 1. The tabs for these pages are labelled as the acquisition and spending
 * records. onCreateView restores the balance from the arguments. onViewCreated builds the two
 * pages once, attaches them to the ViewPager and tab indicator, and prints the balance. onResume
 * then overwrites the number with the balance held in AppConfig.sUserBean, and reloads both pages
 * when that value differs from the opening balance. onViewCreated uses the bound view fields
 * without null checks, so they must be bound before it runs.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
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

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.dialog.CreditInfoDialog;
import com.netease.avg.a13.common.view.SimpleViewPagerIndicator;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint's fragment check is suppressed because of the extra constructor that takes a balance; the
 * empty constructor stays for system recreation.
 */
@SuppressLint("ValidFragment")
public class MyStarFragment extends BaseFragment {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    SimpleViewPagerIndicator mTabs;
    @BindView(R.id.star_num)
    TextView mStarNum;
    @BindView(R.id.title_text)
    TextView mTextView;
    @BindView(R.id.header_bg)
    ImageView mHeaderBg;

    /**
     * Tab labels in page order, matching mViewList: index 0 is the acquisition record page, index
     * 1 the spending record page.
     */
    private String[] mTitles = new String[]{"获取记录", "消费记录"};

    private Adapter mAdapter;

    /**
     * Backing list for the adapter, cleared and refilled on each onViewCreated, so it holds
     * exactly the two history pages in order.
     */
    private List<Fragment> mViewList = new ArrayList<>();

    /**
     * Built with 0 and kept across view recreation, so the same child instance is reattached
     * instead of a new one being made.
     */
    private StarHistoryFragment mHotTopicsFragment;

    private StarHistoryFragment mNewTopicsFragment;

    /**
     * ARGB colours handed to the indicator: dark grey for the normal tab text, lighter grey for
     * unselected tabs.
     */
    private static int COLOR_TEXT_NORMAL = 0xff333333;

    private static int COLOR_TEXT_UN_SELECT = 0xff999999;

    private int mStarNumber;

    public MyStarFragment() {
    }

    /**
     * The balance known by the opener. It is shown on first layout and compared in onResume. It is
     * also kept in the fragment arguments, so an instance the system recreates through the empty
     * constructor reads it back in onCreateView.
     */
    public MyStarFragment(int starNumber) {
        this.mStarNumber = starNumber;
        Bundle args = new Bundle();
        args.putInt("starNumber", starNumber);
        setArguments(args);
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments exist only when the typed constructor ran, including after a system recreation
        // of such an instance; with only the empty constructor the balance stays 0.
        if (getArguments() != null) {
            mStarNumber = getArguments().getInt("starNumber");
        }
        return inflater.inflate(R.layout.my_star_layout, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mStarNum is null until the views are bound. The global balance is shown as plain
        // String.valueOf text, without the toWestNumFormat used on first layout.
        if (AppConfig.sUserBean != null && mStarNum != null) {
            mStarNum.setText(String.valueOf(AppConfig.sUserBean.getStarSand()));
            // Example: opened with 50 while the global bean now holds 30, so both pages reload.
            // mStarNumber is not changed here, so every later resume with that mismatch reloads
            // them again.
            if (mStarNumber != AppConfig.sUserBean.getStarSand() && mHotTopicsFragment != null && mNewTopicsFragment != null) {
                mHotTopicsFragment.loadData();
                mNewTopicsFragment.loadData();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sizes the inherited status-bar spacer to the device's status bar height.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }
        ImageLoadManager.getInstance().loadResId(this, R.drawable.coin_bg, mHeaderBg);
        // The children are created only once per fragment instance; a rebuilt view reuses them.
        if (mHotTopicsFragment == null || mNewTopicsFragment == null) {
            mHotTopicsFragment = new StarHistoryFragment(0);
            mNewTopicsFragment = new StarHistoryFragment(1);
        }
        // Clearing first keeps the list at two entries when onViewCreated runs again, rather than
        // growing to four.
        mViewList.clear();
        mViewList.add(mHotTopicsFragment);
        mViewList.add(mNewTopicsFragment);
        // Uses the child fragment manager, so the pages are nested in this fragment's lifecycle.
        mAdapter = new Adapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        CommonUtil.boldText(mTextView);
        // The first layout shows the opening balance; onResume replaces it soon after with the
        // global value.
        mStarNum.setText(CommonUtil.toWestNumFormat(mStarNumber));
        mTabs.setTextColor(COLOR_TEXT_NORMAL, COLOR_TEXT_UN_SELECT);
        mTabs.setTitles(mTitles, 14);
        mTabs.setViewPager(mViewPager);
        // Keeps the indicator in step with swipes. For example, halfway from page 0 to page 1
        // calls scroll(0, 0.5), and a settled selection recolours that tab.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mTabs.scroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                mTabs.changeTabColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的星砂");
        mPageParamBean.setPageUrl("/star_sand");
        mPageParamBean.setPageDetailType("star_sand");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Handles the two bound targets: back pops the top fragment, and bi_tag_layout opens
     * CreditInfoDialog with 2. Any other id does nothing.
     */
    @OnClick({com.netease.a13.R.id.ic_back, R.id.bi_tag_layout})
    public void click(View view) {
        switch (view.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.bi_tag_layout:
                new CreditInfoDialog(getContext(), 2).show();
                break;
        }
    }

    /**
     * Count and order come straight from mViewList. The titles come from string resources, with
     * index 0 getting one string and every other index the other; the indicator shows mTitles
     * instead.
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
            return position == 0 ?
                    getResources().getString(R.string.community_hot_topic) :
                    getResources().getString(R.string.community_new_topic);
        }
    }
}
