/*
 * A home-feed row that shows one group's topics as a horizontally scrolling strip of cards and
 * reports which cards have been seen. bindView fills the adapter from a group and stores a
 * location name made of the page name and the group title. getShowBean then records the visible
 * cards as the first impression batch and stores the layout manager that the scroll listener
 * relies on. At each scroll stop the listener works out which positions were newly revealed, drops
 * ids already reported, and logs the rest. Pulling at the strip's end and tapping the "more" view
 * both post a home-position event, at most once per 500 ms.
 */
package com.netease.avg.a13.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.ImageInfoBean;
import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.a13.bean.VideoInfoBean;
import com.netease.avg.a13.common.pull.PullRefreshRecyclerView;
import com.netease.avg.a13.common.pull.PullToRefreshBase;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.HomePositionEvent;
import com.netease.avg.a13.fragment.dynamic.detail.MainDynamicDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HorizontalScrollDynamicItem extends RelativeLayout implements HomeItemInterface {

    View mView;

    Activity mActivity;
    Fragment mFragment;
    TextView mTitle;
    PullRefreshRecyclerView mRecyclerView;
    Adapter mAdapter;
    /**
     * Replaced on every bindView with the result of CommonUtil.copyPageParamBean; the location
     * name is set on that result, and the same bean goes to impression logging and to the detail
     * page on click.
     */
    PageParamBean mPageParamBean = new PageParamBean();
    TextView mRecommendText;
    /**
     * The group currently bound; while it is null the scroll listener logs nothing, getShowBean
     * returns no ids and cards skip binding.
     */
    NewHomeDataBean.DataBean.GroupBean mRecommendGroupBean;
    /**
     * mStart and mEnd hold the first and last visible positions from the last scroll stop or
     * getShowBean; the next scroll stop compares against them to find what is new.
     */
    private int mStart;
    private int mEnd;
    /**
     * Ids to report at one scroll stop; emptied right after each log call.
     */
    private List<NameId> mNeedShowBeans = new ArrayList<>();
    /**
     * Ids already reported for the current binding; bindView and getShowBean reset it, so after
     * either call the same cards can be reported again.
     */
    private List<NameId> mHadShowBeans = new ArrayList<>();
    /**
     * Location tag "pageName1_title" attached to every reported id; getShowBean sets it to empty
     * first, and the scroll listener rebuilds it if it is still empty.
     */
    private String mLocalName;
    View mShowMore;
    private int mPageType;
    /**
     * Time of the last accepted clickMore, used by its 500 ms throttle.
     */
    private long mLastClickTime = 0;
    private View baseView;
    /**
     * mBaseHeight and mBaseBottomMargin are read once from the inflated layout, so bindView can
     * restore the row after an empty group has collapsed it to zero.
     */
    private int mBaseHeight;
    private int mBaseBottomMargin;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public HorizontalScrollDynamicItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScrollDynamicItem(Activity context, Fragment fragment, int pageType) {
        super(context);
        this.mActivity = context;
        this.mFragment = fragment;
        this.mPageType = pageType;
        View view = View.inflate(context, R.layout.item_dynamic_horizontal_scroll, this);
        baseView = view.findViewById(R.id.base_view);
        // These must be read before any bindView runs; otherwise the collapsed zero values could
        // become the values that are restored later.
        mBaseHeight = baseView.getLayoutParams().height;
        mBaseBottomMargin = ((LayoutParams) baseView.getLayoutParams()).bottomMargin;
        mView = view;
        mTitle = (TextView) view.findViewById(butterknife.R.id.title);
        CommonUtil.boldText(mTitle);
        mShowMore = view.findViewById(R.id.more_layout);
        mRecyclerView = (PullRefreshRecyclerView) view.findViewById(R.id.list_recycler);
        mRecommendText = (TextView) view.findViewById(R.id.recommend_text);
        // mPageType is assigned above this line, which matters because onCreateViewHolder reads it
        // to choose the card layout.
        mAdapter = new Adapter(context);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(final PullToRefreshBase<RecyclerView> refreshView) {
                // Waits 200 ms, ends the pull and then behaves like a "more" tap; the try/catch
                // swallows any exception from either call.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            refreshView.onRefreshComplete();
                            clickMore();

                        } catch (Exception e) {

                        }
                    }
                }, 200);
            }
        });

        mRecyclerView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Work happens only at idle, so a fling produces one logging pass instead of one
                // per frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滑动打点，缓存数据不打点
                    if (mRecommendGroupBean != null &&
                            mRecommendGroupBean.appCachedData == 0 &&
                            mNeedShowBeans != null && mHadShowBeans != null && mLinearLayoutManager != null && mAdapter != null && mAdapter.getData() != null) {
                        int newStart = mLinearLayoutManager.findFirstVisibleItemPosition();
                        int newEnd = mLinearLayoutManager.findLastVisibleItemPosition();
                        int start = -1;
                        int end = -1;
                        //向左滑，向右滑都要记录滑过的视图
                        if (newStart != mStart) {
                            if (newStart < mStart) {
                                start = newStart;
                                end = mStart;
                            } else {
                                start = mEnd;
                                end = newEnd;
                            }
                        } else {
                            // When both ends are unchanged the range is -1..-1; the k >= 0 test
                            // stops the loop at once, so an empty batch goes to the logger.
                            if (newEnd == mEnd) {
                                start = -1;
                                end = -1;
                            } else if (newEnd < mEnd) {
                                start = newStart;
                                end = mStart;
                            } else {
                                start = mEnd;
                                end = newEnd;
                            }
                        }
                        // Stored before the loop so the next scroll stop compares against this
                        // range, even if nothing new is reported.
                        mStart = newStart;
                        mEnd = newEnd;
                        if (TextUtils.isEmpty(mLocalName)) {
                            mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
                        }
                        // The bounds keep k a valid adapter index. Duplicate checks go through
                        // List.contains, so they depend on how NameId defines equals.
                        for (int k = start; k <= end && k < mAdapter.getData().size() && k >= 0; k++) {
                            NewHomeDataBean.DataBean.GroupBean.TopicListBean dataBean = mAdapter.getData().get(k);
                            NameId id = new NameId();
                            id.setLocationName(mLocalName);
                            id.setId(dataBean.getId());
                            if (mHadShowBeans != null && mNeedShowBeans != null && !mHadShowBeans.contains(id)) {
                                if (!mNeedShowBeans.contains(id))
                                    mNeedShowBeans.add(id);
                            }
                        }
                        // Reported ids join the already-shown list, so a later stop over the same
                        // cards adds nothing.
                        mHadShowBeans.addAll(mNeedShowBeans);
                        //滑动时打点逻辑，在这里写
                        A13LogManager.getInstance().topicShowNew(mPageParamBean, mNeedShowBeans);
                        mNeedShowBeans.clear();
                    }
                }
            }
        });
        // The same throttled action as the refresh listener, so a tap and a pull within 500 ms
        // post only one event.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickMore();
            }
        };
        mShowMore.setOnClickListener(listener);
    }

    private void clickMore() {
        // Example: last accepted at 1000 ms; a call at 1400 gives 400 < 500 and is ignored, while
        // a call at 1600 posts and becomes the new mark. Math.abs also rejects calls made while
        // the clock reads up to 500 ms earlier.
        if (Math.abs(mLastClickTime - System.currentTimeMillis()) < 500) {
            return;
        }
        mLastClickTime = System.currentTimeMillis();
        // Posts HomePositionEvent(1) on the default EventBus; the subscriber that receives it
        // decides what follows.
        EventBus.getDefault().post(new HomePositionEvent(1));
    }

    @Override
    public void bindView(NewHomeDataBean.DataBean.GroupBean item, int pos, PageParamBean pageParamBean) {
        if (item == null || item.getTopicList() == null || item.getTopicList().size() <= 0) {
            RelativeLayout.LayoutParams params = (LayoutParams) baseView.getLayoutParams();
            params.height = 0;
            params.bottomMargin = 0;
            baseView.setLayoutParams(params);
            return;
        }
        RelativeLayout.LayoutParams baseParams = (LayoutParams) baseView.getLayoutParams();
        // Rows are reused, so an earlier empty bind may have collapsed this view; the stored size
        // is written back only when it differs.
        if (baseParams.height != mBaseHeight || baseParams.bottomMargin != mBaseBottomMargin) {
            baseParams.height = mBaseHeight;
            baseParams.bottomMargin = mBaseBottomMargin;
            baseView.setLayoutParams(baseParams);
        }
        this.mRecommendGroupBean = item;
        // Clearing both lists lets ids reported under an earlier group be reported again for this
        // one.
        mHadShowBeans.clear();
        mNeedShowBeans.clear();
        mPosition = pos;
        mPageParamBean = CommonUtil.copyPageParamBean(pageParamBean);
        mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
        mPageParamBean.setPageDetailLocationName(mLocalName);
        if (item.getTopicList() != null) {

            // Clearing before adding makes the new topic list replace the old one instead of
            // adding to it.
            mAdapter.clearData();
            mAdapter.addData(item.getTopicList());
            mTitle.setText(this.mRecommendGroupBean.getTitle());
        }
    }

    LinearLayoutManager mLinearLayoutManager;
    int mPosition;

    @Override
    public ShowBean getShowBean() {
        ShowBean bean = new ShowBean();
        bean.setPos(mPosition);
        bean.setType(1);
        List<NameId> list = new ArrayList<>();
        if (mRecyclerView != null) {
            mLinearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        }
        mHadShowBeans.clear();
        mNeedShowBeans.clear();
        mLocalName = "";
        if (mRecommendGroupBean != null && mRecommendGroupBean.getTopicList() != null && mLinearLayoutManager != null && mRecommendGroupBean.appCachedData == 0) {
            mLocalName = (mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle());
            mStart = mLinearLayoutManager.findFirstVisibleItemPosition();
            mEnd = mLinearLayoutManager.findLastVisibleItemPosition();
            // Reads the group's topic list rather than the adapter data.
            // findFirstVisibleItemPosition returns -1 when nothing is laid out, and k >= 0 then
            // ends the loop. Example: visible 0..2 with 5 topics gives the ids of topics 0, 1 and
            // 2.
            for (int k = mStart; k <= mEnd && k < mRecommendGroupBean.getTopicList().size() && k >= 0; k++) {
                NewHomeDataBean.DataBean.GroupBean.TopicListBean dataBean = mRecommendGroupBean.getTopicList().get(k);
                // Null topics are skipped, so the list may be shorter than the visible range.
                if (dataBean != null) {
                    NameId id = new NameId();
                    id.setId(dataBean.getId());
                    id.setLocationName(mLocalName);
                    list.add(id);
                }
            }
        }
        bean.setIds(list);
        mHadShowBeans.addAll(list);
        return bean;
    }

    /**
     * No header, footer or paging, so adapter positions are the same as topic indices, which both
     * impression loops depend on.
     */
    class Adapter extends BasePageRecyclerViewAdapter<NewHomeDataBean.DataBean.GroupBean.TopicListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void deleteOneItem(int pos) {
            super.deleteOneItem(pos);
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            NewHomeDataBean.DataBean.GroupBean.TopicListBean bean = mAdapterData.get(position);
            ((ItemViewHolder) holder).bindView(bean, position);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = null;
            // Page type 0 uses the standard card layout; any other value uses the alternate
            // layout.
            if (mPageType == 0) {
                itemView = mInflater.inflate(R.layout.home_scroll_item_dynamic_item, parent, false);
            } else {
                itemView = mInflater.inflate(R.layout.home_scroll_item_dynamic_item_1, parent, false);
            }
            ItemViewHolder holder = new ItemViewHolder(itemView);
            return holder;
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {
        RoundImageView mGameImage;
        TextView mGameName;
        View mView;
        View mVideoTag;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = (RoundImageView) itemView.findViewById(R.id.game_image);
            HorizontalScrollDynamicItem.this.mRecommendText = (TextView) itemView.findViewById(R.id.recommend_text);
            mGameName = (TextView) itemView.findViewById(R.id.game_name);
            mVideoTag = itemView.findViewById(R.id.video_tag);
            mView = itemView;
        }

        public void bindView(final NewHomeDataBean.DataBean.GroupBean.TopicListBean item, final int pos) {
            if (item == null || mGameImage == null || mAdapter == null || mRecommendGroupBean == null) {
                return;
            }
            // 12 on the outer edge of the first and last card and 4 elsewhere, so neighbouring
            // cards sit 8 apart. A single card matches pos == 0 first and gets 12 on the left and
            // 4 on the right.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mView.getLayoutParams();
            if (layoutParams != null) {
                if (pos == 0) {
                    layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 12);
                    layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 4);
                } else if (pos == mAdapter.getItemCount() - 1) {
                    layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 4);
                    layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 12);
                } else {
                    layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 4);
                    layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 4);
                }
                mView.setLayoutParams(layoutParams);
            }

            // Reset first because holders are reused; the title is used when present, then the
            // abstract with HTML removed, otherwise the text stays empty.
            mGameName.setText("");
            if (!TextUtils.isEmpty(item.getTitle())) {
                mGameName.setText(item.getTitle());
            } else if (!TextUtils.isEmpty(CommonUtil.fromHtmlNoBreak(item.getContentAbstract()))) {
                mGameName.setText(CommonUtil.fromHtmlNoBreak(item.getContentAbstract()));
            }
            // A cover image is used first when present, and type 3 shows the video tag.
            if (!TextUtils.isEmpty(item.getCover())) {
                //视频
                if (item.getType() == 3) {
                    mVideoTag.setVisibility(View.VISIBLE);
                } else {
                    mVideoTag.setVisibility(View.GONE);
                }
                ImageLoadManager.getInstance().loadDynamicThumbnail(1, mFragment, item.getCover(),
                        mGameImage, 0, 0);
            } else {
                if (item.getType() == 3) {
                    // With no cover, a video takes its image from the first entry in the JSON
                    // array whose thumbnail is not empty; any parse error is caught and no image
                    // is loaded.
                    if (!TextUtils.isEmpty(item.getVideoInfo())) {
                        Gson gson = new Gson();
                        try {
                            JsonArray jsonArray = new JsonParser().parse(item.getVideoInfo()).getAsJsonArray();
                            for (JsonElement bean : jsonArray) {
                                VideoInfoBean infoBean = gson.fromJson(bean, VideoInfoBean.class);
                                if (infoBean != null && !TextUtils.isEmpty(infoBean.getThumbnail())) {
                                    if (TextUtils.isEmpty(infoBean.getThumbnail())) {
                                        ImageLoadManager.getInstance().loadDynamicThumbnail(1, mFragment, infoBean.getCover(),
                                                mGameImage, infoBean.getW(), infoBean.getH());
                                    } else {
                                        ImageLoadManager.getInstance().loadDynamicThumbnail(1, mFragment, infoBean.getThumbnail(),
                                                mGameImage, infoBean.getW(), infoBean.getH());
                                    }
                                    break;
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    mVideoTag.setVisibility(View.VISIBLE);
                } else {
                    // Other types use the first image entry whose res is not empty, loaded with
                    // mode 2 and that entry's width and height.
                    if (!TextUtils.isEmpty(item.getImageInfo())) {
                        Gson gson = new Gson();
                        try {
                            JsonArray jsonArray = new JsonParser().parse(item.getImageInfo()).getAsJsonArray();
                            for (JsonElement bean : jsonArray) {
                                ImageInfoBean infoBean = gson.fromJson(bean, ImageInfoBean.class);
                                if (infoBean != null && !TextUtils.isEmpty(infoBean.getRes())) {
                                    ImageLoadManager.getInstance().loadDynamicThumbnail(2, mFragment, infoBean.getRes(),
                                            mGameImage, infoBean.getW(), infoBean.getH());
                                    break;
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                    mVideoTag.setVisibility(View.GONE);
                }
            }

            // The listener reads the outer mPageParamBean when clicked, so the detail page gets
            // the parameters from the latest bindView.
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    A13FragmentManager.getInstance().startShareActivity(getContext(),
                            (new MainDynamicDetailFragment(item.getId(), 0, true)).setFromPageParamInfo(mPageParamBean));
                }
            });
        }
    }
}
