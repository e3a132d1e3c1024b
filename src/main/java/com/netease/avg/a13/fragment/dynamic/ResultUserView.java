/*
 * Shows one page-by-page list of user search results inside a LinearLayout and keeps each row's
 * follow state in step with the server and with other screens. A caller sets the keyword with
 * clearSearch and then calls goSearch, which requests the first page. Later pages are requested by
 * loadMore when the loading row is bound. Every response is applied on mHandler, where a reload
 * flag decides between replacing and appending rows, and an empty state is shown when nothing came
 * back. Paging counters, the keyword and the loading-spinner runnable are shared fields, so
 * requests and UI steps all read and change the same state.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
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
import com.netease.avg.a13.base.BaseRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.SearchUserBean;
import com.netease.avg.a13.common.view.FullyLinearLayoutManager;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.event.FoucsUserEvent;
import com.netease.avg.a13.fragment.person.PersonInfoFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResultUserView extends LinearLayout {
    private RecyclerView mRecyclerView;
    private BaseRecyclerViewAdapter mAdapter;
    private LayoutInflater mInflater;
    private Context mContext;
    private View mLoadingView;
    private View mEmptyView;
    private TextView mEmptyText;
    protected LottieAnimationView mLoadingAnim;
    private ImageView mEmptyImg;
    /**
     * Offset of the most recently requested page. It steps by mLimit on each loadMore and is
     * rolled back when that page fails.
     */
    private int mOffset = 0;
    /**
     * True while a next-page request is in flight, so binding the loading row again does not
     * request another page.
     */
    private boolean mLoadingMore;
    /**
     * Page size. A response shorter than this marks the end of the results.
     */
    private int mLimit = 15;
    /**
     * Cleared once a short page arrives. The adapter reads it through hasMore.
     */
    private boolean mHasMore = true;
    private PageParamBean mPageParamBean = new PageParamBean();
    /**
     * When true, the next applied response replaces the list instead of appending to it. It is
     * forced on for any offset-0 response and off after each applied page.
     */
    private boolean mReload = true;
    private String mKeyWord;
    private Handler mHandler;
    /**
     * Guards goSearch so the first page is requested only once per keyword, until clearSearch
     * clears it.
     */
    private boolean mHadSearch;
    private ValueAnimator mValueAnimator;
    private ResultListener mResultListener;
    private Runnable mShowLoadingViewRunnable;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Holds only the most recently posted data update, so onDetachedFromWindow can cancel that one
     * if it has not run yet.
     */
    private Runnable mDataChangeRunnable;

    public ResultUserView(Context context, ResultListener resultListener, int type) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_search_history_layout, this);
        mInflater = LayoutInflater.from(context);
        // Created without a Looper, so it posts to the thread that builds this view. Response
        // handling and follow toggles are applied there.
        mHandler = new Handler();
        mResultListener = resultListener;
        mContext = context;
        mRecyclerView = (RecyclerView) findViewById(R.id.default_recycler_view);
        mLoadingView = findViewById(R.id.loading_view);
        mLoadingAnim = (LottieAnimationView) findViewById(R.id.animation_view);

        // The context passed in is cast to Activity in several places, so this view must be built
        // with an Activity context.
        mAdapter = new Adapter(getContext());
        mLinearLayoutManager = new FullyLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mEmptyView = findViewById(R.id.empty_view);
        mEmptyImg = (ImageView) findViewById(R.id.empty_img);
        mEmptyText = (TextView) findViewById(R.id.empty_text);
        mEmptyView.setVisibility(View.GONE);
        // Type 0 sets community-search page parameters, and any other value sets general-search
        // ones. They are handed on when a user row opens a profile.
        if(type == 0){
            mPageParamBean.setPageName("社区搜索结果");
            mPageParamBean.setPageUrl("/topic/search/result");
            mPageParamBean.setPageDetailType("topic_search_result");
            mPageParamBean.setPageType("COMMUNITY");
        }else{
            mPageParamBean.setPageName("搜索结果");
            mPageParamBean.setPageUrl("/search/result");
            mPageParamBean.setPageDetailType("search_result");
            mPageParamBean.setPageType("WEBSITE");
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {

        private UserIconView mImg;
        private TextView mTitle;
        private TextView mInfo;
        private TextView mLikeStatus;
        private View mListBottom;
        private View mStatusView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mImg = (UserIconView) itemView.findViewById(R.id.topic_img);
            mTitle = (TextView) itemView.findViewById(R.id.title);
            mInfo = (TextView) itemView.findViewById(R.id.info);
            mLikeStatus = (TextView) itemView.findViewById(R.id.like_status);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            mStatusView = itemView.findViewById(R.id.like_status_layout);
            CommonUtil.boldText(mTitle);

        }

        /**
         * A focus value of exactly 1 draws the grey followed style. Any other value draws the pink
         * follow-button style with the focus string resource.
         */
        private void changeStatus(SearchUserBean.DataBean.ListBean bean, TextView mLikeStatus) {
            if (bean == null || mLikeStatus == null) {
                return;
            }
            if (bean.getIsFocus() == 1) {
                CommonUtil.setGradientBackground(mLikeStatus, (Activity) getContext(), 12, "#F5F5F5");
                mLikeStatus.setTextColor(Color.parseColor("#CCCCCC"));
                mLikeStatus.setText("已关注");
            } else {
                CommonUtil.setGradientBackground(mLikeStatus, (Activity) getContext(), 12, "#FFF3F9");
                mLikeStatus.setTextColor(Color.parseColor("#FF7CC0"));
                mLikeStatus.setText(mContext.getString(R.string.focus));
            }
        }

        /**
         * Binding fills the avatar, name and stats line, restyles the follow button and sets both
         * click listeners again each time. Because of this, a recycled holder always acts on its
         * current bean.
         */
        public void bindView(final SearchUserBean.DataBean.ListBean dataBean, int position) {
            if (dataBean == null || mTitle == null) {
                return;
            }
            if(mAdapter == null) {
                return;
            }
            mImg.bindView(dataBean.getAvatar(), dataBean.getAvatarAttachmentUrl(), dataBean.getVip());
            // Only the row at the adapter's last position shows the bottom view.
            if (position == mAdapter.getItemCount() - 1) {
                mListBottom.setVisibility(VISIBLE);
            } else {
                mListBottom.setVisibility(GONE);
            }
            StringBuilder mStringBuilder = new StringBuilder();
            // Builds the stats line from counts run through CommonUtil.buildNum, joined by " · ".
            // The user title is added as a third part only when it is non-empty.
            mStringBuilder.append(CommonUtil.buildNum(dataBean.getTopicCount())).append(" 动态")
                    .append(" · ").append(CommonUtil.buildNum(dataBean.getFollowerCount())).append(" 粉丝");
            if (!TextUtils.isEmpty(dataBean.getUserTitle())) {
                mStringBuilder.append(" · ").append(dataBean.getUserTitle());
            }
            mInfo.setText(mStringBuilder);
            mInfo.setVisibility(VISIBLE);
            mTitle.setText(dataBean.getUserName());
            changeStatus(dataBean, mLikeStatus);

            mStatusView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In the click handler, any non-zero focus value counts as followed, so the
                    // request asks for the opposite of that state.
                    final boolean isFoucs = dataBean.getIsFocus() == 0 ? false : true;
                    UserLikeManager.getInstance().userFoucs((Activity) getContext(), !isFoucs,
                            dataBean.getId(), new UserLikeManager.UserLikeManagerListener() {
                                @Override
                                public void success(String tip) {
                                    if(mHandler != null){
                                        // The local flag flips and the whole list refreshes only
                                        // after the server reports success. On failure the row
                                        // keeps its old state and the tip is shown as a toast.
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mAdapter != null) {
                                                    if(!isFoucs){
                                                        dataBean.setIsFocus(1);
                                                    }else{
                                                        dataBean.setIsFocus(0);
                                                    }
                                                    mAdapter.notifyDataSetChanged();
                                                }
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void fail(String tip) {
                                    ToastUtil.getInstance().toast(tip);
                                }
                            });
                }
            });
            // Tapping the row opens the user's profile and passes this view's page parameters as
            // the source page.
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    A13FragmentManager.getInstance().startPersonActivity(getContext(), new PersonInfoFragment(dataBean.getId()).setFromPageParamInfo(mPageParamBean));
                }
            });

        }


    }

    class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Header and footer are both turned off. Paging runs through hasMore and loadMore, which read
     * and change the enclosing view's fields.
     */
    class Adapter extends BasePageRecyclerViewAdapter<SearchUserBean.DataBean.ListBean> {


        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }


        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View contentView;
            switch (viewType) {
                case TYPE_ITEM:
                    contentView = mInflater.inflate(R.layout.dynamic_search_user_item, parent, false);
                    return new ItemViewHolder(contentView);
                case TYPE_LOADING_MORE:
                    contentView = mInflater.inflate(R.layout
                            .bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(contentView);
                // Unknown view types fall back to a plain user row, so there is always a holder to
                // return.
                default:
                    contentView = mInflater.inflate(R.layout.dynamic_search_user_item, parent, false);
                    return new ItemViewHolder(contentView);
            }
        }

        /**
         * Applies a follow change that arrived from elsewhere. Only the first row with a matching
         * id is updated, and then the whole list refreshes.
         */
        public void updateData(int id, int isFocus) {
            if (mAdapterData != null) {
                for (SearchUserBean.DataBean.ListBean mListBean : mAdapterData) {
                    if (mListBean != null && mListBean.getId() == id) {
                        mListBean.setIsFocus(isFocus);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // Only ItemViewHolder positions index mAdapterData here. The loading row never
                // reads the list.
                final SearchUserBean.DataBean.ListBean dataBean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(dataBean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // the footer coming into view requests the next page
                loadMore();
            }
        }


        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        /**
         * For example, after the first page mOffset is 0. The first call moves it to 15 and
         * requests rows 15 to 29. A second bind before that answer returns early because
         * mLoadingMore is still set.
         */
        @Override
        public void loadMore() {
            if (mLoadingMore) {
                return;
            }
            mLoadingMore = true;
            mOffset = mOffset + mLimit;
            loadGameList(mKeyWord, mOffset, mLimit);
        }

        /**
         * Each recycled row shrinks the view cache to 2, empties the shared view pool and clears
         * Glide's memory cache. Any exception is ignored so recycling carries on.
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

    /**
     * Resets all paging state and stores the new keyword without sending a request. Call it before
     * goSearch, which reads mKeyWord.
     */
    public void clearSearch(String keyWord) {
        mHadSearch = false;
        mReload = true;
        mAdapter.clearData();
        mAdapter.notifyDataSetChanged();
        mOffset = 0;
        mHasMore = true;
        mLoadingMore = false;
        mKeyWord = keyWord;
    }

    /**
     * Calling it again before clearSearch does nothing. The spinner is scheduled after the request
     * is sent, so a fast reply's dismissLoadingView can remove it before it ever shows.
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
        showLoadingView();
    }

    /**
     * Both callbacks clear mLoadingMore first, so the next loading-row bind may request again
     * whether this page worked or not.
     */
    public void loadGameList(final String keyword, final long offset, long limit) {
        HashMap<String, String> map = new HashMap();
        map.put("keyword", keyword);
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/search/user", map, new ResultCallback<SearchUserBean>() {
            @Override
            public void onFailure(String message) {
                mLoadingMore = false;
                // Rolls back only a later page whose offset is still current. For example, if page
                // 15 fails while mOffset is 15, mOffset returns to 0 and the next loadMore asks
                // for 15 again. A first-page failure, or one where clearSearch already reset
                // mOffset, leaves it alone.
                if (offset != 0 && mOffset == offset) {
                    mOffset -= mLimit;
                }
                dismissLoadingView();
            }

            @Override
            public void onResponse(final SearchUserBean response) {
                mLoadingMore = false;
                // A response missing data or its list is treated like an empty reply: the spinner
                // is dismissed and nothing else changes, and the listener is not told.
                if (response == null || response.getData() == null || response.getData().getList() == null) {
                    dismissLoadingView();
                    return;
                }
                if (mResultListener != null) {
                    // The total count goes to the listener right away on the callback's thread,
                    // before the rows are applied.
                    mResultListener.userResult(response.getData().getTotalSize());
                }
                mDataChangeRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mAdapter == null || mEmptyView == null) {
                            return;
                        }
                        // A page requested for a keyword other than the current one is dropped.
                        if (!TextUtils.equals(keyword, mKeyWord)) {
                            return;
                        }
                        // For example, a reply of 7 rows with a limit of 15 means no further
                        // pages, so hasMore turns false.
                        if (response.getData().getList().size() < mLimit) {
                            mHasMore = false;
                        }
                        // Any first-page reply replaces what is shown, even if the page already
                        // holds rows from an earlier answer.
                        if (offset == 0) {
                            mReload = true;
                        }
                        if (mReload) {
                            mAdapter.clearData();
                        }
                        mAdapter.addData(response.getData().getList());
                        mReload = false;
                        // The empty state depends on the total row count after adding, so an empty
                        // later page does not hide rows that are already listed.
                        if (mAdapter.getDataSize() == 0) {
                            mEmptyView.setVisibility(VISIBLE);
                            mEmptyText.setText("没找到相关内容，换个关键词吧~");
                        } else {
                            mEmptyView.setVisibility(GONE);
                        }
                    }
                };
                dismissLoadingView();
                mHandler.post(mDataChangeRunnable);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // EventBus throws if this view is registered twice, for example on re-attach without
            // detach. That exception is swallowed.
            EventBus.getDefault().register(this);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the pending data update and spinner start, so neither touches views after the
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
     * Keeps rows in step with follow changes posted on the bus, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FoucsUserEvent event) {
        if (event == null) {
            return;
        }
        int id = event.mId;
        // Ids of zero or below are ignored.
        if (id <= 0) {
            return;
        }
        if (mAdapter != null) {
            ((Adapter) mAdapter).updateData(id, event.mStatus);
        }
    }

    protected void showLoadingView() {
        // The runnable is built once and reused. Each call only posts it again, 500 ms later.
        if (mShowLoadingViewRunnable == null) {
            mShowLoadingViewRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mLoadingView != null && mLoadingAnim != null) {
                        // If the loading view is already visible, no second animator is started.
                        if (mLoadingView.getVisibility() != View.VISIBLE) {
                            mLoadingView.setVisibility(View.VISIBLE);
                            // Drives the Lottie progress from 0 to 1 over the animation's own
                            // duration and repeats forever until dismissLoadingView cancels it.
                            mValueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                            mValueAnimator.setDuration(mLoadingAnim.getDuration());
                            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    mLoadingAnim.setProgress(culProgress(0.0f, 1.0f, ((Float) animation.getAnimatedValue()).floatValue()));
                                }
                            });
                            mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
                            mValueAnimator.start();
                        }
                    }
                }
            };
        }
        mHandler.postDelayed(mShowLoadingViewRunnable, 500);
    }

    protected void dismissLoadingView() {
        // Removing the pending start first means a reply within 500 ms never shows the spinner at
        // all.
        if (mHandler != null && mShowLoadingViewRunnable != null) {
            mHandler.removeCallbacks(mShowLoadingViewRunnable);
        }
        if (getContext() == null) {
            return;
        }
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

    /**
     * Linear interpolation between the two bounds. For example, start 0.2, end 0.6 and animation
     * value 0.5 gives 0.2 + 0.5 × 0.4 = 0.4. With the 0 to 1 bounds used here, the value passes
     * through unchanged.
     */
    protected float culProgress(float startProgress, float endProgress, float animationProgress) {
        return startProgress
                + (animationProgress * (endProgress - startProgress));
    }
}
