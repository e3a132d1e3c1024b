/*
 * Runs a paged novel search for one keyword and shows the results in a vertical RecyclerView with
 * an empty-state view. clearSearch stores the keyword and resets state, and goSearch sends the
 * first request once per keyword. The adapter's loading-more row fetches further pages by
 * advancing mOffset. Each response is parsed from raw JSON and its total is reported to the
 * ResultListener. The list update is posted to mHandler, where mReLoad chooses between replacing
 * and appending, and a short page ends paging.
 */
package com.netease.avg.a13.fragment.dynamic;

import android.app.Activity;
import android.content.Context;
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

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.WelfareNovelListBean;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.fragments.NovelDetailFragment;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索结果中的“小说”页：按关键词分页搜索小说，显示封面、书名、简介与字数，点击打开小说详情。
 * 与 ResultProductView（作品）的分页、空状态处理相同。结果总数通过 ResultListener.novelResult 报告。
 */
public class ResultNovelView extends LinearLayout {
    /**
     * Created in the constructor, so posted updates run on the thread that built the view.
     */
    private Handler mHandler;
    private RecyclerView mRecyclerView;
    private Adapter mAdapter;
    private View mEmptyView;
    private ImageView mEmptyImg;
    private TextView mEmptyText;
    /**
     * Set by goSearch and cleared by clearSearch, limiting each keyword to one fresh search.
     */
    private boolean mHadSearch;
    private String mKeyWord;
    private ResultListener mResultListener;
    /**
     * Page n is requested at offset n × 15, for example 0, 15, 30.
     */
    private int mOffset = 0;
    private int mLimit = 15;
    private boolean mHasMore = true;
    /**
     * While true, the next page to arrive replaces the adapter data instead of appending; it is
     * cleared once a page is applied.
     */
    private boolean mReLoad = true;
    private PageParamBean mPageParamBean = new PageParamBean();

