/*
 * A paged search-results view that builds five result pages, orders them by fromType, and joins a
 * ViewPager to a SimpleViewPagerIndicator tab strip. goSearch runs the search on the main page at
 * once and passes the token to the other pages through clearSearch. Each other page runs its own
 * goSearch only when its tab is selected in onPageSelected. Result pages call back through
 * ResultListener, and each callback rewrites one tab title and schedules a delayed tab-strip
 * refresh on a Handler. onDetachedFromWindow cancels any refresh still pending.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.SimpleViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class DynamicSearchResultView extends LinearLayout implements ResultListener {
    private ViewPager mViewPager;
    private SimpleViewPagerIndicator mTabs;
    private ResultMainView mResultMainView;
    private ResultUserView mUserListView;
    private ResultProductView mResultGameView;
    private ResultTopicThemeView mTopicListView;
    private ResultCollectionView mResultCollectionView;
    private Adapter mAdapter;
    /**
     * Pages in display order; an index here must match the same index in mTitles and the case
     * numbers in onPageSelected.
     */
    private List<View> mViewList = new ArrayList<>();
    /**
     * The constructor replaces this with a five-entry array, and the result callbacks write into
     * fixed indexes of it, so its order must follow mViewList.
     */
    private String[] mTitles = {"综合","用户","作品","话题"};
    private static int COLOR_TEXT_NORMAL = Color.parseColor("#333333");
    private static int COLOR_TEXT_UN_SELECT = Color.parseColor("#999999");
    private int mFromType;
    private Fragment mFragment;
    public DynamicSearchResultView(Context context,Fragment fragment,int fromType){
        super(context);
        mFragment = fragment;
        LayoutInflater.from(context).inflate(R.layout.dynamic_search_result_layout,this);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mTabs = (SimpleViewPagerIndicator) findViewById(R.id.tabs);
        mFromType = fromType;
        mResultMainView = new ResultMainView(getContext(),mFragment,this,mFromType);
        mUserListView = new ResultUserView(getContext(),this,mFromType);
        mResultGameView = new ResultProductView(getContext(),this,mFromType);
        mTopicListView = new ResultTopicThemeView(getContext(),this,mFromType);
        mResultCollectionView = new ResultCollectionView(getContext(),this,mFromType);
        // fromType 0 puts topics second and products last; any other value puts products second
        // and users last. Reordering here means changing both switch blocks in onPageSelected and
        // every index written in the result callbacks.
        if(fromType == 0){
            mTitles = new String[]{"综合","话题","合集","用户","作品"};
            mViewList.add(mResultMainView);
            mViewList.add(mTopicListView);
            mViewList.add(mResultCollectionView);
            mViewList.add(mUserListView);
            mViewList.add(mResultGameView);
        }else{
            mTitles = new String[]{"综合","作品","话题","合集","用户"};
            mViewList.add(mResultMainView);
            mViewList.add(mResultGameView);
            mViewList.add(mTopicListView);
            mViewList.add(mResultCollectionView);
            mViewList.add(mUserListView);
        }
        mAdapter = new Adapter();
        mViewPager.setAdapter(mAdapter);
        // With five pages, a limit of 4 on each side of the current page keeps every page attached
        // once it has been created.
        mViewPager.setOffscreenPageLimit(4);
        mTabs.setTextColor(COLOR_TEXT_NORMAL, COLOR_TEXT_UN_SELECT);
        mTabs.setTitles(mTitles,14);
        mTabs.setViewPager(mViewPager);
        mHandler = new Handler();
        // Re-applies the titles, then jumps to page 0 and back to the saved page so the indicator
        // redraws at the current tab. For example, with mLastPos 3, the calls select 0 and then 3,
        // and selecting 3 fires onPageSelected, which runs that page's goSearch again.
        mUpdateTitleBarRunnable = new Runnable() {
            @Override
            public void run() {
                if(mTabs == null || mTitles == null || mViewPager == null){
                    return;
                }
                mTabs.setTitles(mTitles);
                // Read before the first setCurrentItem, because selecting page 0 runs
                // onPageSelected and overwrites mLastPos with 0.
                int currentPos = mLastPos;
                mViewPager.setCurrentItem(0);
                mViewPager.setCurrentItem(currentPos);
            }
        };
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mTabs.scroll(position,positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                mTabs.changeTabColor(position);
                mLastPos = position;
                // Position 0 is the main page, which goSearch(String) already searched, so the
                // default branch does nothing. Each other position runs goSearch on the page
                // stored at that index for this ordering.
                if(fromType == 0){
                    switch (position){
                        default:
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
                            break;
                    }
                }else{
                    switch (position){
                        default:
                            break;
                        case 1:
                            mResultGameView.goSearch();
                            break;
                        case 2:
                            mTopicListView.goSearch();
                            break;
                        case 3:
                            mResultCollectionView.goSearch();
                            break;
                        case 4:
                            mUserListView.goSearch();
                            break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    private int mLastPos = 0;
    /**
     * Serves the prebuilt page views directly, so the key object is the view itself and
     * isViewFromObject only needs an identity check.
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
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mViewList.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }

    @Override
    public void gameResult(int count) {
        // Writes the product title at its index (4 when mFromType is 0, otherwise 1). It then
        // cancels any pending refresh and posts a new one 100 ms later, so several callbacks
        // arriving within 100 ms collapse into one redraw.
        if(mTitles == null || mHandler == null || mUpdateTitleBarRunnable == null){
            return;
        }
        if(mFromType == 0){
            mTitles[4] = "作品";
        }else{
            mTitles[1] = "作品";
        }
        mHandler.removeCallbacks(mUpdateTitleBarRunnable);
        mHandler.postDelayed(mUpdateTitleBarRunnable,100);
    }

    @Override
    public void collectionResult(int count) {
        if(mTitles == null || mHandler == null || mUpdateTitleBarRunnable == null){
            return;
        }
        if(mFromType == 0){
            mTitles[2] = "合集";
        }else{
            mTitles[3] = "合集";
        }
        mHandler.removeCallbacks(mUpdateTitleBarRunnable);
        mHandler.postDelayed(mUpdateTitleBarRunnable,100);
    }

    @Override
    public void topicResult(int count) {
        if(mTitles == null || mHandler == null || mUpdateTitleBarRunnable == null){
            return;
        }
        if(mFromType == 0){
            mTitles[1] = "话题";
        }else{
            mTitles[2] = "话题";
        }
        mHandler.removeCallbacks(mUpdateTitleBarRunnable);
        mHandler.postDelayed(mUpdateTitleBarRunnable,100);
    }

    @Override
    public void userResult(int count) {
        if(mTitles == null || mHandler == null || mUpdateTitleBarRunnable == null){
            return;
        }
        if(mFromType == 0){
            mTitles[3] = "用户";
        }else{
            mTitles[4] = "用户";
        }
        mHandler.removeCallbacks(mUpdateTitleBarRunnable);
        mHandler.postDelayed(mUpdateTitleBarRunnable,100);
    }

    @Override
    public void userMain(int count) {
        if(mTitles == null || mHandler == null || mUpdateTitleBarRunnable == null){
            return;
        }
        mTitles[0] = "综合";
        mHandler.removeCallbacks(mUpdateTitleBarRunnable);
        mHandler.postDelayed(mUpdateTitleBarRunnable,100);
    }
    private Handler mHandler;
    private Runnable mUpdateTitleBarRunnable;

    @Override
    public void goPos(int currentItem) {
        try{
            mViewPager.setCurrentItem(currentItem,false);
        }catch (Exception ex){

        }
    }
    public long mClickSearchTime;
    /**
     * Stores the click time in a public field. Only the main page searches immediately; the other
     * pages receive the token through clearSearch and run goSearch when their tab is selected.
     */
    public void goSearch(String token){
        mClickSearchTime = System.currentTimeMillis();
        mResultMainView.goSearch(token);
        mResultGameView.clearSearch(token);
        mUserListView.clearSearch(token);
        mTopicListView.clearSearch(token);
        mResultCollectionView.clearSearch(token);
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(mHandler != null && mUpdateTitleBarRunnable != null){
            mHandler.removeCallbacks(mUpdateTitleBarRunnable);
        }
    }
}
