/*
 * Shows a collection's dynamics in a two-column staggered grid, 20 per page, lets the user pick
 * some, and sends the picked ids to the server to remove them from the collection. Paging is
 * driven by the adapter. Binding the loading row calls loadMore, which advances mOffset and calls
 * loadTopicList, and a failed page moves the offset back. A scroll listener reports newly visible
 * item ids for logging and tracks how far it has reported in mShowPosition. The fragment listens
 * on EventBus between initRecyclerView and onDestroyView and reloads on DeleteDynamicEvent. After
 * a successful removal it posts CollectionDynamicChangeEvent and closes itself.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.common.dialog.MakeSureLineDialog;
import com.netease.avg.a13.event.CollectionDynamicChangeEvent;
import com.netease.avg.a13.event.DeleteDynamicEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 合集移除动态
 */

public class CollectionRemoveFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean> {

    /**
     * The view with id add, relabelled in initRecyclerView; its background and colour show whether
     * any ids are picked, and tapping it opens the confirm dialog.
     */
    @BindView(R.id.add)
    TextView mRemove;

    /**
     * Set by the two-argument constructor and kept in the saved state, so a recreated fragment
     * gets them back in onCreate. Both go into the request URLs and the dialog text.
     */
    private int mTopicId;
    private String mTopicName;

    /**
     * True while a next-page request is in flight, so binding the loading row again does not
     * request another page.
     */
    private boolean mLoadingMore = false;


    /**
     * Two vertical columns; the scroll listener reads its last visible position per column.
     */
    protected StaggeredGridLayoutManager mGridLayoutManager;

    /**
     * Highest adapter position already reported as shown; 0 also means nothing has been reported
     * yet.
     */
    private int mShowPosition = 0;

    @SuppressLint("ValidFragment")
    public CollectionRemoveFragment(int topicId, String topicName) {
        mTopicId = topicId;
        mTopicName = topicName;
    }

    /**
     * A fragment recreated by the system goes through this constructor, so the topic fields stay
     * at 0/null until onCreate restores them.
     */
    @SuppressLint("ValidFragment")
    public CollectionRemoveFragment() {
    }

    /**
     * Ids of the picked dynamics; the same list object is handed to every item view, its size
     * drives the button look and the dialog count, and it becomes the JSON body of the delete
     * request.
     */
    private List<Integer> mIds = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key check keeps the constructor values when the bundle holds no saved topic.
        if (savedInstanceState != null && savedInstanceState.containsKey("topic_id")) {
            mTopicId = savedInstanceState.getInt("topic_id");
            mTopicName = savedInstanceState.getString("topic_name");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("topic_id", mTopicId);
        outState.putString("topic_name", mTopicName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collection_add_layout, container, false);
    }

