/*
 * Shows one ranking page as a paged list of games, with an optional row of sub-rank tabs above it.
 * The constructor turns the rank config into the mBeans tab list. Tapping a tab calls changeType,
 * which copies that tab's request type, path and notice template into fields, and then triggers a
 * reload. loadGameList fetches pages by offset and limit and saves the first page's response in a
 * local table keyed by request type. loadDataFail reads that saved copy back when nothing is on
 * screen. A separate request fetches the next publish time, which is posted through mHandler;
 * onDestroyView removes both pending runnables.
 */
package com.netease.avg.a13.fragment.rank;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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
 * Each row's data is a RankListBean.DataBean, and paging state (mOffset, mLimit, mHasMore) comes
 * from the base fragment.
 */
public class MatchRankListFragment extends
        BasePageRecyclerViewFragment<RankListBean.DataBean> {
    @BindView(R.id.swipe_refresh_layout)
    GaltaRioLayout mSwipeRefreshLayout;
    @BindView(R.id.join_play)
    TextView mJoinPlay;
    @BindView(R.id.join_rule)
    TextView mJoinRule;
    /**
     * Created in onViewCreated and used both when a first page arrives and in loadDataFail, so no
     * request may complete before the view has been created.
     */
    private RankDaoUtils mRankDaoUtils;
    private RankConfigBean1 mRankBean;
    /**
     * Supplies the page parameters passed on when a game or extra link is opened; item binding
     * does nothing while it is null.
     */
    private RankFragment mParentFragment;
    /**
     * Set to true by every response and failure, and reset to false before a new load, so the
     * header's empty image appears only after a request has finished with no rows.
     */
    private boolean mHadLoadData;
    /**
     * Index into mBeans of the selected tab; it starts at 0.
     */
    private int mPos;
    /**
     * Sent as the "type" query parameter and used as the cache key; values 7 and 29 switch the
     * popularity label to the daily wording.
     */
    private int mRequestType;
    /**
     * When non-empty, this replaces the default ranking path after the portal API base.
     */
    private String mUrlTag;
    /**
     * Template for the refresh-time line, in which "@" is replaced by the formatted publish time.
     */
    private String mRankNoticeStr;

    /**
     * One entry per tab; it is empty only when the fragment was built without a rank config.
     */
    private List<RankConfigBean1.SubRankObjBean> mBeans = new ArrayList<>();
    /**
     * Kept so onDestroyView can remove it if it is still queued on mHandler.
     */
    private Runnable mBindTimeRunnable;
    /**
     * Kept so onDestroyView can cancel a delayed pull-to-refresh reload.
     */
    private Runnable mReloadRunnable;
    /**
     * Longest sub-rank name seen so far; every tab's hidden TextView is given this text. It only
     * grows and is never reset.
     */
    private String mMaxLengthTitle = "";

    /**
     * If the config has sub-ranks, they are copied into mBeans. Otherwise the top-level name,
     * type, request URL and notice are wrapped into a single SubRankObjBean, so the rest of the
     * code always reads mBeans. A null config leaves mBeans empty.
     */
    @SuppressLint("ValidFragment")
    public MatchRankListFragment(RankConfigBean1 rankBean, RankFragment fragment) {
        mParentFragment = fragment;
        mLoadDataDelay = 0;
        List<RankConfigBean1.SubRankObjBean> subRankObjBeans = null;
        if (rankBean != null) {
            subRankObjBeans = rankBean.getSubRankObj();
        }
        if (subRankObjBeans != null && subRankObjBeans.size() > 0) {
            mBeans.clear();
            mBeans.addAll(subRankObjBeans);
        } else if (rankBean != null) {
            RankConfigBean1.SubRankObjBean subRankObjBean = new RankConfigBean1.SubRankObjBean();
            subRankObjBean.setSubRankNoticeStr(rankBean.getRankNoticeStr());
            subRankObjBean.setSubRankRequestUrl(rankBean.getRequestUrl());
            subRankObjBean.setSubRankType(rankBean.getRankType());
            subRankObjBean.setSubRankName(rankBean.getRankName());
            subRankObjBean.setSubRankNoticeStr(rankBean.getRankNoticeStr());
            subRankObjBean.setSubRequestType(rankBean.getRequestType());
            mBeans.add(subRankObjBean);
        }
        mRankBean = rankBean;
    }

    /**
     * Leaves mBeans empty and mRankBean and mParentFragment null; in that state item rows skip
     * binding and the tab row stays hidden.
     */
    @SuppressLint("ValidFragment")
    public MatchRankListFragment() {

    }

    /**
     * Adapter position 0 is always the header, because hasHeader returns true, so data row i sits
     * at adapter position i + 1.
     */
    class Adapter extends BasePageRecyclerViewAdapter<RankListBean.DataBean> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // The offset is moved forward before the request is made, and onFailure moves it back.
            // For example, with offset 15 and limit 15 this requests offset 30; if that fails
            // while mOffset is still 30, it returns to 15.
            mOffset = mOffset + mLimit;
            loadGameList(mOffset, mLimit);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                View view = mInflater.inflate(R.layout.match_rank_header_layout, parent, false);
                return new HeaderViewHolder(view);
            } else if (viewType == TYPE_ITEM) {
                View view = mInflater.inflate(R.layout.fragment_match_rank_list_item, parent, false);
                ItemViewHolder itemViewHolder = new ItemViewHolder(view);
                return itemViewHolder;
            } else if (viewType == TYPE_LOADING_MORE) {
                View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                return new LoadMoreViewHolder(view);
            } else {
                View view = mInflater.inflate(R.layout.test_fragment_item_layout, parent, false);
                ItemViewHolder itemViewHolder = new ItemViewHolder(view);
                return itemViewHolder;
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
            if (holder instanceof ItemViewHolder) {
                // Subtracting one skips the header, so row 0 of the data is bound at adapter
                // position 1.
                final RankListBean.DataBean dataBean = mAdapterData.get(position - 1);
                ((ItemViewHolder) holder).bindView(dataBean, position - 1);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView();
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the loading row is what fetches the next page, so scrolling it into view
                // drives pagination.
                loadMore();
            }
        }

        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }

        @Override
        public boolean hasHeader() {
            return true;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }
    }

    /**
     * The tab row is built once, when the holder is created, from mBeans as they are at that
     * moment; later binds only restyle it and toggle the empty view.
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
            // The comparison is strict, so among names of equal length the first one found is
            // kept.
            for (int i = 0; i < mBeans.size(); i++) {
                RankConfigBean1.SubRankObjBean bean = mBeans.get(i);
                if (bean != null && !TextUtils.isEmpty(bean.getSubRankName()) &&
                        bean.getSubRankName().length() > mMaxLengthTitle.length()) {
                    mMaxLengthTitle = bean.getSubRankName();
                }
            }
            // Tabs are shown only when the config really has sub-ranks; the single entry made up
            // in the constructor produces no tab row.
            if (mRankBean != null && mRankBean.getSubRankObj() != null && mRankBean.getSubRankObj().size() > 0) {
                mHeader.removeAllViews();
                mHeader.setVisibility(View.VISIBLE);
                for (int i = 0; i < mBeans.size(); i++) {
                    final int pos = i;
                    RankConfigBean1.SubRankObjBean bean = mBeans.get(i);
                    if (bean != null) {
                        View view = mInflater.inflate(R.layout.rank_sub_title_layout_item, mHeader, false);
                        TextView name = (TextView) view.findViewById(R.id.name);
                        TextView hide = (TextView) view.findViewById(R.id.name_hide);
                        name.setText(bean.getSubRankName());
                        hide.setText(mMaxLengthTitle);
                        // changeType must run before reLoadData so that the reload uses the tapped
                        // tab's request type and path.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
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
         * Does nothing when the tab row is hidden or pos is not below the child count. The
         * selected child gets the highlight drawable, dark bold text, while every other child gets
         * a transparent rounded background and grey text.
         */
        private void changeTopTitlePos(int pos) {
            if (mHeader != null && mHeader.getVisibility() == View.VISIBLE &&
                    mHeader.getChildCount() > pos) {
                for (int i = 0; i < mHeader.getChildCount(); i++) {
                    View view = mHeader.getChildAt(i);
                    TextView name = (TextView) view.findViewById(R.id.name);
                    if (i == pos) {
                        view.setBackgroundResource(R.drawable.rank_top_title_layout_bg);
                        name.setTextColor(Color.parseColor("#333333"));
                        CommonUtil.boldText(name);
                    } else {
                        CommonUtil.setGradientBackground(view, getActivity(), 14, "#00000000");
                        name.setTextColor(Color.parseColor("#999999"));
                        CommonUtil.boldText1(name);
                    }
                }
            }
        }

        /**
         * Also returns early before the fragment is attached or before mAdapter exists. Otherwise
         * it re-highlights the current tab and shows the empty image only after a finished load
         * with zero rows.
         */
        public void bindView() {
            if (!isAdded() || mHeader == null || mEmptyView == null || mAdapter == null) {
                return;
            } else {
                changeTopTitlePos(mPos);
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

    class ItemViewHolder extends BaseRecyclerViewHolder {
        ImageView mGameImage;
        TextView mGameName;
        TextView mGameTag;
        TextView mListBottom;
        ImageView mImageTag;
        TextView mExcellentNumText;
        TextView mPopularity;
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
            CommonUtil.boldText(mGameName);
            mTime = (TextView) itemView.findViewById(R.id.time);
        }

        /**
         * position is the zero-based data index; it sets the rank number, the medal colours and
         * whether this is the last row.
         */
        public void bindView(final RankListBean.DataBean dataBean, int position) {
            if (mParentFragment == null || dataBean == null) {
                return;
            }
            String cover = dataBean.getCover();
            // The animated cover is used only when one is present and AppConfig.sUseCoverGif is
            // set; otherwise the static cover loads.
            if (!TextUtils.isEmpty(dataBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                cover = dataBean.getCoverGif();
            }
            ImageLoadManager.getInstance().loadGameCover(1, MatchRankListFragment.this, cover,
                    mGameImage);
            mGameName.setText(dataBean.getGameName());
            // Request types 7 and 29 get the daily popularity prefix; every other type gets the
            // total prefix.
            if (mRequestType == 7 || mRequestType == 29) {
                mPopularity.setText("今日人气值  " + dataBean.getNewPopularity());
            } else {
                mPopularity.setText("总人气值  " + dataBean.getNewPopularity());
            }
            // 折扣信息显示
            if (!TextUtils.isEmpty(dataBean.getDiscountName())) {
                // The discount tag reuses the mTime view and is hidden with its background cleared
                // when there is no discount name, because holders are recycled.
                mTime.setVisibility(View.VISIBLE);
                mTime.setBackgroundResource(R.drawable.discount_tag_bg);
                mTime.setText(dataBean.getDiscountName());
            } else {
                mTime.setVisibility(View.GONE);
                mTime.setBackground(null);
            }

            // The default grey style is applied first so that a recycled holder does not keep a
            // top-three colour.
            CommonUtil.setGradientBackground(mExcellentNumText, getActivity(), 17, "#F4F4F6");
            mExcellentNumText.setTextColor(Color.parseColor("#BBBBBB"));
            int textSize = CommonUtil.sp2px(getActivity(), 10.6f);
            mExcellentNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Indexes 0 to 98 show ranks 1 to 99. For example, index 98 shows "99", while index 99
            // (rank 100) and later show nothing and keep their space.
            if (position <= 98) {
                mExcellentNumText.setVisibility(View.VISIBLE);
                mExcellentNumText.setText(String.valueOf(position + 1));
            } else {
                mExcellentNumText.setText("");
                mExcellentNumText.setVisibility(View.INVISIBLE);
            }
            // Indexes 0, 1 and 2 get their own background and text colours; the else branch sets
            // the grey style again for every other row.
            if (position < 3) {
                mExcellentNumText.setVisibility(View.VISIBLE);
                switch (position) {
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
            mImageTag.setVisibility(View.VISIBLE);
            // The new flag wins; a null increment hides the icon. A positive increment shows
            // ic_ranking2_down, a negative one ic_ranking2_up and zero ic_ranking2_hold, so an
            // increment of 3 shows the down icon.
            if (dataBean.isIsNew()) {
                mImageTag.setImageResource(R.drawable.ic_ranking2_new);
            } else if (dataBean.getRankIncrement() == null) {
                mImageTag.setVisibility(View.GONE);
            } else {
                if (dataBean.getRankIncrement() > 0) {
                    mImageTag.setImageResource(R.drawable.ic_ranking2_down);
                } else if (dataBean.getRankIncrement() < 0) {
                    mImageTag.setImageResource(R.drawable.ic_ranking2_up);
                } else {
                    mImageTag.setImageResource(R.drawable.ic_ranking2_hold);
                }
            }

            // The tag line stays empty unless tags exist; it is used only when there is no
            // subtitle.
            StringBuilder result = new StringBuilder("");
            SpannableString spannableString = new SpannableString("");
            try {
                if (!TextUtils.isEmpty(dataBean.getTags())) {
                    String[] bottomInfos = dataBean.getTags().split(",");
                    int infoNum = 0;
                    if (bottomInfos.length > 0) {
                        for (int i = 0; i < bottomInfos.length; i++) {
                            // Stops at the first tag that would take the text past 50 characters,
                            // counting its trailing "·", and drops all the tags after it. For
                            // example, tags "A,BB" build "A·BB·" (5 characters) and infoNum
                            // becomes 2.
                            if ((result.length() + bottomInfos[i].length() + 1) > 50) {
                                break;
                            } else {
                                result.append(bottomInfos[i]);
                                result.append("·");
                                infoNum++;
                            }
                        }
                    }
                    if (result.length() > 0) {
                        // Drops the final "·", so "A·BB·" becomes "A·BB".
                        spannableString = new SpannableString(result.toString().substring(0, result.length() - 1));
                        int startPos = 0;
                        int endPos = 0;
                        // Each "·" is covered by a CenterImageSpan of point_112. For "A·BB" the
                        // first span covers index 1 to 2. For the last tag, endPos equals the text
                        // length, so setSpan throws and the inner catch ends the loop; only
                        // separators between tags get an image.
                        for (int i = 0; i < infoNum; i++) {
                            try {
                                CenterImageSpan span = new CenterImageSpan(getContext(), R.drawable.point_112);
                                endPos = startPos + bottomInfos[i].length();
                                spannableString.setSpan(span, endPos, endPos + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                startPos = endPos + 1;
                            } catch (Exception e) {
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }
            // A non-empty subtitle takes the place of the tag line completely.
            if (!TextUtils.isEmpty(dataBean.getSubtitle())) {
                mGameTag.setText(dataBean.getSubtitle());
            } else {
                mGameTag.setText(spannableString);
            }

            mListBottom.setVisibility(View.GONE);
            // getItemCount includes the header, so position + 2 equals it only for the last data
            // row. For example, with 15 rows and a count of 16, the marker shows at index 14.
            if (position + 1 + 1 == mAdapter.getItemCount()) {
                mListBottom.setVisibility(View.VISIBLE);
            }
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is converted to a detail bean by a JSON round trip so the detail
                    // page opens with data already filled in, and its id is copied over. If the
                    // conversion gives null, the page opens with only the id and name instead.
                    GameDetailBean.DataBean bean = CommonUtil.getJsonObject(GameDetailBean.DataBean.class,
                            new Gson().toJson(dataBean));
                    if (bean != null) {
                        bean.setId(dataBean.getId());
                        A13FragmentManager.getInstance().startShareActivity(getContext(),
                                new GameDetailFragment(bean).setFromPageParamInfo(mParentFragment.getPageParamBean()));
                    } else {
                        A13FragmentManager.getInstance().startShareActivity(getContext(),
                                new GameDetailFragment(dataBean.getId(), dataBean.getGameName()).setFromPageParamInfo(mParentFragment.getPageParamBean()));
                    }
                }
            });
            // Giving the bottom marker its own listener makes it clickable, so taps on it do not
            // reach the row's click handler.
            mListBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    /**
     * offset is captured so onFailure can tell whether this request is still the most recent page
     * request.
     */
    private void loadGameList(final long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(mRequestType));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        // Default ranking path; a non-empty mUrlTag replaces everything after the API base.
        String url = "http://portal.example/avg-portal-api/game/ranking";
        if (!TextUtils.isEmpty(mUrlTag)) {
            url = "http://portal.example/avg-portal-api/" + mUrlTag;
        }
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<RankListBean>() {
            @Override
            public void onResponse(RankListBean response) {
                // Set before the null check so that even an empty or failed response lets the
                // header show its empty state.
                mHadLoadData = true;
                if (response == null || response.getData() == null) {
                    loadDataFail();
                    return;
                }
                dataArrived(response.getData());
                // Only the first page is cached. The check reads mOffset rather than the offset
                // argument, and the old row for this request type is deleted before the whole
                // response is stored as JSON.
                if (mOffset == 0) {
                    Gson gson = new Gson();
                    RankBean rankBean = new RankBean(gson.toJson(response), mRequestType);
                    mRankDaoUtils.deleteOne(mRequestType);
                    mRankDaoUtils.insertOne(rankBean);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                mHadLoadData = true;
                // Rolls back only a page request that is still current; a first-page failure
                // (offset 0) leaves mOffset alone.
                if (offset > 0 && mOffset == offset) {
                    mOffset = mOffset - mLimit;
                }
                loadDataFail();
            }
        });
    }

    /**
     * Failures are ignored, so the refresh line keeps the text that changeType set.
     */
    private void loadRefreshTime() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/ranking/publish/time", params,
                new ResultCallback<RankTime>() {
                    @Override
                    public void onResponse(final RankTime response) {
                        if (response == null || response.getData() == null) {
                            return;
                        }

                        // Formatting runs later through mHandler instead of inside the callback,
                        // and the reference lets onDestroyView remove it while it is still queued.
                        mBindTimeRunnable = new Runnable() {
                            @Override
                            public void run() {
                                StringBuilder result = new StringBuilder();
                                // With a notice template, every "@" is replaced by the formatted
                                // publish time; without one, a fixed prefix is followed by the
                                // time.
                                if ((!TextUtils.isEmpty(mRankNoticeStr))) {
                                    result.append(mRankNoticeStr.replace("@", CommonUtil.longTimeToDayTime(response.getData().getPublishTime())));
                                } else {
                                    result.append("下次榜单刷新时间：");
                                    result.append(CommonUtil.longTimeToDayTime(response.getData().getPublishTime()));
                                }
                                setRefreshTime(result.toString());
                            }
                        };
                        if (mHandler != null) {
                            mHandler.post(mBindTimeRunnable);
                        }
                    }

                    @Override
                    public void onFailure(
                            String errorMsg) {

                    }
                });
    }

    /**
     * An index outside mBeans, or one pointing at a null entry, still updates mPos and the refresh
     * text but keeps the previous type, path and notice. Index 0 gets the daily wording and every
     * other index the total wording.
     */
    public void changeType(int pos) {
        mPos = pos;
        if (mBeans.size() > mPos && mBeans.get(mPos) != null) {
            mRequestType = mBeans.get(mPos).getSubRequestType();
            mUrlTag = mBeans.get(mPos).getSubRankRequestUrl();
            mRankNoticeStr = mBeans.get(mPos).getSubRankNoticeStr();
        }
        if (mPos == 0) {
            setRefreshTime("今日人气值每10分钟刷新1次");
        } else {
            setRefreshTime("总人气值每10分钟刷新1次");
        }
    }

    /**
     * Called before any load; it resets paging to offset 0 with a page size of 15 and marks more
     * pages as available.
     */
    @Override
    protected void initRecyclerView() {
        mHadLoadData = false;
        mLimit = 15;
        mOffset = 0;
        mHasMore = true;
        // Resizes the status bar placeholder to the device's real status bar height.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams lp = mStatusBar.getLayoutParams();
            lp.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(lp);
        }

        mAdapter = new Adapter(getActivity());

        // Each extra button appears only when its config has a non-empty title.
        if (mRankBean != null && mRankBean.getExtraBtnA() != null &&
                !TextUtils.isEmpty(mRankBean.getExtraBtnA().getTitle())) {
            mJoinPlay.setVisibility(View.VISIBLE);
            mJoinPlay.setText(mRankBean.getExtraBtnA().getTitle());
        } else {
            mJoinPlay.setVisibility(View.GONE);
        }

        if (mRankBean != null && mRankBean.getExtraBtnB() != null &&
                !TextUtils.isEmpty(mRankBean.getExtraBtnB().getTitle())) {
            mJoinRule.setVisibility(View.VISIBLE);
            mJoinRule.setText(mRankBean.getExtraBtnB().getTitle());
        } else {
            mJoinRule.setVisibility(View.GONE);
        }

        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // The rules dialog opens only when button B has a non-empty URL; otherwise the tap does
        // nothing.
        mJoinRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRankBean != null && mRankBean.getExtraBtnB() != null &&
                        !TextUtils.isEmpty(mRankBean.getExtraBtnB().getUrl())) {
                    ShowH5RuleDialog dialog = new ShowH5RuleDialog(getActivity(), mRankBean.getExtraBtnB().getUrl());
                    dialog.show();
                }
            }
        });

        mJoinPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When logged in, the URL opens at once; otherwise the same checks and the open
                // call run in the callback passed to loginIn.
                if (AppTokenUtil.hasLogin()) {
                    if (mParentFragment != null && mRankBean != null && mRankBean.getExtraBtnA() != null &&
                            !TextUtils.isEmpty(mRankBean.getExtraBtnA().getUrl())) {
                        CommonUtil.openUrl(getActivity(), mRankBean.getExtraBtnA().getUrl(), mParentFragment.getPageParamBean());
                    }
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            if (mParentFragment != null && mRankBean != null && mRankBean.getExtraBtnA() != null &&
                                    !TextUtils.isEmpty(mRankBean.getExtraBtnA().getUrl())) {
                                CommonUtil.openUrl(getActivity(), mRankBean.getExtraBtnA().getUrl(), mParentFragment.getPageParamBean());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Always requests the first page again and fetches the publish time alongside it.
     */
    @Override
    protected void loadData() {
        mHadLoadData = false;
        loadGameList(0, mLimit);
        loadRefreshTime();
    }

    /**
     * If any row is already shown beyond the header, the refresh indicator is simply stopped.
     * Otherwise the cached first page for the current request type is parsed, and a parse error is
     * swallowed. A non-empty cached list is delivered as if it had just arrived; failing that, the
     * base failure handling runs.
     */
    @Override
    protected void loadDataFail() {
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        } else {
            RankBean rankBean = mRankDaoUtils.queryOne(mRequestType);
            RankListBean listBean = null;
            if (rankBean != null) {
                try {
                    Gson gson = new Gson();
                    listBean = gson.fromJson(rankBean.getJson(), RankListBean.class);
                } catch (Exception e) {

                }
            }
            if (listBean != null && listBean.getData() != null && listBean.getData().size() > 0) {
                dataArrived(listBean.getData());
            } else {
                super.loadDataFail();
            }
        }
    }

    /**
     * Returns an empty class name to the base fragment.
     */
    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.match_rank_list_fragment, container, false);
        return view;
    }

    /**
     * Removes any queued refresh-time or reload runnable so neither touches views after they are
     * gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mBindTimeRunnable != null) {
            mHandler.removeCallbacks(mBindTimeRunnable);
        }
    }

    /**
     * The reload runs 1000 ms after the pull, through mHandler; nothing is scheduled if mHandler
     * is null.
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
     * The cache helper must exist before any load result arrives, and changeType applies the
     * selected tab's request settings before the first request.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRankDaoUtils = new RankDaoUtils(getContext());
        changeType(mPos);
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty view's tap handler hides the empty view, shows the loading view and
                // reloads with the current tab's settings.
                showEmptyView(false);
                showLoadingView1();
                reLoadData();
            }
        });
        // When mViewPageGray is 1, the whole page view is passed to CommomUtil.viewGray.
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view, 0);
        }
    }

    /**
     * Passes the bound refresh layout to the base class, which drives pull-to-refresh through
     * onRefresh.
     */
    @Override
    protected void setSwipeRefreshLayout() {
        mRefreshLayout = mSwipeRefreshLayout;
    }

    /**
     * pageResume and pagePause are left empty, so page visibility changes do not reload or pause
     * anything here.
     */
    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

}
