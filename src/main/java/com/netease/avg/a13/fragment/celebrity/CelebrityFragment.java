/*
 * Shows a hall-of-fame screen with up to three card pages (popular, UR, SSR) in a ViewPager under
 * a collapsing header. onViewCreated builds the three CelebrityCardFragment pages and wires up the
 * pager, the tab highlight and the header fade, then loadCelebrityInfo fetches data
 * asynchronously. The response is posted through mHandler to bindData, which drops or restores the
 * popular page depending on whether the response has popular entries, then gives each page its
 * list. bindPos maps a pager position to a highlighted tab and a scroll container, using
 * mHavePopular to allow for the missing popular page. A SendGiftEvent triggers a reload while the
 * EventBus subscription lasts, from onViewCreated until onDestroyView.
 */
package com.netease.avg.a13.fragment.celebrity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.CelebrityDataBean;
import com.netease.avg.a13.common.hvp.HeaderViewPager;
import com.netease.avg.a13.common.view.NewFixBugViewpager;
import com.netease.avg.a13.event.SendGiftEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CelebrityFragment extends BaseFragment {
    @BindView(R.id.viewpager)
    NewFixBugViewpager mViewPager;
    @BindView(R.id.tab_layout)
    View mTabLayout;
    @BindView(R.id.ur)
    TextView mUr;
    @BindView(R.id.ssr)
    TextView mSsr;
    @BindView(R.id.popular)
    TextView mPopular;

    @BindView(R.id.status_bar_fix)
    View mStatusBarFix;
    @BindView(R.id.header_layout)
    View mHeaderViewLayout;
    @BindView(R.id.header_layout_bg)
    View mHeaderView;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(com.netease.a13.R.id.ic_back)
    ImageView mIcBack;
    @BindView(R.id.header_bg)
    ImageView mHeaderBg;

    /**
     * Pages in pager order: popular first when present, then UR, then SSR. The Adapter reads this
     * list directly, so every change must be followed by notifyDataSetChanged.
     */
    private List<BaseFragment> mViewList = new ArrayList<>();
    private CelebrityCardFragment mUrCardsFragment, mSsrCardsFragment, mPopularCardsFragment;
    @BindView(R.id.scrollableLayout)
    HeaderViewPager mScrollableLayout;
    private Adapter mAdapter;
    /**
     * Last successful response; onResponse only overwrites it when data is non-null, so a failed
     * reload keeps the previous data.
     */
    private CelebrityDataBean.DataBean mDataBean;
    /**
     * Scroll offset in pixels at which the solid header replaces the header image; computed in
     * onViewCreated.
     */
    private int mScrollHeight;
    /**
     * Stays null until onViewCreated creates it, and onResponse skips posting while it is null.
     */
    private Runnable mBindDataRunnable;
    /**
     * -1 until the first bind, 1 when the response had popular entries, 0 when it had none; click
     * and bindPos use it to map tabs to pager positions.
     */
    private int mHavePopular = -1;

    @SuppressLint("ValidFragment")
    public CelebrityFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_celebrity_layout, container, false);
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // mPageParamBean is also handed to each card page in onViewCreated as its parent page
        // info.
        mPageParamBean.setPageName("名人堂");
        mPageParamBean.setPageUrl("/character/famous");
        mPageParamBean.setPageDetailType("character_famous");
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, so reload events stop once the views are
        // gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading view stays up until bindData dismisses it.
        showLoadingView(500);
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getChildFragmentManager());
        // Only the popular page is built with 1; the UR and SSR pages share 0.
        mUrCardsFragment = new CelebrityCardFragment(0);
        mSsrCardsFragment = new CelebrityCardFragment(0);
        mPopularCardsFragment = new CelebrityCardFragment(1);
        // Cleared first because mViewList is a field and onViewCreated runs again if the view is
        // recreated. The starting order puts popular at position 0 until bindData removes it.
        mViewList.clear();
        mViewList.add(mPopularCardsFragment);
        mViewList.add(mUrCardsFragment);
        mViewList.add(mSsrCardsFragment);
        mUrCardsFragment.setParentPageParamInfo(mPageParamBean);
        mSsrCardsFragment.setParentPageParamInfo(mPageParamBean);
        mPopularCardsFragment.setParentPageParamInfo(mPageParamBean);
        mViewPager.setAdapter(mAdapter);
        // With at most three pages, a limit of 2 keeps every page alive, so switching tabs does
        // not recreate them.
        mViewPager.setOffscreenPageLimit(2);
        loadCelebrityInfo();
        // Tapping the empty view retries the same request.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCelebrityInfo();
            }
        });
        mBindDataRunnable = new Runnable() {
            @Override
            public void run() {
                bindData();
            }
        };


        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tab highlight and the scroll container in step when the user swipes.
                bindPos(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        // The status-bar spacer gets the exact status bar height. It starts invisible, like the
        // solid header and the title, so the header image shows until the user scrolls.
        mStatusBarFix.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.getStatusBarHeight(getActivity())));
        mStatusBarFix.setAlpha(0);
        mHeaderView.setAlpha(0);
        mTitleText.setAlpha(0);
        RelativeLayout.LayoutParams
                layoutParams = (RelativeLayout.LayoutParams) mHeaderViewLayout.getLayoutParams();
        if (null != layoutParams) {
            // Pushes the header bar below the status bar.
            layoutParams.topMargin = CommonUtil.getStatusBarHeight(getActivity());
            mHeaderViewLayout.setLayoutParams(layoutParams);
        }
        // The header image is 0.618 of the screen width tall. Subtracting the status bar, the
        // action bar and the 51sp tab row gives the scroll at which only the pinned part remains.
        // Example: width 1080, status 72, action 144, tabs 153 px gives int(667.44) = 667, and 667
        // - 72 - 144 - 153 = 298.
        mScrollHeight = (int) (A13LogManager.mWidth * 0.618f) -
                CommonUtil.getStatusBarHeight(getActivity()) -
                CommonUtil.getDimens(getActivity(), R.dimen.action_bar_height) -
                CommonUtil.sp2px(getActivity(), 51);
        // Pins the status bar, action bar and tab row at the top. This offset plus mScrollHeight
        // equals the header height, int(width * 0.618).
        mScrollableLayout.setTopOffset(CommonUtil.getStatusBarHeight(getActivity()) +
                CommonUtil.sp2px(getActivity(), 51) +
                CommonUtil.getDimens(getActivity(), R.dimen.action_bar_height));
        mScrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                try {
                    if (mHeaderView != null && mStatusBarFix != null && mTitleText != null) {
                        // The alpha checks make each branch act once per crossing instead of on
                        // every scroll event. At or past mScrollHeight the solid header, spacer
                        // and title show and the header image hides; below it they swap back.
                        if (currentY >= mScrollHeight) {
                            if (mHeaderView.getAlpha() != 1) {
                                mHeaderView.setAlpha(1);
                                mStatusBarFix.setAlpha(1);
                                mTitleText.setAlpha(1);
                                mHeaderBg.setAlpha(0f);
                                mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
                            }
                        } else {

                            if (mHeaderView.getAlpha() != 0) {
                                mHeaderView.setAlpha(0);
                                mStatusBarFix.setAlpha(0);
                                mTitleText.setAlpha(0);
                                mHeaderBg.setAlpha(1f);
                                mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }


    @OnClick({com.netease.a13.R.id.ic_back, R.id.ur, R.id.ssr, R.id.popular})
    public void click(View view) {
        switch (view.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.ur:
                // UR is position 1 with the popular page and 0 without it. While mHavePopular is
                // still -1 the else branch is taken.
                if (mHavePopular == 1) {
                    bindPos(1);
                } else {
                    bindPos(0);
                }
                break;
            case R.id.ssr:
                if (mHavePopular == 1) {
                    bindPos(2);
                } else {
                    bindPos(1);
                }
                break;
            case R.id.popular:
                // When present, popular is always position 0 in mViewList.
                bindPos(0);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SendGiftEvent sendGiftEvent) {
        // Delivered on the main thread; any non-null gift event refetches the whole screen.
        if (sendGiftEvent != null) {
            loadCelebrityInfo();
        }
    }

    private void loadCelebrityInfo() {
        HashMap<String, String> headerMap = new HashMap<>();
        // onFailure only shows the failure state. onResponse keeps the old mDataBean when data is
        // missing but still posts bindData, which returns early if nothing has ever loaded.
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game-role/hof",
                headerMap, new ResultCallback<CelebrityDataBean>() {
                    @Override
                    public void onFailure(String e) {
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(CelebrityDataBean info) {
                        if (info != null && info.getData() != null) {
                            mDataBean = info.getData();
                        } else {
                            loadDataFail();
                        }
                        if (mHandler != null && mBindDataRunnable != null) {
                            // Binding goes through mHandler rather than running inside the network
                            // callback.
                            mHandler.post(mBindDataRunnable);
                        }
                    }
                });
    }

    private void bindData() {
        // Returns when no data has arrived yet or the fragment is not attached, since the rest
        // touches views and the adapter.
        if (mDataBean == null || !isAdded() || isDetached() || mUrCardsFragment == null || mAdapter == null) {
            return;
        }
        // Runs only on the first successful bind, while mHavePopular is still -1.
        if (mHavePopular == -1) {
            mIcBack.setImageResource(R.drawable.ic_nav_back_normal_white);
        }
        if (mDataBean.getPopular() != null && mDataBean.getPopular().size() > 0) {
            mHavePopular = 1;
            mPopular.setVisibility(View.VISIBLE);
            // A size of 2 means popular was removed by an earlier bind. Reinserting it at 0
            // restores the order popular, UR, SSR.
            if (mViewList.size() == 2) {
                mViewList.add(0, mPopularCardsFragment);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // Removing an element that is absent leaves the list unchanged. Afterwards UR and SSR
            // sit at positions 0 and 1.
            mViewList.remove(mPopularCardsFragment);
            mAdapter.notifyDataSetChanged();
            mHavePopular = 0;
            mPopular.setVisibility(View.GONE);
            if (mViewList.size() == 3) {
                mViewList.remove(mPopularCardsFragment);
                mAdapter.notifyDataSetChanged();
            }
        }
        // Re-applies the highlight for the position the pager now shows, because the tab mapping
        // may have just changed.
        bindPos(mViewPager.getCurrentItem());
        dismissLoadingView();
        showEmptyView(false);
        // The popular page gets its list even when it is not in the pager.
        mPopularCardsFragment.bindData(mDataBean.getPopular());
        mUrCardsFragment.bindData(mDataBean.getUr());
        mSsrCardsFragment.bindData(mDataBean.getSsr());
    }

    private void bindPos(int pos) {
        // Returns once the views are unbound or the fragment is detached.
        if (!isAdded() || mUr == null) {
            return;
        }
        // Resets all three tabs to the unselected look before one is highlighted.
        mUr.setTextColor(Color.parseColor("#2585FF"));
        mSsr.setTextColor(Color.parseColor("#2585FF"));
        mPopular.setTextColor(Color.parseColor("#2585FF"));
        CommonUtil.boldText1(mUr);
        CommonUtil.boldText1(mSsr);
        CommonUtil.boldText1(mPopular);
        CommonUtil.setGradientBackground(mUr, getActivity(), 14, "#00000000");
        CommonUtil.setGradientBackground(mSsr, getActivity(), 14, "#00000000");
        CommonUtil.setGradientBackground(mPopular, getActivity(), 14, "#00000000");
        // Without the popular page the tabs are shifted by one
        int tab = pos;
        if (mHavePopular == 0) {
            tab = pos + 1;
        }
        // tab 0 is popular, 1 is UR, 2 is SSR. Example: with mHavePopular 0 and pos 1, tab becomes
        // 2 and SSR is highlighted; with -1 or 1, pos is used as is.
        if (tab == 1) {
            mUr.setBackgroundResource(R.drawable.celebrity_tab_bg_1);
            mUr.setTextColor(Color.parseColor("#ffffff"));
            CommonUtil.boldText(mUr);
        } else if (tab == 2) {
            mSsr.setBackgroundResource(R.drawable.celebrity_tab_bg_1);
            mSsr.setTextColor(Color.parseColor("#ffffff"));
            CommonUtil.boldText(mSsr);
        } else {
            mPopular.setBackgroundResource(R.drawable.celebrity_tab_bg_1);
            mPopular.setTextColor(Color.parseColor("#ffffff"));
            CommonUtil.boldText(mPopular);
        }
        // Makes the header scroller follow the selected page's content; pos must be within the
        // current size of mViewList.
        mScrollableLayout.setCurrentScrollableContainer(mViewList.get(pos));
        mViewPager.setCurrentItem(pos);
    }

    /**
     * Serves pages straight from mViewList, so the page count and order follow that list.
     */
    class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "自然";
        }

        @Override
        public Fragment getItem(int pos) {
            return mViewList.get(pos);
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged re-lay out every page. This is what lets
            // adding or removing the popular page shift the other pages.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public long getItemId(int position) {
            // Ids come from each fragment rather than its position. After popular is removed, the
            // UR page at position 0 is then not matched to the popular page's stored fragment.
            return mViewList.get(position).hashCode();
        }
    }
}
