/*
 * Renders one home-page row as a horizontally scrolling strip of collections and logs which
 * collections the user has actually seen. bindView stores the group, refills the adapter and
 * collapses the row to zero height when the group has no collections. getShowBean takes the
 * currently visible items as a baseline and records them as shown. After each scroll comes to
 * rest, the listener works out the newly exposed positions against that baseline, drops ids
 * already reported and sends the rest to A13LogManager. The Activity constructor must run first,
 * because the adapter, layout manager and listeners used by bindView are all created in initView.
 */
package com.netease.avg.a13.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;

import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.fragment.dynamic.CollectionDetailFragment;
import com.netease.avg.a13.fragment.rank.CollectionRankFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

public class HomeCollectionItem extends RelativeLayout implements HomeItemInterface {
    Activity mActivity;
    Fragment mFragment;
    private View baseView;
    TextView mTitle;
    HorizontalRecyclerView mRecyclerView;
    View mShowMore;
    LinearLayoutManager mLinearLayoutManager;
    /**
     * Replaced on each non-empty bind; its location name tags every logged item and is passed on
     * to every page opened from this row.
     */
    private PageParamBean mPageParamBean = new PageParamBean();
    /**
     * mStart and mEnd hold the last recorded visible range; getShowBean sets them and the scroll
     * listener compares against them and then overwrites them.
     */
    private int mStart;
    private int mEnd;
    NewHomeDataBean.DataBean.GroupBean mRecommendGroupBean;
    int mPosition;
    /**
     * Pending batch for the current scroll event; emptied again after each log call.
     */
    private List<NameId> mNeedShowBeans = new ArrayList<>();
    /**
     * Items already reported since the last bind or snapshot; duplicates are detected through
     * NameId.equals, which matches on positive ids only.
     */
    private List<NameId> mHadShowBeans = new ArrayList<>();
    private String mLocalName;
    /**
     * The layout's own height and bottom margin, kept so bindView can restore the row after an
     * empty group has set both to zero.
     */
    private int mBaseHeight;
    private int mBaseBottomMargin;
    Adapter mAdapter;
    View mView;

    public HomeCollectionItem(Activity activity, Fragment fragment) {
        super(activity);
        mActivity = activity;
        mFragment = fragment;
        // Inflating with this as the root attaches the layout directly to this RelativeLayout.
        View view = View.inflate(activity, com.netease.avg.a13.R.layout.home_collection_item, this);
        baseView = view.findViewById(com.netease.avg.a13.R.id.base_view);
        // Read before any bind, while the params still hold the layout's original values.
        RelativeLayout.LayoutParams baseParams = (LayoutParams) baseView.getLayoutParams();
        mBaseHeight = baseParams.height;
        mBaseBottomMargin = baseParams.bottomMargin;
        mTitle = view.findViewById(R.id.title);
        mShowMore = view.findViewById(com.netease.avg.a13.R.id.more_layout);
        mRecyclerView = view.findViewById(com.netease.avg.a13.R.id.list_recycler);
        mView = view;
        initView(view);
    }

    public HomeCollectionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindView(NewHomeDataBean.DataBean.GroupBean groupBeanList, int position, PageParamBean pageParamBean) {
        // An empty or missing group only shrinks the row; mRecommendGroupBean and the adapter keep
        // whatever an earlier bind left in them.
        if (groupBeanList == null || groupBeanList.getCollectionList() == null || groupBeanList.getCollectionList().size() <= 0) {
            RelativeLayout.LayoutParams params = (LayoutParams) baseView.getLayoutParams();
            params.height = 0;
            params.bottomMargin = 0;
            baseView.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = (LayoutParams) baseView.getLayoutParams();
            params.height = mBaseHeight;
            params.bottomMargin = mBaseBottomMargin;
            baseView.setLayoutParams(params);
            mRecommendGroupBean = groupBeanList;
            // Clearing both lists lets a rebound row report its items again.
            mNeedShowBeans.clear();
            mHadShowBeans.clear();
            mPageParamBean = CommonUtil.copyPageParamBean(pageParamBean);
            // For example, page name "home" and title "Hot" give the location name "home_Hot".
            mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
            mPageParamBean.setPageDetailLocationName(mLocalName);
            mPosition = position;
            mTitle.setText(groupBeanList.getTitle());
            mAdapter.clearData();
            mAdapter.addData(groupBeanList.getCollectionList());
        }
    }

