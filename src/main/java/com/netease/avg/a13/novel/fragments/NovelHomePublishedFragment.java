/*
 * Shows the signed-in user's novels that have review status 2 in a pull-to-refresh list, with a
 * hidden header row and a footer row around the items. loadData calls loadAllNovelList, whose
 * callback posts to mHandler and either hands the list to dataArrived or shows a retry empty view.
 * Login changes arrive through EventBus, which is registered in onViewCreated and unregistered in
 * onDestroy, and they trigger a reload. Pull-to-refresh posts a reload delayed by one second,
 * which onDestroyView cancels. Each item row opens the novel's editor, its outline or its last
 * edited chapter, and can send a publish request.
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

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class NovelHomePublishedFragment extends BasePageRecyclerViewFragment<NovelListBean.DataBean> implements SwipeRefreshLayout.OnRefreshListener {
    private RankConfigBean1 mRankBean;

    private RankFragment mParentFragment;
    private int mPos;
    /**
     * Holds the most recent delayed reload posted by onRefresh, so that onDestroyView can remove
     * it from mHandler.
     */
    private Runnable mReloadRunnable;
    /**
     * Set to false when a request starts, and to true when the request fails or a response with
     * data arrives.
     */
    private boolean mHadLoadData;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private List<NovelListBean.DataBean> mDatas = new ArrayList<>();

    /**
     * Android re-creates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    @SuppressLint("ValidFragment")
    public NovelHomePublishedFragment() {
    }

    /**
     * Requests one page of novels asynchronously. On success it switches to mHandler before
     * touching the adapter, and it always replaces the current rows with the new ones.
     */
    private void loadAllNovelList(long offset, long limit) {
        HashMap<String, String> map = new HashMap<>();
        // Only novels with review status 2 are requested, which is the value bindView shows with
        // the last of its four status labels.
        map.put("reviewStatus", String.valueOf(2));
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(limit));
        OkHttpManager.getInstance().getAsyn("https://studio.example/avg-editor-api/novel", map, new ResultCallback<NovelListBean>() {
            @Override
            public void onFailure(String errorMsg) {
                // On failure the flag is set, any refresh is finished through loadDataFail, and
                // empty view type 2 is shown.
                mHadLoadData = true;
                loadDataFail();
                showEmptyView(true, 2);
            }

            @Override
            public void onResponse(final NovelListBean response) {
                // A null response or missing data returns without changing the flag or any view,
                // so whatever the screen showed before stays as it is.
                if (response == null || response.getData() == null) {
                    return;
                }
                mHadLoadData = true;
                // Skips the UI update if the fragment is detached or has no handler, since the
                // adapter and views may no longer be usable.
                if (mHandler == null || !isAdded()) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first makes a reload replace the rows instead of appending to
                        // them.
                        mAdapter.clearData();
                        // An empty or null list shows empty view type 10 with a click listener
                        // that hides it, shows loading and reloads.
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
                            dataArrived(response.getData().getList());
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends an empty-body POST to the novel's publish endpoint. A failed request shows nothing.
     */
    private void publishNovel(final int id) {
        String url = "https://studio.example/avg-editor-api/novel/" + id + "/publish";
        OkHttpManager.getInstance().postAsyn(url, "", new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String errorMsg) {

            }

            @Override
            public void onResponse(BaseBean response) {
                final Activity activity = getActivity();
                // Continues only if the fragment is attached, the activity exists and the state
                // code equals Constant.NORMAL_CODE. Otherwise it toasts the server's message when
                // a state is present.
                if (!isAdded() || activity == null || response == null
                        || response.getState() == null || response.getState().getCode() != Constant.NORMAL_CODE) {
                    if (isAdded() && getActivity() != null && response != null
                            && response.getState() != null) {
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
    protected void initRecyclerView() {
        // The limit of 1000 with offset 0 fetches the whole list in one request. The adapter's
        // hasMore returning false means no further pages are requested.
        mHadLoadData = false;
        mLimit = 1000;
        mOffset = 0;
        // Sizes the status bar placeholder to the device's status bar height.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }

        initSwipeRefreshLayout(mSwipeRefreshLayout);

        // The adapter must exist before the list is attached, because the load callbacks call
        // mAdapter.clearData.
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setSwipeRefreshLayout() {
    }

    @Override
    protected void loadData() {
        // Does nothing when logged out. The login prompt set up in onViewCreated covers that
        // state.
        if (!AppTokenUtil.hasLogin()) {
            return;
        }
        mHadLoadData = false;
        // Every load restarts from offset 0 with mLimit, whatever mOffset holds.
        loadAllNovelList(0L, mLimit);
    }

    @Override
    protected void loadDataFail() {
        // getItemCount is always the data size plus 2, so this check passes whenever the adapter
        // exists. For example, 0 novels give a count of 2, which is greater than 1.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        }
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_novel_home_published_layout, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated. The check avoids unregistering a
        // subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes a pending pull-to-refresh reload so it cannot run after the view is gone.
        if (mHandler == null) {
            return;
        }
        if (mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
    }

    /**
     * On a logout event the list is emptied and dataArrived receives an empty list. Any non-null
     * event, login or logout, then triggers reLoadData.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginChangeEvent event) {

        if (event != null && event.mLogin == false) {
            if (mAdapter != null) {
                mAdapter.clearData();
                mAdapter.notifyDataSetChanged();
            }
            // Sets the base class's mReloadData flag before the empty list is handed to
            // dataArrived.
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
        // Each pull creates a new runnable and overwrites the field. Only the most recent one is
        // kept, so that is the one onDestroyView removes.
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
        // Tapping the empty view hides it, shows the loading view and reloads.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmptyView(false);
                showLoadingView1();
                reLoadData();
            }
        });

        // Grays out the whole page when mViewPageGray is 1.
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view, 0);
        }

        // The guard prevents a second registration when the view is re-created while the fragment
        // is still alive, since unregistering only happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //登录tip
        if (mHandler == null) {
            return;
        }
        // After 300 ms, if the user is not logged in, the empty view's text and button are
        // restyled into a login prompt whose button calls LoginManager.loginIn.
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

    /**
     * Row layout: a header at position 0, items at 1 to n, and a footer at n+1. For example, 3
     * novels give a count of 5, the footer sits at position 4, and position 2 binds
     * mAdapterData.get(1).
     */
    class Adapter extends BasePageRecyclerViewAdapter<NovelListBean.DataBean> {

        public Adapter(Context mContext) {
            super(mContext);
        }

        @Override
        public boolean hasHeader() {
            return true;
        }

        @Override
        public boolean hasFooter() {
            return true;
        }

        /**
         * Returning false stops the base adapter from paging, which matches the single 1000-item
         * request.
         */
        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {
            // Advances mOffset by mLimit, but loadData always requests from offset 0.
            mOffset += mLimit;
        }

        @Override
        public int getItemCount() {
            return mAdapterData.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            // 0 header, 1 item, 3 footer
            int viewType = TYPE_ITEM;
            if (position == 0) {
                if (hasHeader()) {
                    viewType = TYPE_HEADER;
                } else {
                    viewType = TYPE_ITEM;
                }
            } else if (hasFooter() && position == getItemCount() - 1) {
                viewType = TYPE_FOOTER;
            }
            return viewType;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // Subtracts 1 to skip the header row when indexing the data list.
                NovelListBean.DataBean dataBean = mAdapterData.get(position - 1);

                ((ItemViewHolder) holder).bindView(dataBean, position - 1);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView();
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseRecyclerViewHolder viewHolder = null;
            View view;
            switch (viewType) {
                case TYPE_HEADER:
                    // The header layout is inflated but hidden by HeaderViewHolder.
                    view = mInflater.inflate(R.layout.novel_novel_list_header_layout, parent, false);
                    viewHolder = new HeaderViewHolder(view);
                    break;
                case TYPE_ITEM:
                    view = mInflater.inflate(R.layout.novel_list_item, parent, false);
                    viewHolder = new ItemViewHolder(view);
                    break;
                case TYPE_LOADING_MORE:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    viewHolder = new LoadMoreViewHolder(view);
                    break;
                case TYPE_FOOTER:
                    view = mInflater.inflate(R.layout.novel_fooder_layout, parent, false);
                    viewHolder = new FooterViewHolder(view);
                    break;
                // Any unexpected view type falls back to a normal item row.
                default:
                    view = mInflater.inflate(R.layout.novel_list_item, parent, false);
                    viewHolder = new ItemViewHolder(view);
                    break;
            }
            return viewHolder;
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
            // GONE makes the header take no space, even though it still counts as position 0.
            view.setVisibility(View.GONE);
        }

        public void bindView() {

        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {
        private RelativeLayout mPanel;
        private TextView mTitle;
        private TextView mInfo;
        private VerticalText mNovelName;
        private VerticalText mNovelAuthor;
        private TextView mStatus;
        private TextView mFinish;
        private TextView mEdit;
        private TextView mPublish;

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

        public void bindView(final NovelListBean.DataBean dataBean, final int position) {
            // Binds nothing if the data is null or the fragment is detached, which leaves the
            // recycled row's old content in place.
            if (dataBean != null && isAdded() && getActivity() != null) {
                mTitle.setText(dataBean.getName());
                if (dataBean.getIsFinish() == 1) {
                    mStatus.setText("已完结");
                } else {
                    mStatus.setText("连载中");
                }
                // Review status values other than -1, 0, 1 and 2 leave mFinish with whatever text
                // it held from an earlier binding.
                if (dataBean.getReviewStatus() == -1) {
                    mFinish.setText("审核不通过");
                } else if (dataBean.getReviewStatus() == 0) {
                    mFinish.setText("新建");
                } else if (dataBean.getReviewStatus() == 1) {
                    mFinish.setText("审核中");
                } else if (dataBean.getReviewStatus() == 2) {
                    mFinish.setText("审核通过");
                }
                // The info line joins the word count formatted by CommonUtil.buildNum with the
                // chapter count.
                mInfo.setText(CommonUtil.buildNum(dataBean.getWordCount())
                        + "字 | " + dataBean.getChapterCount() + "章");
                mNovelName.setText(dataBean.getName());
                mNovelName.requestLayout();
                // The author shown is the signed-in user's name, not a field of the novel.
                if (AppConfig.sUserBean != null) {
                    mNovelAuthor.setText(AppConfig.sUserBean.getUserName());
                    mNovelAuthor.requestLayout();
                }
                // The edit button opens NovelCreateNovelFragment for this novel's id.
                mEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NovelCreateNovelFragment fragment = new NovelCreateNovelFragment(dataBean.getId());
                        A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                    }
                });
                // The last-edit record is stored as JSON, keyed by user id, and lists edited
                // chapters. Every entry whose novelId matches opens NovelEditTextFragment at its
                // chapter, because the loop does not stop at the first match. If no record exists,
                // or none matches, the outline opens instead.
                mPanel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean hadGoInto = false;
                        String novelLastEditInfo = TextInfoUtil.getNovelLastEditInfo();
                        if (!TextUtils.isEmpty(novelLastEditInfo)) {
                            Gson gson = new Gson();
                            NovelLastEditBean novelLastEditBean = gson.fromJson(novelLastEditInfo, NovelLastEditBean.class);
                            // Looks up the list under the current user's id, so records saved by
                            // other accounts are ignored.
                            List<NovelLastEditBean.DataBean> list = novelLastEditBean.getEditInfos().get(AppConfig.sUserBean.getId());
                            if (list != null) {
                                for (NovelLastEditBean.DataBean buff : list) {
                                    if (buff.getNovelId() == dataBean.getId()) {
                                        hadGoInto = true;
                                        NovelEditTextFragment fragment = new NovelEditTextFragment(buff.getNovelId(), buff.getChapterId());
                                        A13FragmentManager.getInstance().startActivity(getActivity(), fragment);
                                    }
                                }
                            }
                        } else {
                            NovelOutlineFragment fragment = new NovelOutlineFragment(dataBean.getId(), true);
                            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                            hadGoInto = true;
                        }
                        // Covers a stored record that has no entry for this novel, or has no list
                        // for this user.
                        if (!hadGoInto) {
                            NovelOutlineFragment fragment = new NovelOutlineFragment(dataBean.getId(), true);
                            A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                        }
                    }
                });
                // The publish button sends this novel's id to publishNovel, whose response shows
                // the toast.
                mPublish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        publishNovel(dataBean.getId());
                    }
                });
            }
        }
    }
}
