/*
 * Renders one home-page section as a horizontally paged strip of rank cards, each listing up to
 * five games with rank badges, a blurred background and tag text. bindView takes the group data,
 * collapses the section when it has no rank lists, and hands the same list to the inner adapter,
 * whose holders read it back through mRecommendGroupBean. Exposure logging is shared between the
 * idle-scroll listener and getShowBean. Both pick the snapped card, collect up to five game ids
 * with a location name, and record the card index in mHadShowIds so the listener skips it until
 * getShowBean clears the set.
 */
package com.netease.avg.a13.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.NewHomeDataBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.span.CenterImageSpan;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.rank.MainRankFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.A13LogManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

public class HorizontalRankItem extends RelativeLayout implements HomeItemInterface
{

    Activity mActivity;
    Fragment mFragment;
    private LayoutInflater mInflater;
    TextView mTitle;
    private View baseView;
    View mShowMore;
    View mView;
    /**
     * Assigned only when bindView receives a non-empty rank list. An empty bind keeps the previous
     * group, so holders and logging go on reading it.
     */
    NewHomeDataBean.DataBean.GroupBean mRecommendGroupBean;
    HorizontalRecyclerView mRecyclerView;
    LinearLayoutManager mLinearLayoutManager;
    int mPosition;
    Adapter mAdapter;
    String mLocalName;
    /**
     * Replaced on each non-empty bind by the result of CommonUtil.copyPageParamBean, then given
     * the location name. It is passed to every fragment opened from this section and to the
     * exposure log.
     */
    PageParamBean mPageParamBean = new PageParamBean();
    /**
     * Holds card indexes within the rank list, not game ids. The listener adds an index after
     * reporting that card, and getShowBean clears the set.
     */
    List<Integer> mHadShowIds = new ArrayList<>();
    /**
     * Captured from the inflated layout so bindView can restore the section after an empty bind
     * has collapsed it to zero.
     */
    private int mBaseHeight;
    private int mBaseBottomMargin;

    /**
     * Only the Activity constructor builds the content. With this one, the adapter, layout manager
     * and views stay null.
     */
    public HorizontalRankItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public HorizontalRankItem(Activity activity, Fragment fragment)
    {
        super(activity);
        mActivity = activity;
        mFragment = fragment;
        mInflater = LayoutInflater.from(mActivity);
        // Passing this as the root attaches the layout to this view and returns this view.
        View view = View.inflate(activity, R.layout.item_horizontal_rank_scroll, this);
        baseView = view.findViewById(R.id.base_view);
        mView = view;
        RelativeLayout.LayoutParams baseParams = (LayoutParams) baseView.getLayoutParams();
        mBaseHeight = baseParams.height;
        mBaseBottomMargin = baseParams.bottomMargin;
        mTitle = (TextView) view.findViewById(R.id.title);
        CommonUtil.boldText(mTitle);
        mShowMore = view.findViewById(R.id.more_layout);
        mRecyclerView = (HorizontalRecyclerView) view.findViewById(R.id.list_recycler);
        mLinearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        mLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new Adapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        // PagerSnapHelper.attachToRecyclerView throws if a fling listener is already set, so any
        // existing one is cleared first.
        mRecyclerView.setOnFlingListener(null);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is logged only once a swipe has settled on a card.
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                {
                    if (mRecommendGroupBean != null && mRecommendGroupBean.appCachedData == 0 && mRecommendGroupBean.getGameRankList() != null && mLinearLayoutManager != null)
                    {
                        List<NameId> nameIds = new ArrayList<>();
                        // The card width is set below the available width, so the next card can be
                        // partly visible. For example, with five cards snapped on index 2, the
                        // last visible index may be 3, which is stepped back to 2. Index 0 and the
                        // final index 4 are kept as they are.
                        int lastPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                        if (lastPosition != 0 && lastPosition != mRecommendGroupBean.getGameRankList().size() - 1)
                        {
                            lastPosition = lastPosition - 1;
                        }

                        if (!mHadShowIds.contains(lastPosition) && mRecommendGroupBean.getGameRankList().size() > lastPosition && mRecommendGroupBean.getGameRankList().get(lastPosition) != null)
                        {
                            List<NewHomeDataBean.DataBean.GroupBean.GameListBean> gameRankListBeans = mRecommendGroupBean.getGameRankList().get(lastPosition).getGameList();
                            // The name is rebuilt only when it is non-empty, so an empty value
                            // left by getShowBean stays empty here.
                            if (!TextUtils.isEmpty(mLocalName))
                            {
                                mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
                            }
                            if (gameRankListBeans != null)
                            {
                                // Null entries are skipped but still count toward the five. If
                                // game 1 is null, only four ids are sent.
                                for (int i = 0; i < 5; i++)
                                {
                                    if (i >= gameRankListBeans.size())
                                    {
                                        break;
                                    }
                                    NewHomeDataBean.DataBean.GroupBean.GameListBean gameRankListBean = gameRankListBeans.get(i);
                                    if (gameRankListBean == null)
                                    {
                                        continue;
                                    }
                                    NameId nameId = new NameId();
                                    nameId.setId(gameRankListBean.getId());
                                    nameId.setLocationName(mLocalName);
                                    nameIds.add(nameId);
                                }
                            }
                            mHadShowIds.add(lastPosition);
                        }
                        // Called on every idle stop that meets the outer checks, with an empty
                        // list when the card was already reported.
                        A13LogManager.getInstance().gameShowNew(mPageParamBean, nameIds);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The header's show-more link opens the rank screen without a rank type. Each card's own
        // click passes one.
        OnClickListener onClickListener = new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                MainRankFragment mainRankFragment = new MainRankFragment();
                A13FragmentManager.getInstance().startActivity(mActivity, mainRankFragment.setFromPageParamInfo(mPageParamBean));
            }
        };
        mShowMore.setOnClickListener(onClickListener);
    }

