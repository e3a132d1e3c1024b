/*
 * Shows one game's version update log as a paged vertical list that HeaderScrollHelper can scroll.
 * Nothing is fetched until needLoadData is called; that first call sets mNeedLoadData and runs
 * onRefresh. onRefresh resets the base class's paging fields and requests offset 0. Later pages
 * are requested when the adapter binds its loading-more row, which advances mOffset by mLimit
 * first. Each response's list goes to the base class's dataArrived, and each failure goes to
 * loadDataFail. The first row is drawn with a red point and a visible title, and every other row
 * with a gray point and no title.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameUpdateLogBean;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameUpdateLogFragment extends BasePageRecyclerViewFragment<GameUpdateLogBean.DataBean.ListBean> implements HeaderScrollHelper.ScrollableContainer{

    /**
     * Game id placed in the request path; it stays 0 when the no-argument constructor is used.
     */
    private int mGameId;

    @Override
    protected String setClassName() {
        return "";
    }

    @SuppressLint("ValidFragment")
    public GameUpdateLogFragment() {
    }

    @SuppressLint("ValidFragment")
    public GameUpdateLogFragment(int gameId) {
        // The id is kept only in this field, not in fragment arguments.
        mGameId = gameId;
    }

    /**
     * Left empty: requests start only through needLoadData and onRefresh.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    /**
     * Hands HeaderScrollHelper the list as the view whose scrolling it works with.
     */
    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    protected void initRecyclerView() {
        // mAdapter and mRecyclerView are base-class fields; the adapter gets the activity as its
        // context.
        mAdapter = new Adapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Stays false until needLoadData runs. While it is false, loadGameComments returns at once, so
     * an earlier onRefresh sends nothing.
     */
    private boolean mNeedLoadData;

    /**
     * Only the first call triggers a refresh; repeated calls send no new request.
     */
    public void needLoadData(){
        if (!mNeedLoadData){
            mNeedLoadData = true;
            onRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.game_update_layout, container, false);
    }

    @Override
    public void onRefresh() {
        // Paging is reset before the request: mHasMore is set to true, the offset goes back to 0,
        // and mReloadData marks this load as a reload for the base class.
        mHasMore = true;
        mOffset = 0;
        mReloadData = true;
        loadGameComments(mOffset, mLimit);
    }

    /**
     * offset and limit are sent as string parameters. For example, with mLimit at 20 the first
     * call sends offset 0 and limit 20, and each loadMore then sends offset 20, 40 and so on.
     */
    private void loadGameComments(long offset, long limit){
        if (!mNeedLoadData){
            return;
        }
        int gameId = mGameId;

        Map<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));

        // The game id goes into the request path, so an id of 0 still sends a request.
        OkHttpManager.getInstance().getAsyn("http://portal.example/api/game/" + gameId + "/version", params, new ResultCallback<GameUpdateLogBean>(

        ) {

            @Override
            public void onFailure(String message) {
                loadDataFail();
            }

            @Override
            public void onResponse(GameUpdateLogBean result) {
                // A null result, null data or null list each become an empty list, so every
                // successful response reaches dataArrived with a non-null list.
                List<GameUpdateLogBean.DataBean.ListBean> dataList = new ArrayList<>();

                if (result != null && result.getData() != null && result.getData().getList() != null){
                    dataList.addAll(result.getData().getList());
                }

                dataArrived(dataList);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mHandler is a base-class field and is created only once the view exists.
        mHandler = new Handler();

    }

    /**
     * Does nothing before the view is created, when mRecyclerView is still null.
     */
    public void scrollTop(){
        if (null != mRecyclerView){
            mRecyclerView.scrollToPosition(0);
        }
    }

    class Adapter extends BasePageRecyclerViewAdapter<GameUpdateLogBean.DataBean.ListBean>{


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

        /**
         * Reads the fragment's mHasMore, which onRefresh sets back to true.
         */
        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // The offset is advanced before the request, so from 0 with a limit of 20 the next
            // request asks for offset 20.
            mOffset = mOffset + mLimit;
            loadGameComments(mOffset, mLimit);
        }


        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {

            if (holder instanceof ItemViewHolder) {
                // A position beyond the loaded data is left unbound instead of throwing.
                if (mAdapterData.size() > position) {
                    ((ItemViewHolder)holder).bindView(mAdapterData.get(position), position);
                }

            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the loading-more row is what fetches the next page, so reaching the
                // bottom of the list drives paging, and each bind of that row sends a request.
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            BaseRecyclerViewHolder rtnHolder = null;

            switch (viewType) {
                case TYPE_ITEM:
                    view = mInflater.inflate(R.layout.game_detail_update_line_item_layout, parent, false);
                    rtnHolder = new ItemViewHolder(view);

                    break;

                case TYPE_LOADING_MORE:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    rtnHolder = new LoadMoreViewHolder(view);
                    break;

                // An unknown view type falls back to the normal item layout, so a holder is always
                // returned.
                default:
                    view = mInflater.inflate(R.layout.game_detail_update_line_item_layout, parent, false);
                    rtnHolder = new ItemViewHolder(view);

                    break;
            }
            return rtnHolder;
        }

        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);

            // After the base handling, the list-wide viewRecycled helper runs with this fragment's
            // RecyclerView.
            viewRecycled(mRecyclerView);
        }
    }

    /**
     * Row of the update timeline: release time, description, point icon, title block and
     * connecting line.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder{

        private TextView mUpdateTime;
        private TextView mUpdateDetail;
        private ImageView mPoint;
        private TextView mTag;
        private View mTitleLayout;
        private View mLine;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mUpdateTime = (TextView) itemView.findViewById(R.id.item_update_time);
            mUpdateDetail = (TextView) itemView.findViewById(R.id.item_update_detail);
            mPoint = (ImageView) itemView.findViewById(R.id.point);
            mTitleLayout = itemView.findViewById(R.id.title_layout);
            mTag = (TextView) itemView.findViewById(R.id.tag);
            mLine = itemView.findViewById(R.id.line);

            // The tag text is made bold once, at creation, because holders are reused.
            CommonUtil.boldText(mTag);
        }
        public void bindView(GameUpdateLogBean.DataBean.ListBean item, int position){
            if (null != item){
                mUpdateTime.setText(CommonUtil.longTimeToYearDay(item.getOnlineTime()));
                mUpdateDetail.setText(item.getVersionDescription());

                // The cast requires the line's parent to be a RelativeLayout; any other parent
                // would throw ClassCastException.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLine.getLayoutParams();
                // Holders are reused across positions, so both branches set the point, the title
                // visibility and the top margin. Without that, a holder moved away from row 0
                // would keep the red point.
                if (position != 0){
                    mPoint.setImageResource(R.drawable.gray_11);
                    mTitleLayout.setVisibility(View.GONE);
                    layoutParams.topMargin = CommonUtil.sp2px(getActivity(), 0);
                }else {
                    // The first row's line starts 5 sp lower, converted to pixels; every other row
                    // uses 0.
                    layoutParams.topMargin = CommonUtil.sp2px(getActivity(), 5);
                    mPoint.setImageResource(R.drawable.game_update_log_red);
                    mTitleLayout.setVisibility(View.VISIBLE);
                }
                mLine.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Carries no views of its own; when it is bound, the adapter calls loadMore.
     */
    class LoadMoreViewHolder extends BaseRecyclerViewHolder{

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
