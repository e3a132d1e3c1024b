/*
 * Shows one user's collections in a two-column grid loaded page by page from the server. Results
 * flow into the base class through dataArrived, and failures through loadDataFail. No request is
 * sent until needLoadData sets mNeedLoadData, and the loader and onRefresh both check that flag.
 * Paging is driven from the adapter: binding the loading-more row calls loadMore, which advances
 * mOffset by mLimit. hasMore stops paging on the base mHasMore, or once the rows reach
 * mCollectionNum.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.MyCollectionListBean;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 个人主页“合集”标签：某个用户创建的动态合集，两列网格，分页加载。页面在被选中（needLoadData）
 * 之前不发请求；合集总数由个人主页从用户信息中传入（setCollectionNum）。
 */
public class CommonCollectionListFragment extends BasePageRecyclerViewFragment<MyCollectionListBean.DataBean.ListBean> {
    /**
     * Placed into the request path to select whose collections are listed.
     */
    private int mPersonId;
    /**
     * 页面类型，沿用合集列表的约定：2 为个人主页。
     */
    private int mPageType;
    private boolean mNeedLoadData;
    /**
     * Zero means unknown; only a positive value caps paging.
     */
    private int mCollectionNum;
    protected GridLayoutManager mGridLayoutManager;

    @SuppressLint("ValidFragment")
    public CommonCollectionListFragment() {
    }

    @SuppressLint("ValidFragment")
    public CommonCollectionListFragment(int personId, int pageType) {
        mPersonId = personId;
        mPageType = pageType;
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    protected void setSwipeRefreshLayout() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_dynamic_list_recyclerview, container, false);
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    protected void initRecyclerView() {
        // The page size: the first request asks for offset 0, limit 20, and later pages step by
        // 20.
        mLimit = 20;
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Item rows take one span each, so two items share a row; the loading-more and
                // footer rows take both spans and sit alone. Before the adapter exists the type is
                // -1, giving one span.
                int type = mAdapter != null ? mAdapter.getItemViewType(position) : -1;
                // 加载更多与页脚占满两列
                return type == BasePageRecyclerViewAdapter.TYPE_LOADING_MORE || type == BasePageRecyclerViewAdapter.TYPE_FOOTER ? mGridLayoutManager.getSpanCount() : 1;
            }
        });
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyText("还没有任何合集呢~");
        setEmptyImg(R.drawable.empty_collection);
    }

    /**
     * 切到本标签时由个人主页调用，只在第一次时加载。
     */
    public void needLoadData() {
        // Later calls do nothing, even if the data is stale; reloading goes through onRefresh.
        if (!mNeedLoadData) {
            mNeedLoadData = true;
            loadData();
        }
    }

    public void setCollectionNum(int collectionNum) {
        mCollectionNum = collectionNum;
    }

    @Override
    public void onRefresh() {
        // A refresh before the tab has been selected for the first time is ignored.
        if (mNeedLoadData) {
            reLoadData();
        }
    }

    @Override
    public void scrollToTop() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    protected void loadData() {
        // Always restarts from offset 0.
        loadCollectionList(0, mLimit);
    }

    private void loadCollectionList(long offset, long limit) {
        // This check also blocks loadMore until the tab has been selected.
        if (!mNeedLoadData) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        String url = "http://api.example/avg-portal-api/space/" + mPersonId + "/collection";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<MyCollectionListBean>() {
            @Override
            public void onFailure(String message) {
                loadDataFail();
            }

            @Override
            public void onResponse(MyCollectionListBean bean) {
                // A missing data object or list becomes an empty list, so dataArrived runs on
                // every successful response.
                List<MyCollectionListBean.DataBean.ListBean> dataList = new ArrayList<>();
                if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                    dataList.addAll(bean.getData().getList());
                }
                dataArrived(dataList);
            }
        });
    }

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
            // The footer appears only once there is at least one collection.
            return mAdapterData != null && mAdapterData.size() > 0;
        }

        @Override
        public boolean hasMore() {
            // 已知合集总数时，取满即停止
            if (mCollectionNum > 0 && mAdapterData != null && mAdapterData.size() >= mCollectionNum) {
                return false;
            }
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // mOffset is advanced before the request, so pages go 0, 20, 40.
            mOffset += mLimit;
            loadCollectionList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // With no header, the holder position indexes mAdapterData directly. Binding the
            // loading-more row is what requests the next page.
            if (holder instanceof ItemViewHolder) {
                ((ItemViewHolder) holder).bindView(mAdapterData.get(position), position);
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_LOADING_MORE:
                    return new LoadMoreViewHolder(mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false));
                case TYPE_FOOTER:
                    return new FooterViewHolder(mInflater.inflate(R.layout.common_footer_layout, parent, false));
                default:
                    return new ItemViewHolder(mInflater.inflate(R.layout.my_common_collection_item_layout, parent, false));
            }
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {
        ImageView cover;
        TextView topicNum;
        TextView wordNum;
        TextView title;
        View updateTime;
        View delete;
        View topIcon;

        public ItemViewHolder(View view) {
            super(view);
            mView = view;
            cover = (ImageView) view.findViewById(R.id.cover);
            topicNum = (TextView) view.findViewById(R.id.topic_num);
            wordNum = (TextView) view.findViewById(R.id.word_num);
            title = (TextView) view.findViewById(R.id.title);
            updateTime = view.findViewById(R.id.collection_update_time);
            delete = view.findViewById(R.id.delete);
            topIcon = view.findViewById(R.id.top_icon);
            CommonUtil.boldText(title);
        }

        public void bindView(final MyCollectionListBean.DataBean.ListBean bean, int pos) {
            // Skips binding once the fragment is no longer added, since the image load below is
            // given this fragment.
            if (bean == null || !isAdded()) {
                return;
            }
            title.setText(bean.getName());
            topicNum.setText(CommonUtil.buildNum(bean.getTopicCount()));
            wordNum.setText(CommonUtil.buildNum(bean.getWordCount()));
            // This list always hides the update-time and delete views of the shared item layout.
            // The top icon shows only when getIsTop is 1.
            updateTime.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            topIcon.setVisibility(bean.getIsTop() == 1 ? View.VISIBLE : View.GONE);
            ImageLoadManager.getInstance().loadBoxCover(0, CommonCollectionListFragment.this, bean.getCover(), cover);
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail with the collection id and false, passing this page's
                    // parameters as its origin.
                    BaseFragment fragment = new CollectionDetailFragment(bean.getId(), false);
                    fragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(getContext(), fragment);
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
}
