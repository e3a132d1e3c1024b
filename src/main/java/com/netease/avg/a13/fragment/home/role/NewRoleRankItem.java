/*
 * Shows one home-page group as a horizontal, overlapping strip of role cards and reports which
 * cards the user has seen. bindView takes a group bean and either collapses the item when there
 * are no roles or fills the adapter, title and "more" link from the first role rank list. Two
 * paths report exposure: the scroll listener when scrolling stops, and getShowBean when the host
 * asks. Both share mStart, mEnd, mLocalName and the two NameId lists, so each card is reported
 * once until getShowBean resets them. Tapping a card opens its game detail page, and the header
 * link opens a rank page or a match URL depending on the rank type.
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
import com.netease.avg.a13.fragment.rank.RoleRankFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Works as a self-inflating home list item: the constructor builds the views once, and bindView
 * may be called again with new or identical data.
 */
public class NewRoleRankItem extends RelativeLayout implements HomeItemInterface {
    private View itemView;
    TextView mTitle;
    TextView mMoreTitle;
    View mShowMore;
    RecyclerView recyclerView;
    private Adapter mAdapter;
    private View baseView;
    Activity mActivity;
    /**
     * Picks what the header link opens: 5 or 6 open RoleRankFragment with that type, and 100 opens
     * the group's join-match URL; bindView overwrites the default from the data.
     */
    private int mRankingType = 5;
    /**
     * mStart and mEnd hold the card position range handled by the last exposure pass, so the next
     * scroll stop can work out which positions are new.
     */
    private int mStart;
    private int mEnd;
    Fragment mFragment;
    OverFlyingLayoutManager mStackLayoutManager;

    int mWidth;
    NewHomeDataBean.DataBean.GroupBean mRecommendGroupBean;
    int mPosition;
    PageParamBean mPageParamBean = new PageParamBean();
    /**
     * mNeedShowBeans collects cards for the current report, and mHadShowBeans remembers cards
     * already reported so they are skipped later.
     */
    private List<HomeItemInterface.NameId> mNeedShowBeans = new ArrayList<HomeItemInterface.NameId>();
    private List<HomeItemInterface.NameId> mHadShowBeans = new ArrayList<HomeItemInterface.NameId>();
    private List<NewHomeDataBean.DataBean.GroupBean.RoleRankListBean.RoleListBean> mDataList = new ArrayList<>();
    /**
     * Board name for exposure and click logging, built as page name plus "_" plus group title;
     * getShowBean sets it to empty so it is rebuilt.
     */
    private String mLocalName;
    private int mBaseHeight;
    private int mBaseBottomMargin;

