/*
 * Shows game search results as a paged vertical list, with an empty-state view when a search finds
 * nothing. clearSearch(key) stores the keyword and resets paging state, then goSearch() requests
 * the first page through loadGameList. The adapter binds each row, highlights the keyword and
 * builds a tag line, and binding the loading-more row asks for the next page. Responses are posted
 * to mHandler and applied only if mSearchId still matches the id captured when the request was
 * sent. mOffset, mHasMore, mLoadingMore and mReLoad are shared by the adapter, the reset methods
 * and the request callbacks.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.content.Context;
import android.os.Handler;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.GlideApp;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.bean.SearchGameListBean;
import com.netease.avg.a13.common.view.FullyLinearLayoutManager;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Inflates its layout into itself and owns the recycler view and empty-state views that the search
 * methods below fill.
 */
public class ResultProductView extends LinearLayout {

    private LayoutInflater mInflater;
    private Handler mHandler;
    private RecyclerView mRecyclerView;
    private BaseRecyclerViewAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private View mEmptyView;
    private ImageView mEmptyImg;
    private TextView mEmptyText;
    /**
     * Makes goSearch run once per keyword; only clearSearch sets it back to false.
     */
    private boolean mHadSearch;
    private String mKeyWord;
    private ResultListener mResultListener;
    /**
     * Start index of the most recently requested page; loadMore advances it by mLimit, and a
     * failed next-page request moves it back.
     */
    private int mOffset = 0;
    private int mLimit = 15;
    /**
     * Set to false once a page returns fewer than mLimit games; the adapter reads it to decide
     * whether more pages exist.
     */
    private boolean mHasMore = true;
    /**
     * Passed to each opened game detail page as the page the user came from; its fields are filled
     * in the constructor.
     */
    private PageParamBean mPageParamBean = new PageParamBean();

