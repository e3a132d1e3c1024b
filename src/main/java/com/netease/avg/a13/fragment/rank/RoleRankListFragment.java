/*
 * Shows one ranking of role cards as a paged list, with a header row of sub-rank tabs above the
 * ranked rows. The constructor turns the rank config into a list of sub-ranks. changeType copies
 * the chosen sub-rank's type, request id, URL suffix and notice text into fields, and loadGameList
 * and loadRefreshTime read those fields. Pages are fetched 15 rows at a time by offset, and the
 * first page is also stored locally under the rank type. loadDataFail reads that stored page back
 * when a request fails and no rows are showing. Tapping a header tab switches the sub-rank and
 * reloads, and refresh and label work posted to the shared handler is removed when the view is
 * destroyed.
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
import android.widget.TextView;

import butterknife.BindView;

import com.GaltaRio.GaltaRioLayout;
import com.google.gson.Gson;
import com.netease.a13.util.CommomUtil;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.RankConfigBean1;
import com.netease.avg.a13.bean.RankTime;
import com.netease.avg.a13.bean.RoleRankListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.a13.common.view.RoleCardView;
import com.netease.avg.a13.db.RankDaoUtils;
import com.netease.avg.a13.db.entity.RankBean;
import com.netease.avg.a13.fragment.celebrity.CelebrityFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.role.MainRoleCardFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Rows are RoleRankListBean.DataBean items; paging state (mOffset, mLimit, mHasMore), the adapter,
 * the handler and the refresh layout are inherited from the base fragment.
 */
public class RoleRankListFragment extends BasePageRecyclerViewFragment<RoleRankListBean.DataBean> {
    /**
     * Sub-ranks shown as header tabs, indexed by mPos; filled only in the two-argument
     * constructor, so it stays empty after the no-argument one and changeType then sets no request
     * fields.
     */
    private List<RankConfigBean1.SubRankObjBean> mBeans = new ArrayList<>();
    /**
     * Longest sub-rank name found while building the header; it is set as the hidden text of every
     * tab. The value only ever grows.
     */
    private String mMaxLengthTitle = "";
    /**
     * Posted once the publish time arrives; kept in a field so onDestroyView can remove it.
     */
    private Runnable mBindTimeRunnable;
    /**
     * Rank type of the selected sub-rank, also used as the key of the locally cached first page.
     */
    private int mType;
    /**
     * Sent as the "type" query parameter; it is separate from mType, which only keys the cache.
     */
    private int mRequestId;
    /**
     * Path suffix appended to the API prefix; when empty, the default role ranking path is
     * requested.
     */
    private String mUrlTag;
    /**
     * Delayed reload created by onRefresh and removed in onDestroyView.
     */
    private Runnable mReloadRunnable;
    private RankDaoUtils mRankDaoUtils;
    private RankFragment mParentFragment;
    private RankConfigBean1 mRankBean;
    private String mRankNoticeStr;
    /**
     * Index of the selected sub-rank; 0 unless a tab has been tapped.
     */
    private int mPos;
    @BindView(R.id.swipe_refresh_layout)
    GaltaRioLayout mSwipeRefreshLayout;

    /**
     * Becomes true once a list request has finished, with success or failure; the header shows its
     * empty image only when this is true and there are no rows, so a list still loading shows no
     * empty image.
     */
    private boolean mHadLoadData;

    @SuppressLint("ValidFragment")
    public RoleRankListFragment() {}

