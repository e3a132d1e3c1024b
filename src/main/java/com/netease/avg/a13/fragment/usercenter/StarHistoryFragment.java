/*
 * Shows a paged list of the user's star-sand records. It uses the consumption endpoint when mType
 * is 1 and the charge endpoint otherwise. loadData fetches the first page. After that, binding the
 * loading-more row makes the adapter advance mOffset by mLimit and fetch the next page, and each
 * result goes to dataArrived. Rows are drawn one way for mType 0 and another way for any other
 * type. Pull-to-refresh schedules a reload one second later, which onDestroyView cancels.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.StarHistoryBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

public class StarHistoryFragment extends BasePageRecyclerViewFragment<StarHistoryBean.DataBean.ListBean> {
    /**
     * The no-arg constructor keeps -1, which loads the charge list but renders rows the non-zero
     * way; a page the system recreates through it reads the type back from the arguments in
     * onCreateView.
     */
    private int mType = -1;

    /**
     * The type is also stored in the arguments so that onCreateView can restore it when the
     * fragment is recreated without this constructor.
     */
    @SuppressLint("ValidFragment")
    public StarHistoryFragment(int type) {
        mType = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    protected void setSwipeRefreshLayout() {
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @SuppressLint("ValidFragment")
    public StarHistoryFragment() {

    }

    @Override
    protected void initRecyclerView() {
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        mReloadData = true;
        // Always requests the first page from offset 0, whatever mOffset currently holds.
        loadHistoryList(0, mLimit);
    }

    private void loadHistoryList(final long offset, long limit) {
        Map<String, String> params = new HashMap<>();

        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));

        String url = "";
        // Only 1 selects consumption records. 0, the -1 default and any other value load charge
        // records.
        if (mType == 1){
//            消耗
            url = "http://portal.example/avg-portal-api/luck-bag/order/star-sand/consumption";
        }else {
//            获得
            url = "http://portal.example/avg-portal-api/luck-bag/order/star-sand/charge";
        }

        OkHttpManager.getInstance().getAsyn(url, params,
                new ResultCallback<StarHistoryBean>() {

                    @Override
                    public void onFailure(String msg) {
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(StarHistoryBean response) {
                        // A missing body, data or list returns without calling either dataArrived
                        // or loadDataFail.
                        if (response == null || response.getData() == null || response.getData().getList() == null) {
                            return;
                        }
                        dataArrived(response.getData().getList());
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Bundle.getInt returns 0 when the key is absent, so only a missing arguments bundle
            // keeps the previous mType.
            mType = getArguments().getInt("type");
        }
        View view = inflater.inflate(R.layout.coin_history_fragment_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptyText("粉碎贴纸可以获得星砂哦~");
        setEmptyImg(R.drawable.empty_3);
        // Tapping the empty view hides it, shows the loading view and reloads the list.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmptyView(false);
                showLoadingView1();
                reLoadData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels only the reload posted by the latest onRefresh, because each call replaces
        // mReloadRunnable.
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
    }

    private Runnable mReloadRunnable;

    @Override
    public void onRefresh() {
        // Each call creates a new runnable and overwrites the field. The reload runs after 1000
        // ms, and nothing is posted when mHandler is null.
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

    class ItemViewHolder extends BaseRecyclerViewHolder {
        TextView mTitle;
        TextView mTime;
        TextView mPayType;
        TextView mNum;
        TextView mAdd;
        View mItem;
        View mBottom;

        public ItemViewHolder(View view) {
            super(view);
            mTitle = (TextView) view.findViewById(R.id.title);
            mTime = (TextView) view.findViewById(R.id.time);
            mNum = (TextView) view.findViewById(R.id.add_num);
            mItem = view.findViewById(R.id.item);
            mPayType = (TextView)view.findViewById(R.id.type);
            mAdd = (TextView)view.findViewById(R.id.add);
            mBottom = view.findViewById(R.id.list_bottom);
        }

        public void bindView(StarHistoryBean.DataBean.ListBean info, int position) {
            if (info == null || mAdapter == null || mItem == null) {
                return;
            }
            // Even positions get the light grey background and odd positions get white, giving
            // alternating stripes.
            if (position % 2 == 0) {
                mItem.setBackgroundColor(Color.parseColor("#F8F8F8"));
            } else {
                mItem.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }

            // Type 0 rows show the remark and a plus sign, with the type label hidden. Every other
            // type, including -1, shows the game name and type name with a minus sign.
            if (mType == 0) {
                mTitle.setText(info.getRemark());
                mTime.setText(CommonUtil.longTimeToYear1(info.getCreateTime()));
                mNum.setText(String.valueOf(info.getStarSand()));
                mPayType.setVisibility(View.GONE);
                mAdd.setText("+");
            }else{
                mPayType.setVisibility(View.VISIBLE);
                mPayType.setText(info.getGameName());
                mTitle.setText(info.getTypeName());
                mTime.setText(CommonUtil.longTimeToYear1(info.getCreateTime()));
                mNum.setText(String.valueOf(info.getStarSand()));
                mAdd.setText("-");
            }

            // The bottom marker appears only under the last loaded row, and only once no more
            // pages remain. For example, with 20 rows and mHasMore false, position 19 shows it.
            if (position + 1 == mAdapter.getDataSize() && !mHasMore) {
                mBottom.setVisibility(View.VISIBLE);
            } else {
                mBottom.setVisibility(View.GONE);
            }
        }
    }

    class Adapter extends BasePageRecyclerViewAdapter<StarHistoryBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any unrecognised view type falls back to an ordinary item row.
            if (viewType == TYPE_ITEM) {
                View v = mInflater.inflate(R.layout.get_star_item_layout, parent, false);
                return new ItemViewHolder(v);
            } else if (viewType == TYPE_LOADING_MORE) {
                View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                return new LoadMoreViewHolder(view);
            } else {
                View v = mInflater.inflate(R.layout.get_star_item_layout, parent, false);
                return new ItemViewHolder(v);
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                StarHistoryBean.DataBean.ListBean info = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(info, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the loading-more row is what triggers fetching the next page.
                loadMore();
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

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // Advances the offset before sending the request. For example, offset 0 with limit 20
            // requests offset 20.
            mOffset = mOffset + mLimit;
            loadHistoryList(mOffset, mLimit);
        }
    }
}
