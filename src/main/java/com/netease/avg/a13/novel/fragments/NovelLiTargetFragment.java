/*
 * Shows the novel's chapters as a selectable list with a header row on top, and records which
 * chapter is the chosen jump target. Each load fetches the chapter list and hands it to the base
 * paging fragment through dataArrived on mHandler. The inner Adapter then renders it, and its
 * header and item holders read the fragment's fields. The pending choice lives in mTempNode, an
 * object the hosting page also gives to its other page. A chapter click writes mTempNode, redraws
 * every row and posts a NovelModifyTargetEvent, and the subscriber copies any such event back into
 * mTempNode and redraws.
 */
package com.netease.avg.a13.novel.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.NovelChapterListBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.event.NovelModifyTargetEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.novel.views.NovelLoRelayout;
import com.netease.avg.a13.util.CommonUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class NovelLiTargetFragment extends BasePageRecyclerViewFragment<NovelChapterListBean.DataBean> {

    @BindView(R.id.swipe_refresh_layout)
    GaltaRioLayout mSwipeRefreshLayout;

    /**
     * Novel whose chapters are requested; also handed to the text editor opened from the header.
     */
    private int mNovelId;

    /**
     * Set only when a response reaches dataArrived and cleared on every load, so the header's
     * empty image appears only after a real empty answer, not while a request is in flight.
     */
    private boolean mHadLoadData;

    /**
     * Latest delayed reload from onRefresh, kept so onDestroyView can cancel it before it runs
     * against a torn-down view.
     */
    private Runnable mReloadRunnable;

    /**
     * Passed on unchanged to the editor page opened from the header; this fragment never writes
     * it.
     */
    private NovelLoRelayout.LiNode mNode;

    /**
     * Pending target shared with the hosting page; item clicks and incoming events write its
     * target and href_type, and every item binding compares against it.
     */
    private NovelLoRelayout.LiNode mTempNode;

    /**
     * Id of the last chapter clicked here; stays 0 until a click and is not updated by incoming
     * events.
     */
    private int mSelectChapterId;

    /**
     * Inputs arrive as constructor arguments, hence the lint suppression; they are kept only in
     * fields.
     */
    @SuppressLint("ValidFragment")
    public NovelLiTargetFragment(int novelId, NovelLoRelayout.LiNode node, NovelLoRelayout.LiNode tempNode) {
        super();
        mNovelId = novelId;
        mNode = node;
        mTempNode = tempNode;
    }

    /**
     * Requests chapters for mNovelId with offset always 0; the base fragment's mLimit and mOffset
     * are not sent.
     */
    private void loadNovelChapterList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("novedId", String.valueOf(mNovelId));
        params.put("offset", String.valueOf(0));
        String url = "http://novel-host.example/avg-editor-api/novel/" + mNovelId + "/chapter";

        OkHttpManager.getInstance().getAsyn(url, params,
                new ResultCallback<NovelChapterListBean>() {
                    // Failures go to loadDataFail, which at most finishes the refresh.
                    @Override
                    public void onFailure(String message) {
                        loadDataFail();
                    }

                    @Override
                    public void onResponse(final NovelChapterListBean response) {
                        // Drops the answer when there is no data, no handler, or the fragment is
                        // no longer attached, so dataArrived never runs on a detached fragment.
                        if (response == null || response.getData() == null || mHandler == null
                                || !isAdded()) {
                            return;
                        }
                        // Moves delivery onto mHandler; mHadLoadData is set before dataArrived so
                        // a header bound during that update already sees the load as finished.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mHadLoadData = true;
                                dataArrived(response.getData().getList());
                            }
                        });

                    }
                });
    }

    /**
     * Returns mSelectChapterId, 0 if no chapter has been clicked here.
     */
    public int getSelectId() {
        return mSelectChapterId;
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
     * Resets the base paging state (15 per page, offset 0) and, when a status bar view exists,
     * sizes it to the device's status bar height before the adapter and layout manager are
     * attached.
     */
    @Override
    protected void initRecyclerView() {
        mHadLoadData = false;
        mLimit = 15;
        mOffset = 0;
        mHasMore = true;
        if (mStatusBar != null) {
            ViewGroup.LayoutParams statusParams = mStatusBar.getLayoutParams();
            statusParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(statusParams);
        }
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Clears mHadLoadData first so the header keeps the empty image hidden until the new answer
     * arrives.
     */
    @Override
    protected void loadData() {
        mHadLoadData = false;
        loadNovelChapterList();
    }

    @Override
    protected void loadDataFail() {
        // Finishes the refresh only when the adapter reports more than one item; with a count of
        // 1, nothing is done.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            finishRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_novel_li_target_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending reload from onRefresh and stops receiving target events once the view
        // is gone.
        if (mHandler != null && mReloadRunnable != null) {
            mHandler.removeCallbacks(mReloadRunnable);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread; copies the event's id and href type into the shared mTempNode and
     * rebinds every row so the highlight follows, including for events this fragment posts itself.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(NovelModifyTargetEvent event) {
        if (event != null) {
            mTempNode.target = event.id;
            mTempNode.href_type = event.hrefType;
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Waits 1000 ms before reLoadData; the runnable is stored so onDestroyView can cancel it.
     */
    @Override
    public void onRefresh() {
        mReloadRunnable = new Runnable() {
            @Override
            public void run() {
                reLoadData();
            }
        };
        if (mHandler != null) {
            mHandler.postDelayed(mReloadRunnable, 1 * 1000);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tapping the empty view swaps it for the loading view and reloads.
        setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEmptyView(false);
                showLoadingView1();
                reLoadData();
            }
        });
        // A value of 1 in mViewPageGray renders the whole page in grey.
        if (mViewPageGray == 1) {
            CommomUtil.viewGray(view, 0);
        }
        // The isRegistered check keeps a recreated view from registering twice, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void setSwipeRefreshLayout() {
        mRefreshLayout = mSwipeRefreshLayout;
    }

    /**
     * Never offers load-more and always reserves position 0 for the header, so data index equals
     * adapter position minus one.
     */
    class Adapter extends BasePageRecyclerViewAdapter<NovelChapterListBean.DataBean> {
        public Adapter(Context context) {
            super(context);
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
            return false;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            // The header gets its own layout; items, footer and any unknown type all use the
            // chapter row layout.
            switch (viewType) {
                case TYPE_HEADER:
                    view = mInflater.inflate(R.layout.novel_li_target_header_layout, parent, false);
                    return new HeaderViewHolder(view);
                case TYPE_ITEM:
                    view = mInflater.inflate(R.layout.novel_li_list_item, parent, false);
                    return new ItemViewHolder(view);
                case TYPE_LOADING_MORE:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
                case TYPE_FOOTER:
                    view = mInflater.inflate(R.layout.novel_li_list_item, parent, false);
                    return new ItemViewHolder(view);
                default:
                    view = mInflater.inflate(R.layout.novel_li_list_item, parent, false);
                    return new ItemViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Dispatches by holder type; a loading-more row would call loadMore, which does
            // nothing here.
            if (holder instanceof ItemViewHolder) {
                // position 0 is taken by the header
                NovelChapterListBean.DataBean dataBean =
                        mAdapterData.get(position - 1);
                ((ItemViewHolder) holder).bindView(dataBean, position - 1);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView();
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public void loadMore() {
        }

        /**
         * Passes recycled rows on to the base fragment's viewRecycled.
         */
        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }
    }

    /**
     * Header row: tapping it opens the text editor, and it holds the empty image shown when a
     * finished load returned no chapters.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder {
        View mEmptyView;

        ImageView mEmptyImg;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mEmptyView = itemView.findViewById(R.id.ep_view);
            mEmptyImg = (ImageView) itemView.findViewById(R.id.empty_img);
            // Schedules popTopFragment 500 ms later only if mHandler exists, then at once starts
            // NovelEditTextFragment with mNovelId, 0 and mNode.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mHandler != null) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                A13FragmentManager.getInstance().popTopFragment(getActivity());
                            }
                        }, 500);
                    }

                    NovelEditTextFragment fragment = new NovelEditTextFragment(mNovelId, 0, mNode);
                    A13FragmentManager.getInstance().startActivity(getActivity(), fragment);
                }
            });
        }

        public void bindView() {
            // Skips binding while detached or before the views and adapter exist.
            if (!isAdded() || mEmptyView == null || mAdapter == null) {
                return;
            }
            // Example: a response with an empty list sets mHadLoadData and leaves data size 0, so
            // the image shows; before any response, size 0 alone keeps it hidden.
            if (mAdapter.getDataSize() == 0 && mHadLoadData) {
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyImg.setImageResource(R.drawable.empty_1);
            } else {
                mEmptyView.setVisibility(View.GONE);
                mEmptyImg.setImageDrawable(null);
            }
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {

        private TextView mTitle;

        private ImageView mSelectIcon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.novel_chapter_title);
            mSelectIcon = (ImageView) itemView.findViewById(R.id.select_icon);
        }

        public void bindView(final NovelChapterListBean.DataBean dataBean, final int position) {
            if (dataBean == null || !isAdded() || getActivity() == null) {
                return;
            }
            // Label is order id, a dot, then title, e.g. order 3 and title "Start" give "3.Start".
            mTitle.setText(dataBean.getOrderId() + "." + dataBean.getTitle());
            // Highlighted only when mTempNode points at this chapter as a "chapter" target; e.g.
            // id 42 matches target "42" with href_type "chapter", but not the same target with
            // another href_type.
            if (!TextUtils.isEmpty(mTempNode.target) && mTempNode.target
                    .equals(String.valueOf(dataBean.getId())) && "chapter"
                    .equals(mTempNode.href_type)) {
                mTitle.setTextColor(Color.parseColor("#FF7CC0"));
                mSelectIcon.setVisibility(View.VISIBLE);
            } else {
                mTitle.setTextColor(Color.parseColor("#333333"));
                mSelectIcon.setVisibility(View.GONE);
            }
            // Colours this row at once, records the id, points mTempNode at this chapter, rebinds
            // all rows so any earlier highlight clears, then broadcasts the new target.
            mTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTitle.setTextColor(Color.parseColor("#FF7CC0"));
                    mSelectIcon.setVisibility(View.VISIBLE);
                    mSelectChapterId = dataBean.getId();
                    mTempNode.target = String.valueOf(dataBean.getId());
                    mTempNode.href_type = "chapter";
                    mAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new NovelModifyTargetEvent(mTempNode.target, mTempNode.href_type));
                }
            });
        }
    }
}
