/*
 * Shows one game's fan ranking for one rank type as a paged list, with the top entries drawn in a
 * header above the list. `loadData` resets paging and requests offset 0. `loadGameFansList` keeps
 * the whole first page in `mListBeans` for the header and strips the first six entries from what
 * goes to the list. `dataArrived` then posts the adapter update, the end-of-data check and the
 * empty state to the handler. Binding the loading-more row calls `loadMore`, which advances
 * `mOffset` by `mLimit` and requests the next page. A scroll listener fades the tab view in as the
 * list moves down.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameFansRankBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.FansTitleView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The lint suppression covers the constructor that takes arguments. `gameId` and `type` live only
 * in fields, not in fragment arguments, so an instance built through the no-argument constructor
 * has both at 0.
 */
@SuppressLint("ValidFragment")
public class FansRankItemFragment extends BasePageRecyclerViewFragment<GameFansRankBean.DataBean.ListBean> {
    /**
     * Rank type, sent both as the `rankType` parameter and as the last path segment of the
     * request.
     */
    private int mType;
    private int mGameId;

    @BindView(R.id.scroll_white_bg)
    protected View mScrollWhiteBg;
    @BindView(R.id.tab_layout_view)
    protected View mTabView;
    @BindView(R.id.empty_header_view)
    protected ImageView mEmptyHeaderView;
    @BindView(R.id.white_bg)
    protected View mWhiteBg;
    @BindView(R.id.open_header)
    protected View mOpenHeader;
    @BindView(R.id.white_bg_open)
    protected View mWhiteBgOpen;
    /**
     * The whole first page as returned, including the six entries the header shows. The header and
     * the scroll listener read its size to pick a layout.
     */
    private List<GameFansRankBean.DataBean.ListBean> mListBeans = new ArrayList<>();
    /**
     * Set after the first page lands; until then the adapter reports no header row.
     */
    private boolean mHadLoadedData;
    /**
     * Scroll distance in pixels at which the tab view becomes fully opaque, set from 172sp in
     * `initRecyclerView`.
     */
    private int mMaxScrollY;
    /**
     * Running sum of vertical scroll deltas since the listener was added.
     */
    private int mScrollY;
    /**
     * Set while a page request is in flight so repeated binds of the loading-more row do not start
     * duplicate requests. It is cleared on failure and when data arrives.
     */
    private volatile boolean mLoadingMore;

    public FansRankItemFragment() {
    }

