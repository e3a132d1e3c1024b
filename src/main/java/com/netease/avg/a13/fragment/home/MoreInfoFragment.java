/*
 * Shows a paged list of games for one home-page group and reports which games scroll into view.
 * The group's category (mType) chooses the list endpoint, the logging page info and the date label
 * on each row. loadData clears the adapter and requests the first page of 15 through loadGameList.
 * Each response goes to dataArrived, and binding the load-more row asks for the next page.
 * Exposure is reported in two ways: doGameShow reports the whole visible range on first bind and
 * on resume, while the scroll listener reports only the positions that became newly visible, using
 * mStart/mEnd as the previously reported range.
 */
package com.netease.avg.a13.fragment.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.MoreInfoBean;
import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * List fragment whose adapter items are the ListBean entries; adapter position 0 is the header, so
 * item data index equals position minus one.
 */
public class MoreInfoFragment extends BasePageRecyclerViewFragment<MoreInfoBean.DataBean.ListBean> {

    @BindView(R.id.status_bar_fix)
    View mStaBars;
    @BindView(R.id.header_layout_bg)
    View mHeaderLayoutBg;

    /**
     * Category copied from the group: 3, 4, 7 and 20 get their own endpoint and page info, and any
     * other value (including 0 from the no-arg constructor) uses the recommend-group endpoint
     * built from mRecommendId and mGroupId.
     */
    private int mType;
    private int mRecommendId;
    private int mGroupId;
    /**
     * Total count from the latest response's totalSize; the header prints it only when it is above
     * zero.
     */
    private int mDetailNum = 0;
    private String mThemeName = " ";
    /**
     * Set by loadData and cleared by the first bindView, so exactly one deferred exposure report
     * follows each fresh load.
     */
    private boolean mFromFirstLoad;
    /**
     * Drives hasHeader: it stays false until a response arrives, so the header row appears only
     * after the first page is loaded.
     */
    private boolean mHadLoadData;
    /**
     * Running sum of vertical scroll deltas, compared with the fade threshold in onScrolled.
     */
    private int mHadScrollY = 0;
    /**
     * Highest adapter position bound so far; only positions beyond it add an id to mShowIds.
     */
    private int mShowPosition = 0;

    private List<Integer> mShowIds = new ArrayList<Integer>();
    private NewHomeDataBean.DataBean.GroupBean mGroupBean;

    @SuppressLint("ValidFragment")
    public MoreInfoFragment(NewHomeDataBean.DataBean.GroupBean groupBean) {
        super();
        // A null group leaves every field at its default, which falls into the recommend-group
        // branch with ids 0 and a blank title.
        if (groupBean != null) {
            mType = groupBean.getCategory();
            mRecommendId = groupBean.getGroupRecommendId();
            mGroupId = groupBean.getId();
            mThemeName = groupBean.getTitle();
            mGroupBean = groupBean;
        }
    }

    @SuppressLint("ValidFragment")
    public MoreInfoFragment() {
        super();
    }

    /**
     * 统计游戏的曝光次数
     */
    private int mStart;
    /**
     * Adapter positions of the first and last visible rows at the last report; the scroll listener
     * compares new positions against them to find rows that were not yet reported.
     */
    private int mEnd;

    /**
     * Game ids waiting to be reported in the current pass, and ids already reported since the last
     * doGameShow; together they keep an id from being sent twice until the next resume.
     */
    private List<Integer> mNeedShowBeans = new ArrayList<>();
    private List<Integer> mHadShowBeans = new ArrayList<>();

    /**
     * Clears both lists, so every resume reports the currently visible games again, then records
     * the visible range as the new baseline in mStart/mEnd.
     */
    private void doGameShow() {
        if (mHadShowBeans != null && mLinearLayoutManager != null
                && mAdapter != null && mAdapter.getData() != null) {
            mHadShowBeans.clear();
            mNeedShowBeans.clear();
            mStart = mLinearLayoutManager.findFirstVisibleItemPosition();
            mEnd = mLinearLayoutManager.findLastVisibleItemPosition();
            getShowData(mStart, mEnd);
            A13LogManager.getInstance().gameShow(mPageParamBean, mNeedShowBeans);
            mHadShowBeans.addAll(mNeedShowBeans);
            mNeedShowBeans.clear();
        }
    }

