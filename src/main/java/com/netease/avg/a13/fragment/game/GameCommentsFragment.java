/*
 * Shows a game's comments in a paged list with three tabs: newest (type 1), excellent (type 2) and
 * studio bulletins (type 3). A tab tap or a header entry calls bindComments, which either replays
 * that tab's cached first page or, when the tab has no recorded non-empty first page, fetches it
 * through loadDataNew and loadGameComments. Binding the adapter's load-more row then fetches
 * further pages by advancing mOffset by mLimit. mType is shared state read by the request builder,
 * the adapter's view-type choice and every holder, so it must be set before any of them run. No
 * request is sent until mNeedLoadData is set by needLoadData or the first bindComments call.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameCommentBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.view.A13RichView;
import com.netease.avg.a13.common.view.GameBulletinItemView;
import com.netease.avg.a13.common.view.GameCommentItemView;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements ScrollableContainer so a header-scrolling parent can get the list from
 * getScrollableView; mScrollY holds the sum of every vertical delta the scroll listener reports.
 */
public class GameCommentsFragment extends BasePageRecyclerViewFragment<GameCommentBean.DataBean> implements HeaderScrollHelper.ScrollableContainer {
    /**
     * Placed in the request path; it stays 0 when the no-argument constructor is used.
     */
    private int mGameId = 0;
    private String mGameName;
    private String mGameDesc;
    /**
     * Kept from the last non-null loadDataNew call and passed back in by bindComments and
     * needLoadData; a null value keeps the earlier name, description and count.
     */
    private GameDetailBean.DataBean mGameDetailBean;

    @BindView(R.id.base_recycler_view)
    public RecyclerView mRecyclerView;
    public int mScrollY = 0;

    @BindView(R.id.tab_new)
    public TextView mTopTabNew;
    @BindView(R.id.tab_hot)
    public TextView mTopTabHot;
    @BindView(R.id.tab_bulletin)
    public TextView mTopTabBulletin;
    @BindView(R.id.view_line)
    public View mTopViewLine;

    /**
     * Selected tab. The request path and the tab styling treat any value other than 1 or 2 as the
     * bulletin tab.
     */
    private int mType = 1;
    /**
     * Non-bulletin comment count written into each normal item's header text; refreshed whenever
     * loadDataNew gets a detail bean.
     */
    private int mCommentCount = 0;

    /**
     * Set after every response, success or failure; the adapter reads it to decide whether the
     * header and the load-more row exist.
     */
    private boolean mHadLoadComment = false;//是否加载过评论列表

    /**
     * Cleared in both callbacks; while it is true, tab taps and header entries are ignored, so
     * mType cannot change under a request that is still running.
     */
    private boolean mLoadingComment = false;//是否正在加载评论列表

    /**
     * Only the very first loadDataNew clears mHadLoadComment; later reloads leave it set, so
     * bindComments can keep replaying cached tabs.
     */
    private boolean mFirstLoad = true;

    /**
     * Request gate: loadDataNew stores its bean and resets paging but returns before
     * loadGameComments while this is false.
     */
    private boolean mNeedLoadData = false;
    //1最新，2热门，3公告
    public List<Integer> mIndexList = new ArrayList<>();

    /**
     * First page of each tab, refilled whenever a request at offset 0 returns a list; bindComments
     * copies the matching one to redisplay a tab without a request. mIndexList above holds the tab
     * numbers whose first page came back non-empty.
     */
    private List<GameCommentBean.DataBean> mNormalCommentsFirstNew = new ArrayList<>();
    private List<GameCommentBean.DataBean> mNormalCommentsFirstHot = new ArrayList<>();
    private List<GameCommentBean.DataBean> mNormalCommentsFirstBulletin = new ArrayList<>();

    /**
     * Pinned entries for the header row; the header exists only on the newest tab, after a
     * response, when this list is non-empty.
     */
    private List<GameCommentBean.DataBean> mTopList = new ArrayList<>();
    /**
     * Last non-zero blocked value from a response, reset to 0 when a first page arrives; passed to
     * item views, and a value of 1 switches the header's bottom text.
     */
    private int mHadBlock = 0;
    /**
     * Highest comment id seen in the newest tab's first page; sent as maxId with later newest-tab
     * pages and reset to 0 whenever a request starts at offset 0.
     */
    private int mMaxId = 0;

    /**
     * Leaves every field at its default, so mGameId stays 0; Android uses this no-argument form
     * when it recreates a fragment.
     */
    @SuppressLint("ValidFragment")
    public GameCommentsFragment() {

    }

