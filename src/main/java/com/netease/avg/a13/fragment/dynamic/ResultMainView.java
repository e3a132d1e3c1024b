/*
 * Shows search results for one keyword as a two-column staggered list: a header with matching
 * games, topic themes and collections, then pages of matching posts. goSearch resets all state and
 * sends two asynchronous requests. Each callback sets its own done flag and posts bindData, which
 * fills the adapter only once both flags are set, so the header and the first page appear
 * together. Binding the load-more row fetches the next page, and a page shorter than 15 ends
 * paging. Header follow and favorite buttons pass a shared click debounce and a login gate, and
 * EventBus events keep the header beans in sync.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.DynamicSearchTopicListBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.SearchIndexBean;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.event.FoucsThemeEvent;
import com.netease.avg.a13.event.FoucsTopicEvent;
import com.netease.avg.a13.event.TopicCollectionFocusEvent;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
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
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A LinearLayout that inflates its own layout and needs the hosting Fragment, a ResultListener and
 * a source type. getContext() is cast to Activity in several places, so it must be built with an
 * Activity context.
 */
public class ResultMainView extends LinearLayout {
    private View mLoadingView;

    /**
     * Drives the Lottie progress while loading. It is created in the show runnable and cancelled
     * in dismissLoadingView.
     */
    private ValueAnimator mValueAnimator;

    protected LottieAnimationView mLoadingAnim;

    private RecyclerView mRecyclerView;

    private View mEmptyView;

    private TextView mEmptyText;

    private Context mContext;

    /**
     * Created in the constructor without a Looper argument, so it posts to the thread that built
     * the view. bindData and the delayed loading animation run on that thread.
     */
    private Handler mHandler;

    private BaseRecyclerViewAdapter mAdapter;

    private StaggeredGridLayoutManager mLinearLayoutManager;

    /**
     * The same instance is posted by every network callback, so one removeCallbacks on detach
     * cancels all pending binds.
     */
    private Runnable mDataChangeRunnable;

    /**
     * Item offset sent with the next post request. It starts at 0 on every search and grows by
     * mLimit in loadMore, for example 0, 15, 30.
     */
    private int mOffset = 0;

    /**
     * Page size for post requests. A returned page smaller than this marks the end of results.
     */
    private int mLimit = 15;

    /**
     * Backs the adapter's hasMore, which adds the load-more row. bindData clears it when a page
     * comes back short.
     */
    private boolean mHasMore = true;

    /**
     * Header data from the index request. It is null until that request succeeds and after it
     * fails, and in that case the header holder binds nothing.
     */
    private SearchIndexBean.DataBean mHeaderBean;

    /**
     * Totals reported by the server for themes, posts, games and collections. They decide whether
     * the header row exists and whether each "show more" link appears.
     */
    private int mThemeNum;

    private int mDynamicNum;

    private int mGameNum;

    private int mCollectionNum;

    /**
     * Holds only the latest page of posts. Each response clears it before adding, and bindData
     * appends it to the adapter.
     */
    private List<TopicListBean.DataBean.ListBean> mDynamicList = new ArrayList<>();

    /**
     * Page identity used for logging and passed to the detail screens opened from here. Its values
     * depend on the source type given to the constructor.
     */
    private PageParamBean mPageParamBean = new PageParamBean();

    // 0-社区搜索结果展示 1-主框架搜索结果展示
    private int mFromType;

    /**
     * Set when the index request finishes, whether it succeeds or fails. bindData waits for both
     * this flag and mLoadDynamic.
     */
    private boolean mLoadHeader;

    private boolean mLoadDynamic;

    /**
     * When true, bindData empties the adapter before appending, so a new search replaces the list
     * rather than extending it.
     */
    private boolean mReload = true;

    private String mKeyWord;

    /**
     * Time of the last accepted follow or favorite click. Both buttons share it, so a click on one
     * also blocks the other for its debounce window.
     */
    private long mLastClickTime;

    /**
     * Created lazily by showLoadingView and reused. dismissLoadingView removes it, so a quick
     * answer never shows the spinner.
     */
    private Runnable mShowLoadingViewRunnable;

    private ResultListener mResultListener;

    private Fragment mFragment;

    /**
     * Highest adapter position already reported to the exposure log. 0 means nothing has been
     * reported yet, and goSearch resets it to 0.
     */
    private int mShowPosition;