    private void getShowData(int start, int end) {
        // Converts adapter positions to data indices by subtracting one for the header, e.g.
        // visible positions 0..4 read data indices -1..3. Index -1 is skipped by the i >= 0 check,
        // and the size check stops the loop at the end of the data.
        for (int i = start - 1; i <= end - 1 && i < mAdapter.getData().size(); i++) {
            MoreInfoBean.DataBean.ListBean bean = null;
            if (i >= 0) {
                bean = mAdapter.getData().get(i);
            }
            if (bean != null) {
                int gameId = bean.getId();
                // Ids of zero or below are ignored, and an id already reported or already queued
                // is added only once.
                if (gameId > 0 && mHadShowBeans != null && mNeedShowBeans != null
                        && !mHadShowBeans.contains(gameId) && !mNeedShowBeans.contains(gameId)) {
                    mNeedShowBeans.add(gameId);
                }
            }
        }
    }

    @Override
    public void onRefresh() {

    }

    // mType 为 7 时，值为 6 会作为 status 参数上传
    private int mStatus = 2;

    public void setStatus(int status) {
        mStatus = status;
    }

    @Override
    protected void loadData() {
        // Clearing the adapter first makes the new first page replace the old rows instead of
        // being appended to them.
        try {
            if (mAdapter != null) {
                mAdapter.clearData();
            }
        } catch (Exception e) {
        }
        mFromFirstLoad = true;
        mHadLoadData = false;
        loadGameList(0, mLimit);
    }

    @Override
    protected void initRecyclerView() {
        // Page size used by both the first request and each loadMore.
        mLimit = 15;
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        showLoadingView1();
        setTitle("", true);
        setEmptyText("什么内容都没有~");
        setEmptyImg(R.drawable.empty_3);

        // Stretches the placeholder view to the real status-bar height so the header below it is
        // not covered by the system bar.
        if (mStaBars != null && mStaBars.getLayoutParams() != null) {
            ViewGroup.LayoutParams params = mStaBars.getLayoutParams();
            params.height = CommonUtil.getStatusBarHeight(getActivity());
            mStaBars.setLayoutParams(params);
        }

        // Scroll distance after which the title bar turns opaque: 128sp in pixels minus the
        // status-bar and action-bar heights, e.g. 384 - 72 - 144 = 168 px.
        final int scrollY = CommonUtil.sp2px(getContext(), 128) - CommonUtil.getStatusBarHeight(getActivity()) - CommonUtil.getDimens(getActivity(), R.dimen.action_bar_height);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mNeedShowBeans != null && mHadShowBeans != null
                        && mLinearLayoutManager != null && mAdapter != null && mAdapter.getData() != null) {
                    int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
                    int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();

                    // Picks only the positions that newly appeared. E.g. reported 0..5, now 2..8:
                    // the first row moved forward, so start = 5 and end = 8, which reads data
                    // indices 4..7; index 4 (position 5) is already in mHadShowBeans and is
                    // skipped. Scrolling back from 2..8 to 0..6 gives start = 0 and end = 2.
                    int start = -1;
                    int end = -1;
                    if (firstItem != mStart) {
                        if (firstItem >= mStart) {
                            start = mEnd;
                            end = lastItem;
                        } else {
                            start = firstItem;
                            end = mStart;
                        }
                    } else {
                        // Same first and last row means nothing new; -1/-1 makes getShowData read
                        // only index -2, which adds nothing.
                        if (lastItem == mEnd) {
                            start = -1;
                            end = -1;
                        } else {
                            if (lastItem >= mEnd) {
                                start = mEnd;
                                end = lastItem;
                            } else {
                                start = firstItem;
                                end = mStart;
                            }
                        }
                    }
                    // The current range becomes the baseline for the next scroll state change.
                    mStart = firstItem;
                    mEnd = lastItem;
                    getShowData(start, end);

                    // The queue is cleared after each report, so the next pass starts empty and
                    // dedupes against the reported ids.
                    A13LogManager.getInstance().gameShow(mPageParamBean, mNeedShowBeans);
                    mHadShowBeans.addAll(mNeedShowBeans);
                    mNeedShowBeans.clear();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mStaBars == null) {
                    return;
                }

