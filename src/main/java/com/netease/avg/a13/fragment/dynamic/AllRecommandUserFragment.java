/*
 * Shows a paged list of recommended users in a RecyclerView, requesting each page from a remote
 * endpoint and handing the returned list to the base class's dataArrived. The inner Adapter builds
 * a HorizontalScrollUserItem for each user row and a loading row whose binding calls loadMore,
 * which advances mOffset by mLimit and requests the next page. The fragment registers on EventBus
 * in initRecyclerView and unregisters in onDestroyView, and a DeleteRecomUserEvent removes the
 * matching user row. Scroll callbacks report newly visible user ids to A13LogManager, and mType
 * picks which of two logging contexts the page and its item views use.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.FoucsRecomUserBean;
import com.netease.avg.a13.bean.MoreInfoBean2;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.event.DeleteRecomUserEvent;
import com.netease.avg.a13.fragment.home.HorizontalScrollUserItem;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The generic argument is the row type held in the adapter's mAdapterData, read by the scroll
 * logger and matched by id in deleteOneItem.
 */
public class AllRecommandUserFragment extends
        BasePageRecyclerViewFragment<FoucsRecomUserBean.DataBean.ListBean> {
    @BindView(R.id.status_bar_fix)
    View mStatusBar;
    @BindView(R.id.header_layout)
    View mHeader;
    private List<MoreInfoBean2.DataBean.GameListBean> mTopics = new ArrayList<>();
    /**
     * Index of the first adapter row not yet reported as shown; each report moves it one past the
     * last visible position, and nothing shown here resets it.
     */
    private int mShowPosition = 0;
    private long mLastClickTime = 0;
    /**
     * 0 selects the "user" follow-recommend context and any other value the "me" context, in
     * setClassName and onResume; it is also passed to every HorizontalScrollUserItem.
     */
    private int mType;

    /**
     * Only this constructor sets mType; the no-argument one leaves it 0, so an instance created
     * that way uses the "user" context.
     */
    @SuppressLint("ValidFragment")
    public AllRecommandUserFragment(int type) {
        mType = type;
    }

    @SuppressLint("ValidFragment")
    public AllRecommandUserFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_recyclerview_layout,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick({
            com.netease.a13.R.id.ic_back
    })
    public void click(View view) {
        if (view.getId() == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    protected String setClassName() {
        // Returns a page identifier chosen by mType rather than a Java class name.
        if (mType == 0) {
            return "http://portal.example/user/follow/recommend";
        } else {
            return "http://portal.example/me/follow/recommend";
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initRecyclerView, so the bus stops delivering delete
        // events once the view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteRecomUserEvent event) {
        // The null check covers an event arriving before initRecyclerView has created the adapter;
        // the event's mId is matched against row ids, not positions.
        if (event != null && mAdapter != null) {
            mAdapter.deleteOneItem(event.mId);
        }
    }

    @Override
    protected void initRecyclerView() {
        // Registration lives here rather than in onViewCreated, so it happens whenever the base
        // class sets up the list.
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyImg(R.drawable.empty_3);
        setTitle("推荐关注", true);

        // Both callbacks log the ids of rows that have come into view since mShowPosition. The first
        // callback reports only once scrolling settles.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state reports, so a fling yields one batch when it stops instead
                // of one per frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mAdapter == null) {
                        return;
                    }
                    int lastPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                    List<FoucsRecomUserBean.DataBean.ListBean> mAdapterData = mAdapter.getData();
                    if (mShowPosition <= lastPosition && mAdapterData != null) {
                        List<Integer> userIds = new ArrayList<>();
                        // This loop stops before lastPosition and requires the list to hold at
                        // least lastPosition rows, unlike the loop in onScrolled.
                        for (int i = mShowPosition; i < lastPosition; i++) {
                            if (mAdapterData.size() >= lastPosition && mAdapterData.get(i) != null) {
                                userIds.add(mAdapterData.get(i).getId());
                            }
                        }
                        A13LogManager.getInstance().recommendUserShow(mPageParamBean, userIds);
                        // Moving the marker past the last visible row means later callbacks start
                        // from rows not yet covered by this batch.
                        mShowPosition = lastPosition + 1;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With mShowPosition 0, lastPosition 5 and 10 rows loaded, ids of rows 0 through 5
                // are sent and mShowPosition becomes 6.
                int lastPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                List<FoucsRecomUserBean.DataBean.ListBean> mAdapterData = mAdapter.getData();
                if (mShowPosition <= lastPosition && mAdapterData != null) {
                    List<Integer> userIds = new ArrayList<>();
                    for (int i = mShowPosition; i <= lastPosition; i++) {
                        // When the list has no more than lastPosition rows, every index is
                        // skipped, yet the empty batch is still logged and mShowPosition still
                        // advances.
                        if (mAdapterData.size() > lastPosition && mAdapterData.get(i) != null) {
                            userIds.add(mAdapterData.get(i).getId());
                        }
                    }
                    if (TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
                        A13LogManager.getInstance().recommendUserShow(mPageParamBean, userIds);
                    } else {
                        A13LogManager.getInstance().recommendUserShow(mPageParamBean, userIds);
                    }
                    mShowPosition = lastPosition + 1;
                }
            }
        });
    }

    @Override
    protected void setSwipeRefreshLayout() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Writes global static page-type fields read by A13LogManager; the detail types follow
        // mType, while the page type is "COMMUNITY" only when a topic session id is set.
        if (mType == 0) {
            A13LogManager.sPageDetailType = "user_follow_recommend";
            A13LogManager.sFromPageDetailType = "user_detail";
            if (TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
                A13LogManager.sPageType = "WEBSITE";
                A13LogManager.sFromPageType = "WEBSITE";
            } else {
                A13LogManager.sPageType = "COMMUNITY";
                A13LogManager.sFromPageType = "COMMUNITY";
            }
        } else {
            A13LogManager.sPageDetailType = "me_follow_recommend";
            A13LogManager.sFromPageDetailType = "me_follow";
            if (TextUtils.isEmpty(A13LogManager.TOPIC_SESSION_ID)) {
                A13LogManager.sPageType = "WEBSITE";
                A13LogManager.sFromPageType = "WEBSITE";
            } else {
                A13LogManager.sPageType = "COMMUNITY";
                A13LogManager.sFromPageType = "COMMUNITY";
            }
        }
    }

    @Override
    protected void loadData() {
        // mReloadData chooses a starting offset of 1 instead of 0; later pages come from
        // Adapter.loadMore.
        if (mReloadData) {
            loadDataList(1, mLimit);
        } else {
            loadDataList(0, mLimit);
        }
    }


    /**
     * The request always asks for showTopic=1 along with the given limit and offset, and the
     * callback may run after the fragment has been destroyed.
     */
    private void loadDataList(long offset, long limit) {
        StringBuilder url = new StringBuilder("http://portal.example/avg-portal-api/user/focus/recommend");
        Map<String, String> params = new HashMap<>();
        params.put("limit", limit + "");
        params.put("offset", offset + "");
        params.put("showTopic", 1 + "");

        OkHttpManager.getInstance().getAsyn(url.toString(), params, new ResultCallback<FoucsRecomUserBean>() {
            @Override
            public void onResponse(FoucsRecomUserBean response) {
                // A null response or null data adds nothing, and onFailure is empty, so a failed
                // page leaves the list as it was.
                if (response != null && response.getData() != null) {
                    dataArrived(response.getData().getList());
                }
            }

            @Override
            public void onFailure(String errMsg) {

            }
        });
    }

    @Override
    public void onRefresh() {

    }

    class Adapter extends BasePageRecyclerViewAdapter<FoucsRecomUserBean.DataBean.ListBean> {

        public Adapter(Context mContext) {
            super(mContext);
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
            // mHasMore comes from the base fragment and is updated there, not in this class.
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // The offset grows before the request, so with a limit of 20 successive calls fetch
            // offsets 20, 40, 60.
            mOffset += mLimit;
            loadDataList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                ((ItemViewHolder) holder).bindView(mAdapterData.get(position), position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the loading row is what requests the next page, so showing that row
                // triggers the load.
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // view type 2 is the loading-more row, every other type shows a user item
            if (viewType == TYPE_LOADING_MORE) {
                View loadMoreView = mInflater.inflate(
                        R.layout.bottom_loading_more_layout, parent, false);
                return new LoadMoreViewHolder(loadMoreView);
            }
            // Every user row gets a new HorizontalScrollUserItem built with this fragment and
            // mType.
            return new ItemViewHolder(new HorizontalScrollUserItem(getActivity(), AllRecommandUserFragment.this, mType));
        }

        @Override
        public void deleteOneItem(int id) {
            FoucsRecomUserBean.DataBean.ListBean removeItem = null;
            // index counts the rows before the first row whose id matches, giving the position
            // passed to notifyItemRemoved.
            int index = 0;
            try {
                for (FoucsRecomUserBean.DataBean.ListBean data : mAdapterData) {
                    if (data != null && data.getId() == id) {
                        removeItem = data;
                        break;
                    }
                    index++;
                }
                // Only the first matching row is removed; if no row has that id, nothing is
                // removed but the delayed refresh still runs.
                if (removeItem != null && mAdapterData.contains(removeItem)) {
                    if (mAdapterData.size() > index) {
                        mAdapterData.remove(removeItem);
                        notifyItemRemoved(index);
                    }
                }
                // After 400 ms, the runnable shows the empty view if no rows remain, then redraws
                // the whole list; any exception inside is swallowed.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (mAdapter.getItemCount() == 0) {
                                setEmptyImg(R.drawable.empty_3);
                                setEmptyText("没有更多内容了");
                                showEmptyView(true, 0);
                            }
                            notifyDataSetChanged();
                        } catch (Exception e) {

                        }
                    }
                }, 400);
            } catch (Exception e) {

            }
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(FoucsRecomUserBean.DataBean.ListBean listBean, int position) {
            // isAdded keeps a holder bound after the fragment is detached from building its item
            // view; the item also receives the adapter's total count.
            if (listBean != null && mView != null && isAdded()) {
                ((HorizontalScrollUserItem) mView).bindView(listBean, position, mAdapter.getItemCount());
            }
        }
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("推荐用户列表页");
        mPageParamBean.setPageUrl("/user/recommend");
        mPageParamBean.setPageDetailType("user_recommend");
        mPageParamBean.setPageType("WEBSITE");
    }
}
