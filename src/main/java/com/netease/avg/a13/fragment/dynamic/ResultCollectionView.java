/*
 * Shows paged search results for collections that match a keyword, in a RecyclerView inside this
 * LinearLayout. clearSearch stores a keyword and resets paging, and goSearch then requests the
 * first page once per keyword. After that, each time the adapter binds its loading row it calls
 * loadMore, which moves mOffset forward by mLimit and requests the next page. loadGameList reports
 * the total count to the ResultListener and posts the page to the handler, where pages for an old
 * keyword are dropped, the rest replace or extend the list, and the empty view is toggled.
 * Favorite taps go through UserLikeManager, and TopicCollectionFocusEvent, received while the view
 * is attached, updates the flag of the matching row.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.SearchCollectionBean;
import com.netease.avg.a13.common.view.FullyLinearLayoutManager;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.TopicCollectionFocusEvent;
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

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ResultCollectionView extends LinearLayout {
    private Handler mHandler;
    private Context mContext;
    private ResultListener mResultListener;
    private RecyclerView mRecyclerView;
    private View mLoadingView;
    /**
     * Makes goSearch request the first page only once per keyword; only clearSearch sets it back
     * to false.
     */
    private boolean mHadSearch;
    private String mKeyWord;
    private LinearLayoutManager mLinearLayoutManager;
    private Adapter mAdapter;
    private LayoutInflater mInflater;
    /**
     * Offset of the most recently requested page; loadMore adds mLimit to it and a failed request
     * can take that step back.
     */
    private int mOffset = 0;
    /**
     * True while a next-page request is in flight, so binding the loading row again does not
     * request another page.
     */
    private boolean mLoadingMore;
    /**
     * Page size, and also the threshold for the last page: a page with fewer than 15 items sets
     * mHasMore to false.
     */
    private int mLimit = 15;
    /**
     * Returned by Adapter.hasMore; a new search sets it back to true.
     */
    private boolean mHasMore = true;
    /**
     * Holds only the latest posted list update, so onDetachedFromWindow can remove it before it
     * runs.
     */
    private Runnable mDataChangeRunnable;
    private Runnable mShowLoadingViewRunnable;
    private View mEmptyView;
    private ImageView mEmptyImg;
    private TextView mEmptyText;
    /**
     * Page tracking info, passed both to the favorite call and to the detail fragment as its
     * source page.
     */
    private PageParamBean mPageParamBean = new PageParamBean();
    /**
     * When true, the next page that is applied clears the adapter first; it is set by clearSearch,
     * goSearch and every offset-0 response, and cleared after each page is applied.
     */
    private boolean mReload = true;

    public ResultCollectionView(Context context, ResultListener resultListener, int type) {
        super(context);
        // Inflates the shared layout into this view, so the findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.view_search_history_layout, this);
        mInflater = LayoutInflater.from(context);
        // The Handler binds to the looper of the constructing thread, and loadGameList posts list
        // updates through it.
        mHandler = new Handler();
        mResultListener = resultListener;
        mContext = context;
        mRecyclerView = (RecyclerView) findViewById(R.id.default_recycler_view);
        mLoadingView = findViewById(R.id.loading_view);
        mLoadingAnim = (LottieAnimationView)findViewById(R.id.animation_view);
        mAdapter = new Adapter(getContext());
        mLinearLayoutManager = new FullyLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mEmptyView = findViewById(R.id.empty_view);
        mEmptyImg = (ImageView) findViewById(R.id.empty_img);
        mEmptyText = (TextView) findViewById(R.id.empty_text);
        mEmptyView.setVisibility(View.GONE);


        // Type 0 selects the community search page parameters; any other value selects the general
        // search ones.
        if (type == 0) {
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
    }

    /**
     * Stores the keyword and resets all paging state without sending a request; a later goSearch
     * fetches for this keyword.
     */
    public void clearSearch(String keyWord) {
        mHadSearch = false;
        mReload = true;
        mAdapter.clearData();
        mAdapter.notifyDataSetChanged();
        mOffset = 0;
        mHasMore = true;
        // Clearing the flag lets the new keyword's loading row request pages even if an old
        // request is still in flight.
        mLoadingMore = false;
        mKeyWord = keyWord;
    }

    /**
     * Uses the keyword stored by clearSearch. A second call does nothing until clearSearch runs
     * again.
     */
    public void goSearch() {
        if (mHadSearch) {
            return;
        }
        mHadSearch = true;
        mReload = true;
        mAdapter.clearData();
        mAdapter.notifyDataSetChanged();
        mOffset = 0;
        mHasMore = true;
        mLoadingMore = false;
        loadGameList(mKeyWord, 0, mLimit);
    }

    class Adapter extends BasePageRecyclerViewAdapter<SearchCollectionBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        /**
         * Worked example: after the first page mOffset is 0, so this call makes it 15 and requests
         * items 15 to 29; the next call requests from 30.
         */
        @Override
        public void loadMore() {
            if (mLoadingMore) {
                return;
            }
            mLoadingMore = true;
            mOffset += mLimit;
            loadGameList(mKeyWord, mOffset, mLimit);
        }

        /**
         * Updates only the first row with this id and then redraws the whole list; rows are
         * unchanged if no id matches.
         */
        public void updateData(long id, int status) {
            if (mAdapterData != null) {
                for (SearchCollectionBean.DataBean.ListBean item : mAdapterData) {
                    if (item != null && item.getId() == id) {
                        item.setIsFavorite(status);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                final SearchCollectionBean.DataBean.ListBean dataBean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(dataBean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // Binding the loading row is what triggers the next page; the mLoadingMore check
                // in loadMore stops repeat binds from sending duplicate requests.
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case TYPE_ITEM:
                    view = mInflater.inflate(R.layout.dynamic_search_collection_item, parent, false);
                    return new ItemViewHolder(view);
                case TYPE_LOADING_MORE:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
                // Unknown view types fall back to the item layout.
                default:
                    view = mInflater.inflate(R.layout.dynamic_search_collection_item, parent, false);
                    return new ItemViewHolder(view);
            }
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        /**
         * On every recycle this shrinks the view cache to 2, empties the recycled pool and clears
         * Glide's memory cache; any exception is swallowed.
         */
        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            try {
                mRecyclerView.setItemViewCacheSize(2);
                mRecyclerView.getRecycledViewPool().clear();
                if (getContext() != null) {
                    GlideApp.get(getContext()).clearMemory();
                }
            } catch (Exception e) {

            }
        }
    }

    class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View view) {
            super(view);
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {
        RoundImageView mGameImage;
        TextView mGameName;
        View mStatusView;
        TextView mStatusText;
        View mStatusIcon;
        TextView mTag;
        View mListBottom;
        View mStatusViewLayout;
        TextView mAuthor;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = (RoundImageView) itemView.findViewById(R.id.game_image);
            mGameName = (TextView) itemView.findViewById(R.id.name);
            mTag = (TextView) itemView.findViewById(R.id.tag);
            mStatusView = itemView.findViewById(R.id.status_view);
            mStatusText = (TextView) itemView.findViewById(R.id.status_text);
            mStatusIcon = itemView.findViewById(R.id.status_icon);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mStatusViewLayout = itemView.findViewById(R.id.status_view_layout);
            mAuthor = (TextView) itemView.findViewById(R.id.author);
        }

        /**
         * Status 1 shows the favorited style with the icon hidden; any other value shows the
         * unfavorited style with the icon visible.
         */
        private void bindStatus(int status) {
            if (status == 1) {
                // The cast requires this view's context to be an Activity; this also holds for the
                // other Activity casts in this class.
                CommonUtil.setGradientBackground(mStatusView, (Activity) getContext(), 12, "#F5F5F5");
                mStatusText.setText("已收藏");
                mStatusText.setTextColor(Color.parseColor("#CCCCCC"));
                mStatusIcon.setVisibility(View.GONE);
            } else {
                CommonUtil.setGradientBackground(mStatusView, (Activity) getContext(), 12, "#FFF3F9");
                mStatusText.setText("收藏");
                mStatusText.setTextColor(Color.parseColor("#FF7CC0"));
                mStatusIcon.setVisibility(View.VISIBLE);
            }
        }

        private void favoriteChange(SearchCollectionBean.DataBean.ListBean dataBean) {
            if (dataBean == null || mPageParamBean == null) {
                return;
            }
            // Flips the flag: 0 gives 1, and 1 gives 0. Other values also map into 0 or 1, for
            // example 2 gives 1.
            int result = (dataBean.getIsFavorite() + 1) % 2;
            final int status = result;
            // The listener only shows a toast. Within this class, the row's displayed status
            // changes only through updateData, which onEventMainThread calls.
            UserLikeManager.getInstance().userCollections((Activity) getContext(), result, dataBean.getId(), mPageParamBean.getPageDetailType(), A13LogManager.TOPIC_SESSION_ID, new UserLikeManager.UserLikeManagerListener() {
                @Override
                public void success(String msg) {
                    if (status == 1){
                        ToastUtil.getInstance().toast("已收藏");
                    } else {
                        ToastUtil.getInstance().toast("已取消收藏");
                    }
                }

                @Override
                public void fail(String msg) {
                    ToastUtil.getInstance().toast(msg);
                }
            });

        }

        public void bindView(SearchCollectionBean.DataBean.ListBean dataBean, int position) {
            if (dataBean == null || mGameName == null || mAdapter == null) {
                return;
            }
            // The bottom spacer shows only at the last adapter position; for example, with an item
            // count of 15, only position 14 shows it.
            if (mAdapter.getItemCount() == position + 1) {
                mListBottom.setVisibility(VISIBLE);
            } else {
                mListBottom.setVisibility(GONE);
            }
            ImageLoadManager.getInstance().loadGameSecondImage((Activity) getContext(), dataBean.getCover(), mGameImage);
            mGameName.setText(dataBean.getName());
            mAuthor.setText(dataBean.getUserName());
            StringBuilder tagStr = new StringBuilder();
            // Joins the topic count and the word count, each formatted by CommonUtil.buildNum,
            // with a dot separator before each.
            tagStr.append(" · ").append(CommonUtil.buildNum(dataBean.getTopicCount())).append("动态")
                    .append(" · ").append(CommonUtil.buildNum(dataBean.getWordCount())).append("字数");
            mTag.setText(tagStr);
            CommonUtil.boldText(mGameName);
            bindStatus(dataBean.getIsFavorite());
            // Tapping the row opens CollectionDetailFragment for this id and passes this page's
            // parameters as the source.
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    A13FragmentManager.getInstance().startShareActivity(getContext(),
                            new CollectionDetailFragment(
                                    dataBean.getId(), true)
                                    .setFromPageParamInfo(mPageParamBean));
                }
            });
            mStatusViewLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A 500 ms debounce; abs also covers a clock that moved backwards. The
                    // timestamp is shared by every row, so a tap on another row within 500 ms is
                    // also ignored.
                    long result = Math.abs(System.currentTimeMillis() - mLastClickTime);
                    if (result < 500) {
                        return;
                    }
                    mLastClickTime = System.currentTimeMillis();
                    // With no network, only a toast is shown and no request is sent.
                    if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    } else {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                favoriteChange(dataBean);
                            }
                        };
                        // A logged-out user is sent to LoginManager.loginIn with the favorite
                        // change as a runnable; a logged-in user runs it at once.
                        if (!AppTokenUtil.hasLogin()) {
                            LoginManager.getInstance().loginIn((Activity) getContext(), runnable);
                        } else {
                            runnable.run();
                        }
                    }
                }
            });
            mListBottom.setOnClickListener(null);
        }
    }

    /**
     * A single timestamp for the whole view, read and written by every row's favorite button.
     */
    private long mLastClickTime;

    /**
     * Requests one page. A response with null data or a null list is ignored. A failure hides the
     * loading view, and a failed next page moves mOffset back so that page is requested again.
     */
    public void loadGameList(final String keyWord, final long offset, long limit) {
        // All three values are sent as strings; the offset is the number of items to skip.
        Map<String, String> params = new HashMap<String, String>();
        params.put("keyword", keyWord);
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/topic/collection/search",
                params, new ResultCallback<SearchCollectionBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        mLoadingMore = false;
                        // Steps back only for a next page, and only if no later loadMore has moved
                        // mOffset. For example, a failed request at offset 30 while mOffset is 30
                        // sets it to 15, so the next bind of the loading row requests 30 again.
                        if (offset != 0 && mOffset == offset) {
                            mOffset -= mLimit;
                        }
                        dismissLoadingView();
                    }

                    @Override
                    public void onResponse(final SearchCollectionBean response) {
                        mLoadingMore = false;
                        if (response != null && response.getData() != null && response.getData().getList() != null) {
                            if (mResultListener != null) {
                                // The total is reported as soon as the response arrives, before
                                // the keyword check that runs later on the handler.
                                mResultListener.collectionResult(response.getData().getTotalSize());
                            }
                            mDataChangeRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (mAdapter == null || mEmptyView == null) {
                                        return;
                                    }
                                    // A page requested for a keyword other than the current one is dropped.
                                    if (keyWord == null ? mKeyWord != null : !keyWord.equals(mKeyWord)) {
                                        return;
                                    }
                                    // A short page ends paging: for example, asking for 15 and
                                    // getting 9 sets mHasMore to false, so no more pages are
                                    // requested.
                                    if (response.getData().getList().size() < mLimit) {
                                        mHasMore = false;
                                    }
                                    // Any first page replaces the list, whatever came before it.
                                    if (offset == 0) {
                                        mReload = true;
                                    }
                                    if (mReload) {
                                        mAdapter.clearData();
                                    }
                                    mAdapter.addData(response.getData().getList());
                                    mReload = false;
                                    // Checks the whole list, not this page alone, so an empty
                                    // later page keeps the earlier rows visible.
                                    if (mAdapter.getDataSize() == 0) {
                                        mEmptyView.setVisibility(VISIBLE);
                                        mEmptyText.setText("没找到相关内容，换个关键词吧~");
                                    } else {
                                        mEmptyView.setVisibility(GONE);
                                    }
                                }
                            };
                            // Each response replaces mDataChangeRunnable, so on detach only the
                            // latest pending update can be removed.
                            dismissLoadingView();
                            mHandler.post(mDataChangeRunnable);
                        }
                    }
                });
    }

    /**
     * Receives events only while attached; an exception from register, such as for an already
     * registered subscriber, is swallowed.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes pending list updates and the delayed loading view so they do not run after the
        // view leaves the window.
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
     * EventBus delivers this on the main thread, so the adapter is changed there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicCollectionFocusEvent event) {
        // Events with an id of zero or below are ignored.
        if (event != null && event.mId > 0 && mAdapter != null) {
            mAdapter.updateData(event.mId, event.mStatus);
        }
    }

    /**
     * The loading view appears only after 500 ms, and only if dismissLoadingView has not removed
     * the pending runnable first, so fast responses never show it. The runnable is built once and
     * reused.
     */
    protected void showLoadingView() {
        if (mShowLoadingViewRunnable == null) {
            mShowLoadingViewRunnable = new Runnable() {
                @Override
                public void run() {
                    // Skipped if the view is already showing, so a second call does not start
                    // another animator.
                    if (mLoadingView != null && mLoadingAnim != null && mLoadingView.getVisibility() != VISIBLE) {
                        mLoadingView.setVisibility(VISIBLE);
                        // Loops from 0 to 1 over the Lottie animation's duration and drives its
                        // progress by hand.
                        mValueAnimator = ValueAnimator.ofFloat(0, 1);
                        mValueAnimator.setDuration(mLoadingAnim.getDuration());
                        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                mLoadingAnim.setProgress(culProgress(0, 1, (Float) animation.getAnimatedValue()));
                            }
                        });
                        mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
                        mValueAnimator.start();
                    }
                }
            };
        }
        mHandler.postDelayed(mShowLoadingViewRunnable, 500);
    }

    protected LottieAnimationView mLoadingAnim;
    private ValueAnimator mValueAnimator;

    /**
     * Linear interpolation: for example, start 0, end 1 and now 0.25 gives 0.25.
     */
    protected float culProgress(float start, float end, float now) {
        return start + (end - start) * now;
    }

    /**
     * Removes any pending show first, then hides the view and stops both animations on the UI
     * thread; any exception there is swallowed.
     */
    protected void dismissLoadingView() {
        if (mHandler != null && mShowLoadingViewRunnable != null) {
            mHandler.removeCallbacks(mShowLoadingViewRunnable);
        }
        if(getContext() != null) {
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mLoadingView != null && mLoadingAnim != null) {
                            mLoadingAnim.cancelAnimation();
                            if (mValueAnimator != null) {
                                mValueAnimator.cancel();
                            }
                            mLoadingView.setVisibility(GONE);
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }
    }
}
