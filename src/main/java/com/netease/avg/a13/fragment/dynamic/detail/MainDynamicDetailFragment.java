/*
 * Shows one or more topics in a vertical pager, one child fragment per topic: a video page for
 * type 3 topics and a picture/text page for everything else. onViewCreated calls loadData, which
 * either shows the bean given to the constructor and refetches it, or shows a skeleton and fetches
 * the detail with loadTopicDetail. For video topics, loadTopicList fetches further windows of
 * videos from an endpoint chosen by mPageType and appends them to mInfoList, the list behind the
 * adapter. Page changes preload upcoming videos into a temp folder, then move them to a done
 * folder. EventBus events, registered from onViewCreated to onDestroyView, refetch the detail,
 * close the page or toggle gestures, while back presses, activity results and share callbacks go
 * to the adapter's current primary page.
 */
package com.netease.avg.a13.fragment.dynamic.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.bean.TopicListBeanPerson;
import com.netease.avg.a13.bean.VideoInfoBean;
import com.netease.avg.a13.bean.VideoListBean;
import com.netease.avg.a13.common.view.A13VerticalViewPager;
import com.netease.avg.a13.event.AfterLoginDoTaskEvent;
import com.netease.avg.a13.event.CloseTopicEvent;
import com.netease.avg.a13.event.CollectionViewEvent;
import com.netease.avg.a13.event.CommentEditViewShowEvent;
import com.netease.avg.a13.event.FinishTargetFragment;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.PreTopicEvent;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.event.SupperEditTopicEvent;
import com.netease.avg.a13.event.TopicDetailFromNetEvent;
import com.netease.avg.a13.event.TopicDetailRefreshEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.NTAvg;
import com.netease.avg.sdk.bean.FromPageInfo;
import com.netease.avg.sdk.bean.PageParamBean;
import com.netease.avg.sdk.util.SDCardUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own pull-to-refresh listener; onViewCreated disables the swipe layout, and
 * bindOnRefresh enables it again only after a non-video topic has loaded.
 */
