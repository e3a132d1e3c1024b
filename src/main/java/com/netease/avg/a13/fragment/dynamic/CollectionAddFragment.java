/*
 * Shows a paged, two-column grid of topics from the without-collection endpoint, where the user
 * picks items to add to the collection mTopicId. loadData requests the first page and, separately,
 * the collection's total size. Later pages are requested by the adapter when its loading row is
 * bound: mOffset moves forward by mLimit and moves back if that page fails. Each item view shares
 * mIds and gets a callback that restyles the add button. Add sends mIds in a PUT and, on success,
 * posts a CollectionDynamicChangeEvent and closes the page. Scroll listeners report newly shown
 * item ids, using mShowPosition to track progress.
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

public class CollectionAddFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean> {
    @BindView(R.id.add)
    TextView mAdd;
    /**
     * The collection id, placed in the path of both the count request and the add request.
     */
    private int mTopicId;
    protected StaggeredGridLayoutManager mGridLayoutManager;
    /**
     * The highest adapter position already reported as shown. It starts at 0, which lets
     * onScrolled report the first visible batch.
     */
    private int mShowPosition = 0;
    /**
     * The selection list handed to every item view. bindAddStatus reads its size, and
     * addToCollection serialises it as the request body.
     */
    private List<Integer> mIds = new ArrayList<>();
    /**
     * The collection's total size from loadTopicNum. It stays 0 until that response arrives, so
     * items bound before then receive 0.
     */
    private int mTopicTotalNum;

    /**
     * True while a next-page request is in flight, so binding the loading row again does not
     * request another page.
     */
    private boolean mLoadingMore = false;

    /**
     * mTopicId is kept in the saved state, so a fragment recreated through the no-argument
     * constructor gets it back in onCreate.
     */
    @SuppressLint("ValidFragment")
    public CollectionAddFragment(int topicId) {
        mTopicId = topicId;
    }

    @SuppressLint("ValidFragment")
    public CollectionAddFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is restored only when the key is present; otherwise the value set by the
        // constructor is kept.
        if (savedInstanceState != null && savedInstanceState.containsKey("topic_id")) {
            mTopicId = savedInstanceState.getInt("topic_id");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("topic_id", mTopicId);
    }

    /**
     * Both back and cancel close the page without sending anything; only add sends the request.
     */
    @OnClick({com.netease.a13.R.id.ic_back, R.id.add, R.id.cancel})
    public void click(View view) {
        switch (view.getId()) {
            case com.netease.a13.R.id.ic_back:
            case R.id.cancel:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.add:
                addToCollection();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collection_add_layout, container, false);
    }

    @Override
    protected void initRecyclerView() {
        // Pairs with the unregister in onDestroyView, so the subscription lasts only as long as
        // the view.
        EventBus.getDefault().register(this);
        // The page size; loadMore moves mOffset by this amount, so pages start at 0, 20, 40 and so
        // on.
        mLimit = 20;
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyText("什么内容都没有~");
        setTitle("添加动态", true);
        setEmptyImg(R.drawable.empty_1);
        bindAddStatus();
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The array has one slot per span to match the two columns, and the entry at index
                // 1 is used as the last visible position.
                int[] spanCount = new int[2];
                mGridLayoutManager.findLastVisibleItemPositions(spanCount);
                int lastVisibleItemPosition = spanCount[1];
                // Reports positions from mShowPosition up to the last visible one, inclusive,
                // after a reload or before anything has been reported. For example, if the first
                // layout shows positions up to 5, ids 0 to 5 are logged and mShowPosition becomes
                // 5.
                if (mReloadData || mShowPosition == 0) {
                    List<Integer> ids = new ArrayList<>();
                    for (int i = mShowPosition; i <= lastVisibleItemPosition; i++) {
                        // The size check skips positions past the data, such as the loading row.
                        if (mAdapter.getDataSize() > i) {
                            ids.add((mAdapter.getData().get(i)).getId());
                        }
                    }
                    A13LogManager.getInstance().topicShow(mPageParamBean, ids);
                    // When nothing is visible, a negative position is returned and mShowPosition
                    // stays as it was.
                    if (lastVisibleItemPosition >= 0) {
                        mShowPosition = lastVisibleItemPosition;
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int[] spanCount = new int[2];
                    mGridLayoutManager.findLastVisibleItemPositions(spanCount);
                    int lastVisibleItemPosition = spanCount[1];
                    // This runs only at rest and only when the list has scrolled past the last
                    // reported position. Counting starts at mShowPosition + 1 so no id is logged
                    // twice: with mShowPosition 5 and last visible 9, ids 6 to 9 are logged.
                    if (mShowPosition < lastVisibleItemPosition) {
                        List<Integer> ids = new ArrayList<>();
                        for (int i = mShowPosition + 1; i <= lastVisibleItemPosition;
                             i++) {
                            if (mAdapter.getDataSize() > i) {
                                ids.add((mAdapter.getData().get(i)).getId());
                            }
                        }
                        A13LogManager.getInstance().topicShow(mPageParamBean, ids);
                        if (lastVisibleItemPosition >= 0) {
                            mShowPosition = lastVisibleItemPosition;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // The two requests are independent, and a failure of either one calls loadDataFail.
        loadTopicList(0L, mLimit);
        loadTopicNum();
    }

    private void loadTopicList(final long offset, long limit) {
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        StringBuilder url = new StringBuilder("http://portal.example/avg-portal-api/topic/release/without-collection");
        OkHttpManager.getInstance().getAsyn(url.toString(), map, new
                ResultCallback<TopicListBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        mLoadingMore = false;
                        // Undoes the step loadMore made, but only if no later page has moved
                        // mOffset since; the first page has no step to undo. For example, if the
                        // page at 20 fails, mOffset drops back to 0 and the next loadMore asks for
                        // 20 again.
                        if (offset != 0 && mOffset == offset) {
                            mOffset -= mLimit;
                        }
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(TopicListBean topicBean) {
                        mLoadingMore = false;
                        // A missing or empty list is passed on as an empty list, so dataArrived is
                        // called for every successful response.
                        if (topicBean != null && topicBean.getData() != null &&
                                topicBean.getData().getList() != null && topicBean.getData().getList().size() > 0) {
                            dataArrived(topicBean.getData().getList());
                        } else {
                            List<TopicListBean.DataBean.ListBean> topicList = new
                                    ArrayList<>();
                            dataArrived(topicList);
                        }
                    }
                });
    }

    private void loadTopicNum() {
        HashMap<String, String> map = new HashMap<>();
        map.put("offset", String.valueOf(0));
        // Offset and limit are both 0; only the total size is read from this response.
        map.put("limit", String.valueOf(0));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/topic/collection/" + mTopicId + "/topics/all", map, new ResultCallback<TopicListBean>() {
            @Override
            public void onFailure(String errorMsg) {
                loadDataFail();
            }

            @Override
            public void onResponse(TopicListBean topicBean) {
                if (topicBean != null && topicBean.getData() != null) {
                    mTopicTotalNum = topicBean.getData().getTotalSize();
                }
            }
        });
    }


    private void bindAddStatus() {
        // An empty selection gives the button grey styling, and any selection gives the theme
        // styling. The item click callback calls this method again each time.
        if (mIds.size() == 0) {
            mAdd.setBackgroundResource(R.drawable.bg_cc_50);
            mAdd.setTextColor(Color.parseColor("#CCCCCC"));
        } else {
            mAdd.setBackgroundResource(R.drawable.bt_bg_theme_radius_50);
            mAdd.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    private void addToCollection() {
        // The request body is the selected ids as a JSON array, for example [12,34].
        String s = new Gson().toJson(mIds);
        OkHttpManager.getInstance().putAsyn("http://portal.example/avg-portal-api/topic/collection/" + mTopicId + "/rel", s, new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String errorMsg) {
                ToastUtil.getInstance().toast(errorMsg);
            }

            @Override
            public void onResponse(BaseBean result) {
                // Success requires a state code equal to Constant.NORMAL_CODE. Any other state
                // shows its message, and a null result or null state shows nothing.
                if (result != null && result.getState() != null && result.getState().getCode() == Constant.NORMAL_CODE) {
                    ToastUtil.getInstance().toast("添加成功");
                    // The change event is posted before this page is closed.
                    EventBus.getDefault().post(new CollectionDynamicChangeEvent());
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                } else if (result != null && result.getState() != null) {
                    ToastUtil.getInstance().toast(result.getState().getMessage());
                }
            }
        });
    }


    /**
     * Left empty, so this page adds no swipe-refresh setup of its own.
     */
    @Override
    protected void setSwipeRefreshLayout() {
    }

    @Override
    protected String setClassName() {
        // Besides returning the name, this sets the two log page type fields as a side effect.
        mLogPageType = "COMMUNITY";
        mLogPageDetailType = "topic_collection_add";
        return "http://portal.example/topic_collection_add";
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("合集添加动态");
        mPageParamBean.setPageUrl("/topic/collection_add");
        mPageParamBean.setPageDetailType("topic_collection_add");
        mPageParamBean.setPageType("COMMUNITY");
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    public void onRefresh() {
        reLoadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteDynamicEvent event) {
        if (event == null) {
            return;
        }
        // A deleted item triggers a full reload from the first page.
        reLoadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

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

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 1: item, 2: loading more, 3: footer
            switch (viewType) {
                case TYPE_ITEM:
                    DynamicItemView dynamicItemView = new DynamicItemView(getContext(), 4, true);
                    return new ItemViewHolder(dynamicItemView);
                case TYPE_LOADING_MORE:
                    View loadingView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(loadingView);
                case TYPE_FOOTER:
                    View footerView = mInflater.inflate(R.layout.bottom_fooder_layout, parent, false);
                    return new FooterViewHolder(footerView);
                // Unknown view types fall through to a normal item view.
                default:
                    break;
            }
            DynamicItemView dynamicItemView = new DynamicItemView(getContext(), 4, true);
            return new ItemViewHolder(dynamicItemView);
        }

        @Override
        public void onViewAttachedToWindow(BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Loading and footer rows span both columns. Items get a 9 sp outer margin and a 3.5
            // sp inner margin, mirrored by column, so the gap between the columns totals 7 sp
            // while each screen edge gets 9 sp.
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager
                        .LayoutParams) lp;
                if (holder instanceof LoadMoreViewHolder || holder instanceof
                        FooterViewHolder)
                    p.setFullSpan(true);
                else {
                    p.setFullSpan(false);
                    RecyclerView.LayoutParams lp2 = (RecyclerView.LayoutParams) holder
                            .itemView.getLayoutParams();
                    if (lp2 != null) {
                        if (p.getSpanIndex() == 0) {
                            lp2.leftMargin = CommonUtil.sp2px(getActivity(), 9f);
                            lp2.rightMargin = CommonUtil.sp2px(getActivity(), 3.5f);
                        } else {
                            lp2.leftMargin = CommonUtil.sp2px(getActivity(), 3.5f);
                            lp2.rightMargin = CommonUtil.sp2px(getActivity(), 9f);
                        }
                        holder.itemView.setLayoutParams(lp2);
                    }
                }
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // The position is used directly as the data index because hasHeader returns false.
                TopicListBean.DataBean.ListBean gameDetailBean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(gameDetailBean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Showing the loading row requests the next page, so paging follows scrolling,
                // unless a request is already in flight.
                loadMore();
            }
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // mLoadingMore is cleared in both callbacks of loadTopicList, so exactly one page
            // request can be in flight at a time.
            if (mLoadingMore) {
                return;
            }
            mLoadingMore = true;
            mOffset = mOffset + mLimit;
            loadTopicList(mOffset, mLimit);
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

        public void bindView(TopicListBean.DataBean.ListBean topicBean, int position) {
            // Binding is skipped once the fragment is detached or the view is missing.
            if (topicBean == null || mView == null || !isAdded()) {
                return;
            }
            ((DynamicItemView) mView).bindView(CollectionAddFragment.this, topicBean, position, mAdapter.getItemCount(), mIds, mTopicTotalNum, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs when an item is tapped, so the add button reflects the current
                    // selection in mIds.
                    bindAddStatus();
                }
            });
            ((DynamicItemView) mView).setFromPageParamInfo(mPageParamBean);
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

}
