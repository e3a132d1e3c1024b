/*
 * Shows the signed-in user's topic view history as a two-column staggered grid. Pages come from
 * the view-record endpoint and are refreshed by EventBus events. loadData and the adapter's
 * loadMore both call loadGameList, whose response goes to dataArrived in the base page fragment,
 * and binding the footer holder is what asks for the next page. Each item's delete control calls
 * delHistory, which on a success code removes that row on the main handler. initRecyclerView
 * registers with EventBus and onDestroyView unregisters and cancels pending runnables, so the two
 * must stay paired.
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.event.ChangeToMyTabEvent;
import com.netease.avg.a13.event.DeleteDynamicEvent;
import com.netease.avg.a13.event.DynamicViewEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.event.VoiceLineNotifyEvent;
import com.netease.avg.a13.fragment.dynamic.DynamicItemView;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicHistoryFragment extends BasePageRecyclerViewFragment<TopicListBean.DataBean.ListBean> {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.add)
    TextView mPublish;
    /**
     * A two-column vertical grid, created in initRecyclerView; onViewAttachedToWindow relies on
     * its span indexes.
     */
    protected StaggeredGridLayoutManager mGridLayoutManager;
    /**
     * Holds the latest delayed reload posted by onRefresh so onDestroyView can cancel it.
     */
    private Runnable mReloadRunnable;
    private int mShowPosition = 0;
    /**
     * Set in initRecyclerView; login-change events arriving within 2000 ms of it are ignored.
     */
    private long mStartTime;

    @SuppressLint("ValidFragment")
    public DynamicHistoryFragment() {
    }

    /**
     * Sends a DELETE for one topic's view record. Only a response whose state code equals
     * Constant.NORMAL_CODE removes the row. Any failure shows the error text as a toast and leaves
     * the list as it is.
     */
    private void delHistory(final int topicId) {
        OkHttpManager.getInstance().deleteAsyn("http://api.example/portal-api/topic/" + topicId + "/view/record", "", new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String errorString) {
                ToastUtil.getInstance().toast(errorString);
            }

            @Override
            public void onResponse(BaseBean data) {
                if (data != null && data.getState() != null && data.getState().getCode() == Constant.NORMAL_CODE) {
                    if (mHandler != null) {
                        // The removal is posted to mHandler and checked against isAdded and
                        // isDetached, so a response that arrives after the fragment leaves its
                        // activity does not touch the adapter.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded() && !isDetached()) {
                                    if (mAdapter != null) {
                                        mAdapter.deleteOneItem(topicId);
                                    }
                                }
                            }
                        });
                    }
                }
            }

        });
    }

    /**
     * Requests one page of view records starting at offset with up to limit items.
     */
    private void loadGameList(long offset, long limit) {
        // Without a login no request is sent; the empty view is shown instead, with type 4 passed
        // to the base fragment.
        if (!AppTokenUtil.hasLogin()) {
            showEmptyView(true, 4);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://api.example/portal-api/topic/view/record", params, new ResultCallback<TopicListBean>() {
            @Override
            public void onFailure(String errorString) {
                loadDataFail();
            }

            @Override
            public void onResponse(TopicListBean data) {
                if (data != null && data.getData() != null) {
                    dataArrived(data.getData().getList());
                } else {
                    // A null body or null data still reaches dataArrived as an empty list, so the
                    // base fragment is always told the load finished.
                    List<TopicListBean.DataBean.ListBean> subList = new ArrayList<>();
                    dataArrived(subList);
                }
            }
        });
    }

    /**
     * Bound through the view binding's debounced listener; only the top_more id is handled, and it
     * opens CommonUtil.showAddDynamic with this page's parameters.
     */
    @OnClick({R.id.top_more})
    public void click(View view) {
        if (view.getId() == R.id.top_more) {
            CommonUtil.showAddDynamic(getActivity(), mRecyclerView, 0, null, mPageParamBean);
        }
    }

    @Override
    protected void initRecyclerView() {
        // Page size for every request; loadMore advances the offset by this amount, so pages start
        // at 0, 15, 30 and so on.
        mLimit = 15;
        CommonUtil.setGradientBackground(mPublish, getActivity(), 12, "#FFF3F9");
        mPublish.setTextColor(Color.parseColor("#FF7CC0"));
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        mStartTime = System.currentTimeMillis();
        // Registration happens here rather than in onCreate, and onDestroyView unregisters;
        // registering twice without that unregister would make EventBus throw.
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        mGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        // Lets DynamicItemView rows be swiped open to reveal their delete control.
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        // Both callbacks only call the superclass, so scrolling adds no behaviour here.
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

    /**
     * Marks the load as a reload and asks for the first page from offset 0.
     */
    @Override
    protected void loadData() {
        mReloadData = true;
        loadGameList(0, mLimit);
    }

    /**
     * Left empty; the swipe layout is set up in initRecyclerView through initSwipeRefreshLayout.
     */
    @Override
    protected void setSwipeRefreshLayout() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View inflateView = inflater.inflate(R.layout.fragment_my_common_list_layout, container,
                false);
        return inflateView;
    }

    /**
     * Pending reload and empty-view runnables are removed so they cannot run against a destroyed
     * view.
     */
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
        // Skips the login change that can fire right after the fragment starts, since the first
        // load already reflects it; Math.abs keeps the check working if the clock moves backwards.
        if (Math.abs(System.currentTimeMillis() - mStartTime) < 2000) {
            return;
        }
        if (event != null) {
            reLoadData();
        }
    }

    /**
     * The pull-to-refresh gesture reloads after a 1000 ms delay instead of at once. The runnable
     * is stored so onDestroyView can cancel it.
     */
    @Override
    public void onRefresh() {
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 1000);
        }
    }

    /**
     * Adapter for history rows plus a load-more footer, with no header and no footer row of its
     * own.
     */
    class Adapter extends BasePageRecyclerViewAdapter<TopicListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            try {
                if (holder instanceof ItemViewHolder) {
                    TopicListBean.DataBean.ListBean data = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(data, position);
                } else if (holder instanceof LoadMoreViewHolder) {
                    loadMore();
                }
            } catch (Exception e) {
            }
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        /**
         * After the base class handles the id, scans every row and keeps the last bean with that
         * id. That bean is removed and the whole list redrawn; if no row matches, nothing changes.
         */
        @Override
        public void deleteOneItem(int id) {
            super.deleteOneItem(id);
            TopicListBean.DataBean.ListBean deleteData = null;
            for (TopicListBean.DataBean.ListBean bean : mAdapterData) {
                if (bean != null && bean.getId() == id) {
                    deleteData = bean;
                }
            }
            if (deleteData != null && mAdapterData.contains(deleteData)) {
                mAdapterData.remove(deleteData);
                notifyDataSetChanged();
            }
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        /**
         * Advances mOffset before the request. With mLimit 15, a first loadMore after offset 0
         * requests offset 15, then 30.
         */
        @Override
        public void loadMore() {
            mOffset += mLimit;
            loadGameList(mOffset, mLimit);
        }

        /**
         * Any view type other than the loading footer gets a DynamicItemView, so unknown types
         * still render as items.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_LOADING_MORE:
                    View loadview = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(loadview);
                case TYPE_ITEM:
                    DynamicItemView dynamicItemView = new DynamicItemView(getContext(),22);
                    return new ItemViewHolder(dynamicItemView);
                default:
                    DynamicItemView dynamicItemView1 = new DynamicItemView(getContext(),22);
                    return new ItemViewHolder(dynamicItemView1);
            }
        }

        /**
         * In the staggered grid the loading footer spans both columns. Items in span 0 get a 7 sp
         * left margin and items in span 1 a 7 sp right margin, so only the outer edges are padded.
         */
        @Override
        public void onViewAttachedToWindow(BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            try {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                    if (holder instanceof LoadMoreViewHolder) {
                        p.setFullSpan(true);
                    } else {
                        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                        if (layoutParams != null) {
                            if (p.getSpanIndex() == 0) {
                                layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 7);
                                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 0);
                            } else {
                                layoutParams.leftMargin = CommonUtil.sp2px(getActivity(), 0);
                                layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 7);
                            }
                            holder.itemView.setLayoutParams(layoutParams);
                        }
                        p.setFullSpan(false);
                    }
                }
            } catch (Exception e) {
            }
        }

    }

    /**
     * Holder whose item view is the DynamicItemView created in onCreateViewHolder, which the casts
     * in bindView depend on.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Does nothing for a null bean, a missing view, or a fragment no longer added. Otherwise
         * the delete click is wired to delHistory with this bean's id, and the current item count
         * is passed along with the page parameters.
         */
        public void bindView(final TopicListBean.DataBean.ListBean dataBean, int position) {
            if (dataBean != null && mView != null && isAdded()) {
                ((DynamicItemView) mView).setDelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        delHistory(dataBean.getId());
                    }
                });
                ((DynamicItemView) mView).bindView(DynamicHistoryFragment.this, dataBean, position, mAdapter.getItemCount());
                ((DynamicItemView) mView).setFromPageParamInfo(mPageParamBean);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent event) {
        if (event != null) {
            reLoadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteDynamicEvent event) {
        if (event != null) {
            reLoadData();
        }
    }

    /**
     * Only events with mFromType 0 cause a reload; other sources are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicViewEvent event) {
        if (event != null) {
            if (event.mFromType == 0) {
                reLoadData();
            }
        }
    }

    /**
     * Scrolls back to the first row before reloading, so switching to the My tab shows the list
     * from the top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeToMyTabEvent event) {
        if (event != null) {
            try {
                mRecyclerView.scrollToPosition(0);
                reLoadData();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Redraws every bound row without reloading data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VoiceLineNotifyEvent event) {
        if (event != null) {
            try {
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Fills the shared mPageParamBean after the base values are set. click and every bound item
     * view receive it.
     */
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("我的-动态-浏览");
        mPageParamBean.setPageUrl("/me/history#topic");
        mPageParamBean.setPageDetailType("me_history_topic");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Any pending show is cancelled first, so repeated calls never queue more than one. Showing
     * makes the publish button visible after AppConfig.sShowTopDelay, but only if the fragment is
     * still added. Hiding takes effect at once.
     */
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
                        if (isAdded() && !isDetached()) {
                            if (mPublish != null) {
                                mPublish.setVisibility(View.VISIBLE);
                            }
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
}