    @Override
    protected void initRecyclerView() {
        // Pairs with the unregister in onDestroyView; without it the DeleteDynamicEvent subscriber
        // is never called.
        EventBus.getDefault().register(this);
        // Used both as the request limit and as the step loadMore adds to mOffset.
        mLimit = 20;
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyText("什么内容都没有~");
        mRemove.setText("移除动态");
        setTitle("移除动态", true);
        setEmptyImg(R.drawable.empty_1);
        // Sets the button look from the current selection, which starts empty.
        bindAddStatus();

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only once scrolling stops are items past the last reported position logged.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int[] lastVisiblePositions = new int[2];
                    mGridLayoutManager.findLastVisibleItemPositions(lastVisiblePositions);
                    // Index 1 is the last visible item in the second column, -1 if it has none;
                    // e.g. {6,7} with mShowPosition 3 reports the ids at 4..7 and then sets
                    // mShowPosition to 7.
                    int lastVisiblePosition = lastVisiblePositions[1];

                    if (mShowPosition < lastVisiblePosition) {
                        List<Integer> ids = new ArrayList<>();
                        for (int i = mShowPosition + 1; i <= lastVisiblePosition; i++) {
                            // Positions at or past the data size are the loading or footer rows
                            // and carry no id.
                            if (mAdapter.getDataSize() > i) {
                                ids.add(mAdapter.getData().get(i).getId());
                            }
                        }
                        A13LogManager.getInstance().topicShow(mPageParamBean, ids);
                        // A -1 result leaves mShowPosition unchanged.
                        if (lastVisiblePosition >= 0) {
                            mShowPosition = lastVisiblePosition;
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int[] lastVisiblePositions = new int[2];
                mGridLayoutManager.findLastVisibleItemPositions(lastVisiblePositions);
                int lastVisiblePosition = lastVisiblePositions[1];
                // While the base class's mReloadData flag is set or nothing has been reported,
                // every scroll step logs from mShowPosition inclusive, so the first screen
                // (starting at item 0) is reported without waiting for an idle state.
                if (mReloadData || mShowPosition == 0) {
                    List<Integer> ids = new ArrayList<>();
                    for (int i = mShowPosition; i <= lastVisiblePosition; i++) {
                        if (mAdapter.getDataSize() > i) {
                            ids.add(mAdapter.getData().get(i).getId());
                        }
                    }
                    A13LogManager.getInstance().topicShow(mPageParamBean, ids);
                    if (lastVisiblePosition >= 0) {
                        mShowPosition = lastVisiblePosition;
                    }
                }
            }
        });

    }

    /**
     * Grey background and #CCCCCC text when nothing is picked, theme background and white text
     * otherwise.
     */
    private void bindAddStatus() {
        if (mIds.size() == 0) {
            mRemove.setBackgroundResource(R.drawable.bg_cc_50);
            mRemove.setTextColor(Color.parseColor("#CCCCCC"));
        } else {
            mRemove.setBackgroundResource(R.drawable.bt_bg_theme_radius_50);
            mRemove.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Overrides the base hook with an empty body.
     */
    @Override
    protected void setSwipeRefreshLayout() {
    }

    @Override
    protected void loadData() {
        // The first page always starts at offset 0.
        loadTopicList(0, mLimit);
    }


    /**
     * GET with offset and limit as query parameters; every outcome ends in dataArrived or
     * loadDataFail, and a null or empty list is passed as an empty list.
     */
    private void loadTopicList(long offset, final long limit) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://app.example/avg-portal-api/topic/collection/" + mTopicId + "/topics/all", params, new ResultCallback<TopicListBean>() {
            @Override
            public void onFailure(String errorMsg) {
                mLoadingMore = false;
                // loadMore moved mOffset forward before asking, so a failed page moves it back,
                // e.g. 20 to 40 then back to 20; this is skipped for the first page, or if mOffset
                // no longer matches this request.
                if (offset != 0 && mOffset == offset) {
                    mOffset -= mLimit;
                }
                loadDataFail();
            }

            @Override
            public void onResponse(TopicListBean data) {
                // Cleared first so the next bind of the loading row can ask again.
                mLoadingMore = false;
                if (data != null && data.getData() != null && data.getData().getList() != null && data.getData().getList().size() > 0) {
                    dataArrived(data.getData().getList());
                } else {
                    List<TopicListBean.DataBean.ListBean> listBeans = new ArrayList<>();
                    dataArrived(listBeans);
                }
            }
        });
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh goes through the base class's full reload.
        reLoadData();
    }


    /**
     * Dynamic items with no header row and always a footer row.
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
            if (holder instanceof ItemViewHolder) {
                // With no header row, the adapter position is used directly as the data index.
                TopicListBean.DataBean.ListBean entityData = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(entityData, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the loading row is what requests the next page, unless a request is
                // already in flight.
                loadMore();
            }
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return true;
        }

        @Override
        public boolean hasMore() {
            // Reads the base class's mHasMore flag.
            return mHasMore;
        }

        @Override
        public void loadMore() {
            if (mLoadingMore) {
                return;
            }
            mLoadingMore = true;
            // Offset grows by one page before the request; the failure path in loadTopicList
            // undoes it.
            mOffset = mOffset + mLimit;
            loadTopicList(mOffset, mLimit);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder;
            View view;
            // 1: item, 2: loading more, 3: footer; any other type shows an item too
            switch (viewType) {
                case TYPE_FOOTER:
                    view = mInflater.inflate(R.layout.bottom_fooder_layout, parent, false);
                    holder = new FooterViewHolder(view);
                    break;
                case TYPE_ITEM:
                    DynamicItemView itemView = new DynamicItemView(CollectionRemoveFragment.this.getContext(), 4, true);
                    holder = new ItemViewHolder(itemView);
                    break;
                case TYPE_LOADING_MORE:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    holder = new LoadMoreViewHolder(view);
                    break;
                default:
                    DynamicItemView itemView2 = new DynamicItemView(CollectionRemoveFragment.this.getContext(), 4, true);
                    holder = new ItemViewHolder(itemView2);
                    break;
            }
            return holder;
        }

        @Override
        public void onViewAttachedToWindow(BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            ViewGroup.LayoutParams layoutParams =
                    holder.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p =
                        (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                // The footer and loading rows span both columns.
                if (holder instanceof LoadMoreViewHolder || holder instanceof FooterViewHolder) {
                    p.setFullSpan(true);
                } else {
                    // Margins are sp values converted to px: 9 on one side and 3.5 on the other,
                    // mirrored by the p.getSpanIndex() check. Two mirrored items side by side are therefore
                    // 3.5 + 3.5 = 7 apart.
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                    if (params != null) {
                        if (p.getSpanIndex() == 0) {
                            params.leftMargin = CommonUtil.sp2px(getActivity(), 9f);
                            params.rightMargin = CommonUtil.sp2px(getActivity(), 3.5f);
                        } else {
                            params.leftMargin = CommonUtil.sp2px(getActivity(), 3.5f);
                            params.rightMargin = CommonUtil.sp2px(getActivity(), 9f);
                        }
                        holder.itemView.setLayoutParams(params);
                    }
                    // Ordinary items take a single column.
                    p.setFullSpan(false);
                }
            }
        }
    }


    class ItemViewHolder extends BaseRecyclerViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Skips binding for null data, a missing view, or a fragment no longer added.
         */
        public void bindView(TopicListBean.DataBean.ListBean data, int position) {
            if (data == null || mView == null || !isAdded()) {
                return;
            }
            try {
                // A Gson round trip gives the item view its own copy of the entity instead of the
                // object held in the adapter list.
                Gson gson = new Gson();
                String json = gson.toJson(data);
                TopicListBean.DataBean.ListBean entity = gson.fromJson(json,
                        TopicListBean.DataBean.ListBean.class);
                ((DynamicItemView) mView).bindView(CollectionRemoveFragment.this, entity, position, mAdapter.getItemCount(), mIds, -500, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bindAddStatus();
                    }
                });
                ((DynamicItemView) mView).setFromPageParamInfo(mPageParamBean);
            } catch (Exception e) {
            }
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

    @OnClick({R.id.add, R.id.cancel, R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
            case R.id.cancel:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.add:
                String content = "确认将" + mIds.size() + "条动态移出合集《" + mTopicName + "》吗？";
                new MakeSureLineDialog(getActivity(), content, new MakeSureLineDialog.Listener() {
                    @Override
                    public void ok() {
                        // Confirming starts the removal; cancelling does nothing.
                        removeToCollection();
                    }

                    @Override
                    public void cancel() {

                    }
                }, "移除动态").show();
                break;
        }
    }


    /**
     * Sends mIds as a JSON array such as [12,34] in a DELETE to the collection's rel endpoint.
     */
    private void removeToCollection() {
        Gson gson = new Gson();
        String json = gson.toJson(mIds);
        OkHttpManager.getInstance().deleteAsyn("http://app.example/avg-portal-api/topic/collection/" + mTopicId + "/rel", json, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String errorMsg) {
                // A network failure only shows its error text; the screen stays open.
                ToastUtil.getInstance().toast(errorMsg);
            }

            @Override
            public void onResponse(BaseBean data) {
                // Only a state code equal to Constant.NORMAL_CODE counts as success; other codes
                // show the server message, and a null body or state shows nothing.
                if (data != null && data.getState() != null && data.getState().getCode() == Constant.NORMAL_CODE) {
                    ToastUtil.getInstance().toast("动态已移出合集");
                    // Posted before closing so other listeners can refresh the collection's
                    // contents.
                    EventBus.getDefault().post(new CollectionDynamicChangeEvent());
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                } else if (data != null && data.getState() != null) {
                    ToastUtil.getInstance().toast(data.getState().getMessage());
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteDynamicEvent deleteDynamicEvent) {
        // Any deleted dynamic triggers a full reload of the list.
        if (deleteDynamicEvent != null) {
            reLoadData();
        }
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected String setClassName() {
        // Sets the log page type fields as a side effect before returning the page identifier.
        mLogPageType = "COMMUNITY";
        mLogPageDetailType = "topic_collection_remove";
        return "http://app.example/topic_collection_remove";
    }

    @Override
    public void setPageParamInfo() {
        // These page details feed the topicShow logging and each item view.
        super.setPageParamInfo();
        mPageParamBean.setPageName("合集移除动态");
        mPageParamBean.setPageUrl("/topic/collection_remove");
        mPageParamBean.setPageDetailType("topic_collection_remove");
        mPageParamBean.setPageType("COMMUNITY");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in initRecyclerView.
        EventBus.getDefault().unregister(this);
    }
}