    public NewRoleRankItem(Activity context, Fragment fragment) {
        super(context);
        mActivity = context;
        mFragment = fragment;
        itemView = View.inflate(context, R.layout.home_role_rank_item,this);
        baseView = itemView.findViewById(R.id.base_view);
        RelativeLayout.LayoutParams baseParams = (RelativeLayout.LayoutParams) baseView.getLayoutParams();
        // The layout's own height and bottom margin are saved here so bindView can restore them
        // after an empty group collapsed the item to zero.
        mBaseHeight = baseParams.height;
        mBaseBottomMargin = baseParams.bottomMargin;
        mTitle = itemView.findViewById(R.id.title);
        mMoreTitle = itemView.findViewById(R.id.more_title);
        mShowMore = itemView.findViewById(R.id.more_layout);
        recyclerView = itemView.findViewById(R.id.list_recycler);
        // The last argument is a spacing of 12sp converted to pixels, passed to the overlapping
        // layout manager.
        mStackLayoutManager = new OverFlyingLayoutManager(LinearLayoutManager.HORIZONTAL, false, CommonUtil.sp2px(getContext(), 12f));
        recyclerView.setLayoutManager(mStackLayoutManager);
        mAdapter = new Adapter(mActivity);
        recyclerView.setAdapter(mAdapter);
        mWidth = CommonUtil.sp2px(mActivity, 144);
        CommonUtil.boldText(mTitle);
        mShowMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks are independent ifs; any rank type other than 5, 6 or 100 makes the
                // click do nothing.
                if (mRankingType == 5) {
                    A13FragmentManager.getInstance().startActivity(getContext(), new RoleRankFragment(5).setFromPageParamInfo(mPageParamBean));
                }
                if (mRankingType == 6) {
                    A13FragmentManager.getInstance().startActivity(getContext(), new RoleRankFragment(6).setFromPageParamInfo(mPageParamBean));
                }
                // Type 100 needs the bound group for its URL, so a click before any successful
                // bind is ignored.
                if (mRankingType == 100) {
                    if (mRecommendGroupBean != null) {
                        CommonUtil.openUrl((Activity) getContext(), mRecommendGroupBean.getJoinMatchUrl(), mPageParamBean);
                    }
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is only counted once the list settles, and only for groups whose
                // appCachedData is 0.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滚动停止事件
                    if (mRecommendGroupBean != null && mRecommendGroupBean.appCachedData == 0) {
                        // Any exception in the exposure pass is swallowed, so logging can never
                        // break scrolling.
                        try {
                            mNeedShowBeans.clear();
                            int start = 0;
                            int end = 0;
                            // Walks the attached children and widens start and end with each
                            // child's adapter position, counting a child unless its left edge is
                            // more than one card width off-screen; both bounds start at 0.
                            for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {
                                View view = recyclerView.getChildAt(i);
                                if (view.getLeft() >= -view.getWidth()) {
                                    int pos = ((ItemViewHolder) recyclerView.getChildViewHolder(view)).mPos;
                                    if (pos < start) {
                                        start = pos;
                                    }
                                    if (pos > end) {
                                        end = pos;
                                    }
                                }
                            }
                            // range of positions to report, compared with the previously visible range
                            int s = 0, e = -1;
                            // Chooses the span to report from how the range moved: a later start
                            // reports from the old end to the new end, and an earlier start
                            // reports from the new start to the old start. For example, start
                            // staying 0 while end moves from 3 to 5 reports positions 3 to 5.
                            if (start != mStart) {
                                if (start >= mStart) {
                                    s = mEnd;
                                    e = end;
                                } else {
                                    s = start;
                                    e = mStart;
                                }
                            } else {
                                // If neither bound changed, s=0 and e=-1, so the loop below adds
                                // nothing.
                                if (end != mEnd) {
                                    //开始位置相等，可能结尾展示的卡片在变化
                                    if (end >= mEnd) {
                                        s = mEnd;
                                        e = end;
                                    } else {
                                        s = start;
                                        e = mStart;
                                    }
                                }
                            }
                            // The new range is stored before reporting so the next scroll stop
                            // compares against it.
                            mStart = start;
                            mEnd = end;
                            if (TextUtils.isEmpty(mLocalName)) {
                                mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
                            }
                            // The loop also stops at the adapter's size and skips negative
                            // positions, so a stale range cannot index past the data.
                            for (; s <= e && s < mAdapter.getData().size() && s >= 0; s++) {
                                NewHomeDataBean.DataBean.GroupBean.RoleRankListBean.RoleListBean roleListBean = mAdapter.getData().get(s);
                                HomeItemInterface.NameId nameId = new HomeItemInterface.NameId();
                                nameId.setLocationName(mLocalName);
                                nameId.setId(roleListBean.getId());
                                nameId.setName(roleListBean.getRoleName());
                                // Only cards not reported already and not queued in this pass are
                                // added, which removes duplicates within the span.
                                if (mHadShowBeans != null && mNeedShowBeans != null && !mHadShowBeans.contains(nameId) && !mNeedShowBeans.contains(nameId)) {
                                    mNeedShowBeans.add(nameId);
                                }
                            }
                            // Queued cards are marked as seen before logging, then each becomes a
                            // BannerBean entry carrying board name and role name for doAdsShowNew.
                            mHadShowBeans.addAll(mNeedShowBeans);
                            List<BannerBean.DataBean> adsInfo = new ArrayList<>();
                            for (HomeItemInterface.NameId nameId : mNeedShowBeans) {
                                BannerBean.DataBean dataBean = new BannerBean.DataBean();
                                dataBean.setBoardName(nameId.getLocationName());
                                dataBean.setPhotoName(nameId.getName());
                                adsInfo.add(dataBean);
                            }
                            A13LogManager.getInstance().doAdsShowNew(mPageParamBean, adsInfo);
                            mNeedShowBeans.clear();
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void bindView(NewHomeDataBean.DataBean.GroupBean recommendGroupBean, int pos, PageParamBean pageParamBean) {
        // Any missing level (no group, no rank list, a null first list, or no roles) collapses the
        // item to zero height and margin and leaves the previously bound group in place.
        if (recommendGroupBean == null || recommendGroupBean.getRoleRankList() == null || recommendGroupBean.getRoleRankList().size() < 1
                || recommendGroupBean.getRoleRankList().get(0) == null || recommendGroupBean.getRoleRankList().get(0).getRoleList() == null
                || recommendGroupBean.getRoleRankList().get(0).getRoleList().size() < 1) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) baseView.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.bottomMargin = 0;
            baseView.setLayoutParams(layoutParams);
            return;
        }
        // From here on the item is visible again, so the saved height and bottom margin are put
        // back.
        mRecommendGroupBean = recommendGroupBean;
        mPosition = pos;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) baseView.getLayoutParams();
        layoutParams.height = mBaseHeight;
        layoutParams.bottomMargin = mBaseBottomMargin;
        baseView.setLayoutParams(layoutParams);

        // A copied page bean gets this group's location name, so link clicks and exposure logs
        // carry it without changing the caller's bean.
        mPageParamBean = CommonUtil.copyPageParamBean(pageParamBean);
        String pageDetailLocationName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
        mPageParamBean.setPageDetailLocationName(pageDetailLocationName);
        mTitle.setText(recommendGroupBean.getTitle());
        // Only the first rank list in the group is used, both for the rank type and for the roles.
        mRankingType = recommendGroupBean.getRoleRankList().get(0).getRankType();
        if (mRankingType == 100) {
            mMoreTitle.setText("最新赛况");
        } else {
            mMoreTitle.setText("更多");
        }
        // Old and new role lists are compared by their Gson JSON text; only when they differ is
        // the scroll offset reset to 0 and the adapter refilled, so rebinding identical data keeps
        // the user's scroll position.
        Gson gson = new Gson();
        String pre = gson.toJson(mDataList);
        String current = gson.toJson(recommendGroupBean.getRoleRankList().get(0).getRoleList());
        if (!pre.equals(current)) {
            mStackLayoutManager.horizontalScrollOffset = 0;
            mDataList.clear();
            mDataList.addAll(recommendGroupBean.getRoleRankList().get(0).getRoleList());
            mAdapter.clearData();
            mAdapter.addData(mDataList);
        }
    }

    @Override
    public ShowBean getShowBean() {
        // Type 4 and the item's list position identify this item in the host's exposure report.
        HomeItemInterface.ShowBean bean = new HomeItemInterface.ShowBean();
        bean.setPos(mPosition);
        bean.setType(4);
        // Clearing both lists and the board name starts a fresh report, so cards already logged on
        // scroll can be returned again here.
        mHadShowBeans.clear();
        mNeedShowBeans.clear();
        mLocalName = "";
        try {
            // Unlike the scroll path, this widens the stored mStart and mEnd with each visible
            // child instead of replacing them, so the range only grows.
            if (mRecommendGroupBean != null && mAdapter != null && mAdapter.getData() != null && mRecommendGroupBean.appCachedData == 0) {
                mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
                for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {
                    View view = recyclerView.getChildAt(i);
                    if (view.getLeft() >= -view.getWidth()) {
                        int pos = ((ItemViewHolder) recyclerView.getChildViewHolder(view)).mPos;
                        if (pos < mStart) {
                            mStart = pos;
                        }
                        if (pos > mEnd) {
                            mEnd = pos;
                        }
                    }
                }
                // Every position in the stored range becomes a NameId with the current board name,
                // skipping duplicates; out-of-range positions end the loop.
                for (int s = mStart; s <= mEnd && s < mAdapter.getData().size() && s >= 0; s++) {
                    NewHomeDataBean.DataBean.GroupBean.RoleRankListBean.RoleListBean roleListBean = mAdapter.getData().get(s);
                    HomeItemInterface.NameId nameId = new HomeItemInterface.NameId();
                    nameId.setLocationName(mLocalName);
                    nameId.setId(roleListBean.getId());
                    nameId.setName(roleListBean.getRoleName());
                    if (mHadShowBeans != null && mNeedShowBeans != null && !mHadShowBeans.contains(nameId) && !mNeedShowBeans.contains(nameId)) {
                        mNeedShowBeans.add(nameId);
                    }
                }
            }
            // The same list object is handed to the bean and then marked as seen; if an exception
            // occurs, the bean is returned with its position and type set but without ids.
            bean.setIds(mNeedShowBeans);
            mHadShowBeans.addAll(mNeedShowBeans);
        } catch (Exception e) {
        }
        return bean;
    }

    /**
     * A fixed list with no paging, header or footer; all roles come from bindView through
     * clearData and addData.
     */
    class Adapter extends BasePageRecyclerViewAdapter<NewHomeDataBean.DataBean.GroupBean.RoleRankListBean.RoleListBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {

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
        public void onBindViewHolder(BaseRecyclerViewHolder vh, int pos) {
            // The position passed on is the adapter position, which drives both the rank badge and
            // exposure tracking.
            NewHomeDataBean.DataBean.GroupBean.RoleRankListBean.RoleListBean roleListBean = mAdapterData.get(pos);
            ((ItemViewHolder) vh).bindView(roleListBean, pos);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.home_role_rank_item_item, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void deleteOneItem(int pos) {
            super.deleteOneItem(pos);
        }
    }

    /**
     * Holds one role card and remembers its bound position in mPos, which the exposure code reads
     * from attached children.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        ImageView cover;
        ImageView bgCover;
        ImageView popularTag;
        ImageView rank;
        TextView roleName;
        TextView gameName;
        public NewHomeDataBean.DataBean.GroupBean.RoleRankListBean.RoleListBean mBean;
        public int mPos;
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

        public void bindView(NewHomeDataBean.DataBean.GroupBean.RoleRankListBean.RoleListBean bean, int pos) {
            // A null bean or a card without a cover view leaves the holder unbound, so mPos keeps
            // its earlier value.
            if (bean == null || cover == null) {
                return;
            }
            if (mAdapter == null) {
                return;
            }
            mBean = bean;
            mPos = pos;
            // The painting fills the foreground image and the decoration fills the background;
            // both use load mode 2 tied to the hosting fragment.
            ImageLoadManager.getInstance().loadRoleCardImage(2, mFragment, bean.getPainting(), cover);
            ImageLoadManager.getInstance().loadRoleCardImage(2, mFragment, bean.getDecoration(), bgCover);
            // The popular badge is shown when getIsPopular is 1 and cleared otherwise, so a
            // recycled holder does not keep a stale badge.
            if (bean.getIsPopular() == 1) {
                // 人气卡
                popularTag.setVisibility(VISIBLE);
                popularTag.setImageResource(R.drawable.popular_tip_img);
            } else {
                popularTag.setVisibility(GONE);
                popularTag.setImageDrawable(null);
            }
            gameName.setText(bean.getGameName());
            roleName.setText(bean.getRoleName());
            // Only the first ten cards get a rank badge; later positions hide it.
            if (pos > 9) {
                rank.setVisibility(View.GONE);
            } else {
                try {
                    rank.setVisibility(View.VISIBLE);
                    // The badge drawable is looked up by name from the 1-based rank, so position 0
                    // uses ic_ranking_1 and position 9 uses ic_ranking_10; a lookup failure leaves
                    // the badge visible with its earlier image.
                    int id = R.drawable.class.getDeclaredField("ic_ranking_" + (pos + 1)).getInt(R.drawable.class);
                    rank.setImageResource(id);
                } catch (Exception e) {
                }
            }
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tags the click as an ad click: the board name and the role name are set on a
                    // page bean from copyPageParamBean before the game detail page for this role's
                    // game is opened.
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
}
