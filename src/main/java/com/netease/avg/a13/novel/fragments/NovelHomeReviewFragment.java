/*
 * Shows a list of novels fetched from the server with reviewStatus 1, asking for up to 1000
 * entries at offset 0 in one request, and lets the user edit, open or publish each one.
 * initRecyclerView sets the paging values and the adapter; loadData, reLoadData and the
 * login-change events all lead to loadAllNovelList. That method clears the adapter and refills it
 * on the handler, or shows an empty view. Rows come from the inner Adapter, which puts a hidden
 * header at position 0 and a footer at the end. Login state is checked both before loading and 300
 * ms after the view is created, when a login prompt replaces the empty view for logged-out users.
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
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NovelHomeReviewFragment extends BasePageRecyclerViewFragment<NovelListBean.DataBean> implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private int mPos;
    private List<NovelListBean.DataBean> mDatas = new ArrayList<>();
    private RankConfigBean1 mRankBean;
    private RankFragment mParentFragment;
    private boolean mHadLoadData;
    private Runnable mReloadRunnable;

    @SuppressLint("ValidFragment")
    public NovelHomeReviewFragment() {

    }

    /**
     * Sends offset and limit as strings next to the fixed reviewStatus; each successful response
     * replaces the adapter contents rather than appending to them.
     */
    private void loadAllNovelList(long offset, long limit) {
        Map<String, String> params = new HashMap<>();
        params.put("reviewStatus", String.valueOf(1));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-editor-api/novel", params, new ResultCallback<NovelListBean>() {
            @Override
            public void onFailure(String msg) {
                // Marks the request as finished even on failure, then shows empty-view style 2.
                mHadLoadData = true;
                loadDataFail();
                NovelHomeReviewFragment.this.showEmptyView(true, 2);
            }

            @Override
            public void onResponse(final NovelListBean response) {
                // A null body or missing data returns before mHadLoadData is set, so the list and
                // the flag keep their previous state.
                if(response == null || response.getData() == null) {
                    return;
                }
                mHadLoadData = true;
                // Adapter changes are posted through mHandler and skipped once the fragment is
                // detached or has no handler.
                if (mHandler == null || !isAdded()) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first means a refresh shows only the newest result.
                        NovelHomeReviewFragment.this.mAdapter.clearData();
                        // A null or empty list gets empty-view style 10 and a retry click that
                        // hides the empty view, shows the loading view and reloads.
                        if (response.getData().getList() == null || response.getData().getList().size() == 0) {
                            showEmptyView(true, 10);
                            setEmptyListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showEmptyView(false);
                                    showLoadingView1();
                                    reLoadData();
                                }
                            });
                        } else {
                            showEmptyView(false);
                            NovelHomeReviewFragment.this.dataArrived(response.getData().getList());
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts an empty body to the novel's publish endpoint; a NORMAL_CODE state gives a fixed
     * toast, any other code toasts the server message, and network failure shows nothing.
     */
    private void publishNovel(int novelId) {
        String urlString = "http://api.example/avg-editor-api/novel/" + novelId + "/publish";
        OkHttpManager.getInstance().postAsyn(urlString, "", new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onResponse(BaseBean response) {
                final Activity activity = getActivity();
                // Stops when the fragment is detached or the response has no state to read a code
                // from.
                if(!isAdded() || activity == null || response == null || response.getState() == null) {
                    return;
                }
                if(response.getState().getCode() == Constant.NORMAL_CODE) {
                   ToastUtil.getInstance().toast("已发布");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                } else {
                    if(isAdded() && getActivity() != null && response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                }
            }
        });
    }

    /**
     * Single-page adapter: hasMore returns false, and the header and footer are always counted
     * around the data rows.
     */
    class Adapter extends BasePageRecyclerViewAdapter<NovelListBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void loadMore() {
            // Moves the offset forward by one page, e.g. offset 0 with limit 1000 becomes 1000.
            mOffset += mLimit;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return true;
        }

        @Override
        public boolean hasFooter() {
            return true;
        }

        @Override
        public int getItemCount() {
            // With 3 novels the count is 5: position 0 is the header, 1 to 3 are items, 4 is the
            // footer.
            return mAdapterData.size() + 2; //+2 header and footer
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 is the header and the last position is the footer; every position in
            // between is an item.
            if (position == 0) {
                if (hasHeader()) {
                    return TYPE_HEADER;
                } else {
                    return TYPE_ITEM;
                }
            } else if (hasFooter() && position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return TYPE_ITEM;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_HEADER:
                    View headerView = mInflater.inflate(R.layout.novel_novel_list_header_layout, parent, false);
                    return new NovelHomeReviewFragment.HeaderViewHolder(headerView);
                case TYPE_ITEM:
                    View dailyListItemView = mInflater.inflate(R.layout.novel_list_item, parent, false);
                    return new NovelHomeReviewFragment.ItemViewHolder(dailyListItemView);
                case TYPE_LOADING_MORE:
                    View loadMoreView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new NovelHomeReviewFragment.LoadMoreViewHolder(loadMoreView);
                case TYPE_FOOTER:
                    View footerView = mInflater.inflate(R.layout.novel_fooder_layout, parent, false);
                    return new NovelHomeReviewFragment.FooterViewHolder(footerView);
                default:
                     View view = mInflater.inflate(R.layout.novel_list_item, parent, false);
                    return new NovelHomeReviewFragment.ItemViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // Items sit one slot after the header, so adapter position 1 reads data index 0.
                NovelListBean.DataBean dataBean = mAdapterData.get(position - 1);
                ((ItemViewHolder) holder).bindView(dataBean, position - 1);
            } else if(holder instanceof HeaderViewHolder){
                ((HeaderViewHolder) holder).bindView();
            }else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // Hands the RecyclerView to the base class's viewRecycled after the default recycling.
            viewRecycled(mRecyclerView);
        }
    }

    @Override
    protected void initRecyclerView() {
        // Resets the load flag and uses a limit of 1000 from offset 0, so the whole list is meant
        // to arrive in one request.
        mHadLoadData = false;
        mLimit = 1000;
        mOffset = 0;
        // When a status-bar view exists, its height is set to the device status bar height.
        if(mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        // Nothing is requested while logged out; the delayed prompt from onViewCreated covers that
        // case instead.
        if (!AppTokenUtil.hasLogin()) {
            return;
        }
        mHadLoadData = false;
        loadAllNovelList(0, mLimit);
    }

    @Override
    protected void loadDataFail() {
        // getItemCount includes the header and footer, so it is at least 2 and finishRefresh runs
        // whenever the adapter exists.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_novel_home_review_layout, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated; the isRegistered check avoids an error
        // when the fragment never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending pull-to-refresh reload so it does not run after the view is gone.
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
    }

    /**
     * On logout the list is emptied and mReloadData is set; any non-null login change, in or out,
     * then triggers reLoadData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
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
        // The reload is delayed by 1000 ms, and the runnable is kept in a field so onDestroyView
        // can remove it.
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if(mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 1000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Left empty, so this fragment does no extra swipe-layout setup at this step.
     */
    @Override
    protected void setSwipeRefreshLayout() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Default retry on the empty view: hide it, show loading, reload.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmptyView(false);
                showLoadingView1();
                reLoadData();
            }
        });
        // When mViewPageGray is 1 the whole view is passed to CommomUtil.viewGray.
        if(mViewPageGray == 1){
            CommomUtil.viewGray(view, 0);
        }
        // The check prevents a second registration when the view is recreated, since unregistering
        // happens only in onDestroy.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if(mHandler != null) {
            // After 300 ms, a logged-out user sees the empty view's text and button replaced by a
            // login prompt that opens LoginManager's login flow.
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
                            public void onClick(View v) {
                                LoginManager.getInstance().loginIn(getActivity(), null);
                            }
                        });
                    }
                }
            }, 300);
        }
    }

    /**
     * Returns an empty name for the base class.
     */
    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    /**
     * Binds one novel row: title, status labels, word and chapter counts, vertical name and
     * author, plus edit, open and publish clicks.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {

        private VerticalText mNovelName;
        private VerticalText mNovelAuthor;
        private TextView mTitle;
        private TextView mEdit;
        private TextView mStatus;
        private TextView mInfo;
        private TextView mFinish;
        private TextView mPublish;
        private RelativeLayout mPanel;

        public ItemViewHolder(View view) {
            super(view);
            mTitle = (TextView) view.findViewById(R.id.novel_title);
            mEdit = (TextView) view.findViewById(R.id.novel_edit);
            mFinish = (TextView) view.findViewById(R.id.novel_finish);
            mPublish = (TextView) view.findViewById(R.id.novel_publish);
            mStatus = (TextView) view.findViewById(R.id.novel_status);
            mInfo = (TextView) view.findViewById(R.id.novel_text_info);
            mPanel = (RelativeLayout) view.findViewById(R.id.novel_panel);
            mNovelName = (VerticalText) view.findViewById(R.id.novel_name);
            mNovelAuthor = (VerticalText) view.findViewById(R.id.novel_author);
            // Author text uses size 6 for the VerticalText, set once when the holder is created.
            mNovelAuthor.setTextSize(6);
            mView = view;
        }

        public void bindView(final NovelListBean.DataBean dataBean, int pos) {
            // Skips binding for a null bean or a detached fragment, leaving whatever the recycled
            // view showed.
            if(dataBean == null || !isAdded() || getActivity() == null) {
                return;
            }
            mTitle.setText(dataBean.getName());
            // Only isFinish 1 gives the completed label; any other value gives the ongoing label.
            if (dataBean.getIsFinish() == 1) {
                mStatus.setText("已完结");
            } else {
                mStatus.setText("连载中");
            }
            // Review status -1, 0, 1 and 2 each map to a label; any other value leaves mFinish
            // unchanged, so a recycled row keeps its earlier label.
            if (dataBean.getReviewStatus() == -1) {
                mFinish.setText("审核不通过");
            } else if (dataBean.getReviewStatus() == 0) {
                mFinish.setText("新建");
            } else if (dataBean.getReviewStatus() == 1) {
                mFinish.setText("审核中");
            } else if (dataBean.getReviewStatus() == 2) {
                mFinish.setText("审核通过");
            }
            // Builds the info line from the word count formatted by CommonUtil.buildNum and the
            // chapter count, separated by " | ".
            mInfo.setText(CommonUtil.buildNum(dataBean.getWordCount()) + "字" + " | " + dataBean.getChapterCount() + "章");
            mNovelName.setText(dataBean.getName());
            mNovelName.requestLayout();
            // The author shown is the current user's name, not a field of the novel.
            if (AppConfig.sUserBean != null) {
                mNovelAuthor.setText(AppConfig.sUserBean.getUserName());
                mNovelAuthor.requestLayout();
            }
            // Edit opens NovelCreateNovelFragment for this novel's id.
            mEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NovelCreateNovelFragment novelCreateNovelFragment = new NovelCreateNovelFragment(dataBean.getId());
                    A13FragmentManager.getInstance().startActivity(getContext(), novelCreateNovelFragment);
                }
            });
            mPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saved last-edit JSON, keyed by user id, decides the target: a matching novel
                    // id opens NovelEditTextFragment at the saved chapter, once for each matching
                    // entry.
                    String info = TextInfoUtil.getNovelLastEditInfo();
                    boolean hadEdit= false;
                    if (!TextUtils.isEmpty(info)) {
                        Gson gson = new Gson();
                        NovelLastEditBean userBean = gson.fromJson(info, NovelLastEditBean.class);
                        List<NovelLastEditBean.DataBean> lastList = userBean.getEditInfos().get(AppConfig.sUserBean.getId());
                        if(lastList != null) {
                            for(NovelLastEditBean.DataBean edit: lastList) {
                                if(edit.getNovelId() == dataBean.getId()) {
                                    hadEdit = true;
                                    NovelEditTextFragment novelEditTextFragment = new NovelEditTextFragment(edit.getNovelId(), edit.getChapterId());
                                    A13FragmentManager.getInstance().startActivity(getActivity(), novelEditTextFragment);
                                }
                            }
                        }
                    }else {
                        NovelOutlineFragment novelOutlineFragment = new NovelOutlineFragment(dataBean.getId(), true);
                        A13FragmentManager.getInstance().startActivity(getContext(), novelOutlineFragment);
                        hadEdit = true;
                    }
                    // Saved info without a matching entry also falls back to the outline screen.
                    if(!hadEdit) {
                        NovelOutlineFragment novelOutlineFragment = new NovelOutlineFragment(dataBean.getId(), true);
                        A13FragmentManager.getInstance().startActivity(getContext(), novelOutlineFragment);
                    }
                }
            });
            // Publish sends this novel's id to publishNovel; the row is not refreshed afterwards.
            mPublish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    publishNovel(dataBean.getId());
                }
            });

        }
    }

    class HeaderViewHolder extends BaseRecyclerViewHolder {

        public HeaderViewHolder(View view) {
            super(view);
            // The header view is GONE, so position 0 takes no space on screen.
            view.setVisibility(View.GONE);
        }

        public void bindView() {

        }
    }
}
