/*
 * Shows one page of a game ranking list: a header strip of sub-rank chips followed by ranked game
 * rows, fetched page by page and rendered by the inner Adapter with HeaderViewHolder and
 * ItemViewHolder. refreshData supplies the second-level rank and tag, and loadData then calls
 * loadGameList, which builds the request type from those config objects and the selected sub
 * index. Responses flow through dataArrived into the adapter. The view holders read the shared
 * config fields and mSubIndex to choose row layouts, and mShowDatas with mCode drive exposure
 * tracking from doShow and the scroll listener. EventBus events update reservation state and reset
 * exposure tracking.
 */
package com.netease.avg.a13.fragment.rank;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.GaltaRio.GaltaRioLayout;
import com.google.gson.Gson;
import com.netease.a13.util.CommomUtil;
import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.NewRankConfigBean;
import com.netease.avg.a13.bean.RankConfigBean1;
import com.netease.avg.a13.bean.RankListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.a13.event.GameRankTabClickEvent;
import com.netease.avg.a13.event.GameReserveEvent;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.track.LofterTracker;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paging state (mLimit, mOffset, mHasMore), mAdapter, mHandler and the refresh and empty-view
 * helpers are inherited from the base class; this class decides what to request and how each row
 * looks.
 */
public class NewMatchRankListFragment
        extends BasePageRecyclerViewFragment<RankListBean.DataBean> {
    /**
     * Cleared by initRecyclerView and each loadData, and set once a response or failure arrives;
     * the header shows the empty image only when this is true, so a list that is empty because the
     * first fetch is still running is not shown as empty.
     */
    private boolean mHadLoadData;

    @Override
    protected String setClassName() {
        return "";
    }

    @BindView(R.id.join_play)
    TextView mJoinPlay;
    @BindView(R.id.join_rule)
    TextView mJoinRule;
    @BindView(R.id.swipe_refresh_layout)
    GaltaRioLayout mSwipeRefreshLayout;
    /**
     * mRankOneClass comes from the constructor, and mRankTwoClass and mRankTag from refreshData.
     * loadGameList will not request without all three, so rows exist only when all three were set,
     * and ItemViewHolder.bindView reads mRankOneClass and mRankTwoClass without null checks on
     * that basis.
     */
    private NewRankConfigBean.RankTwoClass mRankTwoClass;
    private NewRankConfigBean.RankOneCLass mRankOneClass;
    private NewRankConfigBean.RankTag mRankTag;
    /**
     * Path appended to the API base; loadGameList assigns it before each request.
     */
    private String mUrlTag;
    private String mMaxLengthTitle = "";

    private String mRankNoticeStr;
    /**
     * Index of the selected child of mRankTwoClass; written by changeTopTitlePos, reset by
     * refreshData when out of range, and read by loadGameList and ItemViewHolder.bindView.
     */
    private int mSubIndex = 0;
    /**
     * Rows already reported as exposed. contains relies on DataBean equality, and only the
     * GameRankTabClickEvent handler clears the list, so a row is reported once until the next tab
     * click.
     */
    private List<RankListBean.DataBean> mShowDatas = new ArrayList<>();
    /**
     * Request type of the most recent loadGameList call, sent as the module field of exposure and
     * click tracking; empty before the first request.
     */
    private String mCode = "";
    @SuppressLint("ValidFragment")
    public NewMatchRankListFragment() {

    }

    @SuppressLint("ValidFragment")
    public NewMatchRankListFragment(RankConfigBean1 rankConfigBean1) {
        mLoadDataDelay = 0;
    }

    @SuppressLint("ValidFragment")
    public NewMatchRankListFragment(NewRankConfigBean.RankOneCLass rankOneCLass) {
        // Held for the fragment's lifetime; its code decides which bottom layout every row uses.
        mRankOneClass = rankOneCLass;
        mLoadDataDelay = 0;
    }

    /**
     * Reports an exposure event for each visible row not yet in mShowDatas. The work is posted
     * through mHandler and then delayed 500 ms on the RecyclerView, giving a layout pass time to
     * run after new data before visible positions are read. When nothing is laid out,
     * findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1), so the i >= 0 bound
     * stops the loop at once. pos is sent as i + 1, so layout position 2 is reported as pos 3.
     */
    private void doShow() {
        // Skips when the fragment is detached, since the posted work reads the views and the
        // adapter.
        if (mHandler == null || !isAdded()) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int firstPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                        int lastPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                        for (int i = firstPosition; i <= lastPosition
                                && i < mAdapter.getData().size() && i >= 0; i++) {
                            RankListBean.DataBean gameBean =
                                    mAdapter.getData().get(i);
                            if (!mShowDatas.contains(gameBean)) {
                                mShowDatas.add(gameBean);
                                HashMap<String, String> trackMap = new HashMap<>();
                                trackMap.put("itemId", "" + gameBean.getId());
                                trackMap.put("itemType", "GAME");
                                trackMap.put("scene", "ranklink");
                                trackMap.put("module", mCode);
                                trackMap.put("moduleIndex", "");
                                trackMap.put("pos", (i + 1) + "");
                                LofterTracker.trackEventMap("game-flow-exp", trackMap);
                            }
                        }
                    }
                }, 500);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final GameReserveEvent gameReserveEvent) {
        // Ids of zero or less are ignored. The cast holds because initRecyclerView always installs
        // this class's Adapter.
        if (gameReserveEvent != null && gameReserveEvent.mGameId > 0) {
            if (mAdapter != null) {
                ((Adapter) mAdapter).updateData(gameReserveEvent.mGameId,
                        gameReserveEvent.mIsReserve);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameRankTabClickEvent event) {
        // Clearing mShowDatas before doShow makes every currently visible row report again, even
        // rows reported before the tab change.
        mShowDatas.clear();
        if (event != null) {
            doShow();
        }
    }

    @Override
    protected void setSwipeRefreshLayout() {
        // Hands the bound GaltaRioLayout to the base class as its refresh layout.
        mRefreshLayout = mSwipeRefreshLayout;
    }

    @Override
    protected void initData() {
        // The first reload is deferred by 500 ms and skipped entirely if the fragment is not
        // attached; reLoadData is inherited.
        if (mHandler == null || !isAdded()) {
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NewMatchRankListFragment.this.reLoadData();
            }
        }, 500);
    }


    /**
     * Header row at adapter position 0: holds the sub-rank chip strip and the empty-state view,
     * both rebuilt on each bind from mRankTwoClass.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder {
        LinearLayout mHeader;
        View mEmptyView;
        ImageView mEmptyImg;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mHeader = (LinearLayout) itemView.findViewById(R.id.top_title_layout);
            mEmptyView = itemView.findViewById(R.id.ep_view);
            mEmptyImg = (ImageView) itemView.findViewById(R.id.empty_img);

            CommonUtil.setGradientBackground(mHeader, getActivity(), 14, "#F7F7F7");
        }

        /**
         * Highlights the chip at subIndex, dims all others and stores the choice in mSubIndex. It
         * returns without changes when the strip is hidden or has no chip at that index, so with 3
         * chips a subIndex of 3 leaves mSubIndex untouched.
         */
        private void changeTopTitlePos(int subIndex) {
            if (mHeader == null || mHeader.getVisibility() != View.VISIBLE
                    || mHeader.getChildCount() <= subIndex) {
                return;
            }
            mSubIndex = subIndex;
            for (int i = 0; i < mHeader.getChildCount(); i++) {
                View view = mHeader.getChildAt(i);
                TextView textView = view.findViewById(R.id.name);
                if (i == subIndex) {
                    view.setBackgroundResource(R.drawable.rank_top_title_layout_bg);
                    textView.setTextColor(Color.parseColor("#333333"));
                    CommonUtil.boldText(textView);
                } else {
                    CommonUtil.setGradientBackground(view, getActivity(), 14, "#00000000");
                    textView.setTextColor(Color.parseColor("#999999"));
                    CommonUtil.boldText1(textView);
                }
            }
        }

        /**
         * Rebuilds the chip strip from mRankTwoClass's children, restores the highlight from
         * mSubIndex and toggles the empty view. removeAllViews runs first because bindView can run
         * many times on the same holder, and chips would otherwise pile up.
         */
        public void bindView() {
            if (!isAdded() || mHeader == null || mEmptyView == null || mAdapter == null) {
                return;
            }
            if (mRankTwoClass == null) {
                return;
            }
            if (mRankTwoClass != null && mRankTwoClass.getChildren() != null
                    && mRankTwoClass.getChildren().size() > 0) {
                mHeader.removeAllViews();
                mHeader.setVisibility(View.VISIBLE);
                for (int i = 0; i < mRankTwoClass.getChildren().size(); i++) {
                    NewRankConfigBean.RankTwoClass rankTwoClass =
                            mRankTwoClass.getChildren().get(i);
                    if (rankTwoClass != null) {
                        {
                            View rankHeaderView = mInflater.inflate(
                                    R.layout.twoclass_rank_sub_title_layout_item, mHeader, false);
                            TextView titleText = rankHeaderView.findViewById(R.id.name);
                            TextView titleText1 = rankHeaderView.findViewById(R.id.name_hide);
                            titleText.setText(rankTwoClass.getName());
                            final int pos = i;
                            // The click stores the index through changeTopTitlePos before
                            // reloading, so loadGameList reads the new mSubIndex when building its
                            // type; pos captures the child index for this listener.
                            rankHeaderView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    changeTopTitlePos(pos);
                                    NewMatchRankListFragment.this.reLoadData();
                                }
                            });
                            mHeader.addView(rankHeaderView);
                        }
                    }
                }

            } else {
                // Without children the strip is hidden, which also turns the changeTopTitlePos
                // call below into a no-op.
                mHeader.setVisibility(View.GONE);
            }

            changeTopTitlePos(mSubIndex);

            // Both conditions are needed: zero rows while mHadLoadData is false means a load is
            // still pending, and the empty image must stay hidden then.
            if (mAdapter.getDataSize() == 0 && mHadLoadData) {
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyImg.setImageResource(R.drawable.empty_1);
            } else {
                mEmptyView.setVisibility(View.GONE);
                mEmptyImg.setImageDrawable(null);
            }
        }
    }

    /**
     * Resets paging to the first page of 20 rows, installs the Adapter and layout manager,
     * registers for EventBus and hooks exposure tracking to scroll stops. mLinearLayoutManager and
     * mAdapter are assigned here before doShow and the scroll listener read them.
     */
    @Override
    protected void initRecyclerView() {
        mHadLoadData = false;
        mLimit = 20;
        mOffset = 0;
        mHasMore = true;

        // Sizes the optional status bar spacer to the device's status bar height.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            int statusBarHeight = CommonUtil.getStatusBarHeight(getActivity());
            layoutParams.height = statusBarHeight;
            mStatusBar.setLayoutParams(layoutParams);
        }
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mJoinRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mJoinPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Exposure tracking while scrolling: visible rows are checked only when scrolling settles
        // at SCROLL_STATE_IDLE, using the same rules as doShow but without its delay.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView,
                                             int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                    int lastPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                    for (int i = firstPosition; i <= lastPosition
                            && i < mAdapter.getData().size() && i >= 0; i++) {
                        RankListBean.DataBean gameBean =
                                mAdapter.getData().get(i);
                        if (!mShowDatas.contains(gameBean)) {
                            mShowDatas.add(gameBean);
                            HashMap<String, String> trackMap = new HashMap<>();
                            trackMap.put("itemId", "" + gameBean.getId());
                            trackMap.put("itemType", "GAME");
                            trackMap.put("scene", "ranklink");
                            trackMap.put("module", mCode);
                            trackMap.put("moduleIndex", "");
                            trackMap.put("pos", (i + 1) + "");
                            LofterTracker.trackEventMap("game-flow-exp", trackMap);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        doShow();
    }

    /**
     * Requests one page starting at offset with limit rows. Without all three config objects it
     * ends the refresh and shows the empty view instead. The type parameter is a string
     * concatenation of codes, not a sum: a second-level code 12 with tag code 3 gives "123". When
     * a child exists at mSubIndex its code replaces the parent code, and its refresh notice, or
     * otherwise the parent's, goes to setRefreshTime.
     */
    private void loadGameList(final long offset, long limit) {
        if (mRankTwoClass == null || mRankOneClass == null || mRankTag == null) {
            finishRefresh();
            dismissLoadingView();
            showEmptyView(true);
            return;
        }
        String type = "" + mRankTwoClass.getCode() + mRankTag.getCode();
        // mSubIndex is bounds-checked here; when it is out of range the parent code and parent
        // notice are used.
        if (mRankTwoClass.getChildren() != null
                && mSubIndex < mRankTwoClass.getChildren().size()) {
            NewRankConfigBean.RankTwoClass rankTwoClass =
                    mRankTwoClass.getChildren().get(mSubIndex);
            if (rankTwoClass != null && rankTwoClass.getCode() != null) {
                // these sub ranks are requested without the tag code
                if (rankTwoClass.getCode() == 29 || rankTwoClass.getCode() == 38 ||
                        rankTwoClass.getCode() == 40 || rankTwoClass.getCode() == 7) {
                    type = "" + rankTwoClass.getCode();
                } else {
                    type = "" + rankTwoClass.getCode() + mRankTag.getCode();
                }
                if (!TextUtils.isEmpty(rankTwoClass.getRefreshNotice())) {
                    setRefreshTime(rankTwoClass.getRefreshNotice());
                }
            }
        } else {
            if (!TextUtils.isEmpty(mRankTwoClass.getRefreshNotice())) {
                setRefreshTime(mRankTwoClass.getRefreshNotice());
            }
        }
        mUrlTag = "game/ranking";
        // mCode changes before the response arrives, so any tracking after this point reports the
        // new type.
        mCode = type;
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("type", type);
        paramMap.put("offset", String.valueOf(offset));
        paramMap.put("limit", String.valueOf(limit));
        String url = "";
        if (!TextUtils.isEmpty(mUrlTag)) {
            url = "http://portal.example/portal-api/" + mUrlTag;
        } else {
            url = "http://portal.example/portal-api/game/ranking";
        }
        OkHttpManager.getInstance().getAsyn(url, paramMap,
                new ResultCallback<RankListBean>() {
                    @Override
                    public void onFailure(String message) {
                        // A failure still counts as loaded so the header can show the empty state.
                        // If this was a later page and mOffset still equals it, the advance made
                        // by loadMore is undone: with mLimit 20, a failed request at offset 40
                        // sets mOffset back to 20, and the next loadMore asks for 40 again. A
                        // failure for an older offset leaves mOffset alone.
                        mHadLoadData = true;
                        if (offset > 0 && offset == mOffset) {
                            mOffset = mOffset - mLimit;
                        }
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(RankListBean data) {
                        mHadLoadData = true;
                        // A null body or list is passed on as an empty page, so dataArrived runs
                        // for every successful response.
                        if (data == null || data.getData() == null) {
                            dataArrived(new ArrayList<RankListBean.DataBean>());
                        } else {
                            List<RankListBean.DataBean> datas = data.getData();
                            // drop entries whose id was already seen
                            List<RankListBean.DataBean> showData = new ArrayList<>();
                            // Duplicate ids within this one response are dropped, keeping the
                            // first occurrence: ids 5, 7, 5 leave 5 and 7. Rows from earlier pages
                            // are not compared.
                            for (RankListBean.DataBean dataBean1 : datas) {
                                boolean isSame = false;
                                for (RankListBean.DataBean dataBean2 : showData) {
                                    if (dataBean1.getId() == dataBean2.getId()) {
                                        isSame = true;
                                        break;
                                    }
                                }
                                if (!isSame) {
                                    showData.add(dataBean1);
                                }
                            }
                            dataArrived(showData);
                            // Called after dataArrived so rows of the new page that are visible
                            // get reported.
                            doShow();
                        }
                    }
                });
    }

    @Override
    protected void loadDataFail() {
        // When rows are already shown, meaning more than the header item, a failure only ends the
        // refresh and keeps the list; with just the header, the base class's failure handling
        // runs.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        } else {
            super.loadDataFail();
        }
    }

    @Override
    protected void loadData() {
        // Always requests from offset 0; mHadLoadData is cleared so the empty image stays hidden
        // until this request finishes.
        mHadLoadData = false;
        loadGameList(0, mLimit);
    }
    

    /**
     * Adapter with the header at position 0, data rows at positions 1 to n, and a trailing loading
     * row while mHasMore is true; it never has a footer.
     */
    class Adapter extends BasePageRecyclerViewAdapter<RankListBean.DataBean> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return true;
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
            // mOffset is advanced before requesting, so it names the page in flight; onFailure
            // relies on that to roll it back.
            mOffset = mOffset + mLimit;
            loadGameList(mOffset, mLimit);
        }

        /**
         * Updates only the first row whose id matches, then redraws the whole list; no match means
         * no redraw.
         */
        public void updateData(int gameId, int isReserve) {
            if (this.mAdapterData != null) {
                for (RankListBean.DataBean dataBean : mAdapterData) {
                    if (dataBean != null && dataBean.getId() == gameId) {
                        dataBean.setIsReserved(isReserve);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }

        // view types: 0 header, 1 row, 2 loading more, 3 footer
        @Override
        public int getItemViewType(int position) {
            // Position 0 is always the header because hasHeader returns true. The last position
            // becomes the loading row while hasMore holds; otherwise it falls through to an
            // ordinary row, since hasFooter is false.
            if (position == 0) {
                if (hasHeader()) {
                    return TYPE_HEADER;
                }
            } else if (position == getItemCount() - 1) {
                if (hasMore()) {
                    return TYPE_LOADING_MORE;
                }
                if (hasFooter()) {
                    return TYPE_FOOTER;
                }
            }
            return TYPE_ITEM;
        }

        /**
         * Data rows are offset by one for the header: position 3 binds mAdapterData index 2, which
         * is shown as rank 3. Binding the loading row itself calls loadMore, so the next page is
         * requested as soon as that row is bound.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                if (position > 0) {
                    RankListBean.DataBean data = mAdapterData.get(position - 1);
                    ((ItemViewHolder) holder).bindView(data, position - 1);
                }
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView();
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        /**
         * Any other view type, including TYPE_FOOTER, falls back to the ordinary row layout.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            switch (viewType) {
                case TYPE_LOADING_MORE:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout,
                            parent, false);
                    return new LoadMoreViewHolder(view);
                case TYPE_HEADER:
                    view = mInflater.inflate(R.layout.new_twoclass_rank_header_layout,
                            parent, false);
                    return new HeaderViewHolder(view);
                case TYPE_ITEM:
                    view = mInflater.inflate(
                            R.layout.fragment_new_rank_twoclass_list_item, parent, false);
                    return new ItemViewHolder(view);
                default:
                    break;
            }
            view = mInflater.inflate(
                    R.layout.fragment_new_rank_twoclass_list_item, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }

    }


    /**
     * One ranked game row. The four bottom layouts are alternatives: bindView sets all four on
     * every path, shows at most one, and shows none when a popularity value replaces them.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        ImageView mGameImage;
        TextView mGameName;
        TextView mGameTag;
        TextView mListBottom;

        TextView mExcellentNumText;
        TextView mPopularity;
        ImageView mGameEditorIcon;
        TextView mTime;

        RelativeLayout mBottomStyle1;
        RelativeLayout mBottomStyle2;
        RelativeLayout mBottomStyle3;
        RelativeLayout mBottomStyle4;

        TextView mUpdateWord1;
        TextView mTotalWord1;
        ImageView mUpdateIcon1;


        TextView mCollectNum2;
        TextView mTotalWord2;


        TextView mUpdateWord3;
        TextView mReserveNum3;
        TextView mOnlineTime3;
        TextView mReserveClick3;
        ImageView mUpdateIcon3;

        RelativeLayout mLayout31;
        RelativeLayout mLayout311;
        TextView mTotalWord31;
        TextView mReserveNum31;

        TextView mOnlineTime4;
        TextView mReserveNum4;
        TextView mReserveClick4;
        TextView mTotlaWord4;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = (ImageView) itemView.findViewById(R.id.game_image);
            mGameName = (TextView) itemView.findViewById(R.id.game_name);
            mGameTag = (TextView) itemView.findViewById(R.id.game_tag);
            mListBottom = (TextView) itemView.findViewById(R.id.list_bottom);

            mExcellentNumText = itemView.findViewById(R.id.excellent_num);
            mPopularity = (TextView) itemView.findViewById(R.id.game_popularity);
            CommonUtil.boldText(mGameName);
            mTime = (TextView) itemView.findViewById(R.id.time);

            mGameEditorIcon = (ImageView) itemView.findViewById(R.id.moblile_editor_icon);

            mBottomStyle1 = (RelativeLayout) itemView.findViewById(R.id.item_bottom_style1);
            mBottomStyle2 = (RelativeLayout) itemView.findViewById(R.id.item_bottom_style2);
            mBottomStyle3 = (RelativeLayout) itemView.findViewById(R.id.item_bottom_style3);
            mBottomStyle4 = (RelativeLayout) itemView.findViewById(R.id.item_bottom_style4);

            mUpdateWord1 = (TextView) itemView.findViewById(R.id.update_word);
            mTotalWord1 =(TextView) itemView.findViewById(R.id.total_word);
            mUpdateIcon1 = (ImageView) itemView.findViewById(R.id.update_icon);

            mCollectNum2 = (TextView) itemView.findViewById(R.id.collect_num2);
            mTotalWord2 = (TextView) itemView.findViewById(R.id.total_word2);

            mUpdateWord3 = (TextView) itemView.findViewById(R.id.update_word3);
            mReserveNum3 = (TextView) itemView.findViewById(R.id.reverse_word3);
            mOnlineTime3 = (TextView) itemView.findViewById(R.id.online_time3);
            mReserveClick3 = (TextView) itemView.findViewById(R.id.reserve_click3);
            mUpdateIcon3 = (ImageView) itemView.findViewById(R.id.update_icon3);

            mLayout31 = (RelativeLayout) itemView.findViewById(R.id.layout_1);
            mLayout311 = (RelativeLayout) itemView.findViewById(R.id.layout_1_1);
            mTotalWord31 = (TextView) itemView.findViewById(R.id.total_word3_1);
            mReserveNum31 = (TextView) itemView.findViewById(R.id.reverse_word3_1);

            mOnlineTime4 = (TextView) itemView.findViewById(R.id.online_time4);
            mReserveNum4 = (TextView) itemView.findViewById(R.id.reserve_num4);
            mReserveClick4 = (TextView) itemView.findViewById(R.id.reserve_click4);
            mTotlaWord4 = (TextView) itemView.findViewById(R.id.total_word4);
        }

        /**
         * Chooses the bottom layout from mRankOneClass's code and, for group-type second-level
         * ranks, from the code of the child at mSubIndex, then fills the rank number, tag line,
         * cover, discount badge and reservation buttons. getType and getChildren().get(mSubIndex)
         * are read without checks, relying on the config that produced these rows.
         */
        public void bindView(final RankListBean.DataBean data, int position) {
            if (data == null) {
                return;
            }

            // One-class code 1: children with codes 108, 109 or 110 use layout 1 with the update
            // count; every other case uses layout 2 with word and favorite counts.
            if (mRankOneClass.getCode() == 1) {
                mBottomStyle3.setVisibility(View.GONE);
                mBottomStyle4.setVisibility(View.GONE);

                if(mRankTwoClass.getType().equals("group")) {
                    NewRankConfigBean.RankTwoClass rankTwoClass = mRankTwoClass.getChildren()
                            .get(mSubIndex);

                    int code = rankTwoClass.getCode();
                    if (code == 108 || code == 109 || code == 110) {
                        mBottomStyle1.setVisibility(View.VISIBLE);
                        mBottomStyle2.setVisibility(View.GONE);

                        // An update count of 0 hides both the count and its icon.
                        if(data.getUpdateWordCount() == 0){
                            mUpdateWord1.setVisibility(View.GONE);
                            mUpdateIcon1.setVisibility(View.GONE);
                        }else {
                            mUpdateWord1.setVisibility(View.VISIBLE);
                            mUpdateIcon1.setVisibility(View.VISIBLE);
                            mUpdateWord1.setText(CommonUtil.buildNum(data.getUpdateWordCount()));
                        }

                        mTotalWord1.setText(CommonUtil.buildNum(data.getWordCount()));

                    }else {
                        mBottomStyle1.setVisibility(View.GONE);
                        mBottomStyle2.setVisibility(View.VISIBLE);

                        mTotalWord2.setText(CommonUtil.buildNum(data.getWordCount()));
                        mCollectNum2.setText(
                                CommonUtil.buildNum(data.getRevisedFavoriteCount()));
                    }
                }else {
                    mBottomStyle1.setVisibility(View.GONE);
                    mBottomStyle2.setVisibility(View.VISIBLE);

                    mTotalWord2.setText(CommonUtil.buildNum(data.getWordCount()));
                    mCollectNum2.setText(
                            CommonUtil.buildNum(data.getRevisedFavoriteCount()));
                }

            } else if (mRankOneClass.getCode() == 2) {
                // One-class code 2 always uses layout 2.
                mBottomStyle3.setVisibility(View.GONE);
                mBottomStyle4.setVisibility(View.GONE);
                mBottomStyle1.setVisibility(View.GONE);
                mBottomStyle2.setVisibility(View.VISIBLE);

                mTotalWord2.setText(CommonUtil.buildNum(data.getWordCount()));
                mCollectNum2.setText(
                        CommonUtil.buildNum(data.getRevisedFavoriteCount()));
            } else if (mRankOneClass.getCode() == 3) {

                // One-class code 3 hides the tag line and uses layout 3 for children 304, 305 and
                // 306, and layout 4 otherwise.
                mBottomStyle1.setVisibility(View.GONE);
                mBottomStyle2.setVisibility(View.GONE);
                mGameTag.setVisibility(View.GONE);

                if(mRankTwoClass.getType().equals("group")) {
                    NewRankConfigBean.RankTwoClass rankTwoClass = mRankTwoClass.getChildren()
                            .get(mSubIndex);
                    int code = rankTwoClass.getCode();
                    if (code == 304 || code == 305 || code == 306) {
                        mBottomStyle3.setVisibility(View.VISIBLE);
                        mBottomStyle4.setVisibility(View.GONE);

                        if(data.getUpdateWordCount() == 0){
                            mUpdateWord3.setVisibility(View.GONE);
                            mUpdateIcon3.setVisibility(View.GONE);
                        }else {
                            mUpdateWord3.setVisibility(View.VISIBLE);
                            mUpdateIcon3.setVisibility(View.VISIBLE);
                            mUpdateWord3.setText(CommonUtil.buildNum(data.getUpdateWordCount()));
                        }

                        // For child 306, layout_1 keeps its space by being INVISIBLE, and
                        // layout_1_1 shows word and reserve counts instead; 304 and 305 show
                        // layout_1.
                        if (code == 306) {
                            mLayout31.setVisibility(View.INVISIBLE);
                            mLayout311.setVisibility(View.VISIBLE);

                            mTotalWord31.setText(CommonUtil.buildNum(data.getWordCount()));
                            mReserveNum31.setText(CommonUtil.buildNum(data.getReserveCount()));
                        }else {
                            mLayout31.setVisibility(View.VISIBLE);
                            mLayout311.setVisibility(View.INVISIBLE);
                        }

                        mReserveNum3.setText(CommonUtil.buildNum(data.getReserveCount()));
                        mOnlineTime3.setText(
                                CommonUtil.longTimeToOnlyDayTime(data.getEstimatedOnlineTime()));
                    } else {
                        mBottomStyle3.setVisibility(View.GONE);
                        mBottomStyle4.setVisibility(View.VISIBLE);

                        mOnlineTime4.setText(
                                CommonUtil.longTimeToOnlyDayTime(data.getEstimatedOnlineTime()));
                        mReserveNum4.setText(CommonUtil.buildNum(data.getReserveCount()));
                        mTotlaWord4.setText(CommonUtil.buildNum(data.getWordCount()));
                    }
                }else {

                    mBottomStyle3.setVisibility(View.GONE);
                    mBottomStyle4.setVisibility(View.VISIBLE);

                    mOnlineTime4.setText(
                            CommonUtil.longTimeToOnlyDayTime(data.getEstimatedOnlineTime()));
                    mReserveNum4.setText(CommonUtil.buildNum(data.getReserveCount()));
                    mTotlaWord4.setText(CommonUtil.buildNum(data.getWordCount()));
                }
            } else {
                // Any other one-class code falls back to layout 2.
                mBottomStyle3.setVisibility(View.GONE);
                mBottomStyle4.setVisibility(View.GONE);
                mBottomStyle1.setVisibility(View.GONE);
                mBottomStyle2.setVisibility(View.VISIBLE);


                mTotalWord2.setText(CommonUtil.buildNum(data.getWordCount()));
                mCollectNum2.setText(
                        CommonUtil.buildNum(data.getRevisedFavoriteCount()));
            }

            // The editor badge needs both a source type of 2 and the global AVG.sIsSuperManager
            // flag equal to 1.
            if (data.getSourceType() == 2 && AVG.sIsSuperManager == 1) {
                mGameEditorIcon.setVisibility(View.VISIBLE);
            } else {
                mGameEditorIcon.setVisibility(View.GONE);
            }

            // A positive popularity overrides the layout chosen above: all four bottom layouts are
            // hidden and the popularity line shows the formatted number.
            if(data.getNewPopularity() > 0) {
                mBottomStyle1.setVisibility(View.GONE);
                mBottomStyle2.setVisibility(View.GONE);
                mBottomStyle3.setVisibility(View.GONE);
                mBottomStyle4.setVisibility(View.GONE);
                mPopularity.setVisibility(View.VISIBLE);

                String newPopularity = CommonUtil.buildNum(data.getNewPopularity());
                mPopularity.setText("今日人气值  "+newPopularity);
            }

            // Both reserve buttons are styled together from isReserved, with 1 meaning reserved;
            // only the one in the visible layout is seen.
            if(data.getIsReserved() == 1){
                CommonUtil.setGradientBackground(mReserveClick3,
                        getActivity(), 11, "#F5F5F5");
                CommonUtil.setGradientBackground(mReserveClick4,
                        getActivity(), 11, "#F5F5F5");
                mReserveClick3.setText("已预约");
                mReserveClick3.setTextColor(Color.parseColor("#CCCCCC"));
                mReserveClick4.setText("已预约");
                mReserveClick4.setTextColor(Color.parseColor("#CCCCCC"));

            }else {
                CommonUtil.setGradientBackground(mReserveClick3,
                        getActivity(), 12, "#FF7CC0");
                CommonUtil.setGradientBackground(mReserveClick4,
                        getActivity(), 12, "#FF7CC0");
                mReserveClick3.setText("预约");
                mReserveClick3.setTextColor(Color.parseColor("#FFFFFF"));
                mReserveClick4.setText("预约");
                mReserveClick4.setTextColor(Color.parseColor("#FFFFFF"));
            }

            // Clicks within 500 ms of the previous one, timed by the inherited mLastClickTime, are
            // ignored, and Math.abs also covers a clock set backwards. Without a network only a
            // toast is shown. Otherwise reserveChange runs at once when logged in, or is passed to
            // LoginManager.loginIn as its runnable.
            mReserveClick3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 500) {
                        return;
                    }
                    mLastClickTime = System.currentTimeMillis();
                if (NetWorkUtils.getNetWorkType(getContext()) ==
                        NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil
                            .getInstance()
                            .toast("网络未连接，请检查您的网络设置");
                    return;
                }
                Runnable runnable=new Runnable() {
                    @Override
                    public void run() {
                        reserveChange(data);
                    }
                };
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn(getActivity(), runnable);
                } else {
                    runnable.run();
                }

            }
        });
            // Same debounce, network and login steps as the layout 3 button; both share
            // mLastClickTime, so a click on either blocks the other for 500 ms.
            mReserveClick4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 500) {
                        return;
                    }
                    mLastClickTime = System.currentTimeMillis();
                    if (NetWorkUtils.getNetWorkType(getContext()) ==
                            NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil
                                .getInstance()
                                .toast("网络未连接，请检查您的网络设置");
                        return;
                    }
                    Runnable runnable=new Runnable() {
                        @Override
                        public void run() {
                            reserveChange(data);
                        }
                    };
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), runnable);
                    } else {
                        runnable.run();
                    }

                }
            });

            // The GIF cover is used only when it is non-empty and AppConfig.sUseCoverGif is on.
            String cover = data.getCover();

            if (!TextUtils.isEmpty(data.getCoverGif()) && AppConfig.sUseCoverGif) {
                cover = data.getCoverGif();
            }

            ImageLoadManager.getInstance().loadGameCover(1,
                    NewMatchRankListFragment.this, cover, mGameImage);

            mGameName.setText(data.getGameName());

            // mTime serves as the discount badge; with no discount name it is hidden and its
            // background cleared, which matters because holders are reused.
            if (!TextUtils.isEmpty(data.getDiscountName())) {
                mTime.setVisibility(View.VISIBLE);
                mTime.setBackgroundResource(R.drawable.discount_tag_bg);
                mTime.setText(data.getDiscountName());
            } else {
                mTime.setVisibility(View.GONE);
                mTime.setBackground(null);

            }

            // position is the zero-based data index, so the rank text is position + 1; ranks 1 to
            // 999 are shown, and from position 999 on the text is cleared and hidden while keeping
            // its space. The first three ranks then get their own colors and all others a shared
            // grey; size and color are reset first because the holder is reused.
            mExcellentNumText.setTextColor(Color.parseColor("#BBBBBB"));
            mExcellentNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    CommonUtil.sp2px(getActivity(), 12));
            if(position <= 998){
                mExcellentNumText.setVisibility(View.VISIBLE);
                mExcellentNumText.setText(String.valueOf(position + 1));
            }else {
                mExcellentNumText.setText("");
                mExcellentNumText.setVisibility(View.INVISIBLE);
            }

            if (position < 3) {
                mExcellentNumText.setVisibility(View.VISIBLE);
                switch (position) {
                    case 0:
                        mExcellentNumText.setTextColor(Color.parseColor("#FFB053"));
                        break;
                    case 1:
                        mExcellentNumText.setTextColor(Color.parseColor("#A9A9A9"));
                        break;
                    case 2:
                        mExcellentNumText.setTextColor(Color.parseColor("#D69885"));
                        break;
                }
            } else {
                mExcellentNumText.setTextColor(Color.parseColor("#CCCCCC"));
            }


            // Builds the tag line from comma-separated tags, adding each tag plus a separator
            // while the running length stays within 50: after "ab·cd·" (6 chars), a 44-char tag
            // gives 6 + 44 + 1 = 51 and stops the loop, dropping every tag after it too. The
            // trailing separator is cut off, and the catch means any failure while spanning leaves
            // mGameTag with whatever span was built.
            StringBuilder tempStr = new StringBuilder("");
            SpannableString span = new SpannableString("");
            try {
                if (!TextUtils.isEmpty(data.getTags())) {
                    String[] array = data.getTags().split(",");
                    int length = 0;
                    if (array.length > 0) {
                        for (int i = 0; i < array.length; i++) {
                            if (tempStr.length() + array[i].length() + 1 > 50) {
                                break;
                            }
                            tempStr.append(array[i]);
                            tempStr.append("·");
                            length++;
                        }
                    }
                    if (tempStr.length() > 0) {
                        span = new SpannableString(
                                tempStr.toString().substring(0, tempStr.length() - 1));
                        // replace each separator after a tag with a dot image
                        int start = 0;
                        // Each separator sits right after its tag: for tags "ab" and "cd", the
                        // first pass spans index 2 to 3 and then moves start to 3.
                        for (int i = 0; i < length; i++) {
                            CenterImageSpan imageSpan =
                                    new CenterImageSpan(getContext(), R.drawable.point_112);
                            int end = start + array[i].length();
                            start = end + 1;
                            span.setSpan(imageSpan, end, start,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            } catch (Exception e) {

            }




            // A subtitle, when present, replaces the tag line.
            if (!TextUtils.isEmpty(data.getSubtitle())) {
                mGameTag.setText(data.getSubtitle());
            } else {
                mGameTag.setText(span);
            }

            // The end-of-list marker shows only on the last adapter position: data index plus one
            // for the header plus one equals the item count, so with an itemCount of 21 only index
            // 19 shows it.
            mListBottom.setVisibility(View.GONE);
            if (position + 1 + 1 == mAdapter.getItemCount()) {
                mListBottom.setVisibility(View.VISIBLE);
            }

            // The row bean is converted to a GameDetailBean.DataBean by a Gson round trip so the
            // detail page can start from the list data; if conversion yields null the page is
            // built from the id and name only. The click is tracked with the same fields as an
            // exposure, pos being the rank number.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseFragment fragment;
                    GameDetailBean.DataBean gameData =
                            CommonUtil.getJsonObject(GameDetailBean.DataBean.class,
                                    new Gson().toJson(data));
                    if (gameData != null) {
                        gameData.setId(data.getId());
                        fragment = new GameDetailFragment(gameData);
                        A13FragmentManager.getInstance()
                                .startShareActivity(NewMatchRankListFragment.this.getContext(),
                                        fragment);
                    } else {
                        fragment = new GameDetailFragment(data.getId(), data.getGameName());
                        A13FragmentManager.getInstance()
                                .startShareActivity(NewMatchRankListFragment.this.getContext(),
                                        fragment);
                    }
                    HashMap<String, String> trackMap = new HashMap<>();
                    trackMap.put("itemId", "" + data.getId());
                    trackMap.put("itemType", "GAME");
                    trackMap.put("scene", "ranklink");
                    trackMap.put("module", mCode);
                    trackMap.put("moduleIndex", "");
                    trackMap.put("pos", (position + 1) + "");
                    LofterTracker.trackEventMap("game-flow-clk", trackMap);
                    fragment.setTrackSource(
                            LofterTracker.getGameSource("search", "1", -1, position + 1));
                }
            });

            mListBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * Requests the opposite of the row's reservation state: (isReserved + 1) % 2 turns 0 into 1
     * and 1 into 0. Success changes nothing here; rows change only through updateData, which the
     * GameReserveEvent handler calls. On failure the message passed to fail is toasted.
     */
    private void reserveChange(final RankListBean.DataBean data) {
        if (data == null || this.getActivity() == null) {
            return;
        }
        final int isReserve = (data.getIsReserved() + 1) % 2;
        UserLikeManager.getInstance().userGameReserve(this.getActivity(),
                isReserve, data.getId(),
                new UserLikeManager.UserLikeManagerListener() {
                    @Override
                    public void success(String message) {
                    }

                    @Override
                    public void fail(String message) {
                        ToastUtil.getInstance().toast(message);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads after a 1000 ms delay; the runnable is kept in mReloadRunnable
        // so onDestroyView can cancel it.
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

    private Runnable mReloadRunnable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.new_rank_sub_list_fragment, container, false);
    }

    /**
     * Installs a new second-level rank and tag, then reloads. mSubIndex survives when still in
     * range and resets to 0 otherwise: a previous index 3 with a new rank of 2 children becomes 0,
     * and a null rank or null children also gives 0.
     */
    public void refreshData(NewRankConfigBean.RankTwoClass rankTwoClass,
                            NewRankConfigBean.RankTag rankTag) {
        mRankTwoClass = rankTwoClass;
        mRankTag = rankTag;
        if (rankTwoClass == null || rankTwoClass.getChildren() == null
                || mSubIndex >= rankTwoClass.getChildren().size()) {
            mSubIndex = 0;
        }
        reLoadData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tapping the empty view hides it, shows the loading view and reloads. When the inherited
        // mViewPageGray is 1, the whole view is passed to CommomUtil.viewGray.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEmptyView(false);
                showLoadingView1();
                reLoadData();
            }
        });
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view, 0);
        }
    }

    @Override
    public void pageResume() {
        // Reports visible rows each time the page resumes; rows already in mShowDatas are not
        // reported again.
        doShow();
    }

    /**
     * Replaces the loading view with the empty view without issuing a request.
     */
    public void showEmptyViewTip() {
        dismissLoadingView();
        showEmptyView(true);
    }

    @Override
    public void pagePause() {

    }


    @Override
    public void onDestroyView() {
        // Cancels a pending pull-to-refresh reload so it cannot run after the view is gone, and
        // unregisters from EventBus to match the registration in initRecyclerView.
        super.onDestroyView();
        if (mHandler != null) {
            if (mReloadRunnable != null) {
                mHandler.removeCallbacks(mReloadRunnable);
            }
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