    /**
     * Hides the opening overlay and its header after any response. Posting to the handler keeps
     * the view changes on the handler's thread, and the `isAdded` check skips them once the
     * fragment is gone.
     */
    private void dismissOpenBg() {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    if (mWhiteBgOpen != null) {
                        mWhiteBgOpen.setVisibility(View.GONE);
                        mOpenHeader.setVisibility(View.GONE);
                    }
                }
            }, 0);
        }
    }

    /**
     * Both values are fixed for the fragment's life and are used in every request made by
     * `loadGameFansList`.
     */
    public FansRankItemFragment(int gameId, int type) {
        mType = type;
        mGameId = gameId;
    }

    /**
     * Left empty, so no swipe-refresh setup is done for this list.
     */
    @Override
    protected void setSwipeRefreshLayout() {

    }

    @Override
    protected void dataArrived(final long offset, final List<GameFansRankBean.DataBean.ListBean> data) {
        // All view and adapter changes run in this runnable on the handler. If `mHandler` is null,
        // the data is dropped.
        mDateChangeRunnable = new Runnable() {
            @Override
            public void run() {
                mLoadingMore = false;
                dismissLoadingView();
                disMissSwipeRefreshLayout();
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
                if (data != null) {
                    // the first page's top 6 entries are shown in the header, not in the list
                    if (offset == 0L) {
                        // The first page loses its top six entries to the header. With `mLimit`
                        // 15, a full first page leaves 9 rows, so fewer than 9 means the server
                        // had no more. Example: 12 returned, 6 left, 6 < 9, so `mHasMore` becomes
                        // false.
                        if (data.size() < mLimit - 6) {
                            mHasMore = false;
                        }
                    } else {
                        if (data.size() < mLimit) {
                            mHasMore = false;
                        }
                    }
                    // A reload set by `loadData` replaces the old rows instead of appending to
                    // them. The flag is reset so later pages append.
                    if (mReloadData) {
                        mAdapter.clearData();
                    }
                    mReloadData = false;
                    mAdapter.addData(data);
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                    }
                }
                // `getItemCount` counts the header and loading rows too, so the empty view appears
                // only when there is no header, no more data and no list rows.
                if (mAdapter.getItemCount() == 0) {
                    showEmptyView(true, 0);
                } else {
                    showEmptyView(false);
                }
            }
        };
        if (mHandler != null) {
            mHandler.post(mDateChangeRunnable);
        }
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    protected void initRecyclerView() {
        // Creates the adapter, layout manager, empty-state content and rounded white backgrounds,
        // then sets the scroll threshold used by the listener below.
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setEmptyImg(R.drawable.empty_fans_rank);
        setEmptyText("成为第一个上榜的人吧~");
        CommonUtil.setTopGradientBackground(mWhiteBg, getActivity(), 11, "#FFFFFF");
        CommonUtil.setTopGradientBackground(mWhiteBgOpen, getActivity(), 11, "#FFFFFF");
        CommonUtil.setTopGradientBackground(mLoadContainerView, getActivity(), 11, "#FFFFFF");
        mMaxScrollY = CommonUtil.sp2px(getActivity(), 172);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The fading tab applies only when the normal header is in use; with three or
                // fewer ranked fans, scrolling changes nothing.
                if (mListBeans == null || mListBeans.size() <= 3) {
                    return;
                }
                if (mTabView != null) {
                    mScrollY += dy;
                    // Alpha grows linearly with scroll. Example: at half of `mMaxScrollY` the tab
                    // view is at 0.5. Once the sum reaches the threshold, the white strip behind
                    // it is shown; scrolling back below hides it again.
                    mTabView.setAlpha((float) mScrollY / (float) mMaxScrollY);
                    if (mScrollY >= mMaxScrollY) {
                        mScrollWhiteBg.setVisibility(View.VISIBLE);
                    } else {
                        mScrollWhiteBg.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    protected void loadData() {
        // Page size is fixed at 15 before the first request. Clearing `mHadLoadedData` hides the
        // header until the new first page arrives.
        mLimit = 15;
        mHadLoadedData = false;
        mHasMore = true;
        mReloadData = true;
        loadGameFansList(0, mLimit);
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    /**
     * Sends `rankType`, `gameId`, `offset` and `limit` as query parameters, with the game id and
     * type also in the path, and hands the result to `dataArrived` through the callback.
     */
    public void loadGameFansList(final long offset, long limit) {
        HashMap params = new HashMap();
        params.put("rankType", String.valueOf(mType));
        params.put("gameId", String.valueOf(mGameId));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/game/" + mGameId + "/fans/ranking/" + mType, params, new ResultCallback<GameFansRankBean>() {
            @Override
            public void onFailure(String errorMsg) {
                // Clears the in-flight flag so a later bind of the loading-more row can retry,
                // then lets the base class show its failure state.
                mLoadingMore = false;
                dismissOpenBg();
                loadDataFail();
            }

            @Override
            public void onResponse(GameFansRankBean response) {
                dismissOpenBg();
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    // Uses the field `mOffset` rather than the `offset` argument, so the header
                    // list is replaced only while paging is at its start.
                    if (FansRankItemFragment.this.mOffset == 0 && mListBeans != null) {
                        mListBeans.clear();
                        mListBeans.addAll(response.getData().getList());
                        mHadLoadedData = true;
                    }
                    List<GameFansRankBean.DataBean.ListBean> list = new ArrayList<>();
                    // Removes as many leading entries as the page has, up to six. Example: 15
                    // returned gives 9 list rows, while 4 returned gives none, since all four sit
                    // in the header.
                    if (offset == 0L) {
                        list.addAll(response.getData().getList());
                        for (int i = 0; i < response.getData().getList().size() && i < 6; i++) {
                            list.remove(0);
                        }
                    } else {
                        list.addAll(response.getData().getList());
                    }
                    // A missing body or list is passed on as an empty page, so loading and refresh
                    // indicators are still dismissed and the empty state is re-evaluated.
                    dataArrived(mOffset, list);
                } else {
                    dataArrived(mOffset, new ArrayList<GameFansRankBean.DataBean.ListBean>());
                }
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_no_header_fans_rank_layout, container, false);
        return contentView;
    }

    /**
     * Besides the base empty view, shows a header background image when empty and clears it
     * otherwise. Any exception from the view calls is swallowed.
     */
    @Override
    public void showEmptyView(boolean showEmpty, int showType) {
        super.showEmptyView(showEmpty, showType);
        try {
            if (showEmpty) {
                mEmptyHeaderView.setVisibility(View.VISIBLE);
                mEmptyHeaderView.setImageResource(R.drawable.fans_rank_header_bg);
            } else {
                mEmptyHeaderView.setVisibility(View.GONE);
                mEmptyHeaderView.setImageDrawable(null);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Adapter whose position 0 is the header row once data is loaded. List rows follow it, and a
     * loading-more row comes last while `mHasMore` is true.
     */
    class Adapter extends BasePageRecyclerViewAdapter<GameFansRankBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            // The header exists only after a first page with at least one entry has arrived.
            return mHadLoadedData && mListBeans != null && mListBeans.size() > 0;
        }

        /**
         * Example: 9 list rows with header and more pages gives 11 (header, 9 rows, loading row).
         * Because `hasFooter` is false, a header without more pages gives 10, and no header and no
         * more pages gives the bare row count.
         */
        @Override
        public int getItemCount() {
            if (hasHeader() && hasMore()) {
                return mAdapterData.size() + 2;
            }
            if (hasMore()) {
                return mAdapterData.size() + 1;
            }
            if (hasFooter()) {
                return mAdapterData.size() + 1;
            }
            if (hasHeader()) {
                return mAdapterData.size() + 1;
            }
            return mAdapterData.size();
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_HEADER:
                    View view = mInflater.inflate(R.layout.fans_rank_item_header_layout, parent, false);
                    return new HeaderViewHolder(view);
                case TYPE_LOADING_MORE:
                    View loadMoreView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(loadMoreView);
                default:
                    View viewItem = mInflater.inflate(R.layout.fans_rank_item_layout, parent, false);
                    return new ItemViewHolder(viewItem);
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView();
            } else if (holder instanceof ItemViewHolder) {
                GameFansRankBean.DataBean.ListBean bean = null;
                // Shifts by one for the header row at position 0. If the position falls past the
                // data, `bean` stays null and `ItemViewHolder.bindView` returns without binding.
                if (mAdapterData != null && mAdapterData.size() > position - 1) {
                    bean = mAdapterData.get(position - 1);
                }
                ((ItemViewHolder) holder).bindView(bean, position, 0);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Showing the loading-more row is what triggers the next page request.
                loadMore();
            }
        }

        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }

        /**
         * The in-flight flag prevents a second request until `dataArrived` or `onFailure` clears
         * it.
         */
        @Override
        public void loadMore() {
            if (mLoadingMore) {
                return;
            }
            mLoadingMore = true;
            // Example: after the first request, `mOffset` goes from 0 to 15 and the next request
            // asks for entries 15 through 29.
            mOffset += mLimit;
            loadGameFansList(mOffset, mLimit);
        }
    }

    /**
     * Draws the top of the ranking from `mListBeans`: either a special layout for three or fewer
     * fans, or the normal layout with a podium for the top three plus rows for ranks 4 to 6.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder {
        LinearLayout mNormalLayout;
        LinearLayout mSpecialLayout;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mNormalLayout = (LinearLayout) itemView.findViewById(R.id.normal_layout);
            mSpecialLayout = (LinearLayout) itemView.findViewById(R.id.special_layout);
        }

        /**
         * Every slot view is found by building its id name and reading it from `R.id` through
         * reflection. Any failure, such as a missing field, ends the bind silently through the
         * outer catch.
         */
        public void bindView() {
            try {
                if (!isAdded() || mListBeans == null || mNormalLayout == null) {
                    return;
                }
                // With three or fewer fans, only the special layout is used and the white
                // background under the normal header is hidden. Only slots that have an entry are
                // made visible.
                if (mListBeans.size() <= 3) {
                    mWhiteBg.setVisibility(View.GONE);
                    mNormalLayout.setVisibility(View.GONE);
                    mSpecialLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < mListBeans.size() && i < 3; i++) {
                        GameFansRankBean.DataBean.ListBean bean = mListBeans.get(i);
                        if (bean == null) {
                            continue;
                        }
                        // view ids are looked up by name for the numbered slots
                        int layoutId = R.id.class.getDeclaredField("special_" + (i + 1)).getInt(R.drawable.class);
                        View layout = mSpecialLayout.findViewById(layoutId);
                        layout.setVisibility(View.VISIBLE);
                        int iconId = R.id.class.getDeclaredField("special_icon_" + (i + 1)).getInt(R.drawable.class);
                        ImageView icon = (ImageView) mSpecialLayout.findViewById(iconId);
                        ImageLoadManager.getInstance().loadUserCircleImage(getActivity(), bean.getAvatar(), icon);
                        icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // `bean` is effectively final inside the loop, so each avatar
                                // opens the profile of its own entry.
                                A13FragmentManager.getInstance().startPersonActivity(getContext(), new PersonInfoFragment(bean.getId()).setFromPageParamInfo(mXParentPageParamBean));
                            }
                        });
                        int nameId = R.id.class.getDeclaredField("special_name_" + (i + 1)).getInt(R.drawable.class);
                        final TextView name = (TextView) mSpecialLayout.findViewById(nameId);
                        name.setText(bean.getUserName());
                        int titleId = R.id.class.getDeclaredField("special_title_" + (i + 1)).getInt(R.drawable.class);
                        final FansTitleView title = (FansTitleView) mSpecialLayout.findViewById(titleId);
                        title.bindView(bean.getFanLevel(), bean.getFanTitle(), mXParentPageParamBean);

                        int fansNumId = R.id.class.getDeclaredField("special_fans_num_" + (i + 1)).getInt(R.drawable.class);
                        final TextView fansNum = (TextView) mSpecialLayout.findViewById(fansNumId);
                        fansNum.setText(CommonUtil.buildNum(bean.getFanScore()) + "粉丝值");
                    }
                } else {
                    mWhiteBg.setVisibility(View.VISIBLE);
                    mNormalLayout.setVisibility(View.VISIBLE);
                    mSpecialLayout.setVisibility(View.GONE);
                    // Fills the three podium slots of the normal layout by the same name-based id
                    // lookup.
                    for (int i = 0; i < mListBeans.size() && i < 3; i++) {
                        GameFansRankBean.DataBean.ListBean bean = mListBeans.get(i);
                        if (bean == null) {
                            continue;
                        }
                        int iconId = R.id.class.getDeclaredField("normal_icon_" + (i + 1)).getInt(R.drawable.class);
                        ImageView icon = (ImageView) mNormalLayout.findViewById(iconId);
                        ImageLoadManager.getInstance().loadUserCircleImage(getActivity(), bean.getAvatar(), icon);
                        icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                A13FragmentManager.getInstance().startPersonActivity(getContext(), new PersonInfoFragment(bean.getId()).setFromPageParamInfo(mXParentPageParamBean));
                            }
                        });
                        int nameId = R.id.class.getDeclaredField("normal_name_" + (i + 1)).getInt(R.drawable.class);
                        final TextView name = (TextView) mNormalLayout.findViewById(nameId);
                        name.setText(bean.getUserName());

                        // Runs after layout so the `TextView` has measured its first line. If that
                        // line is ellipsized, the name is cut by the ellipsis count and "..." is
                        // appended.
                        name.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    int ellipsisCount = 0;
                                    if (name != null && name.getLayout() != null) {
                                        ellipsisCount = name.getLayout().getEllipsisCount(0);
                                    }
                                    if (ellipsisCount > 0) {
                                        if (bean != null && bean.getUserName() != null) {
                                            if (bean.getUserName().length() > ellipsisCount) {
                                                name.setText(bean.getUserName().substring(0, bean.getUserName().length() - ellipsisCount) + "...");
                                            }
                                        }
                                    }
                                } catch (Exception e) {

                                }
                            }
                        });

                        int titleId = R.id.class.getDeclaredField("normal_title_" + (i + 1)).getInt(R.drawable.class);
                        final FansTitleView title = (FansTitleView) mNormalLayout.findViewById(titleId);
                        title.bindView(bean.getFanLevel(), bean.getFanTitle(), mXParentPageParamBean);

                        int fansNumId = R.id.class.getDeclaredField("normal_fans_num_" + (i + 1)).getInt(R.drawable.class);
                        final TextView fansNum = (TextView) mNormalLayout.findViewById(fansNumId);
                        fansNum.setText(CommonUtil.buildNum(bean.getFanScore()) + "粉丝值");
                    }
                    // keep only the first child, drop rows added by an earlier bind
                    for (int i = mNormalLayout.getChildCount(); i > 1; i--) {
                        mNormalLayout.removeViewAt(i - 1);
                    }
                    if (mListBeans.size() > 3) {
                        // Ranks 4 to 6 come from entries 3 to 5 and are bound as `ItemViewHolder`
                        // rows of type 1, so they show ranks 4, 5 and 6.
                        for (int i = 3; i < mListBeans.size() && i < 6; i++) {
                            GameFansRankBean.DataBean.ListBean bean = mListBeans.get(i);
                            if (bean == null) {
                                continue;
                            }
                            View itemView = mInflater.inflate(R.layout.fans_rank_item_layout, null, false);
                            ItemViewHolder holder = new ItemViewHolder(itemView);
                            holder.bindView(bean, i, 1);
                            View content = itemView.findViewById(R.id.content);
                            // The first extra row gets the rounded top background, and the rows
                            // under it are plain white so the block reads as one card.
                            if (i == 3) {
                                CommonUtil.setTopGradientBackground(content, getActivity(), 11, "#FFFFFF");
                            } else {
                                content.setBackgroundColor(Color.parseColor("#FFFFFF"));
                            }
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.leftMargin = layoutParams.rightMargin = CommonUtil.sp2px(getActivity(), 9);
                            mNormalLayout.addView(itemView, layoutParams);
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * One ranking row, used both for list items and for the extra header rows built by
     * `HeaderViewHolder`.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {

        private UserIconView mIcon;
        private TextView mName;
        private FansTitleView mTitle;
        private TextView mInfo;
        private TextView mFansNum;
        private TextView mRank;
        private View mListBottom;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mIcon = (UserIconView) itemView.findViewById(R.id.icon);
            mName = (TextView) itemView.findViewById(R.id.name);
            mTitle = (FansTitleView) itemView.findViewById(R.id.title);
            mInfo = (TextView) itemView.findViewById(R.id.info);
            mFansNum = (TextView) itemView.findViewById(R.id.fans_num);
            mRank = (TextView) itemView.findViewById(R.id.rank);
            mListBottom = itemView.findViewById(R.id.list_bottom);

            CommonUtil.boldText(mRank);
        }

        /**
         * For type 0, `index` is the adapter position, where the header takes position 0. For type
         * 1, `index` is the entry's index in `mListBeans`. Binding is skipped if any needed field
         * is null.
         */
        public void bindView(final GameFansRankBean.DataBean.ListBean dataBean, int index, int type) {
            if (dataBean == null || mTitle == null || mAdapter == null || mListBeans == null) {
                return;
            }
            mIcon.bindView(dataBean.getAvatar(), dataBean.getAvatarAttachmentUrl(), dataBean.getVip());
            // The bottom view shows only on the last row: the last adapter position for list rows,
            // or the last fetched entry for header rows.
            if (type == 0) {
                if (index == mAdapter.getItemCount() - 1) {
                    mListBottom.setVisibility(View.VISIBLE);
                } else {
                    mListBottom.setVisibility(View.GONE);
                }
            } else {
                if (index == mListBeans.size() - 1) {
                    mListBottom.setVisibility(View.VISIBLE);
                    // With four or five fans the list below the header is empty, so the extra
                    // bottom padding adds space beneath the last header row.
                    if (mListBeans.size() == 4 || mListBeans.size() == 5) {
                        mListBottom.setPadding(0, CommonUtil.sp2px(getActivity(), 14), 0, CommonUtil.sp2px(getActivity(), 124));
                    }
                } else {
                    mListBottom.setVisibility(View.GONE);
                }
            }
            if (type == 0) {
                // Example: adapter position 1 is the first list row after the header and shows
                // rank 7, following the six header entries.
                mRank.setText(String.valueOf(index + 6));
                if (mListBottom.getVisibility() == View.VISIBLE) {
                    // For ranks up to 9 the bottom view stays INVISIBLE, keeping its space but
                    // drawing nothing.
                    if (index + 6 <= 9) {
                        mListBottom.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                mRank.setText(String.valueOf(index + 1));
                if (mListBottom.getVisibility() == View.VISIBLE) {
                    if (index + 1 <= 9) {
                        mListBottom.setVisibility(View.INVISIBLE);
                    }
                }
            }
            // The info line collapses entirely when the entry has no title text.
            if (TextUtils.isEmpty(dataBean.getTitle())) {
                mInfo.setVisibility(View.GONE);
            } else {
                mInfo.setVisibility(View.VISIBLE);
                mInfo.setText(dataBean.getTitle());
            }
            mTitle.bindView(dataBean.getFanLevel(), dataBean.getFanTitle(), mXParentPageParamBean);
            mFansNum.setText(CommonUtil.buildNum(dataBean.getFanScore()) + "粉丝值");
            mName.setText(dataBean.getUserName());
            // Same truncation as the header names. Example: a 12-character name with 4 ellipsized
            // characters becomes its first 8 characters plus "...".
            mName.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        int ellipsisCount = 0;
                        if (mName != null && mName.getLayout() != null) {
                            ellipsisCount = mName.getLayout().getEllipsisCount(0);
                        }
                        if (ellipsisCount > 0) {
                            if (dataBean != null && dataBean.getUserName() != null) {
                                if (dataBean.getUserName().length() > ellipsisCount) {
                                    mName.setText(dataBean.getUserName().substring(0, dataBean.getUserName().length() - ellipsisCount) + "...");
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            });
            // Tapping anywhere on the row opens the fan's profile page, passing the parent page
            // info along.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    A13FragmentManager.getInstance().startPersonActivity(getContext(), new PersonInfoFragment(dataBean.getId()).setFromPageParamInfo(mXParentPageParamBean));
                }
            });
        }
    }

}
