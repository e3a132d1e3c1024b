/*
 * Shows a list of sections handed in by the caller and lets the user choose one as the link target
 * stored in mTempNode. No request is made: loadData passes the constructor's list straight to
 * dataArrived, and onRefresh schedules reLoadData one second later. Choosing an item writes the
 * section id and type "section" into mTempNode, redraws the list and posts NovelModifyTargetEvent.
 * This fragment is itself subscribed, so it receives that event too. Tapping the header posts
 * NovelAddPramTargetEvent with mNode and pops the fragment. EventBus registration is made in
 * onViewCreated and undone in onDestroyView.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.GaltaRio.GaltaRioLayout;
import com.netease.a13.util.CommomUtil;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.event.NovelAddPramTargetEvent;
import com.netease.avg.a13.event.NovelModifyTargetEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.novel.views.NovelLoRelayout;
import com.netease.avg.a13.novel.views.NovelRichTextEditor;
import com.netease.avg.a13.util.CommonUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NovelPramTargetFragment extends BasePageRecyclerViewFragment<NovelRichTextEditor.EditData> {

    @BindView(R.id.swipe_refresh_layout)
    GaltaRioLayout mSwipeRefreshLayout;

    /**
     * Pending delayed reload from onRefresh, kept so onDestroyView can cancel it.
     */
    private Runnable mReloadRunnable;
    /**
     * Stays false until loadData has run, so the header does not show the empty state before any
     * data is delivered.
     */
    private boolean mHadLoadData;
    private int mNovelId;
    /**
     * mNode is only sent out from the header click, while mTempNode is the node the rows read and
     * write.
     */
    private NovelLoRelayout.LiNode mNode;
    private List<NovelRichTextEditor.EditData> mPramList;
    private NovelLoRelayout.LiNode mTempNode;

    /**
     * Arguments are held in fields, not a Bundle; tempNode is kept by reference, so the caller
     * sees changes to its target and href_type.
     */
    @SuppressLint("ValidFragment")
    public NovelPramTargetFragment(int novelId, NovelLoRelayout.LiNode node, List<NovelRichTextEditor.EditData> pramList, NovelLoRelayout.LiNode tempNode) {
        mNovelId = novelId;
        mNode = node;
        mPramList = pramList;
        mTempNode = tempNode;
    }

    @Override
    protected void initRecyclerView() {
        mHadLoadData = false;
        // Paging values are reset, though loadData does not use them.
        mLimit = 15;
        mOffset = 0;
        mHasMore = true;
        // The status bar spacer, when the layout has one, is sized to the device's status bar
        // height.
        if (mStatusBar != null) {
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(layoutParams);
        }
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        mHadLoadData = true;
        // The whole list arrives in one call; the adapter's hasMore is false, so no further page
        // is asked for.
        dataArrived(mPramList);
    }

    @Override
    protected void loadDataFail() {
        // The refresh indicator is stopped only when the adapter reports more than one item, that
        // is, more than the header row.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_novel_li_target_layout, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the delayed reload keeps it from running after the view is destroyed.
        if(mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        // The isRegistered checks pair with onViewCreated so registration and unregistration each
        // happen once per view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelModifyTargetEvent event) {
        // Also delivered for the event this fragment posts from an item click. It copies the
        // event's id and hrefType into mTempNode and rebinds every row so only the matching
        // section is highlighted.
        if (event != null) {
            mTempNode.target = event.id;
            mTempNode.href_type = event.hrefType;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        // With no handler, nothing is scheduled and the refresh never reloads.
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 1000);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A tap on the empty view hides it, shows loading and reloads at once, without the
        // one-second refresh delay.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmptyView(false);
                showLoadingView1();
                reLoadData();
            }
        });
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view, 0);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void setSwipeRefreshLayout() {
        mRefreshLayout = mSwipeRefreshLayout;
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

    /**
     * Header at adapter position 0, then one row per EditData; hasMore and hasFooter are false and
     * loadMore does nothing, so the list is a single page.
     */
    class Adapter extends BasePageRecyclerViewAdapter<NovelRichTextEditor.EditData> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void loadMore() {

        }

        @Override
        public boolean hasHeader() {
            return true;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        // 0: header, 2: load-more footer, any other type: list item
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_HEADER:
                    View headerView = mInflater.inflate(R.layout.novel_li_target_header_layout, parent, false);
                    return new HeaderViewHolder(headerView);
                case TYPE_ITEM:
                    View itemView = mInflater.inflate(R.layout.novel_li_list_item, parent, false);
                    return new ItemViewHolder(itemView);
                case TYPE_LOADING_MORE:
                    View v = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(v);
                default:
                    View view = mInflater.inflate(R.layout.novel_li_list_item, parent, false);
                    return new ItemViewHolder(view);
            }
        }

        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // The header takes position 0, so the data index is position - 1; position 1 binds
                // the first EditData.
                NovelRichTextEditor.EditData dataBean = mAdapterData.get(position - 1);
                ((ItemViewHolder) holder).bindView(dataBean, position - 1);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView();
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }
    }

    class HeaderViewHolder extends BaseRecyclerViewHolder {

        View mEmptyView;
        ImageView mEmptyImg;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mEmptyView = itemView.findViewById(R.id.ep_view);
            mEmptyImg = (ImageView) itemView.findViewById(R.id.empty_img);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event is posted before the fragment is popped.
                    EventBus.getDefault().post(new NovelAddPramTargetEvent(mNode));
                    A13FragmentManager.getInstance().popTopFragment(getActivity());
                }
            });
        }

        public void bindView() {
            // The empty image shows only after loadData ran and the data size is zero; otherwise
            // the drawable is cleared as well.
            if (isAdded() && mEmptyView != null && mAdapter != null) {
                if (mAdapter.getDataSize() == 0 && mHadLoadData) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mEmptyImg.setImageResource(R.drawable.empty_1);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                    mEmptyImg.setImageDrawable(null);
                }
            }
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {

        private TextView mTitle;
        private ImageView mSelectIcon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.novel_chapter_title);
            mSelectIcon = itemView.findViewById(R.id.select_icon);
        }

        public void bindView(NovelRichTextEditor.EditData dataBean, int position) {
            if (dataBean != null && isAdded() && getActivity() != null) {
                mTitle.setText(dataBean.pramTitle);
                // A row is highlighted only when mTempNode.target equals this row's sec_id as a
                // string and href_type is "section"; for example, target "12" with href_type
                // "chapter" leaves every row plain.
                if (!TextUtils.isEmpty(mTempNode.target) && mTempNode.target.equals(String.valueOf(dataBean.sec_id))
                        && "section".equals(mTempNode.href_type)) {
                    mTitle.setTextColor(Color.parseColor("#FF7CC0"));
                    mSelectIcon.setVisibility(View.VISIBLE);
                } else {
                    mTitle.setTextColor(Color.parseColor("#333333"));
                    mSelectIcon.setVisibility(View.GONE);
                }
                // The listener is recreated on each bind so it captures this bind's dataBean.
                mTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTitle.setTextColor(Color.parseColor("#FF7CC0"));
                        mSelectIcon.setVisibility(View.VISIBLE);
                        mTempNode.target = dataBean.sec_id;
                        mTempNode.href_type = "section";
                        // Rebinding every row unhighlights the previous choice through the check
                        // above; the event then tells subscribers, this fragment included, about
                        // the new target.
                        mAdapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new NovelModifyTargetEvent(mTempNode.target, mTempNode.href_type));
                    }
                });
            }
        }
    }
}