    @Override
    public HomeItemInterface.ShowBean getShowBean() {
        ShowBean showBean = new ShowBean();
        showBean.setPos(mPosition);
        showBean.setType(0);
        mLocalName = "";
        mHadShowIds.clear();
        List<HomeItemInterface.NameId> nameIds = new ArrayList<>();
        if (mRecommendGroupBean != null && mRecommendGroupBean.getGameRankList() != null && mLinearLayoutManager != null && mRecommendGroupBean.appCachedData == 0) {
            int lastPosition = mLinearLayoutManager.findLastVisibleItemPosition();
            // Same step-back as the scroll listener: a last-visible index that is neither 0 nor
            // the final card refers to the card before it.
            if (lastPosition != 0 && lastPosition != mRecommendGroupBean.getGameRankList().size() - 1) {
                lastPosition = lastPosition - 1;
            }
            // The lower bound filters the -1 returned when no item is visible.
            if (lastPosition >= 0 && mRecommendGroupBean.getGameRankList().size() > lastPosition && mRecommendGroupBean.getGameRankList().get(lastPosition) != null && !mHadShowIds.contains(lastPosition)) {
                List<NewHomeDataBean.DataBean.GroupBean.GameListBean> gameRankListBeans = mRecommendGroupBean.getGameRankList().get(lastPosition).getGameList();
                mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
                if (gameRankListBeans != null) {
                    for (int i = 0; i < 5; i++) {
                        if (i >= gameRankListBeans.size()) {
                            break;
                        }
                        NewHomeDataBean.DataBean.GroupBean.GameListBean gameRankListBean = gameRankListBeans.get(i);
                        if (gameRankListBean == null) {
                            continue;
                        }
                        NameId nameId = new NameId();
                        nameId.setId(gameRankListBean.getId());
                        nameId.setLocationName(mLocalName);
                        nameIds.add(nameId);
                    }
                }
                mHadShowIds.add(lastPosition);
            }
            showBean.setIds(nameIds);
        }
        return showBean;
    }

