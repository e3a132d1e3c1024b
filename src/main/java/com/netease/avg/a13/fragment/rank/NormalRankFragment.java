/*
 * Shows one paged ranking list of games and keeps its first page cached on the device. The
 * constructor picks the request type, notice text and request path from the first sub-rank if
 * there is one, otherwise from the rank config itself. loadData fetches page one and the publish
 * time together. A successful first page is broadcast on EventBus and stored in RankDaoUtils; a
 * failed load falls back to that stored copy when the list is still empty. The adapter puts a
 * header at position 0, and binding the loading row fetches the next page; handler runnables for
 * reload and time text are removed in onDestroyView.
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

import androidx.recyclerview.widget.RecyclerView;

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
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.a13.common.view.RankTagText;
import com.netease.avg.a13.db.RankDaoUtils;
import com.netease.avg.a13.db.entity.RankBean;
import com.netease.avg.a13.event.RankDataLoadedEvent;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NormalRankFragment extends BasePageRecyclerViewFragment<RankListBean.DataBean> {

    /**
     * Filled by NormalRankFragment_ViewBinding and handed to the base class as mRefreshLayout in
     * setSwipeRefreshLayout.
     */
    @BindView(R.id.swipe_refresh_layout)
    GaltaRioLayout mSwipeRefreshLayout;
    private RankDaoUtils mRankDaoUtils;
    private int mShowPosition = 0;
    /**
     * Sent as the "type" query value, used as the key of the cached row in mRankDaoUtils, and when
     * equal to 1 allows the header promotion.
     */
    private int mRequestType;
    /**
     * Template for the refresh-time label; each "@" is replaced by the formatted publish time.
     */
    private String mRankNoticeStr;
    /**
     * When not empty, replaces the default ranking path after the API root.
     */
    private String mUrlTag;
    private RankFragment mParentFragment;
    private RankConfigBean1 mRankConfigBean;
    /**
     * Set once a list request has finished, by failure or by a response with data, so the header
     * shows the empty image only after a real attempt; cleared in initRecyclerView and loadData.
     */
    private boolean mHadLoadData;

    /**
     * Leaves request type 0, no notice, no path and no parent, so requests go to the default
     * ranking path.
     */
    @SuppressLint("ValidFragment")
    public NormalRankFragment() {
    }

    @SuppressLint("ValidFragment")
    public NormalRankFragment(RankConfigBean1 rankConfigBean1, RankFragment parent) {
        super();
        mParentFragment = parent;
        mLoadDataDelay = 0;
        RankConfigBean1.SubRankObjBean subRankObjBean = null;
        List<RankConfigBean1.SubRankObjBean> list;
        // An empty or null sub-rank list counts as no sub-rank, so the config's own values are
        // used.
        if (rankConfigBean1 != null && (list = rankConfigBean1.getSubRankObj()) != null && list.size() > 0) {
            subRankObjBean = list.get(0);
        }
        if (subRankObjBean != null) {
            mRequestType = subRankObjBean.getSubRequestType();
            mRankNoticeStr = subRankObjBean.getSubRankNoticeStr();
            mUrlTag = subRankObjBean.getSubRankRequestUrl();
        } else if (rankConfigBean1 != null) {
            mRequestType = rankConfigBean1.getRequestType();
            mRankNoticeStr = rankConfigBean1.getRankNoticeStr();
            mUrlTag = rankConfigBean1.getRequestUrl();
        }
        mRankConfigBean = rankConfigBean1;
    }

    /**
     * Requests one page; offset and limit go as query strings, e.g. offset 15 and limit 15 ask for
     * the second page.
     */
    private void loadGameList(final long offset, long limit) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(mRequestType));
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        String str = "http://portal.example/api/game/ranking";

        if (!TextUtils.isEmpty(mUrlTag)) {
            str = "http://portal.example/api/" + mUrlTag;
        }
        OkHttpManager.getInstance().getAsyn(str, map, new ResultCallback<RankListBean>() {
            @Override
            public void onFailure(String msg) {
                mHadLoadData = true;
                // Rolls back the step that loadMore made before calling, so the next loadMore asks
                // for the same page again; e.g. mOffset 15 failing returns it to 0. The equality
                // check leaves the counter alone if it has already moved past this request, and a
                // failed first page (offset 0) needs no rollback.
                if (offset > 0 && mOffset == offset) {
                    mOffset = mOffset - mLimit;
                }
                loadDataFail();
                EventBus.getDefault().post(new RankDataLoadedEvent());
            }

            @Override
            public void onResponse(RankListBean response) {
                // A null response, or one without data, is handled as a failed load; mHadLoadData
                // keeps its value.
                if (response == null || response.getData() == null) {
                    loadDataFail();
                } else {
                    mHadLoadData = true;
                    // Only the first page is broadcast and cached; deleting before inserting keeps
                    // a single cached row per request type.
                    if (mOffset == 0) {
                        EventBus.getDefault().post(response.getData());
                        Gson gson = new Gson();
                        // The whole response is stored as JSON, which loadDataFail later reads
                        // back through RankBean.getData.
                        RankBean rankListBean = new RankBean(gson.toJson(response), mRequestType);
                        mRankDaoUtils.deleteOne(mRequestType);
                        mRankDaoUtils.insertOne(rankListBean);
                    }
                    dataArrived(response.getData());
                }
            }
        });
    }

    /**
     * Failures are ignored, leaving the previous label. On success the label is built inside a
     * runnable posted to mHandler, and the runnable is kept in a field so onDestroyView can remove
     * it if it has not run yet.
     */
    private void loadRefreshTime() {
        HashMap<String, String> map = new HashMap<>();
        String str = "http://portal.example/api/game/ranking/publish/time";
        OkHttpManager.getInstance().getAsyn(str, map, new ResultCallback<RankTime>() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onResponse(final RankTime response) {
                if (response == null || response.getData() == null) {
                } else {
                    mBindTimeRunnable = new Runnable() {
                        @Override
                        public void run() {
                            StringBuilder sb = new StringBuilder();
                            if (!TextUtils.isEmpty(mRankNoticeStr)) {
                                // E.g. a notice "next: @" becomes "next: " followed by the
                                // formatted publish time.
                                sb.append(mRankNoticeStr.replace("@", CommonUtil.longTimeToDayTime(response.getData().getPublishTime())));
                            } else {
                                // Without a notice template, a fixed label is followed by the
                                // formatted time.
                                sb.append("下次榜单刷新时间：");
                                sb.append(CommonUtil.longTimeToDayTime(response.getData().getPublishTime()));
                            }
                            setRefreshTime(sb.toString());
                        }
                    };
                    if (mHandler != null) {
                        mHandler.post(mBindTimeRunnable);
                    }
                }
            }
        });
    }

    private Runnable mBindTimeRunnable;

    @Override
    protected void initRecyclerView() {
        // Resets paging to the first page, 15 rows per request, so a rebuilt view starts again
        // from offset 0.
        mHadLoadData = false;
        mLimit = 15;
        mOffset = 0;
        mHasMore = true;
        if (mStatusBar != null) {
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            // Pads the status bar view to the device status bar height.
            params.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(params);
        }
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank_normal_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must exist before any list callback arrives, since both the first-page cache write and
        // loadDataFail use it.
        mRankDaoUtils = new RankDaoUtils(getContext());
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty view hides it, shows the loading view and starts a fresh
                // reload.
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
    protected void loadData() {
        mHadLoadData = false;
        loadGameList(0, mLimit);
        loadRefreshTime();
    }

    @Override
    protected void setSwipeRefreshLayout() {
        mRefreshLayout = mSwipeRefreshLayout;
    }

    @Override
    protected void loadDataFail() {
        // When the adapter already reports rows, only the refresh indicator is stopped and the
        // shown list is kept.
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            finishRefresh();
            return;
        }
        RankListBean rankListBean = null;
        RankBean rankBean = mRankDaoUtils.queryOne(mRequestType);
        if (rankBean != null) {
            rankListBean = rankBean.getData();
        }

        // The cached first page is shown only if it holds at least one row; otherwise the base
        // class handles the failure.
        if (rankListBean != null && rankListBean.getData() != null && rankListBean.getData().size() > 0) {
            dataArrived(rankListBean.getData());
        } else {
            super.loadDataFail();
        }
    }

    private Runnable mReloadRunnable;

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
    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Position 0 is always the header and data rows follow it, with no footer; more pages are
     * offered while the base mHasMore flag holds.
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
            // The offset is advanced before the request; the failure callback steps it back.
            mOffset = mOffset + mLimit;
            loadGameList(mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            try {
                if (holder instanceof ItemViewHolder) {
                    // Subtracts one because the header takes position 0, so adapter position 1 is
                    // data row 0, rank 1.
                    RankListBean.DataBean dataBean = mAdapterData.get(position - 1);
                    ((ItemViewHolder) holder).bindView(dataBean, position - 1);
                } else if (holder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) holder).bindView();
                } else if (holder instanceof LoadMoreViewHolder) {
                    // Binding the loading row is what triggers the next page request.
                    loadMore();
                }
            } catch (Exception e) {

            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            switch (viewType) {
                case TYPE_HEADER:
                    view = mInflater.inflate(R.layout.normal_rank_list_header, parent, false);
                    return new HeaderViewHolder(view);
                case TYPE_ITEM:
                    view = mInflater.inflate(R.layout.fragment_excellent_item_layout, parent, false);
                    return new ItemViewHolder(view);
                case TYPE_LOADING_MORE:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
            }
            // View types other than header, item and loading fall back to another item layout with
            // an ItemViewHolder.
            view = mInflater.inflate(R.layout.test_fragment_item_layout, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }
    }

    /**
     * Holds the promotion area and the empty-state view, both set again on each bind.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder {
        LinearLayout mHeader;
        View mEmptyView;
        ImageView mEmptyImg;

        public HeaderViewHolder(View view) {
            super(view);
            mHeader = view.findViewById(R.id.content);
            mEmptyView = view.findViewById(R.id.ep_view);
            mEmptyImg = (ImageView) view.findViewById(R.id.empty_img);
        }

        public void bindView() {
            if (!isAdded() || mHeader == null || mEmptyView == null || mAdapter == null) {
                return;
            }
            boolean showHeader = false;
            // The promotion shows only for request type 1 when the app-wide pay rank config exists
            // and its isShow value is 1; it also needs the parent fragment for page parameters.
            if (mRequestType == 1 && AppConfig.sEventAdvLocationsBean != null && AppConfig
                    .sEventAdvLocationsBean.getPayRankConfig() != null
                    && AppConfig.sEventAdvLocationsBean.getPayRankConfig
                    ().getIsShow() == 1) {
                showHeader = true;
            }
            if (showHeader && mParentFragment != null) {
                mHeader.setVisibility(View.VISIBLE);
                CommonUtil.buildActivityView(mHeader, AppConfig.sEventAdvLocationsBean
                                .getPayRankConfig(), mParentFragment.getPageParamBean(),
                        getActivity());
            } else {
                mHeader.setVisibility(View.GONE);
            }
            // The empty image appears only when no rows are held and a load has finished, so it
            // stays hidden during the first request.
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
        ImageView mGameImage;
        TextView mGameName;
        RankTagText mGameTag;
        TextView mTime;
        TextView mListBottom;
        ImageView mImageTag;
        TextView mExcellentNumText;
        TextView mCollectNum;
        TextView mWordNum;
        View mCollectImg;
        View mWordImg;

        public ItemViewHolder(View view) {
            super(view);
            mGameImage = view.findViewById(R.id.game_image);
            mGameName = view.findViewById(R.id.game_name);
            mGameTag = view.findViewById(R.id.game_tag);
            mListBottom = view.findViewById(R.id.list_bottom);
            mImageTag = (ImageView) view.findViewById(R.id.image_tag);
            mExcellentNumText = (TextView) view.findViewById(R.id.excellent_num);
            mCollectNum = view.findViewById(R.id.collect_num);
            mWordNum = view.findViewById(R.id.word_num);
            mCollectImg = view.findViewById(R.id.ic_collect);
            mWordImg = view.findViewById(R.id.ic_word);
            CommonUtil.boldText(mGameName);
            mTime = (TextView) view.findViewById(R.id.time);

            // Favorite and word counts are made visible only for rank header type 1; otherwise the
            // layout's own visibility is kept.
            if (mRankConfigBean != null && mRankConfigBean.getRankHeaderType() == 1) {
                mCollectNum.setVisibility(View.VISIBLE);
                mWordNum.setVisibility(View.VISIBLE);
                mCollectImg.setVisibility(View.VISIBLE);
                mWordImg.setVisibility(View.VISIBLE);
            }
        }

        public void bindView(final RankListBean.DataBean bean, final int position) {
            if (bean == null) {
                return;
            }
            String url = bean.getCover();
            // The animated cover is used only when the bean has one and the app-wide flag
            // AppConfig.sUseCoverGif is on.
            if (!TextUtils.isEmpty(bean.getCoverGif()) && AppConfig.sUseCoverGif) {
                url = bean.getCoverGif();
            }
            ImageLoadManager.getInstance().loadGameCover(1, NormalRankFragment.this,
                    url, mGameImage);
            mGameName.setText(bean.getGameName());

            // The time view carries the discount label; without one it is hidden and its
            // background cleared, since holders are reused.
            if (!TextUtils.isEmpty(bean.getDiscountName())) {
                mTime.setVisibility(View.VISIBLE);
                mTime.setBackgroundResource(R.drawable.discount_tag_bg);
                mTime.setText(bean.getDiscountName());
            } else {
                mTime.setVisibility(View.GONE);
                mTime.setBackground(null);
            }

            // Resets the rank badge to the plain style first, as a recycled holder may still carry
            // top-three colours.
            CommonUtil.setGradientBackground(mExcellentNumText, getActivity(), 17.0f, "#F4F4F6");
            mExcellentNumText.setTextColor(Color.parseColor("#BBBBBB"));
            mExcellentNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.sp2px(getActivity(),
                    10.6f));
            // Rank numbers are shown for positions 0 to 98, i.e. ranks 1 to 99; from position 99
            // the badge is blank and INVISIBLE, which keeps its space in the layout.
            if (position <= 98) {
                mExcellentNumText.setVisibility(View.VISIBLE);
                mExcellentNumText.setText(String.valueOf(position + 1));
            } else {
                mExcellentNumText.setText("");
                mExcellentNumText.setVisibility(View.INVISIBLE);
            }
            mCollectNum.setText(CommonUtil.buildNum(bean.getRevisedFavoriteCount()));
            mWordNum.setText(CommonUtil.buildNum(bean.getWordCount()));
            // The first three positions get their own badge colours; every other position gets the
            // plain grey style again.
            if (position < 3) {
                mExcellentNumText.setVisibility(View.VISIBLE);
                switch (position) {
                    case 0:
                        CommonUtil.setGradientBackground(mExcellentNumText, getActivity(),
                                17.0f, "#FFEDAE");
                        mExcellentNumText.setTextColor(Color.parseColor("#FB7A18"));
                        break;
                    case 1:
                        CommonUtil.setGradientBackground(mExcellentNumText, getActivity(),
                                17.0f, "#E6EDF2");
                        mExcellentNumText.setTextColor(Color.parseColor("#8AA2B4"));
                        break;
                    case 2:
                        CommonUtil.setGradientBackground(mExcellentNumText, getActivity(),
                                17.0f, "#F4D4A1");
                        mExcellentNumText.setTextColor(Color.parseColor("#B8822E"));
                        break;
                }
            } else {
                CommonUtil.setGradientBackground(mExcellentNumText, getActivity(),
                        17.0f, "#F4F4F6");
                mExcellentNumText.setTextColor(Color.parseColor("#BBBBBB"));
            }

            // Made visible first because an earlier bind of this holder may have hidden it. A new
            // game gets the new icon whatever its increment; a null increment hides the icon, a
            // positive one shows the down icon, a negative one the up icon, and zero the hold
            // icon.
            mImageTag.setVisibility(View.VISIBLE);
            if (bean.isIsNew()) {
                mImageTag.setImageResource(R.drawable.ic_ranking2_new);
            } else if (bean.getRankIncrement() == null) {
                mImageTag.setVisibility(View.GONE);
            } else if (bean.getRankIncrement() > 0) {
                mImageTag.setImageResource(R.drawable.ic_ranking2_down);
            } else if (bean.getRankIncrement() < 0) {
                mImageTag.setImageResource(R.drawable.ic_ranking2_up);
            } else {
                mImageTag.setImageResource(R.drawable.ic_ranking2_hold);
            }
            // Comma-separated tags are joined with a "·" after each one, and the trailing
            // separator is dropped; e.g. "ab,cde" builds "ab·cde·" and shows "ab·cde".
            String[] tags = new String[0];
            StringBuilder sb = new StringBuilder("");
            SpannableString sp = new SpannableString("");
            try {
                if (!TextUtils.isEmpty(bean.getTags())) {
                    tags = bean.getTags().split(",");
                    int needStartIndex = 0;
                    if (tags.length > 0) {
                        for (int i = 0; i < tags.length; i++) {
                            // A tag is added only if the text plus that tag and its separator
                            // stays within 50 characters; the loop stops at the first tag that
                            // does not fit, so later shorter tags are left out too.
                            if (sb.length() + tags[i].length() + 1 > 50) {
                                break;
                            }
                            sb.append(tags[i]).append("·");
                            needStartIndex++;
                        }
                    }
                    if (sb.length() > 0) {
                        sp = new SpannableString(sb.toString().substring(0,
                                sb.length() - 1));
                        // show each separator between tags as a dot image
                        int index = 0;
                        for (int i = 0; i < needStartIndex; i++) {
                            CenterImageSpan span = new CenterImageSpan(getContext(),
                                    R.drawable.point_112);
                            // index moves past the tag to the separator, the span covers that
                            // single character, and ++index steps over it; e.g. in "ab·cde" the
                            // first span covers [2,3).
                            sp.setSpan(span, (index = index + tags[i].length()),
                                    (++index), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            } catch (Exception e) {
            }
            // A subtitle takes the place of the tag line whenever it is present.
            if (!TextUtils.isEmpty(bean.getSubtitle())) {
                mGameTag.setText(bean.getSubtitle());
            } else {
                mGameTag.setText(sp);
            }

            // Only the row whose position plus 2 equals the adapter count shows the bottom view;
            // e.g. with a count of 17 that is position 15.
            if (position + 2 == mAdapter.getItemCount()) {
                mListBottom.setVisibility(View.VISIBLE);
            } else {
                mListBottom.setVisibility(View.GONE);
            }
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds the detail bean by a JSON round trip of the rank bean and copies the
                    // id across explicitly; if the conversion gives null, the detail page is
                    // opened from id and name only. The parent's page parameters are passed when a
                    // parent exists.
                    GameDetailBean.DataBean bean1 = CommonUtil.getJsonObject(GameDetailBean
                            .DataBean.class, new Gson().toJson(bean));
                    if (bean1 != null) {
                        bean1.setId(bean.getId());
                        A13FragmentManager.getInstance().startShareActivity
                                (getContext(), new GameDetailFragment(bean1)
                                        .setFromPageParamInfo(mParentFragment != null ? mParentFragment.getPageParamBean
                                                () : null));
                    } else {
                        A13FragmentManager.getInstance().startShareActivity
                                (getContext(), new GameDetailFragment(bean
                                        .getId(), bean.getGameName())
                                        .setFromPageParamInfo(mParentFragment != null ? mParentFragment.getPageParamBean
                                                () : null));
                    }
                }
            });
            // Setting a listener makes the bottom view clickable, so taps on it are taken by this
            // empty handler.
            mListBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    public void doReport() {

    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }
}
