/*
 * Shows one home-page group as a titled, horizontally scrolling ranked row of role cards and
 * reports which cards have been seen. bindView fills the row from the group's first role-rank
 * list, or collapses the view to zero height when that list is missing or empty, and restores the
 * inflated size when data returns. Impression tracking uses shared state: mStart and mEnd hold the
 * last known visible position range, and mHadShowBeans remembers cards already reported so a card
 * is not reported twice. getShowBean resets that state and returns the visible cards, and each
 * later idle scroll logs only cards that newly came into view; both skip groups whose
 * appCachedData is not 0. Tapping a card opens its game's detail page with page parameters marked
 * as coming from this position.
 */
package com.netease.avg.a13.fragment.home.role;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.home.HomeItemInterface;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

public class AINewRoleRankItem extends RelativeLayout implements HomeItemInterface {
    private View itemView;
    Activity mActivity;
    Fragment mFragment;
    private View baseView;
    TextView mTitle;
    TextView mMoreTitle;
    View mShowMore;
    RecyclerView recyclerView;
    int mWidth;
    NewHomeDataBean.DataBean.GroupBean mRecommendGroupBean;
    int mPosition;
    private Adapter mAdapter;
    PageParamBean mPageParamBean = new PageParamBean();
    OverFlyingLayoutManager mStackLayoutManager;
    /**
     * Defaults to 5 and is overwritten in bindView with the rank type of the group's first
     * role-rank list.
     */
    private int mRankingType = 5;
    /**
     * Height and bottom margin of base_view as inflated, kept so bindView can restore them after
     * an empty group has collapsed it to zero.
     */
    private int mBaseHeight;
    private int mBaseBottomMargin;

