/*
 * Shows a two-column staggered feed of topic cards for one navigation category, or for the VIP
 * list, and reports which cards have been shown. initData posts loadDataFromDB, which fills the
 * list from the stored copy of the last first-page response on a worker thread and then calls
 * loadData if this category has not yet been loaded from the network. loadGameList fetches one
 * page and passes it to dataArrivedGame, and it stores only page 0 for the next cache read. The
 * inner Adapter appends a loading row whose binding calls loadMore, or a footer the user can tap
 * to retry. Exposure logging uses mHadShowPosition and mHadTopicShow, which the scroll listener,
 * the refresh handler and both load paths all change.
 */
package com.netease.avg.a13.fragment.community;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.event.AddDynamicsAnimationEvent;
import com.netease.avg.a13.event.DynamicPageTabChangeEvent;
import com.netease.avg.a13.event.VoiceLineNotifyEvent;
import com.netease.avg.a13.fragment.dynamic.DynamicItemView;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.PreloadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnRefreshListener so that a pull on the swipe layout, registered in initRecyclerView,
 * calls onRefresh.
 */
public class DynamicCardListFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean>
        implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Has two vertical spans, so the visible-position queries in the show-logging methods fill
     * two-element arrays, one entry per column.
     */
    protected StaggeredGridLayoutManager mGridLayoutManager;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private String mPageTitle;
    private Runnable mReloadRunnable;
    /**
     * Kept in a field so that onDestroyView can remove it if the posted cache load has not run
     * yet.
     */
    private Runnable mLoadFromDBRunnable;
    /**
     * When true, both the cache read and the network request use the VIP endpoint instead of the
     * navigation path that ends in mFromType.
     */
    private boolean mIsBigVip;

    /**
     * Left empty: the swipe layout is configured in initRecyclerView.
     */
    @Override
    protected void setSwipeRefreshLayout() {

    }

    @Override
    protected String setClassName() {
        return "";
    }

    private boolean mTopScrollShow;
    //当前显示位置 后面几个会进行 show
    private int mHadShowPosition = 0;
    /**
     * The category id. It is appended to the URL, sent as the id parameter and used as the
     * PreloadUtils key. It stays 0 with the no-arg and VIP constructors.
     */
    private int mFromType = 0;
    /**
     * False means a full report is still owed. doTopicShowLog and onRefresh set it to false, and
     * only a completed doTopicShowLog report sets it back to true. While it is false, the
     * first-page response and the cache path report again from position 0.
     */
    private boolean mHadTopicShow = true;
    /**
     * The cache path schedules a report only while this is true. onDestroyView clears it.
     */
    private boolean mReportShow = false;
    private int mHadBlockItem = 0;

    /**
     * Uses the navigation endpoint for the given category, because mIsBigVip stays false.
     */
    @SuppressLint("ValidFragment")
    public DynamicCardListFragment(int fromType) {
        mFromType = fromType;
    }

    @SuppressLint("ValidFragment")
    public DynamicCardListFragment(boolean isBigVipType, String pageTitle) {
        mPageTitle = pageTitle;
        mIsBigVip = isBigVipType;
    }

    @SuppressLint("ValidFragment")
    public DynamicCardListFragment() {

    }

    /**
     * Does nothing unless mNeedPagePreload is at least 2 and no call came within the last 300 ms.
     * Otherwise it reads the stored response on a new thread and shows a non-empty list through
     * dataArrived. Once a non-empty first page has come from the network for this category, later
     * calls show only the cached list and skip the request.
     */
    private void loadDataFromDB() {
        if (DynamicHomeMainFragment.mNeedPagePreload < 2) {
            return;
        }
        if (isQuickClick(300)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Builds the URL the same way loadGameList does, so that checkUrl yields the key
                // under which saveNetUrlData stored the response.
                StringBuilder urlBuilder = new StringBuilder("http://portal.example/avg-portal-api/topic/navigation/");
                urlBuilder.append(mFromType);
                if (mIsBigVip) {
                    urlBuilder = new StringBuilder("http://portal.example/avg-portal-api/topic/vips");
                }
                TopicListBean data = CommonUtil.getNetUrlData(TopicListBean.class, CommonUtil.checkUrl(urlBuilder.toString()), getActivity(), false);
                if (data != null && data.getData() != null && data.getData().getList() != null && data.getData().getList().size() > 0) {
                    dataArrived(data.getData().getList());
                    // Reports only for a category already loaded from the network. The 300 ms
                    // delay gives the layout time to place the new rows before the visible
                    // positions are read.
                    if (mReportShow && mHandler != null && PreloadUtils.hadLoadData(String.valueOf(mFromType))) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The fragment can be removed during the delay, and the report
                                // reads the layout manager and the adapter.
                                if (isAdded() && !isDetached()) {
                                    if (!mHadTopicShow) {
                                        mHadShowPosition = 0;
                                        doSelfTopicShowLog();
                                    }
                                }
                            }
                        }, 300);
                    }
                }
                //从服务器拿最新的数据
                if (!PreloadUtils.hadLoadData(String.valueOf(mFromType))) {
                    // Runs on the worker thread, but loadGameList only starts an asynchronous
                    // request, so nothing blocks here.
                    loadData();
                }
            }
        }).start();
    }

    /**
     * Sends offset and limit as query parameters, together with the category id. The result goes
     * to dataArrivedGame, and an empty list is passed when the response or its list is missing.
     */
    private void loadGameList(final long offset, final long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("id", String.valueOf(mFromType));
        StringBuilder urlBuilder = new StringBuilder("http://portal.example/avg-portal-api/topic/navigation/");
        urlBuilder.append(mFromType);
        if (mIsBigVip) {
            urlBuilder = new StringBuilder("http://portal.example/avg-portal-api/topic/vips");
        }
        final StringBuilder finalUrlBuilder = urlBuilder;
        OkHttpManager.getInstance().getAsyn(urlBuilder.toString(), params, new ResultCallback<TopicListBean>() {
            @Override
            public void onFailure(String errorMessage) {
                // Rolls back a failed later page so the next loadMore asks for the same offset
                // again. For example, loadMore raises mOffset from 10 to 20, the request fails,
                // and mOffset returns to 10. The check against mOffset skips the rollback if
                // another page has already moved it.
                if (offset > 0 && mOffset == offset) {
                    mOffset = mOffset - mLimit;
                }
                loadDataFail();
            }

            @Override
            public void onResponse(TopicListBean response) {
                // Hides the refresh spinner and shows the swipe layout 50 ms later, but only while
                // the fragment is still attached.
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded() && !isDetached()) {
                                if (mSwipeRefreshLayout != null) {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                }
                            }

                        }
                    }, 50);
                }
                if (offset == 0) {
                    mHadBlockItem = 0;
                }
                List<TopicListBean.DataBean.ListBean> retList = new ArrayList<>();
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    // Only a non-empty first page marks the category as loaded in PreloadUtils.
                    // mHadLoadDataFromNet is set even for an empty page, which lets the
                    // show-logging checks pass.
                    if (offset == 0) {
                        if (response.getData().getList().size() > 0) {
                            PreloadUtils.addLoadData(String.valueOf(mFromType));
                        }
                        mHadLoadDataFromNet = true;
                    }
                    Log.e("WWWW12", " " + mFromType + "time" + System.currentTimeMillis());
                    if (offset == 0) {
                        // A report is still owed, for example after a refresh, so the new first
                        // page is reported from position 0 once it has had 200 ms to lay out.
                        if (!mHadTopicShow) {
                            if (mHandler != null) {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mHadShowPosition = 0;
                                        doSelfTopicShowLog();
                                    }
                                }, 200);
                            }
                        }
                    }
                    retList.addAll(response.getData().getList());
                    //首次加载才更新
                    if (offset == 0) {
                        // Saves the whole response under the same checked URL key that
                        // loadDataFromDB reads.
                        CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl(finalUrlBuilder.toString()));
                    }
                }
                dataArrivedGame(0, offset, retList);
            }
        });
    }

    @OnClick(R.id.ic_back)
    public void click(View view) {
        // Pops this fragment off the app's fragment stack when the back icon is tapped.
        if (view.getId() == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * Reports only cards newly scrolled into view. It takes the larger of the two columns' last
     * visible positions and sends the ids from mHadShowPosition up to that position, skipping
     * positions outside the data. For example, a mark of 6 with last visible positions {9, 8}
     * sends the ids at 6..9 and sets the mark to 10. If showPos is below the mark, the loop does
     * not run, an empty list is sent, and the mark becomes showPos + 1.
     */
    public void doSelfTopicShowLog() {
        if (!mHadLoadDataFromNet && !PreloadUtils.hadLoadData(String.valueOf(mFromType))) {
            return;
        }
        int[] tarr = new int[2];
        int showPos = 0;
        mGridLayoutManager.findLastVisibleItemPositions(tarr);
        showPos = tarr[1];
        if (tarr[0] > tarr[1]) {
            showPos = tarr[0];
        }
        List<Integer> idList = new ArrayList<>();
        for (int i = mHadShowPosition; i <= showPos; i++) {
            if (mAdapter.getDataSize() > i && i >= 0) {
                idList.add(mAdapter.getData().get(i).getId());
            }
        }
        A13LogManager.getInstance().topicShow(mPageParamBean, idList);
        mHadShowPosition = showPos + 1;
    }

    /**
     * Reports every card on screen. It first marks the report as owed, so that if no data has
     * loaded yet, the first-page response or the cache path sends it later. After 400 ms it reads
     * from the smaller first-visible position to the larger last-visible position.
     */
    public void doTopicShowLog() {
        mHadTopicShow = false;
        if (!mHadLoadDataFromNet && !PreloadUtils.hadLoadData(String.valueOf(mFromType))) {
            return;
        }
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mGridLayoutManager == null || mAdapter == null) {
                            return;
                        }
                        int[] tarr = new int[2];
                        int showPos = 0;
                        mGridLayoutManager.findFirstVisibleItemPositions(tarr);
                        mHadShowPosition = tarr[0];
                        if (tarr[0] > tarr[1]) {
                            mHadShowPosition = tarr[1];
                        }
                        mGridLayoutManager.findLastVisibleItemPositions(tarr);
                        showPos = tarr[1];
                        if (tarr[0] > tarr[1]) {
                            showPos = tarr[0];
                        }
                        // An empty list makes both spans return RecyclerView.NO_POSITION (-1), so
                        // the sum is negative and the method returns early. mHadTopicShow then
                        // stays false, and a later load still reports.
                        if(mHadShowPosition + showPos <= 0){
                            return;
                        }
                        List<Integer> idList = new ArrayList<>();
                        for (int i = mHadShowPosition; i <= showPos; i++) {
                            if (mAdapter.getDataSize() > i && i >= 0) {
                                idList.add(mAdapter.getData().get(i).getId());
                            }
                        }
                        A13LogManager.getInstance().topicShow(mPageParamBean, idList);
                        mHadShowPosition = showPos + 1;
                        // Set only after the report is sent. An exception leaves the report owed.
                        mHadTopicShow = true;
                    } catch (Exception e) {

                    }
                }
            }, 400);
        }
    }

    @Override
    protected void initData() {
        //1.首先尝试从db加载数据
        mLoadFromDBRunnable = new Runnable() {
            @Override
            public void run() {
                loadDataFromDB();
            }
        };
        if (mHandler != null) {
            // A delay of 0 still defers the cache load until the current main-thread work, such as
            // view setup, has finished.
            mHandler.postDelayed(mLoadFromDBRunnable, 0);
        }
    }

    @Override
    protected void initRecyclerView() {
        // Page size for the first page and for each loadMore step.
        mLimit = 10;
        mAdapter = new DynamicCardListFragment.Adapter(getActivity());

        // Paired with the unregister in onDestroyView, so the subscriptions follow the view's
        // lifecycle rather than the fragment's.
        EventBus.getDefault().register(this);
        try {
            ImmersionBar mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.statusBarDarkFont(true, 0.2f);
            mImmersionBar.init();
        } catch (Exception e) {

        }
        // Sizes the status-bar spacer to the device's status-bar height. On API 21 and below it
        // also gets a solid background color.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar
                    .getLayoutParams();
            layoutParams.height = CommonUtil
                    .getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
            if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP) {
                mStatusBar.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
            }
        }

        if (mSwipeRefreshLayout != null) {
            // Sets the spinner's end position and offset and the pull distance that triggers a
            // refresh, all to 300 px. This fragment is the refresh listener.
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }
        mGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        setTitle(getString(R.string.scan_history_title), false);
        setEmptyText("没有更多内容了~");
        setEmptyImg(R.drawable.empty_3);
        // When scrolling settles, the newly revealed cards are reported. The scroll direction is
        // posted as an event: 1 for positive dy, 2 for negative dy, and nothing for 0.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    doSelfTopicShowLog();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    EventBus.getDefault().post(new AddDynamicsAnimationEvent(1));
                } else if (dy < 0) {
                    EventBus.getDefault().post(new AddDynamicsAnimationEvent(2));
                }

            }
        });
    }

    @Override
    protected void loadData() {
        // Always requests page 0 and does not change mOffset.
        loadGameList(0, mLimit);
    }

    @Override
    protected void loadDataFail() {
        // When the adapter has more than one row, the current content stays and only the refresh
        // ends. Otherwise an empty list goes through the normal arrival path.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        } else {
            dataArrived(new ArrayList<TopicListBean.DataBean.ListBean>());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dynamics_home_layout, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ImmersionBar.destroy(this);
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes pending posted work so that a queued cache load does not start after the view is
        // gone, and stops the cache path from scheduling reports.
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            if (mReloadRunnable != null) {
                mHandler.removeCallbacks(mReloadRunnable);
            }
        }
        if (mHandler != null) {
            if (mLoadFromDBRunnable != null) {
                mHandler.removeCallbacks(mLoadFromDBRunnable);
            }
        }
        mReportShow = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VoiceLineNotifyEvent event) {
        if (event != null) {
            try {
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onRefresh() {
        // Resets the mark and marks a report as owed, so the refreshed first page is reported from
        // position 0 when it arrives.
        mHadShowPosition = 0;
        mHadTopicShow = false;
        reLoadData();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void scrollToTop() {
        // Scrolls smoothly to the first card, if the list exists.
        try {
            if (mRecyclerView != null) {
                mRecyclerView.smoothScrollToPosition(0);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Identifies this page in the exposure reports that use mPageParamBean.
        mPageParamBean.setPageName("社区-分类");
        mPageParamBean.setPageUrl("/topic_home_category");
        mPageParamBean.setPageDetailType("topic_home_category");
        mPageParamBean.setPageType("COMMUNITY");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicPageTabChangeEvent event) {
        // A tab change reloads the cached list, using the same preload guard that loadDataFromDB
        // checks again.
        if (event != null && DynamicHomeMainFragment.mNeedPagePreload >= 2) {
            loadDataFromDB();
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Passes the adapter's total row count, including any loading or footer row, along with
         * the item and the page info.
         */
        public void bindView(TopicListBean.DataBean.ListBean data, int position) {
            if (data == null || mView == null || !isAdded()) {
                return;
            }
            ((DynamicItemView) mView).bindView(DynamicCardListFragment.this, data, position, mAdapter.getItemCount());
            ((DynamicItemView) mView).setFromPageParamInfo(mPageParamBean);
        }
    }

    /**
     * hasHeader returns false and getItemViewType never returns TYPE_HEADER, so this holder is
     * never created.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView() {

        }
    }

    class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }

    }

    class Adapter extends BasePageRecyclerViewAdapter<TopicListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);

        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return mHasBlockFooter;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // The offset moves before the request: with mLimit 10, requests use offsets 10, 20, 30
            // after the first page at 0. A failed request moves it back so the page is retried.
            mOffset = mOffset + mLimit;
            loadGameList(mOffset, mLimit);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            // 0: header, 1: item, 2: loading more, 3: no more footer
            switch (viewType) {
                case TYPE_HEADER:
                    View headView = mInflater.inflate(R.layout.dynamic_home_header_layout, parent, false);
                    viewHolder = new HeaderViewHolder(headView);
                    break;
                case TYPE_ITEM:
                    // Each card is a DynamicItemView built in code rather than inflated from a
                    // layout.
                    DynamicItemView mItemView = new DynamicItemView(getContext(), 13);
                    viewHolder = new ItemViewHolder(mItemView);
                    break;
                case TYPE_LOADING_MORE:
                    View mFootView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    viewHolder = new LoadMoreViewHolder(mFootView);
                    break;
                case TYPE_FOOTER:
                    View mFootView2 = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                    viewHolder = new FooterViewHolder(mFootView2);
                    break;
                // Any unknown view type falls back to a card.
                default:
                    DynamicItemView mItemView1 = new DynamicItemView(getContext(), 13);
                    viewHolder = new ItemViewHolder(mItemView1);
                    break;
            }
            return (BaseRecyclerViewHolder) viewHolder;
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
            try {
                if (holder instanceof ItemViewHolder) {
                    // The position indexes the data directly because this adapter has no header
                    // row.
                    TopicListBean.DataBean.ListBean data = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(data, position);
                } else if (holder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) holder).bindView();
                } else if (holder instanceof LoadMoreViewHolder) {
                    // Binding the loading row is what requests the next page. Each time that row
                    // is bound, loadMore runs again.
                    loadMore();
                } else if (holder instanceof BasePageRecyclerViewFragment.FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView();
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onViewAttachedToWindow(BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            try {
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                    // loading and footer rows span both columns, items get column-dependent margins
                    if (holder instanceof LoadMoreViewHolder || holder instanceof FooterViewHolder) {
                        params.setFullSpan(true);
                    } else {
                        RecyclerView.LayoutParams sllp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                        if (sllp != null) {
                            // The left column gets 4 sp outside and 2 sp inside, and the right
                            // column the reverse. The gap between the columns is therefore 4 sp,
                            // the same as each outer edge.
                            if (params.getSpanIndex() == 0) {
                                sllp.leftMargin = (CommonUtil.sp2px(getActivity(), 4));
                                sllp.rightMargin = (CommonUtil.sp2px(getActivity(), 2));
                            } else {
                                sllp.leftMargin = (CommonUtil.sp2px(getActivity(), 2));
                                sllp.rightMargin = (CommonUtil.sp2px(getActivity(), 4));
                            }
                            holder.itemView.setLayoutParams(sllp);
                        }

                        params.setFullSpan(false);
                    }
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // Lets the base class handle recycling for the whole list whenever a row is recycled.
            viewRecycled(mRecyclerView);
        }

        @Override
        public int getItemCount() {
            // There is no header, so the count is the item count plus one for a loading row or a
            // footer. For example, 10 items with more to load give 11 rows. No items with a footer
            // give a single footer row.
            if (mAdapterData.size() != 0 && hasHeader() && hasMore()) {
                return mAdapterData.size() + 2;
            } else if (mAdapterData.size() != 0 && hasMore()) {
                return mAdapterData.size() + 1;
            } else if (mAdapterData.size() != 0 && hasFooter()) {
                return mAdapterData.size() + 1;
            } else if (hasHeader()) {
                return mAdapterData.size() + 1;
            } else if (hasFooter()) {
                return mAdapterData.size() + 1;
            } else {
                return mAdapterData.size();
            }
        }

        protected class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
            View mType1;
            View mType2;

            public FooterViewHolder(View itemView) {
                super(itemView);
                if (itemView != null) {
                    mType1 = itemView.findViewById(R.id.type_0);
                    mType2 = itemView.findViewById(R.id.type_1);
                }
            }

            /**
             * Shows the first footer state. A tap switches to the second state, turns paging back
             * on and requests the next page. Only mType1 is checked for null before mType2 is
             * used.
             */
            public void bindView() {
                if (mType1 != null) {
                    mType1.setVisibility(View.VISIBLE);
                    mType2.setVisibility(View.GONE);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mType1.setVisibility(View.GONE);
                            mType2.setVisibility(View.VISIBLE);
                            mHasMore = true;
                            loadMore();
                        }
                    });
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 is the footer only when the list is empty. Otherwise the last position is
            // the loading row or the footer. For example, 10 items with hasMore true give 11 rows,
            // and position 10 is the loading row.
            if (position == 0) {
                if (hasFooter() && mAdapterData != null && mAdapterData.size() == 0) {
                    return TYPE_FOOTER;
                }
                return TYPE_ITEM;
            }
            if (position == getItemCount() - 1) {
                if (hasMore()) {
                    return TYPE_LOADING_MORE;
                } else if (hasFooter()) {
                    return TYPE_FOOTER;
                }
            }
            return TYPE_ITEM;
        }
    }
}
