/*
 * Shows a paged list of games that the user can pick to attach as a link. With an empty search box
 * it requests a ranking list, and with text it requests search results; both go through
 * loadTopicList into the base paging code via dataArrived. Edits are debounced through mHandler,
 * and each reply is dropped if mKeyWords no longer matches the request that produced it. Binding
 * the loading row calls loadMore, which moves mOffset forward before fetching. Tapping a row posts
 * an AddTopicUrlEvent on the default EventBus with a detail link built from the game id and name,
 * then pops this fragment.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.RankListBean;
import com.netease.avg.a13.bean.SearchGameListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.event.AddTopicUrlEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddProductUrlFragment extends BasePageRecyclerViewFragment<RankListBean
        .DataBean>
{
    public static boolean mIsPageAdd = false;
    public static int mGameId = 0;
    @BindView(R.id.search_text_edit)
    EditText mEdit;
    @BindView(R.id.clear_edit_text)
    View mClear;
    @BindView(R.id.base_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.self_empty)
    View mSelfEmpty;
    private int mPersonId;
    /**
     * Current search text, updated on every edit. Empty selects the ranking request and non-empty
     * selects the search request. Both callbacks compare against it to discard out-of-date
     * results.
     */
    private String mKeyWords = "";
    /**
     * The pending debounced reload, kept so that the next edit or onDestroyView can cancel it with
     * removeCallbacks.
     */
    private Runnable mLoadDataRunnable;

    @SuppressLint("ValidFragment")
    public AddProductUrlFragment() {
    }

    /**
     * Fetches one page starting at offset and passes it to dataArrived. Only a reply for offset 0
     * sets mReloadData before delivery; a reply for a later page leaves it as it was.
     */
    private void loadTopicList(final long offset, long limit) {
        // The limit argument is ignored. mLimit is reset here and used by both branches.
        mLimit = 10;
        StringBuilder sb = new StringBuilder("http://games.example/portal-api/game/ranking");
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(3));
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(mLimit));
        // Hides the empty view on the UI thread before any request. The getActivity and isAdded
        // checks skip this when the fragment is detached.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        if (mSelfEmpty != null) {
                            mSelfEmpty.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
        if (!TextUtils.isEmpty(mKeyWords)) {
            map.put("keyword", mKeyWords);
            // Captures the query this request belongs to. If the box reads "abc" when the reply
            // for "ab" arrives, keyWords and mKeyWords differ and the reply is dropped.
            final String keyWords = mKeyWords;
            mSelfEmpty.setVisibility(View.GONE);
            // A loading view is shown only for searches, and onResponse dismisses it.
            showLoadingView(1000);
            OkHttpManager.getInstance().getAsyn("http://games.example/portal-api/search/game", map, new
                    ResultCallback<SearchGameListBean>() {
                        @Override
                        public void onFailure(String e) {
                            loadDataFail();
                        }

                        @Override
                        public void onResponse(SearchGameListBean response) {
                            dismissLoadingViewDelay(1);
                            if (!keyWords.equals(mKeyWords)) {
                                return;
                            }
                            if (offset == 0) {
                                mReloadData = true;
                            }
                            if (response != null && response.getData() != null &&
                                    response.getData().getGameList() != null && response
                                    .getData().getGameList().size() > 0) {
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (isAdded()) {
                                                if (mSelfEmpty != null) {
                                                    mSelfEmpty.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    });
                                }
                                // Search results are converted to RankListBean.DataBean holding
                                // only the id and the name, the two fields the row and its click
                                // handler read, so both request kinds feed the same adapter. Null
                                // entries are skipped.
                                List<RankListBean.DataBean> mList = new ArrayList<>();
                                for (SearchGameListBean.DataBean.GameListBean ser : response
                                        .getData().getGameList()) {
                                    if (ser != null) {
                                        RankListBean.DataBean bean = new RankListBean
                                                .DataBean();
                                        bean.setId(ser.getId());
                                        bean.setGameName(ser.getGameName());
                                        mList.add(bean);
                                    }
                                }
                                dataArrived(mList);
                            } else {
                                // A missing or empty result still hands the adapter an empty page.
                                // The self empty view is shown only when the first page comes back
                                // empty, not when a later page runs out.
                                List<RankListBean.DataBean> mList = new ArrayList<>();
                                dataArrived(mList);
                                if (getActivity() != null && offset == 0) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (isAdded()) {
                                                if (mSelfEmpty != null) {
                                                    mSelfEmpty.setVisibility(View
                                                            .VISIBLE);
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });
        } else {
            // Ranking and search pages both request mLimit (10) items, and loadMore advances
            // mOffset by the same mLimit. For example, ranking offsets go 0, 10, 20.
            OkHttpManager.getInstance().getAsyn(sb.toString(), map, new ResultCallback<RankListBean>() {
                @Override
                public void onFailure(String e) {
                    loadDataFail();
                }

                @Override
                public void onResponse(RankListBean response) {
                    // A ranking reply that lands after the user has started typing is ignored, so
                    // it cannot overwrite the search results.
                    if (!TextUtils.isEmpty(mKeyWords)) {
                        return;
                    }
                    if (offset == 0) {
                        mReloadData = true;
                    }

                    if (response != null && response.getData() != null) {
                        // The ranking data list is passed to the adapter as the page, without
                        // conversion.
                        dataArrived(response.getData());
                    } else {
                        // A null response or null data still delivers an empty page.
                        List<RankListBean.DataBean> mList = new ArrayList<RankListBean.DataBean>();
                        dataArrived(mList);
                    }
                }
            });
        }
    }

    /**
     * The back button pops this fragment. Clearing the text fires afterTextChanged, which
     * schedules a reload that takes the ranking branch because mKeyWords becomes empty.
     */
    @OnClick({com.netease.a13.R.id.ic_back, R.id.clear_edit_text})
    public void click(View v) {
        switch (v.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;

            case R.id.clear_edit_text:
                mEdit.setText("");
                break;

            default:
                break;
        }

    }

    @Override
    protected void initRecyclerView() {
        // Sets up the list, the title and the empty-state text and image, then attaches the
        // TextWatcher that drives searching.
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(
                getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        setTitle("添加作品链接", true);
        setEmptyText("什么都没有~");
        setEmptyImg(R.drawable.empty_1);
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int
                    after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit stores the text and shows the clear button only while the text is
                // non-empty. It then replaces any pending reload with a new one.
                if (s != null) {
                    mKeyWords = s.toString();
                    if (TextUtils.isEmpty(s)) {
                        mClear.setVisibility(View.GONE);
                    } else {
                        mClear.setVisibility(View.VISIBLE);
                    }
                    // Marks the list for reload at once, before the delayed reLoadData runs.
                    mReloadData = true;
                    //减少数据连接次数
                    if (mHandler != null && mLoadDataRunnable != null) {
                        mHandler.removeCallbacks(mLoadDataRunnable);
                    }
                    mLoadDataRunnable = new Runnable() {
                        @Override
                        public void run() {
                            reLoadData();
                        }
                    };
                    // With a 300 ms delay, typing "abc" with 100 ms between keys cancels the first
                    // two Runnables. Only one reLoadData runs, 300 ms after the "c".
                    if (mHandler != null && mLoadDataRunnable != null) {
                        mHandler.postDelayed(mLoadDataRunnable, 300);
                    }
                }
            }
        });

    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Adapter over the base class's mAdapterData, with no header or footer. Paging is driven by
     * binding: binding the loading-more row calls loadMore.
     */
    class Adapter extends BasePageRecyclerViewAdapter<RankListBean.DataBean> {

        public Adapter(Context mContext) {
            super(mContext);
        }


        @Override
        public boolean hasMore() {
            // mHasMore is the base fragment's paging flag; this adapter does not set it.
            return mHasMore;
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
        public void loadMore() {
            // The offset moves before the request, so loadTopicList receives the start of the next
            // page. loadData resets it to 0.
            mOffset = mOffset + mLimit;
            loadTopicList(mOffset, mLimit);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int
                viewType) {
            // Unknown view types fall back to a plain item row.
            switch (viewType) {
                case TYPE_ITEM:
                    View view = mInflater.inflate(R.layout.search_prompt_item_layout, parent,
                            false);
                    return new ItemViewHolder(view);
                case TYPE_LOADING_MORE:
                    View loadMoreView = mInflater.inflate(R.layout
                            .bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(loadMoreView);
                default:
                    View v = mInflater.inflate(R.layout.search_prompt_item_layout, parent,
                            false);
                    return new ItemViewHolder(v);

            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Item rows read mAdapterData by position. The loading row fetches the next page every
            // time it is bound.
            if (holder instanceof ItemViewHolder) {
                RankListBean.DataBean bean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(bean, position);
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }
    }

    /**
     * A row showing one game name in bold dark grey text.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        public TextView mPromptText;

        public ItemViewHolder(View view) {
            super(view);
            mPromptText = (TextView) view.findViewById(R.id.search_prompt_text);
            mPromptText.setTextColor(Color.parseColor("#333333"));
            CommonUtil.boldText(mPromptText);
        }

        public void bindView(final RankListBean.DataBean dataBean, int position) {
            if (dataBean != null) {
                if (null != mPromptText) {
                    mPromptText.setText(dataBean.getGameName());
                }
            }

            // The listener is attached even when dataBean is null, but it acts only for a non-null
            // bean. It posts the detail link with the game id appended and the game name, then
            // pops this fragment, so the choice reaches whatever subscribes to AddTopicUrlEvent.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dataBean != null) {
                        int id = dataBean.getId();
                        EventBus.getDefault().post(new AddTopicUrlEvent("http://games.example/game/detail/" + id, dataBean.getGameName()));
                        A13FragmentManager.getInstance().popTopFragment(getActivity());
                    }

                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // The layout must contain every view that AddProductUrlFragment_ViewBinding looks up,
        // because those lookups are required.
        return inflater.inflate(R.layout.fragment_add_product_url_layout, container,
                false);
    }

    @Override
    protected void loadData() {
        // Starts again from the first page with whatever mKeyWords currently holds, so the same
        // call serves both ranking and search.
        mReloadData = true;
        mOffset = 0;
        loadTopicList(mOffset, mLimit);
    }

    /**
     * Both overrides have empty bodies, so this fragment does nothing in setSwipeRefreshLayout or
     * onRefresh.
     */
    @Override
    protected void setSwipeRefreshLayout() {

    }

    @Override
    public void onRefresh() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsPageAdd = false;
        // Cancels a pending debounced reload so that reLoadData does not run after the views are
        // torn down.
        if (mHandler != null && mLoadDataRunnable != null) {
            mHandler.removeCallbacks(mLoadDataRunnable);
        }
    }

}
