/*
 * Shows a paged ranking of games for one rank configuration, with optional sub-rank tabs in a
 * header row, each tab switching the request type and endpoint. The constructor turns the
 * configuration into a list of sub-rank entries, and changeType picks one of them. loadData and
 * loadMore call loadGameList, whose responses go to dataArrived and whose first page is cached per
 * request type in the local rank store. On a network failure loadDataFail falls back to that cache
 * before showing the base failure state, while a second request fills the notice line with the
 * next publish time and two optional extra buttons open a link after login or show a rule dialog.
 */
package com.netease.avg.a13.fragment.rank;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.GaltaRio.GaltaRioLayout;
import com.google.gson.Gson;
import com.netease.a13.util.CommomUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.RankConfigBean1;
import com.netease.avg.a13.bean.RankListBean;
import com.netease.avg.a13.bean.RankTime;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.ShowH5RuleDialog;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.a13.db.RankDaoUtils;
import com.netease.avg.a13.db.entity.RankBean;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Item type is RankListBean.DataBean; the adapter keeps a header at position zero, so a data index
 * is always the adapter position minus one.
 */
public class AutoMatchRankListFragment extends BasePageRecyclerViewFragment<RankListBean.DataBean> {
    @BindView(R.id.swipe_refresh_layout)
    GaltaRioLayout mSwipeRefreshLayout;
    @BindView(R.id.join_play)
    TextView mJoinPlay;
    @BindView(R.id.join_rule)
    TextView mJoinRule;

    /**
     * Kept so onDestroyView can remove the delayed reload posted by onRefresh.
     */
    private Runnable mReloadRunnable;
    /**
     * Kept so onDestroyView can remove a pending notice-line update.
     */
    private Runnable mBindTimeRunnable;
    /**
     * False from the start of a load until its response or failure arrives; the header shows the
     * empty image only while this is true and no rows exist.
     */
    private boolean mHadLoadData;
    /**
     * Sent as the "type" query parameter and also used as the cache key; set by changeType from
     * the selected sub-rank.
     */
    private int mRequestType;
    /**
     * Relative path appended to the API base; when empty, the default ranking path is requested
     * instead.
     */
    private String mUrlTag;
    private RankDaoUtils mRankDaoUtils;
    /**
     * Notice template in which each "@" is replaced by the formatted publish time.
     */
    private String mRankNoticeStr;
    /**
     * Sub-rank entries, one per header tab, or a single entry built from the top-level config when
     * it has no sub-ranks.
     */
    private List<RankConfigBean1.SubRankObjBean> mBeans = new ArrayList<>();
    /**
     * Longest sub-rank name found so far; each header holder created can only grow it.
     */
    private String mMaxLengthTitle = "";
    /**
     * Index into mBeans of the selected sub-rank.
     */
    private int mPos;
    private RankFragment mParentFragment;
    private RankConfigBean1 mRankBean;

    /**
     * Leaves mBeans empty and mRankBean null, so changeType keeps the default request values and
     * both extra buttons and the tab row stay hidden.
     */
    @SuppressLint("ValidFragment")
    public AutoMatchRankListFragment() {
    }

    @SuppressLint("ValidFragment")
    public AutoMatchRankListFragment(RankConfigBean1 rankBean, RankFragment parentFragment) {
        mParentFragment = parentFragment;
        mLoadDataDelay = 0;
        List<RankConfigBean1.SubRankObjBean> list = null;
        if (rankBean != null) {
            list = rankBean.getSubRankObj();
        }
        // With sub-ranks present they become the tab list; otherwise one entry is built from the
        // top-level fields, so changeType(0) still finds a request type, URL path and notice.
        if (list != null && list.size() > 0) {
            mBeans.clear();
            mBeans.addAll(list);
        } else if (rankBean != null) {
            RankConfigBean1.SubRankObjBean bean = new RankConfigBean1.SubRankObjBean();
            bean.setSubRankNoticeStr(rankBean.getRankNoticeStr());
            bean.setSubRankRequestUrl(rankBean.getRequestUrl());
            bean.setSubRankType(rankBean.getRankType());
            bean.setSubRankName(rankBean.getRankName());
            bean.setSubRankNoticeStr(rankBean.getRankNoticeStr());
            bean.setSubRequestType(rankBean.getRequestType());
            mBeans.add(bean);
        }
        mRankBean = rankBean;
    }