    public ResultProductView(Context context, ResultListener resultListener, int pageType) {
        super(context);
        // The layout is inflated with this view as its root, so initView must run after this line
        // for its findViewById calls to find children.
        LayoutInflater.from(context).inflate(R.layout.view_search_history_layout, this);
        mInflater = LayoutInflater.from(context);
        mHandler = new Handler();
        mResultListener = resultListener;
        initView();
        // pageType 0 selects the community search labels; any other value selects the general
        // search labels.
        if (pageType == 0) {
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

    private void initView() {
        mRecyclerView = findViewById(R.id.default_recycler_view);
        mAdapter = new Adapter(getContext());
        mLinearLayoutManager = new FullyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mEmptyView = findViewById(R.id.empty_view);
        mEmptyImg = findViewById(R.id.empty_img);
        mEmptyText = findViewById(R.id.empty_text);
        mEmptyImg.setImageResource(R.drawable.empty_search);
        // The empty view stays hidden until a response leaves the adapter with no data.
        mEmptyView.setVisibility(GONE);
    }

    /**
     * Holds the latest posted data update; each successful response replaces it.
     */
    private Runnable mDataChangeRunnable;

    class ItemViewHolder extends BaseRecyclerViewHolder {
        ImageView mGameImage;
        TextView mGameName;
        TextView mGameTag;
        TextView mGameAuthor;
        TextView mListBottom;
        TextView mTime;
        TextView recommend;

        public ItemViewHolder(View rowView) {
            super(rowView);
            mGameImage = rowView.findViewById(R.id.game_image);
            mGameName = rowView.findViewById(R.id.game_name);
            mGameTag = rowView.findViewById(R.id.game_tag);
            mGameAuthor = rowView.findViewById(R.id.game_author);
            mListBottom = rowView.findViewById(R.id.list_bottom);
            mView = rowView;
            mTime = rowView.findViewById(R.id.time);
            recommend = rowView.findViewById(R.id.recommend_text);
            CommonUtil.boldText(mGameName);
        }

        /**
         * A null bean leaves the row exactly as a previous bind left it.
         */
        public void bindView(final SearchGameListBean.DataBean.GameListBean dataBean, final int position) {
            if (dataBean == null) {
                return;
            }
            String url = dataBean.getCover();
            // The animated cover is used only when it is non-empty and the global AppConfig flag
            // is on; otherwise the static cover URL is loaded.
            if (!TextUtils.isEmpty(dataBean.getCoverGif()) && AppConfig.sUseCoverGif) {
                url = dataBean.getCoverGif();
            }
            ImageLoadManager.getInstance().loadUrlImage(getContext(), url, mGameImage);
            mGameName.setText(dataBean.getGameName());
            // When both the name and the keyword are non-empty, the plain text set above is
            // replaced by a copy with the keyword highlighted.
            changeText(mGameName, dataBean.getGameName(), mKeyWord);
            mGameAuthor.setText(dataBean.getAuthorName());
            // Label priority is status name first, then the finished flag, else the label is
            // hidden. The background is cleared so a recycled row does not keep an old label.
            if (!TextUtils.isEmpty(dataBean.getCurrentStatusName())) {
                recommend.setText(dataBean.getCurrentStatusName());
                recommend.setVisibility(VISIBLE);
                recommend.setBackgroundResource(R.drawable.bg_common_label1);
            } else if (dataBean.getIsFinish() == 1) {
                recommend.setText("完结");
                recommend.setVisibility(VISIBLE);
                recommend.setBackgroundResource(R.drawable.bg_common_label1);
            } else {
                recommend.setText("");
                recommend.setVisibility(GONE);
                recommend.setBackground(null);
            }
            SpannableString spannableString = new SpannableString("");
            StringBuilder stringBuilder = new StringBuilder("");
            // A non-empty subtitle is shown as is, and tags are used only when there is no
            // subtitle.
            if (!TextUtils.isEmpty(dataBean.getSubtitle())) {
                spannableString = new SpannableString(dataBean.getSubtitle());
            } else {
                try {
                    if (!TextUtils.isEmpty(dataBean.getTags())) {
                        String[] strs = dataBean.getTags().split(",");
                        List<String> strings = new ArrayList<>(Arrays.asList(strs));
                        // Tags containing the keyword go first
                        List<String> matchList = new ArrayList<>();
                        List<String> disMatchList = new ArrayList<>();
                        for (String string : strings) {
                            // Matching here is case-sensitive, unlike changeText. If mKeyWord is
                            // null, contains throws and the outer catch leaves the tag line empty.
                            if (string.contains(mKeyWord)) {
                                matchList.add(string);
                            } else {
                                disMatchList.add(string);
                            }
                        }
                        matchList.addAll(disMatchList);
                        strings.clear();
                        strings.addAll(matchList);
                        // Join tags with a separator while the text stays within 50 chars
                        int length = 0;
                        if (strings.size() > 0) {
                            for (int i = 0; i < strings.size(); i++) {
                                // Each tag costs its length plus one separator. With three 20-char
                                // tags, the totals are 21 and then 42, and the third would reach
                                // 63, so the loop stops there. The loop stops at the first tag
                                // that doesn't fit, even if later tags are shorter.
                                if (stringBuilder.length() + strings.get(i).length() + 1 <= 50) {
                                    stringBuilder.append(strings.get(i));
                                    stringBuilder.append("·");
                                    length = length + 1;
                                } else {
                                    break;
                                }
                            }
                        }
                        if (stringBuilder.length() > 0) {
                            // The trailing separator is dropped, so the text holds length-1
                            // separators. The last loop pass sets a span past the end, and the
                            // inner catch ends the loop.
                            spannableString = new SpannableString(stringBuilder.toString().substring(0, stringBuilder.length() - 1));
                            int index = 0;
                            // Replace each separator with a dot image
                            for (int i = 0; i < length; i++) {
                                try {
                                    // For the tags "ab" and "cde", the text is "ab·cde". The first
                                    // image covers 2..3 and index moves to 3. The next span would
                                    // be 6..7, which is past the text.
                                    spannableString.setSpan(new ImageSpan(getContext(), R.drawable.point_11), index + strings.get(i).length(), index + strings.get(i).length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    index = index + strings.get(i).length() + 1;
                                } catch (Exception e) {
                                    break;
                                }
                            }
                        }
                    }

                } catch (Exception e) {

                }
            }
            mGameTag.setText(spannableString);
            // Highlighting runs on the final tag text, so the keyword is coloured inside the
            // subtitle or the joined tags.
            changeText(mGameTag, spannableString.toString(), mKeyWord);
            if (!TextUtils.isEmpty(dataBean.getDiscountName())) {
                mTime.setVisibility(VISIBLE);
                mTime.setBackgroundResource(R.drawable.discount_tag_bg);
                mTime.setText(dataBean.getDiscountName());
            } else {
                mTime.setVisibility(GONE);
                mTime.setBackground(null);
            }
            // The end-of-list label appears only on the last row, and only after the final page
            // has arrived.
            if (!mHasMore && position == mAdapter.getItemCount() - 1) {
                mListBottom.setVisibility(VISIBLE);
            } else {
                mListBottom.setVisibility(GONE);
            }
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Copies the search bean into a detail bean by a Gson round trip and sets the
                    // id explicitly. If the copy fails, it opens the detail page from id and name
                    // only.
                    GameDetailBean.DataBean detailBean = CommonUtil.getJsonObject(GameDetailBean.DataBean.class, new Gson().toJson(dataBean));
                    if (detailBean != null) {
                        detailBean.setId(dataBean.getId());
                        A13FragmentManager.getInstance().startShareActivity(getContext(), new GameDetailFragment(detailBean).setFromPageParamInfo(mPageParamBean));
                    } else {
                        A13FragmentManager.getInstance().startShareActivity(getContext(), new GameDetailFragment(dataBean.getId(), dataBean.getGameName()).setFromPageParamInfo(mPageParamBean));
                    }
                }
            });
            // Giving the label its own listener makes it clickable, so taps on it do not reach the
            // row's listener.
            mListBottom.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    /**
     * Highlights every case-insensitive occurrence of key, checking each start index. For "Abab"
     * with key "ab", the spans are 0..2 and 2..4. Nothing changes if text or key is empty.
     */
    private void changeText(TextView textView, String text, String key) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(key)) {
            return;
        }
        SpannableString spannableString = new SpannableString(text);
        for (int i = 0; i < text.length(); i++) {
            // regionMatches returns false when the key would run past the end of the text, so no
            // span goes out of range.
            if (text.regionMatches(true, i, key, 0, key.length())) {
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_theme_color)), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannableString);
    }

    class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View rowView) {
            super(rowView);
        }
    }

    class Adapter extends BasePageRecyclerViewAdapter<SearchGameListBean.DataBean.GameListBean> {
        public Adapter(Context context) {
            super(context);
        }

        /**
         * There is no header row, so adapter positions map straight onto mAdapterData indexes in
         * onBindViewHolder.
         */
        @Override
        public boolean hasHeader() {
            return false;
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
            // The offset moves before the request and is rolled back if the request fails. Pages
            // start at 0, 15, 30. Only one next-page request is pending at a time.
            if (mLoadingMore) {
                return;
            }
            mLoadingMore = true;
            mOffset = mOffset + mLimit;
            loadGameList(mKeyWord, mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder baseHolder, int position) {
            if (baseHolder instanceof ItemViewHolder) {
                // The position is used directly as a data index; this relies on there being no
                // header row.
                SearchGameListBean.DataBean.GameListBean dataBean = mAdapterData.get(position);
                ItemViewHolder holder = (ItemViewHolder) baseHolder;
                holder.bindView(dataBean, position);
            } else if (baseHolder instanceof LoadMoreViewHolder) {
                // A bind of the loading-more row requests the next page unless one is pending.
                loadMore();
            }
        }


        /**
         * Unknown view types fall back to the game item layout, as TYPE_ITEM does.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rowView;
            switch (viewType) {
                case TYPE_ITEM: {
                    rowView = mInflater.inflate(R.layout.search_game_list_item_layout, parent, false);
                    ItemViewHolder viewHolder = new ItemViewHolder(rowView);
                    return viewHolder;
                }
                case TYPE_LOADING_MORE: {
                    rowView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    LoadMoreViewHolder viewHolder = new LoadMoreViewHolder(rowView);
                    return viewHolder;
                }
                default: {
                    rowView = mInflater.inflate(R.layout.search_game_list_item_layout, parent, false);
                    ItemViewHolder viewHolder = new ItemViewHolder(rowView);
                    return viewHolder;
                }
            }
        }

        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            try {
                mRecyclerView.setItemViewCacheSize(2);
                mRecyclerView.getRecycledViewPool().clear();
                if (ResultProductView.this.getContext() != null) {
                    GlideApp.get(ResultProductView.this.getContext()).clearMemory();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Resets all paging state and stores the new keyword without sending a request. Incrementing
     * mSearchId makes callbacks from requests still in flight drop their results. goSearch must be
     * called afterwards to load the first page.
     */
    public void clearSearch(String key) {
        mHadSearch = false;
        mReLoad = true;
        mSearchId++;
        mLoadingMore = false;
        mAdapter.clearData();
        mAdapter.notifyDataSetChanged();
        mOffset = 0;
        mHasMore = true;
        mKeyWord = key;
    }

    /**
     * Does the same reset as clearSearch but keeps mKeyWord, then requests offset 0. A second call
     * before clearSearch does nothing.
     */
    public void goSearch() {
        if (mHadSearch) {
            return;
        }
        mHadSearch = true;
        mReLoad = true;
        mSearchId++;
        mLoadingMore = false;
        mAdapter.clearData();
        mAdapter.notifyDataSetChanged();
        mOffset = 0;
        mHasMore = true;
        loadGameList(mKeyWord, mOffset, mLimit);
    }

    /**
     * True until the first response of a search is applied, so that response replaces any rows
     * left in the adapter instead of adding to them.
     */
    private boolean mReLoad = true;
    /**
     * Set by loadMore and cleared when a page is applied, on a matching failure or by a reset.
     * While it is true, further loadMore calls are ignored.
     */
    private boolean mLoadingMore;
    /**
     * Incremented by each reset; every request captures the value current when it was sent and
     * compares it before touching any state.
     */
    private int mSearchId;

    public void loadGameList(String keyWord, long offset, long limit) {
        // Captured now, so the callbacks can tell whether a newer search has started since this
        // request was sent.
        final int searchId = mSearchId;
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", keyWord);
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        // Both callbacks pass their state changes to mHandler, which runs them on the looper of
        // the thread that built this view.
        OkHttpManager.getInstance().getAsyn("http://portal.example/portal-api/search/game", params, new ResultCallback<SearchGameListBean>() {
            @Override
            public void onFailure(final String error) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A stale failure is dropped, so it cannot roll back the paging of a newer
                        // search.
                        if (searchId != mSearchId) {
                            return;
                        }
                        // Only a next-page failure moves the offset back. If the request for
                        // offset 15 fails, mOffset returns to 0, and the next loadMore asks for 15
                        // again.
                        if (mLoadingMore) {
                            mOffset = mOffset - mLimit;
                            mLoadingMore = false;
                        }
                        ToastUtil.getInstance().toast(error);
                    }
                });
            }

            @Override
            public void onResponse(final SearchGameListBean response) {
                // A null response, data or game list counts as a failed request: the listener is not
                // told and the empty view is not shown.
                if (response != null && response.getData() != null && response.getData().getGameList() != null) {
                    if (mResultListener != null) {
                        // The total count is reported on the callback's thread, before the
                        // search-id check, so it can come from a superseded request.
                        mResultListener.gameResult(response.getData().getMaxSize());
                    }
                    mDataChangeRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (searchId != mSearchId) {
                                return;
                            }
                            mLoadingMore = false;
                            if (mAdapter != null && mEmptyView != null) {
                                // A short page ends paging: with mLimit 15, a page of 7 games sets
                                // mHasMore to false. A full final page needs one more, empty,
                                // request before paging stops.
                                if (response.getData().getGameList().size() < mLimit) {
                                    mHasMore = false;
                                }
                                if (mReLoad) {
                                    mAdapter.clearData();
                                }
                                mAdapter.addData(response.getData().getGameList());
                                mReLoad = false;
                                // The empty state depends on the total number of rows, so an empty
                                // later page never shows it over rows already loaded.
                                if (mAdapter.getDataSize() == 0) {
                                    mEmptyView.setVisibility(VISIBLE);
                                    mEmptyText.setText("没找到相关内容，换个关键词吧~");
                                } else {
                                    mEmptyView.setVisibility(GONE);
                                }
                            }
                        }
                    };
                    mHandler.post(mDataChangeRunnable);
                } else {
                    // Invalid data goes down the failure path with a null message, including
                    // rolling back the offset of a next-page request.
                    onFailure(null);
                }
            }
        });
    }
}