    @SuppressLint("ValidFragment")
    public RoleRankListFragment(RankConfigBean1 rankBean, RankFragment parentFragment) {
        mParentFragment = parentFragment;
        mLoadDataDelay = 0;
        // With real sub-ranks, they are copied as the tabs. Otherwise a non-null config is wrapped
        // in one sub-rank built from its top-level fields, so changeType(0) still finds a type,
        // request id and URL. A null config leaves mBeans empty.
        List<RankConfigBean1.SubRankObjBean> beans = null;
        if(rankBean != null) {
            beans = rankBean.getSubRankObj();
        }
        if(beans != null && beans.size() > 0) {
            mBeans.clear();
            mBeans.addAll(beans);
        } else if(rankBean != null) {
            mBeans.clear();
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
     * mPos is stored even when pos is out of range or the entry is null; the request fields then
     * keep their previous values. Example: with 3 sub-ranks, changeType(1) copies the second
     * entry, while changeType(5) only sets mPos, and changeTopTitlePos then highlights no tab.
     */
    public void changeType(int pos) {
        mPos = pos;
        if(mBeans.size() > pos && mBeans.get(pos) != null) {
            mType = mBeans.get(pos).getSubRankType();
            mRequestId = mBeans.get(pos).getSubRequestType();
            mUrlTag = mBeans.get(pos).getSubRankRequestUrl();
            mRankNoticeStr = mBeans.get(pos).getSubRankNoticeStr();
        }
    }

    @Override
    public void pagePause() {

    }

    @Override
    public void pageResume() {

    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    protected  void initRecyclerView(){
        // Each view setup restarts paging at offset 0 with pages of 15 and clears the loaded flag,
        // so no empty image appears before the first response.
        mHadLoadData = false;
        mLimit = 15;
        mOffset = 0;
        mHasMore = true;
        if(mStatusBar != null) {
            ViewGroup.LayoutParams para = mStatusBar.getLayoutParams();
            para.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(para);
        }
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        // Always requests from offset 0; the publish-time label is fetched alongside and does not
        // depend on the list result.
        mHadLoadData = false;
        loadGameList(0, mLimit);
        loadRefreshTime();
    }

    @Override
    protected void loadDataFail() {
        // With the header taking one adapter position, a count above 1 means rows are already
        // showing, so the failure only ends the refresh and keeps them.
        if(mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        } else {
            RoleRankListBean bean = null;
            // No rows are showing, so fall back to the first page cached under mType. Unparsable
            // JSON is swallowed and treated like no cache, and a missing or empty cache lets the
            // base class show its failure state.
            RankBean rankBean = mRankDaoUtils.queryOne(mType);
            if(rankBean != null) {
                try {
                    bean = new Gson().fromJson(rankBean.getJson(), RoleRankListBean.class);
                } catch (Exception e) {}
            }
            if (bean == null || bean.getData() == null || bean.getData().size() <= 0) {
                super.loadDataFail();
            } else {
                dataArrived(bean.getData());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank_normal_layout, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both runnables reach back into this fragment; removing them stops a pending reload or
        // label update from running after the view is gone.
        if(mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if(mHandler != null && mBindTimeRunnable != null) {
            mHandler.removeCallbacks(mBindTimeRunnable);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh waits 1000 ms before reloading. Each pull replaces the stored runnable,
        // so onDestroyView can remove only the most recent one.
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if(mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 1000);
        }
    }

    /**
     * Fetches one page; offset and limit are sent as given, together with mRequestId.
     */
    private void loadGameList(final long offset, final long limit) {
        HashMap<String,String> params = new HashMap<>();

        params.put("type", String.valueOf(mRequestId));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        // A non-empty mUrlTag replaces the default ranking path after the shared API prefix.
        String url = !TextUtils.isEmpty(mUrlTag) ? "https://portal.example/avg-portal-api/" + mUrlTag
                : "https://portal.example/avg-portal-api/game-role/ranking";
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<RoleRankListBean>() {
            @Override
            public void onFailure(String errorMsg) {
                mHadLoadData = true;
                // loadMore has already advanced mOffset before this request, so a failed later
                // page steps it back, for example from 15 to 0, and the next load-more asks for
                // the same page again. The equality check skips the rollback if mOffset has moved
                // on since this request.
                if (offset > 0 && mOffset == offset) {
                    mOffset = mOffset - mLimit;
                }
                loadDataFail();
            }

            @Override
            public void onResponse(RoleRankListBean response) {
                // A response with null data is handled like a network failure, which can fall back
                // to the cached page.
                if (response != null && response.getData() != null) {
                    mHadLoadData = true;
                    dataArrived(response.getData());
                    // Cache the first page so it can be shown when loading fails
                    if (mOffset == 0) {
                        // The old row is deleted before the insert, so at most one cached page is
                        // kept per rank type and it is always the newest first page.
                        Gson gson = new Gson();
                        RankBean rankBean = new RankBean(gson.toJson(response), mType);
                        mRankDaoUtils.deleteOne(mType);
                        mRankDaoUtils.insertOne(rankBean);
                    }
                } else {
                    loadDataFail();
                }
            }
        });
    }

    /**
     * Requests the next publish time. Failures are ignored and leave the label unchanged; on
     * success the label is set through a runnable posted to the handler.
     */
    private void loadRefreshTime() {
        HashMap<String,String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("https://portal.example/avg-portal-api/game/ranking/publish/time", params, new ResultCallback<RankTime>() {
            @Override
            public void onResponse(RankTime response) {
                if(response != null && response.getData() != null) {
                    mBindTimeRunnable = new Runnable() {
                        @Override
                        public void run() {
                            StringBuilder builder = new StringBuilder();
                            if(!TextUtils.isEmpty(mRankNoticeStr)) {
                                // The notice is read when the runnable runs, so a tab switch in
                                // between uses the new notice. Every "@" in it is replaced by the
                                // formatted time; with no notice, a fixed prefix followed by the
                                // time is shown.
                                builder.append(mRankNoticeStr.replace("@", CommonUtil.longTimeToDayTime(response.getData().getPublishTime())));
                            } else {
                                builder.append("下次榜单刷新时间：");
                                builder.append(CommonUtil.longTimeToDayTime(response.getData().getPublishTime()));
                            }
                            setRefreshTime(builder.toString());
                        }
                    };
                    if(mHandler != null) {
                        mHandler.post(mBindTimeRunnable);
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Copies the fields for mPos before the DAO is created and before any tap can reload; with
        // no sub-ranks the request fields stay unset.
        changeType(mPos);
        // The DAO must exist before a response or failure arrives, since both loadGameList and
        // loadDataFail use it.
        mRankDaoUtils = new RankDaoUtils(getContext());
        // Tapping the empty state hides it, shows the loading view and reloads.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmptyView(false);
                showLoadingView1();
                reLoadData();
            }
        });
        // When the inherited gray flag is 1, the whole page view is rendered in gray.
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view, 0);
        }
    }

    @Override
    protected void setSwipeRefreshLayout() {
        // Hands the bound layout to the base class as its refresh layout.
        mRefreshLayout = mSwipeRefreshLayout;
    }

    /**
     * Position 0 is always the header, so adapter position p shows data index p - 1; there is no
     * footer, and more pages are offered while mHasMore is true.
     */
    class Adapter extends BasePageRecyclerViewAdapter<RoleRankListBean.DataBean> {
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
            // The offset is advanced before the request; onFailure steps it back if that page
            // fails.
            mOffset = mOffset + mLimit;
            loadGameList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if(holder instanceof ItemViewHolder) {
                RoleRankListBean.DataBean bean = mAdapterData.get(position - 1);
                ((ItemViewHolder) holder).bindView(bean, position - 1);
            } else if(holder instanceof HeaderViewHolder) {
                HeaderViewHolder vh = (HeaderViewHolder) holder;
                vh.bindView();
            } else if(holder instanceof LoadMoreViewHolder) {
                // Binding the loading row is what requests the next page, so scrolling it into
                // view loads more.
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 0: header, 1: item, 2: load more
            if(viewType == TYPE_ITEM) {
                View view = mInflater.inflate(R.layout.role_rank_list_item, parent, false);
                ItemViewHolder viewHolder = new ItemViewHolder(view);
                return viewHolder;
            }
            if(viewType == TYPE_HEADER) {
                View view = mInflater.inflate(R.layout.role_rank_header_layout, parent, false);
                HeaderViewHolder viewHolder = new HeaderViewHolder(view);
                return viewHolder;
            }
            if(viewType == TYPE_LOADING_MORE) {
                View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                LoadMoreViewHolder viewHolder = new LoadMoreViewHolder(view);
                return viewHolder;
            }
            // Any other view type falls back to a ranked-role row.
            View view = mInflater.inflate(R.layout.role_rank_list_item, parent, false);
            ItemViewHolder viewHolder = new ItemViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // Passes the recycler view to the base class's viewRecycled handling on every recycle.
            viewRecycled(mRecyclerView);
        }
    }

    /**
     * Holds one ranked-role row. bindView resets every view it changes, because holders are reused
     * for other rows.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        RoleCardView mRoleCardView;
        TextView mCardName;
        TextView mGameName;
        TextView mGiftNum;
        TextView mAuthorTag;
        TextView mListBottom;
        ImageView mImageTag;
        TextView mBuyGift;
        View mGiftLayout, mPopularLayout;
        TextView mExcellentNumText;
        TextView mPopularTip;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mRoleCardView = (RoleCardView) itemView.findViewById(R.id.game_image);
            mCardName = (TextView) itemView.findViewById(R.id.card_name);
            mGameName = (TextView) itemView.findViewById(R.id.game_name);
            mGiftNum = (TextView) itemView.findViewById(R.id.gift_num);
            mAuthorTag = (TextView) itemView.findViewById(R.id.author_name);
            mListBottom = (TextView) itemView.findViewById(R.id.list_bottom);
            mImageTag = (ImageView) itemView.findViewById(R.id.image_tag);
            mGiftLayout = itemView.findViewById(R.id.gift_layout);
            mExcellentNumText = itemView.findViewById(R.id.excellent_num);
            mBuyGift = itemView.findViewById(R.id.buy_gift);
            mPopularTip = itemView.findViewById(R.id.popular_tip);
            mPopularLayout = itemView.findViewById(R.id.popular_tip_layout);

            // The buy button background and the bold name are set once per holder because they do
            // not depend on the row's data.
            CommonUtil.setGradientBackground(mBuyGift, getActivity(), 12, "#FFF3F9");
            CommonUtil.boldText(mCardName);
        }

        public void bindView(final RoleRankListBean.DataBean dataBean, int position) {
            // Binds nothing when the fragment is detached or has no parent, since the click
            // handlers below need both the activity and the parent's page parameters.
            if(dataBean == null || mParentFragment == null || !isAdded() || getActivity() == null) {
                return;
            }
            mRoleCardView.bindView(dataBean.getPainting(), dataBean.getDecoration(), dataBean.getDecorationMoving(), dataBean.getIsPopular());
            mGameName.setText(dataBean.getGameName());
            mCardName.setText(dataBean.getRoleName());
            // An empty tip hides its layout. Style 1 gets a filled background and any other style
            // gets an outline.
            if (TextUtils.isEmpty(dataBean.getPopularTip())) {
                mPopularLayout.setVisibility(View.GONE);
            } else {
                mPopularTip.setText(dataBean.getPopularTip());
                mPopularLayout.setVisibility(View.VISIBLE);
                if(dataBean.getPopularTipsStyle() == 1) {
                    CommonUtil.setGradientBackground(mPopularLayout, getActivity(), 2, "#FFF7DA");
                } else {
                    CommonUtil.setStrokeGradientBackground(mPopularLayout, getActivity(), 2, "#00F7F7F7", 2, "#EFAE45");
                }
            }
            // The listener is set even when the tip is hidden, and it opens the link only when the
            // URL is non-empty.
            mPopularLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(dataBean.getPopularUrl())) {
                        CommonUtil.openUrl(getActivity(), dataBean.getPopularUrl(), mParentFragment.getPageParamBean());
                    }
                }
            });
            StringBuilder sb = new StringBuilder();
            // Builds the achievement label: the peak rank only for ranks 1 to 20, then the Top5
            // count, with a "·" separator when both are present. Example: maxRank 3 and top5Cnt 2
            // give "巅峰NO.3·Top5 2次".
            if(dataBean.getMaxRank() <= 20 && dataBean.getMaxRank() > 0) {
                sb.append("巅峰NO.");
                sb.append(dataBean.getMaxRank());
            }
            if(dataBean.getTop5Cnt() > 0) {
                if(TextUtils.isEmpty(sb)) {
                    sb.append("Top5 ");
                    sb.append(dataBean.getTop5Cnt());
                    sb.append("次");
                } else {
                    sb.append("·Top5 ");
                    sb.append(dataBean.getTop5Cnt());
                    sb.append("次");
                }
            }
            // On screen the "·" is replaced by a centered drawable covering exactly that one
            // character.
            if(sb.toString().contains("·")){
                SpannableString spanString = new SpannableString(sb.toString());
                int position1 = sb.toString().indexOf("·");
                CenterImageSpan imgSpan = new CenterImageSpan(getActivity(), R.drawable.point_112);
                spanString.setSpan(imgSpan, position1, position1 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mAuthorTag.setText(spanString);
            } else {
                mAuthorTag.setText(sb);
            }
            // An empty label is removed from the layout.
            if(sb.length() > 0) {
                mAuthorTag.setVisibility(View.VISIBLE);
            } else {
                mAuthorTag.setVisibility(View.GONE);
            }
            mGiftNum.setText(CommonUtil.buildNum(dataBean.getSugar()));
            // When sugar is zero or less, the gift layout becomes INVISIBLE rather than GONE, so
            // it keeps its space in the row.
            if(dataBean.getSugar() <= 0) {
                mGiftLayout.setVisibility(View.INVISIBLE);
            } else {
                mGiftLayout.setVisibility(View.VISIBLE);
            }
            // Opens the role card page for this row's id.
            mBuyGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    A13FragmentManager.getInstance().startShareActivity(getContext(),
                            new MainRoleCardFragment(dataBean.getId()).setFromPageParamInfo(mParentFragment.getPageParamBean())
                    );
                }
            });

            // Color and size are reset on each bind because the top-three branch below changes
            // them on reused holders.
            mExcellentNumText.setTextColor(Color.parseColor("#BBBBBB"));
            mExcellentNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.sp2px(getActivity(), (float) 10.6));
            // Order ids up to 99 are shown; larger ones leave the badge invisible and blank, but
            // it still takes up space.
            if(dataBean.getOrderId() <= 99) {
                mExcellentNumText.setVisibility(View.VISIBLE);
                mExcellentNumText.setText(String.valueOf(dataBean.getOrderId()));
            } else {
                mExcellentNumText.setVisibility(View.INVISIBLE);
                mExcellentNumText.setText("");
            }
            // Orders 1, 2 and 3 map to cases 0, 1 and 2, each with its own background and text
            // color. Orders of 4 or more get the plain gray badge, and an order of 0 or less
            // matches no case, so only the gray text set above applies.
            if(dataBean.getOrderId() < 4) {
                switch (dataBean.getOrderId() - 1) {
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

            // The new icon takes priority over movement. Otherwise a positive increment shows the
            // down icon, a negative one the up icon, and zero the hold icon.
            if (dataBean.getIsNew() == 1) {
                mImageTag.setImageResource(R.drawable.ic_ranking2_new);
            } else {
                if (dataBean.getRankIncrement() > 0) {
                    mImageTag.setImageResource(R.drawable.ic_ranking2_down);
                } else if (dataBean.getRankIncrement() < 0) {
                    mImageTag.setImageResource(R.drawable.ic_ranking2_up);
                } else {
                    mImageTag.setImageResource(R.drawable.ic_ranking2_hold);
                }
            }

            // Shown only on the last row: position is the data index, one is added for the header
            // and one more to turn an index into a count. Example: 15 rows plus the header give a
            // count of 16, and index 14 gives 14 + 1 + 1 = 16.
            mListBottom.setVisibility(View.GONE);
            if (position + 1 + 1 == mAdapter.getItemCount()) {
                mListBottom.setVisibility(View.VISIBLE);
            }

            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Converts the row to a game detail bean by a JSON round trip, which copies
                    // fields with matching names. The id is then overwritten with the game id,
                    // because the row's own id is the one the buy button passes to the role card
                    // page. If the conversion gives null, the detail page opens from the game id
                    // and name only.
                    GameDetailBean.DataBean jsonObject  = CommonUtil.getJsonObject(GameDetailBean.DataBean.class, new Gson().toJson(dataBean));
                    if(jsonObject != null) {
                        jsonObject.setId(dataBean.getGameId());
                        A13FragmentManager.getInstance().startShareActivity(getContext(),
                                new GameDetailFragment(jsonObject).setFromPageParamInfo(mParentFragment.getPageParamBean())
                        );
                    } else {
                        A13FragmentManager.getInstance().startShareActivity(getContext(),
                                new GameDetailFragment(dataBean.getGameId(), dataBean.getGameName()).setFromPageParamInfo(mParentFragment.getPageParamBean())
                        );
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

    /**
     * Builds the sub-rank tabs once, when the holder is created; bindView only updates the
     * highlight and the empty state.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder {
        LinearLayout mHeader;
        View mEmptyView;
        ImageView mEmptyImg;
        LinearLayout mCelebrityEntry;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            mHeader = (LinearLayout) itemView.findViewById(R.id.top_title_layout);
            mEmptyView = itemView.findViewById(R.id.ep_view);
            mEmptyImg = (ImageView) itemView.findViewById(R.id.empty_img);
            mCelebrityEntry = itemView.findViewById(R.id.content);
            CommonUtil.setGradientBackground(mHeader, getActivity(), 14, "#F7F7F7");
            // mMaxLengthTitle is a fragment field, so a later holder compares against the longest
            // name found so far.
            for(int i = 0; i < mBeans.size(); i++) {
                RankConfigBean1.SubRankObjBean bean = mBeans.get(i);
                if(bean != null && !TextUtils.isEmpty(bean.getSubRankName()) && bean.getSubRankName().length() > mMaxLengthTitle.length()) {
                    mMaxLengthTitle = bean.getSubRankName();
                }
            }
            // The tabs and the celebrity entry appear only when the config has real sub-ranks; the
            // single entry wrapped by the constructor gets neither.
            if(mRankBean != null && mRankBean.getSubRankObj() != null && mRankBean.getSubRankObj().size() > 0) {
                mHeader.removeAllViews();
                mHeader.setVisibility(View.VISIBLE);
                mCelebrityEntry.setVisibility(View.VISIBLE);
                for(int i = 0; i < mBeans.size(); i++) {
                    RankConfigBean1.SubRankObjBean bean = mBeans.get(i);
                    if(bean != null) {
                        View view = mInflater.inflate(R.layout.rank_sub_title_layout_item, mHeader, false);
                        TextView title = (TextView) view.findViewById(R.id.name);
                        TextView titleHide = (TextView) view.findViewById(R.id.name_hide);
                        title.setText(bean.getSubRankName());
                        titleHide.setText(mMaxLengthTitle);
                        // Each tab captures its own index. A tap switches the request fields,
                        // moves the highlight and reloads the list.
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
                mCelebrityEntry.setVisibility(View.GONE);
            }
            mCelebrityEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mParentFragment != null){
                        A13FragmentManager.getInstance().startShareActivity(getActivity(), new CelebrityFragment().setFromPageParamInfo(mParentFragment.getPageParamBean()));
                    }
                }
            });
        }

        /**
         * The selected tab gets the drawable background and dark bold text, and the others get a
         * transparent background and gray normal text. Nothing changes when the header is hidden
         * or pos is not below the tab count.
         */
        private void changeTopTitlePos(int pos) {
            if(mHeader != null && mHeader.getVisibility() == View.VISIBLE && mHeader.getChildCount() > pos) {
                for(int i = 0; i < mHeader.getChildCount(); i++) {
                    View view = mHeader.getChildAt(i);
                    TextView title = (TextView) view.findViewById(R.id.name);
                    if(i == pos) {
                        view.setBackgroundResource(R.drawable.rank_top_title_layout_bg);
                        title.setTextColor(Color.parseColor("#333333"));
                        CommonUtil.boldText(title);
                    } else {
                        CommonUtil.setGradientBackground(view, getActivity(), 14, "#00000000");
                        title.setTextColor(Color.parseColor("#999999"));
                        CommonUtil.boldText1(title);
                    }
                }
            }
        }

        public void bindView() {
            if(!isAdded() || mHeader == null || mEmptyView == null || mAdapter == null) {
                return;
            }
            changeTopTitlePos(mPos);
            // The empty image appears only after a request has finished with no rows, so an empty
            // list that is still loading shows nothing.
            if(mAdapter.getDataSize() == 0 && mHadLoadData) {
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyImg.setImageResource(R.drawable.empty_1);
            } else {
                mEmptyView.setVisibility(View.GONE);
                mEmptyImg.setImageDrawable(null);
            }
        }
    }

}
