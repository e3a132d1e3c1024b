/*
 * Shows a paged list of coin records fetched from the server. In the default mode (mType -1) it
 * queries the charge-order endpoint and shows each entry as a coin addition. In any other mode it
 * queries the pay-order endpoint with a type filter and shows entries as deductions. loadData
 * fetches the first page, the adapter's loadMore fetches each later page, and every result goes to
 * the base class through dataArrived or loadDataFail. Deletion events from EventBus and
 * pull-to-refresh are both delayed through mHandler, and onDestroyView unregisters from EventBus
 * and cancels the stored runnables.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BiHistoryBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.event.DeleteTopicEvent;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoinHistoryFragment extends BasePageRecyclerViewFragment<BiHistoryBean.DataBean> {

    /**
     * -1 selects charge history and any other value selects pay history; both loadHistoryList and
     * bindView read it, so it must be set before the first load.
     */
    private int mType = -1;
    /**
     * Kept in fields so onDestroyView can cancel a pending delayed deletion or reload.
     */
    private Runnable mUpdateRunnable;
    private Runnable mReloadRunnable;

    /**
     * When the system re-creates the fragment it calls this no-argument constructor; the mode is
     * read back from the arguments in onCreateView.
     */
    @SuppressLint("ValidFragment")
    public CoinHistoryFragment() {
    }

    /**
     * Stores the mode in the field for immediate use and also in the arguments bundle, which
     * survives re-creation through the no-argument constructor.
     */
    @SuppressLint("ValidFragment")
    public CoinHistoryFragment(int mode) {
        mType = mode;
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        setArguments(args);
    }

    /**
     * Sends offset and limit as strings; when mType is not -1, it switches the endpoint and adds
     * the type filter "0,1".
     */
    private void loadHistoryList(long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        String url = "http://api.example/avg-portal-api/charge/order";
        if (mType != -1) {
            params.put("type", "0,1");
            url = "http://api.example/avg-portal-api/pay/order";
        }

        // A null response or a null data list reaches neither dataArrived nor loadDataFail, so the
        // base class gets no result for that request.
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<BiHistoryBean>() {

            @Override
            public void onFailure(String str) {
                loadDataFail();
            }

            @Override
            public void onResponse(BiHistoryBean response) {
                if (response != null && response.getData() != null) {
                    // Copies the server's list into a new list before passing it to dataArrived.
                    List<BiHistoryBean.DataBean> data = new ArrayList<>();
                    for (BiHistoryBean.DataBean bodyBean : response.getData()) {
                        data.add(bodyBean);
                    }
                    dataArrived(data);
                }
            }
        });
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    /**
     * Sets the base-class mReloadData flag, then always requests from offset 0 with the current
     * page size.
     */
    @Override
    protected void loadData() {
        mReloadData = true;
        loadHistoryList(0, mLimit);
    }

    @Override
    protected void initRecyclerView() {
        // Attaches the Adapter defined below, whose loadMore drives paging for this list.
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager((WrapContentLinearLayoutManager) mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    class Adapter extends BasePageRecyclerViewAdapter<BiHistoryBean.DataBean> {

        public Adapter(Context c) {
            super(c);
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // Advances the offset before requesting, e.g. with mLimit 20 and mOffset 0 it requests
            // offset 20 and limit 20; each call moves one page further.
            mOffset += mLimit;
            loadHistoryList(mOffset, mLimit);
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
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A view type not listed here falls through to a generic item layout that is still
            // bound by ItemViewHolder.
            switch (viewType) {
                case TYPE_ITEM:
                    View testView = mInflater.inflate(R.layout.get_coin_item_layout, parent, false);
                    return new ItemViewHolder(testView);
                case TYPE_LOADING_MORE:
                    View loadMoreView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(loadMoreView);
            }
            View testView = mInflater.inflate(R.layout.test_fragment_item_layout, parent, false);
            return new ItemViewHolder(testView);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder h, int position) {
            if (h instanceof ItemViewHolder) {
                // The position indexes mAdapterData directly because hasHeader returns false, so
                // no offset is needed.
                BiHistoryBean.DataBean data = mAdapterData.get(position);
                ((ItemViewHolder) h).bindView(data, position);
            } else if (h instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                // Binding the loading-more row starts the fetch of the next page, so scrolling to
                // the end is what triggers paging.
                loadMore();
            }
        }

        /**
         * The loop keeps scanning after a match, so the last item with the given id is the one
         * removed. With no match, the list stays unchanged and no refresh is made.
         */
        @Override
        public void deleteOneItem(int topicId) {
            super.deleteOneItem(topicId);
            BiHistoryBean.DataBean temp = null;
            for (Iterator iterator = mAdapterData.iterator(); iterator.hasNext(); ) {
                BiHistoryBean.DataBean topicData = (BiHistoryBean.DataBean) iterator.next();
                if (topicData != null && topicData.getId() == topicId) {
                    temp = topicData;
                }
            }
            if (temp != null && mAdapterData.contains(temp)) {
                mAdapterData.remove(temp);
                notifyDataSetChanged();
            }
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {

        TextView mTitle, mTime, mNum, mPayType, mAdd;
        View mItem, mBottom;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.title);
            mTime = (TextView) itemView.findViewById(R.id.time);
            mNum = (TextView) itemView.findViewById(R.id.add_num);
            mItem = itemView.findViewById(R.id.item);
            mPayType = (TextView) itemView.findViewById(R.id.type);
            mAdd = (TextView) itemView.findViewById(R.id.add);
            mBottom = itemView.findViewById(R.id.list_bottom);
        }

        public void bindView(final BiHistoryBean.DataBean data, final int position) {
            // Skips binding entirely when the data, the adapter or the item view is missing.
            if (data != null && mAdapter != null && mItem != null) {
                // Alternates row backgrounds: even positions get #F8F8F8 and odd positions get
                // white.
                if (position % 2 == 0) {
                    mItem.setBackgroundColor(Color.parseColor("#F8F8F8"));
                } else {
                    mItem.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
                if (mType == -1) {
                    mTitle.setText(data.getChargeMethodName());
                    mTime.setText(CommonUtil.longTimeToYear1(data.getCreateTime()));
                    mNum.setText(String.valueOf(data.getCoin()));
                    mPayType.setVisibility(View.GONE);
                    mAdd.setText("+");
                } else {
                    // When a pay record has no game name, the pay type name moves into the title
                    // and the type label is blanked. This changes the bean itself, so a later
                    // rebind finds a non-empty game name and leaves it alone.
                    if (TextUtils.isEmpty(data.getGameName())) {
                        data.setGameName(data.getPayTypeName());
                        data.setPayTypeName("");
                    }
                    mPayType.setVisibility(View.VISIBLE);
                    mPayType.setText(data.getPayTypeName());
                    mTitle.setText(data.getGameName());
                    mTime.setText(CommonUtil.longTimeToYear1(data.getCreateTime()));
                    mNum.setText(String.valueOf(data.getCoin()));
                    mAdd.setText("-");
                }
                // The bottom marker shows only on the last data row once no more pages are
                // expected, e.g. with 10 items and mHasMore false it shows at position 9.
                if (position + 1 == mAdapter.getDataSize() && !mHasMore) {
                    mBottom.setVisibility(View.VISIBLE);
                } else {
                    mBottom.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister call in onDestroyView, so events are received only while the
        // view exists.
        EventBus.getDefault().register(this);
        setEmptyText("还没有任何记录哦~");
        setEmptyImg(R.drawable.empty_3);
        // Tapping the empty view hides it, shows the loading indicator and reloads the list.
        setEmptyListener(new View.OnClickListener() {
                             @Override
                             public void onClick(View v) {
                                 showEmptyView(false);
                                 showLoadingView1();
                                 reLoadData();
                             }
                         }
        );
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments override the field, which restores the mode after re-creation; without
        // arguments, mType keeps its -1 default.
        if (getArguments() != null) {
            mType = getArguments().getInt("mode");
        }
        return inflater.inflate(R.layout.coin_history_fragment_layout,
                container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Cancels both pending runnables so that neither touches the adapter after the view is
        // torn down.
        if (mHandler != null && mUpdateRunnable != null) {
            mHandler.removeCallbacks(mUpdateRunnable);
        }
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
    }

    /**
     * Runs on the main thread and delays the deletion by 200 ms through mHandler; if mHandler is
     * null, nothing is posted. Each event replaces mUpdateRunnable, so onDestroyView can cancel
     * only the latest one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final DeleteTopicEvent event) {
        if (event != null && mAdapter != null) {
            mUpdateRunnable = new Runnable() {
                @Override
                public void run() {
                    ((Adapter) mAdapter).deleteOneItem(event.getmTopicId());
                    mAdapter.notifyDataSetChanged();
                }
            };
            if (mHandler != null) {
                mHandler.postDelayed(mUpdateRunnable, 200);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Delays the refresh by 1000 ms; it is not posted when mHandler is null, and a new refresh
        // overwrites the stored runnable, so only the latest one can be cancelled.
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
}
