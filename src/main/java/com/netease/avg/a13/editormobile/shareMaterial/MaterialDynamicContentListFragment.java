/*
 * Shows a paged, pull-to-refresh list of topics for one category, `mFromType`, and draws entries
 * whose `toponAd` is 1 as ad items. `initData` calls `reLoadData`. `loadData` asks for offset
 * zero, and later pages are requested when the adapter binds its loading-more row, which calls
 * `loadMore` to advance `mOffset` by `mLimit`. Every response, including an empty one, goes to the
 * base class's `dataArrivedGame` together with the page's blocked count. Exposure logging keeps
 * `mHadShowPosition` and `mHadTopicShow` in step across the scroll listener, the first-page
 * response and the delayed runnables, and `onRefresh` resets both. `fromType` and `showAd` survive
 * recreation through the saved-state bundle.
 */
package com.netease.avg.a13.editormobile.shareMaterial;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.netease.avg.a13.common.view.DynamicContentToponAdItem;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.event.AddDynamicsAnimationEvent;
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

public class MaterialDynamicContentListFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean> implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.status_bar_fix)
    View mStaBars;
    @BindView(R.id.header_layout)
    View mHeaderLayout;

    private Runnable mLoadFromDBRunnable;
    /**
     * Adapter index of the first topic not yet reported by an exposure log; after each log it
     * becomes one past the last visible position.
     */
    private int mHadShowPosition = 0;
    /**
     * Category id, sent both as the "id" parameter and as the last path segment of the request
     * URL, and used as the `PreloadUtils` key.
     */
    private int mFromType = 0;
    /**
     * Stored and kept across recreation through the saved-state bundle.
     */
    private int mShowAd;
    /**
     * Last vertical delta seen by `onScrolled`.
     */
    private int mDy = 0;
    private boolean mTopScrollShow;
    private boolean mReportShow = false;
    /**
     * View type that `getItemViewType` returns for entries whose `toponAd` is 1;
     * `onCreateViewHolder` builds a `DynamicContentToponAdItem` for it.
     */
    public static final int TYPE_TOPON_AD_ITEM = 11;

    /**
     * False while an exposure pass requested by `doTopicShowLog` has not completed; a first-page
     * response that finds it false redoes the pass from position zero.
     */
    private boolean mHadTopicShow = true;
    /**
     * Last nonzero blocked count from a response, reset to zero whenever a first page arrives.
     */
    private int mHadBlockItem = 0;
    /**
     * Set when the load-more row starts a request so rebinding that row does not start another;
     * both callbacks clear it.
     */
    private boolean mLoadingMore = false;

    /**
     * Fetches `limit` topics starting at `offset`. For example, offset 0 and limit 10 returning 7
     * entries gives 7 < 10, so `mHasMore` turns false and no loading row follows.
     */
    private void loadGameList(final long offset, long limit) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("id", String.valueOf(mFromType));
        params.put("specialThemeType", String.valueOf(2));
        final String url = "http://portal.example/avg-portal-api/topic/navigation/" + mFromType;
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<TopicListBean>() {
            @Override
            public void onFailure(String e) {
                // Cleared before reporting the failure so a later bind of the load-more row can
                // try again.
                mLoadingMore = false;
                loadDataFail();
            }

            @Override
            public void onResponse(final TopicListBean topicListBean) {
                mLoadingMore = false;
                if (mHandler != null) {
                    // Stops the spinner and shows the list after 50 ms; the runnable returns early
                    // if the fragment is no longer attached, because it can run after the response
                    // outlives the view.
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
                // Offset zero is a fresh load, so a blocked count carried over from earlier pages
                // is dropped.
                if (offset == 0) {
                    mHadBlockItem = 0;
                }
                int blocked = 0;
                List<TopicListBean.DataBean.ListBean> list = new ArrayList<>();
                // A null bean, data or list leaves the page empty and blocked at zero, and that
                // empty page is still handed on below.
                if (topicListBean != null && topicListBean.getData() != null && topicListBean.getData().getList() != null) {
                    blocked = topicListBean.getData().getBlocked();
                    // Only a nonzero count replaces the stored one.
                    if (blocked != 0) {
                        mHadBlockItem = blocked;
                    }
                    // On the first page, marks the category as loaded in `PreloadUtils` (only if
                    // the list is non-empty) and sets `mHadLoadDataFromNet`; both exposure methods
                    // check these before logging.
                    if (offset == 0) {
                        if (topicListBean.getData().getList().size() > 0) {
                            PreloadUtils.addLoadData(String.valueOf(mFromType));
                        }
                        mHadLoadDataFromNet = true;
                    }
                    // If an earlier exposure pass never finished, for instance because
                    // `doTopicShowLog` returned before any data existed, it is redone 200 ms later
                    // starting from position zero.
                    if (offset == 0 && !mHadTopicShow && mHandler != null) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mHadShowPosition = 0;
                                doSelfTopicShowLog();
                            }
                        }, 200);

                    }
                    list.addAll(topicListBean.getData().getList());
                    // Only the first page is written to the local cache, keyed by the checked URL.
                    if (offset == 0) {
                        CommonUtil.saveNetUrlData(topicListBean, CommonUtil.checkUrl(url));
                    }
                }
                // Only a short first page switches paging off here; a short later page does not
                // change `mHasMore` in this method.
                if (offset == 0 && list.size() < mLimit) {
                    mHasMore = false;
                }
                // Passes the blocked count, the offset and the page (possibly empty) to the base
                // class.
                dataArrivedGame(blocked, offset, list);
            }
        });
    }

    @OnClick(com.netease.a13.R.id.ic_back)
    public void click(View v) {
        // ButterKnife routes the `ic_back` binding here; the back button pops the top fragment.
        if (v.getId() == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * Logs the ids from `mHadShowPosition` through the last visible position, then moves
     * `mHadShowPosition` past them. For example, once 0–4 are logged it is 5, and a scroll down to
     * 9 logs 5–9. If the last visible position is below `mHadShowPosition`, nothing is added, but
     * the marker drops to last+1. `topicShow` is called even with an empty list.
     */
    public void doSelfTopicShowLog() {
        if (mHadLoadDataFromNet || PreloadUtils.hadLoadData(String.valueOf(mFromType))) {
            final int lastVisibleItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
            List<Integer> list = new ArrayList<>();
            for (int i = mHadShowPosition; i <= lastVisibleItemPosition; i++) {
                // Skips positions outside the data, such as the loading or footer row, and -1,
                // which the layout manager returns when nothing is visible.
                if (mAdapter.getDataSize() > i && i >= 0) {
                    list.add(mAdapter.getData().get(i).getId());
                }
            }
            A13LogManager.getInstance().topicShow(mPageParamBean, list);
            mHadShowPosition = lastVisibleItemPosition + 1;
        }
    }

    /**
     * Re-logs the whole visible range 400 ms later, starting from the first visible position
     * rather than `mHadShowPosition`. `mHadTopicShow` becomes true only after a log succeeds; an
     * exception leaves it false so the next first-page response retries.
     */
    public void doTopicShowLog() {
        mHadTopicShow = false;
        // With no data yet nothing is scheduled; the false flag lets `loadGameList` run the pass
        // when the first page arrives.
        if (!mHadLoadDataFromNet && !PreloadUtils.hadLoadData(String.valueOf(mFromType))) {
            return;
        }
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        mHadTopicShow = false;
                        if (mLinearLayoutManager != null && mAdapter != null) {
                            mHadShowPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                            final int lastVisibleItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                            List<Integer> list = new ArrayList<>();
                            for (int i = mHadShowPosition; i <= lastVisibleItemPosition; i++) {
                                if (mAdapter.getDataSize() > i && i >= 0) {
                                    list.add(mAdapter.getData().get(i).getId());
                                }
                            }
                            A13LogManager.getInstance().topicShow(mPageParamBean, list);
                            mHadShowPosition = lastVisibleItemPosition + 1;
                            mHadTopicShow = true;
                        }
                    } catch (Exception e) {
                    }
                }
            }, 400);
        }
    }

    /**
     * The framework recreates fragments through the no-argument constructor. A recreated instance
     * restores mFromType and mShowAd from the saved state in onCreate.
     */
    @SuppressLint("ValidFragment")
    public MaterialDynamicContentListFragment() {
        super();
    }

    /**
     * Both values set here are written out in `onSaveInstanceState` and read back in `onCreate`.
     */
    @SuppressLint("ValidFragment")
    public MaterialDynamicContentListFragment(int fromType, int showAd) {
        super();
        mFromType = fromType;
        mShowAd = showAd;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Restored before `super.onCreate` runs; a missing key keeps the field's current value.
        if (savedInstanceState != null) {
            mFromType = savedInstanceState.getInt("fromType", mFromType);
            mShowAd = savedInstanceState.getInt("showAd", mShowAd);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in `onCreate`.
        outState.putInt("fromType", mFromType);
        outState.putInt("showAd", mShowAd);
    }

    @Override
    protected void initData() {
        reLoadData();
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    protected void initRecyclerView() {
        // Page size of 10, used by `loadData`, `loadMore` and the short-first-page check.
        mLimit = 10L;
        mAdapter = new Adapter(getActivity());
        // Unregistered in `onDestroyView`.
        EventBus.getDefault().register(this);
        try {
            // Failures while styling the status bar are ignored.
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        } catch (Exception e) {
        }
        if (mStatusBar != null) {
            ViewGroup.LayoutParams lp = mStatusBar.getLayoutParams();
            // Sizes the status-bar spacer to the device's status bar height; API 21 and below also
            // give it a solid colour.
            lp.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(lp);
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                mStatusBar.setBackgroundColor(getResources().getColor(R.color.text_color_cc));
            }
        }
        if (mSwipeRefreshLayout != null) {
            // The spinner end position, start offset and pull distance needed to trigger a refresh
            // all use 300 pixels.
            mSwipeRefreshLayout.setProgressViewEndTarget(false, 300);
            mSwipeRefreshLayout.setProgressViewOffset(false, 0, 300);
            mSwipeRefreshLayout.setDistanceToTriggerSync(300);
            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.refresh_color));
            mSwipeRefreshLayout.setOnRefreshListener(this);
            setSwipeRefreshLayout(null);
        }
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        // Kept in a field because both exposure methods read visible positions from it.
        mLinearLayoutManager = linearLayoutManager;
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        setTitle(getString(R.string.scan_history_title), false);
        setEmptyText("没有更多内容了~");
        setEmptyImg(R.drawable.empty_3);
        // When scrolling stops, newly visible rows are logged. `onScrolled` posts
        // `AddDynamicsAnimationEvent` 1 for positive dy and 2 for negative dy; zero dy posts
        // nothing but still updates `mDy`.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        doSelfTopicShowLog();
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    //向下滑动
                    EventBus.getDefault().post(new AddDynamicsAnimationEvent(1));
                } else if (dy < 0) {
                    //向上滑动
                    EventBus.getDefault().post(new AddDynamicsAnimationEvent(2));
                }
                mDy = dy;
            }
        });
        DynamicContentToponAdItem.loadScreenAd(getContext());
    }

    /**
     * Row whose binding requests the next page.
     */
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

    class ItemViewHolder extends BaseRecyclerViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Does nothing when the data or view is null or the fragment is detached; otherwise passes
         * the current total row count to the item view.
         */
        public void bindView(TopicListBean.DataBean.ListBean data, int position) {
            if (data == null || mView == null) {
                return;
            }
            if (!isAdded()) {
                return;
            }
            ((MaterialGameTopicItem) mView).bindView(MaterialDynamicContentListFragment.this, data, position,
                    mAdapter.getItemCount(), 0, 0);
            ((MaterialGameTopicItem) mView).setPageParamBean(mPageParamBean);
        }
    }

    class ToponItemViewHolder extends BaseRecyclerViewHolder {

        public ToponItemViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(TopicListBean.DataBean.ListBean data, int position) {
            if (data == null || mView == null) {
                return;
            }
            if (!isAdded()) {
                return;
            }
            ((DynamicContentToponAdItem) mView).bindView(MaterialDynamicContentListFragment.this, data, position,
                    mAdapter.getItemCount(), 0, 0);
        }
    }

    /**
     * Maps `mAdapterData` to rows. Because `hasHeader` is false, a row's position equals its data
     * index; the last row is the loading row while `mHasMore` is set, else the block footer when
     * `mHasBlockFooter` is set.
     */
    class Adapter extends BasePageRecyclerViewAdapter<TopicListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            MaterialGameTopicItem gameTopicItem;
            switch (viewType) {
                case TYPE_ITEM:
                    gameTopicItem = new MaterialGameTopicItem(MaterialDynamicContentListFragment.this.getContext(), 5, 0,
                            0, 0);
                    return new ItemViewHolder(gameTopicItem);

                case TYPE_FOOTER:
                    view = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                    return new FooterViewHolder(view);

                case TYPE_LOADING_MORE:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);

                case TYPE_TOPON_AD_ITEM:
                    DynamicContentToponAdItem adItem = new DynamicContentToponAdItem(MaterialDynamicContentListFragment.this.getContext(),
                            5, 0, 0, 0);
                    return new ToponItemViewHolder(adItem);

            }
            gameTopicItem = new MaterialGameTopicItem(MaterialDynamicContentListFragment.this.getContext(), 5, 0, 0, 0);
            return new ItemViewHolder(gameTopicItem);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder viewHolder, int position) {
            try {
                if (viewHolder instanceof ItemViewHolder) {
                    TopicListBean.DataBean.ListBean articleListBean;
                    articleListBean = mAdapterData.get(position);
                    ((ItemViewHolder) viewHolder).bindView(articleListBean, position);
                } else if (viewHolder instanceof ToponItemViewHolder) {
                    TopicListBean.DataBean.ListBean articleListBean;
                    articleListBean = mAdapterData.get(position);
                    ((ToponItemViewHolder) viewHolder).bindView(articleListBean, position);
                } else if (viewHolder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) viewHolder).bindView();
                } else if (viewHolder instanceof LoadMoreViewHolder) {
                    // Binding the load-more row is what requests the next page, unless a page
                    // request from this row is still pending.
                    if (!mLoadingMore) {
                        mLoadingMore = true;
                        loadMore();
                    }
                } else if (viewHolder instanceof BasePageRecyclerViewFragment.FooterViewHolder) {
                    ((FooterViewHolder) viewHolder).bindView();
                }
            } catch (Exception e) {
            }
        }

        /**
         * Footer with two states: binding shows `type_0`, and a tap switches to `type_1` and
         * resumes paging.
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
                        public void onClick(View view) {
                            mType1.setVisibility(View.GONE);
                            mType2.setVisibility(View.VISIBLE);
                            // Re-enables paging; `loadMore` advances the offset before requesting.
                            mHasMore = true;
                            loadMore();
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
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
            } else
                return mAdapterData.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                //第一个if 判断第几个item是footer
                if (hasFooter() && mAdapterData != null && mAdapterData.size() == 0) {
                    return TYPE_FOOTER;
                } else if (hasHeader()) {
                    if (mAdapterData.size() > position - 1
                            && mAdapterData.get(position - 1) != null
                            && mAdapterData.get(position - 1).toponAd == 1) {
                        return TYPE_TOPON_AD_ITEM;
                    } else {
                        return TYPE_ITEM;
                    }
                } else {
                    if (mAdapterData.size() > position && mAdapterData.get(position) != null
                            && mAdapterData.get(position).toponAd == 1) {
                        return TYPE_TOPON_AD_ITEM;
                    } else {
                        return TYPE_ITEM;
                    }
                }
            } else if (position == getItemCount() - 1) {
                if (hasMore()) {
                    return TYPE_LOADING_MORE;
                } else if (hasFooter()) {
                    return TYPE_FOOTER;
                } else if (hasHeader()) {
                    if (mAdapterData.size() > position - 1
                            && mAdapterData.get(position - 1) != null
                            && mAdapterData.get(position - 1).toponAd == 1) {
                        return TYPE_TOPON_AD_ITEM;
                    } else {
                        return TYPE_ITEM;
                    }
                } else {
                    if (mAdapterData.size() > position && mAdapterData.get(position) != null
                            && mAdapterData.get(position).toponAd == 1) {
                        return TYPE_TOPON_AD_ITEM;
                    } else {
                        return TYPE_ITEM;
                    }
                }
            } else {
                if (hasHeader()) {
                    if (mAdapterData.size() > position - 1
                            && mAdapterData.get(position - 1) != null
                            && mAdapterData.get(position - 1).toponAd == 1) {
                        return TYPE_TOPON_AD_ITEM;
                    } else {
                        return TYPE_ITEM;
                    }
                } else {
                    if (mAdapterData.size() > position && mAdapterData.get(position) != null
                            && mAdapterData.get(position).toponAd == 1) {
                        return TYPE_TOPON_AD_ITEM;
                    } else {
                        return TYPE_ITEM;
                    }
                }
            }
        }

        @Override
        public void loadMore() {
            mOffset += mLimit;
            loadGameList(mOffset, mLimit);
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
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
        public void deleteOneItem(final int position) {
            super.deleteOneItem(position);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
        }
    }

    @Override
    protected void loadData() {
        loadGameList(0, mLimit);
    }

    @Override
    protected void loadDataFail() {
        if (mAdapter == null || mAdapter.getItemCount() <= 1) {
            dataArrived(new ArrayList<TopicListBean.DataBean.ListBean>());
        } else {
            finishRefresh();
        }
    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamics_home_content_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // `ImmersionBar` cleanup failures are ignored.
            ImmersionBar.destroy(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in `initRecyclerView`; the pending runnable is also removed
        // from the handler.
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mLoadFromDBRunnable != null) {
            mHandler.removeCallbacks(mLoadFromDBRunnable);
        }
    }

    @Override
    public void onRefresh() {
        // Resets exposure tracking so the first-page response redoes the log from position zero.
        mHadTopicShow = false;
        mHadShowPosition = 0;
        reLoadData();
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("社区-分类");
        mPageParamBean.setPageUrl("/topic_home_category");
        mPageParamBean.setPageDetailType("topic_home_category");
        mPageParamBean.setPageType("COMMUNITY");
    }

    @Override
    public void scrollToTop() {
        // Smooth-scrolls to the first row, ignoring any failure.
        try {
            if (mRecyclerView != null) {
                mRecyclerView.smoothScrollToPosition(0);
            }
        } catch (Exception e) {
        }
    }
}
