/*
 * Shows a paged ranking of upcoming games that users can reserve, with optional sub-rank tabs
 * drawn in the list header. The constructor turns the rank config into a tab list. changeType
 * copies the chosen tab's request type, URL suffix and notice text into fields that loadGameList
 * reads when it requests pages of 15 through OkHttpManager. The first page of each request type is
 * stored as JSON through RankDaoUtils, and loadDataFail replays it when a request fails while the
 * list is still empty. Reserve taps go through UserLikeManager, and each GameReserveEvent updates
 * the matching row in place.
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
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.RankConfigBean1;
import com.netease.avg.a13.bean.RankListBean;
import com.netease.avg.a13.bean.RankTime;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.db.RankDaoUtils;
import com.netease.avg.a13.db.entity.RankBean;
import com.netease.avg.a13.event.GameReserveEvent;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReserveRankFragment extends BasePageRecyclerViewFragment<RankListBean.DataBean> {

    /**
     * Bound by ButterKnife; setSwipeRefreshLayout hands it to the base class as the
     * pull-to-refresh container.
     */
    @BindView(R.id.swipe_refresh_layout)
    GaltaRioLayout mSwipeRefreshLayout;
    /**
     * One entry per tab. It holds either the configured sub-ranks or a single entry built from the
     * rank itself, so changeType always has at least one entry to read when a rank config was
     * given.
     */
    private List<RankConfigBean1.SubRankObjBean> mBeans = new ArrayList<>();
    /**
     * Request type of the selected tab, sent as the "type" query parameter and also used as the
     * cache key in RankDaoUtils.
     */
    private int mRequestType;
    /**
     * Path appended to the portal API base; when it is empty the default game/ranking path is
     * requested.
     */
    private String mUrlTag;
    private String mRankNoticeStr;
    /**
     * Index of the selected tab in mBeans. HeaderViewHolder.bindView reads it to highlight the
     * matching tab.
     */
    private int mPos;
    /**
     * Becomes true once any response or failure for the current load arrives. Until then
     * loadGameList refuses offsets other than 0, and the header holds back the empty image.
     */
    private boolean mHadLoadData;
    private RankDaoUtils mRankDaoUtils;
    /**
     * Longest sub-rank name. Each tab's hidden text view is filled with it.
     */
    private String mMaxLengthTitle = "";
    private RankConfigBean1 mRankBean;
    /**
     * Kept in fields so onDestroyView can remove them from mHandler if they are still pending.
     */
    private Runnable mReloadRunnable;
    private Runnable mBindTimeRunnable;
    private RankFragment mParentFragment;

    @SuppressLint("ValidFragment")
    public ReserveRankFragment() {
    }

    @SuppressLint("ValidFragment")
    public ReserveRankFragment(RankConfigBean1 rankBean, RankFragment parentFragment) {
        mParentFragment = parentFragment;
        // A zero delay means the base class starts loading with no wait for this page.
        mLoadDataDelay = 0;
        // With a null rankBean, mBeans stays empty and changeType leaves the request fields unset.
        List<RankConfigBean1.SubRankObjBean> subRankBeans = rankBean != null ? rankBean.getSubRankObj() : null;
        if (subRankBeans != null && subRankBeans.size() > 0) {
            mBeans.clear();
            mBeans.addAll(subRankBeans);
        } else if (rankBean != null) {
            // No sub ranks configured: use the rank itself as the only tab
            RankConfigBean1.SubRankObjBean subRankObjBean = new RankConfigBean1.SubRankObjBean();
            subRankObjBean.setSubRankNoticeStr(rankBean.getRankNoticeStr());
            subRankObjBean.setSubRankRequestUrl(rankBean.getRequestUrl());
            subRankObjBean.setSubRankType(rankBean.getRankType());
            subRankObjBean.setSubRankName(rankBean.getRankName());
            subRankObjBean.setSubRankNoticeStr(rankBean.getRankNoticeStr());
            subRankObjBean.setSubRequestType(rankBean.getRequestType());
            mBeans.add(subRankObjBean);
        }
        // The original config is kept so the header can tell real sub-ranks from the single tab
        // built above.
        mRankBean = rankBean;
    }

    @Override
    protected void initRecyclerView() {
        // Resets paging to the first page: offset 0 and pages of 15 rows. mHasMore is set so the
        // loading row can appear until the base class learns otherwise.
        mHadLoadData = false;
        mLimit = 15;
        mOffset = 0;
        mHasMore = true;
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            // Sizes the status bar spacer to the device status bar height.
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }
        // Registration pairs with the unregister in onDestroyView. Without the unregister, later
        // GameReserveEvents would reach a destroyed view.
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());

        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        // Cleared so that any loading-more row bound before the new first page arrives cannot
        // request offset 15 or later.
        mHadLoadData = false;
        loadGameList(0, mLimit);
        loadRefreshTime();
    }

    @Override
    protected void loadDataFail() {
        // The count includes the header row, so a value above 1 means rows are already shown. They
        // are kept, and only the refresh spinner stops.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
            return;
        }
        // Fall back to the cached ranking of this type
        RankBean rankBean = mRankDaoUtils.queryOne(mRequestType);
        RankListBean rankListBean1 = null;
        if (rankBean != null) {
            try {
                Gson gson = new Gson();
                // A malformed cached string is ignored here. It leaves rankListBean1 null, so
                // control falls through to the base failure handling.
                rankListBean1 = gson.fromJson(rankBean.getJson(), RankListBean.class);
            } catch (Exception e) {
            }
        }

        if (rankListBean1 != null && rankListBean1.getData() != null && rankListBean1.getData().size() > 0) {
            dataArrived(rankListBean1.getData());
            return;
        }
        // Only reached when there are no rows on screen and no usable cache, so the base class
        // shows its failure state.
        super.loadDataFail();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.reserve_rank_list_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a delayed pull-to-refresh reload or a refresh-time update from running after the
        // view is gone.
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (mHandler != null && mBindTimeRunnable != null) {
            mHandler.removeCallbacks(mBindTimeRunnable);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameReserveEvent event) {
        // Ids of 0 or below are ignored. Otherwise the adapter updates the first row with that id
        // and redraws.
        if (event != null && event.mGameId > 0) {
            if (mAdapter != null) {
                ((Adapter) mAdapter).updateData(event.mGameId, event.mIsReserve);
            }
        }
    }

    @Override
    public void onRefresh() {
        // A new runnable is stored on each pull. reLoadData runs one second later unless
        // onDestroyView removes it first.
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 1 * 1000);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The DAO must exist before any load finishes, because both the success path and
        // loadDataFail use it.
        mRankDaoUtils = new RankDaoUtils(getContext());
        // Applies the saved tab index so mRequestType, mUrlTag and the notice text are set for the
        // tab loadGameList will request.
        changeType(mPos);
        // Tapping the empty view hides it, shows the loading view and reloads the current tab from
        // the first page.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmptyView(false);
                showLoadingView1();
                reLoadData();
            }
        });

        // A gray-page flag of 1 renders the whole fragment in grayscale.
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view, 0);
        }
    }

    @Override
    protected void setSwipeRefreshLayout() {
        mRefreshLayout = mSwipeRefreshLayout;
    }

    private void loadGameList(final long offset, final long limit) {
        // Further pages are only requested after the first page has been loaded
        if (!mHadLoadData) {
            if (offset != 0) {
                return;
            }
        }
        Map<String, String> params = new HashMap<>();

        // Paging is offset based: loadMore adds mLimit to mOffset before each call, giving offsets
        // 0, 15, 30 with the default limit.
        params.put("type", String.valueOf(mRequestType));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        String url = "http://api.example/avg-portal-api/" + mUrlTag;
        if (TextUtils.isEmpty(mUrlTag)) {
            url = "http://api.example/avg-portal-api/game/ranking";
        }
        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<RankListBean>() {
            @Override
            public void onFailure(String errorMes) {
                mHadLoadData = true;
                // Rolls back the advance made in loadMore so the same page is asked for again next
                // time. For example, mOffset 30 fails and goes back to 15, so the next loadMore
                // requests 30 again. A stale failure whose offset no longer matches leaves mOffset
                // alone.
                if (offset > 0 && mOffset == offset) {
                    mOffset -= mLimit;
                }
                loadDataFail();
            }

            @Override
            public void onResponse(RankListBean response) {
                mHadLoadData = true;
                // A missing body or data list is handled like a network failure, including the
                // cache fallback.
                if (response == null || response.getData() == null) {
                    loadDataFail();
                    return;
                }
                if (response.getData() != null) {
                    dataArrived(response.getData());
                    // Only a first-page load refreshes the cache. The old row for this request
                    // type is deleted before the insert, so each type keeps one entry.
                    if (mOffset == 0) {
                        Gson gson = new Gson();
                        RankBean rankBean = new RankBean(gson.toJson(response), mRequestType);
                        mRankDaoUtils.deleteOne(mRequestType);
                        mRankDaoUtils.insertOne(rankBean);
                    }
                }
            }
        });
    }

    /**
     * The list adapter has a header row at position 0 that holds the tabs and the empty image,
     * followed by one row per ranked game, and no footer.
     */
    class Adapter extends BasePageRecyclerViewAdapter<RankListBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        /**
         * Changes the reserve flag on the first row with this id and redraws the whole list. Only
         * one row is changed per event.
         */
        public void updateData(int id, int isReserved) {
            if (mAdapterData != null) {
                for (RankListBean.DataBean bean : mAdapterData
                ) {
                    if (bean != null && bean.getId() == id) {
                        bean.setIsReserved(isReserved);
                        notifyDataSetChanged();
                        return;
                    }
                }
            }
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
            // Advances the offset before the request. onFailure in loadGameList undoes this when
            // that request fails.
            mOffset += mLimit;
            loadGameList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int pos) {
            if (holder instanceof ItemViewHolder) {
                // Data index is adapter position minus 1 because of the header. For example,
                // position 1 shows item 0, ranked 1.
                RankListBean.DataBean dataBean = mAdapterData.get(pos - 1);
                ((ItemViewHolder) holder).bindView(dataBean, pos - 1);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView();
            } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                // Binding the loading row is what triggers the next page, so scrolling to the
                // bottom requests more data.
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            // Any view type not matched below gets the normal game row layout.
            if (viewType == TYPE_HEADER) {
                View view = mInflater.inflate(R.layout.match_rank_header_layout, parent, false);
                HeaderViewHolder headerViewHolder = null;
                headerViewHolder = new HeaderViewHolder(view);
                return headerViewHolder;
            } else if (viewType == TYPE_ITEM) {
                View view = mInflater.inflate(R.layout.fragment_reserve_rank_list_item, parent, false);
                ItemViewHolder itemViewHolder = new ItemViewHolder(view);
                return itemViewHolder;
            } else if (viewType == TYPE_LOADING_MORE) {
                View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                LoadMoreViewHolder loadMoreViewHolder = new LoadMoreViewHolder(view);
                return loadMoreViewHolder;
            } else {
                View view = mInflater.inflate(R.layout.fragment_reserve_rank_list_item, parent, false);
                ItemViewHolder itemViewHolder = new ItemViewHolder(view);
                return itemViewHolder;
            }
        }

        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }

    }

    /**
     * One game row: cover, name, expected release date, reserve button, reserve count, subtitle,
     * rank badge, trend icon and an end-of-list marker.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        ImageView mGameImage;
        TextView mGameName;
        TextView mReserveTime;
        TextView mReserveStatus;
        TextView mReserveNum;
        TextView mSubTitle;
        TextView mExcellentNumText;
        TextView mListBottom;
        ImageView mImageTag;

        public ItemViewHolder(View rootView) {
            super(rootView);
            mGameImage = (ImageView) rootView.findViewById(R.id.game_image);
            mGameName = (TextView) rootView.findViewById(R.id.game_name);
            mReserveTime = rootView.findViewById(R.id.reserve_time);
            mListBottom = (TextView) rootView.findViewById(R.id.list_bottom);
            mImageTag = rootView.findViewById(R.id.image_tag);
            mExcellentNumText = (TextView) rootView.findViewById(R.id.excellent_num);
            mReserveStatus = (TextView) rootView.findViewById(R.id.reserve_status);
            mSubTitle = (TextView) rootView.findViewById(R.id.subtitle);
            mReserveNum = (TextView) rootView.findViewById(R.id.word_num);
            CommonUtil.boldText(mGameName);
        }

        /**
         * A status of 1 means reserved and shows a muted, gray button. Any other value shows the
         * pink reserve button.
         */
        private void bindStatus(int status) {
            if (status == 1) {
                CommonUtil.setGradientBackground(mReserveStatus, getActivity(), 12, "#F5F5F5");
                mReserveStatus.setText("已预约");
                mReserveStatus.setTextColor(Color.parseColor("#CCCCCC"));
            } else {
                CommonUtil.setGradientBackground(mReserveStatus, getActivity(), 12, "#FF7CC0");
                mReserveStatus.setText("预约");
                mReserveStatus.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }

        private void reserveChange(final RankListBean.DataBean dataBean) {
            if (dataBean == null) {
                return;
            }
            if (getActivity() == null) {
                return;
            }
            // The new state flips between 0 and 1: (0 + 1) % 2 = 1 reserves, and (1 + 1) % 2 = 0
            // cancels.
            int preReserve = dataBean.getIsReserved();
            int newReserve = (preReserve + 1) % 2;
            // Success does nothing here. The row changes only when a GameReserveEvent reaches
            // onEventMainThread and calls updateData. Failures show the message as a toast.
            UserLikeManager.getInstance().userGameReserve(getActivity(), newReserve, dataBean.getId(), new UserLikeManager.UserLikeManagerListener() {
                @Override
                public void success(String successMes) {

                }

                @Override
                public void fail(String failMes) {
                    ToastUtil.getInstance().toast(failMes);
                }
            });
        }

        public void bindView(final RankListBean.DataBean dataBean, final int pos) {
            // Rows are left unbound when there is no parent fragment, because the click handler
            // below needs its page parameters.
            if (mParentFragment == null) {
                return;
            }
            if (dataBean == null) {
                return;
            }
            String gifCover = dataBean.getCover();
            // The animated cover replaces the still one only when it exists and the app config
            // allows cover GIFs.
            if (!TextUtils.isEmpty(dataBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                gifCover = dataBean.getCoverGif();
            }
            ImageLoadManager.getInstance().loadGameCover(1,ReserveRankFragment.this, gifCover, mGameImage);
            mGameName.setText(dataBean.getGameName());
            mReserveTime.setText(CommonUtil.longTimeToYearDay(dataBean.getEstimatedOnlineTime()));
            bindStatus(dataBean.getIsReserved());
            // Falls back to the tag text when there is no subtitle, and to an empty string when
            // both are missing.
            if (!TextUtils.isEmpty(dataBean.getSubtitle())) {
                mSubTitle.setText(dataBean.getSubtitle());
            } else {
                mSubTitle.setText(dataBean.getTags() == null ? "" : dataBean.getTags());
            }
            mReserveNum.setText(CommonUtil.buildNum(dataBean.getReserveCount()));
            mReserveStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Taps within 500 ms of the last accepted tap are ignored, so a double tap
                    // cannot send two opposite toggles.
                    if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 500) {
                        return;
                    }
                    mLastClickTime = System.currentTimeMillis();
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                        return;
                    }
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            reserveChange(dataBean);
                        }
                    };
                    // Without a login the toggle is handed to the login flow as a runnable. With a
                    // login it runs at once.
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), runnable);
                    } else {
                        runnable.run();
                    }
                }
            });
            // Sets the default badge style first. The top three ranks then override it below, and
            // every other row resets it, which matters because recycled views keep their old
            // style.
            CommonUtil.setGradientBackground(mExcellentNumText, getActivity(), 17, "#F4F4F6");
            mExcellentNumText.setTextColor(Color.parseColor("#BBBBBB"));
            mExcellentNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.sp2px(getActivity(), 10.6f));
            // Shows rank numbers 1 to 99, meaning data indices 0 to 98. Rows past that keep an
            // invisible badge so the layout width stays the same.
            if (pos <= 98) {
                mExcellentNumText.setVisibility(View.VISIBLE);
                mExcellentNumText.setText(String.valueOf(pos + 1));
            } else {
                mExcellentNumText.setText("");
                mExcellentNumText.setVisibility(View.INVISIBLE);
            }
            // Ranks 1 to 3 get their own background and text color pairs.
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

            mImageTag.setVisibility(View.VISIBLE);
            // A new entry shows the new icon whatever its increment. A missing increment hides the
            // icon. A positive increment selects the down icon, a negative one the up icon, and
            // zero the hold icon.
            if (dataBean.isIsNew()) {
                mImageTag.setImageResource(R.drawable.ic_ranking2_new);
            } else if (dataBean.getRankIncrement() == null) {
                mImageTag.setVisibility(View.GONE);
            } else if (dataBean.getRankIncrement().intValue() > 0) {
                mImageTag.setImageResource(R.drawable.ic_ranking2_down);
            } else if (dataBean.getRankIncrement().intValue() < 0) {
                mImageTag.setImageResource(R.drawable.ic_ranking2_up);
            } else {
                mImageTag.setImageResource(R.drawable.ic_ranking2_hold);
            }


            mListBottom.setVisibility(View.GONE);
            // The row sits at adapter position pos + 1, so it is the last row when pos + 2 equals
            // the item count. For example, a header plus 15 rows gives a count of 16, and only pos
            // 14 shows the marker.
            if (pos + 1 + 1 == mAdapter.getItemCount()) {
                mListBottom.setVisibility(View.VISIBLE);
            }
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is copied into a game detail bean through a Gson round trip, with
                    // the id set again on the copy. If the conversion gives null, the detail page
                    // is opened from just the id and name instead.
                    GameDetailBean.DataBean jsonGameInfo = CommonUtil.getJsonObject(GameDetailBean.DataBean.class, new Gson().toJson(dataBean));
                    if (jsonGameInfo != null) {
                        jsonGameInfo.setId(dataBean.getId());
                        A13FragmentManager.getInstance().startShareActivity(getContext(), new GameDetailFragment(jsonGameInfo).setFromPageParamInfo(mParentFragment.getPageParamBean()));
                    } else {
                        A13FragmentManager.getInstance().startShareActivity(getContext(), new GameDetailFragment(dataBean.getId(), dataBean.getGameName()).setFromPageParamInfo(mParentFragment.getPageParamBean()));
                    }
                }
            });
            // An empty listener keeps taps on the end marker from doing anything.
            mListBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * Header row: a tab strip built once when the holder is created, plus an empty-state image
     * shown under it.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder {
        LinearLayout mHeader;
        View mEmptyView;
        ImageView mEmptyImg;

        public HeaderViewHolder(View rootView) {
            super(rootView);
            mHeader = (LinearLayout) rootView.findViewById(R.id.top_title_layout);
            mEmptyView = rootView.findViewById(R.id.ep_view);
            mEmptyImg = rootView.findViewById(R.id.empty_img);
            CommonUtil.setGradientBackground(mHeader, getActivity(), 14, "#F7F7F7");

            // Finds the longest sub-rank name, by character count, over every non-empty name.
            for (int i = 0; i < mBeans.size(); i++) {
                RankConfigBean1.SubRankObjBean subRankObjBean = mBeans.get(i);
                if (subRankObjBean != null && !TextUtils.isEmpty(subRankObjBean.getSubRankName())) {
                    if (subRankObjBean.getSubRankName().length() > mMaxLengthTitle.length()) {
                        mMaxLengthTitle = subRankObjBean.getSubRankName();
                    }
                }
            }
            // Tabs are built only when the config really has sub-ranks. The single tab made by the
            // constructor is never drawn, so the strip stays hidden.
            if (mRankBean != null && mRankBean.getSubRankObj() != null
                    && mRankBean.getSubRankObj().size() > 0) {
                mHeader.removeAllViews();
                mHeader.setVisibility(View.VISIBLE);
                for (int i = 0; i < mBeans.size(); i++) {
                    RankConfigBean1.SubRankObjBean itemRankBean = mBeans.get(i);
                    if (itemRankBean == null) {
                        continue;
                    }
                    View contentView = mInflater.inflate(R.layout.rank_sub_title_layout_item, mHeader, false);
                    TextView textView = (TextView) contentView.findViewById(R.id.name);
                    TextView hideTv = (TextView) contentView.findViewById(R.id.name_hide);
                    textView.setText(itemRankBean.getSubRankName());
                    hideTv.setText(mMaxLengthTitle);
                    // Each tab keeps its own index for the click handler below.
                    final int pos = i;
                    contentView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Order matters: changeType sets the request fields and mPos, the tab
                            // highlight follows, and reLoadData then requests the first page for
                            // the new type.
                            changeType(pos);
                            changeTopTitlePos(pos);
                            reLoadData();
                        }
                    });
                    mHeader.addView(contentView);
                }
            } else {
                mHeader.setVisibility(View.GONE);
            }
        }

        private void changeTopTitlePos(int pos) {
            // Does nothing when the strip is hidden or the index is past the last tab.
            if (mHeader != null && mHeader.getVisibility() == View.VISIBLE && mHeader.getChildCount() > pos) {
                for (int i = 0; i < mHeader.getChildCount(); i++) {
                    View v = mHeader.getChildAt(i);
                    TextView textView = (TextView) v.findViewById(R.id.name);
                    if (i == pos) {
                        // The selected tab gets the highlight background and bold dark text. The
                        // others get a transparent background and gray, non-bold text.
                        v.setBackgroundResource(R.drawable.rank_top_title_layout_bg);
                        textView.setTextColor(Color.parseColor("#333333"));
                        CommonUtil.boldText(textView);
                    } else {
                        CommonUtil.setGradientBackground(v, getActivity(), 14, "#00000000");
                        textView.setTextColor(Color.parseColor("#999999"));
                        CommonUtil.boldText1(textView);
                    }
                }
            }
        }

        /**
         * Runs on every header bind. It refreshes the highlighted tab and chooses between the
         * empty image and an empty area.
         */
        public void bindView() {
            if (!isAdded()) {
                return;
            }
            if (mHeader == null) {
                return;
            }
            if (mEmptyView == null) {
                return;
            }
            if (mAdapter == null) {
                return;
            }
            changeTopTitlePos(mPos);

            // The empty image appears only after a load has finished with no rows. Before the
            // first result the header shows nothing, so the image does not flash during loading.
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
     * Fetches the next ranking publish time and puts it in the refresh-time text. Failures are
     * ignored, so the text set by changeType stays.
     */
    private void loadRefreshTime() {
        Map<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/game/ranking/publish/time", params, new ResultCallback<RankTime>() {
            @Override
            public void onResponse(final RankTime response) {
                if (response != null && response.getData() != null) {
                    mBindTimeRunnable = new Runnable() {
                        @Override
                        public void run() {
                            StringBuilder buffer = new StringBuilder();
                            // "@" in the notice text is replaced by the next publish time
                            if (!TextUtils.isEmpty(mRankNoticeStr)) {
                                // Each "@" in the tab's notice text is replaced by the formatted
                                // publish time. Without notice text, a default label and the time
                                // are used instead.
                                buffer.append(mRankNoticeStr.replace("@", CommonUtil.longTimeToDayTime(response.getData().getPublishTime())));
                            } else {
                                buffer.append("下次榜单刷新时间：");
                                buffer.append(CommonUtil.longTimeToDayTime(response.getData().getPublishTime()));
                            }
                            setRefreshTime(buffer.toString());
                        }
                    };
                    // The text is set through mHandler as a stored runnable, which onDestroyView
                    // removes if it has not run yet.
                    if (mHandler != null) {
                        mHandler.post(mBindTimeRunnable);
                    }
                }
            }


            @Override
            public void onFailure(String errorMes) {

            }
        });
    }

    /**
     * Selects tab pos. Request fields change only when that index exists and holds an entry;
     * otherwise the previous values stay. The refresh text is set in any case.
     */
    public void changeType(int pos) {
        mPos = pos;
        if (mBeans.size() > pos && mBeans.get(pos) != null) {
            mRequestType = mBeans.get(pos).getSubRequestType();
            mUrlTag = mBeans.get(pos).getSubRankRequestUrl();
            mRankNoticeStr = mBeans.get(pos).getSubRankNoticeStr();
        }
        // Tab 0 gets the daily popularity text and every other index the total popularity text. A
        // later publish-time response from loadRefreshTime replaces either one.
        if (pos == 0) {
            setRefreshTime("今日人气值每10分钟刷新1次");
        } else {
            setRefreshTime("总人气值每10分钟刷新1次");
        }
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }
}
