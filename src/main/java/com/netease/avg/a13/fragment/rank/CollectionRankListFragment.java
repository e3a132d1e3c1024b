/*
 * Shows one collection ranking list as a paged RecyclerView, with a header row that holds the
 * empty view, followed by one row per ranked collection. loadData and the adapter's loadMore both
 * call loadItemList, which passes each page to dataArrived and caches the first page in the local
 * rank table under key 100 plus the request type. When a request fails and nothing is on screen,
 * loadDataFail shows that cached page instead. A separate request fills in the next refresh time.
 * EventBus favorite events update matching rows while the view exists, since registration in
 * initRecyclerView is undone in onDestroyView.
 */
package com.netease.avg.a13.fragment.rank;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.CollectionRankListBean;
import com.netease.avg.a13.bean.RankConfigBean1;
import com.netease.avg.a13.bean.RankTime;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.db.RankDaoUtils;
import com.netease.avg.a13.db.entity.RankBean;
import com.netease.avg.a13.event.TopicCollectionFocusEvent;
import com.netease.avg.a13.fragment.dynamic.CollectionDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionRankListFragment
        extends BasePageRecyclerViewFragment<CollectionRankListBean.DataBean.ListBean> {
    @BindView(R.id.swipe_refresh_layout)
    GaltaRioLayout mSwipeRefreshLayout;
    private RankFragment mParentFragment;

    /**
     * Sent as the "type" query parameter, and offset by 100 to form the cache key: type 3 is
     * stored and read under key 103.
     */
    private int mRequestType;
    private String mRankNoticeStr;
    /**
     * Both runnables are kept in fields so that onDestroyView can remove them from mHandler if
     * they are still pending.
     */
    private Runnable mReloadRunnable;
    private Runnable mBindTimeRunnable;
    private RankDaoUtils mRankDaoUtils;
    private String mUrlTag;
    /**
     * Stays false until the current load gets a response or a failure, so the header does not show
     * the empty image before the first answer arrives.
     */
    private boolean mHadLoadData;

    /**
     * Header row at adapter position 0. Its content block is hidden on creation and is never shown
     * again here, so the row only hosts the empty-state view.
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
            mHeader.setVisibility(View.GONE);
        }

        public void bindView() {
            if (!isAdded() || mHeader == null || mEmptyView == null || mAdapter == null) {
                return;
            }
            // The empty image is shown only after a load has finished with no rows. Otherwise the
            // drawable is cleared so the hidden view keeps no image.
            if (mAdapter.getDataSize() == 0 && mHadLoadData) {
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyImg.setImageResource(R.drawable.empty_1);
            } else {
                mEmptyView.setVisibility(View.GONE);
                mEmptyImg.setImageDrawable(null);
            }
        }
    }

    @SuppressLint("ValidFragment")
    public CollectionRankListFragment() {
    }

    /**
     * Takes its settings from the first sub-ranking when the config has one, and from the
     * top-level config otherwise. With a null config the request type stays 0 and mUrlTag stays
     * null, so the default ranking endpoint is used.
     */
    @SuppressLint("ValidFragment")
    public CollectionRankListFragment(RankConfigBean1 configBean, RankFragment parentFragment) {
        mParentFragment = parentFragment;
        // Zero here presumably removes any delay before the first load, but mLoadDataDelay is used
        // only outside this class.
        mLoadDataDelay = 0;
        List<RankConfigBean1.SubRankObjBean> subRankObjList = null;
        RankConfigBean1.SubRankObjBean subRankObjBean = null;
        if (configBean != null) {
            subRankObjList = configBean.getSubRankObj();
            if (subRankObjList != null && subRankObjList.size() > 0) {
                subRankObjBean = subRankObjList.get(0);
            }
        }

        if (subRankObjBean != null) {
            mRequestType = subRankObjBean.getSubRequestType();
            mRankNoticeStr = subRankObjBean.getSubRankNoticeStr();
            mUrlTag = subRankObjBean.getSubRankRequestUrl();
        } else if (configBean != null) {
            mRequestType = configBean.getRequestType();
            mRankNoticeStr = configBean.getRankNoticeStr();
            mUrlTag = configBean.getRequestUrl();
        }
    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Requests one page of the ranking. The offset is captured by both callbacks, so a failure can
     * tell whether it belongs to the page that mOffset currently points at.
     */
    private void loadItemList(long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(mRequestType));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));

        String url;
        // A configured path suffix replaces the default ranking endpoint.
        if (!TextUtils.isEmpty(mUrlTag)) {
            url = "http://portal.example/avg-portal-api/" + mUrlTag;
        } else {
            url = "http://portal.example/avg-portal-api/game-role/ranking";
        }

        OkHttpManager.getInstance().getAsyn(url, params, new ResultCallback<CollectionRankListBean>() {
            @Override
            public void onFailure(String e) {
                mHadLoadData = true;
                // Rolls back the increment made by loadMore, so the next loadMore asks for the
                // same page again. For example, if loadMore moved mOffset from 0 to 15 and that
                // request fails, mOffset returns to 0. The first page (offset 0) never needs a
                // rollback.
                if (offset > 0 && mOffset == offset) {
                    mOffset -= mLimit;
                }
                loadDataFail();
            }

            @Override
            public void onResponse(CollectionRankListBean response) {
                mHadLoadData = true;
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    // The rows are copied into a new list before they are handed to dataArrived.
                    List<CollectionRankListBean.DataBean.ListBean> list = new ArrayList<>();
                    list.addAll(response.getData().getList());
                    dataArrived(list);
                    // The check uses the current mOffset field, not this request's offset, so the
                    // cache is written only while the list is still on its first page. The old
                    // entry is deleted before the new one is inserted, so each key holds a single
                    // snapshot of the whole response as JSON.
                    if (mOffset == 0) {
                        Gson gson = new Gson();
                        RankBean rankBean = new RankBean(gson.toJson(response), 100 + mRequestType);
                        mRankDaoUtils.deleteOne(100 + mRequestType);
                        mRankDaoUtils.insertOne(rankBean);
                    }
                } else {
                    // A response with no data or no list counts as a failure, so it can also fall
                    // back to the cached snapshot.
                    loadDataFail();
                }
            }
        });
    }

    /**
     * One ranked collection row. Its position argument is the index into the data list, already
     * shifted past the header.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {

        ImageView mCardImage;
        TextView mCardName;
        TextView mThemeName;
        TextView mListBottom;
        ImageView mImageTag;
        TextView mExcellentNumText;
        TextView mStatusView;

        public ItemViewHolder(View view) {
            super(view);
            mCardImage = view.findViewById(R.id.game_image);
            mCardName = view.findViewById(R.id.card_name);
            mThemeName = view.findViewById(R.id.theme_name);
            mListBottom = view.findViewById(R.id.list_bottom);
            mImageTag = view.findViewById(R.id.image_tag);
            mExcellentNumText = view.findViewById(R.id.excellent_num);
            mStatusView = view.findViewById(R.id.collect);
            CommonUtil.boldText(mCardName);
        }

        /**
         * Both states use the same background and text color. Only the label changes, telling an
         * already-favorited collection apart from one that can still be favorited.
         */
        private void bindStatus(int favorite) {
            if (favorite == 1) {
                CommonUtil.setGradientBackground(mStatusView, getActivity(), 12f, "#FFF3F9");
                mStatusView.setText("前往阅读");
                mStatusView.setTextColor(Color.parseColor("#FF7CC0"));
            } else {
                CommonUtil.setGradientBackground(mStatusView, getActivity(), 12f, "#FFF3F9");
                mStatusView.setText("收藏合集");
                mStatusView.setTextColor(Color.parseColor("#FF7CC0"));
            }
        }

        /**
         * A collection that is already favorited opens its detail page instead of toggling.
         * Otherwise the status becomes (0 + 1) % 2 = 1, which requests a favorite. This method
         * never changes the row's flag itself. The flag is updated in Adapter.updateData, which
         * runs on TopicCollectionFocusEvent.
         */
        private void favoriteChange(CollectionRankListBean.DataBean.ListBean dataBean) {
            if (dataBean == null || mPageParamBean == null) {
                return;
            }
            if (dataBean.getIsFavorite() == 1) {
                A13FragmentManager.getInstance().startShareActivity(getContext(),
                        new CollectionDetailFragment(dataBean.getId(), true).setFromPageParamInfo(mPageParamBean));
            } else {
                //添加收藏
                final int status = (dataBean.getIsFavorite() + 1) % 2;
                UserLikeManager.getInstance().userCollections((Activity) getContext(), status, dataBean.getId(),
                        mPageParamBean.getPageDetailType(), A13LogManager.TOPIC_SESSION_ID,
                        new UserLikeManager.UserLikeManagerListener() {
                            @Override
                            public void fail(String message) {
                                ToastUtil.getInstance().toast(message);
                            }

                            @Override
                            public void success(String respMsg) {
                                if (status == 1) {
                                    ToastUtil.getInstance().toast("已收藏");
                                } else {
                                    ToastUtil.getInstance().toast("已取消收藏");
                                }
                            }
                        });
            }

        }

        /**
         * Rows are left unbound when mParentFragment is null, which is the case for a fragment
         * built with the no-argument constructor.
         */
        public void bindView(final CollectionRankListBean.DataBean.ListBean dataBean, int position) {
            if (dataBean == null || mParentFragment == null) {
                return;
            }
            mCardName.setText(dataBean.getName());

            ImageLoadManager.getInstance().loadBoxCover(1, CollectionRankListFragment.this, dataBean.getCover(), mCardImage);

            StringBuilder sb = new StringBuilder();
            // Each non-null theme becomes "#name " in the subtitle. For two themes, A and B, the
            // result is "#A #B ".
            if (dataBean.getThemes() != null && dataBean.getThemes().size() > 0) {
                for (CollectionRankListBean.DataBean.ThemesBean tab : dataBean.getThemes()) {
                    if (tab != null) {
                        sb.append("#").append(tab.getName()).append(" ");
                    }
                }
            }

            bindStatus(dataBean.getIsFavorite());

            mStatusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps less than 500 ms after the previous tap on any row's button are
                    // ignored.
                    if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 500) {
                        return;
                    }
                    mLastClickTime = System.currentTimeMillis();
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                        return;
                    }
                    // The favorite action is wrapped so that login can run it after a successful
                    // sign-in. A user who is already signed in runs it immediately.
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            favoriteChange(dataBean);
                        }
                    };
                    //判断是否登陆
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn(getActivity(), runnable);
                    } else {
                        runnable.run();
                    }
                }
            });

            mThemeName.setText(sb);
            // Resets the neutral rank badge style first, because recycled holders may still carry
            // a top-three style from another row.
            CommonUtil.setGradientBackground(mExcellentNumText, getActivity(), 17f, "#F4F4F6");
            mExcellentNumText.setTextColor(Color.parseColor("#BBBBBB"));
            mExcellentNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.sp2px(getActivity(), 10.6f));
            // Numbers are shown only for ranks 1 to 99, that is, indices 0 to 98. From index 99
            // on, the badge is INVISIBLE rather than GONE, so the row layout keeps its space.
            if (position <= 98) {
                mExcellentNumText.setVisibility(View.VISIBLE);
                mExcellentNumText.setText(String.valueOf(position + 1));
            } else {
                mExcellentNumText.setText("");
                mExcellentNumText.setVisibility(View.INVISIBLE);
            }

            // The first three ranks each get their own background and text color. All other rows
            // get the neutral style again.
            if (position < 3) {
                mExcellentNumText.setVisibility(View.VISIBLE);
                switch (position) {
                    case 0:
                        CommonUtil.setGradientBackground(mExcellentNumText, getActivity(), 17f, "#FFEDAE");
                        mExcellentNumText.setTextColor(Color.parseColor("#FB7A18"));
                        break;
                    case 1:
                        CommonUtil.setGradientBackground(mExcellentNumText, getActivity(), 17f, "#E6EDF2");
                        mExcellentNumText.setTextColor(Color.parseColor("#8AA2B4"));
                        break;
                    case 2:
                        CommonUtil.setGradientBackground(mExcellentNumText, getActivity(), 17f, "#F4D4A1");
                        mExcellentNumText.setTextColor(Color.parseColor("#B8822E"));
                        break;
                }
            } else {
                CommonUtil.setGradientBackground(mExcellentNumText, getActivity(), 17f, "#F4F4F6");
                mExcellentNumText.setTextColor(Color.parseColor("#BBBBBB"));
            }

            // A row marked new takes precedence over rank movement. A positive increment shows the
            // down icon and a negative one shows the up icon, with zero showing the hold icon.
            if (dataBean.getIsNew() == 1) {
                mImageTag.setImageResource(R.drawable.ic_ranking2_new);
            } else if (dataBean.getRankIncrement() > 0) {
                mImageTag.setImageResource(R.drawable.ic_ranking2_down);
            } else if (dataBean.getRankIncrement() < 0) {
                mImageTag.setImageResource(R.drawable.ic_ranking2_up);
            } else {
                mImageTag.setImageResource(R.drawable.ic_ranking2_hold);
            }

            mListBottom.setVisibility(View.GONE);
            // The item count includes the header, hence the extra + 1. With a header and 15 rows,
            // the count is 16, and index 14 gives 14 + 1 + 1 = 16, so the last row shows the
            // bottom view.
            if (position + 1 + 1 == mAdapter.getItemCount()) {
                mListBottom.setVisibility(View.VISIBLE);
            }

            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    A13FragmentManager.getInstance().startShareActivity(getContext(),
                            new CollectionDetailFragment(dataBean.getId(), true).setFromPageParamInfo(mParentFragment.getPageParamBean()));
                }
            });

            // The empty listener keeps taps on the bottom view from falling through to the row's
            // click handler.
            mListBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    class Adapter extends BasePageRecyclerViewAdapter<CollectionRankListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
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
        public void loadMore() {
            // Advances by one page before the request, for example from 0 to 15 with the limit of
            // 15. loadItemList's failure path undoes this step.
            mOffset += mLimit;
            loadItemList(mOffset, mLimit);
        }

        /**
         * Updates only the first row whose id matches, then redraws the whole list. Unknown ids
         * change nothing.
         */
        public void updateData(long collectionId, int status) {
            if (mAdapterData != null) {
                for (CollectionRankListBean.DataBean.ListBean listBean : mAdapterData) {
                    if (listBean != null) {
                        if (listBean.getId() == collectionId) {
                            listBean.setIsFavorite(status);
                            this.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Position 0 is the header, so data index = position - 1 for item rows.
            if (holder instanceof ItemViewHolder) {
                CollectionRankListBean.DataBean.ListBean dataBean =
                        mAdapterData.get(position - 1);
                ((ItemViewHolder) holder).bindView(dataBean, position - 1);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView();
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the loading row is what triggers the next page request.
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_HEADER:
                    View view = mInflater.inflate(R.layout.normal_rank_list_header, parent, false);
                    return new HeaderViewHolder(view);

                case TYPE_ITEM:
                    View noramlView = mInflater.inflate(R.layout.collection_rank_list_item, parent, false);
                    return new ItemViewHolder(noramlView);
                case TYPE_LOADING_MORE:
                    View loadingMoreView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(loadingMoreView);
                // Any other view type falls back to the item layout.
                default:
                    View view3 = mInflater.inflate(R.layout.collection_rank_list_item, parent, false);
                    return new ItemViewHolder(view3);
            }
        }

        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }
    }


    /**
     * Resets the paging state (15 rows per page, starting at offset 0) before attaching the
     * adapter. The EventBus registration here is paired with the unregister call in onDestroyView.
     */
    @Override
    protected void initRecyclerView() {
        EventBus.getDefault().register(this);
        mHadLoadData = false;
        mLimit = 15;
        mOffset = 0;
        mHasMore = true;
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(this.getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Fetches the first page and the refresh time in parallel. mHadLoadData is cleared so the
     * empty view waits for this load to finish.
     */
    @Override
    protected void loadData() {
        mHadLoadData = false;
        loadItemList(0, mLimit);
        loadRefreshTime();
    }

    @Override
    protected void loadDataFail() {
        // More than one item means rows besides the header are already showing, so the failure
        // only ends the refresh animation and keeps the current list.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        } else {
            RankBean rankBean = mRankDaoUtils.queryOne(100 + mRequestType);
            CollectionRankListBean rankListBean = null;
            if (rankBean != null) {
                // An unreadable cached entry is ignored, and its failure handling falls through to
                // the base class.
                try {
                    rankListBean = new Gson().fromJson(rankBean.getJson(), CollectionRankListBean.class);
                } catch (Exception e) {
                }
            }
            // Only a non-empty cached list replaces the failure. An empty or missing cache leads
            // to the base failure handling.
            if (rankListBean != null && rankListBean.getData() != null && rankListBean.getData().getList() != null
                    && rankListBean.getData().getList().size() > 0) {
                dataArrived(rankListBean.getData().getList());
            } else {
                super.loadDataFail();
            }
        }
    }

    @Override
    protected void setSwipeRefreshLayout() {
        mRefreshLayout = mSwipeRefreshLayout;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank_normal_layout, container, false);
    }


    @Override
    public void pageResume() {
    }

    @Override
    public void pagePause() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            if (mReloadRunnable != null) {
                mHandler.removeCallbacks(mReloadRunnable);
            }
        }
        if (mHandler != null) {
            if (mBindTimeRunnable != null) {
                mHandler.removeCallbacks(mBindTimeRunnable);
            }
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches the ranking publish time. A failure is ignored, and the notice text is then not set.
     */
    private void loadRefreshTime() {
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn(
                "http://portal.example/avg-portal-api/game/ranking/publish/time",
                params, new ResultCallback<RankTime>() {
                    @Override
                    public void onFailure(String e) {
                    }

                    @Override
                    public void onResponse(final RankTime response) {
                        if (response != null && response.getData() != null) {
                            // The text is built on mHandler, not in the callback. A notice string
                            // from the config has every '@' replaced by the formatted time.
                            // Without one, a default label is followed by the time.
                            mBindTimeRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    StringBuilder stringBuilder = new StringBuilder();
                                    if (!TextUtils.isEmpty(mRankNoticeStr)) {
                                        stringBuilder.append(mRankNoticeStr.replace("@",
                                                CommonUtil.longTimeToDayTime(response.getData().getPublishTime())));
                                    } else {
                                        stringBuilder.append("下次榜单刷新时间：").append(CommonUtil.longTimeToDayTime(response.getData().getPublishTime()));
                                    }
                                    setRefreshTime(stringBuilder.toString());
                                }
                            };
                            if (mHandler != null) {
                                mHandler.post(mBindTimeRunnable);
                            }
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicCollectionFocusEvent event) {
        if (event == null) {
            return;
        }
        // Events without a positive collection id are ignored.
        if (event.mId <= 0) {
            return;
        }
        if (mAdapter != null) {
            ((Adapter) mAdapter).updateData(event.mId, event.mStatus);
        }
    }

    /**
     * Reloads after a 1000 ms delay on mHandler. If mHandler is null, the refresh never reloads.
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
            mHandler.postDelayed(mReloadRunnable, 1000L);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The DAO is created here, and both network callbacks and loadDataFail dereference it, so
        // it has to exist before any of them run.
        mRankDaoUtils = new RankDaoUtils(getContext());
        // A tap on the empty view hides it, shows the loading view and reloads from scratch.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEmptyView(false);
                showLoadingView1();
                reLoadData();
            }
        });
        // A flag value of 1 renders the whole page in grayscale.
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view, Color.TRANSPARENT);
        }
    }
}
