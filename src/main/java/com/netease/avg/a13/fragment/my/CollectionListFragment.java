/*
 * Shows topic collections in a two-column grid, fetched in pages from the collection/my, favorite
 * or view/record endpoint chosen by mType. initRecyclerView builds the adapter and grid and
 * registers for EventBus events, which onDestroyView unregisters. loadData and the adapter's
 * loadMore call loadTopicList, which hands each page to the inherited dataArrived. Events trigger
 * full reloads, single-item removal or pinning. A type 1 long press posts an OperateToTopEvent,
 * and a TopChangeEvent with type 3 either moves that item to the front or makes loadDataToPos
 * refetch page by page as many items as are already shown.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.MyCollectionListBean;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.CollectionViewEvent;
import com.netease.avg.a13.event.CreateCollectionEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.MyFirstLayerChangeEvent;
import com.netease.avg.a13.event.OperateToTopEvent;
import com.netease.avg.a13.event.TopChangeEvent;
import com.netease.avg.a13.event.TopicCollectionFocusEvent;
import com.netease.avg.a13.event.TopicFocusEvent;
import com.netease.avg.a13.fragment.dynamic.CollectionDetailFragment;
import com.netease.avg.a13.fragment.dynamic.add.CreateCollectionFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged grid fragment whose mType picks the endpoint, empty-state text, page info and which row
 * actions are offered.
 */