    @Override
    public ShowBean getShowBean() {
        ShowBean showBean = new ShowBean();
        showBean.setPos(mPosition);
        showBean.setType(3);
        List<NameId> ids = new ArrayList<>();
        // Resets the history so the snapshot itself becomes the new set of shown items.
        mHadShowBeans.clear();
        mNeedShowBeans.clear();
        mLocalName = "";
        // Cached data yields an empty id list, and mLocalName stays empty so the scroll listener
        // rebuilds it later.
        if (mRecommendGroupBean != null && mRecommendGroupBean.getCollectionList() != null
                && mRecommendGroupBean.appCachedData == 0) {
            mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
            // These positions become the baseline that the next scroll-idle event is diffed
            // against.
            mStart = mLinearLayoutManager.findFirstVisibleItemPosition();
            mEnd = mLinearLayoutManager.findLastVisibleItemPosition();
            // findFirstVisibleItemPosition returns -1 when nothing is laid out, and the i >= 0
            // check then ends the loop at once.
            for (int i = mStart; i <= mEnd && i < mRecommendGroupBean.getCollectionList().size() && i >= 0; i++) {
                NewHomeDataBean.DataBean.GroupBean.CollectionListBean gameBean = mRecommendGroupBean.getCollectionList().get(i);
                if (gameBean != null) {
                    NameId gameId = new NameId();
                    gameId.setId(gameBean.getId());
                    gameId.setLocationName(mLocalName);
                    gameId.setName(gameBean.getName());
                    ids.add(gameId);
                }
            }
        }
        showBean.setIds(ids);
        // Counting the snapshot as shown stops the scroll listener from reporting these items
        // again.
        mHadShowBeans.addAll(ids);
        return showBean;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    public void initView(View view) {
        mTitle = view.findViewById(R.id.title);
        CommonUtil.boldText(mTitle);
        mShowMore = view.findViewById(com.netease.avg.a13.R.id.more_layout);
        mRecyclerView = view.findViewById(com.netease.avg.a13.R.id.list_recycler);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mLinearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new Adapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a finished scroll is measured, so intermediate positions during a fling are
                // never logged.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                if (mRecommendGroupBean == null) {
                    return;
                }
                if (mRecommendGroupBean.appCachedData != 0) {
                    return;
                }
                if (mNeedShowBeans == null || mHadShowBeans == null) {
                    return;
                }
                if (mLinearLayoutManager == null || mAdapter == null || mAdapter.getData() == null) {
                    return;
                }
                // If the range moves from 0..2 to 2..4, start 2 differs from mStart 0 and is
                // larger, so positions 2..4 are checked, and 2 is then skipped as already shown;
                // moving left from 3..5 to 1..3 checks 1..3.
                int start = mLinearLayoutManager.findFirstVisibleItemPosition();
                int end = mLinearLayoutManager.findLastVisibleItemPosition();
                int tempS = -1;
                int tempE = -1;
                if (start != mStart) {
                    if (start >= mStart) {
                        tempS = mEnd;
                        tempE = end;
                    } else {
                        tempS = start;
                        tempE = mStart;
                    }
                } else {
                    // If the range is unchanged, both bounds stay at -1, the loop breaks on its
                    // first pass and the log call receives an empty list.
                    if (end == mEnd) {
                        // visible range unchanged: nothing new to report
                        tempE = -1;
                    } else if (end >= mEnd) {
                        // With the same start and a later end, for example 0..2 growing to 0..3,
                        // positions 2..3 are checked.
                        tempS = mEnd;
                        tempE = end;
                    } else {
                        tempS = start;
                        tempE = mStart;
                    }
                }
                // The new range becomes the baseline before logging, so the next scroll is
                // compared with the range the user is now looking at.
                mStart = start;
                mEnd = end;
                // getShowBean sets the name to "" for cached or unbound groups, so it is rebuilt
                // here before any item is tagged.
                if (TextUtils.isEmpty(mLocalName)) {
                    mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
                }
                for (int i = tempS; i <= tempE; i++) {
                    // The bounds come from the layout manager, so they are limited to the
                    // adapter's list; the first out-of-range index ends the loop.
                    if (i >= mAdapter.getData().size() || i < 0) {
                        break;
                    }
                    NewHomeDataBean.DataBean.GroupBean.CollectionListBean gameBean = mAdapter.getData().get(i);
                    NameId gameId = new NameId();
                    gameId.setLocationName(mLocalName);
                    gameId.setId(gameBean.getId());
                    gameId.setName(gameBean.getName());
                    if (mHadShowBeans != null && mNeedShowBeans != null) {
                        // contains calls gameId.equals, which needs the stored id to be positive,
                        // so items with an id of 0 or less are never treated as duplicates and are
                        // reported again on every scroll.
                        if (!mHadShowBeans.contains(gameId) && !mNeedShowBeans.contains(gameId)) {
                            mNeedShowBeans.add(gameId);
                        }
                    }
                }
                // The batch is added to the history before logging, so later scrolls skip these
                // ids.
                mHadShowBeans.addAll(mNeedShowBeans);
                A13LogManager.getInstance().doCollectionShow(mPageParamBean, mNeedShowBeans);
                mNeedShowBeans.clear();
            }
        });

        mShowMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRecommendGroupBean != null) {
                    // category 18 opens the collection rank page
                    if (mRecommendGroupBean.getCategory() == 18) {
                        A13FragmentManager.getInstance().startActivity(getContext(), new CollectionRankFragment(mRecommendGroupBean.getRankType()).setFromPageParamInfo(mPageParamBean));
                    } else {
                        A13FragmentManager.getInstance().startActivity(mActivity, new MoreCollectionFragment(mRecommendGroupBean).setFromPageParamInfo(mPageParamBean));
                    }
                }
            }
        });
    }

    /**
     * A fixed list with no header, footer or paging, so loadMore does nothing and hasMore is
     * always false.
     */
    class Adapter extends BasePageRecyclerViewAdapter<NewHomeDataBean.DataBean.GroupBean.CollectionListBean> {
        public Adapter(Context mContext) {
            super(mContext);
        }

        @Override
        public void loadMore() {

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
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(com.netease.avg.a13.R.layout.home_scroll_collection_item, parent, false);
            ItemViewHolder itemViewHolder = new ItemViewHolder(view);
            return itemViewHolder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            final NewHomeDataBean.DataBean.GroupBean.CollectionListBean bean = mAdapterData.get(position);
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.bindView(bean, position);
        }

        @Override
        public boolean hasMore() {
            return false;
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {
        View mView;
        RoundImageView mGameImage;
        TextView mTitle;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mGameImage = itemView.findViewById(com.netease.avg.a13.R.id.game_image);
            mTitle = itemView.findViewById(com.netease.avg.a13.R.id.game_name);
            mView = itemView;
        }

        public void bindView(NewHomeDataBean.DataBean.GroupBean.CollectionListBean bean, int p) {
            // Binding is skipped before the row has a group, so items stay blank and have no click
            // handler until bindView has run.
            if (bean == null || mGameImage == null) {
                return;
            }
            if (mAdapter == null || mRecommendGroupBean == null) {
                return;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) mView.getLayoutParams();
            if (params != null) {
                // The first item gets 12 on the left and the last gets 12 on the right, with 4
                // elsewhere, so neighbouring cards sit 8 apart; in a one-item list the p == 0
                // branch wins, and its right margin is 4.
                if (p == 0) {
                    params.leftMargin = CommonUtil.sp2px(getContext(), 12);
                    params.rightMargin = CommonUtil.sp2px(getContext(), 4);
                } else if (p == mAdapter.getItemCount() - 1) {
                    params.leftMargin = CommonUtil.sp2px(getContext(), 4);
                    params.rightMargin = CommonUtil.sp2px(getContext(), 12);
                } else {
                    params.leftMargin = CommonUtil.sp2px(getContext(), 4);
                    params.rightMargin = CommonUtil.sp2px(getContext(), 4);
                }
                mView.setLayoutParams(params);
            }
            ImageLoadManager.getInstance().loadBoxCover(1, mFragment, bean.getCover(), mGameImage);
            mTitle.setText(bean.getName());
            // The detail page receives this row's page parameters, so it carries the row's
            // location name.
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    A13FragmentManager.getInstance().startShareActivity(getContext(),
                            new CollectionDetailFragment(bean.getId(), true).setFromPageParamInfo(mPageParamBean));
                }
            });
        }
    }

}