    public AINewRoleRankItem(Activity activity, Fragment fragment) {
        super(activity);
        mActivity = activity;
        mFragment = fragment;
        // Inflates with this as the root; the casts to RelativeLayout.LayoutParams below assume
        // base_view's parent is a RelativeLayout.
        itemView = View.inflate(activity, R.layout.home_role_rank_item, this);
        baseView = itemView.findViewById(R.id.base_view);
        LayoutParams baseParams = (LayoutParams) baseView.getLayoutParams();
        mBaseHeight = baseParams.height;
        mBaseBottomMargin = baseParams.bottomMargin;
        mTitle = itemView.findViewById(R.id.title);
        mMoreTitle = itemView.findViewById(R.id.more_title);
        mShowMore = itemView.findViewById(R.id.more_layout);
        recyclerView = itemView.findViewById(R.id.list_recycler);
        // Horizontal and not reversed; the third argument is 12sp converted to pixels. bindView
        // resets this manager's horizontalScrollOffset whenever the card data changes.
        mStackLayoutManager = new OverFlyingLayoutManager
                (LinearLayoutManager.HORIZONTAL, false, CommonUtil.sp2px(getContext(), 12f));
        recyclerView.setLayoutManager(mStackLayoutManager);
        mAdapter = new Adapter(mActivity);
        recyclerView.setAdapter(mAdapter);
        mWidth = CommonUtil.sp2px(mActivity, 144);
        CommonUtil.boldText(mTitle);
        mShowMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the group's button link with the current page parameters only when a link
                // is set.
                if (!TextUtils.isEmpty(mRecommendGroupBean.getButtonLink())) {
                    CommonUtil.openUrl((Activity) getContext(), mRecommendGroupBean.getButtonLink(), mPageParamBean);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Impressions are computed only once scrolling settles and only for data with
                // appCachedData 0; any exception in the block is caught and ignored.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mRecommendGroupBean != null && mRecommendGroupBean.appCachedData == 0) {
                        try {
                            mNeedShowBeans.clear();
                            int firstPosition = 0, lastPosition = 0;
                            int childCount = recyclerView.getChildCount();
                            // A child counts as visible when left >= -width, that is, its right
                            // edge has not passed the list's left edge. firstPosition starts at 0
                            // and is lowered only by a smaller mPos; lastPosition becomes the
                            // largest mPos seen.
                            for (int index = childCount - 1; index >= 0; index--) {
                                View childView = recyclerView.getChildAt(index);
                                int left = childView.getLeft();
                                if (left >= -childView.getWidth()) {
                                    ItemViewHolder viewHolder = (ItemViewHolder) recyclerView.getChildViewHolder(childView);
                                    int pos = viewHolder.mPos;
                                    if (pos < firstPosition) {
                                        firstPosition = pos;
                                    }
                                    if (pos > lastPosition) {
                                        lastPosition = pos;
                                    }
                                }
                            }
                            // range of positions that became visible since the last idle state
                            int hadFirst, hadEnd;
                            // Compares the new range with the previous mStart..mEnd to choose
                            // which positions to check. Example: previous 0..3, now 0..5;
                            // firstPosition equals mStart and lastPosition exceeds mEnd, so
                            // positions 3..5 are checked. If firstPosition drops below mStart,
                            // firstPosition..mStart is checked instead. An unchanged range yields
                            // -1..-1, which the loop below skips because i >= 0 fails.
                            if (firstPosition != mStart) {
                                if (firstPosition < mStart) {
                                    hadFirst = firstPosition;
                                    hadEnd = mStart;
                                } else {
                                    hadFirst = mEnd;
                                    hadEnd = lastPosition;
                                }
                            } else {
                                if (lastPosition == mEnd) {
                                    hadFirst = -1;
                                    hadEnd = -1;
                                } else {
                                    if (lastPosition < mEnd) {
                                        hadFirst = firstPosition;
                                        hadEnd = mStart;
                                    } else {
                                        hadFirst = mEnd;
                                        hadEnd = lastPosition;
                                    }
                                }
                            }
                            // Stored so the next idle scroll and getShowBean compare against this
                            // range.
                            mStart = firstPosition;
                            mEnd = lastPosition;
                            // Built only if getShowBean has not set it; it is the same
                            // pageName1_title string that bindView stores as the detail location
                            // name.
                            if (TextUtils.isEmpty(mLocalName)) {
                                mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
                            }
                            // The bounds skip -1 and positions past the data. A card already in
                            // mHadShowBeans or mNeedShowBeans is not added again; contains relies
                            // on NameId's equals.
                            for (int i = hadFirst; i <= hadEnd && i < mAdapter.getData().size() && i >= 0; i++) {
                                NewHomeDataBean.DataBean.GroupBean.RoleRankListBean.RoleListBean model = mAdapter.getData().get(i);
                                NameId shoeBean = new NameId();
                                shoeBean.setLocationName(mLocalName);
                                shoeBean.setId(model.getId());
                                shoeBean.setName(model.getRoleName());
                                if (mHadShowBeans != null && mNeedShowBeans != null &&
                                        !mHadShowBeans.contains(shoeBean) && !mNeedShowBeans.contains(shoeBean)) {
                                    mNeedShowBeans.add(shoeBean);
                                }
                            }
                            // Marks the batch as reported, then converts each entry to a
                            // BannerBean.DataBean carrying board and role name for doAdsShowNew.
                            // Clearing afterwards leaves the list empty for the next batch.
                            mHadShowBeans.addAll(mNeedShowBeans);
                            List<BannerBean.DataBean> needSend = new ArrayList<>();
                            for (HomeItemInterface.NameId needShow : mNeedShowBeans) {
                                BannerBean.DataBean dataBean = new BannerBean.DataBean();
                                dataBean.setBoardName(needShow.getLocationName());
                                dataBean.setPhotoName(needShow.getName());
                                needSend.add(dataBean);
                            }
                            A13LogManager.getInstance().doAdsShowNew(mPageParamBean, needSend);
                            mNeedShowBeans.clear();
                        } catch (Exception e) {

                        }
                    }
                }
            }
        });
    }

    @Override
    public void bindView(NewHomeDataBean.DataBean.GroupBean recommendGroupBean, int position, PageParamBean pageInfo) {
        // The group is shown only when its first role-rank list exists and holds at least one
        // role. Otherwise baseView collapses to zero height and margin, and the early return keeps
        // the previous group, position and page parameters.
        if (recommendGroupBean == null || recommendGroupBean.getRoleRankList() == null ||
                recommendGroupBean.getRoleRankList().size() < 1 ||
                recommendGroupBean.getRoleRankList().get(0) == null ||
                recommendGroupBean.getRoleRankList().get(0).getRoleList() == null ||
                recommendGroupBean.getRoleRankList().get(0).getRoleList().size() < 1) {
            LayoutParams layoutParams = (LayoutParams) baseView.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.bottomMargin = 0;
            baseView.setLayoutParams(layoutParams);
            return;
        }
        LayoutParams layoutParams = (LayoutParams) baseView.getLayoutParams();
        // Restores the inflated size only when an earlier empty group changed it, so an unchanged
        // layout is not requested again.
        if (layoutParams.height != mBaseHeight || layoutParams.bottomMargin != mBaseBottomMargin) {
            layoutParams.height = mBaseHeight;
            layoutParams.bottomMargin = mBaseBottomMargin;
            baseView.setLayoutParams(layoutParams);
        }
        mRecommendGroupBean = recommendGroupBean;
        mPosition = position;
        mPageParamBean = CommonUtil.copyPageParamBean(pageInfo);
        // Location name is pageName1_title, the same value getShowBean and the idle-scroll code
        // use as mLocalName.
        String name = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
        mPageParamBean.setPageDetailLocationName(name);
        mTitle.setText(recommendGroupBean.getTitle());
        mRankingType = recommendGroupBean.getRoleRankList().get(0).getRankType();
        if (!TextUtils.isEmpty(recommendGroupBean.getButtonName())) {
            mMoreTitle.setText(recommendGroupBean.getButtonName());
        } else {
            mMoreTitle.setText("");
        }
        // Compares old and new role lists by their JSON. Only on a difference is the scroll offset
        // reset and the adapter refilled, so rebinding identical data keeps the user's scroll
        // position.
        Gson gson = new Gson();
        String json1 = gson.toJson(mDataList);
        String json2 = gson.toJson(recommendGroupBean.getRoleRankList().get(0).getRoleList());
        if (!json1.equals(json2)) {
            mStackLayoutManager.horizontalScrollOffset = 0;
            mDataList.clear();
            mDataList.addAll(recommendGroupBean.getRoleRankList().get(0).getRoleList());
            mAdapter.clearData();
            mAdapter.addData(mDataList);
        }
    }

    /**
     * Starts a fresh impression pass by clearing reported and pending cards and mLocalName. For
     * fresh data it widens the stored mStart..mEnd range with the visible children and returns
     * every card in that range, with type 4 and this item's list position. Example: stored 0..0
     * with cards 0..2 visible gives 0..2 and three ids. Cached data returns an empty id list; on
     * an exception the bean is returned as built so far.
     */
    @Override
    public ShowBean getShowBean() {
        ShowBean showBean = new ShowBean();
        showBean.setPos(mPosition);
        showBean.setType(4);
        mHadShowBeans.clear();
        mNeedShowBeans.clear();
        mLocalName = "";
        try {

            if (mRecommendGroupBean == null || mAdapter == null || mAdapter.getData() == null || mRecommendGroupBean.appCachedData != 0) {
                showBean.setIds(mNeedShowBeans);
                return showBean;
            }
            mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
            int firstPosition = mStart, lastPosition = mEnd;
            int childCount = recyclerView.getChildCount();
            for (int index = childCount - 1; index >= 0; index--) {
                View childView = recyclerView.getChildAt(index);
                int left = childView.getLeft();
                if (left >= -childView.getWidth()) {
                    ItemViewHolder viewHolder = (ItemViewHolder) recyclerView.getChildViewHolder(childView);
                    int pos = viewHolder.mPos;
                    if (pos < firstPosition) {
                        firstPosition = pos;
                    }
                    if (pos > lastPosition) {
                        lastPosition = pos;
                    }
                }
            }
            mStart = firstPosition;
            mEnd = lastPosition;
            // Also records the returned cards as reported, so the next idle scroll logs only cards
            // outside this set.
            for (int i = mStart; i <= mEnd && i < mAdapter.getData().size() && i >= 0; i++) {
                NewHomeDataBean.DataBean.GroupBean.RoleRankListBean.RoleListBean model = mAdapter.getData().get(i);
                NameId shoeBean = new NameId();
                shoeBean.setLocationName(mLocalName);
                shoeBean.setId(model.getId());
                shoeBean.setName(model.getRoleName());
                if (mHadShowBeans != null && mNeedShowBeans != null &&
                        !mHadShowBeans.contains(shoeBean) && !mNeedShowBeans.contains(shoeBean)) {
                    mNeedShowBeans.add(shoeBean);
                }
            }
            showBean.setIds(mNeedShowBeans);
            mHadShowBeans.addAll(mNeedShowBeans);
        } catch (Exception e) {

        }
        return showBean;
    }

    /**
     * Last known visible adapter range, shared by getShowBean and the idle-scroll listener; both
     * start at 0.
     */
    private int mStart;
    private int mEnd;
    private String mLocalName;
    /**
     * Cards collected for the current report; it is emptied before and after each idle-scroll
     * batch.
     */
    private List<NameId> mNeedShowBeans = new ArrayList<>();
    private List<NameId> mHadShowBeans = new ArrayList<>(); //从开始到现在已经展示的协作马用来限制重复展示

    /**
     * Last bound role list, kept to detect changed data in bindView.
     */
    private List<NewHomeDataBean.DataBean.GroupBean.RoleRankListBean.RoleListBean> mDataList = new ArrayList<>();

    class ItemViewHolder extends BaseRecyclerViewHolder {

        public NewHomeDataBean.DataBean.GroupBean.RoleRankListBean.RoleListBean mBean;

        /**
         * Adapter position set in bindView and read by the impression code to find the range of
         * visible cards.
         */
        public int mPos;

        ImageView cover;
        ImageView bgCover;
        ImageView popularTag;
        ImageView rank;
        TextView roleName;
        TextView gameName;
        View mBottom;
        View mView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.image);
            bgCover = itemView.findViewById(R.id.bg);
            popularTag = itemView.findViewById(R.id.popular_tag);
            rank = itemView.findViewById(R.id.rank_img);
            roleName = itemView.findViewById(R.id.card_name);
            gameName = itemView.findViewById(R.id.game_name);
            mBottom = itemView.findViewById(R.id.bottom);
            mView = itemView;
        }

        /**
         * Fills one card; it does nothing without a bean, a cover view or an adapter. Painting and
         * decoration load through the fragment, and the popular tag is shown only when isPopular
         * is 1.
         */
        public void bindView(final NewHomeDataBean.DataBean.GroupBean.RoleRankListBean.RoleListBean bean, final int pos) {
            if (bean == null || cover == null) {
                return;
            }
            if (mAdapter == null) {
                return;
            }
            mBean = bean;
            mPos = pos;
            ImageLoadManager.getInstance().loadRoleCardImage(2, mFragment, bean.getPainting(), cover);
            ImageLoadManager.getInstance().loadRoleCardImage(2, mFragment, bean.getDecoration(), bgCover);
            if (bean.getIsPopular() == 1) {
                popularTag.setVisibility(VISIBLE);
                popularTag.setImageResource(R.drawable.popular_tip_img);
            } else {
                popularTag.setVisibility(GONE);
                popularTag.setImageDrawable(null);
            }
            gameName.setText(bean.getGameName());
            roleName.setText(bean.getRoleName());

            // Only the first ten positions get a rank badge, looked up by reflection as
            // ic_ranking_ plus pos + 1; position 0 uses ic_ranking_1. A failed lookup is caught
            // and ignored.
            if (pos <= 9) {
                try {
                    rank.setVisibility(VISIBLE);
                    int id = R.drawable.class.getDeclaredField("ic_ranking_" + (pos + 1)).getInt(R.drawable.class);
                    rank.setImageResource(id);
                } catch (Exception e) {
                }
            } else {
                rank.setVisibility(GONE);
            }
            // Builds its page parameters at click time from mPageParamBean and the current
            // mLocalName, adding the role name as ad and photo name and setting the ad-page flag
            // to 1 before opening the game's detail fragment.
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PageParamBean pageParamBean = CommonUtil.copyPageParamBean(mPageParamBean);
                    pageParamBean.setPageDetailLocationName(mLocalName);
                    pageParamBean.setFromAdName(bean.getRoleName());
                    pageParamBean.setPhotoName(bean.getRoleName());
                    pageParamBean.setIsAdPage(1);
                    A13FragmentManager.getInstance().startShareActivity(getContext(), new GameDetailFragment(bean.getGameId(), bean.getGameName()).setFromPageParamInfo(pageParamBean));
                }
            });
        }


    }

    /**
     * Single-page adapter with no header, footer or load-more, so each bound position indexes
     * directly into mAdapterData.
     */
    class Adapter extends BasePageRecyclerViewAdapter<NewHomeDataBean.DataBean.GroupBean.RoleRankListBean.RoleListBean> {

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
        public void loadMore() {

        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int pos) {
            // The position passed on becomes the holder's mPos, which the impression code uses to
            // index getData().
            NewHomeDataBean.DataBean.GroupBean.RoleRankListBean.RoleListBean bean = mAdapterData.get(pos);
            ((ItemViewHolder) holder).bindView(bean, pos);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching, as RecyclerView adds the item view itself.
            View homeListItem = mInflater.inflate(R.layout.home_role_rank_item_item, parent, false);
            return new ItemViewHolder(homeListItem);
        }
    }
}
