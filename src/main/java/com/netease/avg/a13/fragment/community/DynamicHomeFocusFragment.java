/*
 * Shows the follow tab of a community page: a vertical feed of posts by users the viewer follows,
 * under a header with recommended users, topic theme chips and topic collections. When the tab is
 * shown, loadDataFromDB first reads cached responses on a worker thread and pushes them to the
 * list. On its first run it then starts the network path: loadTopicFoucsInfo fetches the focus
 * flags, loadHeaderData fires three header requests, loadList waits for all three, and
 * loadItemList fetches the first page. The focus flags decide which endpoint each section uses and
 * whether the feed is loaded at all. EventBus handlers keep the header's follow and favorite
 * states in sync, and the show-log methods report which posts became visible.
 */
package com.netease.avg.a13.fragment.community;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.BatchFoucsParam;
import com.netease.avg.a13.bean.CollectTopicThemeBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.MustUserBean;
import com.netease.avg.a13.bean.MyCollectionListBean;
import com.netease.avg.a13.bean.TopicFocusInfo;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.A13TextView;
import com.netease.avg.a13.common.view.GameTopicItem;
import com.netease.avg.a13.common.view.MaxLineFlowLayout;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.db.DynamicDaoUtils;
import com.netease.avg.a13.event.AddDynamicsAnimationEvent;
import com.netease.avg.a13.event.DynamicPageTabChangeEvent;
import com.netease.avg.a13.event.FoucsUserEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.MessageNumEvent;
import com.netease.avg.a13.event.MyPosEvent;
import com.netease.avg.a13.event.TopicCollectionFocusEvent;
import com.netease.avg.a13.fragment.dynamic.AllRecommandUserFragment;
import com.netease.avg.a13.fragment.dynamic.CollectionDetailFragment;
import com.netease.avg.a13.fragment.dynamic.TopicDetailFragment;
import com.netease.avg.a13.fragment.home.HorizontalRecyclerView;
import com.netease.avg.a13.fragment.person.PersonFocusFragment;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.PreloadUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//关注栏目，查询当前用户关注状态，已关注用户则加载关注用户的动态，否则显示推荐
public class DynamicHomeFocusFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * One of three completion flags, with mHadLoadTopicCollection and mHadLoadUser. loadHeaderData
     * clears all three. Each request's success or failure callback sets its own flag, and loadList
     * continues only when all three are set.
     */
    private boolean mHadLoadTopicTheme;
    /**
     * Bound from this fragment's own layout. initRecyclerView also assigns it to the base class
     * field of the same name, which this field hides.
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.header_layout)
    View mHeaderLayout;
    @BindView(R.id.status_bar_fix)
    View mStaBars;

    /**
     * Used only to delete entry 0 when a fresh first page of posts arrives from the network.
     */
    private DynamicDaoUtils mDynamicDaoUtils;
    /**
     * Vertical manager for the post list. Both show-log methods read the first and last visible
     * positions from it. HeaderViewHolder declares its own field with this name, which hides this
     * one inside the header.
     */
    protected WrapContentLinearLayoutManager mLinearLayoutManager;
    /**
     * Next data index (the header row is not counted) that the show log has not reported yet. Each
     * logging pass moves it to one past the last visible item.
     */
    private int mHadShowPosition = 0;
    private boolean mHadLoadTopicCollection;
    private boolean mHadLoadUser;
    private int mFromType = 0;
    private boolean mReportShow = false;
    /**
     * Synchronized wrappers, because loadDataFromDB fills these lists on a worker thread while
     * network callbacks and the adapter use them on other threads.
     */
    private List<CollectTopicThemeBean.DataBean.ListBean> mTopicThemeList = Collections.synchronizedList(new ArrayList<CollectTopicThemeBean.DataBean.ListBean>());
    /**
     * Copy of the theme list as it was last drawn into chips. bindTopicTheme compares against it
     * to skip redrawing. onBindViewHolder clears it, which forces the next header bind to rebuild
     * the chips.
     */
    private List<CollectTopicThemeBean.DataBean.ListBean> mLastTopicThemeList = Collections.synchronizedList(new ArrayList<CollectTopicThemeBean.DataBean.ListBean>());
    /**
     * Holds either the user's favorited collections or recommended ones, depending on
     * getTopicCollectionFavorite in mTopicFocusInfo.
     */
    private List<MyCollectionListBean.DataBean.ListBean> mTopicCollectionList = Collections.synchronizedList(new ArrayList<MyCollectionListBean.DataBean.ListBean>());
    /**
     * Focus flags that choose endpoints and header sections. getUserFocus 1 loads the
     * followed-user feed, 0 shows recommended users. getTopicThemeFocus 1 uses followed themes, 0
     * uses hot themes. getTopicCollectionFavorite 1 shows favorites, 0 shows recommendations. Each
     * focus-info load replaces it, and it becomes a new empty bean when logged out or when the
     * response has no data.
     */
    private TopicFocusInfo.DataBean mTopicFocusInfo;
    /**
     * When true, passing the loadList barrier only redraws the adapter and does not reload the
     * first page of posts. loadHeaderData(false) sets it, and loadList clears it after passing.
     */
    private boolean mJustRefreshHeader;

    /**
     * Recommended users for the header. At most three are requested. The list is emptied when
     * getUserFocus is 1.
     */
    private List<MustUserBean.DataBean.ListBean> mUserList = Collections.synchronizedList(new ArrayList<MustUserBean.DataBean.ListBean>());

    /**
     * Whether the visible posts of the current load have already been reported. It starts true, so
     * a first-page response schedules a report only after onRefresh or doTopicShowLog has cleared
     * it.
     */
    private boolean mHadTopicShow = true;

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    protected void setSwipeRefreshLayout() {
    }

    /**
     * Android recreates fragments through a public no-argument constructor. The annotation
     * silences the lint check that complains about the extra constructor below.
     */
    @SuppressLint("ValidFragment")
    public DynamicHomeFocusFragment(){

    }

    /**
     * Stores the caller's origin type in mFromType. The lint annotation has the same purpose as on
     * the no-argument constructor.
     */
    @SuppressLint("ValidFragment")
    public DynamicHomeFocusFragment(int fromType) {
        this.mFromType = fromType;
    }

    /**
     * Back icon: pops the top fragment through A13FragmentManager.
     */
    @OnClick({R.id.ic_back})
    public void click(View v) {
        if (v.getId() == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * Called by the base class to set up the list. It fixes the page size, creates the adapter,
     * subscribes to EventBus, styles the status bar, configures pull-to-refresh and attaches the
     * scroll listener that drives show logging.
     */
    @Override
    protected void initRecyclerView() {

        // Page size for both the first request and later pages, so loadMore asks for offsets 0,
        // 10, 20 and so on.
        mLimit = 10;

        mAdapter = new Adapter(getActivity());

        // Pairs with the unregister call in onDestroyView. The subscriber methods below all run on
        // the main thread.
        EventBus.getDefault().register(this);

        //修改状态栏字体颜色
        try {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        } catch (Exception e) {
        }
        //设置statusbar高度
        if (null != mStatusBar) {
            // mStatusBar is a view owned by the base class. Giving it the system status bar height
            // pushes the page content below the bar.
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            params.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(params);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                mStatusBar.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
            }
        }

        if (null != mSwipeRefreshLayout) {
            // All three distances are 300 px. The spinner travels from 0 to 300, rests at 300, and
            // a pull of 300 starts onRefresh.
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            // Clears whatever refresh layout the base class held. The next line then points the
            // base field at this fragment's view, so base methods that stop the spinner act on it.
            setSwipeRefreshLayout(null);
            super.mSwipeRefreshLayout = this.mSwipeRefreshLayout;
        }
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());

        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Lets SwipeItemLayout rows inside the list react to horizontal swipe gestures.
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        setTitle(getString(R.string.scan_history_title), false);

        setEmptyText("没有更多内容了~");
        setEmptyImg(R.drawable.empty_3);

        // Created after the adapter. It is used only in the first-page response handler of
        // loadItemList.
        mDynamicDaoUtils = new DynamicDaoUtils(getContext());

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reporting only when the list comes to rest gives one log call per stop.
                // doSelfTopicShowLog starts from mHadShowPosition, so items reported earlier in
                // the same pass are not sent again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滑动停止的时候调用一下
                    doSelfTopicShowLog();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll frame with a nonzero dy posts an event, so listeners receive many
                // events during a single gesture.
                if (dy > 0) {
                    //手指向上滑动，并且有滚动效果
                    //滚动条向下 隐藏
                    EventBus.getDefault().post(new AddDynamicsAnimationEvent(1));
                } else if (dy < 0) {
                    //手指向下滑动，并且有滚动效果
                    //滚动条向上 显示
                    EventBus.getDefault().post(new AddDynamicsAnimationEvent(2));
                }
            }
        });
    }

    /**
     * Base-class entry point for showing the tab. It does nothing until the parent page's static
     * mNeedPagePreload counter reaches 2, and isQuickClick drops calls that come within 300 ms of
     * each other.
     */
    @Override
    protected void initData() {
        if(DynamicHomeMainFragment.mNeedPagePreload < 2){
            return;
        }

        if (isQuickClick(300)) {
            return;
        }

        // Loading from the cache also starts the first network load; see the end of
        // loadDataFromDB.
        loadDataFromDB();
    }

    /**
     * Runs on a new thread and reads every section synchronously through CommonUtil.getNetUrlData.
     * Each key is built the same way as the key that the matching network callback passes to
     * saveNetUrlData, so each read returns what the last successful response stored. The same
     * focus flags choose the keys as on the network path, and the result is pushed with
     * dataArrived.
     */
    private void loadDataFromDB() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                TopicFocusInfo.DataBean topicFocusInfo = null;

                // When logged in, reads the cached focus info stored under this user's id. When
                // logged out, it uses a new empty bean so that the steps below still run.
                if(AppTokenUtil.hasLogin()) {
                    int userId = CommonUtil.getUserId();
                    StringBuilder socilaurl = new StringBuilder();
                    socilaurl.append("http://api.example/portal-api/topic/focus/info").append(userId);
                    topicFocusInfo =
                            CommonUtil.getNetUrlData(TopicFocusInfo.DataBean.class, CommonUtil.checkUrl(socilaurl.toString()),
                                    getActivity(), false);
                } else {
                    topicFocusInfo = new TopicFocusInfo.DataBean();
                }

                //热门话题
                StringBuilder topicthemeUrl = new StringBuilder();
                // A null topicFocusInfo, meaning no cached focus info, falls to the else branch
                // and reads the followed-themes key for the current user id.
                if(topicFocusInfo != null && topicFocusInfo.getTopicThemeFocus() == 0){
                    // 热门
                    topicthemeUrl.append("http://api.example/portal-api/topic/theme/hot");
                }else{
                    //我关注的
                    topicthemeUrl.append("http://api.example/portal-api/topic/theme/focus/user")
                            .append("/").append(CommonUtil.getUserId());
                }

                CollectTopicThemeBean beansTopicThemeList =
                        CommonUtil.getNetUrlData(CollectTopicThemeBean.class, CommonUtil.checkUrl(topicthemeUrl.toString()),
                                getActivity(), false);
                // The list is cleared before the read is checked, so a missing cache entry empties
                // that header section instead of keeping old entries.
                mTopicThemeList.clear();
                if (beansTopicThemeList != null && beansTopicThemeList.getData() != null && beansTopicThemeList.getData().getList() != null
                        && beansTopicThemeList.getData().getList().size() > 0) {
                    mTopicThemeList.addAll(beansTopicThemeList.getData().getList());
                }


                //我关注的话题集
                StringBuilder collecttopicUrl = new StringBuilder();
                collecttopicUrl.append("http://api.example/portal-api/topic/collection/favorite");
                // A favorite flag of 0 swaps to the recommendation key. Either key then gets "/"
                // plus the user id, which matches the key that loadTopicCollectionList saves after
                // appending the id.
                if (topicFocusInfo != null && topicFocusInfo.getTopicCollectionFavorite() == 0) {//推荐收藏
                    collecttopicUrl.delete(0,collecttopicUrl.length());
                    collecttopicUrl.append("http://api.example/portal-api/topic/collection/recommend");
                }
                collecttopicUrl.append("/").append(CommonUtil.getUserId());

                MyCollectionListBean beansTopicCollectionList =
                        CommonUtil.getNetUrlData(MyCollectionListBean.class, CommonUtil.checkUrl(collecttopicUrl.toString()), getActivity(), false);
                mTopicCollectionList.clear();
                if (beansTopicCollectionList != null && beansTopicCollectionList.getData() != null && beansTopicCollectionList.getData().getList() != null
                        && beansTopicCollectionList.getData().getList().size() > 0) {
                    mTopicCollectionList.addAll(beansTopicCollectionList.getData().getList());
                }

                //推荐用户
                mUserList.clear();
                // Recommended users are read only when the flag is exactly 0. With no cached focus
                // info the user list stays empty.
                if(topicFocusInfo != null && topicFocusInfo.getUserFocus() == 0){//推荐用户
                    MustUserBean userListBeans =
                            CommonUtil.getNetUrlData(MustUserBean.class, CommonUtil.checkUrl("http://api.example/portal-api/user/focus/recommend/highly"),
                                    getActivity(), false);
                    if (userListBeans != null && userListBeans.getData() != null && userListBeans.getData().getList() != null) {
                        mUserList.addAll(userListBeans.getData().getList());
                    }
                }


                //关注的用户
                List<TopicListBean.DataBean.ListBean> trendList = new ArrayList<>();
                // Only the first page of posts is cached. loadItemList saves it under this key
                // when it receives offset 0.
                if(AppTokenUtil.hasLogin() && topicFocusInfo != null && topicFocusInfo.getUserFocus() == 1){//已关注用户
                    int userId = CommonUtil.getUserId();
                    TopicListBean beanslocal =
                            CommonUtil.getNetUrlData(TopicListBean.class,
                                    CommonUtil.checkUrl("http://api.example/portal-api/topic/focused-user" + userId),
                                    getActivity(), false);
                    if (beanslocal != null && beanslocal.getData() != null
                            && beanslocal.getData().getList() != null) {
                        trendList.addAll(beanslocal.getData().getList());
                    }
                }

                // Assigned after every read has finished, so the flags match the lists that the
                // header will draw from them.
                mTopicFocusInfo = topicFocusInfo;
                // When no focus info could be read (null), nothing is pushed to the list, and the
                // header keeps whatever it showed before.
                if (topicFocusInfo != null) {
                    dataArrived(trendList);
                    if(mReportShow && trendList.size() > 0 && mHandler != null){
                        // Delays the report by 300 ms so that the list can lay out the new rows.
                        // The runnable skips the report once the fragment is detached or before
                        // the first network load has finished.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAdded() || isDetached()) {
                                    return;
                                }
                                if(!mHadTopicShow && !mNeedLoadDataFromNet){
                                    mHadShowPosition = 0;
                                    doSelfTopicShowLog();
                                }
                            }
                        }, 300);
                    }
                }
                // Because the flag is static, it is cleared once per process, so only the first
                // cache load of any instance chains into loadData. Later network loads come from
                // onRefresh, events, or the base class calling loadData.
                if (mNeedLoadDataFromNet) {
                    mNeedLoadDataFromNet = false;
                    loadData();
                }
            }
        }).start();
    }

    /**
     * Static, so it is shared by every instance of this fragment and stays false until the process
     * ends.
     */
    private static boolean mNeedLoadDataFromNet = true;

    /**
     * Network path: fetch the focus flags, which then drive the header and the first page, and
     * refresh the unread count through PreloadUtils.
     */
    @Override
    protected void loadData() {
        loadTopicFoucsInfo();
        PreloadUtils.loadTopicUnRead();
    }

    @Override
    protected void loadDataFail() {
        // More than one row means something is already on screen, for example the header plus at
        // least one post, so only the spinner is stopped. Otherwise the cached data is shown. This
        // cannot chain back into loadData, because mNeedLoadDataFromNet was cleared before the
        // first network load started.
        try {
            if (mAdapter != null && mAdapter.getItemCount() > 1) {
                finishRefresh();
            } else {
                loadDataFromDB();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Fetches the focus flags when logged in. A successful response is cached and starts a full
     * header and feed reload. When logged out, an empty bean is used and the reload starts at once
     * without a request.
     */
    private void loadTopicFoucsInfo(){
        if(AppTokenUtil.hasLogin()){
            HashMap<String, String> map = new HashMap<>();
            OkHttpManager.getInstance().getAsyn("http://api.example/portal-api/topic/focus/info",
                    map, new ResultCallback<TopicFocusInfo>() {
                        @Override
                        public void onFailure(String errorMsg) {
                            loadDataFail();
                        }

                        @Override
                        public void onResponse(TopicFocusInfo topicFocusInfo) {
                            if (topicFocusInfo != null && topicFocusInfo.getData() != null) {
                                StringBuilder socialUrl = new StringBuilder();
                                socialUrl.append("http://api.example/portal-api/topic/focus/info")
                                        .append(CommonUtil.getUserId());
                                // The key is the endpoint with the user id appended, the same key
                                // loadDataFromDB reads.
                                CommonUtil.saveNetUrlData(topicFocusInfo.getData(), CommonUtil.checkUrl(socialUrl.toString()));

                                mTopicFocusInfo = topicFocusInfo.getData();
                                loadHeaderData(true);
                            } else {
                                // A response without data resets the flags to an empty bean and
                                // takes the failure path, so no header request is started.
                                mTopicFocusInfo = new TopicFocusInfo.DataBean();
                                loadDataFail();
                            }
                        }
                    });
        } else {
            mTopicFocusInfo = new TopicFocusInfo.DataBean();
            loadHeaderData(true);
        }
    }

    /**
     * With reload true, the barrier in loadList reloads the first page of posts and mReloadData is
     * set in the base class. With reload false, only the header sections are fetched again and
     * redrawn. The flags are cleared before any request starts, because loadUserList can finish
     * synchronously and call loadList at once.
     */
    private void loadHeaderData(boolean reload){
        try {
            if(reload){
                mReloadData = true;
                mJustRefreshHeader = false;
            } else {
                mJustRefreshHeader = true;
            }
            mHadLoadTopicCollection = false;
            mHadLoadTopicTheme = false;
            mHadLoadUser = false;
            loadTopicThemeList();
            loadTopicCollectionList();
            loadUserList();
        }catch (Exception e){
        }
    }

    /**
     * Loads one page of posts from followed users. A logged-out user, or a user whose getUserFocus
     * is 0, gets an empty list pushed at once, so only the header with its recommendations shows.
     * A null mTopicFocusInfo falls through to the request.
     */
    private void loadItemList(final long offset, long limit){
        if(AppTokenUtil.hasLogin()) {
            if(mTopicFocusInfo != null && mTopicFocusInfo.getUserFocus() == 0){//推荐关注
                dataArrived(new ArrayList<TopicListBean.DataBean.ListBean>());
            } else {

                HashMap<String, String> map = new HashMap<>();
                map.put("offset", String.valueOf(offset));
                map.put("limit", String.valueOf(limit));

                OkHttpManager.getInstance().getAsyn("http://api.example/portal-api/topic/focused-user",
                        map, new ResultCallback<TopicListBean>() {
                            @Override
                            public void onFailure(String errorMsg) {
                                // loadMore advanced mOffset before requesting, so a failed later
                                // page rolls it back. For example, a failed request at offset 20
                                // sets mOffset back to 10, and the next loadMore asks for 20
                                // again. The second condition skips the rollback when a newer
                                // request has already moved mOffset.
                                if (offset != 0 && mOffset == offset) {
                                    mOffset -= mLimit;
                                }
                                loadDataFail();
                            }

                            @Override
                            public void onResponse(TopicListBean bean) {
                                // A first page resets the count in mHadBlockItem, whatever the
                                // body holds.
                                if (offset == 0) {
                                    mHadBlockItem = 0;
                                }
                                List<TopicListBean.DataBean.ListBean> items = new ArrayList<>();
                                if (bean != null && bean.getData() != null &&
                                        bean.getData().getList() != null) {
                                    if (offset == 0) {
                                        // Setting the base flag mHadLoadDataFromNet is what
                                        // enables both show-log methods.
                                        mHadLoadDataFromNet = true;
                                    }
                                    // After onRefresh or doTopicShowLog has cleared mHadTopicShow,
                                    // the rows of the new first page are reported from index 0
                                    // once they have had 200 ms to lay out.
                                    if (offset == 0 && !mHadTopicShow && mHandler != null) {
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                mHadShowPosition = 0;
                                                doSelfTopicShowLog();
                                            }
                                        }, 200);
                                    }
                                    items.addAll(bean.getData().getList());
                                    if (offset == 0) {
                                        // Only the first page clears DAO entry 0 and is cached
                                        // under the focused-user endpoint plus user id, the key
                                        // loadDataFromDB reads.
                                        mDynamicDaoUtils.deleteOne(0);
                                        StringBuilder socialUrl = new StringBuilder();
                                        socialUrl.append("http://api.example/portal-api/topic/focused-user")
                                                .append(CommonUtil.getUserId());
                                        CommonUtil.saveNetUrlData(bean, CommonUtil.checkUrl(socialUrl.toString()));
                                    }
                                }
                                // Hands the items to the base class together with the requested
                                // offset. When the body had no list, items stays empty.
                                dataArrivedGame(0, offset, items);
                            }
                        });
            }
        }else{
            dataArrived(new ArrayList<TopicListBean.DataBean.ListBean>());
        }
    }

    /**
     * Also called on login changes. Resetting the show state makes the next first-page response
     * report the visible posts from the top.
     */
    @Override
    public void onRefresh() {
        mHadShowPosition = 0;
        mHadTopicShow = false;
        reLoadData();
    }


    /**
     * 加载用户的收藏列表，未收藏时加载推荐话题集
     */
    private void loadTopicCollectionList() {
        StringBuilder builder = new StringBuilder();
        builder.append("http://api.example/portal-api/topic/collection/favorite");
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(0));
        map.put("limit", String.valueOf(10));
        // getTopicCollectionFavorite 0 switches to recommendations and lowers the limit to 3, one
        // more than the two slots the header shows. bindRecommendTopicCollection uses a count of
        // exactly 3 to show its "more" button.
        if(mTopicFocusInfo != null && mTopicFocusInfo.getTopicCollectionFavorite() == 0){
            builder.delete(0, builder.length());
            builder.append("http://api.example/portal-api/topic/collection/recommend");
            map.put("limit", String.valueOf(3));
        }
        OkHttpManager.getInstance().getAsyn(builder.toString(),
                map, new ResultCallback<MyCollectionListBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        // A failure still marks this section as done, so the barrier is not stuck.
                        // The previous list contents stay in place.
                        mHadLoadTopicCollection = true;
                        loadList();
                    }

                    @Override
                    public void onResponse(MyCollectionListBean beans) {
                        try {
                            mTopicCollectionList.clear();
                            if (beans != null && beans.getData() != null && beans.getData().getList() != null
                                    && beans.getData().getList().size() > 0) {
                                mTopicCollectionList.addAll(beans.getData().getList());
                            }
                            if (beans != null && beans.getData() != null && beans.getData().getList() != null) {
                                // The user id is appended only here, after getAsyn has already
                                // taken the request URL as a string. So the request goes to the
                                // bare endpoint, while the cache key carries the id that
                                // loadDataFromDB expects.
                                builder.append("/").append(CommonUtil.getUserId());
                                CommonUtil.saveNetUrlData(beans, CommonUtil.checkUrl(builder.toString()));
                            }
                            mHadLoadTopicCollection = true;
                            loadList();
                        }catch (Exception e){

                        }
                    }
                });
    }

    /**
     * Barrier for the three header requests. It acts only when all three flags are set, then
     * either redraws (header-only refresh) or requests the first page with offset 0.
     */
    private synchronized void loadList(){

        if(mHadLoadTopicCollection && mHadLoadTopicTheme && mHadLoadUser){
            if(mJustRefreshHeader){
                adapterNotifyData();
            } else {
                loadItemList(0, mLimit);
            }
            // Cleared so that later barrier passes reload posts unless loadHeaderData(false) sets
            // the flag again.
            mJustRefreshHeader = false;
        }
    }

    /**
     * Fetches the user's followed themes (limit 15), or hot themes (limit 500) when
     * getTopicThemeFocus is 0. Here the user id is part of the request URL itself, so the cache
     * key saved on success equals the request URL.
     */
    private void loadTopicThemeList() {
        StringBuilder builder = new StringBuilder();
        builder.append("http://api.example/portal-api/topic/theme/focus/user")
                .append("/").append(CommonUtil.getUserId());
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(0));
        map.put("limit", String.valueOf(15));
        if(mTopicFocusInfo != null && mTopicFocusInfo.getTopicThemeFocus() == 0){
            builder.delete(0, builder.length());
            builder.append("http://api.example/portal-api/topic/theme/hot");
            map.put("limit", String.valueOf(500));
        }
        OkHttpManager.getInstance().getAsyn(builder.toString(),
                map, new ResultCallback<CollectTopicThemeBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        mHadLoadTopicTheme = true;
                        loadList();
                    }

                    @Override
                    public void onResponse(CollectTopicThemeBean beans) {
                        try {
                            mTopicThemeList.clear();
                            if (beans != null && beans.getData() != null && beans.getData().getList() != null
                                    && beans.getData().getList().size() > 0) {
                                mTopicThemeList.addAll(beans.getData().getList());
                            }
                            if (beans != null && beans.getData() != null && beans.getData().getList() != null) {
                                StringBuilder socialUrl = new StringBuilder();
                                socialUrl.append(builder.toString());
                                CommonUtil.saveNetUrlData(beans, CommonUtil.checkUrl(socialUrl.toString()));
                            }
                            mHadLoadTopicTheme = true;
                            loadList();
                        }catch (Exception e){

                        }
                    }
                });
    }

    private void loadUserList() {
        // A user who already follows someone sees the feed instead of recommendations, so no
        // request is made. The section is emptied and marked done synchronously.
        if(mTopicFocusInfo != null && mTopicFocusInfo.getUserFocus() == 1){
            mHadLoadUser = true;
            mUserList.clear();
            loadList();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(0));
        // Limit 3 matches the three user slots that bindUser fills.
        map.put("limit", String.valueOf(3));
        OkHttpManager.getInstance().getAsyn("http://api.example/portal-api/user/focus/recommend/highly",
                map, new ResultCallback<MustUserBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        mHadLoadUser = true;
                        loadList();
                    }

                    @Override
                    public void onResponse(MustUserBean beans) {
                        try {
                            mUserList.clear();
                            if (beans != null && beans.getData() != null && beans.getData().getList() != null
                                    && beans.getData().getList().size() > 0) {
                                mUserList.addAll(beans.getData().getList());
                            }
                            if (beans != null && beans.getData() != null && beans.getData().getList() != null) {
                                CommonUtil.saveNetUrlData(beans, CommonUtil.checkUrl("http://api.example/portal-api/user/focus/recommend/highly"));
                            }
                            mHadLoadUser = true;
                            loadList();
                        }catch (Exception e){

                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dynamics_home_content_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Refreshes the unread topic count each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        PreloadUtils.loadTopicUnRead();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Releases the ImmersionBar that was set up for this fragment in initRecyclerView.
            ImmersionBar.destroy(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters here, in onDestroyView, matching the register call made during view setup in
        // initRecyclerView.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicPageTabChangeEvent event) {
        if (event != null) {
            if(DynamicHomeMainFragment.mNeedPagePreload < 2){
                return;
            }

            if (isQuickClick(300)) {
                return;
            }
            loadDataFromDB();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FoucsUserEvent event) {
        if (event != null) {
            if(event.mId <= 0){
                return;
            }
            try {
                if(mUserList == null){
                    return;
                }
                for (MustUserBean.DataBean.ListBean bean : mUserList) {
                    if (bean == null) {
                        continue;
                    }
                    if (bean.getId() == event.mId) {
                        if(bean.getIsFocus() != event.mStatus && mAdapter != null) {
                            bean.setIsFocus(event.mStatus);
                            RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(mRecyclerView.getChildAt(0));
                            if (holder instanceof HeaderViewHolder) {
                                ((HeaderViewHolder) holder).bindUser();
                            }
                        }
                        break;
                    }
                }
            }catch (Exception e){

            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicCollectionFocusEvent event) {
        if (event != null) {
            if(event.mId <= 0){
                return;
            }
            try {
                if(mTopicCollectionList == null){
                    return;
                }
                if(mTopicFocusInfo == null || mTopicFocusInfo.getTopicCollectionFavorite() != 0){
                    return;
                }
                for (MyCollectionListBean.DataBean.ListBean bean : mTopicCollectionList) {
                    if (bean == null) {
                        continue;
                    }
                    if (bean.getId() == event.mId) {
                        if(bean.getIsFavorite() != event.mStatus && mAdapter != null) {
                            bean.setIsFavorite(event.mStatus);
                            RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(mRecyclerView.getChildAt(0));
                            if (holder instanceof HeaderViewHolder) {
                                ((HeaderViewHolder) holder).bindRecommendTopicCollection();
                            }
                        }
                        break;
                    }
                }
            }catch (Exception e){
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageNumEvent event) {
        if (event != null) {
            if(event.type != 1){
                return;
            }
            if(event.num > 0){
                loadHeaderData(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (event != null) {
            onRefresh();
        }
    }



    /**
     * 话题显示
     */
    public void doSelfTopicShowLog(){
        if(!mHadLoadDataFromNet){
            return;
        }
        if (mLinearLayoutManager != null && mAdapter != null) {
            int lastPosition = mLinearLayoutManager.findLastVisibleItemPosition();
            //如果有header的话需要减去1
            boolean isHeader = (mAdapter != null && ((Adapter) mAdapter).hasHeader());
            if (isHeader) {
                lastPosition = lastPosition - 1;
            }
            List<Integer> ids = new ArrayList<>();
            for (int i = mHadShowPosition; i <= lastPosition; i++) {
                if (mAdapter.getDataSize() <= i || i < 0) {
                    continue;
                }
                TopicListBean.DataBean.ListBean item = mAdapter.getData().get(i);
                ids.add(item.getId());
            }

            A13LogManager.getInstance().topicShow(mPageParamBean, ids);

            mHadShowPosition = lastPosition + 1;
        }

    }

    /**
     * 补发话题显示
     */
    public void doTopicShowLog(){
        // Clears mHadTopicShow before the gate check, so even when the network has not loaded yet,
        // the next first-page response schedules a report.
        mHadTopicShow = false;
        if(!mHadLoadDataFromNet){
            return;
        }
        if(mHandler != null) {
            // After 400 ms, reports every visible post from the first to the last visible row,
            // converted to data indexes. With a header on screen at position 0, the start becomes
            // -1 and is skipped by the i < 0 check. Afterwards the start position moves past the
            // last row and the show state is marked done.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mLinearLayoutManager != null && mAdapter != null) {
                            int firstPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                            mHadShowPosition = firstPosition;
                            int lastPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                            //如果有header的话需要减去1
                            boolean isHeader = (mAdapter != null && ((Adapter) mAdapter).hasHeader());
                            if (isHeader) {
                                lastPosition = lastPosition - 1;
                                mHadShowPosition = mHadShowPosition - 1;
                            }
                            List<Integer> ids = new ArrayList<>();
                            for (int i = mHadShowPosition; i <= lastPosition; i++) {
                                if (mAdapter.getDataSize() <= i || i < 0) {
                                    continue;
                                }
                                TopicListBean.DataBean.ListBean item = mAdapter.getData().get(i);
                                ids.add(item.getId());
                            }

                            A13LogManager.getInstance().topicShow(mPageParamBean, ids);

                            mHadShowPosition = lastPosition + 1;
                            mHadTopicShow = true;
                        }
                    } catch (Exception e) {

                    }
                }
            }, 400);
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("社区-关注");
        //加一个tab的标记
        mPageParamBean.setPageUrl("/topic/home#follow");
        mPageParamBean.setPageDetailType("topic_home_focus");
        mPageParamBean.setPageType("COMMUNITY");
    }

    @Override
    public void scrollToTop(){
        // Adds a smooth scroll to the top row after the base behaviour.
        super.scrollToTop();
        try{
            if(mRecyclerView != null){
                mRecyclerView.smoothScrollToPosition(0);
            }
        }catch (Exception e){
        }

    }

    private int mHadBlockItem = 0;//已经插入的数量

    /**
     * Hides the skeleton placeholder of the theme chips. It is a field so that the layout
     * callbacks in bindTopicTheme can remove and repost the same instance.
     */
    private Runnable mDisSkeletonRunnable;

    /**
     * Post list adapter. An optional header row holds the three recommendation sections, then the
     * posts follow, then a closing row that is either a load-more row or a footer. Posts are
     * stored in the base class's mAdapterData without the header, so positions are shifted by one
     * while a header is present.
     */
    class Adapter extends BasePageRecyclerViewAdapter<TopicListBean.DataBean.ListBean> {
        public Adapter(Context context) {
            super(context);
        }


        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);

        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            try {
                if (holder instanceof ItemViewHolder) {
                    int headerCount = hasHeader() ? 1 : 0;
                    // Turns the adapter position into a data index. With a header, position 1 is
                    // post 0.
                    TopicListBean.DataBean.ListBean bean = mAdapterData.get(position - headerCount);
                    ((ItemViewHolder) holder).bindView(bean, position);
                    // Once a row past position 3 is bound, the header has likely scrolled off.
                    // Clearing the chip snapshot makes bindTopicTheme rebuild the chips the next
                    // time the header is bound.
                    if(position > 3) {
                        //走到真实item数据，则无需显示
                        if(mLastTopicThemeList != null) {
                            mLastTopicThemeList.clear();
                        }
                    }
                } else if (holder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) holder).bindView();
                } else if (holder instanceof LoadMoreViewHolder) {
                    // Binding the load-more row is what requests the next page, so a page loads as
                    // soon as that row scrolls into view.
                    loadMore();
                } else if (holder instanceof BasePageRecyclerViewFragment.FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView();
                }

            } catch (Exception e) {
                Log.e("SSSSSS", e.toString());
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Header and closing rows come from XML layouts, while post rows are GameTopicItem
            // views built in code. An unknown type also gets a post row.
            if (viewType == TYPE_HEADER) {
                View view = mInflater.inflate(R.layout.dynamic_focus_collection_layout, parent, false);
                return new HeaderViewHolder(view);
            } else if (viewType == TYPE_ITEM) {
                GameTopicItem tempView = new GameTopicItem(getContext());
                return new ItemViewHolder(tempView);
            } else if (viewType == TYPE_LOADING_MORE) {
                View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                return new LoadMoreViewHolder(view);
            } else if (viewType == TYPE_FOOTER) {
                View view = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                return new FooterViewHolder(view);
            }
            GameTopicItem tempView = new GameTopicItem(getContext());
            return new ItemViewHolder(tempView);
        }


        @Override
        public boolean hasHeader() {
            if (mTopicThemeList != null && mTopicThemeList.size() > 0) {
                return true;
            }
            if (mTopicCollectionList != null && mTopicCollectionList.size() > 0) {
                return true;
            }
            if (mUserList != null && mUserList.size() > 0) {
                return true;
            }
            return false;
        }

        @Override
        public int getItemCount() {
            //有数据的情况
            if (mAdapterData.size() != 0 && hasHeader() && (hasMore() || hasFooter())) {
                return mAdapterData.size() + 2;
            } else if (mAdapterData.size() != 0 && hasMore()) {
                //显示加载更多
                return mAdapterData.size() + 1;
            } else if (mAdapterData.size() != 0 && hasFooter()) {
                //显示footer
                return mAdapterData.size() + 1;
            }

            //空数据
            if (hasHeader() && hasFooter()) {
                return mAdapterData.size() + 2;
            } else if (hasHeader()) {
                //只显示头
                return mAdapterData.size() + 1;
            } else if(hasFooter()) {
                return mAdapterData.size() + 1;
            }

            return mAdapterData.size();
        }

        @Override
        public void loadMore() {
            // Moves the offset by one page before requesting. For example, offset 10 with limit 10
            // requests offset 20. loadItemList rolls it back if that request fails.
            mOffset = mOffset + mLimit;
            loadItemList(mOffset, mLimit);
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public boolean hasFooter() {
            return mHasBlockFooter;
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 is the header when there is one, or the footer when there are no posts.
            // Position 1 can only be the footer when there are no posts, which is the
            // header-plus-footer layout. Both cases are decided before the last-row check below.
            if (position == 0){
                if (hasHeader() == true){
                    return TYPE_HEADER;// headview
                }else if (hasFooter() == true && mAdapterData != null && getDataSize() == 0){
                    return TYPE_FOOTER;
                }else{
                    return TYPE_ITEM;//item
                }
            }else if(position == 1) {
                if (hasFooter() == true && mAdapterData != null && getDataSize() == 0){
                    return TYPE_FOOTER;
                }else{
                    return TYPE_ITEM;//item
                }
            }else if(position == getItemCount() - 1 && (hasMore() || hasFooter())){
                // While more pages remain or the footer is on, the last row is the footer when the
                // base says there is one, otherwise the load-more row. Binding that row is what
                // requests the next page.
                if (hasFooter()){
                    return TYPE_FOOTER;
                }else{
                    return TYPE_LOADING_MORE;
                }
            }else{
                return TYPE_ITEM;
            }
        }

        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // Lets the base class react to a recycled row through its viewRecycled helper.
            viewRecycled(mRecyclerView);
        }

        /**
         * Footer with two states: type_0 at rest and type_1 after a tap. The tap sets mHasMore and
         * calls loadMore, so the user can ask for more posts from the footer.
         */
        protected class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {

            View mType1;
            View mType2;

            public FooterViewHolder(View itemView) {
                super(itemView);
                if(itemView != null) {
                    mType1 = itemView.findViewById(R.id.type_0);
                    mType2 = itemView.findViewById(R.id.type_1);
                }
            }

            /**
             * Every bind resets the footer to its first state, because a recycled footer may still
             * show the second one.
             */
            public void bindView() {
                if(mType1 != null){
                    mType1.setVisibility(View.VISIBLE);
                    mType2.setVisibility(View.GONE);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mType1.setVisibility(View.GONE);
                            mType2.setVisibility(View.VISIBLE);
                            mHasMore = true;
                            Adapter.this.loadMore();
                        }
                    });
                }
            }

        }
    }


    class ItemViewHolder extends BaseRecyclerViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Skips null beans, views that have not been created, and fragments that are no longer
         * attached. The header count and total row count are passed on so that GameTopicItem knows
         * the row's place in the list.
         */
        public void bindView(TopicListBean.DataBean.ListBean bean, int position) {
            try {
                if (bean == null) {
                    return;
                }
                if (mView == null) {
                    return;
                }
                if (!isAdded()) {
                    return;
                }
                int headerCount = ((Adapter) mAdapter).hasHeader() ? 1 : 0;

                ((GameTopicItem) mView).bindView(DynamicHomeFocusFragment.this, bean, position, mAdapter.getItemCount(), headerCount, 0);

                ((GameTopicItem)mView).setPageParamBean(mPageParamBean);
            } catch (Exception e) {

            }
        }
    }

    class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Header row with four sections: recommended users, favorited collections (horizontal list),
     * recommended collections (two fixed slots) and theme chips. Each section is shown or hidden
     * from the fragment's lists and focus flags.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder {

        // ****用户
        View mUserRecommendMore;
        TextView mUserRecommendTitle;
        View mUserRecommendView;
        TextView mFoucsUserAll;

        // ****收藏
        View mCollectionMore;
        /**
         * Horizontal list for favorited collections. Inside this holder it hides the fragment's
         * mRecyclerView, so the event handlers that read the fragment's list do not use this one.
         */
        HorizontalRecyclerView mRecyclerView;
        TextView mCollectionTitle;
        View mCollectionView;

        // ****话题集
        View mCollectionRecommendMore;
        TextView mCollectionRecommendTitle;
        View mCollectionRecommendView;
        View mCollectionLine;

        // *****话题
        View mTopicMore;
        TextView mTopicTitle;
        View mTopicView;
        MaxLineFlowLayout mTopicLayout;
        View mSkeletonView;

        CollectionItemAdapter mCollectionItemAdapter;
        WrapContentLinearLayoutManager mLinearLayoutManager;

        public HeaderViewHolder(View view) {
            super(view);

            //用户推荐
            mUserRecommendMore = view.findViewById(R.id.user_must_recommend_more);
            mUserRecommendTitle = (TextView) view.findViewById(R.id.user_must_recommend_title);
            mUserRecommendView = view.findViewById(R.id.user_must_recommend);
            mFoucsUserAll = (TextView) view.findViewById(R.id.foucs_all);

            //收藏
            mCollectionMore = view.findViewById(R.id.collection_layout_more);
            mRecyclerView = (HorizontalRecyclerView) view.findViewById(R.id.collection_recycler);
            mCollectionTitle = (TextView) view.findViewById(R.id.collection_layout_title);
            mCollectionView = view.findViewById(R.id.collection_layout);

            //推荐话题集
            mCollectionRecommendMore = view.findViewById(R.id.collection_recommend_more);
            mCollectionRecommendTitle = (TextView) view.findViewById(R.id.collection_recommend_title);
            mCollectionRecommendView = view.findViewById(R.id.collection_recommend);
            mCollectionLine = view.findViewById(R.id.collection_line);

            //话题
            mTopicMore = view.findViewById(R.id.topic_more);
            mTopicTitle = (TextView) view.findViewById(R.id.topic_title);
            mTopicView = view.findViewById(R.id.topic);
            mTopicLayout = (MaxLineFlowLayout) view.findViewById(R.id.topic_layout);
            mSkeletonView = view.findViewById(R.id.topic_theme_skeleton);


            CommonUtil.boldText(mCollectionTitle);
            CommonUtil.boldText(mCollectionRecommendTitle);
            CommonUtil.boldText(mTopicTitle);
            CommonUtil.boldText(mUserRecommendTitle);

            // Gives the follow-all button its default outlined look. bindUser restyles it from the
            // follow states.
            CommonUtil.setStrokeBackground(mFoucsUserAll, getActivity(), 16, "#FF7CC0");

            // Limits the chips to two lines and lets the flow layout scroll, so the up to 500 hot
            // themes fit in a fixed height.
            mTopicLayout.setMaxLine(2);
            mTopicLayout.setCanScroll(true);
        }


        public void bindView() {
            // Returns early once the fragment is detached, or when the header layout lacks the
            // collection list view.
            if(!isAdded() || isDetached()){
                return;
            }
            if(mRecyclerView == null){
                return;
            }
            //用户推荐
            if(mUserList != null && mUserList.size() > 0) {
                mUserRecommendView.setVisibility(View.VISIBLE);
                bindUser();
            } else {
                mUserRecommendView.setVisibility(View.GONE);
            }

            //热门话题
            if(mTopicThemeList!= null && mTopicThemeList.size() > 0) {
                mTopicView.setVisibility(View.VISIBLE);
                // getTopicThemeFocus 1 means the chips are the user's followed themes, with a
                // "more" link. Any other value shows them as recommended themes without the link.
                if(mTopicFocusInfo.getTopicThemeFocus() == 1){
                    mTopicMore.setVisibility(View.VISIBLE);
                    mTopicTitle.setText("我关注的话题");
                } else {
                    mTopicTitle.setText("推荐关注的话题");
                    mTopicMore.setVisibility(View.GONE);
                }
                bindTopicTheme();
            } else {
                mTopicView.setVisibility(View.GONE);
            }

            //收藏列表
            if (mTopicCollectionList != null && mTopicCollectionList.size() > 0) {
                // Favorite flag 1 shows the horizontal favorites list. Any other value shows the
                // two-slot recommendation block. The other block is always hidden, so only one is
                // visible at a time.
                if(mTopicFocusInfo.getTopicCollectionFavorite() == 1){
                    mCollectionView.setVisibility(View.VISIBLE);
                    mCollectionRecommendView.setVisibility(View.GONE);
                    bindTopicCollection();
                } else {
                    //绑定推荐话题集
                    mCollectionRecommendView.setVisibility(View.VISIBLE);
                    mCollectionView.setVisibility(View.GONE);
                    bindRecommendTopicCollection();
                }
            } else {
                mCollectionRecommendView.setVisibility(View.GONE);
                mCollectionView.setVisibility(View.GONE);
            }
        }

        /**
         * 绑定用户
         */
        private void bindUser() {
            try {
                mUserRecommendMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseFragment fragment = new AllRecommandUserFragment(1);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                });
                mFoucsUserAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                batchFoucsUser();
                            }
                        };
                        if(AppTokenUtil.hasLogin()) {
                            runnable.run();
                        } else {
                            LoginManager.getInstance().loginIn(getActivity(), runnable);
                        }
                    }
                });

                // Despite its name, hasFoucs is true when at least one listed user is not followed
                // yet, and that is when the button offers to follow everyone.
                boolean hasFoucs = false;
                for (MustUserBean.DataBean.ListBean listBean : mUserList) {
                    if(listBean == null){
                        continue;
                    }
                    if(listBean.getIsFocus() == 0){
                        hasFoucs = true;
                        break;
                    }
                }
                if(hasFoucs){
                    CommonUtil.setStrokeBackground(mFoucsUserAll, getActivity(), 16, "#FF7CC0");
                    mFoucsUserAll.setTextColor(Color.parseColor("#FF7CC0"));
                    mFoucsUserAll.setText("一键关注");
                } else {
                    mFoucsUserAll.setText("已关注");
                    mFoucsUserAll.setTextColor(Color.parseColor("#CCCCCC"));
                    CommonUtil.setGradientBackground(mFoucsUserAll, getActivity(), 50, "#F5F5F5");
                }

                // All three slots are first made INVISIBLE rather than GONE, so that with one or
                // two users the remaining slots keep their space.
                for(int i = 0; i < 3; i++) {
                    // Looks up the generated view id by field name through reflection on R.id, so
                    // the loop index picks user_layout_0, user_layout_1 or user_layout_2.
                    int layoutId = R.id.class.getDeclaredField("user_layout_" + i).getInt(R.drawable.class);
                    View mUserView = mView.findViewById(layoutId);
                    mUserView.setVisibility(View.INVISIBLE);
                }

                for (int i = 0; i < 3; i++) {
                    if(i >= mUserList.size()){
                        break;
                    }
                    int id = R.id.class.getDeclaredField("user_layout_" + i).getInt(R.drawable.class);
                    View mUserView = mView.findViewById(id);
                    mUserView.setVisibility(View.VISIBLE);
                    CommonUtil.setStrokeBackground(mUserView, getActivity(), 5, "#E8E8E8");
                    final MustUserBean.DataBean.ListBean bean = mUserList.get(i);
                    mUserView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            A13FragmentManager.getInstance().startPersonActivity(getActivity(),
                                    new PersonInfoFragment(bean.getId()).setFromPageParamInfo(mPageParamBean));
                        }
                    });

                    int iconId = R.id.class.getDeclaredField("icon_" + i).getInt(R.drawable.class);
                    UserIconView mIconView = (UserIconView) mView.findViewById(iconId);
                    mIconView.bindView(1, DynamicHomeFocusFragment.this, bean.getAvatar(), bean.getAvatarAttachmentUrl(),
                            bean.getVip());

                    int nameId = R.id.class.getDeclaredField("name_" + i).getInt(R.drawable.class);
                    TextView mNameView = (TextView) mView.findViewById(nameId);
                    CommonUtil.boldText(mNameView);
                    mNameView.setText(bean.getUserName());

                    // Names longer than 6 characters are cut to their first 6 plus "...". An
                    // 8-character name shows 6 characters and the ellipsis.
                    if (!TextUtils.isEmpty(bean.getUserName()) && bean.getUserName().length() > 6) {
                        mNameView.setText(bean.getUserName().substring(0, 6) + "...");
                    }

                    int infoId = R.id.class.getDeclaredField("info_" + i).getInt(R.drawable.class);
                    TextView mInfoView = (TextView) mView.findViewById(infoId);
                    if (!TextUtils.isEmpty(bean.getUserTitle())) {
                        mInfoView.setText(bean.getUserTitle());
                    } else {
                        // Sets an empty title explicitly, so a reused header never keeps the
                        // previous user's title.
                        mInfoView.setText("");
                    }

                    int statusId = R.id.class.getDeclaredField("like_status_" + i).getInt(R.drawable.class);
                    TextView mStatusView = (TextView) mView.findViewById(statusId);
                    userFoucsStatus(bean.getIsFocus(), mStatusView);
                    mStatusView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    // Asks the server for the opposite of the current state. The
                                    // success callback changes nothing here, so the button is
                                    // redrawn only when a FoucsUserEvent for this id arrives or
                                    // the header is bound again.
                                    boolean isFoucs = (bean.getIsFocus() == 0) ? false : true;
                                    UserLikeManager.getInstance().userFoucs(getActivity(), !isFoucs, bean.getId(), new UserLikeManager.UserLikeManagerListener() {
                                        @Override
                                        public void fail(String errMsg) {
                                            ToastUtil.getInstance().toast(errMsg);
                                        }

                                        @Override
                                        public void success(String msg) {
                                        }

                                    });
                                }
                            };
                            if(AppTokenUtil.hasLogin()) {
                                runnable.run();
                            } else {
                                LoginManager.getInstance().loginIn(getActivity(), runnable);
                            }
                        }
                    });
                }

            } catch (Exception e) {

            }
        }

        /**
         * Follows every listed user whose isFocus is 0 in a single PUT request. Nothing is sent
         * when all are already followed.
         */
        private void batchFoucsUser(){
            if(mUserList == null || mUserList.size() <= 0){
                return;
            }
            List<BatchFoucsParam> params = new ArrayList<>();
            for (MustUserBean.DataBean.ListBean listBean : mUserList) {
                if(listBean == null){
                    continue;
                }
                if(listBean.getIsFocus() != 0){
                    continue;
                }
                BatchFoucsParam param = new BatchFoucsParam();
                param.setTargetUserId(listBean.getId());
                params.add(param);
            }
            if(params.size() <= 0){
                return;
            }
            // Gson turns the list into a JSON array with one object per target user id.
            String json = new Gson().toJson(params);
            OkHttpManager.getInstance().putAsyn("http://api.example/portal-api/user/focus/batch",
                    json, new ResultCallback<BaseBean>() {
                        @Override
                        public void onResponse(BaseBean beans) {
                            if(beans == null || beans.getState() == null){
                                return;
                            }
                            // Only a response whose state code equals Constant.NORMAL_CODE updates
                            // the list. A failure or any other code leaves the button unchanged.
                            if(beans.getState().getCode() == Constant.NORMAL_CODE){
                                Activity activity = getActivity();
                                if(activity != null){
                                    // Switches to the UI thread and checks that the fragment is
                                    // still attached before marking every user as followed and
                                    // redrawing the slots.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(isDetached() || !isAdded()){
                                                return;
                                            }
                                            if (mUserList != null) {
                                                for (MustUserBean.DataBean.ListBean item : mUserList) {
                                                    if(item == null){
                                                        continue;
                                                    }
                                                    item.setIsFocus(1);
                                                }
                                            }
                                            bindUser();
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg) {

                        }
                    });
        }

        /**
         * Fills the two recommendation slots from mTopicCollectionList, which holds up to three
         * entries (limit 3). The favorite buttons are debounced, need a network connection, and
         * ask for login first.
         */
        private void bindRecommendTopicCollection() {
            try {
                mCollectionLine.setVisibility(View.GONE);

                mCollectionRecommendMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the ids of the up to two collections shown here to the
                        // recommendation page.
                        List<Integer> ids = new ArrayList<>();
                        if (mTopicCollectionList != null && mTopicCollectionList.size() > 0) {
                            for (int i = 0; i < mTopicCollectionList.size(); i++) {
                                if (i >= 2) {
                                    break;
                                }
                                MyCollectionListBean.DataBean.ListBean item = mTopicCollectionList.get(i);
                                if (item == null) {
                                    continue;
                                }
                                ids.add(item.getId());
                            }
                        }
                        A13FragmentManager.getInstance().startActivity(getActivity(),
                                new DynamicRecommendCollectionFragment(ids).setFromPageParamInfo(mPageParamBean));
                    }
                });

                // Exactly three results mean there are more recommendations than the two slots, so
                // the "more" button appears only then.
                if (mTopicCollectionList != null && mTopicCollectionList.size() == 3) {
                    mCollectionRecommendMore.setVisibility(View.VISIBLE);
                } else {
                    mCollectionRecommendMore.setVisibility(View.GONE);
                }

                // Both slots are hidden first, so a shorter list leaves no stale slot visible.
                for (int i = 0; i < 2; i++) {
                    int id = R.id.class.getDeclaredField("collection_" + i).getInt(R.drawable.class);
                    View mCollection = mView.findViewById(id);
                    mCollection.setVisibility(View.GONE);
                }

                for (int i = 0; i < 2; i++) {
                    if (i >= mTopicCollectionList.size()) {
                        break;
                    }
                    int id = R.id.class.getDeclaredField("collection_" + i).getInt(R.drawable.class);
                    View mCollection = mView.findViewById(id);
                    mCollection.setVisibility(View.VISIBLE);
                    // The divider between the slots is shown only when the second slot is filled.
                    if (i == 1) {
                        mCollectionLine.setVisibility(View.VISIBLE);
                    }
                    final MyCollectionListBean.DataBean.ListBean bean = mTopicCollectionList.get(i);
                    int imageId = R.id.class.getDeclaredField("image_" + i).getInt(R.drawable.class);
                    ImageView mImageView = (ImageView) mView.findViewById(imageId);
                    ImageLoadManager.getInstance().loadGameSecondImage(DynamicHomeFocusFragment.this, bean.getCover(), mImageView);

                    int nameId = R.id.class.getDeclaredField("name" + i).getInt(R.drawable.class);
                    TextView nameView = (TextView) mView.findViewById(nameId);
                    CommonUtil.boldText(nameView);
                    nameView.setText(bean.getName());

                    int authorId = R.id.class.getDeclaredField("author_" + i).getInt(R.drawable.class);
                    TextView authorView = (TextView) mView.findViewById(authorId);
                    authorView.setText(bean.getUserName());

                    int tagId = R.id.class.getDeclaredField("tag_" + i).getInt(R.drawable.class);
                    TextView tagView = (TextView) mView.findViewById(tagId);
                    tagView.setText(" · " + CommonUtil.buildNum(bean.getTopicCount()) + "动态" + " · " + CommonUtil.buildNum(bean.getWordCount()) + "字数");

                    int statusId = R.id.class.getDeclaredField("status_view_" + i).getInt(R.drawable.class);
                    View mStatus = mView.findViewById(statusId);
                    bindStatus(bean.getIsFavorite(), mStatus, i);

                    mCollection.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            A13FragmentManager.getInstance().startShareActivity(getContext(),
                                    new CollectionDetailFragment(bean.getId(), true).setFromPageParamInfo(mPageParamBean));
                        }
                    });

                    mStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Drops taps within 500 ms of the previous one, using the base class's
                            // mLastClickTime. Math.abs also covers a clock that moved backwards.
                            if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 500) {
                                return;
                            }
                            mLastClickTime = System.currentTimeMillis();
                            if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                                ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                                return;
                            }
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    favoriteChange(bean);
                                }
                            };
                            if (!AppTokenUtil.hasLogin()) {
                                LoginManager.getInstance().loginIn(getActivity(), runnable);
                            } else {
                                runnable.run();
                            }
                        }
                    });
                }
            } catch (Exception e) {

            }
        }

        /**
         * Toggles a collection's favorite state. (x + 1) % 2 maps 1 to 0 and 0 to 1. It returns
         * without a request when the bean or the page parameters are missing. On success only a
         * toast is shown, and the bean and button change when a TopicCollectionFocusEvent for the
         * id arrives.
         */
        private void favoriteChange(MyCollectionListBean.DataBean.ListBean bean) {
            if (bean == null) {
                return;
            }
            if(mPageParamBean == null){
                return;
            }
            final int status = (bean.getIsFavorite() + 1) % 2;
            UserLikeManager.getInstance().userCollections((Activity) getContext(), status, bean.getId(),
                    mPageParamBean.getPageDetailType(),
                    A13LogManager.TOPIC_SESSION_ID,
                    new UserLikeManager.UserLikeManagerListener() {
                        @Override
                        public void success(String msg) {
                            if (status == 1) {
                                ToastUtil.getInstance().toast("已收藏");
                            } else {
                                ToastUtil.getInstance().toast("已取消收藏");
                            }
                        }

                        @Override
                        public void fail(String errMsg) {
                            ToastUtil.getInstance().toast(errMsg);
                        }
                    });
        }

        /**
         * Each bind creates a new horizontal layout manager and adapter and copies the whole
         * favorites list into the adapter.
         */
        private void bindTopicCollection() {
            mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
            mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mCollectionItemAdapter = new CollectionItemAdapter(getActivity());
            mRecyclerView.setAdapter(mCollectionItemAdapter);
            mCollectionItemAdapter.clearData();
            mCollectionItemAdapter.addData(mTopicCollectionList);

            mCollectionMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The "more" link only posts MyPosEvent(10). Whatever handles that event
                    // decides where to go.
                    EventBus.getDefault().post(new MyPosEvent(10));
                }
            });
        }

        /**
         * Fixed-size adapter for the favorites strip: no header, no footer and no paging, one row
         * per collection.
         */
        class CollectionItemAdapter extends BasePageRecyclerViewAdapter<MyCollectionListBean.DataBean.ListBean> {

            public CollectionItemAdapter(Context context) {
                super(context);
            }


            @Override
            public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
                if (holder instanceof CollectionItemViewHolder) {
                    // Reads the holder field mCollectionItemAdapter, which points to this adapter
                    // once bindTopicCollection has assigned it. The size check skips positions
                    // beyond the data.
                    if (mCollectionItemAdapter != null && mCollectionItemAdapter.getData() != null && mCollectionItemAdapter.getData().size() > position) {
                        ((CollectionItemViewHolder) holder).bindView(mCollectionItemAdapter.getData().get(position), position);
                    }
                }
            }

            @Override
            public boolean hasHeader() {
                return false;
            }

            @Override
            public boolean hasFooter() {
                return false;
            }

            @Override
            public boolean hasMore() {
                return false;
            }

            @Override
            public void loadMore() {

            }

            @Override
            public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent,
                                                                int viewType) {
                View view = mInflater.inflate(R.layout.dynamic_foucs_header_topic_item, parent, false);
                return new CollectionItemViewHolder(view);
            }

            /**
             * 话题收藏
             */
            class CollectionItemViewHolder extends BaseRecyclerViewHolder {


                RoundImageView mCollectionImage;
                TextView mCollectionName;
                A13TextView mNewDynamicNum;
                View mNewDynamicLayout;
                View mView;

                public CollectionItemViewHolder(View view) {
                    super(view);
                    mCollectionImage = (RoundImageView) view.findViewById(R.id.topic_image);
                    mCollectionName = (TextView) view.findViewById(R.id.topic_name);
                    mView = view;
                    mNewDynamicNum = (A13TextView) view.findViewById(R.id.new_num_text);
                    mNewDynamicLayout = view.findViewById(R.id.new_num_layout);
                }

                /**
                 * Shows the cover, the name and a new-post badge. The badge is capped at "99+", so
                 * a count of 150 shows "99+" and 5 shows "5". A count of zero hides it as
                 * INVISIBLE so the layout keeps its place.
                 */
                public void bindView(MyCollectionListBean.DataBean.ListBean listBean, int position) {
                    if (listBean == null) {
                        return;
                    }
                    if (mCollectionImage == null) {
                        return;
                    }
                    if (!isAdded()) {
                        return;
                    }

                    ImageLoadManager.getInstance().loadsmall(2, DynamicHomeFocusFragment.this,
                            listBean.getCover(), mCollectionImage);
                    mCollectionImage.setBackgroundResource(R.drawable.collection_item_bg);
                    mCollectionName.setText(listBean.getName());
                    CommonUtil.boldText(mCollectionName);

                    if (listBean.getNewTopicCount() > 0) {
                        mNewDynamicLayout.setVisibility(View.VISIBLE);
                        int num = listBean.getNewTopicCount();
                        if (num > 99) {
                            mNewDynamicNum.setText("99+");
                        } else {
                            mNewDynamicNum.setText(String.valueOf(num));
                        }
                    } else {
                        mNewDynamicLayout.setVisibility(View.INVISIBLE);
                    }

                    mView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            A13FragmentManager.getInstance().startShareActivity(getContext(),
                                    new CollectionDetailFragment(listBean.getId(), false).setFromPageParamInfo(mPageParamBean));

                            if(mNewDynamicLayout.getVisibility() == View.VISIBLE){
                                mNewDynamicLayout.setVisibility(View.INVISIBLE);
                            }
                            // Opening the collection resets its new-post count locally, so a
                            // rebind keeps the badge hidden, and then asks for the unread totals
                            // again.
                            listBean.setNewTopicCount(0);
                            PreloadUtils.loadTopicUnRead();
                        }
                    });

                }
            }
        }

        /**
         * Rebuilds the theme chips from mTopicThemeList, shows a skeleton while the flow layout
         * lays them out, and balances the chips into two text-length groups.
         */
        private void bindTopicTheme() {
            Gson gson = new Gson();
            // Comparing the Gson JSON of both lists compares content field by field, not object
            // identity. The redraw is skipped only when the content matches and chips already
            // exist.
            if(gson.toJson(mTopicThemeList).equals(gson.toJson(mLastTopicThemeList)) && mTopicLayout.getChildCount() > 0){
               //数据一致，且有子view，则不进行刷新
                return;
            }

            mDisSkeletonRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    if(mSkeletonView != null) {
                        mSkeletonView.setVisibility(View.GONE);
                    }
                }
            };
            // layout() shows the skeleton and cancels a pending hide. finish() schedules the hide
            // 50 ms after layout ends, removing any earlier copy first, so the skeleton vanishes
            // shortly after the last layout pass.
            mTopicLayout.setRequestLayoutFinish(new MaxLineFlowLayout.RequestLayoutFinish() {
                @Override
                public void finish() {
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    if (mHandler == null || mDisSkeletonRunnable == null) {
                        return;
                    }
                    mHandler.removeCallbacks(mDisSkeletonRunnable);

                    mHandler.postDelayed(mDisSkeletonRunnable, 50);
                }

                @Override
                public void layout() {
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    if (mHandler == null || mDisSkeletonRunnable == null) {
                        return;
                    }
                    if(mSkeletonView != null) {
                        mHandler.removeCallbacks(mDisSkeletonRunnable);
                        mSkeletonView.setVisibility(View.VISIBLE);
                    }
                }
            });

            // The snapshot is taken before drawing, so the next bind with the same content returns
            // early.
            mLastTopicThemeList.clear();
            mLastTopicThemeList.addAll(mTopicThemeList);

            List<CollectTopicThemeBean.DataBean.ListBean> firstList = new ArrayList<>();
            List<CollectTopicThemeBean.DataBean.ListBean> secondList = new ArrayList<>();
            int firstWordCount = 0;
            int secondWordCount = 0;
            for (CollectTopicThemeBean.DataBean.ListBean bean : mTopicThemeList) {
                if (bean == null) {
                    continue;
                }
                if (TextUtils.isEmpty(bean.getName())) {
                    continue;
                }
                //平衡两边的字数
                if (firstWordCount <= secondWordCount) {
                    firstList.add(bean);
                    firstWordCount += bean.getName().length();
                } else {
                    secondList.add(bean);
                    secondWordCount += bean.getName().length();
                }
            }

            // The first group comes first, then the second, so the flow layout fills its two lines
            // in that order.
            List<CollectTopicThemeBean.DataBean.ListBean> list = new ArrayList<>();
            list.addAll(firstList);
            list.addAll(secondList);

            mTopicLayout.setCanScroll(true);
            mTopicLayout.removeAllViews();

            mTopicMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    A13FragmentManager.getInstance().startActivity(getContext(),
                            new PersonFocusFragment(2, CommonUtil.getUserId()).setFromPageParamInfo(mPageParamBean));
                }
            });
            // A fallback that hides the skeleton after 1.5 s in case the layout callbacks do not
            // do it first.
            mTopicLayout.postDelayed(mDisSkeletonRunnable, 1500);

            for (int i = 0; i < list.size(); i++) {
                final CollectTopicThemeBean.DataBean.ListBean bean = list.get(i);
                if (bean == null) {
                    continue;
                }

                View view = mInflater.inflate(R.layout.hot_topic_header_item, mTopicLayout, false);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                // The 7 sp gap between chip rows is converted to pixels for the margin.
                params.bottomMargin = CommonUtil.sp2px(getActivity(), 7);
                view.setLayoutParams(params);
                TextView nameView = (TextView) view.findViewById(R.id.theme_name);
                ImageView tagView = (ImageView) view.findViewById(R.id.tag);
                // A positive gameId gets the game-flag icon, and all other themes get the plain
                // flag.
                if(bean.getGameId() > 0) {
                    tagView.setImageResource(R.drawable.ic_hot_topic_flag_game);
                } else {
                    tagView.setImageResource(R.drawable.ic_hot_topic_flag);
                }
                nameView.setText(bean.getName());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        A13FragmentManager.getInstance().startShareActivity(getActivity(),
                                new TopicDetailFragment(bean.getId(), false).setFromPageParamInfo(mPageParamBean));
                    }
                });
                mTopicLayout.addView(view);
            }

        }

        /**
         * A status of 1 is drawn as followed in grey. Any other value shows the pink follow label.
         */
        private void userFoucsStatus(int foucs_status, TextView v) {
            if (v != null) {
                if (foucs_status == 1) {
                    v.setText("已关注");
                    v.setTextColor(Color.parseColor("#CCCCCC"));
                    CommonUtil.setGradientBackground(v, getActivity(), 50, "#F5F5F5");
                } else {
                    v.setText(getString(R.string.focus));
                    CommonUtil.setGradientBackground(v, getActivity(), 12, "#FFF3F9");
                    v.setTextColor(Color.parseColor("#FF7CC0"));
                }
            }
        }

        /**
         * Slot 0 uses the _0 text and icon views, and any other index uses _1. A favorited item
         * (1) gets the grey "collected" style without the icon, and any other value gets the pink
         * "collect" style with the icon shown.
         */
        private void bindStatus(int isFavorite, View view, int index) {
            TextView textView = null;
            ImageView imageView = null;
            if (index == 0) {
                textView = (TextView) view.findViewById(R.id.status_text_0);
                imageView = (ImageView) view.findViewById(R.id.status_icon_0);
            } else {
                textView = (TextView) view.findViewById(R.id.status_text_1);
                imageView = (ImageView) view.findViewById(R.id.status_icon_1);
            }

            if (isFavorite == 1) {
                CommonUtil.setGradientBackground(view, getActivity(), 12, "#F5F5F5");
                textView.setText("已收藏");
                textView.setTextColor(Color.parseColor("#CCCCCC"));
                imageView.setVisibility(View.GONE);
            } else {
                CommonUtil.setGradientBackground(view, getActivity(), 12, "#FFF3F9");
                textView.setText("收藏");
                textView.setTextColor(Color.parseColor("#FF7CC0"));
                imageView.setVisibility(View.VISIBLE);
            }
        }


    }

}
