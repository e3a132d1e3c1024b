/*
 * Shows one user's topics in a two-column staggered grid, fetched page by page from one of three
 * endpoints chosen by the type passed to the constructor. initRecyclerView sets up the adapter,
 * the title and the empty-state text for that type, registers for EventBus events, and adds a
 * scroll listener that reports newly visible topic ids. loadData and the adapter's loadMore both
 * go through loadTopicList, whose callback passes results to dataArrived or, when nothing comes
 * back and the adapter is empty, posts a runnable that shows the type-specific empty view. A
 * delete event reloads the list, and onDestroyView unregisters and cancels that runnable.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.event.DeleteDynamicEvent;
import com.netease.avg.a13.fragment.community.DynamicHomeMainFragment;
import com.netease.avg.a13.fragment.dynamic.DynamicItemView;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicCollectFragment extends BasePageRecyclerViewFragment<TopicListBean
        .DataBean.ListBean> {

    @BindView(R.id.edit)
    View mEdit;
    /**
     * Chooses the endpoint, title, empty text and item-view style: 0 uses the release endpoint, 1
     * the user's space, and any other value the user's favorites.
     */
    private int mType;
    protected StaggeredGridLayoutManager mGridLayoutManager;
    /**
     * Highest adapter position already reported as shown; both scroll callbacks read and advance
     * it, so each position is normally reported once.
     */
    private int mShowPosition = 0;

    /**
     * User whose topics are loaded; it is sent as the userId parameter, embedded in the type 1 and
     * 2 URLs, and copied to MainDynamicDetailFragment on resume.
     */
    private int mPersonId;

    /**
     * Built in initRecyclerView and posted after an empty first response; onDestroyView removes it
     * so it cannot run after the view is gone.
     */
    private Runnable mShowSelfEmptyRunnable;

    /**
     * Leaves mPersonId and mType at 0, so a fragment made this way behaves as type 0 for user 0.
     */
    @SuppressLint("ValidFragment")
    public DynamicCollectFragment() {

    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Stores the user id and type that every later load and view setup reads.
     */
    @SuppressLint("ValidFragment")
    public DynamicCollectFragment(int personId, int type) {
        mPersonId = personId;
        mType = type;
    }

    @Override
    protected void initRecyclerView() {
        // Paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
        // Page size; each loadMore advances mOffset by this amount, e.g. pages start at 0, 20, 40.
        mLimit = 20;
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Generic title, text and image are set first and then overridden per type; type 1 keeps
        // the generic empty text and image.
        setTitle(getString(R.string.scan_history_title), true);
        setEmptyText("什么内容都没有~");
        setEmptyImg(R.drawable.empty_3);
        if (mType == 0) {
            setEmptyText("还没有发布任何内容呢~");
            setTitle("发布的动态", true);
        } else if (mType == 1) {
            setTitle("发布的动态", true);
        } else {
            setEmptyText("还没收藏的动态呢~");
            setTitle("收藏的动态", true);
            setEmptyImg(R.drawable.empty_collection);
        }
        mEdit.setVisibility(View.GONE);
        // Passes 7 to showEmptyView for type 0 and 6 for every other type.
        mShowSelfEmptyRunnable = new Runnable() {
            @Override
            public void run() {
                if (mType == 0) {
                    showEmptyView(true, 7);
                } else {
                    showEmptyView(true, 6);
                }
            }
        };
        // Reports the topics that have scrolled into view since the last report
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItemPosition = 0;
                    // The grid has two spans, so findLastVisibleItemPositions fills one entry per
                    // span and the larger one is the last visible item, e.g. 5 and 6 give 6.
                    int[] lastPositions = new int[2];
                    mGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                    lastVisibleItemPosition =
                            lastPositions[1] > lastPositions[0] ? lastPositions[1] :
                                    lastPositions[0];
                    // Reports only positions newly past mShowPosition: with mShowPosition 3 and a
                    // last visible position of 6, the ids at 4, 5 and 6 are sent.
                    if (mShowPosition < lastVisibleItemPosition) {
                        List<Integer> topicIds = new ArrayList<>();
                        for (int i = mShowPosition + 1; i <= lastVisibleItemPosition; i++) {
                            // If the adapter holds no more than lastVisibleItemPosition items, no
                            // ids are collected, yet the (empty) report is still sent and
                            // mShowPosition still advances.
                            if (mAdapter.getDataSize() > lastVisibleItemPosition) {
                                topicIds.add(mAdapter.getData().get(i).getId());
                            }
                        }
                        A13LogManager.getInstance().topicShow(mXParentPageParamBean, topicIds);
                        // findLastVisibleItemPositions gives -1 for a span with no items, and this
                        // check keeps mShowPosition from going negative.
                        if (lastVisibleItemPosition >= 0) {
                            mShowPosition = lastVisibleItemPosition;
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = 0;
                int[] lastPositions = new int[2];
                mGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                lastVisibleItemPosition =
                        lastPositions[1] > lastPositions[0] ? lastPositions[1] :
                                lastPositions[0];
                // RecyclerView also calls onScrolled after a layout, so this covers the first
                // screen or a reload before any scroll; the loop starts at mShowPosition itself so
                // position 0 is included, e.g. positions 0 to 3 visible sends four ids and sets
                // mShowPosition to 3.
                if (mReloadData || mShowPosition == 0) {
                    List<Integer> topicIds = new ArrayList<>();
                    for (int i = mShowPosition; i <= lastVisibleItemPosition; i++) {
                        if (mAdapter.getDataSize() > lastVisibleItemPosition) {
                            topicIds.add(mAdapter.getData().get(i).getId());
                        }
                    }
                    A13LogManager.getInstance().topicShow(mXParentPageParamBean, topicIds);
                    if (lastVisibleItemPosition >= 0) {
                        mShowPosition = lastVisibleItemPosition;
                    }
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty-view click action is only set if a network connection exists when the view is
        // created.
        if (NetWorkUtils.getNetWorkType(getContext()) != NetWorkUtils.NetWorkType.NONE) {
            setEmptyListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 0 opens the add-dynamic flow; other types open DynamicHomeMainFragment
                    // with argument 1 on top of the current screen.
                    if (mType == 0) {
                        CommonUtil.showAddDynamic(getActivity(), mRecyclerView, 0, null,
                                mXParentPageParamBean);
                    } else {
                        BaseFragment fragment = new DynamicHomeMainFragment(1);
                        fragment.setFromPageParamInfo(mXParentPageParamBean);
                        A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
                    }
                }
            });
        }
    }

    @Override
    protected void loadData() {
        // The first page always starts at offset 0 with the current page size.
        loadTopicList(0, mLimit);
    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    /**
     * Offset, limit and user id are sent as string parameters; the URL is picked by mType, and the
     * type 0 URL has no user id in its path.
     */
    private void loadTopicList(final long offset, final long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", offset + "");
        params.put("limit", limit + "");
        params.put("userId", mPersonId + "");
        String url = "";
        if (mType == 0) {
            url = "http://api.example/avg-portal-api/topic/release";
        } else if (mType == 1) {
            url = "http://api.example/avg-portal-api/space/" + mPersonId + "/topic";
        } else {
            url = "http://api.example/avg-portal-api/topic/favorite/user/" + mPersonId;
        }
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<TopicListBean>() {
            @Override
            public void onFailure(String error) {
                // Undoes loadMore's offset advance only when this failed request is the latest
                // page: if mOffset went from 20 to 40 and the request for 40 fails, mOffset
                // returns to 20 so the next loadMore asks for 40 again. A failed first page
                // (offset 0) changes nothing.
                if (offset > 0 && offset == mOffset) {
                    mOffset -= limit;
                }
                loadDataFail();
            }

            @Override
            public void onResponse(TopicListBean response) {
                // A null response, null data, null list or empty list all fall through to the
                // empty branch.
                if (response != null && response.getData() != null
                        && response.getData().getList() != null && response.getData().getList()
                        .size() > 0) {
                    dataArrived(response.getData().getList());
                } else {
                    // An empty list is still passed to dataArrived so the base class gets a result
                    // for this request.
                    List<TopicListBean.DataBean.ListBean> list = new ArrayList<>();
                    dataArrived(list);
                    // The empty view is posted only when the adapter is empty, so an empty later
                    // page leaves the items already shown.
                    if (mHandler != null && mAdapter != null && mShowSelfEmptyRunnable != null &&
                            mAdapter.getItemCount() == 0) {
                        mHandler.post(mShowSelfEmptyRunnable);
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.collect_dynamic_fragment_layout, container, false);
    }

    /**
     * The back button id comes from com.netease.a13.R, not the imported com.netease.avg.a13.R.
     */
    @OnClick({com.netease.a13.R.id.ic_back})
    public void click(View view) {
        if (view.getId() == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Cancels a posted empty-view runnable that has not run yet.
        if (mHandler != null && mShowSelfEmptyRunnable != null) {
            mHandler.removeCallbacks(mShowSelfEmptyRunnable);
        }
    }

    @Override
    public void onRefresh() {
        reLoadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Writes a static field shared with the detail screen, so it holds the user of whichever
        // instance resumed last.
        MainDynamicDetailFragment.mPersonId = mPersonId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteDynamicEvent event) {
        if (event != null) {
            reLoadData();
        }
    }

    class FooterViewHolder extends BaseRecyclerViewHolder {
        public FooterViewHolder(View view) {
            super(view);
        }
    }

    class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View view) {
            super(view);
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {
        public ItemViewHolder(View view) {
            super(view);
        }

        /**
         * Binding is skipped when the data or view is null or the fragment is not attached.
         */
        public void bindView(TopicListBean.DataBean.ListBean data, int position) {
            if (data != null && mView != null && isAdded()) {
                try {
                    Gson gson = new Gson();
                    // The Gson round trip hands the item view a separate copy, so changes it makes
                    // do not reach the adapter's list; any exception while binding is caught and
                    // the view is left unbound.
                    TopicListBean.DataBean.ListBean topicItem = gson.fromJson(gson.toJson(data),
                            TopicListBean.DataBean.ListBean.class);
                    ((DynamicItemView) mView).bindView(DynamicCollectFragment.this, topicItem,
                            position, mAdapter.getItemCount());
                    // Only type 2 passes the page info on to the item view; types 0, 1 and any
                    // other value do not.
                    if (mType == 2) {
                        ((DynamicItemView) mView).setFromPageParamInfo(mXParentPageParamBean);
                    }
                } catch (Exception e) {

                }
            }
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
            return true;
        }


        /**
         * Sets margins by column when a view attaches: the left column gets 9 outside and 3.5
         * inside, the right column the mirror, converted from sp to px, giving 9 at each edge and
         * 7 between columns; loading-more and footer rows span both columns.
         */
        @Override
        public void onViewAttachedToWindow(BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams layoutParams =
                        (StaggeredGridLayoutManager.LayoutParams) lp;
                int index = layoutParams.getSpanIndex();
                if (!(holder instanceof LoadMoreViewHolder) && !(holder instanceof FooterViewHolder)) {
                    RecyclerView.LayoutParams newLP = (RecyclerView.LayoutParams) holder.itemView
                            .getLayoutParams();
                    if (newLP != null) {
                        if (index == 0) {
                            newLP.leftMargin = CommonUtil.sp2px(getActivity(), 9);
                            newLP.rightMargin = CommonUtil.sp2px(getActivity(), 3.5f);
                        } else {
                            newLP.leftMargin = CommonUtil.sp2px(getActivity(), 3.5f);
                            newLP.rightMargin = CommonUtil.sp2px(getActivity(), 9);
                        }
                        holder.itemView.setLayoutParams(newLP);
                    }
                    layoutParams.setFullSpan(false);
                } else {
                    layoutParams.setFullSpan(true);
                }
            }
        }

        @Override
        public void deleteOneItem(int index) {
            super.deleteOneItem(index);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Binding the loading-more row calls loadMore, so reaching the end of the list
            // requests the next page.
            if (holder instanceof ItemViewHolder) {
                TopicListBean.DataBean.ListBean data = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(data, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // Item views use style 4 for type 0 and 5 otherwise; any view type not matched below
            // also gets an item view.
            switch (viewType) {
                case TYPE_ITEM:
                    DynamicItemView itemView;
                    if (mType == 0) {
                        itemView = new DynamicItemView(getContext(), 4);
                    } else {
                        itemView = new DynamicItemView(getContext(), 5);
                    }
                    return new ItemViewHolder(itemView);
                case TYPE_LOADING_MORE:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout,
                            parent, false);
                    return new LoadMoreViewHolder(view);
                case TYPE_FOOTER:
                    view = mInflater.inflate(R.layout.bottom_fooder_layout, parent, false);
                    return new FooterViewHolder(view);
            }
            DynamicItemView itemView;
            if (mType == 0) {
                itemView = new DynamicItemView(getContext(), 4);
            } else {
                itemView = new DynamicItemView(getContext(), 5);
            }
            return new ItemViewHolder(itemView);
        }

        @Override
        public boolean hasMore() {
            // Returns the base fragment's mHasMore flag.
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // The offset advances before the request and is rolled back if the request fails.
            mOffset += mLimit;
            loadTopicList(mOffset, mLimit);
        }
    }
}
