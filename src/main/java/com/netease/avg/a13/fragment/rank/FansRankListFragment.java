/*
 * Shows a paged list of users ranked by a server-side ranking, with an optional activity banner
 * header and two optional extra buttons. The constructor takes the request type and URL suffix
 * from the config bean's first sub-ranking, or from the bean itself when there is none. loadData
 * asynchronously requests the first page and the ranking publish time, and the adapter's load-more
 * row requests each later page at mOffset. A successful page received while mOffset is 0 is stored
 * in the local rank database under the request type. When a request fails and no rows are shown,
 * that stored JSON is parsed and displayed instead.
 */
package com.netease.avg.a13.fragment.rank;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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
import com.netease.avg.a13.bean.ConfigAppBean;
import com.netease.avg.a13.bean.FansRankListBean;
import com.netease.avg.a13.bean.RankConfigBean1;
import com.netease.avg.a13.bean.RankTime;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.ShowH5RuleDialog;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.db.RankDaoUtils;
import com.netease.avg.a13.db.entity.RankBean;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Paged ranking list of FansRankListBean.DataBean rows. The adapter puts one header row before the
 * data rows, so data index equals adapter position minus one.
 */
public class FansRankListFragment extends BasePageRecyclerViewFragment<FansRankListBean.DataBean> {

    @BindView(R.id.swipe_refresh_layout)
    GaltaRioLayout mSwipeRefreshLayout;
    @BindView(R.id.join_rule)
    TextView mJoinRule;
    @BindView(R.id.join_play)
    TextView mJoinPlay;

    /**
     * Posts the refresh-time text to the handler; it is kept in a field so onDestroyView can
     * remove it if it is still pending.
     */
    private Runnable mBindTimeRunnable;

    /**
     * Sent as the "type" query parameter, and also used as the key of the cached JSON row in the
     * rank database.
     */
    private int mRequestType;

    private RankDaoUtils mRankDaoUtils;

    /**
     * Path appended to the portal API base; when it is empty the default ranking path is requested
     * instead.
     */
    private String mUrlTag;

    private RankFragment mParentFragment;

    /**
     * Stays null when the constructor receives a null bean, so every use checks it first.
     */
    private RankConfigBean1 mRankBean;

    private Runnable mReloadRunnable;

    /**
     * False until a page request has answered, whether it succeeded or failed; the header uses it
     * so the empty image is not shown before the first answer.
     */
    private boolean mHadLoadData;

    /**
     * Leaves request type 0, no URL tag and no rank bean, so loads go to the default ranking path
     * and neither extra button is shown.
     */
    @SuppressLint("ValidFragment")
    public FansRankListFragment() {
    }