    /**
     * Stores the arguments in fields only; nothing is put into the fragment's arguments Bundle, so
     * the values are lost when the framework recreates the fragment.
     */
    @SuppressLint("ValidFragment")
    public GameCommentsFragment(int id, String gameName, String gameDesc, int commentCount) {
        mGameId = id;
        mGameName = gameName;
        mGameDesc = gameDesc;
        mCommentCount = commentCount;
    }

    /**
     * Resets all three tabs with boldText1 and text_color_99, then applies boldText and
     * text_color_33 to the tab matching mType, so exactly one tab ends up highlighted. Returns
     * early when the fragment is not attached, because getResources needs a host.
     */
    private void bindTopTextStatus() {
        if (!isAdded() || isDetached()) {
            return;
        }
        CommonUtil.boldText1(mTopTabNew);
        CommonUtil.boldText1(mTopTabHot);
        CommonUtil.boldText1(mTopTabBulletin);
        mTopTabNew.setTextColor(getResources().getColor(R.color.text_color_99));
        mTopTabHot.setTextColor(getResources().getColor(R.color.text_color_99));
        mTopTabBulletin.setTextColor(getResources().getColor(R.color.text_color_99));
        if (mType == 1) {
            CommonUtil.boldText(mTopTabNew);
            mTopTabNew.setTextColor(getResources().getColor(R.color.text_color_33));
        } else if (mType == 2) {
            CommonUtil.boldText(mTopTabHot);
            mTopTabHot.setTextColor(getResources().getColor(R.color.text_color_33));
        } else {
            CommonUtil.boldText(mTopTabBulletin);
            mTopTabBulletin.setTextColor(getResources().getColor(R.color.text_color_33));
        }
        mTopViewLine.setVisibility(View.VISIBLE);
    }

