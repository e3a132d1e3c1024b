/*
 * Shows the signed-in user's own novels as a list and lets them open, edit or publish each one.
 * initRecyclerView sets up a single page of up to 1000 entries and installs the adapter. loadData
 * does nothing while logged out; otherwise it calls loadAllNovelList, whose callback moves onto
 * mHandler to clear the adapter and then either pass the list to dataArrived or show the empty
 * view. Login changes arriving over EventBus and pull-to-refresh both end in reLoadData, the
 * refresh after a one-second delay. The adapter wraps the novels with a hidden header row and a
 * footer row, and each item row's buttons start other novel fragments or call publishNovel.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.netease.a13.util.CommomUtil;
import com.netease.a13.util.TextInfoUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.NovelLastEditBean;
import com.netease.avg.a13.bean.NovelListBean;
import com.netease.avg.a13.bean.RankConfigBean1;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.fragment.rank.RankFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.VerticalText;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NovelHomeNewFragment extends BasePageRecyclerViewFragment<NovelListBean.DataBean>
        implements SwipeRefreshLayout.OnRefreshListener {

    private int mPos;
    private boolean mHadLoadData;
    private RankConfigBean1 mRankBean;
    private RankFragment mParentFragment;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private List<NovelListBean.DataBean> mDatas = new ArrayList<>();
    private Runnable mReloadRunnable;

    /**
     * Empty public no-argument constructor, which the framework needs to re-create the fragment on
     * its own; the lint check for fragment constructors is suppressed.
     */
    @SuppressLint("ValidFragment")
    public NovelHomeNewFragment() {

    }

    /**
     * Requests novels with reviewStatus 0 from the editor API, starting at offset and returning at
     * most limit entries. A failure and a usable response both set mHadLoadData to true, but a
     * response with a null body or null data returns without touching the flag or the screen.
     */
    private void loadAllNovelList(long offset, long limit) {
        HashMap<String, String> map = new HashMap<>();
        map.put("reviewStatus", String.valueOf(0));
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("https://avg.example/avg-editor-api/novel",
                map, new ResultCallback<NovelListBean>() {
                    @Override
                    public void onFailure(final String errorMsg) {
                        mHadLoadData = true;
                        loadDataFail();
                        // A failed request shows empty state code 2 and leaves whatever the
                        // adapter already held.
                        showEmptyView(true, 2);
                    }

                    @Override
                    public void onResponse(final NovelListBean response) {
                        if (response != null && response.getData() != null ) {
                            mHadLoadData = true;
                            // The adapter is touched only through mHandler and only while the
                            // fragment is attached, so a reply that arrives after the fragment is
                            // removed changes nothing on screen.
                            if (mHandler != null && isAdded()) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Clearing first makes each load replace the list instead
                                        // of appending to it, which fits loadData always asking
                                        // from offset 0.
                                        mAdapter.clearData();
                                        if (response.getData().getList() != null && response.getData().getList().size() != 0) {
                                            showEmptyView(false);
                                            dataArrived(response.getData().getList());
                                        } else {
                                            // An empty result shows empty state code 10 and
                                            // re-registers the same retry action used in
                                            // onViewCreated: hide the empty view, show the loading
                                            // view, reload.
                                            showEmptyView(true, 10);
                                            setEmptyListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    showEmptyView(false);
                                                    showLoadingView1();
                                                    reLoadData();
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * Posts an empty body to this novel's publish endpoint. A reply whose state code equals
     * Constant.NORMAL_CODE shows a success toast. Any other reply that carries a state shows the
     * server's message, and a failed request shows nothing.
     */
    private void publishNovel(int novelId) {
        String url = "https://avg.example/avg-editor-api/novel/" + novelId + "/publish";
        OkHttpManager.getInstance().postAsyn(url, "", new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String errorMsg) {

            }

            @Override
            public void onResponse(BaseBean bean) {
                Activity activity = getActivity();
                // Every check is repeated because the reply can arrive after the fragment has been
                // detached or its activity is gone.
                if (isAdded() && activity != null && bean != null && bean.getState() != null
                        && bean.getState().getCode() == Constant.NORMAL_CODE) {
                    ToastUtil.getInstance().toast("已发布");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                } else {
                    if (isAdded() && getActivity() != null && bean != null && bean.getState() != null) {
                        ToastUtil.getInstance().toast(bean.getState().getMessage());
                    }
                }
            }
        });
    }

    /**
     * Sets paging before the first load: offset 0 and limit 1000, so one request fetches the whole
     * list. When a status bar spacer exists, its height is set to the device's status bar height.
     */
    @Override
    protected void initRecyclerView() {
        mHadLoadData = false;
        mLimit = 1000;
        mOffset = 0;
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        WrapContentLinearLayoutManager layoutManager = (WrapContentLinearLayoutManager) mLinearLayoutManager;
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    @Override
    protected void loadData() {
        // While logged out nothing is requested; the empty view keeps the login prompt that
        // onViewCreated installs.
        if (!AppTokenUtil.hasLogin()) {
            return;
        }
        mHadLoadData = false;
        loadAllNovelList(0, mLimit);
    }

    @Override
    protected void loadDataFail() {
        // getItemCount always adds the header and footer rows, so it is at least 2 and refresh is
        // finished whenever the adapter exists.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        }
    }

    @Override
    public void pagePause() {

    }

    @Override
    public void pageResume() {

    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_novel_home_new_layout, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens at fragment destruction, not view destruction, so the subscription
        // survives a view being torn down and rebuilt.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending pull-to-refresh reload so that it cannot run after the view is
        // destroyed.
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        // On logout the list is emptied and an empty list is passed to dataArrived, so no novels
        // from the previous account remain. Any login change, in or out, then reloads, and
        // loadData itself skips the request when logged out.
        if (event != null && !event.mLogin) {
            if (mAdapter != null) {
                mAdapter.clearData();
                mAdapter.notifyDataSetChanged();
            }
            mReloadData = true;
            mAdapter.clearData();
            dataArrived(new ArrayList());
        }
        if (event != null) {
            reLoadData();
        }
    }

    @Override
    public void onRefresh() {
        // 下拉刷新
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEmptyView(false);
                showLoadingView1();
                reLoadData();
            }
        });
        // mViewPageGray comes from the base class; when it equals 1 the root view is passed to
        // CommomUtil.viewGray.
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view, 0);
        }
        // The isRegistered check keeps a re-created view from registering the same subscriber
        // twice, because unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (mHandler != null) {
            // After 300 ms, if the user is still logged out, the empty view's text and button are
            // replaced with a login prompt whose button starts the login flow through
            // LoginManager.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!AppTokenUtil.hasLogin()) {
                        mEmptyText.setText("登录才能看到哦~");
                        mEmptyButton.setText("立即登录");
                        mEmptyButton.setTextColor(Color.parseColor("#FFFFFF"));
                        mEmptyButton.setVisibility(View.VISIBLE);
                        mEmptyButton.setBackgroundResource(R.drawable.avg_login_a13_btn_bg);
                        mEmptyButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                LoginManager.getInstance().loginIn(getActivity(), null);
                            }
                        });
                    }
                }
            }, 300);
        }
    }

    /**
     * getItemViewType returns only TYPE_HEADER for position 0, TYPE_FOOTER for the last position
     * and TYPE_ITEM for everything else; TYPE_LOAD_MORE is handled in onCreateViewHolder but is
     * never returned.
     */
    int TYPE_HEADER = 0;
    int TYPE_ITEM = 1;
    int TYPE_LOAD_MORE = 2;
    int TYPE_FOOTER = 3;

    /**
     * Adapter over mAdapterData that always puts one header row before the novels and one footer
     * row after them.
     */
    class Adapter extends BasePageRecyclerViewAdapter<NovelListBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasFooter() {
            return true;
        }

        @Override
        public boolean hasHeader() {
            return true;
        }

        @Override
        public void loadMore() {
            // Moves the offset forward by one page, for example from 0 to 1000 with the default
            // limit. hasMore reports false, so no further page is offered.
            mOffset = mOffset + mLimit;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                View view = mInflater.inflate(R.layout.novel_novel_list_header_layout, parent, false);
                return new HeaderViewHolder(view);
            } else if (viewType == TYPE_ITEM) {
                View view = mInflater.inflate(R.layout.novel_list_item, parent, false);
                return new ItemViewHolder(view);
            } else if (viewType == TYPE_LOAD_MORE) {
                View view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                return new LoadMoreViewHolder(view);
            } else if (viewType == TYPE_FOOTER) {
                View view = mInflater.inflate(R.layout.novel_fooder_layout, parent, false);
                return new FooterViewHolder(view);
            } else {
                // Unknown view types fall back to an item row.
                View view = mInflater.inflate(R.layout.novel_list_item, parent, false);
                return new ItemViewHolder(view);
            }
        }

        /**
         * Item positions are shifted by one for the header: with three novels, positions 1 to 3
         * bind data indexes 0 to 2.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                final NovelListBean.DataBean dataBean = mAdapterData.get(position - 1);
                ((ItemViewHolder) holder).bindView(dataBean, position - 1);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView();
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Example with three novels: getItemCount is 5, so position 0 is the header, position
            // 4 is the footer and positions 1 to 3 are items. With no novels the count is 2, which
            // gives just the header and the footer.
            int itemType = TYPE_ITEM;
            if (position == 0) {
                if (hasHeader()) {
                    itemType = TYPE_HEADER;
                }
            } else {
                if (hasFooter() && position == getItemCount() - 1) {
                    itemType = TYPE_FOOTER;
                }
            }
            return itemType;
        }

        @Override
        public int getItemCount() {
            // The two extra rows are the header and the footer, which are always present.
            int count = mAdapterData.size() + 2;
            return count;
        }

        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }
    }

    class HeaderViewHolder extends BaseRecyclerViewHolder {

        public HeaderViewHolder(View view) {
            super(view);
            // The header is inflated but set to GONE, so it takes no space while still shifting
            // item positions by one.
            view.setVisibility(View.GONE);
        }

        public void bindView() {

        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {

        private VerticalText mNovelName;
        private VerticalText mNovelAuthor;
        private TextView mTitle;
        private RelativeLayout mPanel;
        private TextView mEdit;
        private TextView mStatus;
        private TextView mFinish;
        private TextView mInfo;
        private TextView mPublish;

        /**
         * Looks up each row view once per holder; the author text size is set to 6 here.
         */
        public ItemViewHolder(View mView) {
            super(mView);
            mTitle = (TextView) mView.findViewById(R.id.novel_title);
            mEdit = (TextView) mView.findViewById(R.id.novel_edit);
            mFinish = (TextView) mView.findViewById(R.id.novel_finish);
            mPublish = (TextView) mView.findViewById(R.id.novel_publish);
            mStatus = (TextView) mView.findViewById(R.id.novel_status);
            mInfo = (TextView) mView.findViewById(R.id.novel_text_info);
            mPanel = (RelativeLayout) mView.findViewById(R.id.novel_panel);
            mNovelName = (VerticalText) mView.findViewById(R.id.novel_name);
            mNovelAuthor = (VerticalText) mView.findViewById(R.id.novel_author);
            mNovelAuthor.setTextSize(6);
            this.mView = mView;
        }

        public void bindView(final NovelListBean.DataBean dataBean, final int position) {
            // Fills a row and installs its click handlers, and does nothing once the fragment is
            // detached. Review statuses -1, 0, 1 and 2 each get their own label; any other value
            // leaves the text the recycled row last held. The author text is also left unchanged
            // when AppConfig.sUserBean is null.
            if (dataBean == null || !isAdded() || getActivity() == null) {
                return;
            }
            mTitle.setText(dataBean.getName());
            if (dataBean.getIsFinish() == 1) {
                mStatus.setText("已完结");
            } else {
                mStatus.setText("连载中");
            }
            if (dataBean.getReviewStatus() == -1) {
                mFinish.setText("审核不通过");
            } else if (dataBean.getReviewStatus() == 0) {
                mFinish.setText("新建");
            } else if (dataBean.getReviewStatus() == 1) {
                mFinish.setText("审核中");
            } else if (dataBean.getReviewStatus() == 2) {
                mFinish.setText("审核通过");
            }
            // The word count is formatted through CommonUtil.buildNum and followed by the chapter
            // count.
            mInfo.setText(CommonUtil.buildNum(dataBean.getWordCount()) +
                    "字 | " + dataBean.getChapterCount() + "章");
            mNovelName.setText(dataBean.getName());
            // requestLayout after setText makes the VerticalText views measure again for the new
            // text.
            mNovelName.requestLayout();
            if (AppConfig.sUserBean != null) {
                mNovelAuthor.setText(AppConfig.sUserBean.getUserName());
                mNovelAuthor.requestLayout();
            }
            mEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The edit button opens NovelCreateNovelFragment with this novel's id.
                    NovelCreateNovelFragment fragment = new NovelCreateNovelFragment(dataBean.getId());
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                }
            });
            mPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opening a row: with no saved last-edit text, the outline opens directly.
                    // Otherwise the stored JSON is parsed and the entries for the current user's
                    // id are scanned, and every entry for this novel opens NovelEditTextFragment
                    // at its saved chapter. If no entry matched, hasCache stays false and the
                    // outline opens instead.
                    boolean hasCache = false;
                    String text = TextInfoUtil.getNovelLastEditInfo();
                    if (!TextUtils.isEmpty(text)) {
                        NovelLastEditBean editBean = (new Gson()).fromJson(text, NovelLastEditBean.class);
                        List<NovelLastEditBean.DataBean> list = editBean.getEditInfos().get(AppConfig.sUserBean.getId());
                        if (list != null) {
                            for (NovelLastEditBean.DataBean bean : list) {
                                if (bean.getNovelId() == dataBean.getId()) {
                                    hasCache = true;
                                    NovelEditTextFragment fragment = new NovelEditTextFragment(bean.getNovelId(), bean.getChapterId());
                                    A13FragmentManager.getInstance().startActivity(getActivity(), fragment);
                                }
                            }
                        }
                    } else {
                        // Setting hasCache here stops the fallback below from opening the outline
                        // a second time.
                        hasCache = true;
                        NovelOutlineFragment fragment = new NovelOutlineFragment(dataBean.getId(), true);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                    if (!hasCache) {
                        NovelOutlineFragment fragment = new NovelOutlineFragment(dataBean.getId(), true);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                }
            });
            mPublish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Publishing goes through publishNovel, which reports the outcome only as a
                    // toast.
                    publishNovel(dataBean.getId());
                }
            });
        }
    }
}
