/*
 * Shows a list of character cards whose rows alternate between a left and a right item layout. The
 * host pushes data in through bindData, and the fragment's own load hooks do nothing. mType
 * chooses between two colour and image schemes (1 against any other value) and also controls
 * whether the popularity tip row can show. bindData either refreshes the adapter's existing rows
 * or hands the list to the base class's dataArrived path, and it swaps two background images when
 * the list has three or fewer items. Tapping a card converts its data into a game detail bean
 * through Gson and opens GameDetailFragment via A13FragmentManager.startShareActivity, passing
 * mXParentPageParamBean along.
 */
package com.netease.avg.a13.fragment.celebrity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.CelebrityDataBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.RoleCardView;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.util.CommonUtil;

import java.util.List;

public class CelebrityCardFragment extends BasePageRecyclerViewFragment<CelebrityDataBean.DataBean.UrBean> {

    /**
     * Only the value 1 is treated specially; 0 and every other value get the second colour scheme.
     */
    private int mType;

    /**
     * Filled by CelebrityCardFragment_ViewBinding and null until then.
     */
    @BindView(R.id.bg_2)
    ImageView mBg2;
    @BindView(R.id.bg_3)
    ImageView mBg3;

    /**
     * Android recreates fragments through the no-argument constructor, so a restored instance has
     * mType 0 and uses the non-1 scheme.
     */
    @SuppressLint("ValidFragment")
    public CelebrityCardFragment(int type) {
        mType = type;
    }

