/*
 * Builds a search landing screen: a RecyclerView whose first row is a header and whose other rows
 * each hold up to four topic tiles. The header shows search history, recommended themes and hot
 * words, each as a flow of tappable chips. The constructor starts the hot-word, topic and theme
 * loads. History loads only when a caller invokes loadHistoryData. Each loader fills its shared
 * list, sets its finished flag and calls dataArrived, which posts one notifyDataSetChanged only
 * once all four flags are true. Tapping a chip saves the word as a type 1 local history row and
 * passes it to the listener's goSearch.
 */
package com.netease.avg.a13.fragment.dynamic;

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

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.SearchHisBean;
import com.netease.avg.a13.bean.SearchWordBean;
import com.netease.avg.a13.bean.TopicThemeConfigBean;
import com.netease.avg.a13.bean.TopicThemeListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.MaxLineFlowLayout;
import com.netease.avg.a13.db.SearchHisDaoUtils;
import com.netease.avg.a13.db.entity.RealmSearchHistoryBean;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DynamicSearchHistoryView extends LinearLayout {
    /**
     * View types. HEADER is used only at position 0, and only when at least one of history, themes
     * or hot words is non-empty; every other row is TOPIC.
     */
    private static final int HEADER = 0;
    private static final int TOPIC = 1;

    private RecyclerView mRecyclerView;
    private BaseRecyclerViewAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Each flag becomes true when its source has finished, on success and on failure alike, and
     * nothing resets it to false. After the first full pass, every later loader call therefore
     * refreshes the list at once.
     */
    private boolean mLoadHotWordFinished = false;
    private boolean mLoadHistoryFinished = false;
    private boolean mLoadThemeFinished = false;
    /**
     * Package-visible so that TopicListCallback can set it directly.
     */
    boolean mLoadTopicFinished = false;

    private LayoutInflater mInflater;

    /**
     * Created on the thread that constructs the view. Posting mDataArriveRunnable through it makes
     * the refresh run on that thread's looper, whatever thread calls dataArrived.
     */
    private Handler mHandler;
    private Runnable mDataArriveRunnable;

    private SearchHisDaoUtils mSearchHisDaoUtils;

    /**
     * Filled either from the server (keyword only) or from local type 1 rows, and rendered as
     * chips in the header.
     */
    private List<RealmSearchHistoryBean> mHistoryList = new ArrayList<>();
    private List<String> mHotWords = new ArrayList<>();
    private List<TopicThemeConfigBean.DataBean.ListBean> mRecommendThemes = new ArrayList<>();
    /**
     * Package-visible for TopicListCallback. Rendered four per topic row; the first row's first
     * tile stands in for element 0.
     */
    List<TopicThemeListBean.DataBean> mTopics = new ArrayList<>();

    private ClickSearchHistoryListener mClickSearchHistoryListener;

    /**
     * bindHot receives the first hot word each time the header binds; goSearch receives the word
     * of any tapped chip.
     */
    public interface ClickSearchHistoryListener {
        void bindHot(String hotWord);

        void goSearch(String word);
    }

    /**
     * Sent as the limit parameter by both hot-word requests.
     */
    private int mHotWordNum = 20;

    /**
     * Equal to 0 selects loadHotWords; any other value selects loadGameHotWords. Equal to 1 also
     * leaves the recommended themes empty, and TopicListCallback then discards the topics.
     */
    int mFromType;

    public DynamicSearchHistoryView(Context context,
                                    ClickSearchHistoryListener clickSearchHistoryListener,
                                    int fromType) {
        super(context);
        // Passing this as the root attaches the inflated layout to the view. That layout must
        // contain default_recycler_view, which is looked up just below.
        LayoutInflater.from(context).inflate(
                R.layout.view_dynamic_search_history_layout, this);
        mInflater = LayoutInflater.from(context);
        mHandler = new Handler();
        mSearchHisDaoUtils = new SearchHisDaoUtils(getContext());
        this.mClickSearchHistoryListener = clickSearchHistoryListener;
        mFromType = fromType;
        mRecyclerView = findViewById(R.id.default_recycler_view);
        mAdapter = new DynamicSearchHistoryView.Adapter(getContext());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        if (mFromType == 0) {
            loadHotWords();
        } else {
            loadGameHotWords();
        }
        // loadDataList requests nothing; it only marks topics finished with an empty list.
        loadDataList();
        loadRecommendThemes();
        // Assigned after the loaders have started, and dataArrived skips posting while it is null.
        // During construction the history flag is still false, so no refresh is due yet anyway.
        mDataArriveRunnable = new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        };
    }

    /**
     * Example: hot words, themes and topics have finished, but loadHistoryData has not run, so
     * nothing is posted. When history arrives, one refresh is posted. Every call after that posts
     * again.
     */
    final void dataArrived() {
        if (mLoadHistoryFinished && mLoadHotWordFinished && mLoadTopicFinished
                && mLoadThemeFinished) {
            if (mHandler != null && mDataArriveRunnable != null) {
                mHandler.post(mDataArriveRunnable);
            }
        }
    }

    /**
     * Removes local type 1 rows and empties the in-memory list, then refreshes before the server
     * delete is sent. If themes or hot words are non-empty the header stays, now without a history
     * section; otherwise the header row disappears.
     */
    private void deleteHistory() {
        if (mSearchHisDaoUtils != null) {
            mSearchHisDaoUtils.deleteAll(1);
            mHistoryList.clear();
            dataArrived();
        }
        OkHttpManager.getInstance().deleteAsyn("http://portal.example/avg-portal-api/search/app/history", "",
                new ResultCallback<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean baseBean) {
                        if (baseBean != null && baseBean.getState() != null) {
                            int serverCode = baseBean.getState().getCode();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                }
        );
    }

    /**
     * Marks topics finished with an empty list so the dataArrived gate does not wait on them.
     * Topic rows appear only if TopicListCallback fills mTopics.
     */
    private void loadDataList() {
        mLoadTopicFinished = true;
        mTopics.clear();
        dataArrived();
    }

    /**
     * Same flow as loadHotWords, using the other endpoint; which one runs depends on mFromType.
     * Failure leaves the list empty but still opens the gate.
     */
    private void loadGameHotWords() {
        HashMap<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(mHotWordNum));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/search/hot/v2", params,
                new ResultCallback<SearchWordBean>() {
                    @Override
                    public void onResponse(SearchWordBean searchWordBean) {
                        // Cleared before refilling so that a repeated response replaces the words
                        // instead of appending them; empty strings are skipped.
                        mHotWords.clear();
                        if (searchWordBean != null
                                && searchWordBean.getData() != null) {
                            for (String string : searchWordBean.getData()) {
                                if (!TextUtils.isEmpty(string))
                                    mHotWords.add(string);
                            }
                        }
                        mLoadHotWordFinished = true;
                        dataArrived();
                    }

                    @Override
                    public void onFailure(String msg) {
                        mHotWords.clear();
                        mLoadHotWordFinished = true;
                        dataArrived();
                    }
                });
    }

    /**
     * Fetches up to mHotWordNum hot words. A null body or null data yields an empty list, and the
     * flag is set in every branch so that dataArrived can fire.
     */
    private void loadHotWords() {
        HashMap<String, String> params = new HashMap<>();
        params.put("limit", String.valueOf(mHotWordNum));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/search/hot", params,
                new ResultCallback<SearchWordBean>() {
                    @Override
                    public void onResponse(SearchWordBean searchWordBean) {
                        mHotWords.clear();
                        if (searchWordBean != null
                                && searchWordBean.getData() != null) {
                            for (String string : searchWordBean.getData()) {
                                if (!TextUtils.isEmpty(string))
                                    mHotWords.add(string);
                            }
                        }
                        mLoadHotWordFinished = true;
                        dataArrived();
                    }

                    @Override
                    public void onFailure(String msg) {
                        mHotWords.clear();
                        mLoadHotWordFinished = true;
                        dataArrived();
                    }
                });
    }

    /**
     * Synchronous fallback that reads type 1 rows from the local database; a null result leaves
     * the history empty. It sets the history flag itself.
     */
    private void loadLocalHistory() {
        mHistoryList.clear();
        List<RealmSearchHistoryBean> list = mSearchHisDaoUtils.queryAll(1);
        if (list != null) {
            mHistoryList.addAll(list);
        }
        mLoadHistoryFinished = true;
        dataArrived();
    }

    /**
     * For mFromType 1 the theme list is set empty at once. Otherwise it requests offset 0, limit
     * 500, and keeps the list only when it is non-null and non-empty.
     */
    private void loadRecommendThemes() {
        if (mFromType == 1) {
            mRecommendThemes.clear();
            mLoadThemeFinished = true;
            dataArrived();
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("offset", String.valueOf(0));
            params.put("limit", String.valueOf(500));
            OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/topic/theme/hot/config", params,
                    new ResultCallback<TopicThemeConfigBean>() {
                        @Override
                        public void onResponse(TopicThemeConfigBean topicThemeConfigBean) {
                            mRecommendThemes.clear();
                            if (topicThemeConfigBean != null
                                    && topicThemeConfigBean.getData() != null
                                    && topicThemeConfigBean.getData().getList() != null && topicThemeConfigBean.getData().getList().size() > 0) {
                                mRecommendThemes.addAll(topicThemeConfigBean.getData().getList());
                            }
                            mLoadThemeFinished = true;
                            dataArrived();
                        }

                        @Override
                        public void onFailure(String msg) {
                            mRecommendThemes.clear();
                            mLoadThemeFinished = true;
                            dataArrived();
                        }
                    });
        }
    }

    /**
     * Returns at once when CommonUtil.isUrlOpenQuickly(300) reports true, and then sets no flag.
     * Otherwise it asks the server for up to 15 keywords. A response with null body or null data,
     * or a failure, falls back to loadLocalHistory.
     */
    public void loadHistoryData() {
        if (CommonUtil.isUrlOpenQuickly(300)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("limit", String.valueOf(15));
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/search/app/history", map,
                new ResultCallback<SearchHisBean>() {
                    @Override
                    public void onResponse(SearchHisBean searchHisBean) {
                        if (searchHisBean != null
                                && searchHisBean.getData() != null) {
                            // Server entries become beans that carry only the keyword text; blank
                            // keywords are dropped.
                            mHistoryList.clear();
                            for (SearchHisBean.DataBean dataBean : searchHisBean.getData()) {
                                if (!TextUtils.isEmpty(dataBean.getKeyword())) {
                                    RealmSearchHistoryBean realmSearchHistoryBean = new RealmSearchHistoryBean();
                                    realmSearchHistoryBean .setmHistory(dataBean.getKeyword());
                                    mHistoryList.add(realmSearchHistoryBean );
                                }
                            }
                            mLoadHistoryFinished = true;
                            dataArrived();
                        } else {
                            loadLocalHistory();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        loadLocalHistory();
                    }

                });
    }

    /**
     * Drops any refresh still queued on the handler so that it does not run after the view leaves
     * the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mHandler != null && mDataArriveRunnable != null) {
            mHandler.removeCallbacks(mDataArriveRunnable);
        }
    }

    class Adapter extends BaseRecyclerViewAdapter<RealmSearchHistoryBean> {
        public Adapter(Context context) {
            super(context);
        }

        /**
         * Topic rows are the topic count divided by four, rounded up. Example: 9 topics gives 9 /
         * 4 = 2 with remainder 1, so 3 rows, and 4 rows once any header list has data. This must
         * match getItemViewType and the index offset in ViewHolder.bindView.
         */
        @Override
        public int getItemCount() {

            int topicCount = 0;
            if (mTopics.size() > 0) {
                if (mTopics.size() % 4 == 0) {
                    topicCount = mTopics.size() / 4;
                } else {
                    topicCount = mTopics.size() / 4 + 1;
                }
            }

            if (mHistoryList.size() + mRecommendThemes.size() + mHotWords.size() > 0) {
                return topicCount + 1;
            } else {
                return topicCount;
            }
        }

        /**
         * Uses the same header condition as getItemCount. Position 0 is a topic row when the
         * header has nothing to show.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0 && mHistoryList.size() + mRecommendThemes.size() + mHotWords.size() > 0) {
                return HEADER;
            } else {
                return TOPIC;
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Dispatches on the holder class created in onCreateViewHolder. Header binding needs
            // no position; topic binding uses it to pick its four topics.
            if (holder instanceof HeaderHolder) {
                ((HeaderHolder) holder).bindView();
            } else if (holder instanceof ViewHolder) {
                ((ViewHolder) holder).bindView(position);
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder holder;
            if (viewType == HEADER) {
                View view = mInflater.inflate(R.layout.dynamic_search_header_item, parent, false);
                holder = new HeaderHolder(view);
            } else if (viewType == TOPIC) {
                View view = mInflater.inflate(R.layout.dynamic_search_topic_item, parent, false);
                holder = new ViewHolder(view);
            } else {
                // Any view type other than HEADER gets the topic row layout.
                View view = mInflater.inflate(R.layout.dynamic_search_topic_item, parent, false);
                holder = new ViewHolder(view);
            }
            return holder;
        }
    }

    /**
     * One row of four tiles. mHeader is the topic section title, shown only on the first topic
     * row; mListBottom is shown only on the adapter's last row.
     */
    class ViewHolder extends BaseRecyclerViewHolder {

        private View mHeader;

        private TextView mTitle;

        private View mRight;

        private ImageView mImg1;

        private ImageView mImg2;

        private ImageView mImg3;

        private ImageView mImg4;

        private TextView mTitle1;

        private TextView mTitle2;

        private TextView mTitle3;

        private TextView mTitle4;

        private View mView1;

        private View mView2;

        private View mView3;

        private View mView4;

        private View mListBottom;

        public ViewHolder(View itemView) {
            super(itemView);
            mHeader = itemView.findViewById(R.id.header);
            mTitle = itemView.findViewById(R.id.title_text);
            mRight = itemView.findViewById(R.id.right);
            mImg1 = itemView.findViewById(R.id.img1);
            mImg2 = itemView.findViewById(R.id.img2);
            mImg3 = itemView.findViewById(R.id.img3);
            mImg4 = itemView.findViewById(R.id.img4);
            mTitle1 = itemView.findViewById(R.id.title_1);
            mTitle2 = itemView.findViewById(R.id.title_2);
            mTitle3 = itemView.findViewById(R.id.title_3);
            mTitle4 = itemView.findViewById(R.id.title_4);
            mView1 = itemView.findViewById(R.id.view_1);
            mView2 = itemView.findViewById(R.id.view_2);
            mView3 = itemView.findViewById(R.id.view_3);
            mView4 = itemView.findViewById(R.id.view_4);
            mListBottom = itemView.findViewById(R.id.list_bottom);

            // The section title is made bold once, when the holder is created.
            CommonUtil.boldText(mTitle);
        }

        /**
         * Holders are recycled, so every tile is first hidden and its listener cleared. Tiles are
         * then filled left to right, stopping at the first missing topic, so a partial last row
         * leaves its trailing tiles invisible.
         */
        public void bindView(final int position) {
            if (mView1 == null || mAdapter == null) {
                return;
            }
            try {
                // The bottom footer is shown only when this row is the last adapter position.
                if (mAdapter.getItemCount() == position + 1) {
                    mListBottom.setVisibility(View.VISIBLE);
                } else {
                    mListBottom.setVisibility(View.GONE);
                }
                mView1.setVisibility(View.INVISIBLE);
                mView2.setVisibility(View.INVISIBLE);
                mView3.setVisibility(View.INVISIBLE);
                mView4.setVisibility(View.INVISIBLE);
                mView1.setOnClickListener(null);
                mView2.setOnClickListener(null);
                mView3.setOnClickListener(null);
                mView4.setOnClickListener(null);

                // row index among topic rows, skipping the header row if present
                final int index;
                if (mHistoryList.size() + mHotWords.size() + mRecommendThemes.size() > 0) {
                    index = position - 1;
                } else {
                    index = position;
                }

                // Example: with a header present, position 1 gives index 0. That row shows the
                // section title and starts the topic list.
                if (index == 0) {
                    mHeader.setVisibility(View.VISIBLE);
                } else {
                    mHeader.setVisibility(View.GONE);
                }

                // The right-hand entry opens AllTopicFragment with the whole list at position 0,
                // on every row.
                mRight.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        A13FragmentManager.getInstance().startActivity(getContext(), new AllTopicFragment(mTopics, 0));
                    }
                });

                // Counts the topics left from index * 4. Example: 6 topics on row 1 leaves 2, so
                // tiles 1 and 2 are filled, and the check before tile 3 (2 < 3) returns.
                if (mTopics.size() - index * 4 < 1) {
                    return;
                }

                // On the first row, tile 1 shows a fixed image and text instead of mTopics[0],
                // which is the id -1 placeholder when TopicListCallback filled the list. A click
                // logs a page-click event before opening AllTopicFragment at position 0.
                if (index == 0) {
                    mImg1.setImageResource(R.drawable.all_topic);
                    mTitle1.setText("\u5168\u90e8\u8bdd\u9898");
                    mView1.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            A13LogManager.getInstance().logPageClick(0, "http://portal.example/topic/search",
                                "http://portal.example/topic/search/theme/",
                                "topic_search", "topic_search_theme", "COMMUNITY",
                                "COMMUNITY", null, A13LogManager.TOPIC_SESSION_ID, 0);
                            A13FragmentManager.getInstance().startActivity(getContext(),
                                new AllTopicFragment(mTopics, 0));
                        }
                    });
                } else {
                    // Casts the context to Activity, so the view must be built with an Activity
                    // context; the header chips rely on the same cast.
                    ImageLoadManager.getInstance().loadOriImg((Activity) getContext(), mTopics.get(
                        index * 4).getUrl(), mImg1);
                    mTitle1.setText(mTopics.get(index * 4).getName());
                    mView1.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Passes the tile's mTopics position minus one. Example: row 1 reads
                            // tile 1 from mTopics[4] and passes 3; tiles 2 to 4 below pass index *
                            // 4, + 1 and + 2 by the same offset.
                            A13FragmentManager.getInstance().startActivity(getContext(), new AllTopicFragment(mTopics, index * 4 - 1));
                        }
                    });
                }
                mView1.setVisibility(View.VISIBLE);

                // Needs at least 2 remaining topics to fill tile 2. The checks before tiles 3 and
                // 4 need 3 and 4.
                if (mTopics.size() - index * 4 < 2) {
                    return;
                }

                ImageLoadManager.getInstance().loadOriImg((Activity) getContext(), mTopics.get(
                    index * 4 + 1).getUrl(), mImg2);
                mTitle2.setText(mTopics.get(index * 4 + 1).getName());
                mView2.setVisibility(View.VISIBLE);
                mView2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        A13FragmentManager.getInstance().startActivity(getContext(), new AllTopicFragment(mTopics, index * 4));
                    }
                });

                if (mTopics.size() - index * 4 < 3) {
                    return;
                }

                ImageLoadManager.getInstance().loadOriImg((Activity) getContext(), mTopics.get(
                    index * 4 + 2).getUrl(), mImg3);
                mTitle3.setText(mTopics.get(index * 4 + 2).getName());
                mView3.setVisibility(View.VISIBLE);
                mView3.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        A13FragmentManager.getInstance().startActivity(getContext(), new AllTopicFragment(mTopics, index * 4 + 1));
                    }
                });

                if (mTopics.size() - index * 4 < 4) {
                    return;
                }

                ImageLoadManager.getInstance().loadOriImg((Activity) getContext(), mTopics.get(
                    index * 4 + 3).getUrl(), mImg4);
                mTitle4.setText(mTopics.get(index * 4 + 3).getName());
                mView4.setVisibility(View.VISIBLE);
                mView4.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        A13FragmentManager.getInstance().startActivity(getContext(), new AllTopicFragment(mTopics, index * 4 + 2));
                    }
                });
            } catch (Exception e) {

            }
        }
    }

    /**
     * Holds the three header sections. The history, themes and hot-word flows are capped at 2, 30
     * and 3 lines by MaxLineFlowLayout.
     */
    class HeaderHolder extends BaseRecyclerViewHolder {

        View mDelete;
        TextView mHisTitle;
        MaxLineFlowLayout mHisFlowLayout;
        View mHisTitleLayout;

        TextView mRecommendTitle;
        MaxLineFlowLayout mRecommendFlowLayout;

        TextView mHotTitle;
        MaxLineFlowLayout mHotFlowLayout;

        public HeaderHolder(View itemView) {
            super(itemView);
            mHisFlowLayout = itemView.findViewById(R.id.his_word_layout);
            mHisTitleLayout = itemView.findViewById(R.id.his_title_layout);
            mHisTitle = itemView.findViewById(R.id.title);
            mDelete = itemView.findViewById(R.id.del_his);
            CommonUtil.boldText(mHisTitle);
            mHisFlowLayout.setMaxLine(2);

            mRecommendFlowLayout = itemView.findViewById(R.id.recommend_theme_layout);
            mRecommendTitle = itemView.findViewById(R.id.recommend_theme_title);
            CommonUtil.boldText(mRecommendTitle);
            mRecommendFlowLayout.setMaxLine(30);

            mHotFlowLayout = itemView.findViewById(R.id.hot_word_layout);
            mHotTitle = itemView.findViewById(R.id.hot_title);
            CommonUtil.boldText(mHotTitle);
            mHotFlowLayout.setMaxLine(3);
        }

        /**
         * Every bind removes all chips and rebuilds them from the current lists, so a rebind never
         * stacks duplicates. An empty list hides its section and title.
         */
        public void bindView() {
            mHisFlowLayout.removeAllViews();
            mRecommendFlowLayout.removeAllViews();
            mHotFlowLayout.removeAllViews();
            if (mHistoryList.size() > 0) {
                mHisFlowLayout.setVisibility(View.VISIBLE);
                mHisTitleLayout.setVisibility(View.VISIBLE);
                // The delete control clears both local and server history through deleteHistory.
                mDelete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteHistory();
                    }
                });
                for (int i = 0; i < mHistoryList.size(); i++) {
                    final RealmSearchHistoryBean bean = mHistoryList.get(i);
                    // Null entries are skipped and produce no chip.
                    if (bean != null) {
                        TextView historyTextView = (TextView) mInflater.inflate(
                            R.layout.dynamic_search_hot_text_item, mHisFlowLayout, false);
                        CommonUtil.setGradientBackground(
                            historyTextView,
                            (Activity) getContext(), 16, "#F6F7F9");
                        final String text = bean.getmHistory();
                        historyTextView.setText(bean.getmHistory());
                        historyTextView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping a chip stores the word as a new type 1 local row stamped
                                // with the current time in milliseconds, then passes it to
                                // goSearch. The recommended and hot chips below do the same.
                                RealmSearchHistoryBean mRealmSearchHistoryBean = new RealmSearchHistoryBean();
                                mRealmSearchHistoryBean.setmHistory(text);
                                mRealmSearchHistoryBean.setmTime(String.valueOf(System.currentTimeMillis()));
                                mRealmSearchHistoryBean.setmType(1);
                                mSearchHisDaoUtils.insertData(mRealmSearchHistoryBean);
                                mClickSearchHistoryListener.goSearch(text);
                            }
                        });
                        mHisFlowLayout.addView(historyTextView);
                    }
                }
            } else {
                mHisFlowLayout.setVisibility(View.GONE);
                mHisTitleLayout.setVisibility(View.GONE);
            }
            if (mRecommendThemes.size() > 0) {
                mRecommendFlowLayout.setVisibility(View.VISIBLE);
                mRecommendTitle.setVisibility(View.VISIBLE);

                for (int i = 0; i < mRecommendThemes.size(); i++) {
                    final View view = mInflater.inflate(
                            R.layout.dynamic_search_recommend_theme_item,
                            mRecommendFlowLayout, false);
                    CommonUtil.setGradientBackground(view, (Activity) getContext(), 16, "#F6F7F9");
                    final TextView title = view.findViewById(R.id.title);
                    ImageView image = view.findViewById(R.id.image);
                    final TopicThemeConfigBean.DataBean.ListBean listBean = mRecommendThemes.get(i);
                    if (listBean != null) {
                        // TextUtils.isEmpty covers null as well as "", so a null name is written
                        // back into the bean as "". The title and the search word then receive a
                        // non-null string.
                        if (TextUtils.isEmpty(listBean.getName())) {
                            listBean.setName("");
                        }
                        title.setText(listBean.getName());
                        title.setTextColor(Color.parseColor("#333333"));
                        // A gameId of zero or less selects the topic tag drawable; a positive
                        // gameId selects the game tag drawable.
                        if(listBean.getGameId() <= 0){
                            image.setImageResource(R.drawable.black_topic_tag_1);
                        }else{
                            image.setImageResource(R.drawable.black_game_tag_1);
                        }
                        final String text = listBean.getName();
                        view.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RealmSearchHistoryBean mRealmSearchHistoryBean = new RealmSearchHistoryBean();
                                mRealmSearchHistoryBean.setmHistory(text);
                                mRealmSearchHistoryBean.setmTime(String.valueOf(System.currentTimeMillis()));
                                mRealmSearchHistoryBean.setmType(1);
                                mSearchHisDaoUtils.insertData(mRealmSearchHistoryBean);
                                mClickSearchHistoryListener.goSearch(text);
                            }
                        });
                        mRecommendFlowLayout.addView(view);
                    }
                }
            } else {
                mRecommendFlowLayout.setVisibility(View.GONE);
                mRecommendTitle.setVisibility(View.GONE);

            }
            if (mHotWords.size() > 0) {
                mHotFlowLayout.setVisibility(View.VISIBLE);
                mHotTitle.setVisibility(View.VISIBLE);

                for (int i = 0; i < mHotWords.size(); i++) {
                    TextView historyTextView = (TextView) mInflater.inflate(
                            R.layout.dynamic_search_hot_text_item, mHotFlowLayout, false);
                    final String text = mHotWords.get(i);
                    // Runs on every header bind, so the listener receives the first hot word again
                    // each time the header row is rebound.
                    if (i == 0 && mClickSearchHistoryListener != null) {
                        mClickSearchHistoryListener.bindHot(text);
                    }
                    historyTextView.setText(mHotWords.get(i));
                    CommonUtil.setGradientBackground(historyTextView, (Activity) getContext(), 16, "#F6F7F9");
                    historyTextView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RealmSearchHistoryBean mRealmSearchHistoryBean = new RealmSearchHistoryBean();
                            mRealmSearchHistoryBean.setmHistory(text);
                            mRealmSearchHistoryBean.setmTime(String.valueOf(System.currentTimeMillis()));
                            mRealmSearchHistoryBean.setmType(1);
                            mSearchHisDaoUtils.insertData(mRealmSearchHistoryBean);
                            mClickSearchHistoryListener.goSearch(text);
                        }
                    });
                    mHotFlowLayout.addView(historyTextView);
                }
            } else {
                mHotFlowLayout.setVisibility(View.GONE);
                mHotTitle.setVisibility(View.GONE);

            }
        }
    }
}