                // Title bar, background and status-bar strip switch fully on or off together at
                // the threshold, with no partial fade.
                mHadScrollY += dy;
                if (mHadScrollY >= scrollY) {
                    mStaBars.setAlpha(1);
                    mHeaderLayoutBg.setAlpha(1);
                    mTitle.setAlpha(1);
                } else {
                    mStaBars.setAlpha(0);
                    mHeaderLayoutBg.setAlpha(0);
                    mTitle.setAlpha(0);
                }
            }
        });
    }

    @OnClick({R.id.ic_back})
    public void click(View v) {
        if (v.getId() == com.netease.a13.R.id.ic_back) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more_info_layout, container, false);
    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ImmersionBar.destroy(this);
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        doGameShow();
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // Maps the category to the page name, path and detail type sent with logging; every
        // unlisted category is reported as the generic "more" page.
        if (mType == 4) {
            mPageParamBean.setPageName("完结作品");
            mPageParamBean.setPageUrl("/gameList?pageType=3");
            mPageParamBean.setPageDetailType("game_list_finish");
        } else if (mType == 3) {
            mPageParamBean.setPageName("最近更新");
            mPageParamBean.setPageUrl("/gameList?pageType=2");
            mPageParamBean.setPageDetailType("game_list_recent");
        } else if (mType == 20) {
            mPageParamBean.setPageName("打折作品");
            mPageParamBean.setPageUrl("/gameList?pageType=4");
            mPageParamBean.setPageDetailType("game_list_discount");
        } else if (mType == 7) {
            mPageParamBean.setPageName("标签推荐");
            mPageParamBean.setPageUrl("/gameList?pageType=6");
            mPageParamBean.setPageDetailType("game_list_tag");
        } else {
            mPageParamBean.setPageName("更多页面");
            mPageParamBean.setPageUrl("/gameList?pageType=5");
            mPageParamBean.setPageDetailType("game_list_more");
        }
        mPageParamBean.setPageType("WEBSITE");
    }

    class Adapter extends BasePageRecyclerViewAdapter<MoreInfoBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            // The header exists only after data has loaded, which is why bound item positions are
            // always shifted by one.
            return mHadLoadData;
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
            // Advances the offset by one page before requesting it, e.g. 0 -> 15 -> 30 with a
            // limit of 15.
            mOffset += mLimit;
            loadGameList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
            if (holder instanceof ItemViewHolder) {
                final MoreInfoBean.DataBean.ListBean bean = mAdapterData.get(position - 1);
                ((ItemViewHolder) holder).bindView(bean, position);
            } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                // The next page is requested whenever the load-more row is bound, that is, when it
                // scrolls into view while hasMore is true.
                loadMore();
            }
        }

        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_HEADER: {
                    View itemView = mInflater.inflate(R.layout.home_more_info_header_layout, parent, false);
                    return new HeaderViewHolder(itemView);
                }
                case TYPE_ITEM: {
                    View itemView = mInflater.inflate(R.layout.more_info_item_layout, parent, false);
                    return new ItemViewHolder(itemView);
                }
                case TYPE_LOADING_MORE: {
                    View itemView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(itemView);
                }
                default:
                    View itemView = mInflater.inflate(R.layout.more_info_item_layout, parent, false);
                    return new ItemViewHolder(itemView);
            }
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

    }

    class ItemViewHolder extends BaseRecyclerViewHolder {

        ImageView mGameImage;
        TextView mGameName;
        TextView mGameTag;
        TextView mGameAuthor;
        TextView mTime;
        TextView mListBottom;

        public ItemViewHolder(View view) {
            super(view);
            mGameImage = (ImageView) view.findViewById(R.id.game_image);
            mGameName = (TextView) view.findViewById(R.id.game_name);
            mGameTag = (TextView) view.findViewById(R.id.game_tag);
            mGameAuthor = (TextView) view.findViewById(R.id.game_author);
            mListBottom = (TextView) view.findViewById(R.id.list_bottom);
            mTime = (TextView) view.findViewById(R.id.time);
        }

        public void bindView(final MoreInfoBean.DataBean.ListBean bean, final int position) {
            if (bean == null || mGameTag == null) {
                return;
            }
            // Posting defers the report until after layout, when the layout manager can give real
            // visible positions; isAdded/isDetached prevent reporting from a fragment that has
            // left the screen.
            if (mFromFirstLoad) {
                if (mRecyclerView != null) {
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded() && !isDetached()) {
                                doGameShow();
                            }
                        }
                    });
                }
            }
            mFromFirstLoad = false;

            /**
             * 统计游戏的曝光次数
             */
            if (position > mShowPosition) {
                // Records the id of each row the first time the list reaches a new farthest
                // position.
                mShowIds.add(bean.getId());
                mShowPosition = position;
            }

            // 打折信息
            final String discount = bean.getDiscountName();
            // A discount name turns the time view into a discount badge; with none, the view and
            // its background are removed so a recycled row does not keep an old badge.
            if (!TextUtils.isEmpty(discount)) {
                mTime.setVisibility(View.VISIBLE);
                mTime.setBackgroundResource(R.drawable.discount_tag_bg);
                mTime.setText(discount);
            } else {
                mTime.setVisibility(View.GONE);
                mTime.setBackground(null);
            }
            String cover = bean.getCover();
            // The animated cover replaces the static one only when it exists and the app-wide gif
            // switch is on.
            if (!TextUtils.isEmpty(bean.getCoverGif()) && AppConfig.sUseCoverGif) {
                cover = bean.getCoverGif();
            }
            ImageLoadManager.getInstance().loadGameCover(1, MoreInfoFragment.this, cover, mGameImage);
            mGameName.setText(bean.getGameName());
            StringBuilder tags = new StringBuilder("");
            SpannableString spannableString = new SpannableString("");
            try {
                if (!TextUtils.isEmpty(bean.getTags())) {
                    String[] tagNames = bean.getTags().split(",");
                    int len = 0;
                    // Split tags are taken from the start while the text plus the next tag and its
                    // separator stays within 14 characters; if the first tag alone is too long, no
                    // tags are shown.
                    if (tagNames.length > 0) {
                        // 只取从头开始、总长不超过 14 个字符的标签
                        for (int i = 0; i < tagNames.length && tags.length() + tagNames[i].length() + 1 <= 14; i++) {
                            tags.append(tagNames[i]);
                            tags.append("·");
                            len = i + 1;
                        }
                    }
                    if (tags.length() > 0) {
                        // Drops the trailing separator, e.g. tags "AB,CDE,F" build "AB·CDE·F·" (9
                        // characters) and become "AB·CDE·F".
                        spannableString = new SpannableString(tags.toString().substring(0, tags.length() - 1));
                        int index = 0;
                        for (int i = 0; i < len; i++) {
                            CenterImageSpan span = new CenterImageSpan(getContext(), R.drawable.point_112);
                            // Each image span covers the character just after a tag, i.e. a
                            // separator: for "AB·CDE·F" the spans go at offsets 2 and 6.
                            spannableString.setSpan(span, index + tagNames[i].length(), index + tagNames[i].length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            index += (tagNames[i].length() + 1);
                        }
                    }
                }
            } catch (Exception e) {

            }

            // Reserved games show an expected launch day; others show the last online time,
            // labelled as completion for category 4 and as update otherwise.
            if (bean.getReserve() == 1) {
                mGameAuthor.setText(spannableString);
                mGameTag.setText("预计" + CommonUtil.longTimeToChineseDay(bean.getEstimatedOnlineTime()) + "上线");
            } else {
                if (mType == 3) {
                    mGameAuthor.setText(spannableString);
                    mGameTag.setText("更新于" + CommonUtil.longTimeToDate1(bean.getLastOnlineTime()));
                } else if (mType == 4) {
                    mGameAuthor.setText(spannableString);
                    mGameTag.setText("完结于" + CommonUtil.longTimeToDate1(bean.getLastOnlineTime()));
                } else {
                    mGameAuthor.setText(spannableString);
                    mGameTag.setText("更新于" + CommonUtil.longTimeToDate1(bean.getLastOnlineTime()));
                }
            }

            // The end-of-list marker shows only on the last adapter position once the server
            // reports no more pages.
            if (!mHasMore && position == mAdapter.getItemCount() - 1) {
                mListBottom.setVisibility(View.VISIBLE);
            } else {
                mListBottom.setVisibility(View.GONE);
            }

            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-parses the list item as a detail-page bean through JSON so the detail
                    // page can open with the fields both beans share; if parsing fails, it opens
                    // by id and name only.
                    Gson gson = new Gson();
                    String jsonString = gson.toJson(bean);
                    GameDetailBean.DataBean dataBean = CommonUtil.getJsonObject(GameDetailBean.DataBean.class, jsonString);
                    if (dataBean != null) {
                        dataBean.setId(bean.getId());
                        A13FragmentManager.getInstance().startShareActivity(getContext(), new GameDetailFragment(dataBean).setFromPageParamInfo(mPageParamBean));
                    } else {
                        A13FragmentManager.getInstance().startShareActivity(getContext(), new GameDetailFragment(bean.getId(), bean.getGameName()).setFromPageParamInfo(mPageParamBean));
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

    class HeaderViewHolder extends BaseRecyclerViewHolder {
        TextView mTitle;
        TextView mTotalNum;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.total_title);
            mTotalNum = itemView.findViewById(R.id.total_num);
            // Binding happens once here, so the total count reflects mDetailNum as it was when the
            // header was created; it also sets the fragment title to the group title.
            bindView();
            CommonUtil.boldText(mTitle);
        }

        public void bindView() {
            if (mTotalNum != null && mDetailNum > 0) {
                mTotalNum.setText("— " + mDetailNum + "部作品 —");
            }
            setTitle(mThemeName, true);
            mTitle.setText(mThemeName);
        }
    }

    /**
     * Builds the query from offset and limit plus category-specific parameters, picks the URL by
     * mType, and hands the response to dataArrived or the failure to loadDataFail.
     */
    private void loadGameList(long offset, final long limit) {
        HashMap<String, String> param = new HashMap();
        param.put("offset", String.valueOf(offset));
        param.put("limit", String.valueOf(limit));
        String url = "";
        if (mType == 4) { // 完结作品列表不使用 groupId
            param.put("isFinish", String.valueOf(1));
            param.put("orderBy", "ONLINE_TIME");
            url = "http://api.example/avg-portal-api/game/isfinish";
        } else if (mType == 3) {
            url = "http://api.example/avg-portal-api/game/recently";
        } else if (mType == 20) {
            url = "http://api.example/avg-portal-api/game/discount/game";
        } else if (mType == 7) {
            // Joins the group's tags into one comma-separated value, e.g. tags A and B give "A,B".
            if (mGroupBean != null && mGroupBean.getTags() != null) {
                for (NewHomeDataBean.DataBean.GroupBean.TagBean bean : mGroupBean.getTags()) {
                    if (TextUtils.isEmpty(param.get("tags"))) {
                        param.put("tags", bean.getTag());
                    } else {
                        param.put("tags", param.get("tags") + "," + bean.getTag());
                    }
                }
            }

            if (mGroupBean != null) {
                if (mStatus == 6) {
                    param.put("status", String.valueOf(mStatus));
                }
                // Only order types 0 to 2 are sent, shifted up by one, e.g. 2 becomes order=3;
                // other values send no order.
                if (mGroupBean.getOrderType1() >= 0 && mGroupBean.getOrderType1() <= 2) {
                    param.put("order", String.valueOf(mGroupBean.getOrderType1() + 1));
                }
            }
            url = "http://api.example/avg-portal-api/tags/game";
        } else {
            url = "http://api.example/avg-portal-api/index/recommend/" + mRecommendId + "/group/" + mGroupId;
        }

        OkHttpManager.getInstance().getAsyn(url, param, new ResultCallback<MoreInfoBean>() {
            @Override
            public void onFailure(String str) {
                loadDataFail();
            }

            @Override
            public void onResponse(MoreInfoBean response) {
                List<MoreInfoBean.DataBean.ListBean> data = new ArrayList<MoreInfoBean.DataBean.ListBean>();
                mHadLoadData = true;
                // The four category endpoints return games under gameList and the recommend-group
                // endpoint under list; a missing list still calls dataArrived with an empty list,
                // so loading ends either way.
                if (mType == 3 || mType == 4 || mType == 20 || mType == 7) {
                    if (response != null && response.getData() != null && response.getData().getGameList() != null) {
                        mDetailNum = response.getData().getTotalSize();
                        data.addAll(response.getData().getGameList());
                        dataArrived(data);
                    } else {
                        dataArrived(data);
                    }
                } else {
                    if (response != null && response.getData() != null && response.getData().getList() != null) {
                        mDetailNum = response.getData().getTotalSize();
                        data.addAll(response.getData().getList());
                        dataArrived(data);
                    } else {
                        dataArrived(data);
                    }
                }
            }
        });
    }
}
