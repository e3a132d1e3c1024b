/*
 * Shows keyword search results for topics in a RecyclerView, one page at a time, with a follow
 * toggle on each row. clearSearch stores the keyword and resets paging. goSearch asks for the
 * first page. After that, binding the adapter's loading row calls loadMore, which moves mOffset
 * forward and calls loadTopicList. Each response is applied through a Runnable posted to mHandler.
 * The paging fields mOffset, mHasMore, mLoadingMore and mReload are shared by the adapter and the
 * network callbacks. While attached, the view listens on EventBus for FoucsTopicEvent to refresh
 * follow state, and a successful toggle here posts FoucsThemeEvent.
 */
package com.netease.avg.a13.fragment.dynamic;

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

import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.SearchTopicThemeBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.event.FoucsThemeEvent;
import com.netease.avg.a13.event.FoucsTopicEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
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

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ResultTopicThemeView extends LinearLayout {
    private Context mContext;
    private ResultListener mResultListener;
    private View mEmptyView;
    private TextView mEmptyText;
    private BaseRecyclerViewAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerView mRecyclerView;
    /**
     * Offset of the latest requested page. loadMore adds mLimit to it before the request goes out,
     * and a failed request can move it back.
     */
    private int mOffset = 0;
    /**
     * True while a next-page request is in flight, so binding the loading row again does not
     * request another page.
     */
    private boolean mLoadingMore;
    /**
     * Page size sent as limit. A page shorter than this is treated as the last one.
     */
    private int mLimit = 15;
    /**
     * Returned by the adapter's hasMore. It is cleared once a page comes back short, for example 9
     * items when the limit is 15.
     */
    private boolean mHasMore = true;
    /**
     * Filled in by the constructor and passed to TopicDetailFragment when a row is opened.
     */
    private PageParamBean mPageParamBean = new PageParamBean();
    private String mKeyWord;
    /**
     * Stops goSearch from requesting the first page more than once until clearSearch resets it.
     */
    private boolean mHadSearch;
    private Handler mHandler;
    /**
     * Holds only the most recently posted update, so on detach only that one is removed from the
     * handler.
     */
    private Runnable mDataChangeRunnable;
    /**
     * When true, the next page applied replaces the list instead of being appended.
     */
    private boolean mReload = true;
    /**
     * Shared by the follow buttons of all rows, so the one-second tap guard applies across rows,
     * not per row.
     */
    private long mLastClickTime;

    public ResultTopicThemeView(Context context, ResultListener mResultListener, int type) {
        super(context);
        LayoutInflater.from(context).inflate(
                R.layout.view_search_history_layout, this);
        mContext = context;
        // This Handler is bound to the Looper of the thread that builds the view, and each result
        // update runs there.
        mHandler = new Handler();
        this.mResultListener = mResultListener;
        mRecyclerView = (RecyclerView) findViewById(R.id.default_recycler_view);
        mEmptyView = findViewById(R.id.empty_view);
        mEmptyText = (TextView) findViewById(R.id.empty_text);
        mAdapter = new Adapter(getContext());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mEmptyView.setVisibility(View.GONE);
        // A type of 0 selects the community page parameters. Any other value selects the general
        // search parameters.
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
     * Resets the list and paging and stores the keyword without sending a request, so stale
     * results vanish until goSearch runs.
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
        mHadSearch = false;
    }

    /**
     * Does nothing if a search for the current keyword has already started. Otherwise it clears
     * the list and requests offset 0.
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
        loadTopicList(mKeyWord, 0, mLimit);
    }

    /**
     * Requests one page for the keyword. An empty response or failure changes nothing on screen;
     * a failed next page moves mOffset back, so that page is requested again.
     */
    public void loadTopicList(String keyword, long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://portal.example/portal-api/topic/theme/search",
                params, new ResultCallback<SearchTopicThemeBean>() {
                    @Override
                    public void onResponse(final SearchTopicThemeBean response) {
                        // Cleared before the null checks so that an empty or malformed response
                        // still allows the next loadMore.
                        mLoadingMore = false;
                        if (response == null || response.getData() == null || response.getData().getList() == null) {
                            return;
                        }
                        if (mResultListener != null) {
                            // The total count goes to the listener before the list itself is
                            // applied, and even if the keyword check below later drops the page.
                            mResultListener.topicResult(response.getData().getTotalSize());
                        }
                        mDataChangeRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (mAdapter == null || mEmptyView == null || response.getData() == null) {
                                    return;
                                }
                                // A page requested for a keyword other than the current one is dropped.
                                if (keyword == null ? mKeyWord != null : !keyword.equals(mKeyWord)) {
                                    return;
                                }
                                // For example, with mLimit at 15, a page of 9 items sets mHasMore
                                // to false, so loadMore is not asked for again.
                                if (response.getData().getList().size() < mLimit) {
                                    mHasMore = false;
                                }
                                // A first page always replaces what is shown, even if a later page
                                // had already been appended.
                                if (offset == 0) {
                                    mReload = true;
                                }
                                if (mReload) {
                                    mAdapter.clearData();
                                }
                                mAdapter.addData(response.getData()
                                        .getList());
                                // After one page is applied, further pages append until the next
                                // search sets mReload again.
                                mReload = false;
                                // The empty message appears only when the adapter holds nothing
                                // after the add, so an empty later page leaves earlier rows
                                // showing.
                                if (mAdapter.getDataSize() == 0) {
                                    mEmptyView.setVisibility(View.VISIBLE);
                                    mEmptyText
                                            .setText("没找到相关内容，换个关键词吧~");
                                } else {
                                    mEmptyView.setVisibility(View.GONE);
                                }
                            }
                        };
                        mHandler.post(mDataChangeRunnable);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        mLoadingMore = false;
                        // The offset is rolled back only if no newer page has moved it since. For
                        // example, if offset 30 fails while mOffset is still 30, it returns to 15,
                        // and the next loadMore asks for 30 again. A failed first page leaves the
                        // offset at 0.
                        if (offset != 0 && mOffset == offset) {
                            mOffset -= mLimit;
                        }
                    }
                });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Any exception from registering is swallowed, so an attach never fails because of
        // EventBus.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending result update so it does not touch the list after the view leaves the
        // window.
        if (mHandler != null && mDataChangeRunnable != null) {
            mHandler.removeCallbacks(mDataChangeRunnable);
        }
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    /**
     * Runs on the main thread. Events with an id of 0 or less are ignored, and otherwise the
     * matching row's follow flag is updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FoucsTopicEvent event) {
        if (event != null) {
            if (mAdapter != null) {
                if (event.mId > 0) {
                    ((Adapter) mAdapter).updateData(event.mId,
                            event.mIsFoucs);
                }
            }
        }
    }

    /**
     * Paging adapter over the search result beans. It reports no header or footer, and its paging
     * hooks read and write the outer view's fields.
     */
    class Adapter extends BasePageRecyclerViewAdapter<SearchTopicThemeBean.DataBean.ListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // Binding the loading row again while a page is in flight would otherwise request the
            // same page twice.
            if (mLoadingMore) {
                return;
            }
            mLoadingMore = true;
            // The offset moves before the request, for example from 0 to 15, so that onFailure can
            // compare it with the request's own offset.
            mOffset += mLimit;
            loadTopicList(mKeyWord, mOffset, mLimit);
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
         * Updates only the first bean with the given id and then redraws the whole list. An id not
         * present changes nothing.
         */
        public void updateData(int id, int foucs) {
            if (mAdapterData != null) {
                for (SearchTopicThemeBean.DataBean.ListBean bean : mAdapterData) {
                    if (bean != null && bean.getId() == id) {
                        bean.setIsFocus(foucs);
                        notifyDataSetChanged();
                        return;
                    }
                }
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder,
                                     int position) {
            if (holder instanceof ItemViewHolder) {
                final SearchTopicThemeBean.DataBean.ListBean bean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(bean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                // reaching the loading row requests the next page
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType) {
            BaseRecyclerViewHolder baseRecyclerViewHolder;
            View view;
            // Any view type other than the loading row is built as a result row.
            switch (viewType) {
                case TYPE_ITEM:
                    view = mInflater.inflate(
                            R.layout.dynamic_search_result_topic, parent, false);
                    baseRecyclerViewHolder = new ItemViewHolder(view);
                    return baseRecyclerViewHolder;
                case TYPE_LOADING_MORE:
                    view = mInflater.inflate(
                            R.layout.bottom_loading_more_layout, parent,
                            false);
                    baseRecyclerViewHolder = new LoadMoreViewHolder(view);
                    return baseRecyclerViewHolder;
                default:
                    view = mInflater.inflate(
                            R.layout.dynamic_search_result_topic, parent, false);
                    baseRecyclerViewHolder = new ItemViewHolder(view);
                    return baseRecyclerViewHolder;
            }
        }


        /**
         * On every recycle, this shrinks the view cache to 2, empties the recycled view pool and
         * clears Glide's memory cache. Exceptions are swallowed.
         */
        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            try {
                mRecyclerView.setItemViewCacheSize(2);
                mRecyclerView.getRecycledViewPool().clear();
                if (ResultTopicThemeView.this.getContext() != null) {
                    GlideApp.get(ResultTopicThemeView.this.getContext()).clearMemory();
                }
            } catch (Exception e) {
            }
        }
    }

    class LoadMoreViewHolder extends BaseRecyclerViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row holder that shows a topic's icon, name, post count and follow button, and sends follow
     * toggles to UserLikeManager.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {

        private ImageView mImg;
        private TextView mTitle;
        private TextView mStatus;
        private TextView mNumber;
        private View mListBottom;
        private View mStatusLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mImg = (ImageView) itemView
                    .findViewById(R.id.tag);
            mTitle = (TextView) itemView
                    .findViewById(R.id.topic_title);
            mStatus = (TextView) itemView
                    .findViewById(R.id.like_status);
            mStatusLayout = itemView
                    .findViewById(R.id.like_status_layout);
            mNumber = (TextView) itemView
                    .findViewById(R.id.number);
            mListBottom = itemView.findViewById(R.id.list_bottom);
            CommonUtil.boldText(mTitle);
        }

        /**
         * An isFocus of 1 shows the grey followed style. Any other value shows the pink follow
         * style. The view's context must be an Activity, because it is cast for the background
         * helper.
         */
        private void bindTopicStatus(TextView tv, SearchTopicThemeBean.DataBean.ListBean dataBean) {
            if (dataBean.getIsFocus() == 1) {
                CommonUtil.setGradientBackground(tv, (Activity) ResultTopicThemeView.this.getContext(), 12.0F,
                        "#F5F5F5");
                tv.setTextColor(Color.parseColor("#CCCCCC"));
                tv.setText("已关注");
            } else {
                CommonUtil.setGradientBackground(tv, (Activity) ResultTopicThemeView.this.getContext(), 12.0F,
                        "#FFF3F9");
                tv.setTextColor(Color.parseColor("#FF7CC0"));
                tv.setText(ResultTopicThemeView.this.mContext.getString(R.string.focus));
            }
        }

        /**
         * Returns without binding when the bean, the view, the context or the adapter is null.
         */
        public void bindView(final SearchTopicThemeBean.DataBean.ListBean dataBean, int position) {
            if (dataBean == null || mView == null || ResultTopicThemeView.this.getContext() == null || mAdapter == null) {
                return;
            }
            // A positive gameId shows the game tag icon, and anything else shows the topic icon.
            if (dataBean.getGameId() > 0) {
                mImg.setImageResource(R.drawable.black_game_tag);
            } else {
                mImg.setImageResource(R.drawable.black_topic_icon);
            }
            // The bottom spacer shows only on the adapter's last position.
            if (position == mAdapter.getItemCount() - 1) {
                mListBottom.setVisibility(VISIBLE);
            } else {
                mListBottom.setVisibility(GONE);
            }
            // The post count is formatted by CommonUtil.buildNum and followed by a fixed suffix.
            mNumber.setText(CommonUtil.buildNum(dataBean.getTopicCount()) + " 动态");
            mTitle.setText(dataBean.getName());
            bindTopicStatus(mStatus, dataBean);
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    A13FragmentManager.getInstance().startShareActivity(ResultTopicThemeView.this.getContext(),
                                    new TopicDetailFragment(dataBean.getId(), false).setFromPageParamInfo(mPageParamBean));
                }
            });
            mStatusLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps less than 1000 ms after the previous follow tap on any row are ignored.
                    // For example, a tap 400 ms later does nothing. Math.abs also catches a clock
                    // that moved backwards.
                    if (Math.abs(System.currentTimeMillis() - mLastClickTime) < 1000) {
                        return;
                    }
                    mLastClickTime = System.currentTimeMillis();
                    if (NetWorkUtils.getNetWorkType(ResultTopicThemeView.this.getContext()) == NetWorkUtils.NetWorkType.NONE) {
                        ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                        return;
                    }
                    // If the user is not logged in, the toggle is passed to loginIn as a callback
                    // to run after login.
                    if (!AppTokenUtil.hasLogin()) {
                        LoginManager.getInstance().loginIn((Activity) ResultTopicThemeView.this.getContext(), new Runnable() {
                            @Override
                            public void run() {
                                statusChange(dataBean);
                            }
                        });
                    } else {
                        statusChange(dataBean);
                    }
                }
            });
        }

        /**
         * Sends the opposite follow state to the server and applies it locally only after success.
         * On failure it shows the server's message and keeps the current state.
         */
        private void statusChange(final SearchTopicThemeBean.DataBean.ListBean dataBean) {
            if (dataBean == null) {
                return;
            }
            // Flips 0 to 1 and 1 to 0. A value of 2 would also become 1.
            final int status = (dataBean.getIsFocus() + 1) % 2;
            UserLikeManager.getInstance().userTopics((Activity) ResultTopicThemeView.this.getContext(), status,
                    dataBean.getId(), "topic_search_result", A13LogManager.TOPIC_SESSION_ID, new UserLikeManager.UserLikeManagerListener() {
                        @Override
                        public void fail(String errorMsg) {
                            ToastUtil.getInstance().toast(errorMsg);
                        }

                        @Override
                        public void success(String result) {
                            // The bean and the button are updated on the UI thread, and
                            // FoucsThemeEvent is posted so other screens can refresh. Exceptions
                            // there are swallowed.
                            if (ResultTopicThemeView.this.getContext() != null) {
                                ((Activity) ResultTopicThemeView.this.getContext()).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            dataBean.setIsFocus(status);
                                            bindTopicStatus(mStatus, dataBean);
                                            EventBus.getDefault().post(new FoucsThemeEvent());
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            }
                        }
                    });
        }
    }
}
