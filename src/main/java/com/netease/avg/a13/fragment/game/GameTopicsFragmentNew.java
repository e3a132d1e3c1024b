/*
 * Shows one game's topics as a paged list with five tabs, each selecting a sort value that is sent
 * to the server and picks a per-tab cache. loadDataNew stores the game detail and resets paging,
 * but it fetches only after needLoadData or dataTypeChange has opened the mNeedLoadData gate. The
 * loadTopicList callback saves each tab's first page and its blocked count. Switching back to a
 * tab listed in mIndexList then rebinds that cache instead of refetching. The inner Adapter adds
 * either a loading row, which requests the next page when bound, or a block footer the user taps
 * to continue. Event bus handlers keep removals and essential flags in step, and a scroll listener
 * plus doReport log the ids of topics that come into view, tracked by mShowPosition.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.GameTopicItem;
import com.netease.avg.a13.event.AddGameEssentialEvent;
import com.netease.avg.a13.event.GoGameTopicPosEvent;
import com.netease.avg.a13.event.RemoveTopicEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.FromPageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameTopicsFragmentNew extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean> {
    @BindView(R.id.tab_hot)
    public TextView mTopTabHot;
    @BindView(R.id.tab_new)
    public TextView mTopTabNew;
    @BindView(R.id.tab_essential)
    public TextView mTopEssential;
    @BindView(R.id.tab_same_one)
    public TextView mTopSameOne;
    @BindView(R.id.tab_raiders)
    public ImageView mTopTabRaiders;

    /**
     * Path id for every request, also handed to each item view; only the two-argument constructor
     * sets it, while mGameId is later replaced from the detail bean.
     */
    private int mTopicId;
    private int mGameId;
    private GameDetailBean.DataBean mGameDetailBean;
    /**
     * Current sort value: sent as the "sort" parameter, and used to pick the cache list, the saved
     * blocked count and the tab styling.
     */
    private int mType;
    /**
     * First adapter position not yet reported as shown; advanced after each report and reset to 0
     * by doReport.
     */
    private int mShowPosition;
    private boolean mReportShow = true;
    /**
     * Gate for the first fetch; set by needLoadData or dataTypeChange and never cleared here.
     */
    private boolean mNeedLoadData;
    /**
     * Set by both the success and failure callbacks and cleared by loadDataNew; while false,
     * bindComments always fetches page one instead of using a cache.
     */
    private boolean mHadLoadData = false;
    /**
     * True while a request is in flight; tab clicks are ignored meanwhile, so the sort read by the
     * callback matches the one requested for click-driven switches.
     */
    private volatile boolean mLoadingData = false;
    private boolean mFromPull = false;
    private int mPullToPos = 0;
    // sort 1.热门 2.最新 3.攻略 4.游戏精华 5.游戏同好
    private List<TopicListBean.DataBean.ListBean> mDataListNew = new ArrayList<>();
    private List<TopicListBean.DataBean.ListBean> mDataListHot = new ArrayList<>();
    private List<TopicListBean.DataBean.ListBean> mDataListStrategy = new ArrayList<>();
    private List<TopicListBean.DataBean.ListBean> mDataListEssential = new ArrayList<>();
    private List<TopicListBean.DataBean.ListBean> mDataListSameOne = new ArrayList<>();
    /**
     * Sort values whose first page came back non-empty; membership lets bindComments reuse the
     * cache, and loadDataNew clears it so every tab is fetched again.
     */
    public List<Integer> mIndexList = new ArrayList<>();
    /**
     * Starts from the detail bean's author flag and may be raised to 1 in ItemViewHolder.bindView;
     * it then stays 1 until loadDataNew runs again.
     */
    private int mCanRemoveFrom;
    private int mRemoveFromId;
    /**
     * Blocked count passed to every bound item: reset to 0 on a first-page response, replaced by
     * any non-zero blocked value, and restored from the per-tab copy when a cache is reused.
     */
    private int mHadBlock = 0;
    /**
     * Blocked count from each sort's first page, kept so a cached tab can be shown with its own
     * value.
     */
    private int mTopHadBlockNew = 0;
    private int mTopHadBlockHot = 0;
    private int mTopHadBlockStrategy = 0;
    private int mTopHadBlockEssential = 0;
    private int mTopHadBlockSameOne = 0;

    /**
     * themeRelId of the last item in the most recent sort-2 page; sent as maxRelId with later
     * sort-2 pages.
     */
    private int mMaxRelId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_topics_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Event bus registration here pairs with unregistration in onDestroyView; EventBus throws if
     * the same subscriber is registered twice without unregistering in between.
     */
    @Override
    protected void initRecyclerView() {
        // This limit is overwritten with 10 by loadDataNew before its first fetch.
        mLimit = 20;
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        EventBus.getDefault().register(this);

        setTitle(getString(R.string.scan_history_title), true);
        setEmptyText("还没有任何动态呢~");
        setEmptyImg(R.drawable.empty_3);
        mHeaderLayout.setVisibility(View.VISIBLE);

        // Relies on mType having been set by the constructor, so the initial sort's tab is
        // highlighted before any load.
        bindTopTextStatus();

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // When scrolling stops, reports ids from mShowPosition up to the last visible
                // position, then moves mShowPosition past them so each position is logged once.
                // Example: mShowPosition 0 and last visible 4 gives ids at 0..4 and mShowPosition
                // 5; a later idle with last visible 7 reports 5..7.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int visibleItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                    if (mReportShow && mShowPosition <= visibleItemPosition) {
                        List<Integer> ids = new ArrayList<>();
                        for (int i = mShowPosition; i <= visibleItemPosition; i++) {
                            // Skips positions beyond the data, such as the loading row or footer.
                            if (mAdapter.getDataSize() > i) {
                                ids.add(mAdapter.getData().get(i).getId());
                            }
                        }
                        A13LogManager.getInstance().topicShow(mXParentPageParamBean, ids);

                        // findLastVisibleItemPosition returns -1 when nothing is laid out;
                        // mShowPosition is left unchanged then.
                        if (visibleItemPosition >= 0){
                            mShowPosition = visibleItemPosition + 1;
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    @Override
    protected RelativeLayout getEmptyView() {
        return (RelativeLayout) mInflater.inflate(R.layout.empty_view_top_50_layout, mLoadContainerView, false);
    }
    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    protected void setSwipeRefreshLayout() {

    }


    /**
     * Left empty: fetching is driven by loadDataNew, tab changes and loadMore.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    protected void loadData() {
    }

    /**
     * Stores the same id as both the request path id and the game id; type is the initial sort.
     */
    @SuppressLint("ValidFragment")
    public GameTopicsFragmentNew(int id, int type) {
        mTopicId = id;
        mGameId = id;
        this.mType = type;
    }

    /**
     * Leaves mType at 0, which falls into every else branch: the hot tab is highlighted, the
     * same-one cache and blocked count are used, and "sort" is sent as 0.
     */
    @SuppressLint("ValidFragment")
    public GameTopicsFragmentNew() {

    }

    /**
     * Acts only once. If no detail bean has arrived yet, loadDataNew returns at once and the fetch
     * waits for a later loadDataNew call with the gate already open.
     */
    public void needLoadData() {
        if (!mNeedLoadData) {
            mNeedLoadData = true;
            loadDataNew(mGameDetailBean);
        }
    }

    /**
     * Resets paging to offset 0 with limit 10 and clears mIndexList so no cached tab is reused. A
     * null bean changes nothing, and while the gate is closed the state is reset but nothing is
     * fetched.
     */
    public void loadDataNew(GameDetailBean.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        mIndexList.clear();

        this.mGameDetailBean = dataBean;
        mCanRemoveFrom = dataBean.getIsThemeGameAuthor();
        mRemoveFromId = dataBean.getTopicThemeId();
        mGameId = dataBean.getId();
        mHadLoadData = false;
        mReloadData = true;
        mHasMore = true;
        mOffset = 0;
        mLimit = 10;

        if (!mNeedLoadData) {
            return;
        }
        loadTopicList(0, 10, 0);
    }

    /**
     * Position 0 means a tab switch. After a prior load, a sort listed in mIndexList is shown from
     * its cache with its saved blocked count and scrolled to top; otherwise a loading view appears
     * and page one is fetched. Before any load has finished, page one is always fetched. A
     * non-zero position with data hands that data to dataArrived.
     */
    private synchronized void bindComments(int position, List<TopicListBean.DataBean.ListBean> data) {
        if (mHadLoadData) {
            if (position == 0) {
                mReloadData = true;
                mHasMore = true;
                // Offset is reset for the cache path too, so a later loadMore with limit 10
                // requests offset 10, right after the cached first page.
                mOffset = 0;
                // Copies the cached page into a new list, so the cache object itself is not handed
                // to dataArrived.
                List<TopicListBean.DataBean.ListBean> test = new ArrayList<>();
                if (mType == 1) {
                    if (mDataListHot != null) {
                        test.addAll(mDataListHot);
                    }
                } else if (mType == 2) {
                    if (mDataListNew != null) {
                        test.addAll(mDataListNew);
                    }
                } else if (mType == 3) {
                    if (mDataListStrategy != null) {
                        test.addAll(mDataListStrategy);
                    }
                } else if (mType == 4) {
                    if (mDataListEssential != null) {
                        test.addAll(mDataListEssential);
                    }
                } else {
                    if (mDataListSameOne != null) {
                        test.addAll(mDataListSameOne);
                    }
                }

                if (mIndexList != null && mIndexList.contains(mType)) {
                    if (mType == 1) {
                        mHadBlock = mTopHadBlockHot;
                    } else if (mType == 2) {
                        mHadBlock = mTopHadBlockNew;
                    } else if (mType == 3) {
                        mHadBlock = mTopHadBlockStrategy;
                    } else if (mType == 4) {
                        mHadBlock = mTopHadBlockEssential;
                    } else {
                        mHadBlock = mTopHadBlockSameOne;
                    }
                    dataArrived(test);
                    scrollToTopNew();
                } else {
                    showLoadingView(500);
                    // Clearing mHadLoadData before the fetch means a repeat call during the
                    // request also takes the fetch path.
                    mHadLoadData = false;
                    mReloadData = true;
                    mHasMore = true;
                    loadTopicList(0, mLimit, 1);
                }
            } else {
                if (data != null) {
                    dataArrived(data);
                }
            }
        } else {
            mHadLoadData = false;
            mReloadData = true;
            mHasMore = true;
            loadTopicList(0, mLimit, 1);
        }
    }

    /**
     * Marks a request in flight and fetches one page for the current sort with isTop fixed at 1.
     * Both callbacks clear mLoadingData and set mHadLoadData. The failure callback changes nothing
     * else, so the list keeps whatever it showed.
     */
    private void loadTopicList(final long offset, long limit, final int type) {
        mLoadingData = true;
        Map<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("sort", String.valueOf(mType));
        // maxRelId is added only for sort 2, beyond the first page, after a positive rel id was
        // seen. Example: offset 10 with mMaxRelId 532 adds maxRelId=532; offset 0 never sends it.
        if (mType == 2 && mMaxRelId > 0 && offset != 0) {
            params.put("maxRelId", String.valueOf(mMaxRelId));
        }
        int id = mTopicId;
        params.put("isTop", String.valueOf(1));
        OkHttpManager.getInstance().getAsyn("http://avg.example/avg-portal-api/topic/game/" + id + "/topics",
                params, new ResultCallback<TopicListBean>() {
            @Override
            public void onFailure(final String errorMessage) {
                mHadLoadData = true;
                mLoadingData = false;
            }

            @Override
            public void onResponse(final TopicListBean response) {
                mHadLoadData = true;
                mLoadingData = false;
                // A first page starts from 0 so the previous tab's blocked count does not carry
                // over.
                if (offset == 0) {
                    mHadBlock = 0;
                }

                // Empties the current sort's cache before the first page refills it further down.
                if (offset == 0 && mDataListHot != null && mDataListStrategy != null
                        && mDataListNew != null && mDataListEssential != null && mDataListSameOne != null) {
                    if (mType == 1) {
                        mDataListHot.clear();
                    } else if (mType == 2) {
                        mDataListNew.clear();
                    } else if (mType == 3) {
                        mDataListStrategy.clear();
                    } else if (mType == 4) {
                        mDataListEssential.clear();
                    } else {
                        mDataListSameOne.clear();
                    }
                }
                // When GameDetailFragment's static position is 3, a first page schedules a view
                // report 200 ms later, after the rows have been bound.
                if (offset == 0 && GameDetailFragment.sPosition == 3) {
                    if (mHandler != null) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                doReport();
                            }
                        }, 200);
                    }
                }
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    if (mType == 2 && response.getData() != null && response.getData().getList() != null) {
                        if (response.getData().getList().size() > 0) {
                            // Takes the last item of the page, so mMaxRelId follows the end of the
                            // newest page loaded.
                            TopicListBean.DataBean.ListBean temp = response.getData().getList().get(response.getData().getList().size() - 1);
                            if (temp != null && temp.getThemeRelId() > 0) {
                                mMaxRelId = temp.getThemeRelId();
                            }
                        }
                    }
                    // Only a non-empty first response adds the sort, so a tab that came back empty
                    // is fetched again each time it is selected.
                    if (mIndexList != null && !mIndexList.contains(mType)) {
                        if (response.getData().getList().size() > 0) {
                            mIndexList.add(mType);
                        }
                    }
                    // A zero blocked value on a later page leaves mHadBlock as it was; any
                    // non-zero value replaces it.
                    int blocked = response.getData().getBlocked();
                    if (blocked != 0) {
                        mHadBlock = blocked;
                    }
                    // Only the first page's blocked value is saved per tab, matching the cache,
                    // which also holds just the first page.
                    if (offset == 0) {
                        if (mType == 1) {
                            mTopHadBlockHot = blocked;
                        } else if (mType == 2) {
                            mTopHadBlockNew = blocked;
                        } else if (mType == 3) {
                            mTopHadBlockStrategy = blocked;
                        } else if (mType == 4) {
                            mTopHadBlockEssential = blocked;
                        } else {
                            mTopHadBlockSameOne = blocked;
                        }
                    }
                    if (mReloadData && mHandler != null) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mFromPull) {
                                    try {
                                        mRecyclerView.scrollToPosition(mPullToPos);
                                        EventBus.getDefault().post(new GoGameTopicPosEvent(-1));
                                        mRecyclerView.scrollToPosition(mPullToPos + 1);
                                    } catch (Exception e) {
                                    }
                                }
                                mFromPull = false;
                            }
                        }, 200);

                    }
                    // Fills the cache only for offset 0; pages from loadMore go to the adapter
                    // alone.
                    if (offset == 0 && mDataListHot != null && mDataListStrategy != null
                            && mDataListNew != null && mDataListEssential != null && mDataListSameOne != null) {
                        if (mType == 1) {
                            mDataListHot.addAll(response.getData().getList());
                        } else if (mType == 2) {
                            mDataListNew.addAll(response.getData().getList());
                        } else if (mType == 3) {
                            mDataListStrategy.addAll(response.getData().getList());
                        } else if (mType == 4) {
                            mDataListEssential.addAll(response.getData().getList());
                        } else {
                            mDataListSameOne.addAll(response.getData().getList());
                        }
                    }
                    dataArrivedGame(blocked, offset, response.getData().getList());
                } else {
                    // A response with no list is passed on as an empty list, so the base class
                    // still sees the page finish.
                    List<TopicListBean.DataBean.ListBean> test = new ArrayList<>();
                    dataArrivedGame(0, offset, test);
                }
            }
        });
    }

    class Adapter extends BasePageRecyclerViewAdapter<TopicListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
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
        public int getItemCount() {
            // A loading row is added while more pages exist, and a footer is added only when none
            // remain. Example with 10 items: hasMore gives 11; footer without more gives 11;
            // neither gives 10; both gives 11, with the footer taking the last slot.
            int extra = (hasFooter() && !hasMore()) ? 1 : 0;
            return hasMore() ? (mAdapterData.size() + 1 + extra) : mAdapterData.size()
                + extra;
        }

        // view types: 1 topic item, 2 load more, 3 block footer
        @Override
        public int getItemViewType(int position) {
            // Position 0 is the footer only when the data is empty and the footer flag is set;
            // otherwise it is a topic row.
            if (position == 0) {
                if (hasFooter()) {
                    if (mAdapterData != null && mAdapterData.size() == 0) {
                        return TYPE_FOOTER;
                    }
                }
                return TYPE_ITEM;
            } else if (position == getItemCount() - 1) {
                if (hasFooter()) {
                    return TYPE_FOOTER;
                } else {
                    if (hasMore()) {
                        return TYPE_LOADING_MORE;
                    }
                }
            }
            return TYPE_ITEM;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_FOOTER: {
                    View v = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                    return new FooterViewHolder(v);
                }
                case TYPE_LOADING_MORE: {
                    View v = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(v);
                }
                // Each item view receives the removal flags as they are at creation; bindView
                // passes the current values again through setCanRemove.
                default: {
                    GameTopicItem item = new GameTopicItem(GameTopicsFragmentNew.this.getContext(),
                            3, mTopicId, mCanRemoveFrom, mRemoveFromId);
                    item.setFromGameId(mGameId);
                    return new ItemViewHolder(item);
                }
            }
        }

        /**
         * Advances the offset before requesting. Example: mOffset 0 and mLimit 10 request offset
         * 10, and the next call requests 20.
         */
        @Override
        public void loadMore() {
            mOffset = mOffset + mLimit;
            loadTopicList(mOffset, mLimit, 0);
        }

        /**
         * Sets the flag on the first item with this id and refreshes the whole list.
         */
        public void updateData(int id, int isEssential) {
            if (mAdapterData != null) {
                for (TopicListBean.DataBean.ListBean t : mAdapterData) {
                    if (t != null && t.getId() == id) {
                        t.setIsGameEssential(isEssential);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }

        /**
         * Keeps the last item with a matching id, removes that object, and switches to the empty
         * view once nothing is left.
         */
        @Override
        public void deleteOneItem(int id) {
            TopicListBean.DataBean.ListBean topicBean = null;

            for (TopicListBean.DataBean.ListBean t : mAdapterData) {
                if (t != null && t.getId() == id) {
                    topicBean = t;
                }
            }
            if (topicBean != null && mAdapterData.contains(topicBean)) {
                mAdapterData.remove(topicBean);
                notifyDataSetChanged();
                if (mAdapterData.size() == 0) {
                    showEmptyView(true);
                }
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            try {
                if (holder instanceof ItemViewHolder) {
                    TopicListBean.DataBean.ListBean item = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(item, position);
                } else if (holder instanceof LoadMoreViewHolder) {
                    // Binding the loading row is what requests the next page, so it fires whenever
                    // that row is bound.
                    this.loadMore();
                } else if (holder instanceof BasePageRecyclerViewFragment.FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView();
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }

        /**
         * Shows the type_0 state until tapped, then switches to type_1, marks more pages as
         * available and requests the next page.
         */
        protected class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
            View mType1, mType2;

            public FooterViewHolder(View v) {
                super(v);
                if (v != null) {
                    mType1 = v.findViewById(R.id.type_0);
                    mType2 = v.findViewById(R.id.type_1);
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
    }

    class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Skips binding when the fragment is no longer added. Before building the page info,
         * removal rights are raised to 1 for a listed game assistant or a super manager; the
         * raised value also applies to rows bound afterwards.
         */
        public void bindView(TopicListBean.DataBean.ListBean dataBean, int position) {
            if (dataBean == null || mView == null || !GameTopicsFragmentNew.this.isAdded()) {
                return;
            }
            ((GameTopicItem) mView).bindView(GameTopicsFragmentNew.this, dataBean, position,
                mAdapter.getItemCount(), GameTopicsFragmentNew.this.mType, mHadBlock);
            ((GameTopicItem) mView).setPageParamBean(mXParentPageParamBean);
            // Example: with mCanRemoveFrom 0 and the signed-in user's id in this topic's
            // assistants, it becomes 1, and FromPageInfo receives 1 for both removal and canTop.
            if (mCanRemoveFrom == 0 && dataBean.getGameAssistants() != null
                && AppConfig.sUserBean != null
                && dataBean.getGameAssistants().contains(AppConfig.sUserBean.getId())) {
                mCanRemoveFrom = 1;
            } else if (mCanRemoveFrom == 0 && AVG.sIsSuperManager == 1) {
                mCanRemoveFrom = 1;
            }
            FromPageInfo fromPageInfo = new FromPageInfo(mCanRemoveFrom, mGameId);
            fromPageInfo.setIsEssential(dataBean.getIsGameEssential());
            fromPageInfo.setIsTop(dataBean.getIsTop());
            fromPageInfo.setCanTop(mCanRemoveFrom);
            ((GameTopicItem) mView).setFromPageInfo(fromPageInfo);
            ((GameTopicItem) mView).setCanRemove(mCanRemoveFrom, mRemoveFromId);
        }
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    /**
     * Unlike scrollToTop, this also logs the visible topics again, even when the fragment is not
     * added, since doReport checks that itself.
     */
    public void scrollTop() {
        if (isAdded() && mRecyclerView != null) {
            if (mAdapter != null && mAdapter.getItemCount() > 0) {
                mRecyclerView.scrollToPosition(0);
            }
        }
        doReport();
    }

    @Override
    public void scrollToTop() {
        if (!isAdded() || mRecyclerView == null) {
            return;
        }
        if (mAdapter == null) {
            return;
        }
        if (mAdapter.getItemCount() > 0) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Posting defers the scroll for 20 ms, past the current message; the runnable checks
     * attachment again because the fragment may have been removed meanwhile.
     */
    public void scrollToTopNew() {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded() || isDetached() || mRecyclerView == null) {
                        return;
                    }
                    if (mAdapter == null) {
                        return;
                    }
                    if (mAdapter.getItemCount() > 0) {
                        mRecyclerView.scrollToPosition(0);
                    }
                }
            }, 20);
        }
    }

    /**
     * Removes the topic from the adapter only; the per-tab caches keep their copies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RemoveTopicEvent event) {
        if (event != null) {
            if (event.mId > 0) {
                try {
                    mAdapter.deleteOneItem(event.mId);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Only events for this game apply. The flag is updated in all five caches so cached tabs show
     * it, and on the essential tab an unset flag removes the row instead of updating it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(AddGameEssentialEvent event) {
        if (event != null) {
            if (event.mGameId == mGameId) {
                try {
                    updateList(event.mId, event.mIsEssential, mDataListNew);
                    updateList(event.mId, event.mIsEssential, mDataListHot);
                    updateList(event.mId, event.mIsEssential, mDataListStrategy);
                    updateList(event.mId, event.mIsEssential, mDataListEssential);
                    updateList(event.mId, event.mIsEssential, mDataListSameOne);
                    if (mType == 4 && event.mIsEssential == 0) {
                        mAdapter.deleteOneItem(event.mId);
                    } else {
                        ((Adapter)mAdapter).updateData(event.mId, event.mIsEssential);
                    }
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Updates every item with the id, not just the first one.
     */
    private void updateList(int id, int isGameEssential,
                            List<TopicListBean.DataBean.ListBean> list) {
        for (TopicListBean.DataBean.ListBean item : list) {
            if (item !=  null && item.getId() == id) {
                item.setIsGameEssential(isGameEssential);
            }
        }
    }

    /**
     * Tab clicks are ignored while a request is in flight or when the tab is already selected.
     */
    @OnClick({R.id.ic_back, R.id.tab_hot, R.id.tab_new, R.id.tab_raiders , R.id.tab_essential, R.id.tab_same_one})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ic_back: {
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            }
            case R.id.tab_hot: {
                if (mLoadingData || mType == 1) {
                    return;
                }
                dataTypeChange(1);
                break;
            }
            case R.id.tab_new: {
                if (mLoadingData || mType == 2) {
                    return;
                }
                dataTypeChange(2);
                break;
            }
            case R.id.tab_raiders: {
                if (mLoadingData || mType == 3) {
                    return;
                }
                dataTypeChange(3);
                break;
            }
            case R.id.tab_essential: {
                if (mLoadingData || mType == 4) {
                    return;
                }
                dataTypeChange(4);
                break;
            }
            case R.id.tab_same_one: {
                if (mLoadingData || mType == 5) {
                    return;
                }
                dataTypeChange(5);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Resets every text tab to the normal weight and colour and the strategy tab to its normal
     * image, then highlights the current sort and sets its empty-list text. Any sort other than 2
     * to 5 styles the hot tab.
     */
    private void bindTopTextStatus() {
        CommonUtil.boldText1(mTopTabHot);
        CommonUtil.boldText1(mTopTabNew);
        CommonUtil.boldText1(mTopEssential);
        CommonUtil.boldText1(mTopSameOne);

        mTopTabHot.setTextColor(this.getResources().getColor(R.color.text_color_99));
        mTopTabNew.setTextColor(this.getResources().getColor(R.color.text_color_99));
        mTopEssential.setTextColor(this.getResources().getColor(R.color.text_color_99));
        mTopSameOne.setTextColor(this.getResources().getColor(R.color.text_color_99));

        mTopTabRaiders.setImageResource(R.drawable.raiders_normal);
        if (mType == 5) {
            CommonUtil.boldText(mTopSameOne);
            mTopSameOne.setTextColor(this.getResources().getColor(R.color.text_color_33));
            this.setEmptyText("快来发布第一篇同人吧~");
        } else if (mType == 4) {
            CommonUtil.boldText(mTopEssential);
            mTopEssential.setTextColor(this.getResources().getColor(R.color.text_color_33));
            this.setEmptyText("作者还没挑选呢~");
        } else if (mType == 3) {
            mTopTabRaiders.setImageResource(R.drawable.raiders_checked);
            this.setEmptyText("在等你发布第一篇攻略呢~");
        } else if (mType == 2) {
            CommonUtil.boldText(mTopTabNew);
            mTopTabNew.setTextColor(this.getResources().getColor(R.color.text_color_33));
            this.setEmptyText("还没有任何动态呢~");
        } else {
            CommonUtil.boldText(mTopTabHot);
            mTopTabHot.setTextColor(this.getResources().getColor(R.color.text_color_33));
            this.setEmptyText("还没有任何动态呢~");
        }
    }

    /**
     * Switches sort, opens the load gate, then shows the cached page or fetches it. A report
     * follows 200 ms later, after the new rows are bound, and the tabs are restyled for the new
     * sort.
     */
    public void dataTypeChange(int type) {
        mType = type;
        if (!mNeedLoadData) {
            mNeedLoadData = true;
        }
        bindComments(0, null);
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    doReport();
                }
            }, 200);
        }
        bindTopTextStatus();
    }

    /**
     * Resets mShowPosition to 0 so every currently visible topic is logged again, then advances it
     * past the last visible position just like the scroll listener.
     */
    public void doReport() {
        if (!isAdded() || isDetached()) {
            return;
        }
        mShowPosition = 0;
        if (mLinearLayoutManager == null) {
            return;
        }
        if (mAdapter == null || mAdapter.getData() == null) {
            return;
        }
        int visibleItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
        List<TopicListBean.DataBean.ListBean> data = mAdapter.getData();
        if (mReportShow && mShowPosition <= visibleItemPosition && data != null) {
            List<Integer> ids = new ArrayList<>();
            for (int i = mShowPosition; i <= visibleItemPosition; i++) {
                // Skips positions past the data and null entries, so the loading row and footer
                // add no ids.
                if (data.size() > i && data.get(i) != null) {
                    ids.add(data.get(i).getId());
                }
            }
            A13LogManager.getInstance().topicShow(mXParentPageParamBean, ids);
            if (visibleItemPosition >= 0){
                mShowPosition = visibleItemPosition + 1;
            }
        }
    }
}
