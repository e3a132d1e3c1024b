/*
 * Shows the logged-in user's novels that are requested with review status -1, in a list where each
 * row can open the editor, resume editing or publish. loadData calls loadAllNovelList, whose
 * callback posts to mHandler. The posted code clears the adapter and then either shows an empty
 * view with a retry action or passes the list to dataArrived. Pull-to-refresh queues reLoadData
 * one second later, and onDestroyView cancels that pending call. The fragment registers with
 * EventBus in onViewCreated and unregisters in onDestroy, so login changes also trigger a reload.
 * Paging is fixed to a single request of up to 1000 items from offset 0.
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

@SuppressLint("ValidFragment")
public class NovelHomeRejectFragment extends BasePageRecyclerViewFragment<NovelListBean.DataBean>
        implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled in by NovelHomeRejectFragment_ViewBinding, which looks the view up by id when the
     * fragment is bound.
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Holds only the most recent delayed reload from onRefresh, so onDestroyView can cancel it;
     * earlier pulls that are still pending are no longer referenced.
     */
    private Runnable mReloadRunnable;
    private List<NovelListBean.DataBean> mDatas = new ArrayList<>();
    /**
     * Reset to false before each request and set to true once a failure or a response with data
     * arrives.
     */
    private boolean mHadLoadData;
    private RankConfigBean1 mRankBean;
    private RankFragment mParentFragment;
    private int mPos;

    public NovelHomeRejectFragment() {
    }


    /**
     * Resets paging, sizes the status bar placeholder to the system status bar height, hooks up
     * the swipe layout and installs the adapter with a wrap-content layout manager.
     */
    @Override
    protected void initRecyclerView() {
        mHadLoadData = false;
        // A 1000-item limit combined with hasMore returning false means the whole list comes back
        // in one request, and no second page is ever fetched.
        mLimit = 1000;
        mOffset = 0;
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        mAdapter = new NovelHomeRejectFragment.Adapter(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * When nobody is logged in, this returns without a request, so the list stays empty and the
     * login prompt set up in onViewCreated remains. Otherwise it always starts at offset 0,
     * whatever mOffset holds.
     */
    @Override
    protected void loadData() {

        if (!AppTokenUtil.hasLogin()) {
            return;
        }

        mHadLoadData = false;
        loadAllNovelList(0L, mLimit);

    }

    private void loadAllNovelList(long offset, long limit) {
        Map<String, String> params = new HashMap<>();
        // The -1 filter matches the status that bindView labels as failing review.
        params.put("reviewStatus", String.valueOf(-1));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("https://novel-editor.example/avg-editor-api/novel", params, new ResultCallback<NovelListBean>() {
            // A failed request marks loading as finished, stops the refresh indicator through
            // loadDataFail and shows the empty view in mode 2.
            @Override
            public void onFailure(String errorInfo) {
                mHadLoadData = true;
                loadDataFail();
                showEmptyView(true, 2);
            }

            @Override
            public void onResponse(final NovelListBean response) {
                // A null response or one without data is ignored, leaving the current loading or
                // refresh state as it was.
                if (response != null && response.getData() != null) {
                    mHadLoadData = true;
                    // The fragment may have been detached while the request was running, and
                    // returning here avoids touching views that no longer exist.
                    if (mHandler == null || !isAdded()) {
                        return;
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing before both branches keeps rows from a previous load from
                            // lingering behind the empty view or mixing with the new list.
                            mAdapter.clearData();
                            if (response.getData().getList() == null || response.getData().getList().size() == 0) {
                                showEmptyView(true, 10);
                                // The retry action hides the empty view, shows the loading view
                                // and runs a full reload.
                                setEmptyListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showEmptyView(false);
                                        showLoadingView1();
                                        reLoadData();
                                    }
                                });
                                return;
                            }

                            showEmptyView(false);
                            dataArrived(response.getData().getList());
                        }
                    });

                }
            }
        });
    }

    /**
     * Publishes the novel with an empty POST body. Network failures are silent, server errors show
     * the returned message, and only a normal-code response shows the published toast.
     */
    private void publishNovel(int novelId) {
        String url = "https://novel-editor.example/avg-editor-api/novel/" + novelId + "/publish";
        OkHttpManager.getInstance().postAsyn(url, "", new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String errorInfo) {
            }

            @Override
            public void onResponse(final BaseBean response) {
                final Activity activity = getActivity();
                // The message toast needs the fragment still attached and a response carrying a
                // state, so a null response or state ends the call without feedback.
                if (!isAdded() || activity == null || response == null || response.getState() == null || response.getState().getCode() != Constant.NORMAL_CODE) {
                    if (isAdded() && getActivity() != null && response != null && response.getState() != null) {
                        ToastUtil.getInstance().toast(response.getState().getMessage());
                    }
                    return;
                }
                ToastUtil.getInstance().toast("已发布");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
    }

    @Override
    protected void loadDataFail() {
        // This adapter's count always includes the header and footer rows, so it is at least 2 and
        // finishRefresh runs whenever the adapter exists.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_novel_home_reject_layout, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check pairs with the guarded register in onViewCreated, so the fragment
        // is unregistered only if it was registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending pull-to-refresh reload so that it does not run against a destroyed
        // view.
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
    }

    @Override
    public void onRefresh() {
        // The reload is delayed by 1000 ms on mHandler, and nothing runs if the handler is null.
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
        // The default empty-view action. loadAllNovelList replaces it with the same behaviour when
        // a load returns an empty list.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmptyView(false);
                showLoadingView1();
                reLoadData();
            }
        });

        // A value of 1 in mViewPageGray renders the whole fragment view in grayscale.
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view, 0);
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (mHandler != null) {
            // The check runs 300 ms later on mHandler. If the user is still logged out, it turns
            // the empty view's button into a login entry that calls LoginManager.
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

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {
        // On logout the adapter is emptied and an empty list is passed through dataArrived, so no
        // rows from the previous account remain visible.
        if (event != null && !event.mLogin) {
            if (mAdapter != null) {
                mAdapter.clearData();
                mAdapter.notifyDataSetChanged();
            }
            mReloadData = true;
            mAdapter.clearData();
            dataArrived(new ArrayList<NovelListBean.DataBean>());
        }
        // Any login change triggers a reload. While logged out, loadData returns early, so the
        // list stays empty.
        if (event != null) {
            reLoadData();
        }
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    /**
     * Lays out rows as a hidden header at position 0, data rows at positions 1 to n and a footer
     * at the end. For example, with 3 novels the count is 5: position 0 is the header, 1–3 are
     * items and 4 is the footer.
     */
    class Adapter extends BasePageRecyclerViewAdapter<NovelListBean.DataBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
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
        public void loadMore() {
            // Advancing the offset has no effect on fetching, because hasMore is false and
            // loadData always requests from 0.
            mOffset = mOffset + mLimit;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return true;
        }

        @Override
        public boolean hasHeader() {
            return true;
        }

        // One header row plus one footer row around the data
        @Override
        public int getItemCount() {
            return mAdapterData.size() + 2;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof NovelHomeRejectFragment.ItemViewHolder) {
                // Subtracting one skips the header row, so adapter position 1 maps to the first
                // novel.
                final NovelListBean.DataBean dataBean = mAdapterData.get(position - 1);
                ((NovelHomeRejectFragment.ItemViewHolder) holder).bindView(dataBean, position - 1);
            } else if (holder instanceof HeaderViewHolder) {
                ((NovelHomeRejectFragment.HeaderViewHolder) holder).bindView();
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any view type without its own case falls back to a normal novel row.
            switch (viewType) {
                case TYPE_HEADER:
                    View headerView = mInflater.inflate(R.layout.novel_novel_list_header_layout, parent, false);
                    return new HeaderViewHolder(headerView);
                case TYPE_ITEM:
                    View itemView = mInflater.inflate(R.layout.novel_list_item, parent, false);
                    return new ItemViewHolder(itemView);
                case TYPE_LOADING_MORE:
                    View footerView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(footerView);
                case TYPE_FOOTER:
                    View fotView = mInflater.inflate(R.layout.novel_fooder_layout, parent, false);
                    return new FooterViewHolder(fotView);
                default:
                    View defaultView = mInflater.inflate(R.layout.novel_list_item, parent, false);
                    return new ItemViewHolder(defaultView);
            }
        }

        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // Passes the fragment's RecyclerView to the base class's recycling hook every time a
            // holder is recycled.
            viewRecycled(mRecyclerView);
        }
    }

    /**
     * The header row is created invisible and takes no space, because its constructor sets it to
     * GONE and bindView changes nothing.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
            itemView.setVisibility(View.GONE);
        }

        public void bindView() {
        }
    }


    /**
     * Finds the row's views once when created. bindView then resets their text and click listeners
     * each time the holder is reused for another novel.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {

        private TextView mTitle;
        private TextView mEdit;
        private TextView mFinish;
        private TextView mPublish;
        private TextView mStatus;
        private TextView mInfo;
        private RelativeLayout mPanel;
        private VerticalText mNovelName;
        private VerticalText mNovelAuthor;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.novel_title);
            mEdit = itemView.findViewById(R.id.novel_edit);
            mFinish = itemView.findViewById(R.id.novel_finish);
            mPublish = itemView.findViewById(R.id.novel_publish);
            mStatus = itemView.findViewById(R.id.novel_status);
            mInfo = itemView.findViewById(R.id.novel_text_info);
            mPanel = itemView.findViewById(R.id.novel_panel);
            mNovelName = itemView.findViewById(R.id.novel_name);
            mNovelAuthor = itemView.findViewById(R.id.novel_author);
            mNovelAuthor.setTextSize(6);
            mView = itemView;
        }

        /**
         * When the fragment is detached, this returns early and the reused row keeps whatever it
         * showed before.
         */
        public void bindView(final NovelListBean.DataBean dataBean, int position) {
            if (dataBean == null || !isAdded() || getActivity() == null) {
                return;
            }

            mTitle.setText(dataBean.getName());
            // Only an isFinish value of 1 counts as finished; every other value shows the
            // serializing label.
            if (dataBean.getIsFinish() == 1) {
                mStatus.setText("已完结");
            } else {
                mStatus.setText("连载中");
            }

            // Review codes -1, 0, 1 and 2 each get a label. Any other value leaves mFinish with
            // the text from the row's previous use.
            if (dataBean.getReviewStatus() == -1) {
                mFinish.setText("审核不通过");
            } else if (dataBean.getReviewStatus() == 0) {
                mFinish.setText("新建");
            } else if (dataBean.getReviewStatus() == 1) {
                mFinish.setText("审核中");
            } else if (dataBean.getReviewStatus() == 2) {
                mFinish.setText("审核通过");
            }

            // Combines the word count, formatted by CommonUtil.buildNum, with the chapter count in
            // a single line.
            mInfo.setText(CommonUtil.buildNum(dataBean.getWordCount()) + "字 | " + dataBean.getChapterCount() + "章");

            mNovelName.setText(dataBean.getName());
            mNovelName.requestLayout();

            // The author shown is the current logged-in user, not a field of the novel. If no user
            // is stored, a reused row keeps its previous author text.
            if (AppConfig.sUserBean != null) {
                mNovelAuthor.setText(AppConfig.sUserBean.getUserName());
                mNovelAuthor.requestLayout();
            }

            // Opens NovelCreateNovelFragment for this novel's id.
            mEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NovelCreateNovelFragment fragment =
                            new NovelCreateNovelFragment(dataBean.getId());
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                }
            });
            // Open the last edited chapter if one is recorded, otherwise the outline
            mPanel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stored last-edit JSON holds a list of entries per user id. A tap opens
                    // the edit screen for each entry matching this novel. With no stored JSON, or
                    // no matching entry, it opens the outline instead. For example, if the user's
                    // entries cover novels 5 and 9, tapping novel 7 finds no match, so success
                    // stays false and the outline for 7 opens.
                    boolean success = false;
                    String lastEditInfo = TextInfoUtil.getNovelLastEditInfo();
                    if (!TextUtils.isEmpty(lastEditInfo)) {
                        Gson gson = new Gson();
                        NovelLastEditBean novelLastEditBean = gson.fromJson(lastEditInfo, NovelLastEditBean.class);
                        List<NovelLastEditBean.DataBean> list = novelLastEditBean.getEditInfos().get(AppConfig.sUserBean.getId());
                        if (list != null) {
                            for (NovelLastEditBean.DataBean data : list) {
                                if (data.getNovelId() == dataBean.getId()) {
                                    NovelEditTextFragment fragment =
                                            new NovelEditTextFragment(data.getNovelId(), data.getChapterId());
                                    A13FragmentManager.getInstance().startActivity(getActivity(), fragment);
                                    success = true;
                                }
                            }
                        }
                    } else {
                        NovelOutlineFragment fragment = new NovelOutlineFragment(dataBean.getId(), true);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                        success = true;
                    }
                    if (!success) {
                        NovelOutlineFragment fragment = new NovelOutlineFragment(dataBean.getId(), true);
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                }
            });

            mPublish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The novel's id goes to publishNovel, which handles the request and all toast
                    // feedback.
                    publishNovel(dataBean.getId());
                }
            });
        }

    }
}
