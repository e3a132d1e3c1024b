/*
 * Shows one community category's topics as a paged list with pull-to-refresh, showing a locally
 * saved first page before any network fetch, and logs which topics appear on screen. initData
 * posts loadDataFromDB, whose worker thread shows the saved page and calls loadData only when
 * PreloadUtils has no record for the category. loadGameList requests offset/limit pages: a first
 * page is saved and marks the category loaded, and later pages are requested when the adapter
 * binds its load-more row. Exposure logging shares mHadShowPosition and mHadTopicShow between
 * doTopicShowLog, doSelfTopicShowLog and the data callbacks, so each stretch of visible rows is
 * reported once per pass.
 */
package com.netease.avg.a13.fragment.community;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.GameTopicItem;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.event.AddDynamicsAnimationEvent;
import com.netease.avg.a13.event.DynamicPageTabChangeEvent;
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

public class DynamicContentListFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean> implements
        SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.header_layout)
    View mHeaderLayout;
    @BindView(R.id.status_bar_fix)
    View mStaBars;
    /**
     * First adapter position not yet reported; reset to 0 on refresh or a first-page arrival, and
     * set to last visible + 1 after each report.
     */
    private int mHadShowPosition = 0;
    /**
     * Category id, appended to the request and cache URL and used as the PreloadUtils key.
     */
    private int mFromType = 0;
    private boolean mTopScrollShow;
    private int mDy = 0;
    private boolean mReportShow = false;
    /**
     * False means a report of the visible rows is still owed; only a completed delayed report in
     * doTopicShowLog sets it back to true.
     */
    private boolean mHadTopicShow = true;
    /**
     * Blocked count from the latest response that carried a nonzero one; cleared when a first page
     * arrives.
     */
    private int mHadBlockItem = 0;
    /**
     * Guards the load-more row so repeated binds issue one page request; both network callbacks
     * clear it.
     */
    private boolean mLoadingMore = false;
    /**
     * Kept so onDestroyView can cancel it if it has not run yet.
     */
    private Runnable mLoadFromDBRunnable;

    @SuppressLint("ValidFragment")
    public DynamicContentListFragment() {

    }

    /**
     * The value is written to saved state, since a recreated fragment comes through the
     * no-argument constructor.
     */
    @SuppressLint("ValidFragment")
    public DynamicContentListFragment(int fromType) {
        mFromType = fromType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A fragment the system recreates comes through the no-argument constructor; the
        // category id is taken back from the saved state.
        if (savedInstanceState != null) {
            mFromType = savedInstanceState.getInt("fromType", mFromType);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("fromType", mFromType);
    }

    private void loadDataFromDB() {
        // Does nothing, neither cache nor network, until DynamicHomeMainFragment.mNeedPagePreload
        // reaches 2.
        if (DynamicHomeMainFragment.mNeedPagePreload < 2) {
            return;
        }
        // Returns early when isQuickClick(300) is true, so close triggers from initData and the
        // tab-change event do not each start a worker thread.
        if (isQuickClick(300)) {
            return;
        }
        // Show the cached list first, then fetch from the network if this category was never loaded
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Reads back what loadGameList saved under the same checkUrl-wrapped URL, and the
                // result is used only if its list is non-empty.
                Object data = CommonUtil.getNetUrlData(TopicListBean.class, CommonUtil.checkUrl(
                        "http://api.example/avg-portal-api/topic/navigation/" + mFromType), getActivity(), false);
                if (data != null && ((TopicListBean) data).getData() != null &&
                        ((TopicListBean) data).getData().getList() != null &&
                        ((TopicListBean) data).getData().getList().size() > 0) {
                    dataArrived(((TopicListBean) data).getData().getList());
                    if (mReportShow && mHandler != null) {
                        if (PreloadUtils.hadLoadData(mFromType + "")) {
                            // After the saved page is shown, a category already loaded from the
                            // network gets a report from position 0 after 300 ms, if one is owed
                            // and the fragment is still added.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isAdded() || isDetached()) {
                                        return;
                                    }
                                    if (!mHadTopicShow) {
                                        mHadShowPosition = 0;
                                        doSelfTopicShowLog();
                                    }
                                }
                            }, 300);
                        }
                    }
                }
                // The network is asked only when the category has no PreloadUtils record, so a
                // loaded category shows its saved page until a pull-to-refresh.
                if (!PreloadUtils.hadLoadData(mFromType + "")) {
                    loadData();
                }
            }
        });
        thread.start();
    }

    /**
     * Sends offset, limit and the category id as query parameters; offset 0 means a fresh first
     * page, and anything else appends.
     */
    private void loadGameList(final long offset, final long limit) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("id", String.valueOf(mFromType));
        final String url = "http://api.example/avg-portal-api/topic/navigation/" + mFromType;
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<TopicListBean>() {
            @Override
            public void onFailure(String url) {
                mLoadingMore = false;
                // A failed later page rolls mOffset back one page, and only if no newer request
                // moved it. Example: limit 10, loadMore sets mOffset to 20, the call fails,
                // mOffset goes back to 10, and the next loadMore asks for 20 again.
                if (offset > 0 && mOffset == offset) {
                    mOffset = mOffset - mLimit;
                }
                loadDataFail();
            }

            @Override
            public void onResponse(final TopicListBean res) {
                mLoadingMore = false;
                // The spinner is stopped 50 ms later on the handler, and skipped if the fragment
                // is no longer added.
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAdded() || isDetached()) {
                                return;
                            }
                            if (mSwipeRefreshLayout != null) {
                                mSwipeRefreshLayout.setRefreshing(false);
                                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 50);
                }
                // A first page starts a new list, so a blocked count from earlier pages no longer
                // applies.
                if (offset == 0) {
                    mHadBlockItem = 0;
                }
                List<TopicListBean.DataBean.ListBean> loadList = new ArrayList<>();
                int blocked = 0;
                if (res != null && res.getData() != null && res.getData().getList() != null) {
                    blocked = res.getData().getBlocked();
                    // Only a nonzero value overwrites, so a later page reporting 0 keeps the
                    // earlier count.
                    if (blocked != 0) {
                        mHadBlockItem = blocked;
                    }
                    // A non-empty first page marks the category loaded, which lets loadDataFromDB
                    // skip the network and lets the show-log checks pass.
                    if (offset == 0) {
                        if (res.getData().getList().size() > 0) {
                            PreloadUtils.addLoadData(mFromType + "");
                        }
                        mHadLoadDataFromNet = true;
                    }
                    // When a report is owed, the new first page is reported from position 0 after
                    // 200 ms, giving the rows time to lay out.
                    if (offset == 0 && !mHadTopicShow) {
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
                    loadList.addAll(res.getData().getList());
                    // Only the first page is saved, under the key loadDataFromDB reads.
                    if (offset == 0) {
                        CommonUtil.saveNetUrlData(res, CommonUtil.checkUrl(url));
                    }
                }
                // Still called on a null or empty response, with blocked 0 and an empty list, so
                // the base class always gets a result for this offset.
                dataArrivedGame(blocked, offset, loadList);

            }
        });
    }

    @OnClick({com.netease.a13.R.id.ic_back})
    public void click(View v) {
        // The back icon pops the top fragment off the activity.
        if (v.getId() == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }

    }

    /**
     * Reports ids from mHadShowPosition through the last visible row. Example: rows 0 to 4
     * reported gives mHadShowPosition 5; scrolling stops with last visible 9, so 5 to 9 are logged
     * and the mark moves to 10. After scrolling back up, last can be below the mark: an empty list
     * is logged and the mark drops to last + 1, so those rows are reported again later.
     */
    public void doSelfTopicShowLog() {

        // Nothing is logged until this fragment has network data or the category is flagged
        // loaded, so a list shown only from the saved page is not reported.
        if (!mHadLoadDataFromNet && !PreloadUtils.hadLoadData(mFromType + "")) {
            return;
        }
        int last = mLinearLayoutManager.findLastVisibleItemPosition();
        List<Integer> ids = new ArrayList<>();
        for (int i = mHadShowPosition; i <= last; i++) {
            // The bounds check skips load-more and footer rows, and the -1 a layout manager
            // returns when no row is visible.
            if (mAdapter.getDataSize() > i && i >= 0) {
                ids.add(mAdapter.getData().get(i).getId());

            }
        }
        A13LogManager.getInstance().topicShow(mPageParamBean, ids);
        mHadShowPosition = last + 1;

    }

    public void doTopicShowLog() {
        // Cleared before any check, so data arriving later still triggers a report even if this
        // call returns early.
        mHadTopicShow = false;
        if (!mHadLoadDataFromNet && !PreloadUtils.hadLoadData(mFromType + "")) {
            return;
        }
        if (mHandler != null) {
            // After 400 ms, logs the whole visible range from the first visible row. If anything
            // throws, mHadTopicShow stays false and the next data arrival reports again.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        mHadTopicShow = false;
                        if (mLinearLayoutManager == null) {
                            return;
                        }
                        if (mAdapter == null) {
                            return;
                        }
                        mHadShowPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                        int last = mLinearLayoutManager.findLastVisibleItemPosition();
                        List<Integer> ids = new ArrayList<>();
                        for (int i = mHadShowPosition; i <= last; i++) {
                            if (mAdapter.getDataSize() > i && i >= 0) {
                                ids.add(mAdapter.getData().get(i).getId());

                            }
                        }
                        A13LogManager.getInstance().topicShow(mPageParamBean, ids);
                        mHadShowPosition = last + 1;
                        mHadTopicShow = true;
                    } catch (Exception e) {

                    }
                }
            }, 400);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dynamics_home_content_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initRecyclerView() {
        // Page size; loadMore advances mOffset by this amount.
        mLimit = 10;
        mAdapter = new Adapter(getActivity());

        // Registration is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        try {
            ImmersionBar mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.statusBarDarkFont(true, 0.2f);
            mImmersionBar.init();
        } catch (Exception e) {

        }

        // The status-bar spacer takes the real status bar height, and on API 21 and lower it also
        // gets a colored background.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            int statusBarHeight = CommonUtil.getStatusBarHeight(getActivity());
            layoutParams.height = statusBarHeight;
            mStatusBar.setLayoutParams(layoutParams);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                mStatusBar.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
            }

        }

        // The spinner moves from 0 to 300 px, a 300 px pull triggers onRefresh, and the
        // no-argument setSwipeRefreshLayout override here is empty.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }

        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        setTitle(getString(R.string.scan_history_title), false);
        setEmptyText("没有更多内容了~");
        setEmptyImg(R.drawable.empty_3);
        // When scrolling stops, rows reached since the last report are logged. Each scroll step
        // posts AddDynamicsAnimationEvent 1 when dy is positive and 2 when it is negative; dy of 0
        // posts nothing.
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
                } else if (dy < 0){
                    EventBus.getDefault().post(new AddDynamicsAnimationEvent(2));
                }
                mDy = dy;
            }
        });
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    protected void initData() {
        // Posting with no delay starts the load after the current message. Keeping the runnable
        // lets onDestroyView remove it.
        mLoadFromDBRunnable = new Runnable() {
            @Override
            public void run() {
                loadDataFromDB();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mLoadFromDBRunnable,0);
        }
    }

    @Override
    protected void loadData() {
        // Always fetches the first page, which resets the list and blocked count in loadGameList.
        loadGameList(0, mLimit);

    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    @Override
    protected void loadDataFail() {
        // When rows are already shown, a failure only ends the refresh and keeps them; otherwise
        // an empty list goes to dataArrived.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        } else {
            dataArrived(new ArrayList<>());
        }

    }

    @Override
    public void scrollToTop() {
        try {
            if (mRecyclerView != null) {
                mRecyclerView.smoothScrollToPosition(0);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Drops a cache load still queued, so it cannot start after the view is gone.
        if (mHandler != null && mLoadFromDBRunnable != null) {
            mHandler.removeCallbacks(mLoadFromDBRunnable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ImmersionBar.destroy(this);
        } catch (Exception e) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicPageTabChangeEvent event) {
        if (event == null) {
            return;
        }
        // On a tab change, reloads the saved page when the preload level is at least 2, throttled
        // inside loadDataFromDB.
        if (DynamicHomeMainFragment.mNeedPagePreload >= 2) {
            loadDataFromDB();
        }

    }

    @Override
    public void onRefresh() {
        // A refresh restarts exposure from position 0 and marks a report owed, so the reloaded
        // first page is logged when it arrives.
        mHadTopicShow = false;
        mHadShowPosition = 0;
        reLoadData();
    }

    class Adapter extends BasePageRecyclerViewAdapter<TopicListBean.DataBean.ListBean> {
        public Adapter(Context context) {
            super(context);
        }

        // View types: 1 topic item, 2 load-more row, 3 blocked-content footer
        @Override
        public int getItemViewType(int position) {
            // Empty data with the blocked footer makes position 0 the footer. The last position is
            // the load-more row while more pages remain, else the footer, else an ordinary item.
            // Example: 10 items with hasMore gives 11 rows, and position 10 is load-more.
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
                } else {
                    return TYPE_ITEM;
                }
            }
            return TYPE_ITEM;
        }

        @Override
        public int getItemCount() {
            // hasHeader is always false here, so the first branch never applies, and at most one
            // extra row is added. Example: no items and no footer gives 0 rows even when hasMore
            // is true; no items with a footer gives 1 row, which getItemViewType maps to the
            // footer.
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

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder = null;
            switch (viewType) {
                case TYPE_ITEM:
                    GameTopicItem gameTopicItem = new GameTopicItem(DynamicContentListFragment.this.getContext(),
                            5, 0, 0, 0);
                    holder = new ItemViewHolder(gameTopicItem);
                    break;
                case TYPE_LOADING_MORE:
                    View loadMoreView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    holder = new LoadMoreViewHolder(loadMoreView);
                    break;
                case TYPE_FOOTER:
                    View footerView = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                    holder = new FooterViewHolder(footerView);
                    break;
                default:
                    GameTopicItem gameTopicItemDefault = new GameTopicItem(DynamicContentListFragment.this
                            .getContext(), 5, 0, 0, 0);
                    holder = new ItemViewHolder(gameTopicItemDefault);
                    break;
            }
            return holder;
        }


        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
            try {
                if (holder instanceof ItemViewHolder) {
                    // Item positions index mAdapterData directly because there is no header row.
                    // Any exception during binding is swallowed.
                    TopicListBean.DataBean.ListBean data = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(data, position);
                } else if (holder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) holder).bindView();
                } else if (holder instanceof LoadMoreViewHolder) {
                    // Binding the load-more row is what fetches the next page, unless a page
                    // request from this row is still pending.
                    if (!mLoadingMore) {
                        mLoadingMore = true;
                        loadMore();
                    }
                } else if (holder instanceof BasePageRecyclerViewFragment.FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView();
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);

            // Every recycled holder reports to viewRecycled with the list.
            viewRecycled(mRecyclerView);
        }

        @Override
        public void loadMore() {
            // The offset moves forward before the request, and the failure callback undoes it.
            mOffset = mOffset + mLimit;
            loadGameList(mOffset, mLimit);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        /**
         * Footer layout with two states: the first is shown on bind, and a tap switches to the
         * second, sets mHasMore and asks for the next page.
         */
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
        public boolean hasFooter() {
            // Whether the footer row exists follows the base class's mHasBlockFooter flag.
            return mHasBlockFooter;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);

        }

        /**
         * Skips binding when data is null, the view is missing or the fragment is detached. The
         * total row count passed in includes any load-more or footer row.
         */
        public void bindView(TopicListBean.DataBean.ListBean data, int index) {
            if (data == null) {
                return;
            }
            if (mView == null) {
                return;
            }
            if (!DynamicContentListFragment.this.isAdded()) {
                return;
            }
            ((GameTopicItem) mView).bindView(DynamicContentListFragment.this, data, index, mAdapter.getItemCount(),
                    0, 0);
            ((GameTopicItem) mView).setPageParamBean(mPageParamBean);
        }
    }

    class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);

        }
    }

    class HeaderViewHolder extends BaseRecyclerViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView() {

        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // These page fields go into every topicShow log and to each GameTopicItem through
        // setPageParamBean.
        mPageParamBean.setPageName("社区-分类");
        mPageParamBean.setPageUrl("/topic_home_category");
        mPageParamBean.setPageDetailType("topic_home_category");
        mPageParamBean.setPageType("COMMUNITY");
    }
}
