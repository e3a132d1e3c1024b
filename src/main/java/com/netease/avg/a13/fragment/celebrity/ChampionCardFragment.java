/*
 * Shows two lists of champion cards in a two-column grid and lets the user switch between them
 * with two tab labels. A caller hands both lists to bindData, which keeps them in fields, selects
 * the vote tab and fills the adapter. The tab click listeners set up in onViewCreated later reload
 * the adapter from whichever stored list was picked. The selected tab carries the dark rounded
 * background, and an empty-state image is made visible when the chosen list is null or empty.
 * Tapping a card opens a game detail screen for that card's game.
 */
package com.netease.avg.a13.fragment.celebrity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.CelebrityDataBean;
import com.netease.avg.a13.bean.GameDetailBean;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;

import java.util.List;

public class ChampionCardFragment extends BasePageRecyclerViewFragment<CelebrityDataBean.DataBean.UrBean> {
    @BindView(R.id.bg_2)
    ImageView mBg2;
    @BindView(R.id.bg_3)
    ImageView mBg3;
    @BindView(R.id.champion_vote)
    TextView mChampionVote;
    @BindView(R.id.champion_light)
    TextView mChampionLight;
    @BindView(R.id.empty_view)
    ImageView mEmptyView;
    private GridLayoutManager mGridLayoutManager;
    /**
     * Both lists are kept so each tab click can refill the grid without the caller passing them
     * again; a null list is treated the same as an empty one.
     */
    private List<CelebrityDataBean.DataBean.UrBean> mVoteChampios;
    private List<CelebrityDataBean.DataBean.UrBean> mLightChampions;
    private int mType;

    @SuppressLint("ValidFragment")
    public ChampionCardFragment(int type) {
        mType = type;
    }

    @SuppressLint("ValidFragment")
    public ChampionCardFragment() {
    }

    /**
     * Touches the bound views, so it must run after view binding has filled the fields. It always
     * resets to the vote tab: it sets both labels, highlights the vote label, clears the adapter,
     * and then either appends the vote list or shows the empty image.
     */
    public void bindData(List<CelebrityDataBean.DataBean.UrBean> voteChampios, List<CelebrityDataBean.DataBean.UrBean> lightChampions) {
        mVoteChampios = voteChampios;
        mLightChampions = lightChampions;
        mChampionVote.setVisibility(View.VISIBLE);
        mChampionLight.setVisibility(View.VISIBLE);
        mChampionLight.setText("璀璨传奇");
        mChampionVote.setText("钟爱使者");
        mChampionVote.setBackgroundResource(R.drawable.bg_champion_dark_radius_100);
        mChampionLight.setBackground(null);
        // Clearing first means the grid holds only the list chosen here, not cards left from an
        // earlier call or from the other tab.
        mAdapter.clearData();
        if (mVoteChampios != null && mVoteChampios.size() > 0) {
            dataArrived(mVoteChampios);
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_champion_card_layout, container, false);
    }

    @Override
    public void pagePause() {

    }

    @Override
    public void pageResume() {

    }

    /**
     * Left empty, like the other lifecycle hooks here; in the shown code the grid is filled only
     * by bindData and the tab clicks.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void loadDataFail() {

    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    protected void initRecyclerView() {
        mAdapter = new ChampionCardFragment.Adapter(getActivity());
        // Two columns, so six cards at positions 0 to 5 fill three rows.
        mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Same toggle as bindData, for the vote list: move the highlight, clear the adapter, then
        // refill it or show the empty image.
        mChampionVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChampionVote.setBackgroundResource(R.drawable.bg_champion_dark_radius_100);
                mChampionLight.setBackground(null);
                mAdapter.clearData();
                if (mVoteChampios != null && mVoteChampios.size() > 0) {
                    dataArrived(mVoteChampios);
                    mEmptyView.setVisibility(View.GONE);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }
        });
        // Mirror of the vote listener for the light list; the two listeners swap which label keeps
        // the dark background.
        mChampionLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChampionLight.setBackgroundResource(R.drawable.bg_champion_dark_radius_100);
                mChampionVote.setBackground(null);
                mAdapter.clearData();
                if (mLightChampions != null && mLightChampions.size() > 0) {
                    dataArrived(mLightChampions);
                    mEmptyView.setVisibility(View.GONE);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void setSwipeRefreshLayout() {

    }

    class Adapter extends BasePageRecyclerViewAdapter<CelebrityDataBean.DataBean.UrBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            // Even positions get 0 and odd positions get 1, so position 5 gives 1; with two
            // columns and no header this matches the left and right columns. onCreateViewHolder
            // inflates the same item layout for both types.
            return position % 2;
        }

        /**
         * No header, footer or paging, so the adapter shows exactly the items passed to
         * dataArrived.
         */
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
        public void loadMore() {

        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = viewType == 0 ? mInflater.inflate(R.layout.celebrity_champion_item,
                    parent, false) : mInflater.inflate(R.layout.celebrity_champion_item, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder creates only ItemViewHolder instances.
            final CelebrityDataBean.DataBean.UrBean dataBean = mAdapterData.get(position);
            ((ItemViewHolder) holder).bindView(dataBean, position);
        }

        @Override
        public void onViewRecycled(BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
            viewRecycled(mRecyclerView);
        }
    }

    class ItemViewHolder extends BaseRecyclerViewHolder {
        private RoundImageView mRoleCard;
        private TextView mRoleName;
        private TextView mWinTime;
        private TextView mGameName;

        public ItemViewHolder(View view) {
            super(view);
            mRoleCard = view.findViewById(R.id.role_card);
            mRoleName = view.findViewById(R.id.role_name);
            // Bolding is applied once when the holder is created rather than on every bind.
            CommonUtil.boldText(mRoleName);
            mWinTime = view.findViewById(R.id.win_time);
            mGameName = view.findViewById(R.id.game_name);
        }

        public void bindView(final CelebrityDataBean.DataBean.UrBean dataBean, int position) {
            // Without the parent page parameters nothing is bound and no click listener is set on
            // the card.
            if (dataBean == null || mXParentPageParamBean == null) {
                return;
            }
            mRoleName.setText(dataBean.getRoleName());
            // The win date is turned into a string and read as yyyyMMdd, so 20190305 becomes
            // 2019年03月05日. It needs at least eight characters, or substring throws
            // StringIndexOutOfBoundsException.
            String winDate = dataBean.getWinDate() + "";
            mWinTime.setText(winDate.substring(0, 4) + "年" + winDate.substring(4, 6) + "月" +
                    winDate.substring(6, 8) + "日");
            mGameName.setText(dataBean.getGameName());
            ImageLoadManager.getInstance().loadCardImage(getActivity(), dataBean.getPainting(), mRoleCard);
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Round-trips the card bean through JSON into a game detail bean so the detail
                    // screen can start with those values, then replaces its id with the card's
                    // game id. If the conversion yields null, the screen is opened from just the
                    // game id and name.
                    GameDetailBean.DataBean gameDetailBean = CommonUtil.getJsonObject(GameDetailBean.DataBean.class, new Gson().toJson(dataBean));
                    if (gameDetailBean != null) {
                        gameDetailBean.setId(dataBean.getGameId());
                        A13FragmentManager.getInstance().startShareActivity(getContext(), new GameDetailFragment(gameDetailBean).setFromPageParamInfo(mXParentPageParamBean));
                    } else {
                        A13FragmentManager.getInstance().startShareActivity(getContext(), new GameDetailFragment(dataBean.getGameId(), dataBean.getGameName()).setFromPageParamInfo(mXParentPageParamBean));
                    }
                }
            });
        }
    }
}