    /**
     * Requests one page; offset and limit count items, so the second page of size 15 asks for
     * offset 15, limit 15. Both callbacks mark the load as finished for the header's empty-state
     * check.
     */
    private void loadGameList(final long offset, final long limit) {
        String tag;
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(mRequestType));
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        if (!TextUtils.isEmpty(mUrlTag)) {
            tag = "http://portal.example/avg-portal-api/" + mUrlTag;
        } else {
            tag = "http://portal.example/avg-portal-api/game/ranking";
        }
        OkHttpManager.getInstance().getAsyn(tag, map, new ResultCallback<RankListBean>() {
            @Override
            public void onFailure(String errMsg) {
                mHadLoadData = true;
                // Undoes the advance loadMore made, but only for a later page whose offset still
                // matches; e.g. loadMore moves 0 to 15, the call fails, mOffset returns to 0 and
                // the next loadMore asks for 15 again. A failed first page has nothing to undo.
                if (offset > 0 && mOffset == offset) {
                    mOffset -= mLimit;
                }
                loadDataFail();
            }

            @Override
            public void onResponse(RankListBean response) {
                mHadLoadData = true;
                if (response != null && response.getData() != null) {
                    dataArrived(response.getData());
                    // Only the first page is cached; deleting before inserting replaces the stored
                    // response for this request type, which loadDataFail reads back.
                    if (mOffset == 0) {
                        Gson gson = new Gson();
                        RankBean rankBean = new RankBean(gson.toJson(response), mRequestType);
                        mRankDaoUtils.deleteOne(mRequestType);
                        mRankDaoUtils.insertOne(rankBean);
                    }
                } else {
                    // A null body or null data counts as an empty page rather than a failure, so
                    // the cache is left as it was.
                    dataArrived(new ArrayList<>());
                }
            }
        });
    }

    /**
     * Fetches the next publish time; failures are ignored and the notice text set by changeType
     * stays.
     */
    private void loadRefreshTime() {
        String url = "http://portal.example/avg-portal-api/game/ranking/publish/time";
        HashMap<String, String> map1 = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(url, map1, new ResultCallback<RankTime>() {
            @Override
            public void onResponse(RankTime response) {
                if (response != null) {
                    if (response.getData() != null) {
                        // Built as a field and posted to mHandler so onDestroyView can cancel it
                        // if the view goes away first; nothing is posted when mHandler is null.
                        mBindTimeRunnable = new Runnable() {
                            @Override
                            public void run() {
                                StringBuilder builder = new StringBuilder();
                                // With a template, each "@" becomes the formatted time; without
                                // one, a fixed prefix is followed by the time.
                                if (!TextUtils.isEmpty(mRankNoticeStr)) {
                                    builder.append(mRankNoticeStr.replace("@", CommonUtil.longTimeToDayTime(response.getData().getPublishTime())));
                                } else {
                                    builder.append("下次榜单刷新时间：");
                                    builder.append(CommonUtil.longTimeToDayTime(response.getData().getPublishTime()));
                                }
                                setRefreshTime(builder.toString());
                            }
                        };
                        if (mHandler != null) {
                            mHandler.post(mBindTimeRunnable);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {

            }
        });
    }

    @Override
    protected void initRecyclerView() {
        // Resets paging to a first page of 15 with more pages assumed, so a rebuilt view starts
        // from the top.
        mHadLoadData = false;
        mLimit = 15;
        mOffset = 0;
        mHasMore = true;
        // Sizes the status bar placeholder to the real status bar height.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams lp = mStatusBar.getLayoutParams();
            lp.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(lp);
        }
        mAdapter = new Adapter(getActivity());
        // Each extra button is shown only when its config entry has a non-empty title; its URL is
        // checked again at click time.
        if (mRankBean != null && mRankBean.getExtraBtnA() != null && !TextUtils.isEmpty(mRankBean.getExtraBtnA().getTitle())) {
            mJoinPlay.setVisibility(View.VISIBLE);
            mJoinPlay.setText(mRankBean.getExtraBtnA().getTitle());
        } else {
            mJoinPlay.setVisibility(View.GONE);
        }
        if (mRankBean != null && mRankBean.getExtraBtnB() != null && !TextUtils.isEmpty(mRankBean.getExtraBtnB().getTitle())) {
            mJoinRule.setVisibility(View.VISIBLE);
            mJoinRule.setText(mRankBean.getExtraBtnB().getTitle());
        } else {
            mJoinRule.setVisibility(View.GONE);
        }
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mJoinRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the rule page in a dialog only when button B has a URL; otherwise the tap
                // does nothing.
                if (mRankBean != null && mRankBean.getExtraBtnB() != null && !TextUtils.isEmpty(mRankBean.getExtraBtnB().getUrl())) {
                    ShowH5RuleDialog dialog = new ShowH5RuleDialog(getActivity(), mRankBean.getExtraBtnB().getUrl());
                    dialog.show();
                }
            }
        });
        mJoinPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users open button A's link directly; others go through login with a
                // runnable that repeats the same checks and open, so both paths end the same way
                // once logged in.
                if (AppTokenUtil.hasLogin()) {
                    if (mParentFragment != null && mRankBean != null && mRankBean.getExtraBtnA() != null && !TextUtils.isEmpty(mRankBean.getExtraBtnA().getUrl())) {
                        CommonUtil.openUrl(getActivity(), mRankBean.getExtraBtnA().getUrl(), mParentFragment.getPageParamBean());
                    }
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            if (mParentFragment != null && mRankBean != null && mRankBean.getExtraBtnA() != null && !TextUtils.isEmpty(mRankBean.getExtraBtnA().getUrl())) {
                                CommonUtil.openUrl(getActivity(), mRankBean.getExtraBtnA().getUrl(), mParentFragment.getPageParamBean());
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Clears the loaded flag so the header hides the empty image until this response arrives;
        // the list and publish-time requests run independently of each other.
        mHadLoadData = false;
        loadGameList(0, mLimit);
        loadRefreshTime();
    }

    @Override
    protected void loadDataFail() {
        // A count above one means rows besides the header are already on screen, so the failure
        // only ends the refresh and keeps them.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        } else {
            // With nothing shown, the cached first page for the current request type is tried;
            // unreadable cached JSON is swallowed and treated as no cache.
            RankBean bean = mRankDaoUtils.queryOne(mRequestType);
            RankListBean rankBean = null;
            if (bean != null) {
                try {
                    Gson gson = new Gson();
                    rankBean = gson.fromJson(bean.getJson(), RankListBean.class);
                } catch (Exception e) {

                }
            }
            // Only a non-empty cached list replaces the base failure state.
            if (rankBean != null && rankBean.getData() != null && rankBean.getData().size() > 0) {
                dataArrived(rankBean.getData());
            } else {
                super.loadDataFail();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.match_rank_list_fragment, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes both pending runnables so neither runs against a destroyed view.
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mBindTimeRunnable != null) {
            mHandler.removeCallbacks(mBindTimeRunnable);
        }
    }

    @Override
    public void onRefresh() {
        // Waits one second before reloading; the runnable is kept in a field for removal in
        // onDestroyView.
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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The rank store is created here, before changeType applies the saved position.
        mRankDaoUtils = new RankDaoUtils(getContext());
        // Reapplies mPos so a recreated view requests the sub-rank it had selected.
        changeType(mPos);
        // Tapping the empty state hides it, shows the loading view and reloads.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmptyView(false);
                showLoadingView1();
                reLoadData();
            }
        });
        // A value of 1 passes the whole root view to viewGray.
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view, 0);
        }
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    protected void setSwipeRefreshLayout() {
        // Gives the base class the bound layout as its refresh layout.
        mRefreshLayout = mSwipeRefreshLayout;
    }

    /**
     * Selects a sub-rank: when the position is within mBeans and its entry is non-null, that
     * entry's request type, URL path and notice template become current; otherwise the previous
     * values stay. The notice line is reset to a fixed daily-popularity text for position 0 and a
     * total-popularity text for any other, which loadRefreshTime may later replace. No reload
     * happens here; callers trigger it.
     */
    public void changeType(int position) {
        mPos = position;
        if (mBeans.size() > position) {
            if (mBeans.get(position) != null) {
                mRequestType = mBeans.get(position).getSubRequestType();
                mUrlTag = mBeans.get(position).getSubRankRequestUrl();
                mRankNoticeStr = mBeans.get(position).getSubRankNoticeStr();
            }
        }
        if (position == 0) {
            setRefreshTime("今日人气值每10分钟刷新1次");
        } else {
            setRefreshTime("总人气值每10分钟刷新1次");
        }
    }

    /**
     * Paged adapter with a header and no footer; data row i sits at adapter position i + 1.
     */
    class Adapter extends BasePageRecyclerViewAdapter<RankListBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Subtracts one for the header, so adapter position 1 binds data index 0 and shows
            // rank 1.
            if (holder instanceof ItemViewHolder) {
                final RankListBean.DataBean dataBean = mAdapterData.get(position - 1);
                ((ItemViewHolder) holder).bindView(dataBean, position - 1);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView();
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the loading-more row is what requests the next page.
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder itemViewHolder = null;
            View view;
            switch (viewType) {
                case TYPE_HEADER:
                    view = mInflater.inflate(R.layout.match_rank_header_layout, parent, false);
                    itemViewHolder = new HeaderViewHolder(view);
                    break;
                case TYPE_ITEM:
                    view = mInflater.inflate(R.layout.fragment_auto_match_rank_list_item, parent, false);
                    itemViewHolder = new ItemViewHolder(view);
                    break;
                case TYPE_LOADING_MORE:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    itemViewHolder = new LoadMoreViewHolder(view);
                    break;
                // Unknown view types still get an item holder, inflated from a different layout.
                default:
                    view = mInflater.inflate(R.layout.test_fragment_item_layout, parent, false);
                    itemViewHolder = new ItemViewHolder(view);
                    break;
            }
            return itemViewHolder;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // Advances the offset before requesting, e.g. 15 to 30 with a limit of 15;
            // loadGameList's failure path moves it back.
            mOffset += mLimit;
            loadGameList(mOffset, mLimit);
        }

        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return true;
        }

    }

    /**
     * Header row holding the sub-rank tabs and the empty-state image.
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
            // Scans all entries for the longest name; the field is shared by the fragment, so it
            // only grows across header holders.
            for (int i = 0; i < mBeans.size(); i++) {
                RankConfigBean1.SubRankObjBean bean = mBeans.get(i);
                if (bean != null && !TextUtils.isEmpty(bean.getSubRankName())) {
                    if (bean.getSubRankName().length() > mMaxLengthTitle.length()) {
                        mMaxLengthTitle = bean.getSubRankName();
                    }
                }
            }
            // Tabs are built only when the config itself has sub-ranks; the single entry built
            // from top-level fields leaves the row hidden.
            if (mRankBean != null && mRankBean.getSubRankObj() != null && mRankBean.getSubRankObj().size() > 0) {
                mHeader.removeAllViews();
                mHeader.setVisibility(View.VISIBLE);
                for (int i = 0; i < mBeans.size(); i++) {
                    RankConfigBean1.SubRankObjBean bean = mBeans.get(i);
                    if (bean != null) {
                        // Each tab shows its own name plus the longest name in a second text view,
                        // so every tab carries the same extra text.
                        View view = mInflater.inflate(R.layout.rank_sub_title_layout_item, mHeader, false);
                        TextView name = (TextView) view.findViewById(R.id.name);
                        TextView name_hide = (TextView) view.findViewById(R.id.name_hide);
                        name.setText(bean.getSubRankName());
                        name_hide.setText(mMaxLengthTitle);
                        // Copies the loop index for the listener; a click selects that sub-rank,
                        // restyles the tabs and reloads.
                        final int pos = i;
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                changeType(pos);
                                changeTopTitlePos(pos);
                                reLoadData();
                            }
                        });
                        mHeader.addView(view);
                    }
                }
            } else {
                mHeader.setVisibility(View.GONE);
            }
        }

        /**
         * Restyles every tab, giving the one at pos the selected background with dark bold text
         * and the rest a transparent background with gray text; nothing changes if the row is
         * hidden or pos is past the last tab.
         */
        private void changeTopTitlePos(int pos) {
            if (mHeader != null) {
                if (mHeader.getVisibility() == View.VISIBLE) {
                    if (mHeader.getChildCount() > pos) {
                        for (int i = 0; i < mHeader.getChildCount(); i++) {
                            View child = mHeader.getChildAt(i);
                            TextView name = (TextView) child.findViewById(R.id.name);
                            if (i == pos) {
                                child.setBackgroundResource(R.drawable.rank_top_title_layout_bg);
                                name.setTextColor(Color.parseColor("#333333"));
                                CommonUtil.boldText(name);
                            } else {
                                CommonUtil.setGradientBackground(child, getActivity(), 14, "#00000000");
                                name.setTextColor(Color.parseColor("#999999"));
                                CommonUtil.boldText1(name);
                            }
                        }
                    }
                }
            }
        }

        public void bindView() {
            // Skips binding once the fragment is detached, since getActivity would then return
            // null.
            if (!isAdded()) {
                return;
            }
            if (mHeader != null && mEmptyView != null && mAdapter != null) {
                changeTopTitlePos(mPos);
                // Shows the empty image only when no rows exist and a load has finished, so it
                // does not appear during the first request.
                if (mAdapter.getDataSize() == 0 && mHadLoadData) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mEmptyImg.setImageResource(R.drawable.empty_1);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                    mEmptyImg.setImageDrawable(null);
                }
            }
        }
    }

    /**
     * One game row in the ranking.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        ImageView mGameImage;
        TextView mGameName;
        TextView mGameTag;
        ImageView mImageTag;
        TextView mExcellentNumText;
        TextView mPopularity;
        TextView mListBottom;
        TextView mRecommendFriends;
        TextView mTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = (ImageView) itemView.findViewById(R.id.game_image);
            mGameName = (TextView) itemView.findViewById(R.id.game_name);
            mGameTag = (TextView) itemView.findViewById(R.id.game_tag);
            mListBottom = (TextView) itemView.findViewById(R.id.list_bottom);
            mImageTag = (ImageView) itemView.findViewById(R.id.image_tag);
            mExcellentNumText = (TextView) itemView.findViewById(R.id.excellent_num);
            mPopularity = (TextView) itemView.findViewById(R.id.game_popularity);
            mRecommendFriends = (TextView) itemView.findViewById(R.id.recommend_friends);
            mTime = (TextView) itemView.findViewById(R.id.time);
            CommonUtil.boldText(mGameName);
            CommonUtil.setGradientBackground(mRecommendFriends, getActivity(), 15, "#FFF3F9");
        }

        /**
         * pos is the zero-based data index, so the rank shown is pos + 1. Nothing is bound when
         * the parent fragment is missing, since its page params feed the click targets.
         */
        public void bindView(final RankListBean.DataBean dataBean, int pos) {
            if (mParentFragment == null || dataBean == null) {
                return;
            }
            String image = dataBean.getCover();
            // The animated cover replaces the static one only when present and the global
            // cover-gif flag is on.
            if (!TextUtils.isEmpty(dataBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                image = dataBean.getCoverGif();
            }
            ImageLoadManager.getInstance()
                    .loadGameCover(1, AutoMatchRankListFragment.this, image, mGameImage);
            mGameName.setText(dataBean.getGameName());
            // Request type 29 labels the number as today's popularity; every other type labels it
            // total popularity.
            if (mRequestType == 29) {
                mPopularity.setText("今日人气值  " + CommonUtil.buildNum(dataBean.getNewPopularity()));
            } else {
                mPopularity.setText("总人气值  " + CommonUtil.buildNum(dataBean.getNewPopularity()));
            }
            // The discount tag appears only when a discount name exists; clearing the background
            // keeps a reused view from showing an old tag.
            if (TextUtils.isEmpty(dataBean.getDiscountName())) {
                mTime.setVisibility(View.GONE);
                mTime.setBackground(null);
            } else {
                mTime.setVisibility(View.VISIBLE);
                mTime.setBackgroundResource(R.drawable.discount_tag_bg);
                mTime.setText(dataBean.getDiscountName());
            }
            // Opens a share page for this game as an H5 page, with the game id in the query.
            mRecommendFriends.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //推荐给好友
                    String url = "http://portal.example/cp/20210220/createPaperPage?gameId=" + dataBean.getId();
                    CommonUtil
                            .openH5Page(getActivity(), CommonUtil.checkUrl(url), 0, mParentFragment.getPageParamBean());
                }
            });
            // Resets the rank badge to the plain style first, since holders are reused between
            // rows.
            CommonUtil.setGradientBackground(mExcellentNumText, getActivity(), 17, "#F4F4F6");
            mExcellentNumText.setTextColor(Color.parseColor("#BBBBBB"));
            mExcellentNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.sp2px(getActivity(), 10.6f));

            // Ranks 1 to 99 are numbered; index 99 and later get an empty invisible badge that
            // still keeps its space.
            if (pos <= 98) {
                mExcellentNumText.setVisibility(View.VISIBLE);
                mExcellentNumText.setText(String.valueOf(pos + 1));
            } else {
                mExcellentNumText.setText("");
                mExcellentNumText.setVisibility(View.INVISIBLE);
            }

            // The first three ranks get their own badge colors; every other rank falls back to the
            // plain style.
            if (pos < 3) {
                mExcellentNumText.setVisibility(View.VISIBLE);
                switch (pos) {
                    case 0:
                        CommonUtil.setGradientBackground(mExcellentNumText, getActivity(), 17, "#FFEDAE");
                        mExcellentNumText.setTextColor(Color.parseColor("#FB7A18"));
                        break;
                    case 1:
                        CommonUtil.setGradientBackground(mExcellentNumText, getActivity(), 17, "#E6EDF2");
                        mExcellentNumText.setTextColor(Color.parseColor("#8AA2B4"));
                        break;
                    case 2:
                        CommonUtil.setGradientBackground(mExcellentNumText, getActivity(), 17, "#F4D4A1");
                        mExcellentNumText.setTextColor(Color.parseColor("#B8822E"));
                        break;
                }
            } else {
                CommonUtil.setGradientBackground(mExcellentNumText, getActivity(), 17, "#F4F4F6");
                mExcellentNumText.setTextColor(Color.parseColor("#BBBBBB"));
            }

            // A new entry gets the new icon; a null increment hides the icon; a positive increment
            // shows the down icon, a negative one the up icon, and zero the hold icon.
            mImageTag.setVisibility(View.VISIBLE);
            if (dataBean.isIsNew()) {
                mImageTag.setImageResource(R.drawable.ic_ranking2_new);
            } else if (dataBean.getRankIncrement() == null) {
                mImageTag.setVisibility(View.GONE);
            } else if (dataBean.getRankIncrement() > 0) {
                mImageTag.setImageResource(R.drawable.ic_ranking2_down);
            } else if (dataBean.getRankIncrement() < 0) {
                mImageTag.setImageResource(R.drawable.ic_ranking2_up);
            } else {
                mImageTag.setImageResource(R.drawable.ic_ranking2_hold);
            }

            // Builds the fallback tag line from the comma-separated tags, shown only when there is
            // no subtitle; any exception while building it is caught so the row still binds.
            StringBuilder sb = new StringBuilder("");
            SpannableString spannableString = new SpannableString("");
            try {
                if (!TextUtils.isEmpty(dataBean.getTags())) {
                    String[] strs = dataBean.getTags().split(",");
                    int num = 0;
                    if (strs.length > 0) {
                        for (int i = 0; i < strs.length; i++) {
                            // Adds tags while the built text plus the tag and its separator stays
                            // within 50 characters; e.g. 40 built characters and a 9-character tag
                            // give 50 and are kept, then a 1-character tag gives 52 and stops the
                            // loop.
                            if ((sb.length() + strs[i].length()) + 1 <= 50) {
                                sb.append(strs[i]);
                                sb.append("·");
                                num = i + 1;
                            } else {
                                break;
                            }
                        }
                    }
                    // Drops the trailing separator, then walks the tag lengths to place a dot
                    // image span over each separator; e.g. for "AB·C" the first span covers index
                    // 2 to 3.
                    if (sb.length() > 0) {
                        spannableString = new SpannableString(sb.toString()
                                .substring(0, sb.length() - 1));
                        int index = 0;
                        for (int i = 0; i < num; i++) {
                            CenterImageSpan imageSpan = new CenterImageSpan(getContext(),
                                    R.drawable.point_11);
                            spannableString.setSpan(imageSpan, index + strs[i].length(),
                                    index + strs[i].length() + 1,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            index = index + strs[i].length() + 1;
                        }
                    }
                }
            } catch (Exception e) {

            }
            // A subtitle, when present, takes the place of the tag line.
            if (!TextUtils.isEmpty(dataBean.getSubtitle())) {
                mGameTag.setText(dataBean.getSubtitle());
            } else {
                mGameTag.setText(spannableString);
            }

            mListBottom.setVisibility(View.GONE);
            // Shows the bottom marker only for the row whose pos plus two equals the adapter
            // count; e.g. with a count of 16 it shows under pos 14.
            if (pos + 1 + 1 == mAdapter.getItemCount()) {
                mListBottom.setVisibility(View.VISIBLE);
            }
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Converts the list entry into a detail bean through a JSON round trip so the
                    // detail page starts with the list's data, and sets the id again explicitly.
                    // If conversion yields null, the page opens with just the id and name.
                    GameDetailBean.DataBean dataBean1 = CommonUtil
                            .getJsonObject(GameDetailBean.DataBean.class,
                                    new Gson().toJson(dataBean));
                    if (dataBean1 != null) {
                        dataBean1.setId(dataBean.getId());
                        A13FragmentManager.getInstance()
                                .startShareActivity(getContext(), new GameDetailFragment(dataBean1).setFromPageParamInfo(mParentFragment.getPageParamBean()));
                    } else {
                        A13FragmentManager.getInstance()
                                .startShareActivity(getContext(), new GameDetailFragment(dataBean.getId(), dataBean.getGameName()).setFromPageParamInfo(mParentFragment.getPageParamBean()));
                    }

                }
            });
            mListBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
