/*
 * Shows search results in a paging view with a tab indicator. The constructor inflates the layout
 * and hides the search nav bar. It builds six result views, each with this object as its listener,
 * but only the main result view goes into the page list. goSearch sends the keyword straight to
 * that main view; the other views search only when their page index is selected, with a mapping
 * that depends on the from-type. Result callbacks from the child views share one Handler and one
 * runnable, which refreshes the tab titles and selects the page again.
 */
package com.netease.avg.a13.editormobile.shareMaterial;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.NoScrollViewPager;
import com.netease.avg.a13.common.view.SimpleViewPagerIndicator;
import com.netease.avg.a13.fragment.dynamic.ResultCollectionView;
import com.netease.avg.a13.fragment.dynamic.ResultListener;
import com.netease.avg.a13.fragment.dynamic.ResultNovelView;
import com.netease.avg.a13.fragment.dynamic.ResultProductView;
import com.netease.avg.a13.fragment.dynamic.ResultTopicThemeView;
import com.netease.avg.a13.fragment.dynamic.ResultUserView;

import java.util.ArrayList;
import java.util.List;

public class MaterialDynamicSearchResultView extends LinearLayout implements ResultListener {
    /**
     * ARGB colours for selected and unselected tab text, passed to the indicator in the
     * constructor.
     */
    private static int COLOR_TEXT_NORMAL = 0xff333333;
    private static int COLOR_TEXT_UN_SELECT = 0XFF999999;
    private Fragment mFragment;
    private NoScrollViewPager mViewPager;
    private SimpleViewPagerIndicator mTabs;
    private List<View> mViewList = new ArrayList<>();
    /**
     * The constructor replaces this array with a one-entry array before building the tabs.
     * userMain writes index 0, so the array must keep at least one entry.
     */
    private String mTitles[] = new String[]{"综合", "用户", "作品", "话题"};
    private ResultUserView mUserListView;
    private MaterialResultMainView mResultMainView;
    private ResultProductView mResultGameView;
    private ResultNovelView mResultNovelView;
    private ResultTopicThemeView mTopicListView;
    private ResultCollectionView mResultCollectionView;
    private Adapter mAdapter;
    /**
     * Index of the last selected page. The title-refresh runnable restores it, and it starts at 2
     * when the from-type is 2.
     */
    private int mLastPos = 0;
    private RelativeLayout mSearchNav;
    private View mSearchNavLine;
    /**
     * Passed to every child view. It also chooses the page-to-search mapping in onPageSelected and
     * decides whether a refresh jumps to page 2.
     */
    private int mFromType;
    /**
     * Created mid-constructor on the constructing thread's Looper. Until then it is null, so the
     * result callbacks' null checks drop any callback fired while the child views are being built.
     */
    private Handler mHandler;

    public MaterialDynamicSearchResultView(Context context, Fragment fragment, int fromType) {
        super(context);
        mFragment = fragment;
        LayoutInflater.from(context).inflate(R.layout.dynamic_novel_search_result_layout, this);
        mViewPager = (NoScrollViewPager) findViewById(R.id.viewpager);
        mTabs = (SimpleViewPagerIndicator) findViewById(R.id.tabs);

        mSearchNav = (RelativeLayout) findViewById(R.id.search_nav);
        mSearchNavLine = findViewById(R.id.search_nav_line);
        // The nav bar and its divider are hidden for every from-type.
        mSearchNav.setVisibility(View.GONE);
        mSearchNavLine.setVisibility(View.GONE);
        mFromType = fromType;
        // Each result view receives this object as its ResultListener, so its result counts arrive
        // in the callback methods below.
        mResultMainView = new MaterialResultMainView(getContext(), mFragment, this, mFromType);
        mUserListView = new ResultUserView(getContext(), this, mFromType);
        mResultGameView = new ResultProductView(getContext(), this, mFromType);
        mResultNovelView = new ResultNovelView(getContext(), this, mFromType);
        mTopicListView = new ResultTopicThemeView(getContext(), this, mFromType);
        mResultCollectionView = new ResultCollectionView(getContext(), this, mFromType);
        if (mFromType == 2) {
            mSearchNav.setVisibility(View.GONE);
            mSearchNavLine.setVisibility(View.GONE);
            mLastPos = 2;
        }
        // Both branches build the same single page with one title, so the adapter count is 1.
        if (mFromType == 0) {
            mTitles = new String[]{"话题"};
            mViewList.add(mResultMainView);
        } else {
            mTitles = new String[]{"话题"};
            mViewList.add(mResultMainView);
        }
        mAdapter = new Adapter();
        mViewPager.setAdapter(mAdapter);
        // Keeps pages within four positions of the current one attached, so destroyItem is not
        // called for them while the user swipes nearby.
        mViewPager.setOffscreenPageLimit(4);
        mTabs.setTextColor(COLOR_TEXT_NORMAL, COLOR_TEXT_UN_SELECT);
        mTabs.setTitles(mTitles, 14);
        mTabs.setViewPager(mViewPager);
        mHandler = new Handler();
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Passes the page index and scroll fraction so the indicator follows a swipe.
                mTabs.scroll(i, v);
            }