    public ResultNovelView(Context context, ResultListener resultListener, int pageType) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_search_history_layout, this);
        mHandler = new Handler();
        mResultListener = resultListener;
        mRecyclerView = findViewById(R.id.default_recycler_view);
        mAdapter = new Adapter(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mEmptyView = findViewById(R.id.empty_view);
        mEmptyImg = findViewById(R.id.empty_img);
        mEmptyText = findViewById(R.id.empty_text);
        mEmptyImg.setImageResource(R.drawable.empty_search);
        mEmptyView.setVisibility(GONE);
        // Page type 0 gets the community search labels; every other value gets the general search
        // labels.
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

    /**
     * 换了关键词：清空结果，下次 goSearch 从头加载。
     */
    public void clearSearch(String key) {
        // Only resets state and stores the keyword; no request is sent until goSearch.
        mHadSearch = false;
        mReLoad = true;
        mAdapter.clearData();
        mAdapter.notifyDataSetChanged();
        mOffset = 0;
        mHasMore = true;
        mKeyWord = key;
    }

    /**
     * 每个关键词只搜索一次，直到 clearSearch。
     */
    public void goSearch() {
        // Repeated calls for the same keyword, for example when the page is shown again, send no
        // new request.
        if (mHadSearch) {
            return;
        }
        mHadSearch = true;
        // Resets the same state as clearSearch, so the first page starts clean even when
        // clearSearch was not called.
        mReLoad = true;
        mAdapter.clearData();
        mAdapter.notifyDataSetChanged();
        mOffset = 0;
        mHasMore = true;
        loadNovelList(mKeyWord, mOffset, mLimit);
    }

    private void loadNovelList(String keyWord, long offset, long limit) {
        HashMap<String, String> params = new HashMap<>();
        // A null keyword is sent as an empty string.
        params.put("keyword", keyWord == null ? "" : keyWord);
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://portal.example/portal-api/search/novel", params, new ResultCallback<JsonObject>() {
            @Override
            public void onFailure(String error) {
            }

            @Override
            public void onResponse(final JsonObject response) {
                final List<WelfareNovelListBean.DataBean> list = parse(response);
                // A malformed response reports nothing and leaves the list unchanged.
                if (list == null) {
                    return;
                }
                // parse has already confirmed that data is an object. Without maxSize the page
                // size is reported instead, for example 7 for a 7-item page.
                final int total = response.getAsJsonObject("data").has("maxSize")
                        ? response.getAsJsonObject("data").get("maxSize").getAsInt() : list.size();
                // The listener is called before the handler post, on the thread that delivers the
                // callback.
                if (mResultListener != null) {
                    mResultListener.novelResult(total);
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A short page ends paging: 15 items keep it going, while 9 or 0 stop it.
                        if (list.size() < mLimit) {
                            mHasMore = false;
                        }
                        if (mReLoad) {
                            mAdapter.clearData();
                        }
                        mAdapter.addData(list);
                        mReLoad = false;
                        // The empty state depends on the whole adapter, so an empty later page
                        // does not hide rows already shown.
                        if (mAdapter.getDataSize() == 0) {
                            mEmptyView.setVisibility(VISIBLE);
                            mEmptyText.setText("没找到相关内容，换个关键词吧~");
                        } else {
                            mEmptyView.setVisibility(GONE);
                        }
                    }
                });
            }
        });
    }

    /**
     * data.list（或 data.novelList）中的每一项按 WelfareNovelListBean.DataBean 的字段读取；格式不对时返回 null。
     */
    private static List<WelfareNovelListBean.DataBean> parse(JsonObject response) {
        if (response == null || !response.has("data") || !response.get("data").isJsonObject()) {
            return null;
        }
        JsonObject data = response.getAsJsonObject("data");
        // The "list" key is preferred; "novelList" is the fallback.
        JsonElement listElement = data.has("list") ? data.get("list") : data.get("novelList");
        if (listElement == null || !listElement.isJsonArray()) {
            return null;
        }
        JsonArray array = listElement.getAsJsonArray();
        List<WelfareNovelListBean.DataBean> list = new ArrayList<>();
        com.google.gson.Gson gson = new com.google.gson.Gson();
        for (JsonElement element : array) {
            // Each element is converted on its own, so a malformed entry is dropped without losing
            // the others.
            try {
                WelfareNovelListBean.DataBean bean = gson.fromJson(element, WelfareNovelListBean.DataBean.class);
                if (bean != null) {
                    list.add(bean);
                }
            } catch (Exception e) {
            }
        }
        return list;
    }

    class Adapter extends BasePageRecyclerViewAdapter<WelfareNovelListBean.DataBean> {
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
        public boolean hasMore() {
            return mHasMore;
        }

        @Override
        public void loadMore() {
            // Advances before requesting, so successive loads ask for 15, 30, and so on.
            mOffset += mLimit;
            loadNovelList(mKeyWord, mOffset, mLimit);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Binding the loading-more row is what requests the next page.
            if (holder instanceof ItemViewHolder) {
                ((ItemViewHolder) holder).bindView(mAdapterData.get(position));
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every other view type inflates the item layout.
            if (viewType == TYPE_LOADING_MORE) {
                return new LoadMoreViewHolder(mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false));
            }
            return new ItemViewHolder(mInflater.inflate(R.layout.search_game_list_item_layout, parent, false));
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {
        ImageView mCover;
        TextView mName;
        TextView mDesc;
        TextView mInfo;

        public ItemViewHolder(View rowView) {
            super(rowView);
            mView = rowView;
            mCover = rowView.findViewById(R.id.game_image);
            mName = rowView.findViewById(R.id.game_name);
            // The game-list item layout is reused: the tag view shows the description and the
            // author view shows the word count.
            mDesc = rowView.findViewById(R.id.game_tag);
            mInfo = rowView.findViewById(R.id.game_author);
            CommonUtil.boldText(mName);
        }

        public void bindView(final WelfareNovelListBean.DataBean bean) {
            if (bean == null) {
                return;
            }
            mName.setText(bean.getName());
            mDesc.setText(bean.getDescAbstract());
            mInfo.setText(CommonUtil.buildNum(bean.getWordCount()) + "字");
            // The cover is loaded only for a non-empty URL, and only when the view's context is an
            // Activity.
            if (!TextUtils.isEmpty(bean.getCover()) && getContext() instanceof Activity) {
                ImageLoadManager.getInstance().loadBoxCover(0, (Activity) getContext(), bean.getCover(), mCover);
            }
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the novel detail by the novel's id.
                    A13FragmentManager.getInstance().startActivity(getContext(), new NovelDetailFragment(bean.getId()));
                }
            });
        }
    }

    class LoadMoreViewHolder extends BaseRecyclerViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
