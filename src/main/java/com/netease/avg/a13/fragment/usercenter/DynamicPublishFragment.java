/*
 * Shows one user's topic posts in a two-column staggered grid, fetched page by page from one of
 * three portal endpoints picked by mType. The base paging fragment drives the loading: loadData
 * fetches from offset 0, and binding the load-more row moves mOffset forward by mLimit and fetches
 * the next page. Each response goes back through dataArrived, and each failure through
 * loadDataFail. A scroll listener reports the ids of newly visible items to the log manager and
 * tracks the highest reported position in mShowPosition. EventBus registration in initRecyclerView
 * is paired with unregistration in onDestroyView, and a DeleteDynamicEvent reloads the whole list.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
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
import com.netease.avg.a13.bean.TopicListBeanPerson;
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

public class DynamicPublishFragment extends BasePageRecyclerViewFragment<TopicListBeanPerson.DataBean> {

    @BindView(R.id.edit)
    View mEdit;

    /**
     * The user whose topics are listed. It is sent as the userId parameter and embedded in the
     * type 1 and other-type URLs. The no-argument constructor leaves it at 0.
     */
    private int mPersonId;
    /**
     * Selects the endpoint, the titles, the empty text, the empty style and the item view mode. It
     * is checked against 0 and 1, and every other value takes the third branch.
     */
    private int mType;

    /**
     * Built in initRecyclerView and posted only when a page comes back empty while the adapter
     * holds no items. Its pending post is removed in onDestroyView.
     */
    private Runnable mShowSelfEmptyRunnable;
    protected StaggeredGridLayoutManager mGridLayoutManager;

    /**
     * Highest adapter position already reported as shown. Because it starts at 0, onScrolled keeps
     * reporting from position 0 until it moves forward.
     */
    private int mShowPosition = 0;

    @SuppressLint("ValidFragment")
    public DynamicPublishFragment(int personId, int type) {
        super();
        mPersonId = personId;
        mType = type;
    }

    /**
     * Leaves mPersonId and mType at 0, so this instance loads and labels itself as type 0 for user
     * id 0.
     */
    @SuppressLint("ValidFragment")
    public DynamicPublishFragment() {
        super();
    }

    /**
     * Builds offset, limit and userId query parameters and picks the URL by mType. The callback
     * hands the results to the base paging methods.
     */
    private void loadTopicList(long offset, long limit) {
        HashMap<String, String> param = new HashMap<>();
        param.put("offset", String.valueOf(offset));
        param.put("limit", String.valueOf(limit));
        param.put("userId", String.valueOf(mPersonId));
        String url;
        if(mType == 0) {
            url = "http://portal.example/avg-portal-api/topic/release";
        } else if(mType == 1) {
            url = "http://portal.example/avg-portal-api/space/" + mPersonId + "/topic";
        } else {
            url = "http://portal.example/avg-portal-api/topic/favorite/user/";
            url = url + mPersonId;
        }
        OkHttpManager.getInstance().getAsyn(url, param, new ResultCallback<TopicListBeanPerson>() {
            @Override
            public void onFailure(String message) {
                loadDataFail();
            }

            @Override
            public void onResponse(TopicListBeanPerson response) {
                // A null response, null data and an empty page all take the else branch.
                if(response != null && response.getData() != null && response.getData()
                        .size() > 0) {
                    dataArrived(response.getData());
                } else {
                    // The empty list is still passed to dataArrived, so the base class sees that
                    // the page arrived.
                    List<TopicListBeanPerson.DataBean> dataList = new ArrayList<>();
                    dataArrived(dataList);

                    // The empty view is shown only when the adapter count is zero. Because of
                    // this, an empty later page does not hide items that were already loaded.
                    if(mHandler != null && mAdapter != null && mShowSelfEmptyRunnable != null && mAdapter
                            .getItemCount() == 0) {
                        mHandler.post(mShowSelfEmptyRunnable);
                    }
                }
            }
        });
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }


    @Override
    protected void initRecyclerView() {
        EventBus.getDefault().register(this);

        // Page size. With loadMore adding it to mOffset, the requests ask for offsets 0, 20, 40
        // and so on.
        mLimit = 20;
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // A generic title, empty text and image are set first, then overridden per type. Type 1
        // keeps the generic empty text, and only its title changes.
        setTitle(getString(R.string.scan_history_title), true);
        setEmptyText("什么内容都没有~");
        setEmptyImg(R.drawable.empty_3);
        if(mType == 0) {
            setEmptyText("还没有发布任何内容呢~");
            setTitle("发布的动态", true);
        } else if(mType == 1) {
            setTitle("发布的动态", true);
        } else {
            setEmptyText("还没收藏的内容呢~");
            setTitle("收藏的动态", true);
        }
        mEdit.setVisibility(View.GONE);

        // Shows the empty view with style 7 for type 0 and style 6 for every other type.
        mShowSelfEmptyRunnable = new Runnable() {
            @Override
            public void run() {
                if(mType == 0) {
                    showEmptyView(true, 7);
                } else {
                    showEmptyView(true, 6);
                }
            }
        };

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The array holds one slot per span, two here. The larger of the two is taken
                    // as the last visible position. For example, [5, 6] gives 6.
                    int[] lastPosition = new int[2];
                    mGridLayoutManager.findLastVisibleItemPositions(lastPosition);
                    int lastVisibleItemPosition = lastPosition[1];
                    if(lastPosition[0] > lastPosition[1]) {
                        lastVisibleItemPosition = lastPosition[0];
                    }
                    // Reports only positions after mShowPosition. For example, with mShowPosition
                    // 6 and last visible 11, the ids at positions 7 to 11 are logged. Positions at
                    // or beyond the data size, such as the footer or load-more row, are skipped.
                    if(mShowPosition < lastVisibleItemPosition) {
                        List<Integer> sortIdList = new ArrayList<>();
                        for(int i = mShowPosition + 1; i <= lastVisibleItemPosition; i++) {
                            if(mAdapter.getDataSize() > i) {
                                sortIdList.add(mAdapter.getData().get(i).getId());
                            }
                        }
                        A13LogManager.getInstance().topicShow(mXParentPageParamBean,
                                sortIdList);
                        // The guard keeps mShowPosition from being set to a negative value when no
                        // position is found.
                        if(lastVisibleItemPosition >= 0) {
                            mShowPosition = lastVisibleItemPosition;
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int[] lastPosition = new int[2];
                mGridLayoutManager.findLastVisibleItemPositions(lastPosition);
                int lastVisibleItemPosition = lastPosition[1];
                if(lastPosition[0] > lastPosition[1]) {
                    lastVisibleItemPosition = lastPosition[0];
                }

                // Runs when the base class flags a reload or nothing has been reported yet. It
                // reports from mShowPosition inclusive, so position 0 is logged too. RecyclerView
                // also calls onScrolled after a layout, which covers the items visible on the
                // first display.
                if(mReloadData || mShowPosition == 0) {
                    List<Integer> sortIdList = new ArrayList<>();
                    for(int i = mShowPosition; i <= lastVisibleItemPosition; i++) {
                        if(mAdapter.getDataSize() > i) {
                            sortIdList.add(mAdapter.getData().get(i).getId());
                        }
                    }
                    A13LogManager.getInstance().topicShow(mXParentPageParamBean, sortIdList);
                    if(lastVisibleItemPosition >= 0) {
                        mShowPosition = lastVisibleItemPosition;
                    }
                }
            }
        });
    }

    /**
     * Left empty, which skips the base swipe-refresh setup. onRefresh below still reloads if it is
     * invoked.
     */
    @Override
    protected void setSwipeRefreshLayout() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.collect_dynamic_fragment_layout, container, false);
    }

    /**
     * A first load or reload always starts at offset 0 with the current page size.
     */
    @Override
    protected void loadData() {
        loadTopicList(0, mLimit);
    }

    /**
     * The back button id comes from the com.netease.a13 R class, not the app's own R.
     */
    @OnClick({com.netease.a13.R.id.ic_back})
    public void click(View view) {
        if(view.getId() == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Writes a static field shared with the detail fragment on every resume, so the instance
        // resumed most recently sets the person id the detail screen sees.
        MainDynamicDetailFragment.mPersonId = mPersonId;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in initRecyclerView. The pending empty-view runnable is
        // removed as well, so it does not run against a destroyed view.
        EventBus.getDefault().unregister(this);
        if(mHandler != null && mShowSelfEmptyRunnable != null) {
            mHandler.removeCallbacks(mShowSelfEmptyRunnable);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteDynamicEvent event) {
        if(event != null) {
            reLoadData();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty-view click action is installed only if a network is present when the view is
        // created. Otherwise tapping the empty view does nothing. Type 0 opens the add-post flow,
        // and every other type opens DynamicHomeMainFragment with argument 1.
        NetWorkUtils.NetWorkType type = NetWorkUtils.getNetWorkType(getContext());
        if(type != NetWorkUtils.NetWorkType.NONE) {
            setEmptyListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mType == 0) {
                        CommonUtil.showAddDynamic(getActivity(),
                                mRecyclerView, 0, null, mXParentPageParamBean);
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
    public void onRefresh() {
        reLoadData();
    }

    /**
     * Adapter for topic items plus a load-more row and an always-present footer, with no header.
     * Paging state comes from the enclosing fragment.
     */
    class Adapter extends BasePageRecyclerViewAdapter<TopicListBeanPerson.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Binding the load-more row is what requests the next page, so the fetch starts when
            // that row comes into view.
            if(holder instanceof LoadMoreViewHolder) {
                loadMore();

            } else if(holder instanceof ItemViewHolder) {
                TopicListBeanPerson.DataBean valueBean = mAdapterData.get(position);
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.bindView(valueBean, position);
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder viewHolder = null;
            View view;
            switch(viewType) {
                case TYPE_LOADING_MORE:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout,
                            parent, false);
                    viewHolder = new LoadMoreViewHolder(view);
                    break;
                case TYPE_FOOTER:
                    view = mInflater.inflate(R.layout.bottom_fooder_layout,
                            parent, false);
                    viewHolder = new FooterViewHolder(view);
                    break;
                case TYPE_ITEM:
                default:
                    DynamicItemView itemView = null;
                    // The item view mode follows the list type: 4 for type 0 and 5 for every other
                    // type.
                    if(mType == 0) {
                        itemView = new DynamicItemView(getContext(), 4);
                    } else {
                        itemView = new DynamicItemView(getContext(), 5);
                    }
                    viewHolder = new ItemViewHolder(itemView);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

        @Override
        public void loadMore() {
            // mOffset moves forward before the request. For example, with mLimit 20, an offset of
            // 20 becomes 40.
            mOffset = mOffset + mLimit;
            loadTopicList(mOffset, mLimit);
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public boolean hasFooter() {
            return true;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        /**
         * In the staggered grid, load-more and footer rows span both columns. Items get mirrored
         * margins by column: the left column uses 9 outer and 3.5 inner, and the right column uses
         * 3.5 inner and 9 outer. Both are passed to CommonUtil.sp2px.
         */
        @Override
        public void onViewAttachedToWindow(BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if(layoutParams != null && (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams)) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) layoutParams;

                if(holder instanceof LoadMoreViewHolder || holder instanceof FooterViewHolder) {
                    p.setFullSpan(true);
                } else {
                    // The same LayoutParams object as p, read through the RecyclerView type to set
                    // margins.
                    RecyclerView.LayoutParams params = ((RecyclerView.LayoutParams) holder
                            .itemView.getLayoutParams());
                    if(params != null) {
                        if(p.getSpanIndex() == 0) {
                            params.leftMargin = CommonUtil.sp2px(getActivity(),
                                    9);
                            params.rightMargin = CommonUtil.sp2px(getActivity(),
                                    3.5f);
                        } else {
                            params.leftMargin = CommonUtil.sp2px(getActivity(),
                                    3.5f);
                            params.rightMargin = CommonUtil.sp2px(getActivity(),
                                    9);
                        }
                        holder.itemView.setLayoutParams(params);
                    }
                    p.setFullSpan(false);
                }
            }

        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {

        public ItemViewHolder(View view) {
            super(view);
        }

        /**
         * Binds only when the bean is non-null, the view exists and the fragment is still added.
         * Any exception from the conversion or the bind is caught, and the view is left as is. The
         * total item count, including extra rows, is passed along with the position.
         */
        public void bindView(TopicListBeanPerson.DataBean valueBean, int position) {
            if(valueBean != null && mView != null && isAdded()) {
                try {
                    Gson gson =new Gson();
                    // the item view expects the community list bean, so convert via JSON
                    TopicListBean.DataBean.ListBean listBean = gson.fromJson(gson.toJson(valueBean),
                            TopicListBean.DataBean.ListBean.class);
                    DynamicItemView itemView = (DynamicItemView) mView;
                    itemView.bindView(DynamicPublishFragment.this, listBean, position, mAdapter
                            .getItemCount());
                    // Only type 0 items receive the page parameter info.
                    if(mType == 0) {
                        itemView.setFromPageParamInfo(mXParentPageParamBean);
                    }
                } catch(Exception e) {

                }
            }
        }

    }

    class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View view) {
            super(view);
        }
    }

    class FooterViewHolder extends BaseRecyclerViewHolder {
        public FooterViewHolder(View view) {
            super(view);
        }
    }
}