    @SuppressLint("ValidFragment")
    public CelebrityCardFragment() {

    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * The load and refresh hooks below are left empty because data comes in only through bindData.
     */
    @Override
    protected void setSwipeRefreshLayout() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void loadDataFail() {

    }

    /**
     * mAdapter and mLinearLayoutManager are fields of the base class. The adapter has to exist
     * here before bindData can take its update path.
     */
    @Override
    protected void initRecyclerView() {
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void pageResume() {

    }

    @Override
    public void pagePause() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_celebrity_card_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    /**
     * The first call, for example with 5 items, finds the adapter empty, sets mReloadData and
     * passes the list to dataArrived. Later calls, while rows exist, go to justUpdateData instead.
     */
    public void bindData(List<CelebrityDataBean.DataBean.UrBean> list) {
        if (mAdapter != null && mAdapter.getItemCount() != 0) {
            mAdapter.justUpdateData(list);
        } else {
            mReloadData = true;
            dataArrived(list);
        }
        // A null list skips the swap. Any list of three or fewer items, including an empty one,
        // swaps both images.
        if (list != null && list.size() <= 3) {
            // The binding sets and clears mBg2 and mBg3 together, so checking mBg2 alone stands
            // for both.
            if (mBg2 != null) {
                mBg2.setImageResource(R.drawable.celebrity_popular_card_bg_2_2);
                mBg3.setImageResource(R.drawable.celebrity_popular_card_bg_1_1);
            }
        }
    }

    /**
     * Header, footer and load-more are all switched off, so each adapter position maps directly to
     * the same index in mAdapterData.
     */
    class Adapter extends BasePageRecyclerViewAdapter<CelebrityDataBean.DataBean.UrBean> {

        public Adapter(Context context) {
            super(context);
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
        public boolean hasMore() {
            return false;
        }

        @Override
        public int getItemViewType(int position) {
            // Even positions give type 0 and odd positions type 1. For example, position 3 gives
            // 1, which selects the right-hand layout.
            return position % 2;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever creates ItemViewHolder
            // instances.
            CelebrityDataBean.DataBean.UrBean dataBean = mAdapterData.get(position);
            ((CelebrityCardFragment.ItemViewHolder) holder).bindView(dataBean, position);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            if (viewType == 0) {
                view = mInflater.inflate(R.layout.celebrity_list_left_item, parent, false);
            } else {
                view = mInflater.inflate(R.layout.celebrity_list_right_item, parent, false);
            }
            return new ItemViewHolder(view);
        }

        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            // Forwards every recycled row to the fragment's viewRecycled, passing along the
            // fragment's recycler view.
            CelebrityCardFragment.this.viewRecycled(CelebrityCardFragment.this.mRecyclerView);
        }
    }

    /**
     * Both item layouts must contain these ids, because bindView uses the found views without null
     * checks.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {

        RoleCardView mCardImage;
        TextView mCardName;
        TextView mGameName;
        TextView mDescription;
        RelativeLayout mContent;
        TextView mPopularInfoText;
        View mPopularInfoLayout;
        ImageView mCardTips;
        View mLine;
        TextView mGameName0;
        TextView mGameName1;
        ImageView mBg;
        View mCardBg;
        ImageView mCelebrityTags;
        View mInfoLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mCardImage = itemView.findViewById(R.id.card_image);
            mCardTips = itemView.findViewById(R.id.card_tips);
            mCardName = itemView.findViewById(R.id.card_name);
            mGameName = itemView.findViewById(R.id.game_name);
            mDescription = itemView.findViewById(R.id.description);
            mContent = itemView.findViewById(R.id.content);
            mPopularInfoText = itemView.findViewById(R.id.popular_info_text);
            mPopularInfoLayout = itemView.findViewById(R.id.popular_info_layout);
            mLine = itemView.findViewById(R.id.line);
            mGameName0 = itemView.findViewById(R.id.game_name_0);
            mGameName1 = itemView.findViewById(R.id.game_name_1);
            mBg = itemView.findViewById(R.id.bg);
            mCardBg = itemView.findViewById(R.id.card_bg);
            mCelebrityTags = itemView.findViewById(R.id.popular_tip);
            mInfoLayout = itemView.findViewById(R.id.info_layout);
            // The card name is made bold once here. Holders are reused, so this does not need
            // repeating on each bind.
            CommonUtil.boldText(mCardName);

        }

        public void bindView(CelebrityDataBean.DataBean.UrBean dataBean, int position) {
            // If either dataBean or mXParentPageParamBean is null, nothing is rebound and a
            // recycled holder keeps whatever its previous item set.
            if (dataBean != null && mXParentPageParamBean != null) {
                // Only the first row gets 10sp of top padding, converted to pixels. Other rows are
                // reset to 0 because a holder may come back from position 0.
                if (position == 0) {
                    mContent.setPadding(0, CommonUtil.sp2px(getActivity(), 10), 0, 0);
                } else {
                    mContent.setPadding(0, 0, 0, 0);
                }
                mCardImage.bindView(dataBean.getPainting(), dataBean.getDecoration(), dataBean.getDecorationMoving(), 0);
                // The tag shows only when isPopular is exactly 1. Otherwise the drawable is
                // cleared and the view hidden, so a recycled row cannot keep an old tag.
                if (dataBean.getIsPopular() == 1) {
                    mCelebrityTags.setImageResource(R.drawable.celebrity_popular_tags);
                    mCelebrityTags.setVisibility(View.VISIBLE);
                } else {
                    mCelebrityTags.setImageDrawable(null);
                    mCelebrityTags.setVisibility(View.GONE);
                }
                mGameName.setText(dataBean.getGameName());
                mCardName.setText(dataBean.getRoleName());
                if (!TextUtils.isEmpty(dataBean.getDescription())) {
                    // Runs of newlines collapse to one, so "a\n\n\nb" displays as "a\nb". An empty
                    // or null description is passed through unchanged.
                    mDescription.setText(dataBean.getDescription().replaceAll("[\n]+", "\n"));
                } else {
                    mDescription.setText(dataBean.getDescription());
                }
                // The tip text is always set, but its row is visible only when the tip is
                // non-empty and mType is 1.
                mPopularInfoText.setText(dataBean.getPopularTip());
                if (!TextUtils.isEmpty(dataBean.getPopularTip()) && mType == 1) {
                    mPopularInfoLayout.setVisibility(View.VISIBLE);
                } else {
                    mPopularInfoLayout.setVisibility(View.GONE);
                }

                if (mType == 1) {
                    mCardName.setTextColor(Color.parseColor("#6E5BFF"));
                    mGameName.setTextColor(Color.parseColor("#9284FF"));
                    mDescription.setTextColor(Color.parseColor("#9284FF"));
                    mGameName0.setTextColor(Color.parseColor("#9284FF"));
                    mGameName1.setTextColor(Color.parseColor("#9284FF"));
                    mLine.setBackgroundColor(Color.parseColor("#9284FF"));
                    CommonUtil.setGradientBackground(mCardBg, getActivity(), 4, "#9284FF");
                    // Within each scheme, even positions use the tip_1 and bg_1 images and odd
                    // positions the tip_2 and bg_2 images, which matches the left/right layout
                    // alternation.
                    if (position % 2 == 0) {
                        mCardTips.setImageResource(R.drawable.celebrity_popular_card_tip_1);
                        mBg.setImageResource(R.drawable.celebrity_popular_card_bg_1);
                    } else {
                        mCardTips.setImageResource(R.drawable.celebrity_popular_card_tip_2);
                        mBg.setImageResource(R.drawable.celebrity_popular_card_bg_2);
                    }
                } else {
                    mCardName.setTextColor(Color.parseColor("#2D8DFF"));
                    mGameName.setTextColor(Color.parseColor("#68ADFF"));
                    mDescription.setTextColor(Color.parseColor("#68ADFF"));
                    mGameName0.setTextColor(Color.parseColor("#68ADFF"));
                    mGameName1.setTextColor(Color.parseColor("#68ADFF"));
                    mLine.setBackgroundColor(Color.parseColor("#68ADFF"));
                    CommonUtil.setGradientBackground(mCardBg, getActivity(), 4, "#5CA6FF");
                    if (position % 2 == 0) {
                        mCardTips.setImageResource(R.drawable.celebrity_card_tip_1);
                        mBg.setImageResource(R.drawable.celebrity_card_bg_1);
                    } else {
                        mCardTips.setImageResource(R.drawable.celebrity_card_tip_2);
                        mBg.setImageResource(R.drawable.celebrity_card_bg_2);
                    }
                }
                // The listener is replaced on every bind, so it always captures this row's current
                // dataBean.
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The item is serialised to JSON and read back as a game detail bean,
                        // which carries over fields with matching names. The id is then
                        // overwritten with the game id. If the conversion gives null, the fallback
                        // opens the detail page from the game id and name only.
                        GameDetailBean.DataBean gameDetailBean = CommonUtil.getJsonObject(GameDetailBean.DataBean.class, new Gson().toJson(dataBean));
                        if (gameDetailBean != null) {
                            gameDetailBean.setId(dataBean.getGameId());
                            A13FragmentManager.getInstance()
                                    .startShareActivity(getContext(),
                                            new GameDetailFragment(gameDetailBean)
                                                    .setFromPageParamInfo(mXParentPageParamBean));
                        } else {
                            A13FragmentManager.getInstance()
                                    .startShareActivity(getContext(),
                                            new GameDetailFragment(dataBean.getGameId(), dataBean.getGameName())
                                                    .setFromPageParamInfo(mXParentPageParamBean));
                        }

                    }
                });
            }
        }
    }

}