public class MainDynamicDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Static, so shared by every instance; loadTopicList sends it as the userId for page type 4
     * and puts it into the favorite, game, theme and space list paths, so it must be set before
     * this page opens for those types.
     */
    public static int mPersonId;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.header_layout)
    View mHeader;
    @BindView(R.id.skeleton_img_layout)
    ViewGroup mSkeletonLayout;
    @BindView(R.id.view_pager)
    A13VerticalViewPager mViewPager;
    /**
     * Skeleton view currently inside mSkeletonLayout, kept so showSkeletonImg can remove it before
     * inflating another or when hiding.
     */
    View mSkeletonView;
    /**
     * Set when the detail request returns state code 522003; from then on instantiateItem builds
     * only picture/text pages and passes this flag to them.
     */
    private boolean mHadDel = false;
    /**
     * Start of the next list window; each follow-up fetch first adds mLimit, e.g. 0, then 20, then
     * 40 with the default limit. setVideoBean can replace both values.
     */
    private long mOffset = 0;
    private long mLimit = 20;
    private boolean mCreateSession = false;
    /**
     * Preloads are written under TEMP_FILEPATH and moved into DONE_FILEPATH only after the byte
     * count matches, so preloadVideo treats a file found in the done folder as already fetched.
     */
    private String TEMP_FILEPATH = SDCardUtil.getVideoPre() + "filetemp";
    private String DONE_FILEPATH = SDCardUtil.getVideoPre() + "filedone";
    /**
     * Backs the pager: index 0 is the opened topic, or the whole list from setVideoBean, and
     * loadTopicList appends to it. getCount reads its size directly, so each change is followed by
     * notifyDataSetChanged on the UI thread.
     */
    private List<TopicDetailBean.DataBean> mInfoList = new ArrayList<>();
    private VerticalViewPagerAdapter mAdapter;
    /**
     * Counts consecutive onPageScrolled calls with zero offset, used to detect a pull past the
     * edge; any movement resets it.
     */
    private int mScrollTime;
    /**
     * Time of the last edge action, used to allow at most one edge fetch or toast every 3000 ms.
     */
    private long mLastToastTime;
    /**
     * Optional list given by setVideoBean; loadData shows it in place of the single topic when
     * that topic is a video.
     */
    private VideoListBean mVideoListBean;
    /**
     * Id of the topic the page was opened with; instantiateItem gives only this page the caller's
     * FromPageInfo and builds a fresh one for the others.
     */
    private int mFirstTopicId;
    /**
     * Blocked flag from the last list response (0 when absent); when it is 1, pulling past the
     * last page fetches the next window instead of showing a toast.
     */
    private int mHadBlockItem = 0;
    /**
     * The opened topic; loadNextTopicDetail can switch it, and it is excluded from fetched video
     * lists because it is already page 0.
     */
    private int mTopicId;
    /**
     * Topic whose detail loadTopicDetail fetches; onPageSelected moves it to the visible video, so
     * refreshes and edit events follow the shown page.
     */
    private int mDetailId;
    /**
     * Caller-supplied source code: picks the list endpoint in loadTopicList, the my-topic detail
     * path (4), and the from-page log values in onResume.
     */
    private int mPageType;
    private int mCanRemoveFrom;
    private int mRemoveFromId;
    /**
     * Starts at -1; only position 0 receives it, and building any other position resets it to 0.
     */
    private int mFromGameId = -1;
    private int mCollectionType;
    private int mCollectionId;
    private TopicDetailBean.DataBean mTopicDetailBean;
    /**
     * Set once the adapter has built a page; type 2 detail loads use it to choose between posting
     * their event at once and after a 400 ms delay.
     */
    private boolean mPageInit;

    /**
     * Pending delayed preload, kept so the next preloadVideo call can cancel it; only the newest
     * request inside the delay window runs.
     */
    private Runnable mPreloadRunnable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_dynamic_detail_layout, container, false);
        return view;
    }

    @Override
    protected String setClassName() {
        // Besides naming the page, fills the base log fields; mLogTopicId takes whatever mTopicId
        // holds when this runs.
        this.mLogPageType = "COMMUNITY";
        this.mLogPageDetailType = "topic_detail";
        this.mLogTopicId = mTopicId;
        return "http://portal.example/topic/detail/";
    }

    @SuppressLint("ValidFragment")
    public MainDynamicDetailFragment() {

    }

    /**
     * Static flag shared by every instance: set when a login event triggers a refetch here and
     * cleared in onViewCreated, so it reflects the most recent login seen by any such page.
     */
    public static boolean sFromLoginChange = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        // Only a login, not a logout, refetches; type 1 makes the response post
        // TopicDetailRefreshEvent to the pages.
        if (event != null) {
            if (event.mLogin) {
                sFromLoginChange = true;
                loadTopicDetail(1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SupperEditTopicEvent event) {
        if (event != null) {
            // Compared with mDetailId, so only an edit of the topic currently shown triggers a
            // refetch.
            if (event.mId == mDetailId) {
                loadTopicDetail(1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent event) {
        if (event != null) {
            // Compared with mTopicId, the opened topic, not the visible one; a match pops this
            // page from the fragment stack.
            if (event.mId == mTopicId) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseTopicEvent event) {
        if (event != null) {
            // Same rule as the publish event: closing the opened topic pops this page.
            if (event.mId == mTopicId) {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentEditViewShowEvent event) {
        if (event != null) {
            // Type 0 toggles pull-to-refresh and other types toggle the pager's touch
            // interception; while the comment editor is shown (mShow true) the matching gesture is
            // turned off.
            if (event.mType == 0) {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setEnabled(!event.mShow);
                }
            } else {
                if (mViewPager != null) {
                    mViewPager.setInterceptTouchEvent(!event.mShow);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddCommentEvent event) {
        if (event != null) {
            // Only comment types 3 and 4 on the visible topic refetch, with type 3, which reposts
            // the detail to pages without adding a new one.
            if ((event.mType == 3 || event.mType == 4) && event.mId == mDetailId) {
                loadTopicDetail(3);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AfterLoginDoTaskEvent event) {
        if (event != null) {
            // Any after-login task event refetches with type 3, whatever its contents.
            loadTopicDetail(3);
        }
    }

    @OnClick({R.id.ic_back})
    public void click(View view) {
        int id = view.getId();
        // The back button pops this page the same way the publish and close events do.
        if (id == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }


    /**
     * Pager adapter that adds child fragments through one transaction per update cycle and
     * destroys them when they leave the pager, so each instantiateItem builds a new fragment
     * instead of reusing a detached one.
     */
    public class VerticalViewPagerAdapter extends PagerAdapter {
        /**
         * Page last marked primary by setPrimaryItem; doBack, onActivityResult and shareSuccess
         * forward to it.
         */
        public Fragment mCurrentPrimaryItem = null;
        private FragmentManager fragmentManager;
        /**
         * Opened lazily by instantiateItem or destroyItem and committed once, then cleared, in
         * finishUpdate.
         */
        private FragmentTransaction mCurTransaction;

        public VerticalViewPagerAdapter(FragmentManager fm) {
            fragmentManager = fm;
        }

        private String makeFragmentName(int viewId, int index) {
            // Container id and position are joined with no separator, e.g. container 123 and
            // position 4 give the tag suffix 1234.
            return "android:switcher:" + viewId + index;
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            try {
                if (mCurTransaction != null) {
                    // Commits synchronously so added fragments have views before the pager matches
                    // them in isViewFromObject; the state-loss variant does not throw when this
                    // runs after the host saved its state.
                    mCurTransaction.commitNowAllowingStateLoss();
                    mCurTransaction = null;
                }
            } catch (Exception e) {

            }
        }

        @Override
        public int getCount() {
            // Follows mInfoList live, so the list must not change without a following
            // notifyDataSetChanged.
            return mInfoList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Reuses the transaction opened earlier in the same update cycle, so all pages added
            // in one pass commit together.
            if (mCurTransaction == null) {
                mCurTransaction = fragmentManager.beginTransaction();
            }
            BaseFragment fragment = null;
            int topicId = 0;
            TopicDetailBean.DataBean dataBean = null;
            try {
                // Out-of-range positions and null entries leave fragment null, and null is
                // returned.
                if (position < mInfoList.size()) {
                    dataBean = mInfoList.get(position);
                    if (dataBean != null) {
                        boolean isVideo;
                        // Position 0 receives the caller's game id. Any later position passes none
                        // and sets mFromGameId to 0, so if position 0 is rebuilt afterwards it
                        // gets 0.
                        if (position == 0) {
                            isVideo = (dataBean.getType() == 3);
                            // A deleted topic always gets the picture/text page, even when its
                            // type is 3 (video).
                            if (mHadDel || !isVideo) {
                                fragment = new PicTextDynamicDetailFragment(mHadDel, dataBean, mCanRemoveFrom, mRemoveFromId);
                                ((PicTextDynamicDetailFragment) fragment).setFromGameId(mFromGameId);
                            } else {
                                // The second argument tells the video page whether it is already
                                // the current item, e.g. true for position 0 on first layout while
                                // the current item is 0.
                                fragment = new VideoDynamicDetailFragment(dataBean, mViewPager.getCurrentItem() == position, mCanRemoveFrom,
                                        mRemoveFromId);
                                ((VideoDynamicDetailFragment) fragment).setFromGameId(mFromGameId);
                            }
                        } else {
                            isVideo = (dataBean.getType() == 3);
                            mFromGameId = 0;
                            if (mHadDel || !isVideo) {
                                fragment = new PicTextDynamicDetailFragment(mHadDel, dataBean, mCanRemoveFrom, mRemoveFromId);
                            } else {
                                fragment = new VideoDynamicDetailFragment(dataBean, mViewPager.getCurrentItem() == position, mCanRemoveFrom, mRemoveFromId);
                            }
                        }
                        topicId = dataBean.getId();
                    }
                }
                if (fragment != null) {
                    fragment.setParentPageParamInfo(mPageParamBean);
                    // Only the opened topic keeps the caller's from-page info; each other page
                    // gets a new one with the same removal settings and its own topic id.
                    if (topicId == mFirstTopicId) {
                        fragment.setFromPageInfo(mFromPageInfo);
                    } else {
                        FromPageInfo fromPageInfo = new FromPageInfo();
                        fromPageInfo.setCanRemoveFrom(mCanRemoveFrom);
                        fromPageInfo.setRemoveFromId(mRemoveFromId);
                        fromPageInfo.setTopicId(topicId);
                        fragment.setFromPageInfo(fromPageInfo);
                    }
                    String name = makeFragmentName(container.getId(), position);
                    mCurTransaction.add(container.getId(), fragment, name);
                    // Every page starts with visibility hint false; setPrimaryItem later sets it
                    // true on the single page being shown.
                    fragment.setUserVisibleHint(false);
                }
                // Set on every call, even when no fragment was built, and read by loadTopicDetail
                // for type 2.
                mPageInit = true;
            } catch (Exception e) {

            }
            // The returned object is the page key the pager passes back to isViewFromObject,
            // setPrimaryItem and destroyItem.
            return fragment;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matches a page by the fragment's root view, which exists only after finishUpdate has
            // committed the add.
            return ((Fragment) object).getView() == view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            try {
                if (mCurTransaction == null) {
                    mCurTransaction = fragmentManager.beginTransaction();
                }
                // Detach and remove go into the pending transaction, so the fragment is destroyed
                // rather than kept, and the commit happens with the rest in finishUpdate.
                mCurTransaction.detach((Fragment) object);
                mCurTransaction.remove((Fragment) object);
            } catch (Exception e) {

            }
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            try {
                Fragment fragment = (Fragment) object;
                // Acts only when the primary page changes: the old page loses its menu and
                // visibility hints before the new page gains them, so at most one page reports
                // itself visible.
                if (fragment != mCurrentPrimaryItem) {
                    if (mCurrentPrimaryItem != null) {
                        mCurrentPrimaryItem.setMenuVisibility(false);
                        mCurrentPrimaryItem.setUserVisibleHint(false);
                    }
                    if (fragment != null) {
                        fragment.setMenuVisibility(true);
                        fragment.setUserVisibleHint(true);
                    }
                    mCurrentPrimaryItem = fragment;
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reset for each new view, so a login handled by an earlier instance does not carry over.
        sFromLoginChange = false;
        EventBus.getDefault().register(this);

        // All three ids start at the opened topic; mDetailId then follows the selected video page,
        // and mFirstTopicId stays fixed.
        mFirstTopicId = mDetailId = mTopicId;

        try {
            ImmersionBar immersionBar = ImmersionBar.with(MainDynamicDetailFragment.this);
            immersionBar.statusBarDarkFont(true, 0.2f);
            immersionBar.init();
        } catch (Exception e) {
        }

        if (mStatusBar != null) {
            // Sizes the status bar spacer from the base class to the device's actual status bar
            // height.
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }

        // The empty-state retry reruns the full loadData path, including the skeleton when no bean
        // was given.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        // Uses the fragment manager this fragment belongs to, so pages are added into the pager's
        // container through that manager.
        mAdapter = new VerticalViewPagerAdapter(getFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // Keeps two pages on each side alive, matching the two-ahead preloading in onPageSelected.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Edge detection runs only for video topics, or before the detail has loaded.
                if (mTopicDetailBean != null && mTopicDetailBean.getType() != 3) {
                    return;
                }
                mScrollTime++;
                // The sum is zero only when the callback reports no movement away from the current
                // page, as happens when a drag cannot move past the edge.
                float all = positionOffset + positionOffsetPixels;
                if (all <= 0) {
                    // More than three zero-offset callbacks in a row count as a pull past the
                    // edge; after acting, the counter restarts at 0.
                    if (mScrollTime > 3) {
                        if (Math.abs(System.currentTimeMillis() - mLastToastTime) > 3000) {
                            // When blocked items were reported, the next window is fetched, e.g.
                            // offset 20 becomes 40; otherwise a toast says there is nothing
                            // further.
                            if (mHadBlockItem == 1) {
                                mOffset += mLimit;
                                loadTopicList();
                            } else {
                                ToastUtil.getInstance().toast("前方没有内容了");
                            }
                            mLastToastTime = System.currentTimeMillis();
                        }
                        mScrollTime = 0;
                    }
                } else {
                    mScrollTime = 0;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Paging logic runs only for video topics; a picture/text topic has one page.
                if (mTopicDetailBean != null && mTopicDetailBean.getType() == 3) {
                    if (position < mInfoList.size()) {
                        // Tracks the shown video so refreshes, edit events and comment events
                        // refer to it.
                        mDetailId = mInfoList.get(position).getId();
                    }
                    // Example with 5 items: selecting position 3 preloads only item 4 (3 < 4, but
                    // not 3 < 3). Selecting position 4 preloads nothing and, since 5 < 6, fetches
                    // the next window.
                    if (position < mInfoList.size() - 1) {
                        preloadVideo(mInfoList.get(position + 1), false);
                    }
                    if (position < mInfoList.size() - 2) {
                        // Each preloadVideo call with a usable url cancels the pending one, so
                        // when both neighbours have videos only position + 2 remains scheduled.
                        preloadVideo(mInfoList.get(position + 2), false);
                    }
                    // Triggers when the selected page is the last one; mOffset advances by mLimit
                    // before the fetch.
                    if (mInfoList.size() < position + 2) {
                        mOffset += mLimit;
                        loadTopicList();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        loadData();
        // The pager starts out intercepting touches; bindOnRefresh turns this off for non-video
        // topics so pull-to-refresh can work.
        mViewPager.setInterceptTouchEvent(true);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(false);
            // The spinner travels to 300 px, and a 300 px pull starts the refresh.
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
        // Stamps the caller's from-page info with this page's removal settings and topic id before
        // instantiateItem hands it to the first page.
        if (mFromPageInfo != null) {
            mFromPageInfo.setCanRemoveFrom(mCanRemoveFrom);
            mFromPageInfo.setRemoveFromId(mRemoveFromId);
            mFromPageInfo.setTopicId(mTopicId);
        }
    }

    /**
     * With a bean from the constructor, the page shows it immediately and refetches with type 2;
     * without one it shows the skeleton and fetches with type 0, which adds the result as the only
     * page.
     */
    private void loadData() {
        if (mTopicDetailBean != null) {
            loadTopicDetail(2);

            // Clears and notifies first so the pager drops pages built from an earlier list before
            // new items arrive.
            mInfoList.clear();
            mAdapter.notifyDataSetChanged();
            // A video topic with a non-empty preset list shows the whole list and jumps to the
            // entry whose id matches the topic, or to 0 if none does; e.g. ids 7, 9, 12 and topic
            // 9 give index 1.
            if (mTopicDetailBean.getType() == 3 && mVideoListBean != null && mVideoListBean.getList() != null && mVideoListBean.getList().size() > 0) {
                mInfoList.addAll(mVideoListBean.getList());
                mAdapter.notifyDataSetChanged();
                int current = 0;
                for (int i = 0; i < mVideoListBean.getList().size(); i++) {
                    if (mVideoListBean.getList().get(i).getId() == mTopicDetailBean.getId()) {
                        current = i;
                        break;
                    }
                }
                mViewPager.setCurrentItem(current);
            } else {
                // Otherwise the given topic is the only page, and more videos may be appended
                // after the type 2 fetch returns.
                mInfoList.add(mTopicDetailBean);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            showSkeletonImg(true);
            loadTopicDetail(0);
        }
    }


    /**
     * Handles PreTopicEvent. It fetches another topic by id and, only for type 1, logs a click
     * from the current page to it, switches mTopicId and mDetailId to it, rebuilds the page params
     * and posts TopicDetailRefreshEvent with type 5. Other types and failed requests change
     * nothing, and mInfoList is never touched.
     */
    private void loadNextTopicDetail(final int type, int topicId) {
        StringBuilder builder = new StringBuilder("http://portal.example/avg-portal-api/topic");
        builder.append("/").append(topicId);
        // Page type 4 uses the my-topic path instead of the plain topic path.
        if (mPageType == 4) {
            builder = new StringBuilder("http://portal.example/avg-portal-api/topic");
            builder.append("/my-topic/").append(topicId);
        }
        OkHttpManager.getInstance().getAsyn(builder.toString(),
                null,
                new ResultCallback<TopicDetailBean>() {
                    @Override
                    public void onFailure(String error) {
                    }

                    @Override
                    public void onResponse(TopicDetailBean response) {
                        if (response != null && response.getData() != null) {
                            if (type == 1) {
                                // pagePause ends page tracking for the old topic before the ids
                                // change below.
                                pagePause();
                                PageParamBean pageParamBean = new PageParamBean();
                                pageParamBean.setPageName("动态详情页");
                                pageParamBean.setPageUrl("/topic/detail/" + mTopicId);
                                pageParamBean.setPageDetailType("topic_detail");
                                pageParamBean.setTopicId(response.getData().getId());
                                pageParamBean.setPageType("COMMUNITY");

                                A13LogManager.getInstance().logPageClick(mPageParamBean, pageParamBean);
                                // The log id holds the old topic until the response data is
                                // applied, then the new one two lines later.
                                mLogTopicId = mTopicId;

                                mTopicDetailBean = response.getData();
                                mTopicId = mTopicDetailBean.getId();
                                mFromGameId = 0;
                                mDetailId = mTopicId;
                                mLogTopicId = mTopicId;
                                // Besides refreshing mPageParamBean, this starts a new session
                                // through CommonUtil.createSession.
                                setPageParamInfo();

                                EventBus.getDefault().post(new TopicDetailRefreshEvent(5, mTopicDetailBean));

                            }
                        }
                    }
                });
    }

    /**
     * Fetches the detail of mDetailId. Type 0 (initial load) appends it as a page, 1 and 3 repost
     * it through TopicDetailRefreshEvent, and 2 (refetch of a bean already shown) posts
     * TopicDetailFromNetEvent. For video topics, types 0 and 2 also start loadTopicList.
     */
    private void loadTopicDetail(final int type) {
        // Hides any earlier empty view so a retry starts from a clean screen.
        showEmptyView(false);
        StringBuilder builder = new StringBuilder("http://portal.example/avg-portal-api/topic");
        builder.append("/").append(mDetailId);
        if (mPageType == 4) {
            builder = new StringBuilder("http://portal.example/avg-portal-api/topic");
            builder.append("/my-topic/").append(mDetailId);
        }
        OkHttpManager.getInstance().getAsyn(builder.toString(),
                null,
                new ResultCallback<TopicDetailBean>() {
                    @Override
                    public void onFailure(String error) {
                        // Failure hides the skeleton and spinner, runs the base fail handler, and
                        // shows the header with its back button.
                        showSkeletonImg(false);
                        loadDataFail();
                        hideSwipeRefreshLayout();
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        mHeader.setVisibility(View.VISIBLE);
                                    } catch (Exception e) {

                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onResponse(TopicDetailBean response) {
                        // The spinner is hidden for every response, good or bad.
                        hideSwipeRefreshLayout();
                        if (response != null && response.getData() != null) {

                            // Stored before the UI work is queued, so bindOnRefresh and the event
                            // posts below all see the new bean.
                            mTopicDetailBean = response.getData();
                            bindOnRefresh();
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The UI update runs only while the fragment is still
                                        // attached. Only type 0 appends the topic; other types
                                        // just refresh the pages already present.
                                        if (MainDynamicDetailFragment.this.isAdded() && !isDetached()) {
                                            if (mHandler != null) {
                                                mHeader.setVisibility(View.GONE);
                                                if (type == 0) {
                                                    mInfoList.add(mTopicDetailBean);
                                                }
                                                mAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                });
                            }
                            // Types 1 and 3 repost with the same type, so pages can tell a refresh
                            // from a comment or login update.
                            if (type == 1 || type == 3) {
                                EventBus.getDefault().post(new TopicDetailRefreshEvent(type, mTopicDetailBean));
                            } else if (type == 2) {
                                // Once a page exists the event goes out at once; before that it
                                // waits 400 ms, and if mHandler is also null no event is posted.
                                if (mPageInit) {
                                    EventBus.getDefault().post(new TopicDetailFromNetEvent(mTopicDetailBean));
                                } else if (mHandler != null) {
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            EventBus.getDefault().post(new TopicDetailFromNetEvent(mTopicDetailBean));
                                        }
                                    }, 400);
                                }
                            }

                            // FinishTargetFragment(5) is posted for every loaded video topic. Only
                            // types 0 and 2 fetch the list, so refreshes do not append the same
                            // videos again.
                            if (mTopicDetailBean.getType() == 3) {
                                EventBus.getDefault().post(new FinishTargetFragment(5));
                                if (type == 0 || type == 2) {
                                    loadTopicList();
                                }
                            }
                        } else {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (MainDynamicDetailFragment.this.isAdded() && getActivity() != null && !MainDynamicDetailFragment.this.isDetached()) {
                                            if (mHeader != null) {
                                                // Code 522003 marks the topic deleted: mHadDel is
                                                // set, and the empty view shows the server's message
                                                // if present, else the default text, with the empty
                                                // image. Any other failure, or a missing state,
                                                // shows the generic empty view. The header is shown
                                                // in every case.
                                                if (response != null && response.getState() != null) {
                                                    if (response.getState().getCode() == 522003) {
                                                        mHadDel = true;
                                                        setEmptyText("动态已删除");
                                                        if (!TextUtils.isEmpty(response.getState().getMessage())) {
                                                            setEmptyText(response.getState().getMessage());
                                                        }
                                                        setEmptyImg(R.drawable.empty_3);
                                                        showEmptyView(true, 0);
                                                        mHeader.setVisibility(View.VISIBLE);
                                                    } else {
                                                        mHeader.setVisibility(View.VISIBLE);
                                                        showEmptyView(true);
                                                    }
                                                } else {
                                                    mHeader.setVisibility(View.VISIBLE);
                                                    showEmptyView(true);
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        }
                        // The skeleton is hidden after every response, successful or not.
                        showSkeletonImg(false);
                    }
                });
    }

    /**
     * Enables pull-to-refresh, and stops the pager from intercepting touches, only once a
     * non-video topic has loaded; video topics keep vertical paging instead.
     */
    private void bindOnRefresh() {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isDetached() && isAdded() && mViewPager != null) {
                        if (mTopicDetailBean != null && mTopicDetailBean.getType() != 3) {
                            mViewPager.setInterceptTouchEvent(false);
                            mSwipeRefreshLayout.setEnabled(true);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Waits one second, then refetches with type 1. Needs mHandler to be non-null.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadTopicDetail(1);
            }
        }, 1000);
    }

    /**
     * Appends the next window of video topics for the current source, chosen by mPageType: 4 for
     * the user's releases, 3, 5, 6, 7, 8, 16 and 20 for the favorite, game, theme, collection and
     * space lists, and any other type for related videos of mTopicId. Each result is mapped into a
     * detail bean through a Gson JSON round trip.
     */
    private void loadTopicList() {
        if (mPageType == 4) {
            HashMap<String, String> map = new HashMap<>();
            map.put("offset", String.valueOf(mOffset));
            map.put("limit", String.valueOf(mLimit));
            // Sends the static mPersonId as the userId parameter.
            map.put("userId", String.valueOf(mPersonId));
            StringBuilder builder;
            if (mPageType == 4) {
                builder = new StringBuilder("http://portal.example/avg-portal-api/topic/release");
            } else {
                builder = new StringBuilder("http://portal.example/avg-portal-api/topic/favorite/user/");
                builder.append(mPersonId);
            }
            OkHttpManager.getInstance().getAsyn(builder.toString(), map,
                    new ResultCallback<TopicListBeanPerson>() {
                        @Override
                        public void onFailure(String error) {
                            loadDataFail();
                        }

                        @Override
                        public void onResponse(TopicListBeanPerson response) {
                            // An empty or missing list ends paging silently; only a request
                            // failure reaches loadDataFail.
                            if (response != null && response.getData() != null && response.getData().size() > 0) {
                                if (getActivity() != null && getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                if (MainDynamicDetailFragment.this.isAdded()) {
                                                    int now = 0;
                                                    // The loading view is dismissed after 500 ms here,
                                                    // while the other two branches dismiss it
                                                    // immediately.
                                                    dismissLoadingViewDelay(500);
                                                    Gson gson = new Gson();
                                                    boolean add = false;
                                                    for (TopicListBeanPerson.DataBean listBean : response.getData()) {
                                                        if (listBean != null) {
                                                            // Serialising the list item and parsing it as a
                                                            // detail bean copies fields with matching JSON
                                                            // names; fields the list item lacks keep their
                                                            // defaults.
                                                            String json = gson.toJson(listBean);
                                                            TopicDetailBean.DataBean data = gson.fromJson(json, TopicDetailBean.DataBean.class);
                                                            // Keeps only videos other than the opened topic,
                                                            // which is already page 0.
                                                            if (data.getType() == 3 && data.getId() != mTopicId) {
                                                                // Only the first kept video of the first window
                                                                // (offset 0) is preloaded, with the long 10 s delay.
                                                                if (now == 0 && mOffset == 0) {
                                                                    preloadVideo(data, true);
                                                                }
                                                                mInfoList.add(data);
                                                                add = true;
                                                                now++;
                                                            }
                                                        }
                                                    }
                                                    // A window with no usable video asks for the next
                                                    // one at once, e.g. 20 non-video items at offset 0
                                                    // lead to a fetch at 20. This repeats until a window
                                                    // adds something or comes back empty.
                                                    if (!add) {
                                                        mOffset += mLimit;
                                                        loadTopicList();
                                                    }
                                                    mAdapter.notifyDataSetChanged();
                                                }
                                            } catch (Exception e) {

                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });
        } else if (mPageType == 5 || mPageType == 6 || mPageType == 7 || mPageType == 3 || mPageType == 8
                || mPageType == 16 || mPageType == 20) {
            // Type 6 takes the final branch below, the user's space topic list.
            HashMap<String, String> map = new HashMap<>();
            map.put("offset", String.valueOf(mOffset));
            map.put("limit", String.valueOf(mLimit));
            StringBuilder builder;
            // Types 5 and 7 both use the favorites list of mPersonId; 3 and 8 use mPersonId as the
            // game or theme id.
            if (mPageType == 5) {
                builder = new StringBuilder("http://portal.example/avg-portal-api/topic/favorite/user/");
                builder.append(mPersonId);
            } else if (mPageType == 3) {
                builder = new StringBuilder("http://portal.example/avg-portal-api/topic/game/");
                builder.append(mPersonId).append("/topics");
            } else if (mPageType == 7) {
                builder = new StringBuilder("http://portal.example/avg-portal-api/topic/favorite/user/");
                builder.append(mPersonId);
            } else if (mPageType == 8) {
                builder = new StringBuilder("http://portal.example/avg-portal-api/topic/theme/");
                builder.append(mPersonId).append("/topics");
            } else if (mPageType == 16 || mPageType == 20) {
                // Collections (16, 20) use mCollectionId from setVideoBean and pass
                // mCollectionType as the sort order.
                map.put("order", String.valueOf(mCollectionType));
                builder = new StringBuilder("http://portal.example/avg-portal-api/topic/collection/");
                builder.append(mCollectionId).append("/topics");
            } else {
                builder = new StringBuilder("http://portal.example/avg-portal-api/space/");
                builder.append(mPersonId).append("/topics/v2");
            }
            OkHttpManager.getInstance().getAsyn(builder.toString(), map,
                    new ResultCallback<TopicListBean>() {
                        @Override
                        public void onFailure(String error) {
                            loadDataFail();
                        }

                        @Override
                        public void onResponse(TopicListBean response) {
                            // The flag is reset first, so a null response leaves it at 0 and the
                            // next pull past the edge shows the toast.
                            mHadBlockItem = 0;
                            if (response != null && response.getData() != null) {
                                mHadBlockItem = response.getData().getBlocked();
                                if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                                    if (getActivity() != null) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    if (MainDynamicDetailFragment.this.isAdded()) {
                                                        dismissLoadingView();
                                                        boolean add = false;
                                                        Gson gson = new Gson();
                                                        int now = 0;
                                                        for (TopicListBean.DataBean.ListBean listBean : response.getData().getList()) {
                                                            if (listBean != null) {
                                                                String json = gson.toJson(listBean);
                                                                TopicDetailBean.DataBean data = gson.fromJson(json, TopicDetailBean.DataBean.class);
                                                                // Same filter as the personal branch: only videos
                                                                // that are not the opened topic are appended, and an
                                                                // empty result fetches the next window.
                                                                if (data.getType() == 3 && data.getId() != mTopicId) {
                                                                    if (now == 0 && mOffset == 0) {
                                                                        preloadVideo(data, true);
                                                                    }
                                                                    mInfoList.add(data);
                                                                    add = true;
                                                                    now++;
                                                                }
                                                            }
                                                        }
                                                        if (!add) {
                                                            mOffset += mLimit;
                                                            loadTopicList();
                                                        }
                                                        mAdapter.notifyDataSetChanged();

                                                    }
                                                } catch (Exception e) {

                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    });
        } else {
            // Default source: related videos around mTopicId, paged by offset and limit.
            StringBuilder builder = new StringBuilder("http://portal.example/avg-portal-api/topic");
            builder.append("/").append("video");

            HashMap<String, String> map = new HashMap<>();
            map.put("topicId", String.valueOf(mTopicId));
            map.put("limit", String.valueOf(mLimit));
            map.put("offset", String.valueOf(mOffset));
            OkHttpManager.getInstance().getAsyn(builder.toString(), map,
                    new ResultCallback<TopicListBean>() {
                        @Override
                        public void onFailure(String error) {
                            loadDataFail();
                        }

                        @Override
                        public void onResponse(TopicListBean response) {
                            mHadBlockItem = 0;
                            if (response != null && response.getData() != null) {
                                if (response.getData().getList() != null) {
                                    // Here the blocked flag is read only when the list itself is
                                    // non-null.
                                    mHadBlockItem = response.getData().getBlocked();
                                    if (getActivity() != null) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    if (MainDynamicDetailFragment.this.isAdded()) {
                                                        dismissLoadingView();
                                                        Gson gson = new Gson();
                                                        int now = 0;
                                                        // Unlike the other branches, every non-null entry is
                                                        // appended with no type or id filter, and nothing is
                                                        // refetched when the window is empty.
                                                        for (TopicListBean.DataBean.ListBean listBean : response.getData().getList()) {
                                                            if (listBean != null) {
                                                                String json = gson.toJson(listBean);
                                                                TopicDetailBean.DataBean data = gson.fromJson(json, TopicDetailBean.DataBean.class);
                                                                if (now == 0 && mOffset == 0) {
                                                                    preloadVideo(data, true);
                                                                }
                                                                mInfoList.add(data);
                                                            }
                                                            // now also counts null entries, so preloading
                                                            // happens only when the first entry of the first
                                                            // window is non-null.
                                                            now++;
                                                        }
                                                        mAdapter.notifyDataSetChanged();
                                                    }
                                                } catch (Exception e) {

                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    });
        }

    }

    /**
     * Marks topic detail as the current log page and maps mPageType to the from-page values; types
     * not listed, such as 12, 14, 16 or 20, leave the previous values in place.
     */
    @Override
    public void onResume() {
        super.onResume();

        A13LogManager.sPageDetailType = "topic_detail";
        A13LogManager.sPageType = "COMMUNITY";

        if (mPageType == 0) {
            A13LogManager.sFromPageDetailType = "home";
            A13LogManager.sFromPageType = "WEBSITE";
        } else if (mPageType == 11) {
            A13LogManager.sFromPageDetailType = "topic_home_focus";
            A13LogManager.sFromPageType = "COMMUNITY";
        } else if (mPageType == 13) {
            A13LogManager.sFromPageDetailType = "topic_home_cagtegory";
            A13LogManager.sFromPageType = "COMMUNITY";
        } else if (mPageType == 1) {
            A13LogManager.sFromPageDetailType = "topic_home";
            A13LogManager.sFromPageType = "COMMUNITY";
        } else if (mPageType == 2) {
            A13LogManager.sFromPageDetailType = "topic_search_result";
            A13LogManager.sFromPageType = "COMMUNITY";
        } else if (mPageType == 3) {
            A13LogManager.sFromPageDetailType = "game_detail";
            A13LogManager.sFromPageType = "WEBSITE";
        } else if (mPageType == 4) {
            A13LogManager.sFromPageDetailType = "me_topic";
            A13LogManager.sFromPageType = "WEBSITE";
        } else if (mPageType == 5) {
            A13LogManager.sFromPageDetailType = "me_topic_collect";
            A13LogManager.sFromPageType = "WEBSITE";
        } else if (mPageType == 6) {
            A13LogManager.sFromPageDetailType = "user_topic";
            A13LogManager.sFromPageType = "WEBSITE";
        } else if (mPageType == 7) {
            A13LogManager.sFromPageDetailType = "user_collect";
            A13LogManager.sFromPageType = "COMMUNITY";
        } else if (mPageType == 8) {
            A13LogManager.sFromPageDetailType = "topic_theme_detail";
            A13LogManager.sFromPageType = "COMMUNITY";
        } else if (mPageType == 9) {
            A13LogManager.sFromPageDetailType = "topic_add_theme";
            A13LogManager.sFromPageType = "COMMUNITY";
        } else if (mPageType == 10) {
            A13LogManager.sFromPageDetailType = "me_message";
            A13LogManager.sFromPageType = "WEBSITE";
        } else if (mPageType == 15) {
            A13LogManager.sFromPageDetailType = "me_topic";
            A13LogManager.sFromPageType = "WEBSITE";
        }
    }

    @Override
    public void setPageParamInfo() {
        // Fills mPageParamBean for the current mTopicId and starts a new session on each call,
        // including every topic switch in loadNextTopicDetail.
        super.setPageParamInfo();
        mPageParamBean.setPageName("动态详情页");
        mPageParamBean.setPageUrl("/topic/detail/" + mTopicId);
        mPageParamBean.setPageDetailType("topic_detail");
        mPageParamBean.setTopicId(mTopicId);
        mPageParamBean.setPageType("COMMUNITY");

        CommonUtil.createSession();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the current primary page, whichever of the two page types it is.
        Fragment fragment = mAdapter != null ? mAdapter.mCurrentPrimaryItem : null;
        if (fragment instanceof VideoDynamicDetailFragment) {
            ((VideoDynamicDetailFragment) fragment).onActivityResult(requestCode, resultCode, data);
        }
        if (fragment instanceof PicTextDynamicDetailFragment) {
            ((PicTextDynamicDetailFragment) fragment).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns whether the current page consumed the back press; false when no page has been made
     * primary.
     */
    public boolean doBack() {
        Fragment fragment = mAdapter != null ? mAdapter.mCurrentPrimaryItem : null;
        boolean handle = false;
        if (fragment instanceof VideoDynamicDetailFragment) {
            handle = ((VideoDynamicDetailFragment) fragment).doBack();
        }
        if (fragment instanceof PicTextDynamicDetailFragment) {
            handle = ((PicTextDynamicDetailFragment) fragment).doBack();
        }
        return handle;
    }

    @SuppressLint("ValidFragment")
    public MainDynamicDetailFragment(int topicId, int pageType, boolean createSession) {
        // Only the id is set here, so loadData takes the skeleton path and fetches the detail.
        this.mTopicId = topicId;
        this.mPageType = pageType;
        this.mCreateSession = createSession;
    }

    @SuppressLint("ValidFragment")
    public MainDynamicDetailFragment(int topicId, int pageType, boolean createSession, int canRemove, int removeFromId) {
        // Like the constructor above, plus the removal settings passed to every page.
        this.mTopicId = topicId;
        this.mPageType = pageType;
        this.mCreateSession = createSession;
        this.mCanRemoveFrom = canRemove;
        this.mRemoveFromId = removeFromId;
    }

    @SuppressLint("ValidFragment")
    public MainDynamicDetailFragment(TopicDetailBean.DataBean dataBean, int pageType, boolean createSession, int canRemove, int removeFromId) {
        // With a null bean, mTopicId stays 0 and mTopicDetailBean stays null, so loadData takes
        // the skeleton path and fetches the detail of id 0.
        if (dataBean != null) {
            this.mTopicId = dataBean.getId();
            this.mTopicDetailBean = dataBean;
        }
        this.mPageType = pageType;
        this.mCreateSession = createSession;
        this.mCanRemoveFrom = canRemove;
        this.mRemoveFromId = removeFromId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PreTopicEvent event) {
        if (event != null) {
            // Events with an id of zero or less are ignored.
            if (event.mTopicId > 0) {
                loadNextTopicDetail(event.mType, event.mTopicId);
            }
        }
    }

    private void hideSwipeRefreshLayout() {
        // Posts to the UI thread only while attached, and checks again when the runnable runs,
        // since the fragment may detach in between.
        if (isAdded() && !isDetached()) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (MainDynamicDetailFragment.this.isAdded() && !isDetached()) {
                            if (mSwipeRefreshLayout != null) {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }
                });
            }
        }
    }

    public void shareSuccess() {
        // Share success goes only to the current primary page.
        Fragment fragment = mAdapter != null ? mAdapter.mCurrentPrimaryItem : null;
        if (fragment instanceof VideoDynamicDetailFragment) {
            ((VideoDynamicDetailFragment) fragment).shareSuccess();
        }
        if (fragment instanceof PicTextDynamicDetailFragment) {
            ((PicTextDynamicDetailFragment) fragment).shareSuccess();
        }
    }

    /**
     * Returns true if the temp folder exists or was created, false if creation failed or threw.
     */
    private boolean isFolderExist() {
        boolean result = false;
        try {
            File f = new File(TEMP_FILEPATH);
            result = f.exists() || f.mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Moves a finished download from the temp folder to the done folder under destFilename, first
     * deleting any existing file of that name; returns renameTo's result, false when the move did
     * not happen.
     */
    private boolean RenameFile(String srcFileName, String destFilename) {
        File destFile = new File(DONE_FILEPATH + File.separator + destFilename);
        if (destFile.exists()) {
            destFile.delete();
        }
        File srcFile = new File(TEMP_FILEPATH + File.separator + srcFileName);

        // 如果已下载目录不存在，则创建
        File newDoneFilepath = new File(DONE_FILEPATH);
        if (!newDoneFilepath.exists()) {
            // The mkdirs result is not checked; a missing folder shows up as a failed rename.
            boolean bCreateDirectory = newDoneFilepath.mkdirs();
        }

        // Both files are addressed inside their folders, so only the two bare names are passed in.
        boolean result = srcFile.renameTo(destFile);
        return result;
    }

    /**
     * Downloads the first non-empty res url from the bean's videoInfo JSON array into the done
     * folder on a new thread, after a 10 s delay when large and 2 s otherwise. Returns early with
     * no handler, bean or url, and then does not cancel any pending preload.
     */
    private void preloadVideo(TopicDetailBean.DataBean bean, boolean large) {
        if (mHandler != null) {
            Gson gson = new Gson();
            String res = "";
            if (bean != null && !TextUtils.isEmpty(bean.getVideoInfo())) {
                try {
                    JsonParser parser = new JsonParser();
                    // videoInfo is parsed as a JSON array of VideoInfoBean; malformed JSON is
                    // caught and leaves res empty, so nothing is preloaded.
                    JsonArray jsonArray = parser.parse(bean.getVideoInfo()).getAsJsonArray();
                    for (JsonElement temp : jsonArray) {
                        VideoInfoBean videoInfoBean = gson.fromJson(temp, VideoInfoBean.class);
                        if (videoInfoBean != null) {
                            // The first entry with a non-empty res wins; later entries are not
                            // considered.
                            if (!TextUtils.isEmpty(videoInfoBean.getRes())) {
                                res = videoInfoBean.getRes();
                                break;
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }

            final String url = res;
            if (TextUtils.isEmpty(url)) {
                return;
            }
            int delay = large ? 10000 : 2000;

            // Cancelling only stops a preload that has not started; a download thread already
            // running carries on.
            if (mPreloadRunnable != null) {
                mHandler.removeCallbacks(mPreloadRunnable);
            }

            mPreloadRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                boolean result = false;
                                // The file name is the url text after the last slash, e.g. a path
                                // ending in dir/clip.mp4 gives clip.mp4.
                                String destFileName = url.substring(url.lastIndexOf("/") + 1);

                                // 如果已下载过，则直接返回
                                File doneFile = new File(DONE_FILEPATH + File.separator + destFileName);
                                // length() is 0 for a missing file, so only an existing done file
                                // larger than 10 bytes skips the download.
                                if (doneFile.length() > 10) {
                                    return;
                                }

                                HttpURLConnection httpConn = null;

                                // Up to three attempts: an exception or a size mismatch uses one,
                                // and a successful move ends the loop.
                                int retryCount = 3;

                                while (retryCount > 0) {
                                    RandomAccessFile raf = null;
                                    try {
                                        URL destUrl = new URL(url);
                                        httpConn = (HttpURLConnection) destUrl.openConnection();
                                        // Timeouts are in milliseconds: 500 s to connect and 1000
                                        // s for each read.
                                        httpConn.setConnectTimeout(500000);
                                        httpConn.setReadTimeout(1000000);
                                        // The accept-encoding and referer values come from the
                                        // SDK, the same for every preload.
                                        httpConn.setRequestProperty("Accept-Encoding", NTAvg.sAcceptEncoding);
                                        httpConn.setRequestProperty("Referer", NTAvg.getReferer());

                                        // 获取文件大小
                                        long fileSize = httpConn.getContentLength();

                                        // Makes sure the temp folder exists before the file is
                                        // opened; its result is not checked.
                                        isFolderExist();

                                        String saveFileName = TEMP_FILEPATH + File.separator + destFileName;
                                        // 创建临时文件，大小和待下载文件大小一致
                                        raf = new RandomAccessFile(saveFileName, "rwd");
                                        // Mode "rwd" writes file content through to storage on
                                        // each write; a failure to create the file throws into the
                                        // retry path.
                                        raf.setLength(fileSize);

                                        InputStream inputStream = httpConn.getInputStream();
                                        int len = 0;
                                        byte[] buf = new byte[4096];
                                        long size = 0;
                                        // Copies in 4096-byte chunks and counts the bytes written,
                                        // for the size check below.
                                        while ((len = inputStream.read(buf)) != -1) {
                                            raf.write(buf, 0, len);
                                            size += len;
                                        }

                                        // 如果成功下载一个文件，则从临时目录移动到下载目录
                                        if (size == fileSize) {
                                            // A byte count that differs from the header length,
                                            // e.g. after a dropped connection, counts as failure,
                                            // and the next attempt overwrites the temp file.
                                            result = RenameFile(destFileName, destFileName);
                                        } else {
                                            result = false;
                                        }

                                        if (result) {
                                            break;
                                        } else {
                                            retryCount--;
                                        }
                                    } catch (Exception e) {
                                        retryCount--;
                                    } finally {
                                        if (raf != null) {
                                            try {
                                                raf.close();
                                            } catch (Exception e2) {
                                                e2.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }
                        }).start();

                    } catch (Exception e) {
                    }
                }
            };
            mHandler.postDelayed(mPreloadRunnable, delay);
        }
    }

    /**
     * Shows or hides the skeleton through the handler, only while attached. Showing always
     * replaces the previous skeleton view, so repeated calls never stack views.
     */
    private void showSkeletonImg(final boolean show) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (MainDynamicDetailFragment.this.isAdded() && !isDetached() && mSkeletonLayout != null) {
                        if (show) {
                            if (mSkeletonView != null) {
                                mSkeletonLayout.removeView(mSkeletonView);
                            }
                            // Inflated with the swipe layout as parent only for layout params,
                            // then added to the skeleton container.
                            mSkeletonView = mInflater.inflate(R.layout.skeleton_topic_detail_layout, mSwipeRefreshLayout, false);
                            mSkeletonLayout.addView(mSkeletonView);
                            mSkeletonLayout.setVisibility(View.VISIBLE);
                        } else {
                            if (mSkeletonView != null) {
                                mSkeletonLayout.removeView(mSkeletonView);
                            }
                            mSkeletonLayout.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tells listeners the page has closed; the event carries 1 when the page was opened from
        // the topic history list.
        if (mPageParamBean != null && mPageParamBean.getFromPage() != null && "/me/history#topic".equals(mPageParamBean.getFromPage().getPageUrl())) {
            EventBus.getDefault().post(new CollectionViewEvent(1));
        } else {
            EventBus.getDefault().post(new CollectionViewEvent());
        }
        // Pairs with the registration in onViewCreated, so no events arrive after the view is
        // gone.
        EventBus.getDefault().unregister(this);
        try {
            ImmersionBar.destroy(MainDynamicDetailFragment.this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Video players are released only when the topic shown was a video.
        if (mTopicDetailBean != null && mTopicDetailBean.getType() == 3) {
            try {
                GSYVideoManager.releaseAllVideos();
            } catch (Exception e) {

            }
        }
    }

    public void setFromGameId(int fromGameId) {
        // Must be called before the first page is built to reach it, since building any other
        // position resets the value.
        mFromGameId = fromGameId;
    }

    public void setVideoBean(VideoListBean videoBean) {
        // Copies sort type, collection id, offset and limit from the given list, so loadTopicList
        // continues where that list stopped; must be called before onViewCreated for loadData to
        // show the list.
        mVideoListBean = videoBean;
        if (mVideoListBean != null) {
            mCollectionType = mVideoListBean.getmSortType();
            mCollectionId = mVideoListBean.getmId();
            mOffset = mVideoListBean.getOffset();
            mLimit = mVideoListBean.getLimit();
        }
    }
}
