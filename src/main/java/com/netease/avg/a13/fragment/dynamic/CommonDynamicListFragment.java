/*
 * Shows a paged, two-column staggered grid of topic posts. Each page is fetched from a portal
 * endpoint chosen by mPageType and mTopicId, with mType sent as the sort order. Paging runs
 * through the base class: loadData asks for offset 0, and binding the load-more row calls
 * loadMore, which advances mOffset by mLimit before fetching. Each response goes to
 * dataArrivedGame together with its blocked count. The scroll listeners and doReport log the ids
 * of posts that have come into view, using mShowPosition as the high-water mark and mReportShow as
 * the gate. EventBus events redraw rows or remove a deleted topic, and on page type 3 a skeleton
 * placeholder covers the list until the first response or failure arrives.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.bean.VideoListBean;
import com.netease.avg.a13.event.RemoveTopicEvent;
import com.netease.avg.a13.event.VoiceLineNotifyEvent;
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

public class CommonDynamicListFragment extends
        BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean> {
    /**
     * Id placed in the request path for the theme, game, favorite, space and collection endpoints;
     * it is also passed to every item view.
     */
    private int mTopicId;
    /**
     * Sent as the "sort" parameter, and also as "order" on page type 7. The value 2 together with
     * page type 3 turns on maxRelId paging and holds back scroll reporting until doReport runs.
     */
    private int mType;
    private long mLastClickTime;
    @BindView(R.id.skeleton_img_layout)
    ViewGroup mSkeletonLayout;
    /**
     * Removal flag forwarded to each item view together with mTopicId; setCanRemove redraws all
     * rows when it becomes 1.
     */
    private int mCanRemove;
    /**
     * Two vertical spans; every visibility report reads the last visible position of each span
     * from this manager.
     */
    protected StaggeredGridLayoutManager mGridLayoutManager;
    /**
     * Paging cursor: the themeRelId of the last item on the latest page. It is sent as maxRelId on
     * later pages when mType is 2 and mPageType is 3.
     */
    private int mMaxRelId;
    /**
     * Selects the endpoint, the item view variant, the empty view and text, and which page params
     * are logged. Values 6 and 7 map to the release and collection endpoints.
     */
    private int mPageType;
    // 1 游戏专区 2 我的收藏 3 活动专题 4 个人主页 5话题专题
    private boolean mNeedLoadData;
    /**
     * Rebuilt on every page-7 response from all video-type items loaded so far, and handed to each
     * bound item view.
     */
    private VideoListBean mListBean;
    /**
     * Highest adapter position already logged as shown; the next report starts at or just after
     * it.
     */
    private int mShowPosition;
    /**
     * When true, the scroll listeners may log views. It starts false only for page type 3 with
     * type 2, and becomes false after onRefresh; doReport turns it back on after logging the
     * visible rows.
     */
    private boolean mReportShow = true;
    /**
     * Blocked count from the latest response. A non-zero value makes the footer show its blocked
     * notice, and a value of exactly 1 keeps the footer row even when the list is empty.
     */
    private int mHadBlockItem = 0;
    /**
     * The placeholder view currently inside mSkeletonLayout; it is removed before a new one is
     * added, so the layout never holds two.
     */
    View mSkeletonView;

    /**
     * Requests one page asynchronously, where offset and limit are item counts. For example, a
     * second page with mLimit 20 arrives here as offset 20, limit 20.
     */
    private void loadTopicList(long offset, final long limit) {
        // Keeps the personal page idle, with no request sent, until needLoadData is called.
        if (!mNeedLoadData && mPageType == 4) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("sort", String.valueOf(mType));
        if (mPageType == 7) {
            params.put("order", String.valueOf(mType));
        }
        if (mType == 2 && mPageType == 3) {
            // The cursor is sent only for pages after the first and only once a positive rel id
            // has been seen, so a first-page load always starts from the top.
            if (mMaxRelId > 0 && offset != 0) {
                params.put("maxRelId", String.valueOf(mMaxRelId));
            }
        }
        // Default endpoint, used for any page type not matched below, including 0 from the
        // no-argument constructor.
        StringBuilder stringBuilder = new StringBuilder("http://api.example/avg-portal-api/topic/index");
        // Page types 3 and 5 build the same theme path, type 2 appends only the user id, and type
        // 6 uses a fixed path with no id.
        if (mPageType == 5) {
            stringBuilder = new StringBuilder("http://api.example/avg-portal-api/topic/theme/");
            stringBuilder.append(mTopicId);
            stringBuilder.append("/topics");
        } else if (mPageType == 1) {
            stringBuilder = new StringBuilder("http://api.example/avg-portal-api/topic/game/");
            stringBuilder.append(mTopicId);
            stringBuilder.append("/topics");
        } else if (mPageType == 2) {
            stringBuilder = new StringBuilder("http://api.example/avg-portal-api/topic/favorite/user/");
            stringBuilder.append(mTopicId);
        } else if (mPageType == 3) {
            stringBuilder = new StringBuilder("http://api.example/avg-portal-api/topic/theme/");
            stringBuilder.append(mTopicId);
            stringBuilder.append("/topics");
        } else if (mPageType == 4) {
            stringBuilder = new StringBuilder("http://api.example/avg-portal-api/space/");
            stringBuilder.append(mTopicId);
            stringBuilder.append("/topics/v2");
        } else if (mPageType == 6) {
            stringBuilder = new StringBuilder("http://api.example/avg-portal-api/topic/release");
        } else if (mPageType == 7) {
            stringBuilder = new StringBuilder("http://api.example/avg-portal-api/topic/collection/");
            stringBuilder.append(mTopicId);
            stringBuilder.append("/topics");
        }
        OkHttpManager.getInstance().getAsyn(stringBuilder.toString(),
                params, new ResultCallback<TopicListBean>() {
                    @Override
                    public void onFailure(String message) {
                        // Lets the base class handle the failure, then removes the skeleton so it
                        // does not cover the error state.
                        loadDataFail();
                        showSkeletonImg(false);
                    }

                    @Override
                    public void onResponse(TopicListBean result) {
                        showSkeletonImg(false);
                        // A first-page load starts with a clean blocked count; when a list is
                        // present, the count is overwritten again just below.
                        if (offset == 0) {
                            mHadBlockItem = 0;
                        }
                        List<TopicListBean.DataBean.ListBean> newData = new ArrayList<>();
                        int blockNumber = 0;
                        if (result != null && result.getData() != null
                                && result.getData().getList() != null) {
                            blockNumber = result.getData().getBlocked();
                            mHadBlockItem = blockNumber;

                            // After a reload, doReport is posted on mHandler to run 200 ms later
                            // instead of running inline, so it reads the visible positions after
                            // this callback has returned.
                            if (mReloadData && mHandler != null) {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        doReport();
                                    }
                                }, 200);
                            }
                            // Keeps the last item's themeRelId as the cursor for the next request;
                            // an empty page, or a last item with no positive rel id, leaves the
                            // previous cursor unchanged.
                            if (mType == 2 && mPageType == 3) {
                                if (result.getData().getList().size() > 0) {
                                    TopicListBean.DataBean.ListBean lastItem =
                                            result.getData().getList().get(result.getData()
                                                    .getList().size() - 1);
                                    if (lastItem != null && lastItem.getThemeRelId() > 0) {
                                        mMaxRelId = lastItem.getThemeRelId();
                                    }
                                }
                            }
                            newData.addAll(result.getData().getList());
                        }
                        // On collection pages, every type-3 (video) item from the adapter plus
                        // this page is copied into a TopicDetailBean by a Gson JSON round trip, so
                        // fields with matching names carry over.
                        if (mPageType == 7) {
                            List<TopicDetailBean.DataBean> videoItems = new ArrayList<>();
                            mListBean = new VideoListBean();
                            List<TopicListBean.DataBean.ListBean> dataBeanList = new ArrayList<>();
                            if (mAdapter != null && mAdapter.getData() != null) {
                                dataBeanList.addAll(mAdapter.getData());
                            }
                            dataBeanList.addAll(newData);
                            for (int i = 0; i < dataBeanList.size(); i++) {
                                TopicListBean.DataBean.ListBean item = dataBeanList.get(i);
                                if (item != null && item.getType() == 3) {
                                    // video
                                    Gson gson = new Gson();
                                    String itemJson = gson.toJson(item);
                                    TopicDetailBean.DataBean dataBean =
                                            gson.fromJson(
                                                    itemJson,
                                                    TopicDetailBean.DataBean.class);
                                    videoItems.add(dataBean);
                                }
                            }
                            mListBean.setList(videoItems);
                            mListBean.setmSortType(mType);
                            mListBean.setmId(mTopicId);
                            // Stores the next page offset; for example, mOffset 0 and mLimit 20
                            // give 20.
                            mListBean.setOffset(mOffset + mLimit);
                            mListBean.setLimit(mLimit);
                        }
                        // Runs even when the result or its list is null; in that case newData is
                        // empty and blockNumber is 0.
                        dataArrivedGame(blockNumber, offset, newData);
                    }
                });
    }

    /**
     * Posts the change to mHandler and drops it if the fragment is no longer added. Showing
     * inflates a fresh placeholder in place of any existing one, while hiding removes it and
     * collapses the container. Nothing happens while mHandler is null.
     */
    private void showSkeletonImg(final boolean show) {
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    if (mSkeletonLayout != null) {
                        if (show) {
                            if (mSkeletonView != null) {
                                mSkeletonLayout.removeView(mSkeletonView);
                            }
                            mSkeletonView = mInflater
                                    .inflate(R.layout.skeleton_topic_theme_bottom_layout,
                                            mSkeletonLayout, false);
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

    @OnClick({R.id.ic_back})
    public void click(View view) {
        if (view.getId() == com.netease.a13.R.id.ic_back) {
            // The back button closes this screen by popping the top fragment.
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * Logs the rows visible after a reload and then re-enables scroll reporting. It runs only
     * while mReportShow is false and resets mShowPosition to 0. Visible positions {5, 6} give
     * lastPos 6, so ids at positions 0 to 5 are logged and mShowPosition becomes 6.
     */
    public void doReport() {
        if (mReportShow) {
            return;
        }
        mReportShow = true;
        mShowPosition = 0;
        if (mGridLayoutManager == null || mAdapter == null) {
            return;
        }
        // One slot per span, matching the two spans of the layout manager; the larger of the two
        // last-visible positions is used.
        int[] positions = new int[2];
        mGridLayoutManager.findLastVisibleItemPositions(positions);
        int lastPos = positions[1];
        if (positions[0] > positions[1]) {
            lastPos = positions[0];
        }
        List<TopicListBean.DataBean.ListBean> items = mAdapter.getData();
        if (mReportShow && mShowPosition < lastPos && items != null) {
            List<Integer> tags = new ArrayList<>();
            for (int i = mShowPosition; i < lastPos; i++) {
                if (items.size() > i && items.get(i) != null) {
                    tags.add(items.get(i).getId());
                }
            }
            // Collection pages log with their own page params; every other page type logs with the
            // parent page params.
            if (mPageType == 7) {
                A13LogManager.getInstance().topicShow(mPageParamBean, tags);
            } else {
                A13LogManager.getInstance().topicShow(mXParentPageParamBean, tags);
            }
            // The layout manager gives -1 for a span with no visible item, so a negative lastPos
            // leaves mShowPosition unchanged.
            if (lastPos >= 0) {
                mShowPosition = lastPos;
            }
        }
    }


    @Override
    protected RelativeLayout getEmptyView() {
        // Page types 5 and 7 use a different empty layout with a transparent background; every
        // other type falls back to the base empty view.
        if (mPageType == 5 || mPageType == 7) {
            RelativeLayout mEmptyView = (RelativeLayout) mInflater.inflate(R.layout.empty_view_top_50_layout, mLoadContainerView, false);
            mEmptyView.setBackgroundColor(Color.parseColor("#00000000"));
            return mEmptyView;
        } else {
            return super.getEmptyView();
        }
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @SuppressLint("ValidFragment")
    public CommonDynamicListFragment() {

    }

    /**
     * Topic id, sort and page type are fixed here. The theme page sorted by type 2 starts with
     * reporting off, so its first rows are logged by doReport after loading.
     */
    @SuppressLint("ValidFragment")
    public CommonDynamicListFragment(int topicId, int type, int pageType) {
        mTopicId = topicId;
        mType = type;
        mPageType = pageType;
        if (mPageType == 3 && type == 2) {
            mReportShow = false;
        }
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    protected void initRecyclerView() {
        // Pages hold 20 items. The EventBus registration here is undone in onDestroyView.
        mLimit = 20;
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        EventBus.getDefault().register(this);
        setTitle(getString(R.string.scan_history_title), true);
        setEmptyText("还没有任何动态呢~");
        setEmptyImg(R.drawable.empty_3);
        // The default empty text is replaced for the favorites (2), personal (4) and theme (5)
        // pages.
        if (mPageType == 2) {
            setEmptyText("还没有收藏动态呢~");
        }
        if (mPageType == 4) {
            setEmptyText("这家伙很懒~");
        }
        if (mPageType == 5) {
            setEmptyText("发条动态占个位吧~");
        }
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int[] positions = new int[2];
                mGridLayoutManager.findLastVisibleItemPositions(positions);
                int lastPos = positions[1];
                if (positions[0] > positions[1]) {
                    lastPos = positions[0];
                }
                if (mReportShow && (mReloadData || mShowPosition == 0)) {
                    List<Integer> tags = new ArrayList<>();
                    for (int i = mShowPosition; i <= lastPos; i++) {
                        // Positions at or past the data size belong to the load-more or footer row
                        // and are skipped.
                        if (mAdapter.getDataSize() > i) {
                            tags.add(mAdapter.getData().get(i).getId());
                        }
                    }
                    if (mPageType == 7) {
                        A13LogManager.getInstance().topicShow(mPageParamBean, tags);
                    } else {
                        A13LogManager.getInstance().topicShow(mXParentPageParamBean, tags);
                    }
                    if (lastPos >= 0) {
                        mShowPosition = lastPos;
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int[] positions = new int[2];
                    mGridLayoutManager.findLastVisibleItemPositions(positions);
                    int lastPos = positions[1];
                    if (positions[0] > positions[1]) {
                        lastPos = positions[0];
                    }
                    if (mReportShow && mShowPosition < lastPos) {
                        List<Integer> tags = new ArrayList<>();
                        for (int i = mShowPosition + 1; i <= lastPos; i++) {
                            if (mAdapter.getDataSize() > i) {
                                tags.add(mAdapter.getData().get(i).getId());
                            }
                        }
                        if (mPageType == 7) {
                            A13LogManager.getInstance().topicShow(mPageParamBean, tags);
                        } else {
                            A13LogManager.getInstance().topicShow(mXParentPageParamBean, tags);
                        }
                        if (lastPos >= 0) {
                            mShowPosition = lastPos;
                        }
                    }
                }
            }
        });
    }


    @Override
    protected void setSwipeRefreshLayout() {

    }

    @Override
    protected void loadData() {
        // Always asks for the first page, at offset 0.
        loadTopicList(0, mLimit);
    }

    /**
     * One-shot trigger: only the first call sets the flag and loads, and later calls do nothing.
     */
    public void needLoadData() {
        if (!mNeedLoadData) {
            mNeedLoadData = true;
            loadData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_dynamic_list_recyclerview, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VoiceLineNotifyEvent event) {
        // Redraws every row; any exception, such as a null adapter, is swallowed.
        if (event != null) {
            try {
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onRefresh() {
        // Turning reporting off here makes the post-load doReport run, and it blocks scroll
        // logging until then.
        mReportShow = false;
        reLoadData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The theme page replaces the base loading view with the skeleton, which stays until the
        // first response or failure hides it.
        if (mPageType == 3) {
            dismissLoadingView();
            showSkeletonImg(true);
        }
    }

    /**
     * Wraps a DynamicItemView. Binding passes the fragment, the bean, its position, the item
     * count, the remove flag with mTopicId and the parent page params, plus the video list on
     * collection pages. Binding is skipped once the fragment is detached.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(TopicListBean.DataBean.ListBean bean, int position) {
            if (bean != null && mView != null && isAdded()) {
                ((DynamicItemView) mView).bindView(CommonDynamicListFragment.this, bean, position
                        , mAdapter.getItemCount());
                ((DynamicItemView) mView).setCanRemove(mCanRemove, mTopicId);
                ((DynamicItemView) mView).setFromPageParamInfo(mXParentPageParamBean);
                if (mPageType == 7) {
                    ((DynamicItemView) mView).setVideoBean(mListBean);
                }
            }
        }
    }

    @Override
    public void scrollToTop() {
        // Does nothing when detached or when there are no rows.
        if (!isAdded() || mRecyclerView == null || mAdapter == null
                || mAdapter.getItemCount() <= 0) {
            return;
        }
        mRecyclerView.scrollToPosition(0);
    }

    class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * The first row, when the list is empty, and the last row, once paging ends, show the footer.
     * The last row is instead a load-more row while more pages remain, and binding that row
     * fetches the next page.
     */
    class Adapter extends BasePageRecyclerViewAdapter<TopicListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasFooter() {
            return true;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }


        // 1 item, 2 load more, 3 footer
        @Override
        public int getItemViewType(int position) {
            // Position 0 is the footer only when the list is empty. The last position is load-more
            // while hasMore is true, and the footer otherwise. For example, 20 posts with more
            // pages give 21 rows, and position 20 is load-more.
            if (position == 0) {
                if (hasFooter() && mAdapterData != null && mAdapterData.size() == 0) {
                    return TYPE_FOOTER;
                } else {
                    return TYPE_ITEM;
                }
            } else if (position == getItemCount() - 1) {
                if (hasMore()) {
                    return TYPE_LOADING_MORE;
                } else if (hasFooter()) {
                    return TYPE_FOOTER;
                } else {
                    return TYPE_ITEM;
                }
            } else {
                return TYPE_ITEM;
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
            // Post rows get a DynamicItemView variant chosen by page type: 5 gives 14, 1 gives 3,
            // 2 gives 7, 3 gives 8, 7 gives 16, and any other type gives 6.
            switch (viewType) {
                case TYPE_LOADING_MORE:
                    View loadMore = mInflater.inflate(
                            R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(loadMore);
                case TYPE_FOOTER:
                    View bottomViewRoot = mInflater.inflate(
                            R.layout.bottom_block_fooder_layout, parent, false);
                    return new FooterViewHolder(bottomViewRoot);
                default:
                    DynamicItemView view = null;
                    if (mPageType == 5) {
                        view = new DynamicItemView(getContext(), 14);
                    } else if (mPageType == 1) {
                        view = new DynamicItemView(getContext(), 3);
                    } else if (mPageType == 2) {
                        view = new DynamicItemView(getContext(), 7);
                    } else if (mPageType == 3) {
                        view = new DynamicItemView(getContext(), 8);
                    } else if (mPageType == 7) {
                        view = new DynamicItemView(getContext(),
                                16, mTopicId);
                    } else {
                        view = new DynamicItemView(getContext(), 6);
                    }
                    return new ItemViewHolder(view);
                case TYPE_ITEM:
                    DynamicItemView viewNew = null;
                    if (mPageType == 5) {
                        viewNew = new DynamicItemView(getContext(), 14, mTopicId);
                    } else if (mPageType == 1) {
                        viewNew = new DynamicItemView(getContext(), 3, mTopicId);
                    } else if (mPageType == 2) {
                        viewNew = new DynamicItemView(getContext(), 7, mTopicId);
                    } else if (mPageType == 3) {
                        viewNew = new DynamicItemView(getContext(), 8, mTopicId);
                    } else if (mPageType == 7) {
                        viewNew = new DynamicItemView(getContext(),
                                16, mTopicId);
                    } else {
                        viewNew = new DynamicItemView(getContext(), 6,
                                mTopicId);
                    }
                    return new ItemViewHolder(viewNew);
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder,
                                     final int position) {
            try {
                if (holder instanceof ItemViewHolder) {
                    int currentPosition = position;
                    // hasHeader returns false, so this shift never applies and the position
                    // indexes mAdapterData directly.
                    if (mPageType == 1 && hasHeader()) {
                        currentPosition = position - 1;
                    }
                    TopicListBean.DataBean.ListBean item = mAdapterData.get(currentPosition);
                    ((ItemViewHolder) holder).bindView(item, currentPosition);
                } else if (holder instanceof LoadMoreViewHolder) {
                    // Binding the load-more row is what triggers paging: the next page is
                    // requested when that row is bound.
                    loadMore();
                } else if (holder instanceof FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView();
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onViewAttachedToWindow(BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            try {
                // Load-more and footer rows span both columns. Posts get 4 sp on their outer side
                // and 2 sp on their inner side, so each edge has 4 sp and the gap between columns
                // is 2 + 2 = 4 sp. The full-span flag is reset to false on every other row,
                // because recycled holders keep their old params.
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) lp;
                    RecyclerView.LayoutParams itemLayoutParams;
                    if (holder instanceof LoadMoreViewHolder || holder instanceof FooterViewHolder) {
                        layoutParams.setFullSpan(true);
                    } else {
                        itemLayoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                        if (itemLayoutParams != null) {
                            if (layoutParams.getSpanIndex() == 0) {
                                itemLayoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 4);
                                itemLayoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 2);
                            } else {
                                itemLayoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 2);
                                itemLayoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 4);
                            }
                            holder.itemView.setLayoutParams(itemLayoutParams);
                        }
                        layoutParams.setFullSpan(false);
                    }
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // Passes the list to the base class's recycling hook after each recycled row.
            viewRecycled(mRecyclerView);
        }

        @Override
        public int getItemCount() {
            // With 20 posts and more pages, the count is 21. An empty list gives 0 rows unless the
            // blocked count is exactly 1, which gives the lone footer. In every other case a
            // footer row is added.
            if (mAdapterData.size() != 0 && hasMore()) {
                return mAdapterData.size() + 1;
            } else if (mAdapterData.size() == 0 && mHadBlockItem != 1) {
                return mAdapterData.size();
            } else {
                if (hasFooter()) {
                    return mAdapterData.size() + 1;
                } else {
                    return mAdapterData.size();
                }
            }
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // Advances the offset before requesting, so with mOffset 0 and mLimit 20 the request
            // uses offset 20.
            mOffset = mOffset + mLimit;
            loadTopicList(mOffset, mLimit);
        }


        @Override
        public void deleteOneItem(int id) {
            TopicListBean.DataBean.ListBean deleteItem = null;
            for (TopicListBean.DataBean.ListBean listBean : mAdapterData) {
                if (listBean != null && listBean.getId() == id) {
                    deleteItem = listBean;
                }
            }
            if (deleteItem != null && mAdapterData.contains(deleteItem)) {
                mAdapterData.remove(deleteItem);
                notifyDataSetChanged();
            }
        }

        /**
         * Holds three state views: the blocked notice (type_0), the loading state (type_1) and the
         * plain end state (type_3).
         */
        protected class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
            View mType1;
            View mType2;
            View mType3;

            public FooterViewHolder(View view) {
                super(view);
                if (view != null) {
                    mType1 = view.findViewById(R.id.type_0);
                    mType2 = view.findViewById(R.id.type_1);
                    mType3 = view.findViewById(R.id.type_3);
                }
            }

            public void bindView() {
                if (mType1 != null) {
                    // With no blocked items, only the end state shows. Otherwise the blocked
                    // notice shows, and tapping it switches to the loading state, forces mHasMore
                    // on and fetches the next page.
                    if (mHadBlockItem == 0) {
                        mType1.setVisibility(View.GONE);
                        mType2.setVisibility(View.GONE);
                        mType3.setVisibility(View.VISIBLE);
                    } else {
                        mType1.setVisibility(View.VISIBLE);
                        mType2.setVisibility(View.GONE);
                        mType3.setVisibility(View.GONE);
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mType1.setVisibility(View.GONE);
                                mType2.setVisibility(View.VISIBLE);
                                mHasMore = true;
                                loadMore();
                            }
                        });
                    }
                }
            }
        }
    }

    public void setCanRemove(int canRemove) {
        mCanRemove = canRemove;
        // Only a value of 1 redraws the rows; exceptions from the redraw are swallowed.
        if (canRemove == 1) {
            try {
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }

    public void setOrderType(int type) {
        // Changes the sort parameter and reloads the list through the base reLoadData.
        mType = type;
        reLoadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RemoveTopicEvent event) {
        // Only positive ids are removed from the adapter, and a failure during removal is
        // swallowed.
        if (event != null && event.mId > 0) {
            try {
                mAdapter.deleteOneItem(event.mId);
            } catch (Exception e) {
            }
        }
    }

}