    @Override
    public void bindView(NewHomeDataBean.DataBean.GroupBean recommendGroupBean, int index, PageParamBean pageParamBean)
    {
        // Kept for getShowBean, even when the group turns out to be empty.
        mPosition = index;
        // An empty group collapses the section to zero height and zero bottom margin. Returning
        // here leaves the adapter and title as the previous bind set them.
        if (recommendGroupBean == null || recommendGroupBean.getGameRankList() == null || recommendGroupBean.getGameRankList().size() <= 0)
        {
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) baseView.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.bottomMargin = 0;
            baseView.setLayoutParams(layoutParams);
            return;
        }
        mRecommendGroupBean = recommendGroupBean;
        RelativeLayout.LayoutParams baseParams = (LayoutParams) baseView.getLayoutParams();
        // Layout params are reassigned only when they differ, so the common case triggers no extra
        // layout request.
        if (baseParams.height != mBaseHeight || baseParams.bottomMargin != mBaseBottomMargin)
        {
            baseParams.height = mBaseHeight;
            baseParams.bottomMargin = mBaseBottomMargin;
            baseView.setLayoutParams(baseParams);
        }
        mPageParamBean = CommonUtil.copyPageParamBean(pageParamBean);
        // The location name joins the page name and group title with an underscore. For example,
        // page "home" and title "Hot" give "home_Hot".
        mLocalName = mPageParamBean.getPageName1() + "_" + mRecommendGroupBean.getTitle();
        mPageParamBean.setPageDetailLocationName(mLocalName);
        // Clearing before adding replaces the previous cards instead of appending to them.
        mAdapter.clearData();
        mAdapter.addData(recommendGroupBean.getGameRankList());
        // An empty title keeps whatever text the view already shows.
        if (!TextUtils.isEmpty(recommendGroupBean.getTitle()))
        {
            mTitle.setText(recommendGroupBean.getTitle());
        }
    }

    /**
     * A fixed list with no header, footer or paging. loadMore does nothing because hasMore is
     * false.
     */
    class Adapter extends BasePageRecyclerViewAdapter<NewHomeDataBean.DataBean.GroupBean.GameRankListBean>
    {

        public Adapter(Context context)
        {
            super(context);
        }

        @Override
        public boolean hasHeader()
        {
            return false;
        }

        @Override
        public boolean hasFooter()
        {
            return false;
        }

        @Override
        public boolean hasMore()
        {
            return false;
        }

        @Override
        public void loadMore()
        {

        }

        @Override
        public void deleteOneItem(int index)
        {
            super.deleteOneItem(index);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view = mInflater.inflate(R.layout.home_scroll_rank_item, parent, false);
            ItemViewHolder itemViewHolder = new ItemViewHolder(view);
            return itemViewHolder;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position)
        {
            // Holders read the outer group list directly, so a position beyond it is ignored
            // rather than indexed.
            if (mRecommendGroupBean == null || mRecommendGroupBean.getGameRankList() == null || mRecommendGroupBean.getGameRankList().size() <= position)
            {
                return;
            }
            ((ItemViewHolder) holder).bindView(mRecommendGroupBean.getGameRankList().get(position), position);
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder
    {
        View mView;
        ImageView mBgImage;
        View mBgImage1;
        TextView mTitle;
        TextView mInfo;
        View mMore;
        LinearLayout mListView;

        public ItemViewHolder(View itemView)
        {
            super(itemView);
            mBgImage = itemView.findViewById(R.id.bg_image);
            mBgImage1 = itemView.findViewById(R.id.bg_image_1);
            mTitle = itemView.findViewById(R.id.title);
            mInfo = itemView.findViewById(R.id.info);
            mMore = itemView.findViewById(R.id.more);
            mListView = itemView.findViewById(R.id.game_list_view);
            mView = itemView;
            CommonUtil.boldText(mTitle);
        }

        /**
         * Lays out one rank card. It sets its margins and width, fills up to five game rows, uses
         * the first game's cover as a blurred background, and makes the whole card open its rank
         * screen.
         */
        public void bindView(NewHomeDataBean.DataBean.GroupBean.GameRankListBean gameRankList, int position)
        {
            if (gameRankList == null || gameRankList.getGameList() == null)
            {
                return;
            }
            if (mBgImage == null)
            {
                return;
            }
            if (mAdapter == null || mRecommendGroupBean == null)
            {
                return;
            }
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mView.getLayoutParams();
            if (layoutParams != null)
            {
                // Margins give 12sp at the strip's outer edges and 6sp between cards. A single
                // card takes the first branch (12 left, 6 right).
                if (position == 0)
                {
                    layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 12);
                    layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 6);
                } else if (position == mAdapter.getItemCount() - 1)
                {
                    layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 0);
                    layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 12);
                } else
                {
                    layoutParams.leftMargin = CommonUtil.sp2px(getContext(), 0);
                    layoutParams.rightMargin = CommonUtil.sp2px(getContext(), 6);
                }
                if (A13LogManager.mWidth > 0)
                {
                    // With A13LogManager.mWidth of 1080 and 24sp converting to 72px, the card is
                    // 1008px wide. A non-positive mWidth leaves the layout width unchanged.
                    layoutParams.width = A13LogManager.mWidth - CommonUtil.sp2px(mActivity, 24);
                }
                mView.setLayoutParams(layoutParams);
            }
            mTitle.setText(gameRankList.getTitle());
            mInfo.setText(gameRankList.getRefreshTip());
            // Holders are recycled, so the rows from a previous card are removed before new ones
            // are added.
            mListView.removeAllViews();
            // The loop index is passed as the row's rank, so a skipped null entry leaves a gap in
            // the badges instead of shifting them.
            for (int i = 0; i < gameRankList.getGameList().size(); i++)
            {
                if (i >= 5)
                {
                    break;
                }
                NewHomeDataBean.DataBean.GroupBean.GameListBean GameRankListBean =
                        gameRankList.getGameList().get(i);
                if (GameRankListBean == null)
                {
                    continue;
                }
                mListView.addView(getView(GameRankListBean, i));
                // Only the game at index 0 sets the background. If that entry is null, the
                // background keeps its previous image.
                if (i == 0)
                {
                    // A gif cover replaces the static one when AppConfig.sUseCoverGif is on and
                    // the game has one.
                    String loadUrl = GameRankListBean.getCover();
                    if (!TextUtils.isEmpty(GameRankListBean.getCoverGif()) && AppConfig.sUseCoverGif)
                    {
                        loadUrl = GameRankListBean.getCoverGif();
                    }
                    ImageLoadManager.getInstance().loadBlur(1, mFragment, loadUrl, mBgImage);
                    CommonUtil.setGradientBackground(mBgImage1, mActivity, 4, "#76000000");
                }
            }
            // The card click passes this card's rank type, unlike the section's show-more link.
            mView.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    MainRankFragment mainRankFragment = new MainRankFragment(true, gameRankList.getRankType());
                    A13FragmentManager.getInstance().startActivity(getContext(), mainRankFragment.setFromPageParamInfo(mPageParamBean));
                }
            });
        }

        /**
         * Inflates one game row without attaching it, because the caller adds it to mListView. It
         * fills the row's discount tag, cover, name, intro, tags and rank badge, and makes the row
         * open that game's detail screen.
         */
        private View getView(NewHomeDataBean.DataBean.GroupBean.GameListBean itemData, int position)
        {
            View view = mInflater.inflate(R.layout.home_scroll_rank_list_item, mListView, false);
            ImageView gameImage = view.findViewById(R.id.game_image);
            TextView gameName = view.findViewById(R.id.game_name);
            TextView newTag = view.findViewById(R.id.game_tag);
            TextView intro = view.findViewById(R.id.game_info);
            ImageView excellentNumImage = view.findViewById(R.id.excellent_num);
            TextView excellentNum = view.findViewById(R.id.excellent_num_1);
            TextView discount = view.findViewById(R.id.time);
            // When there is no discount, the tag's background is cleared as well as hidden.
            if (!TextUtils.isEmpty(itemData.getDiscountName()))
            {
                discount.setVisibility(VISIBLE);
                discount.setBackgroundResource(R.drawable.discount_tag_bg);
                discount.setText(itemData.getDiscountName());
            } else
            {
                discount.setVisibility(GONE);
                discount.setBackground(null);
            }
            view.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    GameDetailFragment gameDetailFragment = new GameDetailFragment(itemData.getId(), itemData.getGameName());
                    A13FragmentManager.getInstance().startShareActivity(mActivity, gameDetailFragment.setFromPageParamInfo(mPageParamBean));
                }
            });
            String loadUrl = itemData.getCover();
            if (!TextUtils.isEmpty(itemData.getCoverGif()) && AppConfig.sUseCoverGif)
            {
                loadUrl = itemData.getCoverGif();
            }
            ImageLoadManager.getInstance().loadGameCover(2, mFragment, loadUrl, gameImage);
            gameName.setText(itemData.getGameName());
            // The recommendation text wins, and the description is shown only when the
            // recommendation is empty.
            if (!TextUtils.isEmpty(itemData.getRecommendation()))
            {
                intro.setText(itemData.getRecommendation());
            } else
            {
                intro.setText(itemData.getDescription());
            }
            buildTag(newTag, itemData);
            // Both badge views are hidden first, so each row shows at most one of them. The caller
            // never passes an index above 4.
            excellentNumImage.setVisibility(GONE);
            excellentNumImage.setImageDrawable(null);
            excellentNum.setVisibility(GONE);
            excellentNum.setBackground(null);
            // Indexes 0 to 2 get image badges. Indexes 3 and 4 get a rounded text badge showing
            // the 1-based rank.
            switch (position)
            {
                case 0:
                    excellentNumImage.setVisibility(VISIBLE);
                    excellentNumImage.setImageResource(R.drawable.ic_ranking2_1);
                    break;
                case 1:
                    excellentNumImage.setVisibility(VISIBLE);
                    excellentNumImage.setImageResource(R.drawable.ic_ranking2_2);
                    break;
                case 2:
                    excellentNumImage.setVisibility(VISIBLE);
                    excellentNumImage.setImageResource(R.drawable.ic_ranking2_3);
                    break;
                case 3:
                    CommonUtil.setGradientBackground(excellentNum, mActivity, 25, "#4BD8D8D8");
                    excellentNum.setVisibility(VISIBLE);
                    excellentNum.setText("4");
                    break;
                case 4:
                    CommonUtil.setGradientBackground(excellentNum, mActivity, 25, "#4BD8D8D8");
                    excellentNum.setVisibility(VISIBLE);
                    excellentNum.setText("5");
                    break;
            }
            return view;
        }

        /**
         * Shows up to three comma-separated tags joined by a centered dot image. When tags are
         * empty, the tag text becomes empty.
         */
        private void buildTag(TextView tag, NewHomeDataBean.DataBean.GroupBean.GameListBean itemData)
        {
            if (tag == null || itemData == null)
            {
                return;
            }
            StringBuilder stringBuilder = new StringBuilder("");
            SpannableString ss = new SpannableString("");
            try
            {
                if (!TextUtils.isEmpty(itemData.getTags()))
                {
                    // Empty pieces between commas are kept, while trailing empty pieces are
                    // dropped by split. A value of just "," therefore yields no tags.
                    String tagArr[] = itemData.getTags().split(",");
                    int tagArrLength = 0;
                    if (tagArr.length > 0)
                    {
                        // tagArrLength is declared outside the loop, so it ends at the number of
                        // tags used, at most 3.
                        for (tagArrLength = 0; tagArrLength < tagArr.length; tagArrLength++)
                        {
                            if (tagArrLength >= 3)
                            {
                                break;
                            }
                            stringBuilder.append(tagArr[tagArrLength]);
                            stringBuilder.append("·");
                        }
                    }
                    if (stringBuilder.length() > 0)
                    {
                        // The substring drops the trailing separator. For example, "A,BB,C,D"
                        // builds "A·BB·C·" and keeps "A·BB·C".
                        ss = new SpannableString(stringBuilder.toString().substring(0, stringBuilder.length() - 1));
                        // For "A·BB·C" (length 6), spans go on [1,2) and [4,5). The third span at
                        // [6,7) throws, and the catch below keeps the first two.
                        int length = 0;
                        // a dot image replaces each separator; the span after the last tag runs past the end and stops the loop
                        for (int i = 0; i < tagArrLength; i++)
                        {
                            CenterImageSpan span = new CenterImageSpan(getContext(), R.drawable.point_112);
                            ss.setSpan(span, length + tagArr[i].length(), length + tagArr[i].length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            length = length + tagArr[i].length() + 1;
                        }
                    }
                }
            } catch (Exception e)
            {
            }
            // This always runs, so text with any spans placed before an exception is still shown.
            tag.setText(ss);
        }
    }
}