    public ResultMainView(Context context, Fragment fragment, ResultListener listener, int from) {
        super(context);
        mFragment = fragment;
        LayoutInflater.from(context).inflate(R.layout.view_search_history_layout, this);
        // A source type of 0 labels the page as the community search result; any other value
        // labels it as the main search result.
        if (from == 0) {
            mPageParamBean.setPageName("社区搜索结果");
            mPageParamBean.setPageUrl("/topic/search/result");
            mPageParamBean.setPageDetailType("topic_search_result");
            mPageParamBean.setPageType("COMMUNITY");
        } else {
            mPageParamBean.setPageName("搜索结果");
            mPageParamBean.setPageUrl("/search/result");
            mPageParamBean.setPageDetailType("search_result");
            mPageParamBean.setPageType("WEBSITE");
        }
        mHandler = new Handler();
        mResultListener = listener;
        mFromType = from;
        mContext = context;
        mLoadingView = findViewById(R.id.loading_view);
        mLoadingAnim = (LottieAnimationView) findViewById(R.id.animation_view);
        mRecyclerView = (RecyclerView) findViewById(R.id.default_recycler_view);
        mEmptyView = findViewById(R.id.empty_view);
        mEmptyText = (TextView) findViewById(R.id.empty_text);
        mAdapter = new Adapter(getContext());
        // Two columns. Header, load-more and footer rows are made full width in
        // onViewAttachedToWindow.
        mLinearLayoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mEmptyView.setVisibility(View.GONE);

        // Reports post exposure. Each time scrolling stops, the ids of rows between the last
        // reported position and the last visible one are sent once.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int[] position = new int[2];
                    // Fills one last-visible position per span. Index 1 is the second column's
                    // value, and it is used as the end of the visible range.
                    mLinearLayoutManager.findLastVisibleItemPositions(position);
                    int lastIndex = position[1];
                    if (mShowPosition < lastIndex) {
                        List<Integer> subTopicIds = new ArrayList<>();
                        // Adapter position i maps to data index i - 1 because position 0 is taken
                        // as the header. Example: with mShowPosition 4 and lastIndex 9, data
                        // indices 4 to 8 are logged. The size check skips positions beyond the
                        // data, such as the footer.
                        for (int i = mShowPosition + 1; i <= lastIndex; i++) {
                            if (mAdapter.getDataSize() >= i) {
                                subTopicIds.add(((TopicListBean.DataBean.ListBean) mAdapter.getData().get(i - 1)).getId());
                            }
                        }
                        A13LogManager.getInstance().topicShow(mPageParamBean, subTopicIds);

                        // A negative value means no row is visible, so the stored position is
                        // kept.
                        if (lastIndex >= 0) {
                            mShowPosition = lastIndex;
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int[] position = new int[2];
                mLinearLayoutManager.findLastVisibleItemPositions(position);
                int lastIndex = position[1];
                if (mShowPosition == 0) {

                    // Requires at least position 1, so a header-only or empty list logs nothing.
                    if (lastIndex >= 1) {
                        List<Integer> subTopicIds = new ArrayList<>();
                        for (int i = mShowPosition + 1; i <= lastIndex; i++) {
                            if (mAdapter.getDataSize() >= i) {
                                subTopicIds.add(((TopicListBean.DataBean.ListBean) mAdapter.getData().get(i - 1)).getId());
                            }
                        }
                        A13LogManager.getInstance().topicShow(mPageParamBean, subTopicIds);
                        mShowPosition = lastIndex;
                    }
                }
            }
        });