    @SuppressLint("ValidFragment")
    public FansRankListFragment(RankConfigBean1 bean, RankFragment parentFragment) {
        mParentFragment = parentFragment;
        mLoadDataDelay = 0;
        // The first sub-ranking, if any, overrides the bean's own request type and URL.
        RankConfigBean1.SubRankObjBean subRankObjBean = null;
        if (bean != null && bean.getSubRankObj() != null && bean.getSubRankObj().size() > 0) {
            subRankObjBean = bean.getSubRankObj().get(0);
        }
        if (subRankObjBean != null) {
            mRequestType = subRankObjBean.getSubRequestType();
            mRankBean = bean;
            mUrlTag = subRankObjBean.getSubRankRequestUrl();
            // This writes into the caller's bean object, so the sub-ranking's notice string
            // replaces the bean's own notice for every holder of that bean.
            mRankBean.setRankNoticeStr(subRankObjBean.getSubRankNoticeStr());
        } else if (bean != null) {
            mRequestType = bean.getRequestType();
            mRankBean = bean;
            mUrlTag = bean.getRequestUrl();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.match_rank_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRankDaoUtils = new RankDaoUtils(getContext());
        // Tapping the empty view hides it, shows the loading view and starts a full reload.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmptyView(false);
                showLoadingView1();
                reLoadData();
            }
        });
        // When the gray-page flag is 1, the whole fragment view is rendered grayscale.
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view, 0);
        }
    }

    @Override
    protected void setSwipeRefreshLayout() {
        mRefreshLayout = mSwipeRefreshLayout;
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    protected void initRecyclerView() {
        // Resets paging on every setup: pages of 15 rows from offset 0, with more assumed until
        // the server says otherwise.
        mHadLoadData = false;
        mLimit = 15;
        mOffset = 0;
        mHasMore = true;
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }
        mAdapter = new Adapter(getActivity());
        // Each extra button is shown only when its config has a non-empty title. Button A is the
        // join button and button B is the rule button.
        if (mRankBean != null && mRankBean.getExtraBtnA() != null
                && !TextUtils.isEmpty(mRankBean.getExtraBtnA().getTitle())) {
            mJoinPlay.setVisibility(View.VISIBLE);
            mJoinPlay.setText(mRankBean.getExtraBtnA().getTitle());
        } else {
            mJoinPlay.setVisibility(View.GONE);
        }
        if (mRankBean != null && mRankBean.getExtraBtnB() != null
                && !TextUtils.isEmpty(mRankBean.getExtraBtnB().getTitle())) {
            mJoinRule.setVisibility(View.VISIBLE);
            mJoinRule.setText(mRankBean.getExtraBtnB().getTitle());
        } else {
            mJoinRule.setVisibility(View.GONE);
        }
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The rule button opens button B's URL in an H5 dialog, and does nothing when that URL is
        // empty.
        mJoinRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRankBean != null && mRankBean.getExtraBtnB() != null
                        && !TextUtils.isEmpty(mRankBean.getExtraBtnB().getUrl())) {
                    new ShowH5RuleDialog(getActivity(), mRankBean.getExtraBtnB().getUrl()).show();
                }
            }
        });
        // The join button opens button A's URL with the parent's page parameters. A user who is
        // not logged in is sent to login first, and the callback checks the same conditions again
        // before opening the URL.
        mJoinPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppTokenUtil.hasLogin()) {
                    if (mParentFragment != null && mRankBean != null
                            && mRankBean.getExtraBtnA() != null
                            && !TextUtils.isEmpty(mRankBean.getExtraBtnA().getUrl())) {
                        CommonUtil.openUrl(getActivity(), mRankBean.getExtraBtnA().getUrl(), mParentFragment.getPageParamBean());
                    }
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            if (mParentFragment != null && mRankBean != null
                                    && mRankBean.getExtraBtnA() != null
                                    && !TextUtils.isEmpty(mRankBean.getExtraBtnA().getUrl())) {
                                CommonUtil.openUrl(getActivity(),
                                        mRankBean.getExtraBtnA().getUrl(), mParentFragment.getPageParamBean());
                            }
                        }
                    });
                }

            }
        });
    }

    @Override
    protected void loadData() {
        // Always requests the first page at offset 0 with the current limit, alongside the publish
        // time.
        mHadLoadData = false;
        loadGameList(0, mLimit);
        loadRefreshTime();
    }

    @Override
    protected void loadDataFail() {
        // The header always counts as one item, so a count above one means some content is already
        // shown; then the refresh indicator is simply stopped.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        } else {
            // Falls back to the JSON cached for this request type. Parse errors are swallowed and
            // lead to the base failure handling.
            RankBean rankBean = mRankDaoUtils.queryOne(mRequestType);
            FansRankListBean fansRankListBean = null;
            if (rankBean != null) {
                try {
                    fansRankListBean = new Gson().fromJson(rankBean.getJson(), FansRankListBean.class);
                } catch (Exception e) {
                }
            }
            if (fansRankListBean != null && fansRankListBean.getData() != null
                    && fansRankListBean.getData().size() > 0) {
                // Cached rows go through the same dataArrived path as fresh data.
                dataArrived(fansRankListBean.getData());
            } else {
                super.loadDataFail();
            }
        }
    }

    private void loadRefreshTime() {
        Map<String, String> params = new HashMap();
        // A failed request is ignored, which leaves the refresh-time text unchanged.
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/game/ranking/publish/time", params, new ResultCallback<RankTime>() {
            @Override
            public void onResponse(RankTime response) {
                if (response != null && response.getData() != null) {
                    mBindTimeRunnable = new Runnable() {
                        @Override
                        public void run() {
                            StringBuilder setStr = new StringBuilder();
                            if (mRankBean != null
                                    && !TextUtils.isEmpty(mRankBean.getRankNoticeStr())) {
                                // Each "@" in the notice is replaced by the formatted publish
                                // time. For example, the notice "Refreshes at @" becomes
                                // "Refreshes at " followed by that time.
                                setStr.append(mRankBean.getRankNoticeStr().replace("@",
                                        CommonUtil.longTimeToDayTime(response.getData().getPublishTime())));
                            } else {
                                // Without a notice, a fixed Chinese label is followed by the
                                // formatted publish time.
                                setStr.append("下次榜单刷新时间：");
                                setStr.append(CommonUtil.longTimeToDayTime(response.getData().getPublishTime()));
                            }
                            setRefreshTime(setStr.toString());
                        }
                    };
                    if (mHandler != null) {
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
    public void onDestroyView() {
        super.onDestroyView();
        // Removes any pending reload and time-binding runnables so that they do not touch the
        // destroyed view.
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mBindTimeRunnable != null) {
            mHandler.removeCallbacks(mBindTimeRunnable);
        }
    }

    /**
     * 刷新的回调接口，在手指拖动了刷新的箭头过后回调，延迟一秒后重新加载数据。
     */
    @Override
    public void onRefresh() {
        // Kept in a field so onDestroyView can cancel it. Nothing is scheduled when mHandler is
        // null.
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
     * The list always has a header at position 0 and no footer.
     */
    class Adapter extends BasePageRecyclerViewAdapter<FansRankListBean.DataBean> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // Advances the offset before requesting. For example, 0 becomes 15, which fetches rows
            // 15 to 29; a failed request rolls the offset back in loadGameList.
            mOffset = mOffset + mLimit;
            loadGameList(mOffset, mLimit);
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

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder baseHolder, int position) {
            // Binding the load-more row is what triggers the next page, so scrolling to the bottom
            // fetches more.
            if (baseHolder instanceof ItemViewHolder) {
                // Subtracts one because the header occupies position 0.
                FansRankListBean.DataBean dataBean = mAdapterData.get(position - 1);
                ((ItemViewHolder) baseHolder).bindView(dataBean, position - 1);
            } else if (baseHolder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) baseHolder).bindView();
            } else if (baseHolder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        // view types: 0 header, 1 item, 2 load more
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case TYPE_HEADER:
                    view = mInflater.inflate(R.layout.fans_rank_header_item_layout, parent, false);
                    return new HeaderViewHolder(view);
                case TYPE_ITEM:
                    view = mInflater.inflate(R.layout.fans_rank_item, parent, false);
                    return new ItemViewHolder(view);
                case TYPE_LOADING_MORE:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
                // Unknown view types fall back to the ranking item layout.
                default:
                    view = mInflater.inflate(R.layout.fans_rank_item, parent, false);
                    return new ItemViewHolder(view);
            }
        }
    }

    /**
     * Header row that shows the optional activity banner and the empty-state image.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder {
        LinearLayout mHeader;
        View mEmptyView;
        ImageView mEmptyImg;

        public HeaderViewHolder(View view) {
            super(view);
            mHeader = view.findViewById(R.id.content);
            mEmptyView = view.findViewById(R.id.ep_view);
            mEmptyImg = view.findViewById(R.id.empty_img);
        }

        public void bindView() {
            // Skips binding while the fragment is detached or before the views and adapter exist.
            if (!isAdded() || mHeader == null || mEmptyView == null
                    || mAdapter == null) {
                return;
            }
            // The banner appears only when the global fancy-rank config exists and its show flag
            // equals 1.
            boolean isShow = AppConfig.sEventAdvLocationsBean != null &&
                    AppConfig.sEventAdvLocationsBean.getFancyRankConfig() != null &&
                    AppConfig.sEventAdvLocationsBean.getFancyRankConfig().getIsShow() == 1;
            if (isShow) {
                mHeader.setVisibility(View.VISIBLE);
                ConfigAppBean.DataBean.EventAdvLocationsBean.FancyRankConfigBean fancy =
                        AppConfig.sEventAdvLocationsBean.getFancyRankConfig();
                CommonUtil.buildActivityView(mHeader, fancy.getTitle(), fancy.getHelpUrl(), getActivity(),
                        fancy.getUrl(), fancy.getNeedLogin(), fancy.getBgImg(), mXParentPageParamBean);
            } else {
                mHeader.setVisibility(View.GONE);
            }
            // The empty image appears only after a request has answered with no rows. Otherwise
            // the drawable is cleared so it is not kept in memory.
            if (mAdapter.getDataSize() == 0 && mHadLoadData) {
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyImg.setImageResource(R.drawable.empty_1);
            } else {
                mEmptyView.setVisibility(View.GONE);
                mEmptyImg.setImageDrawable(null);
            }
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {
        UserIconView mUserImage;
        TextView mUserName;
        TextView mGifNumber;
        TextView mListBottom;
        ImageView mImageTag;
        TextView mExcellentNumText;
        View mGiftLayout;
        View mType0;
        View mType1;

        public ItemViewHolder(View view) {
            super(view);
            mUserImage = view.findViewById(R.id.game_image);
            mUserName = view.findViewById(R.id.game_name);
            mGifNumber = view.findViewById(R.id.gift_num);
            mListBottom = view.findViewById(R.id.list_bottom);
            mImageTag = view.findViewById(R.id.image_tag);
            mExcellentNumText = view.findViewById(R.id.excellent_num);
            mGiftLayout = view.findViewById(R.id.gift_layout);
            mType0 = view.findViewById(R.id.type_0);
            mType1 = view.findViewById(R.id.type_1);
        }

        /**
         * position is the zero-based data index, not the adapter position.
         */
        public void bindView(FansRankListBean.DataBean dataBean, int position) {
            if (dataBean == null || mParentFragment == null) {
                return;
            }
            mUserImage.bindView(1, FansRankListFragment.this, dataBean.getAvatar(),
                    dataBean.getAvatarAttachmentUrl(), dataBean.getVip());
            mUserName.setText(dataBean.getUserName());
            mType0.setVisibility(View.GONE);
            mType1.setVisibility(View.GONE);
            // Description type 1 shows contribution in dark text, and any other type shows sugar
            // in gray. A value of zero or below hides the number with INVISIBLE, which keeps its
            // space in the layout.
            if (mRankBean != null && mRankBean.getDescType() == 1) {
                mType1.setVisibility(View.VISIBLE);
                if (dataBean.getContribution() > 0) {
                    mGiftLayout.setVisibility(View.VISIBLE);
                    mGifNumber.setText(String.valueOf(dataBean.getContribution()));
                    mGifNumber.setTextColor(Color.parseColor("#333333"));
                } else {
                    mGiftLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                mType0.setVisibility(View.VISIBLE);
                if (dataBean.getSugar() > 0) {
                    mGiftLayout.setVisibility(View.VISIBLE);
                    mGifNumber.setText(String.valueOf(dataBean.getSugar()));
                    mGifNumber.setTextColor(Color.parseColor("#999999"));
                } else {
                    mGiftLayout.setVisibility(View.INVISIBLE);
                }
            }
            CommonUtil.boldText(mUserName);
            // The default gray badge style is applied first. The top three rows then override it.
            CommonUtil.setGradientBackground(mExcellentNumText, getActivity(),
                    17, "#F4F4F6");
            mExcellentNumText.setTextColor(Color.parseColor("#BBBBBB"));
            mExcellentNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    CommonUtil.sp2px(getActivity(), 10.6f));
            // Data indexes 0 to 98 show ranks 1 to 99. From index 99 (rank 100) on, the badge is
            // blanked and made INVISIBLE.
            if (position <= 98) {
                mExcellentNumText.setVisibility(View.VISIBLE);
                mExcellentNumText.setText(String.valueOf(position + 1));
            } else {
                mExcellentNumText.setText("");
                mExcellentNumText.setVisibility(View.INVISIBLE);
            }
            // Rows below the top three get the default style again, so a holder recycled from a
            // top-three row drops its medal colours.
            if (position < 3) {
                mExcellentNumText.setVisibility(View.VISIBLE);
            } else {
                CommonUtil.setGradientBackground(mExcellentNumText, getActivity(),
                        17, "#F4F4F6");
                mExcellentNumText.setTextColor(Color.parseColor("#BBBBBB"));
            }
            // Ranks 1, 2 and 3 each get their own badge background and text colour.
            switch (position) {
                case 0:
                    CommonUtil.setGradientBackground(mExcellentNumText, getActivity(),
                            17, "#FFEDAE");
                    mExcellentNumText.setTextColor(Color.parseColor("#FB7A18"));
                    break;
                case 1:
                    CommonUtil.setGradientBackground(mExcellentNumText, getActivity(),
                            17, "#E6EDF2");
                    mExcellentNumText.setTextColor(Color.parseColor("#8AA2B4"));
                    break;
                case 2:
                    CommonUtil.setGradientBackground(mExcellentNumText, getActivity(),
                            17, "#F4D4A1");
                    mExcellentNumText.setTextColor(Color.parseColor("#B8822E"));
                    break;
            }
            // The "new" tag takes priority over movement. A positive rank increment shows the down
            // icon, a negative one shows the up icon, and zero shows the hold icon.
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
            mListBottom.setVisibility(View.GONE);
            // This marks the last data row when the item count is the data size plus the header.
            // For example, 15 rows give a count of 16, and index 14 plus 2 equals 16.
            if (position + 2 == mAdapter.getItemCount()) {
                mListBottom.setVisibility(View.VISIBLE);
            }
            // Opens the user's profile with this row's id. mParentFragment was already checked
            // non-null at the top of bindView.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    A13FragmentManager.getInstance().startPersonActivity(getActivity(),
                            new PersonInfoFragment(dataBean.getId()).setFromPageParamInfo(mParentFragment.getPageParamBean()));
                }
            });
            // The empty listener makes the bottom view clickable, so taps on it are handled there
            // and not by the row's profile listener.
            mListBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    @Override
    public void pagePause() {

    }

    @Override
    public void pageResume() {

    }

    /**
     * Builds the type, offset and limit parameters. The URL is the portal base plus mUrlTag, or
     * the default ranking path.
     */
    private void loadGameList(long offset, long limit) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(mRequestType));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        String urlStr;
        if (!TextUtils.isEmpty(mUrlTag)) {
            urlStr = "http://api.example/avg-portal-api/" + mUrlTag;
        } else {
            urlStr = "http://api.example/avg-portal-api/game/ranking";
        }
        OkHttpManager.getInstance().getAsyn(urlStr, params, new ResultCallback<FansRankListBean>() {
            @Override
            public void onFailure(String errorMsg) {
                mHadLoadData = true;
                // A failed later page rolls the offset back only while mOffset still equals this
                // request's offset. For example, if offset 15 fails, mOffset returns to 0 and the
                // next loadMore asks for 15 again.
                if (offset > 0 && mOffset == offset) {
                    mOffset = mOffset - mLimit;
                }
                loadDataFail();
            }

            @Override
            public void onResponse(FansRankListBean response) {
                // Set before dataArrived so that header rebinds triggered by the new data already
                // see that a request has answered.
                mHadLoadData = true;
                if (response != null && response.getData() != null) {
                    dataArrived(response.getData());
                    // Caches the whole response only when mOffset is 0. The old row for this
                    // request type is deleted first, so each type keeps a single cached entry.
                    if (mOffset == 0) {
                        Gson gson = new Gson();
                        RankBean rankBean = new RankBean(gson.toJson(response), mRequestType);
                        mRankDaoUtils.deleteOne(mRequestType);
                        mRankDaoUtils.insertOne(rankBean);
                    }
                } else {
                    loadDataFail();
                }
            }
        });
    }
}