    /**
     * Switches to tab type. When a response has arrived and the tab has a cached first page, the
     * cache is handed to dataArrived with mOffset 0 and mReloadData and mHasMore set, then the
     * list scrolls to the top. Otherwise a loading view is shown and the first page is requested.
     * Example: tab 2 has never returned items and mIndexList is [1]; the replay branch is skipped,
     * the contains check below fails, and loadDataNew fetches offset 0.
     */
    public void bindComments(int type) {
        if (mHadLoadComment) {
            mType = type;
            bindTopTextStatus();
            mOffset = 0;
            // The cache is copied into a fresh list rather than passed to dataArrived directly.
            List<GameCommentBean.DataBean> list = new ArrayList<>();
            if (mType == 1) {
                if (mNormalCommentsFirstNew != null) {
                    list.addAll(mNormalCommentsFirstNew);
                }
            } else if (mType == 2) {
                if (mNormalCommentsFirstHot != null) {
                    list.addAll(mNormalCommentsFirstHot);
                }
            } else {
                if (mNormalCommentsFirstBulletin != null) {
                    list.addAll(mNormalCommentsFirstBulletin);
                }
            }
            mReloadData = true;
            mHasMore = true;
            // Only tabs whose first page was non-empty are replayed; an empty or unfetched tab
            // falls through to the request below.
            if (mIndexList != null && mIndexList.contains(mType)) {
                dataArrived(list);
                scrollToTop();
            }
        }
        // Runs once: the first call records the tab, styles it and opens the request gate before
        // the load check below.
        if (!mNeedLoadData) {
            mType = type;
            bindTopTextStatus();
            mNeedLoadData = true;
        }
        // When mGameDetailBean is non-null, loadDataNew clears mIndexList, so every other tab is
        // fetched again on its next visit instead of being replayed.
        if (mIndexList != null && !mIndexList.contains(mType)) {
            showLoadingView(500);
            loadDataNew(mGameDetailBean);
        }
        // The empty-state text follows the tab, so an empty excellent or bulletin page gets its
        // own message.
        if (mType == 1) {
            setEmptyText("暂无评论，成为第一个评论的人吧~");
        } else if (mType == 2) {
            setEmptyText("暂无精彩评论~");
        } else {
            setEmptyText("暂无工作室公告~");
        }
    }


    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the subscription lasts as long as
        // the view does.
        EventBus.getDefault().register(this);
        setEmptyText("暂无评论，成为第一个评论的人吧~");
        setEmptyImg(R.drawable.empty_1);
        bindTopTextStatus();

    }

    @Override
    protected RelativeLayout getEmptyView() {
        // Inflated with attachToRoot false; mLoadContainerView only supplies the layout
        // parameters.
        return (RelativeLayout) mInflater.inflate(R.layout.empty_view_top_50_layout,
                mLoadContainerView, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_comment_list_layout, container, false);
    }

    /**
     * Overridden with no body, so no swipe-refresh setup runs for this list.
     */
    @Override
    protected void setSwipeRefreshLayout() {

    }

    @Override
    protected void initRecyclerView() {
        // Only wires the adapter, layout manager and scroll listener; no request starts here.
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Nothing here resets this sum, including scrollToTop.
                mScrollY += dy;
            }
        });
    }

    /**
     * Left empty; every request goes through loadDataNew and the adapter's loadMore.
     */
    @Override
    protected void loadData() {
    }

    /**
     * Resets paging to offset 0 with a page size of 10 and requests the current tab, but only once
     * mNeedLoadData is set; before that it only records the bean. A non-null bean refreshes name,
     * description and count and clears mIndexList, so no tab is replayed until it is fetched
     * again.
     */
    public void loadDataNew(GameDetailBean.DataBean dataBean) {
        if (dataBean != null) {
            mIndexList.clear();
            mGameDetailBean = dataBean;
            mGameName = mGameDetailBean.getGameName();
            mGameDesc = mGameDetailBean.getDescription();
            mCommentCount = mGameDetailBean.getNonBulletinCommentCount();
        }
        // Only the first call clears mHadLoadComment, which hides the header and the load-more row
        // until a response arrives.
        if (mFirstLoad) {
            mHadLoadComment = false;
        }
        mFirstLoad = false;
        mOffset = 0;
        mReloadData = true;
        mLimit = 10;
        if (!mNeedLoadData) {
            return;
        }
        loadGameComments(mOffset, mLimit);
    }

    /**
     * The first call opens the gate and loads with the stored bean; later calls do nothing.
     */
    public void needLoadData() {
        if (!mNeedLoadData) {
            mNeedLoadData = true;
            loadDataNew(mGameDetailBean);
        }
    }

    /**
     * Builds the tab's path from mGameId, sends offset, limit and replyLimit 0, adds isTop 1 on
     * the newest tab, and hands the result to dataArrivedGame. Example: newest tab, second page,
     * offset 10, limit 10, mMaxId 57 gives offset 10, limit 10, replyLimit 0, isTop 1, maxId 57.
     */
    private void loadGameComments(long offset, long limit) {
        StringBuilder builder = new StringBuilder("http://portal.example/portal-api/game");
        if (mType == 1) {
            builder.append("/").append(mGameId).append("/comment/all/new/v2");
        } else if (mType == 2) {
            builder.append("/").append(mGameId).append("/comment/excellent/v2");
        } else {
            builder.append("/").append(mGameId).append("/comment/bulletin-board/v2");
        }
        mLoadingComment = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        params.put("replyLimit", String.valueOf(0));
        if (mType == 1) {
            params.put("isTop", String.valueOf(1));
        }
        // maxId is sent only after a newest-tab first page has set it above 0; requests at offset
        // 0 never carry it.
        if (offset != 0 && mType == 1 && mMaxId > 0) {
            params.put("maxId", String.valueOf(mMaxId));
        }
        // Cleared before the request so that the first-page response below computes it again from
        // its own items.
        if (offset == 0) {
            mMaxId = 0;
        }
        OkHttpManager.getInstance().getAsyn(builder.toString(), params,
                new ResultCallback<GameCommentBean>() {

                    @Override
                    public void onFailure(String msg) {
                        // A failure still marks comments as loaded, so the adapter's header and
                        // tail rows appear, and it releases the tab-tap lock.
                        mHadLoadComment = true;
                        mLoadingComment = false;
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(GameCommentBean res) {
                        List<GameCommentBean.DataBean> list = new ArrayList<>();
                        int blocked = 0;
                        // A new first page starts with no blocked flag, so a flag from an earlier
                        // listing does not carry over.
                        if (offset == 0) {
                            mHadBlock = 0;
                        }
                        if (res != null && res.getData() != null && res.getData().getList() != null) {
                            // A tab is recorded only when its page came back non-empty; an empty
                            // page leaves it unrecorded, so the next visit fetches again.
                            if (mIndexList != null && !mIndexList.contains(mType) && res.getData().getList().size() > 0) {
                                mIndexList.add(mType);
                            }
                            blocked = res.getData().getBlocked();
                            // A zero value leaves mHadBlock unchanged, so a later page without
                            // blocking keeps the flag set by an earlier page.
                            if (blocked != 0) {
                                mHadBlock = blocked;
                            }
                            // Only pages at offset 0 are cached, each under the list for the
                            // current tab; later pages are passed on without being cached.
                            if (offset == 0 && mNormalCommentsFirstNew != null) {
                                if (mType == 1) {
                                    mNormalCommentsFirstNew.clear();
                                    mNormalCommentsFirstNew.addAll(res.getData().getList());
                                } else if (mType == 2) {
                                    mNormalCommentsFirstHot.clear();
                                    mNormalCommentsFirstHot.addAll(res.getData().getList());
                                } else {
                                    mNormalCommentsFirstBulletin.clear();
                                    mNormalCommentsFirstBulletin.addAll(res.getData().getList());
                                }
                            }
                            list.addAll(res.getData().getList());
                            // Example: first page ids 40, 57 and 12 give mMaxId 57; null items are
                            // skipped.
                            if (mType == 1 && offset == 0) {
                                for (GameCommentBean.DataBean it : list) {
                                    if (it != null) {
                                        if (it.getId() > mMaxId) {
                                            mMaxId = it.getId();
                                        }
                                    }
                                }
                            }
                        }
                        // Set before dataArrivedGame because getItemCount reads mHadLoadComment
                        // when the list is redrawn.
                        mHadLoadComment = true;
                        mLoadingComment = false;
                        dataArrivedGame(blocked, offset, list);
                        // Only a fresh first page jumps back to the top; appended pages keep the
                        // scroll position.
                        if (offset == 0) {
                            scrollToTop();
                        }
                    }
                });
    }

    /**
     * Each tab ignores taps while a request is running or when it is already selected; otherwise
     * it sets mType and calls bindComments, which restyles the tabs and then replays or fetches.
     */
    @OnClick({R.id.tab_new, R.id.tab_hot, R.id.tab_bulletin})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tab_new:
                if (mLoadingComment) {
                    return;
                }
                if (mType == 1) {
                    return;
                }
                mType = 1;
                bindComments(mType);
                break;
            case R.id.tab_hot:
                if (mLoadingComment) {
                    return;
                }
                if (mType == 2) {
                    return;
                }
                mType = 2;
                bindComments(mType);
                break;
            case R.id.tab_bulletin:
                if (mLoadingComment) {
                    return;
                }
                if (mType == 3) {
                    return;
                }
                mType = 3;
                bindComments(mType);
                break;
        }
    }


    /**
     * Header row for the newest tab: up to two pinned entries taken from mTopList and a bottom
     * note.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder {
        View mTop1;
        View mTop2;
        TextView mTextTop1;
        TextView mTextTop2;
        TextView mListBottom;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mTop1 = itemView.findViewById(R.id.top_1);
            mTop2 = itemView.findViewById(R.id.top_2);
            mTextTop1 = itemView.findViewById(R.id.top_name_1);
            mTextTop2 = itemView.findViewById(R.id.top_name_2);
            mListBottom = itemView.findViewById(R.id.list_bottom);
        }

        /**
         * Returns without changes when its views, mTopList or the host are missing. When the
         * adapter has a single row, which is this header, the bottom note is shown, with the
         * blocked wording when mHadBlock is 1; otherwise the note is hidden.
         */
        public void bindView() {
            if (mTop1 == null || mTopList == null) {
                return;
            }
            if (getActivity() == null || !isAdded()) {
                return;
            }
            if (mAdapter != null && mListBottom != null) {
                if (mAdapter.getItemCount() == 1) {
                    mListBottom.setVisibility(View.VISIBLE);
                    if (mHadBlock == 1) {
                        mListBottom.setText(R.string.list_bottom_text_block);
                    } else {
                        mListBottom.setText(R.string.list_bottom_text);
                    }
                } else {
                    mListBottom.setVisibility(View.GONE);
                }
            }
            // Both entries are hidden first so a recycled holder does not keep an entry the
            // current list no longer has.
            mTop1.setVisibility(View.GONE);
            mTop2.setVisibility(View.GONE);
            if (mTopList.size() > 0 && mTopList.get(0) != null) {
                mTop1.setVisibility(View.VISIBLE);
                mTextTop1.setText(A13RichView.getBulletinString(mTopList.get(0).getContent()));
                // Tapping a pinned bulletin opens the bulletin tab and any other pinned entry
                // opens the excellent tab; both paths do nothing while a request is running.
                mTop1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mTopList.get(0).getIsBulletin() == 1) {
                            if (mLoadingComment) {
                                return;
                            }
                            mType = 3;
                            bindComments(mType);
                            return;
                        }
                        if (mLoadingComment) {
                            return;
                        }
                        mType = 2;
                        bindComments(mType);
                    }
                });
            }
            if (mTopList.size() > 1 && mTopList.get(1) != null) {
                mTop2.setVisibility(View.VISIBLE);
                mTextTop2.setText(A13RichView.getBulletinString(mTopList.get(1).getContent()));
                // Same routing as the first entry, applied to the second pinned item.
                mTop2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mTopList.get(1).getIsBulletin() == 1) {
                            if (mLoadingComment) {
                                return;
                            }
                            mType = 3;
                            bindComments(mType);
                            return;
                        }
                        if (mLoadingComment) {
                            return;
                        }
                        mType = 2;
                        bindComments(mType);
                    }
                });
            }

        }
    }

    /**
     * Binds a normal comment to a GameCommentItemView; the holder's view is always one created by
     * onCreateViewHolder for the normal type.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(final GameCommentBean.DataBean item, int position) {
            if (item == null) {
                return;
            }
            if (!isAdded()) {
                return;
            }
            if (mAdapter == null) {
                return;
            }
            ((GameCommentItemView) mView).setHeaderText(mCommentCount);
            // Row total handed to the item view: data rows, plus one when more pages exist and one
            // when the block footer is shown. Example: 10 items, more pages, no footer gives 11.
            int size = mAdapter.getDataSize();
            if (mHasMore) {
                size++;
            }
            if (mHasBlockFooter) {
                size++;
            }
            // The excellent tab passes display type 3 to the item view; the other tabs pass 0.
            int type = 0;
            if (mType == 2) {
                type = 3;
            }
            ((GameCommentItemView) mView).bindView(GameCommentsFragment.this, item, type,
                    position, size, null, mGameName, mGameDesc, mHadBlock);
            ((GameCommentItemView) mView).setPageParamBean(mXParentPageParamBean);
        }
    }

    /**
     * Binds a bulletin, pinned or plain, to a GameBulletinItemView.
     */
    class BulletinViewHolder extends BaseRecyclerViewHolder {
        public BulletinViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(final GameCommentBean.DataBean item, int position) {
            if (item == null) {
                return;
            }
            if (!isAdded()) {
                return;
            }
            if (mAdapter == null) {
                return;
            }
            ((GameBulletinItemView) mView).bindView(GameCommentsFragment.this, item, mGameName, mGameDesc, null, mHadBlock);
            // Only the final data item gets showLast, and only when no load-more row or footer
            // follows it. Example: 5 items, no more pages, no footer: position 4 is last.
            if (!mHasMore && !mHasBlockFooter && mAdapter.getDataSize() == position + 1) {
                ((GameBulletinItemView) mView).showLast();
            }
            ((GameBulletinItemView) mView).setPageParamBean(mXParentPageParamBean);
        }
    }


    /**
     * Adds three content view types, 10, 12 and 13, beside the base adapter's header, load-more
     * and footer types; when a header is present, data positions are shifted by one.
     */
    class Adapter extends BasePageRecyclerViewAdapter<GameCommentBean.DataBean> {
        private final int NORMAL_TYPE = 10;
        private final int BULLETIN_TYPE = 12;
        private final int TOP_BULLETIN_TYPE = 13;

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Any exception thrown while binding is caught and dropped, including an index outside
            // mAdapterData.
            try {
                // Turns the adapter position into a data index by removing the header row.
                if (hasHeader()) {
                    position--;
                }
                if (holder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) holder).bindView();
                } else if (holder instanceof ItemViewHolder) {
                    GameCommentBean.DataBean item = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(item, position);
                } else if (holder instanceof BulletinViewHolder) {
                    GameCommentBean.DataBean item = mAdapterData.get(position);
                    ((BulletinViewHolder) holder).bindView(item, position);
                } else if (holder instanceof LoadMoreViewHolder) {
                    // Binding the load-more row is what starts the request for the next page.
                    loadMore();
                } else if (holder instanceof FooterViewHolder) {
                    ((FooterViewHolder) holder).bindView();
                }

            } catch (Exception e) {
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 is the header when there is one, else the footer when there is no data,
            // else content.
            if (position == 0) {
                if (hasHeader()) {
                    return TYPE_HEADER;
                }
                if (hasFooter() && mAdapterData != null && mAdapterData.size() == 0) {
                    return TYPE_FOOTER;
                }
                return getContentType(position);
            } else if (position == getItemCount() - 1) {
                if (hasFooter()) {
                    return TYPE_FOOTER;
                }
                if (hasMore()) {
                    return TYPE_LOADING_MORE;
                }
                return getContentType(position);
            }
            return getContentType(position);
        }

        /**
         * On the newest tab an item that is both top-style and a bulletin gets the pinned bulletin
         * view; the bulletin tab uses plain bulletin views; everything else, including an index
         * outside the data, is a normal comment.
         */
        private int getContentType(int position) {
            int type = NORMAL_TYPE;
            if (mType == 1) {
                if (getData() != null && position >= 0 && position < getData().size()) {
                    GameCommentBean.DataBean item = getData().get(position);
                    if (item != null && item.getIsTopStyle() == 1 && item.getIsBulletin() == 1) {
                        type = TOP_BULLETIN_TYPE;
                    }
                }
            } else if (mType == 3) {
                type = BULLETIN_TYPE;
            }
            return type;
        }

        @Override
        public synchronized int getItemCount() {
            int plus = 0;
            if (hasHeader()) {
                plus++;
            }

            if (hasFooter() && !hasMore()) {
                plus++;
            }
            if ((mHasMore && mHadLoadComment)) {
                return mAdapterData.size() + 1 + plus;
            }
            return mAdapterData.size() + plus;
        }

        @Override
        public boolean hasFooter() {
            return mHasBlockFooter;
        }

        @Override
        public boolean hasHeader() {
            // The header needs a response, at least one pinned entry and the newest tab.
            return mHadLoadComment && (mTopList != null && mTopList.size() > 0) && mType == 1;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // Example: offset 0 and limit 10 request offset 10 next.
            mOffset += mLimit;
            loadGameComments(mOffset, mLimit);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case NORMAL_TYPE:
                    GameCommentItemView itemView = new GameCommentItemView(getContext(), true);
                    return new ItemViewHolder(itemView);

                case TOP_BULLETIN_TYPE:
                    // The two bulletin cases differ only in the third constructor argument, true
                    // for the pinned type and false for the plain one.
                    GameBulletinItemView itemView1 = new GameBulletinItemView(getContext(), true, true);
                    return new BulletinViewHolder(itemView1);
                case BULLETIN_TYPE:
                    GameBulletinItemView itemView2 = new GameBulletinItemView(getContext(), true, false);
                    return new BulletinViewHolder(itemView2);

                case TYPE_HEADER:
                    View headerView = mInflater.inflate(R.layout.fragment_game_detail_comment_header, parent,
                            false);
                    return new HeaderViewHolder(headerView);
                case TYPE_LOADING_MORE:
                    View loadMoreView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(loadMoreView);
                case TYPE_FOOTER:
                    View footView = mInflater.inflate(R.layout.bottom_block_fooder_layout, parent, false);
                    return new FooterViewHolder(footView);
                // Any other type falls back to a normal comment view.
                default:
                    GameCommentItemView itemView3 = new GameCommentItemView(getContext(), true);
                    return new ItemViewHolder(itemView3);
            }
        }

        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }

        /**
         * Block footer with two states: type_0 is shown at rest and type_1 after a tap.
         */
        protected class FooterViewHolder extends BasePageRecyclerViewFragment.FooterViewHolder {
            View mType1;
            View mType2;

            public FooterViewHolder(View itemView) {
                super(itemView);
                if (itemView != null) {
                    mType1 = itemView.findViewById(R.id.type_0);
                    mType2 = itemView.findViewById(R.id.type_1);
                }
            }

            /**
             * Binding always resets to the first state; a tap swaps to the second, sets mHasMore
             * again and requests the next page.
             */
            public void bindView() {
                if (mType1 != null) {
                    mType1.setVisibility(View.VISIBLE);
                    mType2.setVisibility(View.GONE);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mType1.setVisibility(View.GONE);
                            mType2.setVisibility(View.VISIBLE);
                            mHasMore = true;
                            loadMore();
                        }
                    });
                }
            }

        }
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Posts the jump to position 0 on mHandler 20 ms later and does nothing when mHandler is null;
     * when it runs, it skips the jump if the fragment has detached or the list has no rows.
     */
    @Override
    public void scrollToTop() {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    if (mRecyclerView != null && mAdapter != null && mAdapter.getItemCount() > 0) {
                        mRecyclerView.scrollToPosition(0);
                    }
                }
            }, 20);
        }
    }
}
