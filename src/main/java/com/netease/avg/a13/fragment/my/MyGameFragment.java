/*
 * Hosts five game-list tabs in a ViewPager with a tab indicator, and keeps tab badges, the
 * parent's analytics page info and an ad banner in step with the selected tab. onViewCreated
 * registers with EventBus, creates or reuses the child fragments, fills the title and fragment
 * lists in matching order, and wires the pager to the indicator; onDestroyView unregisters. A user
 * page selection runs through changeTab into setParentPageParamBean and doAdShow. EventBus events
 * set badge counts, jump to a tab, toggle the header background or reset to the first tab. The
 * static selected index and badge counts outlive any one instance.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.netease.a13.util.CommomUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.common.view.A13SimpleViewpagerIndicator;
import com.netease.avg.a13.event.MessageNumEvent;
import com.netease.avg.a13.event.MyFirstLayerChangeEvent;
import com.netease.avg.a13.event.MyHeaderTitleShowEvent;
import com.netease.avg.a13.event.MyPageTabChangeEvent;
import com.netease.avg.a13.event.MyPosEvent;
import com.netease.avg.a13.event.PageToGameCacheEvent;
import com.netease.avg.a13.event.UserGameNumEvent;
import com.netease.avg.a13.event.ViewPagerPosChangeEvent;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class MyGameFragment extends BaseFragment {
    /**
     * Last selected tab index, written by changeTab and read by the delayed check in doAdShow;
     * being static, it is shared by every instance.
     */
    public static int mPos = 0;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    A13SimpleViewpagerIndicator mTabs;
    /**
     * Parallel to mTitles by index; the adapter's page count comes from this list.
     */
    private List<BaseFragment> mViewList = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    /**
     * Set only by the one-argument constructor; when null, page-info updates are skipped and
     * getPageParamBean returns null.
     */
    private MyFragment mParentFragment;
    @BindView(R.id.header_layout)
    View mTitleHeaderView;
    /**
     * True only from a MyFirstLayerChangeEvent-driven switch until the next changeTab call, which
     * skips that one selection's ad and page-info work.
     */
    private boolean mAutomaticChangeTab;

    private GameCollectFragment mCollection;
    private GameCacheFragment mCache;
    private GamePayFragment mPay;
    private GamePlayHistoryFragment mHistory;

    private GameIncomeFragment mIncome;

    /**
     * Badge counts for tabs 0 and 1, kept static so a recreated view can restore them in
     * onViewCreated.
     */
    public static int sNewNum1 = 0;

    public static int sNewNum2 = 0;
    public MyGameFragment() {
        super();
    }

    @SuppressLint("ValidFragment")
    public MyGameFragment(MyFragment parentFragment) {
        super();
        this.mParentFragment = parentFragment;
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_content_ayout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        EventBus.getDefault().register(this);

        // Restores the badges before the pager exists, since the view may be recreated after
        // counts arrived.
        mTabs.setNewsNum(0, sNewNum1);
        mTabs.setNewsNum(1, sNewNum2);
        // With sUseOnFragment at 1, child fragments from an earlier view are reused and only
        // missing ones are made; otherwise every view creation makes five new ones, which get new
        // adapter ids because getItemId uses hashCode.
        if (AppConfig.sUseOnFragment == 1) {
            if (null == mCollection) {
                mCollection = new GameCollectFragment();
            }
            if (null == mCache) {
                mCache = new GameCacheFragment();
            }
            if (null == mPay) {
                mPay = new GamePayFragment();
            }
            if (null == mHistory) {
                mHistory = new GamePlayHistoryFragment();
            }
            if (null == mIncome) {
                mIncome = new GameIncomeFragment();
            }
        } else {
            mCollection = new GameCollectFragment();
            mCache = new GameCacheFragment();
            mPay = new GamePayFragment();
            mHistory = new GamePlayHistoryFragment();
            mIncome = new GameIncomeFragment();
        }

        if (mViewPageGray == 1) {
            CommomUtil.viewGray(mTabs, 0);
            mCollection.setViewPageGray(mViewPageGray);
        }

        // Both lists are fields that survive view recreation, so they are cleared first or a
        // second onViewCreated would double the tabs.
        mTitles.clear();
        mTitles.add("收藏");
        mTitles.add("缓存");
        mTitles.add("购买");
        mTitles.add("浏览");
        mTitles.add("创作");

        mViewList.clear();
        mViewList.add(mCollection);
        mViewList.add(mCache);
        mViewList.add(mPay);
        mViewList.add(mHistory);
        mViewList.add(mIncome);

        mViewPager.setAdapter(new Adapter(getChildFragmentManager()));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is ViewPager.SCROLL_STATE_IDLE: the header turns transparent when idle
                // and white while dragging or settling, through this class's own
                // MyHeaderTitleShowEvent subscriber.
                if (state == 0) {
                    EventBus.getDefault().post(new MyHeaderTitleShowEvent(false));
                } else {
                    EventBus.getDefault().post(new MyHeaderTitleShowEvent(true));
                }
                // Posted on every scroll-state change for as long as MyCollectionFragment.mHadInit
                // stays false.
                if (!MyCollectionFragment.mHadInit) {
                    EventBus.getDefault().post(new MyPageTabChangeEvent());
                }
            }
        });

        mTabs.setTabPadding(8);
        mTabs.setIndicatorColor(Color.parseColor("#333333"));
        mTabs.setIndicatorLineWidth(5.5f);
        mTabs.setPageType(4);
        mTabs.setTabTextSize(12);
        mTabs.setViewPager(mViewPager);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserGameNumEvent event) {
        // Only positions 0 and 1 are stored for later restoring; any position is shown on the
        // indicator, and MessageNumEvent carries the sum of the indicator's two totals.
        if (event != null && mTabs != null) {
            if (event.mPos == 0) {
                sNewNum1 = event.mNum;
            } else if (event.mPos == 1) {
                sNewNum2 = event.mNum;
            }
            mTabs.setNewsNum(event.mPos, event.mNum);
            EventBus.getDefault().post(new MessageNumEvent(0, mTabs.mAllNewsNum1 + mTabs.mAllNewsNum2));
        }
    }

    private void changeTab(int pos) {
        // The old index is kept so the ad is refreshed only on a real change, while page info is
        // refreshed on every user selection.
        int tempPos = mPos;
        mPos = pos;
        if (!mAutomaticChangeTab) {
            if (tempPos != pos) {
                doAdShow();
            }
            setParentPageParamBean();
        }
        // Cleared on every call so an automatic switch suppresses exactly one selection.
        mAutomaticChangeTab = false;
    }

    public void setParentPageParamBean() {
        try {
            // Uses the pager's current item rather than the changeTab argument, falling back to 0
            // with no pager; any index outside 0–4 leaves the bean unset and those unset values
            // are copied to the parent.
            int pos = 0;
            if (mViewPager != null) {
                pos = mViewPager.getCurrentItem();
            }
            PageParamBean pageParamBean = new PageParamBean();
            if (pos == 0) {
                pageParamBean.setPageName("我的-作品-收藏");
                pageParamBean.setPageUrl("/me/collection#game");
                pageParamBean.setPageDetailType("me_collection_game");
            } else if (pos == 1) {
                pageParamBean.setPageName("我的-作品-缓存");
                pageParamBean.setPageUrl("/me/download");
                pageParamBean.setPageDetailType("me_download");
                // The cache tab alone also announces itself with PageToGameCacheEvent.
                EventBus.getDefault().post(new PageToGameCacheEvent());
            } else if (pos == 2) {
                pageParamBean.setPageName("我的-作品-购买");
                pageParamBean.setPageUrl("/me/game/pay");
                pageParamBean.setPageDetailType("me_game_pay");
            } else if (pos == 3) {
                pageParamBean.setPageName("我的-作品-浏览");
                pageParamBean.setPageUrl("/me/history");
                pageParamBean.setPageDetailType("me_history");
            } else if (pos == 4) {
                pageParamBean.setPageName("我的-作品-创作");
                pageParamBean.setPageUrl("/me/game/create");
                pageParamBean.setPageDetailType("me_game_create");
            }
            // Copies into the parent's own bean and forces type WEBSITE before notifying
            // listeners; any exception here is swallowed.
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

    @Override
    public void pageResume() {
    }

    @Override
    public void pagePause() {
    }

    public void doAdShow() {
        // Runs 30 ms later so the check reads the settled mPos; without mHandler nothing happens.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Re-checks after the delay, since the fragment may have been detached
                    // meanwhile.
                    if (!isAdded() || isDetached() || null == mIncome) {
                        return;
                    }
                    // Shows the income banner only when this pager is on tab 4 and MyFragment.mPos
                    // is 0; e.g. moving from tab 4 to tab 2 resets sShowBannerType to 0 and stops
                    // the ad.
                    if (mPos == 4 && MyFragment.mPos == 0) {
                        AppConfig.sShowBannerType = 4;
                        mIncome.doAdShow(true);
                    } else {
                        AppConfig.sShowBannerType = 0;
                        mIncome.stopAdShow();
                    }
                }
            },30);
        }
    }


    class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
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
        public long getItemId(int position) {
            // FragmentPagerAdapter tags child fragments by item id, so hashing the instance keeps
            // a new fragment from being matched to an old one the child FragmentManager still
            // holds.
            return mViewList.get(position).hashCode();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (mTitles.size() > position) {
                return mTitles.get(position);
            }
            // Fallback title when mTitles is shorter than the page count.
            return "自然";
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager look every page up again on notifyDataSetChanged.
            return POSITION_NONE;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyPosEvent event) {
        if (event != null && mViewPager != null) {
            // Only the last decimal digit picks the tab, e.g. 13 selects tab 3; ViewPager clamps
            // values past the last tab.
            mViewPager.setCurrentItem(event.mPos % 10);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyHeaderTitleShowEvent event) {
        if (event != null && mTitleHeaderView != null) {
            if (event.mShow) {
                mTitleHeaderView.setBackgroundColor(Color.parseColor("#FFFFFF"));

            } else {
                mTitleHeaderView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFirstLayerChangeEvent event) {
        if (event != null && mViewPager != null) {
            try {
                // The flag is set only when the item will change; setting it for the
                // already-selected item fires no onPageSelected, so it would linger and swallow
                // the next user selection.
                if (mViewPager.getCurrentItem() != 0) {
                    mAutomaticChangeTab = true;
                    mViewPager.setCurrentItem(0);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public boolean doBack() {
        try {
            boolean result = false;
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            if (fragments != null && mViewPager != null) {
                for (Fragment fragment : fragments) {
                    // Delegates to the first child matching the current tab's type; tabs 2 and 4
                    // have no back handling and give false, as does any exception.
                    if (mViewPager.getCurrentItem() == 0) {
                        if (fragment instanceof GameCollectFragment) {
                            return ((GameCollectFragment) fragment).doBack();
                        }
                    } else if (mViewPager.getCurrentItem() == 1) {
                        if (fragment instanceof GameCacheFragment) {
                            return ((GameCacheFragment) fragment).doBack();
                        }
                    } else if (mViewPager.getCurrentItem() == 3) {
                        if (fragment instanceof GamePlayHistoryFragment) {
                            return ((GamePlayHistoryFragment) fragment).doBack();
                        }
                    }
                }
            }
            return result;
        } catch (Exception e) {
        }
        return false;
    }

    public PageParamBean getPageParamBean() {
        if (mParentFragment != null) {
            return mParentFragment.getPageParamInfo();
        }
        return null;
    }

    @Override
    public Fragment getCurrentVisibleFragment() {
        if (mViewList != null && mViewPager != null) {
            int pos = mViewPager.getCurrentItem();
            // Bounds check guards against a pager index beyond the fragment list.
            if (mViewList.size() > pos) {
                return mViewList.get(pos);
            }
        }
        return null;
    }
}