public class CollectionListFragment extends BasePageRecyclerViewFragment<MyCollectionListBean.DataBean.ListBean> {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.add)
    TextView mPublish;
    /**
     * Holds the pages gathered by the three-argument loadTopicList; it is cleared whenever that
     * chain starts again at offset 0.
     */
    private List<MyCollectionListBean.DataBean.ListBean> mDataList = new ArrayList<>();
    /**
     * Kept in a field so onDestroyView can remove a reload that onRefresh has posted but not yet
     * run.
     */
    private Runnable mReloadRunnable;
    protected GridLayoutManager mGridLayoutManager;
    /**
     * 0, 1 and 2 are handled explicitly; any other value gets the collection/my endpoint, the
     * generic empty text and no page info.
     */
    private int mType;

    /**
     * The system recreates fragments with the no-argument constructor; a recreated instance reads
     * mType back from the arguments in onCreate.
     */
    @SuppressLint("ValidFragment")
    public CollectionListFragment(int type) {
        mType = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Restores mType before the superclass's onCreate runs; an instance built without
            // arguments keeps the field default 0.
            mType = getArguments().getInt("type");
        }
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("ValidFragment")
    public CollectionListFragment() {
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    protected void setSwipeRefreshLayout() {
    }

    @Override
    protected void initRecyclerView() {
        // Page size of 20, used by loadData and loadMore and doubled to 40 by loadDataToPos.
        mLimit = 20;
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        CommonUtil.setGradientBackground(mPublish, getActivity(), 12, "#FFF3F9");
        mPublish.setTextColor(Color.parseColor("#FF7CC0"));
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Loading-more and footer rows span both columns and every other row takes one. With a
        // span count of 2, items at positions 0 and 1 share the first row.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = -1;
                if (mAdapter != null) {
                    type = mAdapter.getItemViewType(position);
                }
                return (type == BasePageRecyclerViewAdapter.TYPE_LOADING_MORE || type == BasePageRecyclerViewAdapter.TYPE_FOOTER ? mGridLayoutManager.getSpanCount() : 1);
            }
        });
        // Paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
        // The generic empty text and image apply to type 0; types 1 and 2 override the text, and
        // type 2 also overrides the image.
        setEmptyText("还没有任何合集呢~");
        setEmptyImg(R.drawable.empty_collection);
        if (mType == 1) {
            setEmptyText("还没有收藏的合集呢~");
        } else if (mType == 2) {
            setEmptyText("还没有浏览的合集呢~");
            setEmptyImg(R.drawable.empty_3);
        }
    }

    @OnClick(R.id.top_more)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.top_more:
                // Checks canSpeech, then opens the create-collection page with this page's param
                // info.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        CommonUtil.canSpeech(getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                BaseFragment mBaseFragment = new CreateCollectionFragment(false);
                                mBaseFragment.setFromPageParamInfo(mPageParamBean);
                                A13FragmentManager.getInstance().startActivity(getContext(), mBaseFragment);
                            }
                        });
                    }
                };
                // Runs at once when logged in; otherwise the runnable is handed to
                // LoginManager.loginIn.
                if (AppTokenUtil.hasLogin()) {
                    runnable.run();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                }
                break;
        }
    }

    @Override
    protected void loadData() {
        // Sets the inherited mReloadData flag, then requests the first page from offset 0.
        mReloadData = true;
        loadTopicList(0, mLimit);
    }

    private void delHistory(final int id) {
        // Deletes the view record for one collection id. A failure toasts the server message. A
        // success with NORMAL_CODE removes the row locally, without a refetch.
        OkHttpManager.getInstance().deleteAsyn("http://api.example/avg-portal-api/topic/collection/" + id + "/view/record", "",
                new ResultCallback<BaseBean>() {
                    @Override
                    public void onFailure(String message) {
                        ToastUtil.getInstance().toast(message);
                    }

                    @Override
                    public void onResponse(BaseBean response) {
                        if (response != null && response.getState() != null
                                && response.getState().getCode() == Constant.NORMAL_CODE) {
                            if (mHandler != null) {
                                // The adapter change is posted through mHandler; it is skipped if
                                // the handler is null.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The response can arrive after the fragment has left its
                                        // activity, so the removal is dropped then.
                                        if (!isAdded() || isDetached()) {
                                            return;
                                        }
                                        if (mAdapter != null) {
                                            mAdapter.deleteOneItem(id);
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
    }

    private void loadTopicList(final long offset, final long limit) {
        // Logged-out users get empty-view state 4 and no request is sent.
        if (!AppTokenUtil.hasLogin()) {
            showEmptyView(true, 4);
            return;
        }
        // Calls within 100 ms of the previous one are dropped. For example, a loadData at time t
        // and a loadMore at t+50 send only the first request. Math.abs also rejects a clock that
        // moved back by less than 100 ms.
        if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 100) {
            return;
        }
        mLastClickTime = System.currentTimeMillis();
        Map<String, String> params = new HashMap<>();
        params.put("offset", offset + "");
        params.put("limit", limit + "");
        String url = "http://api.example/avg-portal-api/topic/collection/my";
        // Type 1 requests the favorite list and type 2 the view record; everything else keeps the
        // collection/my URL.
        if (mType == 1) {
            url = "http://api.example/avg-portal-api/topic/collection/favorite";
        } else if (mType == 2) {
            url = "http://api.example/avg-portal-api/topic/collection/view/record";
        }
        OkHttpManager.getInstance().getAsyn(url,
                params, new ResultCallback<MyCollectionListBean>() {
                    @Override
                    public void onFailure(String message) {
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(MyCollectionListBean bean) {
                        // A missing data object or list becomes an empty list, so dataArrived
                        // always receives a non-null list.
                        List<MyCollectionListBean.DataBean.ListBean> dataList = new ArrayList<>();
                        if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                            dataList.addAll(bean.getData().getList());
                        }
                        dataArrived(dataList);
                    }
                });
    }

    /**
     * Adds type-specific paging, local removal and pinning on top of the base paged adapter.
     */
    class Adapter extends BasePageRecyclerViewAdapter<MyCollectionListBean.DataBean.ListBean> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            // The footer row appears only when at least one item is present.
            return mAdapterData != null && mAdapterData.size() > 0;
        }

        @Override
        public boolean hasMore() {
            // Type 0 never reports more pages, so its list stops after the first request; other
            // types follow the inherited mHasMore.
            if (mType == 0) {
                return false;
            }
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // After loadDataToPos resets mOffset to 0 while the type 1 list holds more than one
            // page, the next request starts after the rows already shown. For example, 45 items
            // with mOffset 0 make mOffset 45, not 20. Otherwise the offset advances by one page,
            // e.g. 20 to 40.
            if (mOffset == 0 && mAdapterData.size() > mLimit && mType == 1) {
                mOffset = mAdapterData.size();
            } else {
                mOffset += mLimit;
            }
            loadTopicList(mOffset, mLimit);
        }

        @Override
        public void deleteOneItem(int id) {
            // After the superclass call, every item is scanned; if several share the id, the last
            // match is the one removed.
            super.deleteOneItem(id);
            MyCollectionListBean.DataBean.ListBean removeBean = null;
            for (MyCollectionListBean.DataBean.ListBean bean : mAdapterData) {
                if (bean != null && bean.getId() == id) {
                    removeBean = bean;
                }
            }
            if (removeBean != null && mAdapterData.contains(removeBean)) {
                mAdapterData.remove(removeBean);
                notifyDataSetChanged();
            }
        }

        /**
         * Finds the first item with this id and its index. An unpinned item (isTop 0) is marked 1
         * and moved to index 0; for example, a match at index 3 is removed there and inserted
         * first. An already pinned item is not moved locally; the list is refetched through
         * loadDataToPos instead.
         */
        public void toTop(long id) {
            int pos = 0;
            MyCollectionListBean.DataBean.ListBean removeBean = null;
            for (MyCollectionListBean.DataBean.ListBean bean : mAdapterData) {
                if (bean != null && bean.getId() == id) {
                    removeBean = bean;
                    break;
                }
                pos++;
            }
            if (removeBean != null) {
                if (removeBean.getIsTop() == 0) {
                    mAdapterData.remove(pos);
                    removeBean.setIsTop(1);
                    mAdapterData.add(0, removeBean);
                    notifyDataSetChanged();
                } else {
                    loadDataToPos();
                }
            }
        }

        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // Passes the list to the inherited viewRecycled after each holder is recycled.
            viewRecycled(mRecyclerView);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder mHolder, int pos) {
            // Binding the loading-more row calls loadMore, so scrolling it into view fetches the
            // next page.
            if (mHolder instanceof ItemViewHolder) {
                final MyCollectionListBean.DataBean.ListBean bean = mAdapterData.get(pos);
                ((ItemViewHolder) mHolder).bindView(bean, pos);
            } else if (mHolder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View mView;
            // TYPE_ITEM breaks out to the item layout below, the same layout that unknown view
            // types get.
            switch (viewType) {
                case TYPE_ITEM:
                    break;
                case TYPE_LOADING_MORE:
                    mView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(mView);
                case TYPE_FOOTER:
                    mView = mInflater.inflate(R.layout.common_footer_layout, parent, false);
                    return new FooterViewHolder(mView);
                default:
                    mView = mInflater.inflate(R.layout.my_common_collection_item_layout, parent, false);
                    return new ItemViewHolder(mView);
            }
            mView = mInflater.inflate(R.layout.my_common_collection_item_layout, parent, false);
            return new ItemViewHolder(mView);
        }
    }

    private void loadDataToPos() {
        if (mAdapter != null) {
            // Refetches from offset 0 in pages of 2 * mLimit until the current item count is
            // covered, so the rows already shown stay shown.
            loadTopicList(0, 2 * mLimit, mAdapter.getDataSize());
        }
    }

    // Reloads page by page until at least the given number of items is fetched, then shows them all.
    private void loadTopicList(final long offset, final long limit, final int size) {
        // This overload skips the login check and the 100 ms guard of the two-argument version.
        Map<String, String> params = new HashMap<>();
        params.put("offset", offset + "");
        params.put("limit", limit + "");
        String url = "http://api.example/avg-portal-api/topic/collection/my";
        if (mType == 1) {
            url = "http://api.example/avg-portal-api/topic/collection/favorite";
        } else if (mType == 2) {
            url = "http://api.example/avg-portal-api/topic/collection/view/record";
        }
        OkHttpManager.getInstance().getAsyn(url,
                params, new ResultCallback<MyCollectionListBean>() {
                    @Override
                    public void onFailure(String message) {
                    }

                    @Override
                    public void onResponse(MyCollectionListBean bean) {
                        // Offset 0 starts a new chain, so results from an earlier chain are
                        // discarded.
                        if (offset == 0) {
                            mDataList.clear();
                        }
                        if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                            mDataList.addAll(bean.getData().getList());
                        }
                        // Finishes once the requested range covers size. With 45 items, offset 0
                        // limit 40 gives 40 < 45, so offset 40 is fetched; 80 >= 45, so all
                        // accumulated items are shown. A failed request ends the chain silently.
                        if (offset + limit >= size) {
                            // Resets the adapter and paging state before dataArrived, so loadMore
                            // afterwards takes its offset-0 branch.
                            mAdapter.getData().clear();
                            mHasMore = true;
                            mReloadData = false;
                            mOffset = 0;
                            dataArrived(mDataList);
                        } else {
                            loadTopicList(offset + limit, limit, size);
                        }
                    }
                });
    }

    /**
     * Looks up the row's views once, at creation, for reuse across bindings.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        ImageView cover;
        View delete;
        TextView topicNum;
        TextView wordNum;
        TextView title;
        TextView updateTime;
        ImageView topIcon;

        View view;

        public ItemViewHolder(View view) {
            super(view);
            cover = (ImageView) view.findViewById(R.id.cover);
            topicNum = (TextView) view.findViewById(R.id.topic_num);
            title = (TextView) view.findViewById(R.id.title);
            delete = view.findViewById(R.id.delete);
            updateTime = (TextView) view.findViewById(R.id.collection_update_time);
            wordNum = (TextView) view.findViewById(R.id.word_num);
            topIcon = view.findViewById(R.id.top_icon);
            this.view = view;
            CommonUtil.boldText(title);
        }

        public void bindView(final MyCollectionListBean.DataBean.ListBean bean, int pos) {
            // Nothing is bound when the fragment is no longer added to its activity.
            if (bean == null || view == null || !isAdded()) {
                return;
            }
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                // Positions 0 and 1 form the top row of the two-column grid and get an 11 sp top
                // margin, converted to pixels. Every other row is reset to 0 because holders are
                // reused.
                if (pos == 0 || pos == 1) {
                    layoutParams.topMargin = CommonUtil.sp2px(getActivity(), 11);
                } else {
                    layoutParams.topMargin = 0;
                }
                view.setLayoutParams(layoutParams);
            }
            title.setText(bean.getName());
            // The pin icon is shown only for isTop 1; otherwise it is hidden and its drawable
            // cleared.
            if (bean.getIsTop() == 1) {
                topIcon.setVisibility(View.VISIBLE);
                topIcon.setImageResource(R.drawable.make_to_top);
            } else {
                topIcon.setVisibility(View.GONE);
                topIcon.setImageDrawable(null);
            }
            topicNum.setText(CommonUtil.buildNum(bean.getTopicCount()));
            wordNum.setText(CommonUtil.buildNum(bean.getWordCount()));
            // Only the view-record list shows the last-view time and a delete button wired to
            // delHistory. Other types leave those views as the layout inflates them.
            if (mType == 2) {
                updateTime.setVisibility(View.VISIBLE);
                updateTime.setText(CommonUtil.longTimeToDate(bean.getLastViewTime()));
                delete.setVisibility(View.VISIBLE);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        delHistory(bean.getId());
                    }
                });
            }

            ImageLoadManager.getInstance().loadBoxCover(0, CollectionListFragment.this, bean.getCover(), cover);
            // A tap opens the collection detail for this id; types 0, 1 and 2 pass along this
            // page's param info.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseFragment mCollectionDetailFragment = new CollectionDetailFragment(bean.getId(), false);
                    if (mType == 1 || mType == 0 || mType == 2) {
                        mCollectionDetailFragment.setFromPageParamInfo(mPageParamBean);
                    }
                    A13FragmentManager.getInstance().startShareActivity(getContext(), mCollectionDetailFragment);
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Only type 1 handles the long press, posting an OperateToTopEvent with source
                    // 3 and the current pin state and consuming the gesture. Other types return
                    // false, leaving the long press unconsumed.
                    if (mType == 1) {
                        OperateToTopEvent operateToTopEvent = new OperateToTopEvent(3, bean.getId(), bean.getIsTop());
                        EventBus.getDefault().post(operateToTopEvent);
                        return true;
                    }
                    return false;
                }
            });
        }

    }

    class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    class FooterViewHolder extends BaseRecyclerViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_common_collection_layout,
                container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending pull-to-refresh reload is cancelled before the EventBus unregistration.
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads after a 500 ms delay. Each call stores a new runnable for
        // onDestroyView to cancel.
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 500);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateCollectionEvent event) {
        if (event != null) {
            reLoadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicFocusEvent event) {
        if (event != null) {
            reLoadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFirstLayerChangeEvent event) {
        if (event != null) {
            // Only position 1 scrolls the list back to the top; any exception from the scroll is
            // swallowed.
            if (event.mPos == 1) {
                try {
                    mRecyclerView.scrollToPosition(0);
                } catch (Exception e) {
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event) {
        // Scrolls to the top and reloads; an exception from either call is swallowed.
        if (event != null) {
            try {
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            } catch (Exception e) {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CollectionViewEvent event) {
        if (event != null) {
            // Only the view-record list reloads, and only for events whose mFromType is 0.
            if (event.mFromType == 0 && mType == 2) {
                reLoadData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicCollectionFocusEvent event) {
        if (event != null) {
            // Only the favorite list reacts. Status 1 reloads the whole list; any other status
            // removes the item with mId locally.
            if (mType == 1 && mAdapter != null) {
                if (event.mStatus == 1) {
                    reLoadData();
                } else {
                    mAdapter.deleteOneItem(event.mId);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        if (event != null) {
            reLoadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopChangeEvent event) {
        if (event != null) {
            // Handles only pin changes from source 3 in the favorite list. mRemove 1 drops the
            // item; anything else goes to toTop, which moves the item or refetches.
            if (event != null && event.mType == 3 && mType == 1) {
                if (mAdapter != null) {
                    if (event.mRemove == 1) {
                        mAdapter.deleteOneItem(event.mId);
                    } else {
                        ((Adapter) mAdapter).toTop(event.mId);
                    }
                }
            }
        }
    }

    @Override
    public void pageResume() {
    }

    @Override
    public void pagePause() {
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Page name, URL and detail type depend on mType; every type, including unhandled ones,
        // gets page type WEBSITE.
        if (mType == 0) {
            mPageParamBean.setPageName("我的-合集-我的");
            mPageParamBean.setPageUrl("/me/voice#collection");
            mPageParamBean.setPageDetailType("me_voice_collection");
        } else if (mType == 1) {
            mPageParamBean.setPageName("我的-合集-收藏");
            mPageParamBean.setPageUrl("/me/collection#collection");
            mPageParamBean.setPageDetailType("me_collection_collection");
        } else if (mType == 2) {
            mPageParamBean.setPageName("我的-合集-浏览");
            mPageParamBean.setPageUrl("/me/history#collection");
            mPageParamBean.setPageDetailType("me_history_collection");
        }
        mPageParamBean.setPageType("WEBSITE");
    }

    @Override
    public void showTopTitle(boolean hasTopTitle) {
        super.showTopTitle(hasTopTitle);
        // Any pending runnable is removed first, so at most one is queued at a time.
        if (mHandler != null) {
            if (mShowTopTitleRunnable != null) {
                mHandler.removeCallbacks(mShowTopTitleRunnable);
            }
        }
        if (hasTopTitle) {
            // The runnable is created once and reused, and it is posted after
            // AppConfig.sShowTopDelay only when hasTopTitle is true.
            if (mShowTopTitleRunnable == null) {
                mShowTopTitleRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded() || isDetached()) {
                            return;
                        }
                        if (mPublish != null) {
                        }
                    }
                };
            }
            if (mHandler != null) {
                mHandler.postDelayed(mShowTopTitleRunnable, AppConfig.sShowTopDelay);
            }
        }
    }
}
