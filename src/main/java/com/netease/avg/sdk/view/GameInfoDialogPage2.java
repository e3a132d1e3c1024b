/*
 * Shows a game's version update log as a vertical list inside a dialog page, choosing a landscape
 * or portrait layout from the constructor flag. The constructor seeds the list with the versions
 * already present in the supplied game info. Further pages are fetched by offset and limit, either
 * once through initLoadUpdateLogs or when the load-more row is bound. Each network response is
 * handed back to the main thread through a posted runnable that appends it to the adapter. The
 * offset, has-more and loading fields are shared between the fetch callback and that runnable.
 */
package com.netease.avg.sdk.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.common.view.FullyLinearLayoutManager;
import com.netease.avg.sdk.R;
import com.netease.avg.sdk.bean.GameInfoBean;
import com.netease.avg.sdk.bean.GameUpdateLogBean;
import com.netease.avg.sdk.net.OkHttpManager;
import com.netease.avg.sdk.net.ResultCallback;
import com.netease.avg.sdk.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameInfoDialogPage2 extends LinearLayout {
    private RecyclerView mRecyclerView;
    private BaseRecyclerViewAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private Handler mHandler;
    private int mGameId;
    /**
     * Next offset to request, advanced by the size of each received page (0, then 10, then 20 when
     * full pages of 10 arrive).
     */
    protected long mOffset = 0;
    protected long mLimit = 10;
    protected boolean mHasMore = true;
    private List<GameUpdateLogBean.DataBean.ListBean> datas;
    private boolean mIsFirstShow = true;
    /**
     * Set while a request is in flight so repeated binds of the load-more row do not start
     * duplicate requests; it is cleared on both success and failure.
     */
    private volatile boolean mLoading = false;
    private boolean mHor;
    /**
     * The flag picks both the page layout here and the item layout in the adapter, so the page and
     * its rows always match orientation.
     */
    public GameInfoDialogPage2(Context context, GameInfoBean data, boolean isHor) {
        super(context);
        if(isHor) {
            LayoutInflater.from(context).inflate(R.layout.game_info_dialog_page_2, this);
        }else {
            LayoutInflater.from(context).inflate(R.layout.game_info_dialog_page_22, this);
        }
        mHor = isHor;
        mRecyclerView = findViewById(R.id.default_recycler_view);
        mAdapter = new Adapter(getContext());
        mLinearLayoutManager = new FullyLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mHandler = new Handler(Looper.getMainLooper());
        // With null info the list starts empty and mGameId stays 0.
        if(data != null && data.getData() != null) {
            mAdapter.addData(data.getData().getVersionList());
            mGameId = data.getData().getId();
        }
    }

    private void loadGameUpdateLogs(long offset,long limit){
        // Stops once a short page has been seen or while a request is pending, so loadMore can be
        // called on every footer bind.
        if (!mHasMore || mLoading) {
            return;
        }
        mLoading = true;
        int gameId = mGameId;
        Map<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/" + gameId + "/version", params, new ResultCallback<GameUpdateLogBean>() {
            public void onResponse(GameUpdateLogBean bean) {
                // A response without a list leaves the offset and mHasMore unchanged, so a later
                // loadMore retries from the same offset.
                if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                    datas = bean.getData().getList();
                    mOffset += datas.size();
                    long size = datas.size();
                    // Comparing against mLimit rather than the limit argument: with a limit of 10,
                    // a page of 7 ends paging, and a page of 10 keeps it open.
                    if (size < mLimit) {
                        mHasMore = false;
                    } else {
                        mHasMore = true;
                    }
                    // The callback may not run on the main thread, so adapter changes are posted
                    // to the main looper rather than made here.
                    if (mHandler != null && mUpdateDataRunnable != null) {
                        mHandler.post(mUpdateDataRunnable);
                    }
                }
                mLoading = false;
            }

            public void onFailure(String errMessage) {
                mLoading = false;
            }
        });
    }

    private Runnable mUpdateDataRunnable = new Runnable() {
        @Override
        public void run() {
            // Appends the latest fetched page; an empty page adds nothing.
            if (datas != null && !datas.isEmpty() ) {
                if (mAdapter != null) {
                    mAdapter.addData(datas);
                }
            }
        }
    };

    /**
     * Only the first call fetches; later calls just keep mIsFirstShow false, so reopening the page
     * does not reload.
     */
    public void initLoadUpdateLogs(){
        if (mIsFirstShow) {
            loadGameUpdateLogs(mOffset,mLimit);
        }
        mIsFirstShow = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending append so no rows are added to a view that has left the window.
        if (mHandler != null && mUpdateDataRunnable != null) {
            mHandler.removeCallbacks(mUpdateDataRunnable);
        }
        super.onDetachedFromWindow();
    }

    class Adapter extends BasePageRecyclerViewAdapter<GameUpdateLogBean.DataBean.ListBean> {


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
            // Reads the page's shared flag, so the adapter's notion of more data follows the last
            // response.
            return mHasMore;
        }

        @Override
        public void loadMore() {
            loadGameUpdateLogs(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Item rows are bound from the adapter data by position; binding the footer row is
            // what triggers the next page request.
            if(holder instanceof ItemViewHolder) {
                GameUpdateLogBean.DataBean.ListBean bean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(bean,position);
            }else if(holder instanceof LoadMoreViewHolder){
                loadMore();
            }
        }

        // view type 1: update log item, 2: load-more footer
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if(viewType == 1) {
                View view ;
                if(mHor) {
                    view = mInflater.inflate(R.layout.game_info_dialog_page2_item, parent, false);
                }else {
                    view = mInflater.inflate(R.layout.game_info_dialog_page_22_item, parent, false);
                }
                return new ItemViewHolder(view);
            }else if(viewType == 2){
                View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                return new LoadMoreViewHolder(view);
            }
            // Any other view type falls back to an item row with the landscape item layout,
            // whatever the orientation flag.
            View view = mInflater.inflate(R.layout.game_info_dialog_page2_item, parent, false);
            return new ItemViewHolder(view);
        }

    }

    class ItemViewHolder extends BaseRecyclerViewHolder {
        ImageView mPointTop;

        ImageView mPoint;

        TextView mUpdateTime;

        TextView mUpdateInfo;

        View mItem;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mPointTop = itemView.findViewById(R.id.point_top);
            mPoint = itemView.findViewById(R.id.point);
            mUpdateTime = itemView.findViewById(R.id.item_update_time);
            mUpdateInfo = itemView.findViewById(R.id.item_update_detail);
            mItem = itemView;
        }

        public void bindView(GameUpdateLogBean.DataBean.ListBean bean,int position) {
            if(bean != null) {
                try {
                    // Margins and the top marker are set for both cases because recycled holders
                    // may carry the first row's values to other positions.
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)mItem.getLayoutParams();
                    if(layoutParams != null) {
                        if(position == 0){
                            // Only the first row gets a 14sp top gap, converted to pixels for the
                            // current display.
                            layoutParams.topMargin = CommonUtil.sp2px(getContext(), 14.0F);
                        }else{
                            layoutParams.topMargin = 0;
                        }
                        mItem.setLayoutParams(layoutParams);
                    }

                    // The upper marker is shown only on the first row, so it appears once at the
                    // head of the list.
                    if(position == 0){
                        mPointTop.setVisibility(VISIBLE);
                    }else {
                        mPointTop.setVisibility(GONE);
                    }
                    // The online time is formatted as a date string by the shared utility before
                    // display.
                    mUpdateTime.setText(CommonUtil.longTimeToYearDay(bean.getOnlineTime()));
                    mUpdateInfo.setText(bean.getVersionDescription());
                } catch (Exception e) {

                }
            }
        }
    }

    class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    List<GameUpdateLogBean.DataBean.ListBean> listBeans = new ArrayList<>();
}
