/*
 * Shows a paged list of the logged-in user's topics, either released ones (type 0) or favorited
 * ones (type 1), on top of the shared paged-recycler fragment base. initRecyclerView registers
 * with EventBus and installs the adapter. loadData and the adapter's loadMore both go through
 * loadGameList, which requests one page at an offset and passes the result to dataArrived. Login,
 * publish, collect and delete events reload the list, and onDestroyView removes pending runnables
 * and unregisters. Each row converts its item into the topic list bean so that a GameTopicItem can
 * display it.
 */
package com.netease.avg.a13.fragment.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.bean.TopicListBeanPerson;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.GameTopicItem;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.DeleteDynamicEvent;
import com.netease.avg.a13.event.GameCollectEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.MyFirstLayerChangeEvent;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicPublishFragment extends BasePageRecyclerViewFragment<TopicListBeanPerson.DataBean> {
    /**
     * Selects the list and the page info: 1 loads favorites and any other value loads the released
     * list. Only the one-argument constructor sets it, so an instance built with the no-arg
     * constructor has type 0.
     */
    private int mType;
    /**
     * Latest pull-to-refresh runnable, kept so that onDestroyView can remove it from mHandler.
     */
    private Runnable mReloadRunnable;
    @BindView(R.id.add)
    TextView mPublish;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Set in initRecyclerView; the LoginChangeEvent handler measures its two-second window from
     * this time.
     */
    private long mStartTime;

    @SuppressLint("ValidFragment")
    public DynamicPublishFragment() {
    }

    @SuppressLint("ValidFragment")
    public DynamicPublishFragment(int type) {
        mType = type;
    }


    /**
     * Requests one page at the given offset and limit. With no logged-in user it shows empty-view
     * state 4 and sends nothing, so neither dataArrived nor loadDataFail is called.
     */
    private void loadGameList(long offset, long limit) {
        if (!AppTokenUtil.hasLogin()) {
            showEmptyView(true, 4);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        // Type 1 replaces the builder with the favorites path; every other type keeps the release
        // path.
        StringBuilder sb = new StringBuilder();
        sb.append("http://portal.example/avg-portal-api/topic/release");
        if (mType == 1) {
            sb = new StringBuilder();
            sb.append("http://portal.example/avg-portal-api/topic/favorite");
        }
        OkHttpManager.getInstance().getAsyn(sb.toString(), params, new ResultCallback<TopicListBeanPerson>() {

            @Override
            public void onFailure(String errorMsg) {
                loadDataFail();
            }

            @Override
            public void onResponse(TopicListBeanPerson response) {
                // A null response or null data is passed on as an empty list, so dataArrived never
                // receives null.
                if (response == null || response.getData() == null) {
                    List<TopicListBeanPerson.DataBean> temp = new ArrayList<>();
                    dataArrived(temp);
                    return;
                }
                dataArrived(response.getData());
            }
        });
    }

    /**
     * Only top_more is handled here; it opens the add-dynamic entry anchored on the list, passing
     * 0, null and this page's tracking bean.
     */
    @OnClick({R.id.top_more})
    public void click(View v) {
        int id = v.getId();
        if (id == R.id.top_more) {
            CommonUtil.showAddDynamic(getActivity(), mRecyclerView, 0, null, mPageParamBean);
        }
    }

    @Override
    protected void initRecyclerView() {
        // Page size. With 15, pages start at offsets 0, 15 and 30, because loadMore adds mLimit
        // each time.
        mLimit = 15;
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        CommonUtil.setGradientBackground(mPublish, getActivity(), 12.0F, "#FFF3F9");
        mPublish.setTextColor(Color.parseColor("#FF7CC0"));
        mStartTime = System.currentTimeMillis();
        // Registered here and unregistered in onDestroyView, so each created view must pass
        // through this method exactly once.
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        setTitle(getString(R.string.collect_game_title), true);
        setEmptyText("什么都没有~");
        setEmptyImg(R.drawable.empty_3);
    }

    @Override
    protected void loadData() {
        mReloadData = true;
        loadGameList(0, mLimit);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_common_list_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mShowEmptyRunnable != null) {
            mHandler.removeCallbacks(mShowEmptyRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        // ignore login changes arriving within 2 seconds of the page being set up
        if (Math.abs(System.currentTimeMillis() - mStartTime) < 2000) {
            return;
        }
        if (event == null) {
            return;
        }
        reLoadData();
    }

    /**
     * Publishing, collecting and deleting topics each reload the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent event) {
        if (event == null) {
            return;
        }
        reLoadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameCollectEvent event) {
        if (event == null) {
            return;
        }
        reLoadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteDynamicEvent event) {
        if (event == null) {
            return;
        }
        reLoadData();
    }

    @Override
    protected void setSwipeRefreshLayout() {
    }

    @Override
    public void onRefresh() {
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


    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        if (mType == 0) {
            mPageParamBean.setPageName("我的-动态-我的");
            mPageParamBean.setPageUrl("/me/voice#topic");
            mPageParamBean.setPageDetailType("me_voice_topic");
        } else if (mType == 1) {
            mPageParamBean.setPageName("我的-动态-收藏");
            mPageParamBean.setPageUrl("/me/collection#topic");
            mPageParamBean.setPageDetailType("me_collection_topic");
        }
        mPageParamBean.setPageType("WEBSITE");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyFirstLayerChangeEvent event) {
        if (event == null) {
            return;
        }
        if (event.mPos == 2) {
            try {
                mRecyclerView.scrollToPosition(0);
            } catch (Exception e) {

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event) {
        if (event == null) {
            return;
        }
        try {
            mRecyclerView.scrollToPosition(0);
            reLoadData();
        } catch (Exception e) {

        }
    }


    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public void showTopTitle(boolean show) {
        super.showTopTitle(show);
        if (mHandler != null && mShowTopTitleRunnable != null) {
            mHandler.removeCallbacks(mShowTopTitleRunnable);
        }
        if (show) {
            if (mShowTopTitleRunnable == null) {
                mShowTopTitleRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The runnable can fire after the fragment leaves its activity, so it
                        // checks attachment before touching the view.
                        if (!isAdded() || isDetached()) {
                            return;
                        }
                        if (mPublish != null) {
                            mPublish.setVisibility(View.VISIBLE);
                        }
                    }
                };
            }
            if (mHandler != null) {
                mHandler.postDelayed(mShowTopTitleRunnable, AppConfig.sShowTopDelay);
            }
        } else {
            if (mPublish != null) {
                mPublish.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Row holder whose view is always a GameTopicItem, as created by the adapter.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        /**
         * One Gson per holder, used to convert each bound item.
         */
        private Gson gson = new Gson();

        public ItemViewHolder(View view) {
            super(view);
        }

        public void bindView(TopicListBeanPerson.DataBean data, int pos) {

            if (data == null) {
                return;
            }
            if (mView == null) {
                return;
            }
            if (!isAdded()) {
                return;
            }
            // Round-trips the item through JSON to get a TopicListBean.DataBean.ListBean, the type
            // GameTopicItem binds. Gson matches fields by their JSON names and drops those the
            // target type lacks.
            String json = gson.toJson(data);
            TopicListBean.DataBean.ListBean
                    info = gson.fromJson(json, TopicListBean.DataBean.ListBean.class);
            ((GameTopicItem) mView).bindView(DynamicPublishFragment.this, info, pos, mAdapter.getItemCount(), 0, 0);
            ((GameTopicItem) mView).setPageParamBean(mPageParamBean);
        }


    }

    private int mShowPosition = 0;

    /**
     * Plain list with no header or footer; paging runs through loadMore and mHasMore.
     */
    class Adapter extends BasePageRecyclerViewAdapter<TopicListBeanPerson.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // Advances the offset by one page before requesting it, so with a limit of 15 an
            // offset of 0 becomes 15.
            mOffset += mLimit;
            loadGameList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            try {
                if (holder instanceof ItemViewHolder) {
                    TopicListBeanPerson.DataBean data = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(data, position);
                } else if (holder instanceof LoadMoreViewHolder) {
                    loadMore();
                }
            } catch (Exception e) {

            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 0 rows use the MY_PUBLISH_DYNAMIC style; other types pass 60.
            int d = mType == 0 ? GameTopicItem.MY_PUBLISH_DYNAMIC : 60;
            switch (viewType) {
                case TYPE_ITEM:
                    GameTopicItem itemView = new GameTopicItem(DynamicPublishFragment.this.getContext(), d, 0, 0, 0);
                    return new ItemViewHolder(itemView);
                case TYPE_LOADING_MORE:
                    View loadMoreView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(loadMoreView);
                // Unknown view types fall back to a normal item row.
                default:
                    itemView = new GameTopicItem(DynamicPublishFragment.this.getContext(), d, 0, 0, 0);
                    return new ItemViewHolder(itemView);
            }
        }
    }
}
