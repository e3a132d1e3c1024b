/*
 * Shows a two-column staggered grid of topic cards for one category, fetched page by page over
 * HTTP and reporting which cards the user has seen. initData and onRefresh hand off to the
 * inherited reLoadData, loadData asks for the first page, and each later page is requested when
 * the adapter binds its loading row, which calls loadMore and then loadGameList. Results go to the
 * inherited dataArrivedGame, and failures go through loadDataFail. The two exposure-logging
 * methods share mHadShowPosition and mHadTopicShow, so each visible card is reported once per pass
 * and a report asked for before data arrives is still sent. The EventBus registration made in
 * initRecyclerView is undone in onDestroyView.
 */
package com.netease.avg.a13.editormobile.shareMaterial;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.netease.avg.a13.event.VoiceLineNotifyEvent;
import com.netease.avg.a13.fragment.dynamic.DynamicItemView;
import com.netease.avg.a13.fragment.dynamic.DynamicTopAdItemView;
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
 * 社区每页
 */
@SuppressLint("ValidFragment")
public class MaterialDynamicCardListFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean> implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * View type returned by getItemViewType for entries whose toponAd flag is 1; such rows are
     * built as DynamicTopAdItemView instead of DynamicItemView.
     */
    public static final int TYPE_TOPON_AD_ITEM = 11;
    /**
     * Kept as a field because both logging methods read the first and last visible positions of
     * each of its two columns.
     */
    protected StaggeredGridLayoutManager mGridLayoutManager;
    private Runnable mLoadFromDBRunnable;
    private Runnable mReloadRunnable;
    /**
     * Bound by ButterKnife, so it may be null when the layout lacks this id; every use is
     * null-checked.
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * When mFromType equals this value, loadGameList requests the recent-topics path instead of
     * the navigation path for a category.
     */
    public static final int LAST_FROM_TYPE = -2;
    private boolean mTopScrollShow;
    /**
     * First adapter position not yet reported as shown; each report covers this position through
     * the last visible one and then moves it to last + 1.
     */
    private int mHadShowPosition = 0;
    /**
     * Category id: sent as the "id" query parameter, appended to the navigation path and used as
     * the PreloadUtils key that gates exposure logging.
     */
    private int mFromType = 0;
    /**
     * False from the moment doTopicShowLog or onRefresh asks for a report until the delayed report
     * runs; while it is false, the arrival of a first page schedules a report from position 0.
     */
    private boolean mHadTopicShow = true;
    private boolean mReportShow = false;
    private int mHadBlockItem = 0;
    private String mPageTitle;
    private int mShowAd;
    private boolean mIsBigVip;

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * No-argument constructor, which the framework uses when it recreates the fragment; all fields
     * keep their defaults, so mFromType is 0.
     */
    public MaterialDynamicCardListFragment() {
    }

    /**
     * Only the title and VIP flag are set here, so mFromType stays 0 and requests use the
     * navigation path with id 0.
     */
    public MaterialDynamicCardListFragment(boolean isBigVip, String pageTitle) {
        super();
        mPageTitle = pageTitle;
        mIsBigVip = isBigVip;
    }

    @SuppressLint("ValidFragment")
    public MaterialDynamicCardListFragment(int fromType, int showAd) {
        super();
        mFromType = fromType;
        mShowAd = showAd;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamics_home_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void setSwipeRefreshLayout() {
    }

    @Override
    protected void initRecyclerView() {
        // Page size: offsets advance by 10, and a first page with fewer than 10 entries ends
        // paging.
        mLimit = 10;
        mAdapter = new Adapter(getActivity());
        // Paired with unregister in onDestroyView; events are delivered to onEventMainThread.
        EventBus.getDefault().register(this);

        // Status bar styling failures are swallowed so they cannot stop the list from being set
        // up.
        try {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        } catch (Exception e) {
        }


        // The spacer view is sized to the system status bar height so the content starts below it.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams statusBarParams = mStatusBar.getLayoutParams();
            statusBarParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(statusBarParams);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                mStatusBar.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
            }
        }

        if (mSwipeRefreshLayout != null) {
            // The pull distance that triggers a refresh and the indicator's resting offset are
            // both 300 pixels.
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }
        // Two columns, which is why the logging code reads two-element position arrays.
        mGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        setTitle(getString(R.string.scan_history_title), false);
        setEmptyText("没有更多内容了~");
        setEmptyImg(R.drawable.empty_3);

        // Any downward content scroll (dy > 0) posts event 1, any upward scroll posts 2, and dy of
        // 0 posts nothing; when scrolling settles, the newly revealed cards are reported.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dy > 0) {
                    EventBus.getDefault().post(new AddDynamicsAnimationEvent(1));
                } else if (dy < 0) {
                    EventBus.getDefault().post(new AddDynamicsAnimationEvent(2));

                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    doSelfTopicShowLog();
                }
            }
        });
        DynamicTopAdItemView.loadScreenAd(getContext());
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

    /**
     * Reports cards from mHadShowPosition up to the larger of the two columns' last visible
     * positions, but only after a network load or a preload mark for this category. For example,
     * last positions [7, 8] with mHadShowPosition 3 report the ids at 3 through 8 and set
     * mHadShowPosition to 9. Positions outside the data, such as the loading row, are skipped by
     * the range check. A column with no visible item yields -1, so an empty grid reports nothing
     * and leaves the start at 0.
     */
    public void doSelfTopicShowLog() {
        if (!mHadLoadDataFromNet) {
            if (!PreloadUtils.hadLoadData(String.valueOf(mFromType))) {
                return;
            }
        }

        int[] lastItemPosition = new int[2];
        mGridLayoutManager.findLastVisibleItemPositions(lastItemPosition);
        int lastPosition = lastItemPosition[1];
        // Columns can end at different positions; the larger one is taken so that no visible card
        // is missed.
        if (lastItemPosition[0] > lastItemPosition[1]) {
            lastPosition = lastItemPosition[0];
        }
        List<Integer> topicIds = new ArrayList<>();
        for (int i = mHadShowPosition; i <= lastPosition; i++) {
            if (mAdapter.getDataSize() > i
                    && i >= 0) {
                topicIds.add(mAdapter.getData().get(i).getId());
            }
        }

        A13LogManager.getInstance().topicShow(mPageParamBean, topicIds);
        mHadShowPosition = lastPosition + 1;
    }

    /**
     * Clears mHadTopicShow before the data check, so if no data has loaded yet, the first page to
     * arrive schedules the report instead. Otherwise it waits 400 ms for layout and then reports
     * from the smaller first visible position to the larger last one. For example, first [2, 3]
     * and last [9, 10] report positions 2 through 10, set mHadShowPosition to 11 and mark
     * mHadTopicShow true.
     */
    public void doTopicShowLog() {
        mHadTopicShow = false;
        if (!mHadLoadDataFromNet) {
            if (!PreloadUtils.hadLoadData(String.valueOf(mFromType))) {
                return;
            }
        }

        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The fragment may have been torn down during the delay.
                        if (mGridLayoutManager == null || mAdapter == null) {
                            return;
                        }
                        int[] firstItemPosition = new int[2];
                        mGridLayoutManager.findFirstVisibleItemPositions(firstItemPosition);
                        mHadShowPosition = firstItemPosition[0];
                        if (firstItemPosition[0] > firstItemPosition[1]) {
                            mHadShowPosition = firstItemPosition[1];
                        }

                        int[] lastItemPosition = new int[2];
                        mGridLayoutManager.findLastVisibleItemPositions(lastItemPosition);
                        int lastPosition = lastItemPosition[1];
                        if (lastItemPosition[0] > lastItemPosition[1]) {
                            lastPosition = lastItemPosition[0];
                        }

                        // Catches an empty grid (both -1) and the case where first and last are
                        // both 0. It returns before mHadTopicShow becomes true, so a later first
                        // page can still trigger a report.
                        if (mHadShowPosition + lastPosition <= 0) {
                            return;
                        }
                        List<Integer> topicIds = new ArrayList<>();
                        for (int i = mHadShowPosition; i <= lastPosition; i++) {
                            if (mAdapter.getDataSize() > i
                                    && i >= 0) {
                                topicIds.add(mAdapter.getData().get(i).getId());
                            }
                        }

                        A13LogManager.getInstance().topicShow(mPageParamBean, topicIds);
                        mHadShowPosition = lastPosition + 1;
                        mHadTopicShow = true;
                    } catch (Exception e) {

                    }

                }
            }, 200 + 200);
        }

    }

    @Override
    protected void initData() {
        // Initial load goes through the inherited reload path, the same one pull-to-refresh uses.
        reLoadData();
    }

    @Override
    protected void loadData() {
        // The first page always starts at offset 0; later pages come from Adapter.loadMore.
        loadGameList(0, mLimit);
    }


    @Override
    protected void loadDataFail() {
        // With at most one row, for example only the loading row, an empty list is handed to
        // dataArrived so the list is treated as having no data. Rows already shown are kept, and
        // only the refresh is ended.
        if (mAdapter == null || mAdapter.getItemCount() <= 1) {
            dataArrived(new ArrayList());
        } else {
            finishRefresh();
        }
    }

    /**
     * Builds the query from offset, limit, category id and a fixed specialThemeType of 2, then
     * picks the endpoint from mFromType. The response is handed on asynchronously through the
     * callback below.
     */
    private void loadGameList(final long offset, long limit) {
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));

        map.put("id", String.valueOf(mFromType));
        map.put("specialThemeType", String.valueOf(2));

        // The category id ends the path, so mFromType 5 requests the navigation path ending in /5.
        StringBuilder builder = new StringBuilder("http://portal.example/avg-portal-api/topic/navigation/" + mFromType);
        if (mFromType == LAST_FROM_TYPE) {
            builder = new StringBuilder("http://portal.example/avg-portal-api/topic/recently");
        }

        // Effectively final copy for the anonymous callback, which uses it as the cache key for
        // the first page.
        StringBuilder finalBuilder = builder;
        OkHttpManager.getInstance().getAsyn(builder.toString(), map, new ResultCallback<TopicListBean>() {
            @Override
            public void onFailure(String result) {
                // Rolls mOffset back only if it still equals this request's offset, so a newer
                // request is not undone. For example, if loadMore moved 20 to 30 and page 30
                // fails, mOffset returns to 20 and the next loadMore asks for 30 again. A failed
                // first page is never rolled back.
                if (offset != 0 && mOffset == offset) {
                    mOffset -= mLimit;
                }
                loadDataFail();
            }

            @Override
            public void onResponse(TopicListBean bean) {
                if (mHandler != null) {
                    // After 50 ms the spinner stops and the list is shown, unless the fragment has
                    // been detached by then.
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
                if (offset == 0) {
                    mHadBlockItem = 0;
                }
                List<TopicListBean.DataBean.ListBean> list = new ArrayList<>();

                if (bean != null && bean.getData() != null) {
                    if (bean.getData().getList() != null) {
                        // A non-empty first page marks this category in PreloadUtils.
                        // mHadLoadDataFromNet is set even for an empty list, and both logging
                        // methods check these two flags before reporting.
                        if (offset == 0) {
                            if (bean.getData().getList().size() > 0) {
                                PreloadUtils.addLoadData(String.valueOf(mFromType));
                            }
                            mHadLoadDataFromNet = true;
                        }

                        Log.e("WWWW12", " " + mFromType + "time" + System.currentTimeMillis());

                        if (offset == 0) {
                            // A report was requested before data existed, so one is scheduled from
                            // position 0 after 200 ms, giving the new cards time to lay out.
                            if (!mHadTopicShow && mHandler != null) {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mHadShowPosition = 0;
                                        doSelfTopicShowLog();
                                    }
                                }, 200);
                            }
                        }

                        list.addAll(bean.getData().getList());
                        if (offset == 0) {
                            // Only the first page is cached, keyed by the checked request path.
                            CommonUtil.saveNetUrlData(bean, CommonUtil.checkUrl(finalBuilder.toString()));
                        }
                    }
                }

                // Only the first page ends paging here. For example, 6 entries with mLimit 10 set
                // mHasMore false, so no loading row is added.
                if (offset == 0) {
                    if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                        if (bean.getData().getList().size() < mLimit) {
                            mHasMore = false;
                        }
                    }
                }

                // The list is empty when the response or its data is missing, and the offset tells
                // the inherited handler which page this is.
                dataArrivedGame(0, offset, list);
            }
        });
    }

    /**
     * Adapter with no header. Its footer appears only when the inherited mHasBlockFooter is set,
     * and data rows map one-to-one to positions in mAdapterData.
     */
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
        public int getItemCount() {
            // One extra row is added for the loading row or the footer. For example, 10 entries
            // with more to load give 11 rows, where row 10 is the loading row; 10 entries with
            // neither give 10; no entries with a footer give 1.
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

        /**
         * Footer that starts by showing type_0. A tap switches it to type_1, turns paging back on
         * and requests the next page through loadMore, which also advances the offset.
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
                            Adapter.this.loadMore();
                        }
                    });
                }
            }
        }

        // view types: 0 header, 1 item, 2 load more, 3 footer, 11 ad item
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both card types are custom views built in code rather than inflated; only the
            // header, footer and loading rows come from layouts.
            BaseRecyclerViewHolder holder = null;
            if (viewType == TYPE_HEADER) {
                View view = mInflater.inflate(R.layout.dynamic_home_header_layout, parent, false);
                holder = new HeaderViewHolder(view);
            } else if (viewType == TYPE_FOOTER) {
                View view = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                holder = new FooterViewHolder(view);
            } else if (viewType == TYPE_LOADING_MORE) {
                View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                holder = new LoadMoreViewHolder(view);
            } else if (viewType == TYPE_TOPON_AD_ITEM) {
                DynamicTopAdItemView view = new DynamicTopAdItemView(MaterialDynamicCardListFragment.this.getContext(), 13);
                holder = new TopOnAdItemViewHolder(view);
            } else {
                DynamicItemView view = new DynamicItemView(MaterialDynamicCardListFragment.this.getContext(), 13);
                holder = new ItemViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            try {
                ViewGroup.LayoutParams stickygroup = holder.itemView.getLayoutParams();
                if (stickygroup instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) stickygroup;
                    if (holder instanceof LoadMoreViewHolder || holder instanceof FooterViewHolder) {
                        lp.setFullSpan(true);
                    } else {
                        lp.setFullSpan(false);
                        RecyclerView.LayoutParams clp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                        if (clp != null) {
                            boolean firstRow = lp.getSpanIndex() == 0;
                            if (firstRow) {
                                clp.leftMargin = CommonUtil.sp2px(getActivity(), 4);
                                clp.rightMargin = CommonUtil.sp2px(getActivity(), 2);
                            } else {
                                clp.leftMargin = CommonUtil.sp2px(getActivity(), 2);
                                clp.rightMargin = CommonUtil.sp2px(getActivity(), 4);
                            }
                            holder.itemView.setLayoutParams(clp);
                        }
                    }
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
        }

        @Override
        public void deleteOneItem(int removePosition) {
            super.deleteOneItem(removePosition);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Binding errors are swallowed, so a bad entry leaves its row unbound instead of
            // crashing the list.
            try {
                if (holder instanceof ItemViewHolder) {
                    TopicListBean.DataBean.ListBean topicAddressBean = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(topicAddressBean, position);
                } else if (holder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) holder).bindView();
                } else if (holder instanceof LoadMoreViewHolder) {
                    // Binding the loading row is what requests the next page, so each bind of that
                    // row advances mOffset by mLimit.
                    loadMore();
                } else if (holder instanceof BasePageRecyclerViewFragment.FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView();
                } else if (holder instanceof TopOnAdItemViewHolder) {
                    TopicListBean.DataBean.ListBean bannerBean = mAdapterData.get(position);
                    ((TopOnAdItemViewHolder) holder).bindView(bannerBean, position);
                }

            } catch (Exception e) {

            }

        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // The offset advances before the request, so pages go 0, 10, 20 with mLimit 10. A
            // failed page moves it back, so the page is requested again at the same offset.
            mOffset += mLimit;
            loadGameList(mOffset, mLimit);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                if (hasFooter() && mAdapterData != null && mAdapterData.size() == 0) {
                    return TYPE_FOOTER;
                } else if (hasHeader()
                        && mAdapterData.size() > position - 1
                        && mAdapterData.get(position - 1) != null
                        && mAdapterData.get(position - 1).toponAd == 1) {
                    return TYPE_TOPON_AD_ITEM;
                } else if (!hasHeader()
                        && mAdapterData.size() > position
                        && mAdapterData.get(position) != null
                        && mAdapterData.get(position).toponAd == 1) {
                    return TYPE_TOPON_AD_ITEM;
                } else {
                    return TYPE_ITEM;
                }
            } else if (position == getItemCount() - 1) {
                if (hasMore()) {
                    return TYPE_LOADING_MORE;
                } else if (hasFooter()) {
                    return TYPE_FOOTER;
                } else if (hasHeader()
                        && mAdapterData.size() > position - 1
                        && mAdapterData.get(position - 1) != null
                        && mAdapterData.get(position - 1).toponAd == 1) {
                    return TYPE_TOPON_AD_ITEM;
                } else if (!hasHeader()
                        && mAdapterData.size() > position
                        && mAdapterData.get(position) != null
                        && mAdapterData.get(position).toponAd == 1) {
                    return TYPE_TOPON_AD_ITEM;
                } else {
                    return TYPE_ITEM;
                }
            } else {
                if (hasHeader()
                        && mAdapterData.size() > position - 1
                        && mAdapterData.get(position - 1) != null
                        && mAdapterData.get(position - 1).toponAd == 1) {
                    return TYPE_TOPON_AD_ITEM;
                } else if (!hasHeader()
                        && mAdapterData.size() > position
                        && mAdapterData.get(position) != null
                        && mAdapterData.get(position).toponAd == 1) {
                    return TYPE_TOPON_AD_ITEM;
                } else {
                    return TYPE_ITEM;
                }
            }
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Hands the card view this fragment, the entry, its position and the current row count,
         * plus the page info used for logging; nothing is bound once the fragment is no longer
         * added.
         */
        public void bindView(final TopicListBean.DataBean.ListBean bean, final int position) {
            if (bean != null && mView != null && isAdded()) {
                ((DynamicItemView) mView).bindView(MaterialDynamicCardListFragment.this, bean, position, mAdapter.getItemCount());
                ((DynamicItemView) mView).setFromPageParamInfo(mPageParamBean);
            }
        }
    }

    class TopOnAdItemViewHolder extends BaseRecyclerViewHolder {

        public TopOnAdItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The entry is only checked for null; the ad view is bound from the fragment alone and
         * gets the same page info as the cards.
         */
        public void bindView(final TopicListBean.DataBean.ListBean bean, final int position) {
            if (bean != null && mView != null && isAdded()) {
                ((DynamicTopAdItemView) mView).bindView(MaterialDynamicCardListFragment.this, false);
                ((DynamicTopAdItemView) mView).setFromPageParamInfo(mPageParamBean);
            }
        }
    }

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

    @OnClick({R.id.ic_back})
    public void click(View view) {
        int i = view.getId();
        if (i == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public void onRefresh() {
        mHadShowPosition = 0;
        mHadTopicShow = false;
        reLoadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mLoadFromDBRunnable != null) {
            mHandler.removeCallbacks(mLoadFromDBRunnable);
        }
        mReportShow = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ImmersionBar.destroy(this);
        } catch (Exception ex) {
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("社区-分类");
        mPageParamBean.setPageUrl("/topic_home_category");
        mPageParamBean.setPageDetailType("topic_home_category");
        mPageParamBean.setPageType("COMMUNITY");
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

}