            @Override
            public void onPageSelected(int i) {
                mTabs.changeTabColor(i);
                // Saved so mUpdateTitleBarRunnable can return to this page after it resets the
                // tabs.
                mLastPos = i;
                // Page 0 does nothing here because goSearch(String) already searches the main view
                // directly. Other indexes start a lazy search in the view that this from-type maps
                // to them; in from-type 0, index 4 starts two searches.
                if (mFromType == 0) {
                    switch (i) {
                        case 0:
                            break;
                        case 1:
                            mTopicListView.goSearch();
                            break;
                        case 2:
                            mResultCollectionView.goSearch();
                            break;
                        case 3:
                            mUserListView.goSearch();
                            break;
                        case 4:
                            mResultGameView.goSearch();
                            mResultNovelView.goSearch();
                            break;
                        case 5:
                            mResultNovelView.goSearch();
                            break;
                    }
                } else {
                    switch (i) {
                        case 0:
                            break;
                        case 1:
                            mResultGameView.goSearch();
                            break;
                        case 2:
                            mResultNovelView.goSearch();
                            break;
                        case 3:
                            mTopicListView.goSearch();
                            break;
                        case 4:
                            mResultCollectionView.goSearch();
                            break;
                        case 5:
                            mUserListView.goSearch();
                            break;
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Posting runs this after the constructor and any work already queued. ViewPager clamps
        // the requested index to its adapter count, so with one page this selects page 0.
        if (mFromType == 2) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setScroll(false);
                    mViewPager.setCurrentItem(2);
                }
            });

        }
    }

    /**
     * Wall-clock milliseconds of the latest goSearch call. It is public and set only in goSearch.
     */
    public long mClickSearchTime;

    public void goSearch(String keyWord) {
        mClickSearchTime = System.currentTimeMillis();
        mResultMainView.goSearch(keyWord);
    }

    /**
     * Serves the prebuilt views in mViewList instead of creating new ones. The same instance is
     * added in instantiateItem and removed in destroyItem.
     */
    class Adapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mViewList.get(position);
            // addView throws if the view still has a parent. The exception is logged and the view
            // is still returned, so the pager keeps a valid key.
            try {
                container.addView(view);
            } catch (Exception e) {
                Log.e("Dynamic Search", "Exeception " + e);
            }

            return view;
        }

    }

    @Override
    public void goPos(int nPos) {
        try {
            mViewPager.setCurrentItem(nPos, false);
        } catch (Exception e) {

        }
    }

    @Override
    public void userMain(int number) {
        // Sets the first title and then schedules a refresh. Removing before posting merges calls:
        // three callbacks 40 ms apart give one refresh 100 ms after the last one.
        if (mTitles != null && mHandler != null && mUpdateTitleBarRunnable != null) {
            mTitles[0] = "综合";
            mHandler.removeCallbacks(mUpdateTitleBarRunnable);
            mHandler.postDelayed(mUpdateTitleBarRunnable, 100);
        }
    }

    /**
     * Only reschedules the shared refresh and leaves the titles unchanged; the other result
     * callbacks below do the same.
     */
    @Override
    public void userResult(int number) {
        if (mTitles != null && mHandler != null && mUpdateTitleBarRunnable != null) {
            mHandler.removeCallbacks(mUpdateTitleBarRunnable);
            mHandler.postDelayed(mUpdateTitleBarRunnable, 100);
        }
    }


    @Override
    public void novelResult(int number) {
        if (mTitles != null && mHandler != null && mUpdateTitleBarRunnable != null) {
            mHandler.removeCallbacks(mUpdateTitleBarRunnable);
            mHandler.postDelayed(mUpdateTitleBarRunnable, 100);
        }
    }

    @Override
    public void gameResult(int number) {
        if (mTitles != null && mHandler != null && mUpdateTitleBarRunnable != null) {
            mHandler.removeCallbacks(mUpdateTitleBarRunnable);
            mHandler.postDelayed(mUpdateTitleBarRunnable, 100);
        }
    }

    @Override
    public void topicResult(int number) {
        if (mTitles != null && mHandler != null && mUpdateTitleBarRunnable != null) {
            mHandler.removeCallbacks(mUpdateTitleBarRunnable);
            mHandler.postDelayed(mUpdateTitleBarRunnable, 100);
        }
    }

    @Override
    public void collectionResult(int number) {
        if (mTitles != null && mHandler != null && mUpdateTitleBarRunnable != null) {
            mHandler.removeCallbacks(mUpdateTitleBarRunnable);
            mHandler.postDelayed(mUpdateTitleBarRunnable, 100);
        }
    }

    /**
     * Pushes the current titles to the indicator and selects a page again. mLastPos is copied
     * first because setCurrentItem(0) fires onPageSelected, which overwrites it with 0. Going to 0
     * and then back to the saved index fires onPageSelected again, which repeats that page's
     * search.
     */
    private Runnable mUpdateTitleBarRunnable = new Runnable() {
        @Override
        public void run() {
            if (mTabs != null && mTitles != null && mViewPager != null) {
                mTabs.setTitles(mTitles);
                int tempPos = mLastPos;
                if (mFromType == 2) {
                    mViewPager.setCurrentItem(2);
                } else {
                    mViewPager.setCurrentItem(0);
                    mViewPager.setCurrentItem(tempPos);
                }

            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending title refresh so it cannot run after the view leaves the window.
        if (mHandler != null && mUpdateTitleBarRunnable != null) {
            mHandler.removeCallbacks(mUpdateTitleBarRunnable);

        }
    }
}