        mDataChangeRunnable = new Runnable() {
            @Override
            public void run() {
                bindData();
            }
        };
    }

    /**
     * Joins the two requests: it does nothing until both done flags are set. It then reports a
     * combined count to the listener, decides whether more pages exist, and replaces or extends
     * the adapter data. Example: if the first page returns 9 posts, which is under 15, mHasMore
     * turns false and no load-more row is added.
     */
    private synchronized void bindData() {
        if (mLoadDynamic && mLoadHeader && mAdapter != null && mEmptyView != null && mResultListener != null) {
            // The count passed here leaves out mCollectionNum, although hasHeader counts
            // collections.
            mResultListener.userMain(mThemeNum + mDynamicNum + mGameNum);
            if (mDynamicList.size() < mLimit) {
                mHasMore = false;
            }
            // Offset 0 is always a fresh first page, so the adapter is cleared even if mReload was
            // already reset.
            if (mOffset == 0) {
                mReload = true;
            }
            if (mReload) {
                mAdapter.clearData();
            }
            mAdapter.addData(mDynamicList);
            mReload = false;
            // The adapter count includes the header and footer rows. The empty view therefore
            // shows only when there are no posts and no header.
            if (mAdapter.getItemCount() == 0) {
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyText.setText("没找到相关内容，换个关键词吧~");
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
            // Hides the spinner, or cancels its pending appearance.
            dismissLoadingView();
        }
    }

    /**
     * Starts a new search. All counters, flags and lists are reset before the two requests are
     * sent, because their callbacks are joined through mLoadHeader and mLoadDynamic. The adapter
     * is cleared first so old results do not show while new ones load. The spinner is scheduled
     * last and appears only if the results take over 500 ms.
     */
    public void goSearch(String keyWord) {
        mLoadDynamic = false;
        mLoadHeader = false;
        mReload = true;
        mDynamicList.clear();
        mAdapter.clearData();
        // Redraws the list as empty right away instead of waiting for the results.
        mAdapter.notifyDataSetChanged();
        mOffset = 0;
        mThemeNum = 0;
        mDynamicNum = 0;
        mGameNum = 0;
        mCollectionNum = 0;
        mHasMore = true;
        mKeyWord = keyWord;
        loadHeaderList();
        loadDynamicList(keyWord, mOffset, mLimit);
        mShowPosition = 0;
        showLoadingView();
    }

    /**
     * Requests one page of posts for the keyword. Both callbacks mark the post request done,
     * replace mDynamicList and post bindData through the handler, so binding happens on the
     * handler's thread. goSearch calls it with offset 0, and loadMore calls it with later offsets.
     */
    public void loadDynamicList(String keyWord, final long offset, final long limit) {
        // 关键词搜索动态列表
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", keyWord);
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/search/topic", map, new ResultCallback<DynamicSearchTopicListBean>() {
            @Override
            public void onFailure(String errorMsg) {
                // A failure counts as an empty page. On a later page, bindData then sees a size
                // below mLimit and stops paging instead of retrying.
                mLoadDynamic = true;
                mDynamicList.clear();
                if (mHandler != null && mDataChangeRunnable != null) {
                    mHandler.post(mDataChangeRunnable);
                }
            }

            @Override
            public void onResponse(DynamicSearchTopicListBean instance) {
                mLoadDynamic = true;
                mDynamicList.clear();
                if (instance != null && instance.getData() != null) {
                    if (instance.getData().getTopicList() != null) {
                        mDynamicList.addAll(instance.getData().getTopicList());
                    }
                    // Total post count from the server, used for the header's post section and for
                    // hasHeader. Each later page overwrites it from the same field.
                    mDynamicNum = instance.getData().getMaxSize();
                }
                mHandler.post(mDataChangeRunnable);
            }
        });

    }

    /**
     * Requests the header section: games, topic themes and collections, each limited to the number
     * the header can show. Posts come from loadDynamicList, so topicLimit is 0 here. Totals are
     * stored apart from the lists so the "show more" links can compare them with these limits.
     */
    public void loadHeaderList() {
        // 关键词搜索首页展示接口
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", mKeyWord);
        map.put("topicLimit", String.valueOf(0));
        // These game limits match gameLimit in HeaderViewHolder.bindView, which has that many
        // numbered slots: 3 on the main page and 1 on the community page.
        if (mFromType == 1) {
            map.put("gameLimit", String.valueOf(3));
        } else {
            map.put("gameLimit", String.valueOf(1));
        }
        // Two themes and two collections fill the header's numbered slots.
        map.put("topicThemeLimit", String.valueOf(2));
        map.put("topicCollectionLimit", String.valueOf(2));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/search/index", map, new ResultCallback<SearchIndexBean>() {
            @Override
            public void onFailure(String errorMsg) {
                mLoadHeader = true;
                // Cleared on both the failure and the success path, so a failed request keeps no
                // header data from an earlier search.
                mHeaderBean = null;
                if (mHandler != null && mDataChangeRunnable != null) {
                    mHandler.post(mDataChangeRunnable);
                }
            }

            @Override
            public void onResponse(SearchIndexBean instance) {
                mLoadHeader = true;
                mHeaderBean = null;
                if (instance != null && instance.getData() != null) {
                    mHeaderBean = instance.getData();
                    // Each total is updated only when its section is present; otherwise it keeps
                    // the 0 set by goSearch.
                    if (mHeaderBean.getTopicTheme() != null) {
                        mThemeNum = mHeaderBean.getTopicTheme().getTotalSize();
                    }
                    if (mHeaderBean.getGame() != null) {
                        mGameNum = mHeaderBean.getGame().getTotalSize();
                    }
                    if (mHeaderBean.getTopicCollection() != null) {
                        mCollectionNum =  mHeaderBean.getTopicCollection().getTotalSize();
                    }
                }
                if (mHandler != null && mDataChangeRunnable != null) {
                    mHandler.post(mDataChangeRunnable);
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach means events reach the view only while it is attached. Exceptions,
        // such as those from registering twice, are ignored.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Removing the pending bindData and spinner tasks keeps them from touching the views after
        // detach.
        if (mHandler != null && mDataChangeRunnable != null) {
            mHandler.removeCallbacks(mDataChangeRunnable);
        }

        if (mHandler != null && mShowLoadingViewRunnable != null) {
            mHandler.removeCallbacks(mShowLoadingViewRunnable);
        }

        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    /**
     * Keeps a topic theme's follow button in sync when its follow state changes elsewhere. The
     * matching header bean is updated and the list is rebound. Ids of 0 or below are ignored, and
     * only the first match is changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FoucsTopicEvent event) {
        if (event == null || mAdapter == null || event.mId <= 0) {
            return;
        }
        if (mHeaderBean == null || mHeaderBean.getTopicTheme() == null || mHeaderBean.getTopicTheme().getList() == null) {
            return;
        }
        for (SearchIndexBean.DataBean.TopicThemeBean.ListBeanXX bean : mHeaderBean.getTopicTheme().getList()) {
            if (bean != null && bean.getId() == event.mId) {
                bean.setIsFocus(event.mIsFoucs);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Works like the theme handler, but for a collection's favorite state. In this view it is the
     * only place where that state changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicCollectionFocusEvent event) {
        if (event == null || mAdapter == null || event.mId <= 0) {
            return;
        }
        if (mHeaderBean == null || mHeaderBean.getTopicCollection() == null || mHeaderBean.getTopicCollection().getList() == null) {
            return;
        }
        for (SearchIndexBean.DataBean.TopicCollectionBean.ListBeanX bean : mHeaderBean.getTopicCollection().getList()) {
            if (bean != null && bean.getId() == event.mId) {
                bean.setIsFavorite(event.mStatus);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Styles a theme's follow button from isFocus. A value of 1 shows the grey followed state; any
     * other value shows the pink follow prompt.
     */
    private void bindTopicStatus(TextView textView, final SearchIndexBean.DataBean.TopicThemeBean.ListBeanXX bean) {
        if (bean.getIsFocus() == 1) {
            CommonUtil.setGradientBackground(textView, (Activity) getContext(), 12, "#F5F5F5");
            textView.setTextColor(Color.parseColor("#CCCCCC"));
            textView.setText("已关注");
        } else {
            CommonUtil.setGradientBackground(textView, (Activity) getContext(), 12, "#FFF3F9");
            textView.setTextColor(Color.parseColor("#FF7CC0"));
            textView.setText(mContext.getString(R.string.focus));
        }
    }

    /**
     * Styles a collection's favorite button. A status of 1 shows grey "已收藏" text and hides the
     * icon; any other value shows the pink prompt and the icon.
     */
    private void bindStatus(View bgView, View statusView, TextView textView, int status) {
        if (status == 1) {
            CommonUtil.setGradientBackground(bgView, (Activity) getContext(), 12, "#F5F5F5");
            textView.setText("已收藏");
            textView.setTextColor(Color.parseColor("#CCCCCC"));
            statusView.setVisibility(View.GONE);
        } else {
            CommonUtil.setGradientBackground(bgView, (Activity) getContext(), 12, "#FFF3F9");
            textView.setText("收藏");
            textView.setTextColor(Color.parseColor("#FF7CC0"));
            statusView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adapter for the result list. Rows are an optional header at position 0, then the posts, then
     * one load-more or footer row. Binding the load-more row requests the next page.
     */
    class Adapter extends BasePageRecyclerViewAdapter<TopicListBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        /**
         * hasFooter always returns true, so the count is data + 2 with a header, data + 1 without
         * one, 1 for a header with no posts, and 0 otherwise. Example: 15 posts with a header give
         * 17 rows.
         */
        @Override
        public int getItemCount() {
            if (mAdapterData.size() != 0 && hasHeader() && hasMore()) {
                return mAdapterData.size() + 2;
            }
            if (mAdapterData.size() != 0 && hasHeader() && hasFooter()) {
                return mAdapterData.size() + 2;
            }
            if (mAdapterData.size() != 0 && hasMore()) {
                return mAdapterData.size() + 1;
            }
            if (mAdapterData.size() != 0 && hasHeader()) {
                return mAdapterData.size() + 1;
            }
            if (mAdapterData.size() != 0 && hasFooter()) {
                return mAdapterData.size() + 1;
            }
            if (mAdapterData.size() == 0 && hasHeader()) {
                return 1;
            }
            return mAdapterData.size();
        }

        /**
         * The view types come from the base adapter. The header layout depends on the source type,
         * and an unknown type falls back to a post item.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 0: header, 1: item, 2: load more, 3: footer
            switch (viewType) {
                case TYPE_ITEM:
                    DynamicItemView dynamicItemView = new DynamicItemView(ResultMainView.this.getContext(), 2);
                    return new ItemViewHolder(dynamicItemView);
                case TYPE_HEADER:
                    // A non-zero source type uses the main search header layout; 0 uses the
                    // community one.
                    if (mFromType != 0) {
                        View homeView = mInflater.inflate(R.layout.search_result_main_home_header, parent, false);
                        return new HeaderViewHolder(homeView);
                    } else {
                        View view = mInflater.inflate(R.layout.search_result_main_header_layout, parent, false);
                        return new HeaderViewHolder(view);
                    }
                case TYPE_FOOTER:
                    View footerView = mInflater.inflate(R.layout.bottom_fooder_layout, parent, false);
                    return new FooterViewHolder(footerView);
                case TYPE_LOADING_MORE:
                    View loadMoreView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(loadMoreView);
                default:
                    break;
            }
            DynamicItemView view = new DynamicItemView(ResultMainView.this.getContext(), 2);
            return new ItemViewHolder(view);
        }

        /**
         * Full span makes the header, load-more and footer rows stretch over both columns. Post
         * items get a 2 sp outer margin and a -1 sp inner margin, depending on the column they
         * land in.
         */
        @Override
        public void onViewAttachedToWindow(BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams && ResultMainView.this.getContext() != null) {
                StaggeredGridLayoutManager.LayoutParams manager = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                if (holder instanceof HeaderViewHolder || holder instanceof LoadMoreViewHolder || holder instanceof FooterViewHolder) {
                    manager.setFullSpan(true);
                } else {
                    RecyclerView.LayoutParams params =
                            (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                    if (params != null) {
                        // Span index 0 is the left column; the right column gets the mirrored
                        // margins.
                        if (manager.getSpanIndex() == 0) {
                            params.leftMargin = CommonUtil.sp2px(ResultMainView.this.getContext(), 2);
                            params.rightMargin = CommonUtil.sp2px(ResultMainView.this.getContext(), -1);
                        } else {
                            params.leftMargin = CommonUtil.sp2px(ResultMainView.this.getContext(), -1);
                            params.rightMargin = CommonUtil.sp2px(ResultMainView.this.getContext(), 2);
                        }

                        holder.itemView.setLayoutParams(params);
                    }
                    manager.setFullSpan(false);
                }
            }


        }

        /**
         * Every recycled row sets the view cache size to 2, empties the shared recycled view pool
         * and clears Glide's memory cache. Any exception is ignored.
         */
        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            try {
                mRecyclerView.setItemViewCacheSize(2);
                mRecyclerView.getRecycledViewPool().clear();
                if (ResultMainView.this.getContext() != null) {
                    GlideApp.get(ResultMainView.this.getContext()).clearMemory();
                }
            } catch (Exception e) {

            }
        }

        /**
         * The header row exists only after both requests have finished and at least one of the
         * four totals is positive, so it never appears while loading.
         */
        @Override
        public boolean hasHeader() {
            return (mLoadDynamic && mLoadHeader) && (mDynamicNum + mThemeNum + mGameNum + mCollectionNum > 0);
        }

        @Override
        public boolean hasFooter() {
            return true;
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // Moves the offset one page forward before requesting, for example from 0 to 15.
            // bindData then appends, because mOffset is no longer 0 and mReload was cleared.
            mOffset += mLimit;
            loadDynamicList(mKeyWord, mOffset, mLimit);
        }

        /**
         * Item positions shift by one when the header exists. Example: with a header, position 3
         * binds data index 2. Exceptions raised while binding are ignored.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            try {
                if (holder instanceof ItemViewHolder) {
                    int index = hasHeader() ? 1 : 0;
                    TopicListBean.DataBean.ListBean bean = mAdapterData.get(position - index);
                    ((ItemViewHolder) holder).bindView(bean, position - index);
                } else if (holder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) holder).bindView();
                } else if (holder instanceof LoadMoreViewHolder) {
                    // Each bind of this row advances mOffset by one page and sends a request.
                    loadMore();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Holds the header's three sections, which are games, topic themes and collections, plus the
     * post title. The fixed section views are found once here, while the numbered slots are looked
     * up on each bind.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder {

        private View mGameView;

        private TextView mGameNumber;

        private View mGameShowMore;

        private View mTopicView;

        private View mTopicShowMore;

        private TextView mTopicNumber;

        private View mCollectionView;

        private View mCollectionShowMore;

        private TextView mCollectionNumber;

        private TextView mDynamicNumber;

        private View mDynamicView;

        public HeaderViewHolder(View view) {
            super(view);
            mGameView = view.findViewById(R.id.game_layout);
            mGameNumber = (TextView) view.findViewById(R.id.game_num);
            mGameShowMore = view.findViewById(R.id.game_show_more);
            mTopicView = view.findViewById(R.id.topic_layout);
            mTopicShowMore = view.findViewById(R.id.topic_show_more);
            mTopicNumber = (TextView) view.findViewById(R.id.topic_num);
            mCollectionView = view.findViewById(R.id.collection_layout);
            mCollectionShowMore = view.findViewById(R.id.collection_show_more);
            mCollectionNumber = (TextView) view.findViewById(R.id.collection_num);
            mDynamicNumber = (TextView) view.findViewById(R.id.dynamic_num);
            mDynamicView = view.findViewById(R.id.dynamic_header);
            CommonUtil.boldText(mGameNumber);
            CommonUtil.boldText(mTopicNumber);
            CommonUtil.boldText(mCollectionNumber);
            CommonUtil.boldText(mDynamicNumber);
        }

        /**
         * Fills the header from mHeaderBean. Each section shows a "show more" link when the server
         * total exceeds the slots shown, and clicking it passes the listener a tab index that
         * depends on the source type. Slot views are found by building id names such as
         * "game_view_2" and reading the matching static field of R.id by reflection. Any exception
         * stops binding for the remaining sections.
         */
        public void bindView() {
            try {
                if (mDynamicNumber == null || mAdapter == null || mTopicView == null || mHeaderBean == null) {
                    return;
                }

                mGameView.setVisibility(View.GONE);
                int gameLimit = 3;
                if (mFromType == 1) {
                    gameLimit = 3;
                } else {
                    gameLimit = 1;
                }
                // Example: on the community page gameLimit is 1, so 2 matching games show the
                // link. On the main page, 3 games do not show it.
                if (mGameNum > gameLimit) {
                    mGameShowMore.setVisibility(View.VISIBLE);
                } else {
                    mGameShowMore.setVisibility(View.GONE);
                }

                // The games tab is 4 on the community page and 1 on the main page.
                mGameShowMore.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mResultListener != null) {
                            if (mFromType == 0) {
                                mResultListener.goPos(4);
                            } else {
                                mResultListener.goPos(1);
                            }
                        }
                    }
                });
                mGameNumber.setText("相关作品");

                if (mHeaderBean.getGame() != null && mHeaderBean.getGame().getList() != null && mHeaderBean.getGame().getList().size() > 0) {
                    mGameView.setVisibility(View.VISIBLE);
                    // Hides every slot first, so slots beyond a shorter list stay hidden.
                    // buildGame shows each filled slot again.
                    for (int i = 0; i < gameLimit; i++) {
                        // getInt reads a static field here, so the R.drawable.class argument is
                        // ignored and the value is the view id named by the string.
                        itemView.findViewById(R.id.class.getDeclaredField("game_view_" + (i + 1)).getInt(R.drawable.class)).setVisibility(GONE);
                    }
                    // Fills one numbered slot per returned game, so the list may be no longer than
                    // the number of slots in the layout. The request limit asks for exactly that
                    // many.
                    for (int i = 0; i < mHeaderBean.getGame().getList().size(); i++) {
                        View gameView = itemView.findViewById(R.id.class.getDeclaredField("game_view_" + (i + 1)).getInt(R.drawable.class));
                        ImageView gameImg = (ImageView) itemView.findViewById(R.id.class.getDeclaredField("game_image_" + (i + 1)).getInt(R.drawable.class));
                        TextView recommendText = (TextView) itemView.findViewById(R.id.class.getDeclaredField("recommend_text_" + (i + 1)).getInt(R.drawable.class));
                        TextView timeView = (TextView) itemView.findViewById(R.id.class.getDeclaredField("time_" + (i + 1)).getInt(R.drawable.class));
                        TextView nameView = (TextView) itemView.findViewById(R.id.class.getDeclaredField("game_name_" + (i + 1)).getInt(R.drawable.class));
                        CommonUtil.boldText(nameView);
                        TextView authorView = (TextView) itemView.findViewById(R.id.class.getDeclaredField("game_author_" + (i + 1)).getInt(R.drawable.class));
                        TextView tagView = (TextView) itemView.findViewById(R.id.class.getDeclaredField("game_tag_" + (i + 1)).getInt(R.drawable.class));
                        buildGame(gameView, gameImg, nameView, authorView, tagView, timeView, recommendText, mHeaderBean.getGame().getList().get(i));
                    }
                }

                // There are two theme slots, so a third theme turns on the link.
                if (mThemeNum > 2) {
                    mTopicShowMore.setVisibility(View.VISIBLE);
                } else {
                    mTopicShowMore.setVisibility(View.GONE);
                }

                // The themes tab is 1 on the community page and 2 on the main page.
                mTopicShowMore.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mResultListener != null) {
                            if (mFromType == 0) {
                                mResultListener.goPos(1);
                            } else {
                                mResultListener.goPos(2);
                            }
                        }
                    }
                });

                mTopicNumber.setText("相关话题");

                if (mHeaderBean.getTopicTheme() != null && mHeaderBean.getTopicTheme().getList() != null && mHeaderBean.getTopicTheme().getList().size() > 0) {
                    mTopicView.setVisibility(View.VISIBLE);
                    // Uses the same hide-then-fill pattern as the games, over two slots.
                    for (int i = 0; i < 2; i++) {
                        itemView.findViewById(R.id.class.getDeclaredField("topic_item_" + (i + 1)).getInt(R.drawable.class)).setVisibility(GONE);
                    }
                    for (int i = 0; i < mHeaderBean.getTopicTheme().getList().size(); i++) {
                        View topicView = itemView.findViewById(R.id.class.getDeclaredField("topic_item_" + (i + 1)).getInt(R.drawable.class));
                        ImageView tagImg = (ImageView) itemView.findViewById(R.id.class.getDeclaredField("tag_" + (i + 1)).getInt(R.drawable.class));
                        TextView titleView = (TextView) itemView.findViewById(R.id.class.getDeclaredField("topic_title_" + (i + 1)).getInt(R.drawable.class));
                        CommonUtil.boldText(titleView);
                        TextView numView = (TextView) itemView.findViewById(R.id.class.getDeclaredField("number_" + (i + 1)).getInt(R.drawable.class));
                        TextView statusView = (TextView) itemView.findViewById(R.id.class.getDeclaredField("like_status_" + (i + 1)).getInt(R.drawable.class));
                        View statusLayout = itemView.findViewById(R.id.class.getDeclaredField("like_status_layout_" + (i + 1)).getInt(R.drawable.class));
                        buildTopicItem(topicView, tagImg, titleView, numView, statusView, statusLayout, mHeaderBean.getTopicTheme().getList().get(i));
                    }
                } else {
                    mTopicView.setVisibility(View.GONE);
                }

                // The collection link shows from three collections up.
                if (mCollectionNum > 2) {
                    mCollectionShowMore.setVisibility(View.VISIBLE);
                } else {
                    mCollectionShowMore.setVisibility(View.GONE);
                }

                // The collections tab is 2 on the community page and 3 on the main page.
                mCollectionShowMore.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mResultListener != null) {
                            if (mFromType == 0) {
                                mResultListener.goPos(2);
                            } else {
                                mResultListener.goPos(3);
                            }
                        }
                    }
                });

                mCollectionNumber.setText("相关合集");

                if (mHeaderBean.getTopicCollection() != null && mHeaderBean.getTopicCollection().getList() != null && mHeaderBean.getTopicCollection().getList().size() > 0) {
                    mCollectionView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < 2; i++) {
                        itemView.findViewById(R.id.class.getDeclaredField("collection_view_" + (i + 1)).getInt(R.drawable.class)).setVisibility(GONE);
                    }
                    for (int i = 0; i < mHeaderBean.getTopicCollection().getList().size(); i++) {
                        View collectionView = itemView.findViewById(R.id.class.getDeclaredField("collection_view_" + (i + 1)).getInt(R.drawable.class));
                        ImageView collectionImg = (ImageView) itemView.findViewById(R.id.class.getDeclaredField("collection_img_" + (i + 1)).getInt(R.drawable.class));
                        TextView collectionNameView = (TextView) itemView.findViewById(R.id.class.getDeclaredField("collection_name_" + (i + 1)).getInt(R.drawable.class));
                        CommonUtil.boldText(collectionNameView);
                        TextView authorView = (TextView) itemView.findViewById(R.id.class.getDeclaredField("author_" + (i + 1)).getInt(R.drawable.class));
                        TextView statsView = (TextView) itemView.findViewById(R.id.class.getDeclaredField("collection_tag_" + (i + 1)).getInt(R.drawable.class));
                        View statusBgView = itemView.findViewById(R.id.class.getDeclaredField("status_view_layout_" + (i + 1)).getInt(R.drawable.class));
                        View statusViewLayout = itemView.findViewById(R.id.class.getDeclaredField("status_view_" + (i + 1)).getInt(R.drawable.class));
                        View statusView = itemView.findViewById(R.id.class.getDeclaredField("status_icon_" + (i + 1)).getInt(R.drawable.class));
                        TextView statusTextView = (TextView) itemView.findViewById(R.id.class.getDeclaredField("status_text_" + (i + 1)).getInt(R.drawable.class));
                        bindCollectionItem(collectionView, collectionImg, collectionNameView, authorView, statsView, statusBgView, statusViewLayout, statusView, statusTextView, mHeaderBean.getTopicCollection().getList().get(i));
                    }
                } else {
                    mCollectionView.setVisibility(View.GONE);
                }

                mDynamicNumber.setText("相关动态");

                // The post title shows only when the server reports at least one post.
                if (mDynamicNum > 0) {
                    mDynamicView.setVisibility(View.VISIBLE);
                } else {
                    mDynamicView.setVisibility(View.GONE);
                }
            } catch (Exception e) {

            }
        }
    }

    class FooterViewHolder extends BaseRecyclerViewHolder {

        public FooterViewHolder(View view) {
            super(view);
        }

    }

    class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View view) {
            super(view);
        }

    }

    /**
     * Wraps a DynamicItemView. bindView receives the data index, which is already shifted past the
     * header.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {

        public ItemViewHolder(View view) {
            super(view);
        }

        /**
         * Passes the hosting Fragment, the post, its data index and the adapter's full row count
         * to the item view, and tags the view with this page's log info. Exceptions are ignored.
         */
        public void bindView(final TopicListBean.DataBean.ListBean bean, int index) {
            if (bean == null || mView == null) {
                return;
            }

            try {
                DynamicItemView dynamicItemView = (DynamicItemView) mView;
                dynamicItemView.bindView(mFragment, bean, index, mAdapter.getItemCount());
                dynamicItemView.setFromPageParamInfo(mPageParamBean);
            } catch (Exception e) {

            }
        }

    }

    /**
     * Shows one topic theme slot: a game tag icon when the theme has a game id, otherwise a topic
     * icon, plus the name, the follow button and the post count. Tapping the slot opens the
     * theme's detail page; tapping the button toggles follow.
     */
    private void buildTopicItem(View view, ImageView imageView, TextView titleView, TextView numView, TextView statusView, View statusViewLayout, final SearchIndexBean.DataBean.TopicThemeBean.ListBeanXX bean) {
        if (view == null || bean == null || imageView == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        if (bean.getGameId() > 0) {
            imageView.setImageResource(R.drawable.black_game_tag);
        } else {
            imageView.setImageResource(R.drawable.black_topic_icon);
        }

        titleView.setText(bean.getName());
        bindTopicStatus(statusView, bean);
        // buildNum formats the count, and "动态" follows after a space.
        numView.setText(CommonUtil.buildNum(bean.getTopicCount()) + " " + "动态");

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().startShareActivity(getContext(), new TopicDetailFragment(bean.getId(), false).setFromPageParamInfo(mPageParamBean));
            }
        });

        statusViewLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks within 1000 ms of the last accepted follow or favorite click are dropped.
                // Math.abs also covers a clock set backwards.
                if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 1000) {
                    return;
                }
                mLastClickTime = System.currentTimeMillis();
                if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                // The toggle is wrapped so it can run right away when the user is logged in, or be
                // handed to the login flow.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        clickStatusChange(statusView, bean);
                    }
                };
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn((Activity) getContext(), runnable);
                } else {
                    runnable.run();
                }
            }
        });

    }

    /**
     * Shows one game slot. The caller passes its time view as statusView and its recommend text as
     * discountView: statusView shows the discount name, and discountView shows the current status,
     * or "完结" when the game is finished. The cover uses the GIF when one exists and AppConfig
     * allows it. The subtitle, or else the tag list, goes in tagView, and keyword matches are
     * highlighted in the name and tags.
     */
    private void buildGame(View gameView, ImageView coverImg, TextView nameView, TextView authorView, TextView tagView, TextView statusView, TextView discountView, final SearchIndexBean.DataBean.GameBean.ListBean gameBean) {
        if (gameView == null || coverImg == null || gameBean == null) {
            return;
        }
        gameView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(gameBean.getDiscountName())) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setBackgroundResource(R.drawable.discount_tag_bg);
            statusView.setText(gameBean.getDiscountName());
        } else {
            statusView.setVisibility(View.GONE);
            statusView.setBackground(null);
        }

        if (!TextUtils.isEmpty(gameBean.getCurrentStatusName())) {
            discountView.setText(gameBean.getCurrentStatusName());
            discountView.setVisibility(View.VISIBLE);
            discountView.setBackgroundResource(R.drawable.bg_common_label1);
        } else if (gameBean.getIsFinish() == 1) {
            discountView.setText("完结");
            discountView.setVisibility(View.VISIBLE);
            discountView.setBackgroundResource(R.drawable.bg_common_label1);
        } else {
            discountView.setText("");
            discountView.setVisibility(View.GONE);
            discountView.setBackground(null);
        }
        String coverUrl = gameBean.getCover();
        if (!TextUtils.isEmpty(gameBean.getCoverGif()) && AppConfig.sUseCoverGif) {
            coverUrl = gameBean.getCoverGif();
        }
        ImageLoadManager.getInstance().loadUrlImage(getContext(), coverUrl, coverImg);
        nameView.setText(gameBean.getGameName());
        // Replaces the plain name just set with a highlighted copy when the keyword is not empty.
        changeText(nameView, gameBean.getGameName(), mKeyWord);
        authorView.setText(gameBean.getAuthorName());
        StringBuilder builder = new StringBuilder("");
        SpannableString ss = new SpannableString("");
        List<String> labels = null;
        int index = 0;
        // A subtitle is shown as it is; the tag text is built only when there is no subtitle.
        if (!TextUtils.isEmpty(gameBean.getSubtitle())) {
            ss = new SpannableString(gameBean.getSubtitle());
        } else {
            try {
                if (!TextUtils.isEmpty(gameBean.getTags())) {
                    // Tags are comma separated. Those containing the keyword move to the front,
                    // keeping their order within each group, and are then joined with "·" up to 50
                    // characters. Example: tags "A,BB,C" with keyword "B" give "BB·A·C·", which is
                    // trimmed to "BB·A·C".
                    labels = new ArrayList<>(Arrays.asList(gameBean.getTags().split(",")));
                    List<String> temp = new ArrayList<>();
                    List<String> others = new ArrayList<>();
                    if (labels != null && !labels.isEmpty()) {
                        for (String string : labels) {
                            if (string.contains(mKeyWord)) {
                                temp.add(string);
                            } else {
                                others.add(string);
                            }
                        }
                    }
                    temp.addAll(others);
                    labels.clear();
                    labels.addAll(temp);
                    if (labels != null && labels.size() > 0) {
                        for (int i = 0; i < labels.size(); i++) {
                            // The 1 counts the separator added after the tag. The first tag that
                            // would pass 50 stops the loop, so later shorter tags are not tried.
                            if (builder.length() + labels.get(i).length() + 1 <= 50) {
                                builder.append(labels.get(i));
                                builder.append("·");
                                // Ends as the index of the last tag appended, which equals the
                                // number of separators left after trimming.
                                index = i;
                            } else {
                                break;
                            }
                        }
                    }
                    if (builder.length() > 0) {
                        ss = new SpannableString(builder.toString().substring(0, builder.length() - 1));
                    }
                    // Replaces each remaining "·" with a dot image. Example for "BB·A·C": index is
                    // 2, and the spans go at 2 and 4, just past "BB" and "A".
                    int start = 0;
                    for (int i = 0; i < index; i++) {
                        try {
                            start += labels.get(i).length();
                            ss.setSpan(new ImageSpan(getContext(), R.drawable.point_11), start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            start += 1;
                        } catch (Exception e) {
                            break;
                        }
                    }
                }
            } catch (Exception e) {

            }
        }

        tagView.setText(ss);
        changeText(tagView, ss.toString(), mKeyWord);

        // Opens the game's detail page. The game bean is copied into a GameDetailBean.DataBean
        // through a Gson JSON round trip so the page gets its data at once. If that yields null,
        // the page is opened with only the id and name.
        gameView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDetailBean.DataBean dataBean = CommonUtil.getJsonObject(GameDetailBean.DataBean.class, new Gson().toJson(gameBean));
                if (dataBean != null) {
                    dataBean.setId(gameBean.getId());
                    A13FragmentManager.getInstance().startShareActivity(getContext(), new GameDetailFragment(dataBean).setFromPageParamInfo(mPageParamBean));
                } else {
                    A13FragmentManager.getInstance().startShareActivity(getContext(), new GameDetailFragment(gameBean.getId(), gameBean.getGameName()).setFromPageParamInfo(mPageParamBean));
                }
            }
        });
    }

    /**
     * Shows one collection slot: cover, name, author, post and word counts, and the favorite
     * button. Tapping the slot opens the collection page. Tapping the button toggles favorite
     * after the same network, login and debounce checks as theme follow, but with a 500 ms window.
     */
    private void bindCollectionItem(View view, ImageView coverImg, TextView nameView, TextView authorView, TextView statsView, View statsBgView, View statsView1, View statsView2, TextView statsTextView, final SearchIndexBean.DataBean.TopicCollectionBean.ListBeanX bean) {
        view.setVisibility(View.VISIBLE);
        ImageLoadManager.getInstance().loadGameSecondImage((Activity) getContext(), bean.getCover(), coverImg);
        // Example: a 15-character name becomes its first 11 characters plus "...", while a
        // 12-character name stays whole.
        if (!TextUtils.isEmpty(bean.getName()) && bean.getName().length() > 12) {
            nameView.setText(bean.getName().substring(0, 11) + "...");
        } else {
            nameView.setText(bean.getName());
        }
        authorView.setText(bean.getUserName());
        // Builds " · <posts>动态 · <words>字数", with each count formatted by buildNum. The text
        // starts with a separator.
        StringBuilder builder = new StringBuilder("");
        builder.append(" · ");
        builder.append(CommonUtil.buildNum(bean.getTopicCount()));
        builder.append("动态");
        builder.append(" · ");
        builder.append(CommonUtil.buildNum(bean.getWordCount()));
        builder.append("字数");
        statsView.setText(builder);
        CommonUtil.boldText(nameView);
        // statsView1 is the button background and statsView2 its icon, matching the parameters of
        // bindStatus.
        bindStatus(statsView1, statsView2, statsTextView, bean.getIsFavorite());

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().startShareActivity(getContext(), new CollectionDetailFragment(bean.getId(), true).setFromPageParamInfo(mPageParamBean));
            }
        });

        statsBgView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the same mLastClickTime as the follow button, so a recent follow click
                // also blocks this button.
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
                        favoriteChange(bean);
                    }
                };
                if (!AppTokenUtil.hasLogin()) {
                    LoginManager.getInstance().loginIn((Activity) getContext(), runnable);
                } else {
                    runnable.run();
                }
            }
        });

    }

    /**
     * Highlights every case-insensitive occurrence of source in target with the theme color and
     * sets the result as the text. Every start index is tested, so overlapping matches each get a
     * span. Example: target "Abcab" with source "ab" colors 0–2 and 3–5. An empty target or
     * keyword leaves the text unchanged.
     */
    private void changeText(TextView textView, String target, String source) {
        if (textView == null || TextUtils.isEmpty(target) || TextUtils.isEmpty(source)) {
            return;
        }
        SpannableString spannableString = new SpannableString(target);
        for (int i = 0; i < target.length(); i++) {
            if (target.regionMatches(true, i, source, 0, source.length())) {
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_theme_color)), i, i + source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannableString);
    }

    /**
     * Toggles follow for a topic theme: 0 becomes 1 and 1 becomes 0. On success, the bean and
     * button change on the UI thread and a FoucsThemeEvent is posted. On failure, the message is
     * shown as a toast and nothing changes. The log source is always "topic_search_result",
     * whatever the source type.
     */
    private void clickStatusChange(final TextView status, final SearchIndexBean.DataBean.TopicThemeBean.ListBeanXX bean) {
        if (bean == null) {
            return;
        }
        final int newStatus = (bean.getIsFocus() + 1) % 2;
        UserLikeManager.getInstance().userTopics((Activity) getContext(), newStatus, bean.getId(), "topic_search_result", A13LogManager.TOPIC_SESSION_ID, new UserLikeManager.UserLikeManagerListener() {
            @Override
            public void fail(String msg) {
                com.netease.a14.util.ToastUtil.getInstance().toast(msg);
            }

            @Override
            public void success(String msg) {
                if (getContext() != null) {
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                bean.setIsFocus(newStatus);
                                bindTopicStatus(status, bean);
                                EventBus.getDefault().post(new FoucsThemeEvent());
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Toggles a collection's favorite state (0 to 1 or 1 to 0) and shows the outcome as a toast.
     * Success does not touch the bean or the button here.
     */
    private void favoriteChange(final SearchIndexBean.DataBean.TopicCollectionBean.ListBeanX bean) {
        if (bean == null || mPageParamBean == null) {
            return;
        }
        final int isFavorite = (bean.getIsFavorite() + 1) % 2;
        UserLikeManager.getInstance().userCollections((Activity) getContext(), isFavorite, bean.getId(), mPageParamBean.getPageDetailType(), A13LogManager.TOPIC_SESSION_ID, new UserLikeManager.UserLikeManagerListener() {
            @Override
            public void fail(String msg) {
                com.netease.avg.a13.util.ToastUtil.getInstance().toast(msg);
            }

            @Override
            public void success(String msg) {
                // isFavorite is the requested state, so the toast reports what was asked for, not
                // a value read from the response.
                if (isFavorite == 1) {
                    com.netease.avg.a13.util.ToastUtil.getInstance().toast("已收藏");
                } else {
                    com.netease.avg.a13.util.ToastUtil.getInstance().toast("已取消收藏");
                }
            }
        });
    }

    /**
     * Cancels any pending show, so results within 500 ms never reveal the spinner. It then stops
     * the Lottie animation and its driving ValueAnimator and hides the view on the UI thread.
     */
    protected void dismissLoadingView() {
        if (mHandler != null && mShowLoadingViewRunnable != null) {
            mHandler.removeCallbacks(mShowLoadingViewRunnable);
        }
        if (getContext() != null) {
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mLoadingView != null && mLoadingAnim != null) {
                            mLoadingAnim.cancelAnimation();
                            if (mValueAnimator != null) {
                                mValueAnimator.cancel();
                            }
                            mLoadingView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Linear interpolation: the start value plus the fraction of the span. Example: 0, 1 and 0.25
     * give 0.25. With the 0 and 1 passed in this view, the fraction comes back unchanged.
     */
    protected float culProgress(float startValue, float endValue,
                                float fraction) {
        return startValue + fraction * (endValue - startValue);
    }

    /**
     * Shows the spinner after 500 ms. The runnable is built once and reused, and it starts the
     * animation only if the view is not already visible. A ValueAnimator runs from 0 to 1 over the
     * Lottie duration, repeating forever, and sets the Lottie progress on every frame.
     */
    protected void showLoadingView() {
        if (null == mShowLoadingViewRunnable) {
            mShowLoadingViewRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mLoadingView != null && mLoadingAnim != null && mLoadingView.getVisibility() != View.VISIBLE) {
                        mLoadingView.setVisibility(View.VISIBLE);
                        mValueAnimator = ValueAnimator.ofFloat(0f, 1f);
                        mValueAnimator.setDuration(mLoadingAnim.getDuration());
                        mValueAnimator
                                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(
                                            ValueAnimator animation) {
                                        mLoadingAnim
                                                .setProgress(culProgress(
                                                        0.0f,
                                                        1.0f,
                                                        (Float) animation
                                                                .getAnimatedValue()));
                                    }
                                });
                        mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
                        mValueAnimator.start();
                    }
                }
            };
        }
        // If a post is already pending, this adds a second run; that run finds the view visible
        // and does nothing.
        mHandler.postDelayed(mShowLoadingViewRunnable, 500);
    }
}
