/*
 * Shows one card box owned by the user as a scrolling list: a header with the box image, name and
 * collected count, then rows of three cards each. The box bean passed to a constructor is the
 * single source of data; loadData hands its cards to the paged base class, while the row holders
 * read cards straight from mDataBean by flat index. When opened from game detail, the owned counts
 * are fetched again on login and on each resume after the first, then copied onto the cards and
 * the list is redrawn. Leaving the view clears the new flags locally and reports the whole box as
 * viewed to the server.
 */
package com.netease.avg.a13.fragment.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.BigCardBean;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.GameBoxOwnedBean;
import com.netease.avg.a13.bean.PersonBoxBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Cards come only from the bean given at construction; nothing is paged from the network, so
 * load-more and refresh hooks stay empty.
 */
public class MyGameBoxDetailFragment extends BasePageRecyclerViewFragment<PersonBoxBean.DataBean.CardsBean> {
    @BindView(R.id.game_name)
    TextView mGameName;
    @BindView(R.id.game_name1)
    TextView mGameName1;
    @BindView(R.id.game_name2)
    TextView mGameName2;
    @BindView(R.id.game_time)
    TextView mPlayTime;
    @BindView(R.id.status_bar_fix)
    View mStaBars;
    @BindView(R.id.header_layout)
    View mHeaderLayout;
    @BindView(R.id.header_layout_1)
    View mHeaderLayout1;
    @BindView(R.id.bottom_view)
    View mBottomView;
    @BindView(R.id.ic_back_1)
    View mBack1;
    /**
     * Running total of vertical scroll in pixels, built by adding each dy in onScrolled; it
     * decides which of the two header bars is shown.
     */
    private int mHadScrollY = 0;

    private List<BigCardBean> mImgUrls = new ArrayList<>();
    /**
     * Copies of the box cards in the type the big-picture viewer takes; openBigPic indexes into
     * it, and it is filled once in the constructor.
     */
    final List<GameBoxBean.DataBean.BoxesBean.CardsBean> mBoxList = new ArrayList<>();

    /**
     * When true the bottom view is hidden and owned cards are refetched on login and resume.
     */
    private boolean mFromGameDetail = false;

    /**
     * 是否是第一次创建
     */
    private boolean mFromOncreate = true;

    /**
     * Box data shared by the header, the rows, the owned-card refresh and updateCard; each of
     * these checks it for null first.
     */
    private PersonBoxBean.DataBean mDataBean;

    @SuppressLint("ValidFragment")
    public MyGameBoxDetailFragment(PersonBoxBean.DataBean dataBean) {
        // With a null bean the constructor returns at once, so mBoxList stays empty and later
        // steps that check mDataBean skip their work.
        mDataBean = dataBean;
        if (mDataBean == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        mImgUrls.clear();
        if (mDataBean.getCards() != null) {
            // Null cards are skipped, and every copy takes the box's game id instead of one from
            // the card.
            for (PersonBoxBean.DataBean.CardsBean d : mDataBean.getCards()) {
                if (d != null) {
                    GameBoxBean.DataBean.BoxesBean.CardsBean boxesBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                    boxesBean.setId(d.getId());
                    boxesBean.setCover(d.getCover());
                    boxesBean.setFileType(d.getFileType());
                    boxesBean.setProperty(d.getProperty());
                    boxesBean.setCardUrl(d.getCardUrl());
                    boxesBean.setUserName(d.getUserName());
                    boxesBean.setGameCardBoxId(d.getGameCardBoxId());
                    boxesBean.setName(d.getName());
                    boxesBean.setDescription(d.getDescription());
                    boxesBean.setGameId(mDataBean.getGameId());
                    boxesBean.setAmount(d.getAmount());
                    mBoxList.add(boxesBean);
                }
            }
        }
    }

    @SuppressLint("ValidFragment")
    public MyGameBoxDetailFragment(PersonBoxBean.DataBean dataBean, boolean fromGameDetail) {
        // Same setup as the one-argument constructor, plus the flag that turns on the bottom-view
        // hiding and owned-card refetching.
        mDataBean = dataBean;
        mFromGameDetail = fromGameDetail;
        if (mDataBean == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        mImgUrls.clear();
        if (mDataBean.getCards() != null) {
            for (PersonBoxBean.DataBean.CardsBean d : mDataBean.getCards()) {
                if (d != null) {
                    GameBoxBean.DataBean.BoxesBean.CardsBean boxesBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                    boxesBean.setId(d.getId());
                    boxesBean.setCover(d.getCover());
                    boxesBean.setFileType(d.getFileType());
                    boxesBean.setProperty(d.getProperty());
                    boxesBean.setCardUrl(d.getCardUrl());
                    boxesBean.setUserName(d.getUserName());
                    boxesBean.setGameCardBoxId(d.getGameCardBoxId());
                    boxesBean.setName(d.getName());
                    boxesBean.setDescription(d.getDescription());
                    boxesBean.setGameId(mDataBean.getGameId());
                    mBoxList.add(boxesBean);
                }
            }
        }
    }

    /**
     * Leaves mDataBean null, so the list shows only the header and loadData passes an empty list.
     */
    @SuppressLint("ValidFragment")
    public MyGameBoxDetailFragment() {
    }

    /**
     * Lays out the cards in rows of three below one header; no footer and no load-more row are
     * reported.
     */
    class Adapter extends BasePageRecyclerViewAdapter<PersonBoxBean.DataBean.CardsBean> {
        public Adapter(Context ctx) {
            super(ctx);
        }

        /**
         * 是否有头部布局
         *
         * @return true有，false没有
         */
        @Override
        public boolean hasHeader() {
            return true;
        }

        /**
         * 是否有底部布局
         *
         * @return true有，false没有
         */
        @Override
        public boolean hasFooter() {
            return false;
        }

        /**
         * 是否有加载更多布局
         *
         * @return true有，false没有
         */
        @Override
        public boolean hasMore() {
            return false;
        }

        /**
         * 获取列表项个数，每行三张卡片，另加头部
         */
        @Override
        public int getItemCount() {
            // Rows are the header plus the cards divided by three, rounded up; for example 0 cards
            // give 1, 6 cards give 6/3+1 = 3 and 7 cards give 7/3+2 = 4. The count comes from the
            // adapter data filled by loadData, while rows read mDataBean's cards, so both must
            // hold the same cards in the same order.
            if (mAdapterData == null) {
                return 1;
            }
            if (mAdapterData.size() % 3 == 0) {
                return mAdapterData.size() / 3 + 1;
            }
            return mAdapterData.size() / 3 + 2;
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {

                // Only header and item types appear in this list, since hasMore is false; any
                // other type falls back to the item layout.
                case TYPE_HEADER: {
                    View header = mInflater.inflate(R.layout.fudai_detail_header_layout, parent, false);
                    return new HeaderViewHolder(header);
                }
                case TYPE_LOADING_MORE: {
                    View footer = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(footer);
                }
                case TYPE_ITEM: {
                    View more = mInflater.inflate(R.layout.my_fudai_detail_item_3, parent, false);
                    return new ItemViewHolder(more);
                }
                default: {
                    View more = mInflater.inflate(R.layout.my_fudai_detail_item_3, parent, false);
                    return new ItemViewHolder(more);
                }
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
            if (holder instanceof ItemViewHolder) {
                // Subtracting one skips the header at adapter position 0, so row index 0 covers
                // cards 0 to 2; any exception thrown while binding is caught and dropped.
                try {
                    ((ItemViewHolder) holder).bindView(position - 1);
                } catch (Exception e) {
                }
            } else if (holder instanceof HeaderViewHolder) {
                try {
                    ((HeaderViewHolder) holder).bindView();
                } catch (Exception e) {
                }
            } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                // loadMore is empty here, so a load-more row does nothing.
                loadMore();
            }
        }

        @Override
        public void loadMore() {
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }
    }

    /**
     * Header built once per holder: its constructor fills the static parts, and bindView only
     * redraws the collected count.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder {

        ImageView mBgImg;
        ImageView mFuDaiImg;
        TextView mName;
        TextView mInfo;
        TextView mGet;
        View mEmpty;

        public HeaderViewHolder(View view) {
            super(view);
            mBgImg = (ImageView) view.findViewById(R.id.im);
            mFuDaiImg = (ImageView) view.findViewById(R.id.fudai_img);
            mName = (TextView) view.findViewById(R.id.name);
            mInfo = (TextView) view.findViewById(R.id.info);
            mGet = (TextView) view.findViewById(R.id.ok);
            mEmpty = view.findViewById(R.id.empty);

            // The empty view shows when the box has no cards at all; the background image comes
            // from a helper keyed on the box id.
            if (mDataBean != null) {
                if (mDataBean.getCards() != null && mDataBean.getCards().size() > 0) {
                    mEmpty.setVisibility(View.GONE);
                } else {
                    mEmpty.setVisibility(View.VISIBLE);
                }
                mName.setText(mDataBean.getName());
                CommonUtil.boldText(mName);
                ImageLoadManager.getInstance().loadGameBoxImg(getActivity(), mDataBean.getId(),
                        mDataBean.getGameId(), mFuDaiImg, mDataBean.getCover());
                ImageLoadManager.getInstance().loadOriImg(getActivity(), CommonUtil.
                        getFuDaiBg(mDataBean.getId()), mBgImg);
                // Shows owned cards over the total, for example 3 owned of 10 gives "已收集：3/10".
                mInfo.setText("已收集：" + mDataBean.getOwnedCards().size() + "/" + mDataBean.getCardCount());

                mGet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The box detail screen needs a login; when logged out, the same screen is
                        // opened from the callback run after login.
                        if (AppTokenUtil.hasLogin()) {
                            A13FragmentManager.getInstance().startShareActivity(getContext(),
                                    new CardBoxDetailFragment(mDataBean.getId()));
                        } else {
                            LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                                @Override
                                public void run() {
                                    A13FragmentManager.getInstance().startShareActivity(getContext(),
                                            new CardBoxDetailFragment(mDataBean.getId()));
                                }
                            });
                        }
                    }
                });
            }
        }

        /**
         * Called on each rebind, so after loadBoxOwned replaces the owned list the adapter refresh
         * updates this count.
         */
        public void bindView() {
            mInfo.setText("已收集：" + mDataBean.getOwnedCards().size() + "/" + mDataBean.getCardCount());
        }
    }

    /**
     * One row holding three card cells; each cell has a card view, a name, a new tag and an amount
     * badge.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        View mItem1;
        View mItem2;
        View mItem3;
        PageCardView mImg1;
        PageCardView mImg2;
        PageCardView mImg3;
        TextView mTitle1;
        TextView mTitle2;
        TextView mTitle3;
        View nLine;
        View mNew1;
        View mNew2;
        View mNew3;
        View mTag1;
        View mTag2;
        View mTag3;
        TextView mNum1;
        TextView mNum2;
        TextView mNum3;

        public ItemViewHolder(View view) {
            super(view);
            mItem1 = view.findViewById(R.id.item_1);
            mItem2 = view.findViewById(R.id.item_2);
            mItem3 = view.findViewById(R.id.item_3);

            mImg1 = (PageCardView) view.findViewById(R.id.page_img_1);
            mImg2 = (PageCardView) view.findViewById(R.id.page_img_2);
            mImg3 = (PageCardView) view.findViewById(R.id.page_img_3);

            mTitle1 = (TextView) view.findViewById(R.id.page_name_1);
            mTitle2 = (TextView) view.findViewById(R.id.page_name_2);
            mTitle3 = (TextView) view.findViewById(R.id.page_name_3);
            nLine = view.findViewById(R.id.list_bottom);
            mNew1 = view.findViewById(R.id.new_tag_1);
            mNew2 = view.findViewById(R.id.new_tag_2);
            mNew3 = view.findViewById(R.id.new_tag_3);

            mTag1 = view.findViewById(R.id.card_num_layout_1);
            mTag2 = view.findViewById(R.id.card_num_layout_2);
            mTag3 = view.findViewById(R.id.card_num_layout_3);

            mNum1 = (TextView) view.findViewById(R.id.card_num_1);
            mNum2 = (TextView) view.findViewById(R.id.card_num_2);
            mNum3 = (TextView) view.findViewById(R.id.card_num_3);
        }

        /**
         * Sizes the amount badge by value: above 999 the text becomes "999+" with width 32, from
         * 100 to 999 width 25, otherwise width 16 with a different background. Widths are
         * converted from sp to pixels, and the width only changes when the badge has
         * RelativeLayout parameters. Below 1000 the text stays as set by bindView.
         */
        private void bindTag(PersonBoxBean.DataBean.CardsBean cardsBean, View layoutView, TextView amount) {
            if (cardsBean == null || layoutView == null || amount == null) {
                return;
            }

            RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) layoutView.getLayoutParams());
            amount.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.sp2pxWZ(getActivity(), 11));
            if (cardsBean.getAmount() > 999) {
                amount.setText("999+");
                if (params != null) {
                    params.width = CommonUtil.sp2px(getActivity(), 32);
                    layoutView.setLayoutParams(params);
                    layoutView.setBackgroundResource(R.drawable.number_tag);
                }
            } else if (cardsBean.getAmount() > 99) {
                if (params != null) {
                    params.width = CommonUtil.sp2px(getActivity(), 25);
                    layoutView.setLayoutParams(params);
                    layoutView.setBackgroundResource(R.drawable.number_tag);
                }
            } else {
                if (params != null) {
                    params.width = CommonUtil.sp2px(getActivity(), 16);
                    layoutView.setLayoutParams(params);
                    layoutView.setBackgroundResource(R.drawable.tags_more);
                }
            }
        }

        /**
         * Every cell and the bottom line are reset and click listeners cleared first, because
         * holders are recycled and a row may have fewer cards than the one shown before.
         */
        public void bindView(final int position) {
            mItem1.setVisibility(View.INVISIBLE);
            mItem2.setVisibility(View.INVISIBLE);
            mItem3.setVisibility(View.INVISIBLE);
            nLine.setVisibility(View.GONE);

            mItem1.setOnClickListener(null);
            mItem2.setOnClickListener(null);
            mItem3.setOnClickListener(null);

            if (mDataBean == null || mDataBean.getCards() == null) {
                return;
            }
            // Works out how many cells this row fills. For 7 cards, row 0 has 7 left, which is at
            // least 3, so count becomes 0 and then 3; row 2 has 7-6 = 1 left, so count is 1.
            int count = (mDataBean.getCards().size() - position * 3) % 3;
            if (mDataBean.getCards().size() - position * 3 >= 3) {
                count = 0;
            }
            if (count == 0) {
                count = 3;
                // The bottom line shows on a full last row or on any partly filled row, but the
                // check at the end hides it again for rows 0 and 1.
                if (((position + 1) * 3) == mDataBean.getCards().size()) {
                    nLine.setVisibility(View.VISIBLE);
                }else{
                    nLine.setVisibility(View.GONE);
                }
            }else{
                nLine.setVisibility(View.VISIBLE);
            }
            if (count >= 1) {
                mItem1.setVisibility(View.VISIBLE);
                mTitle1.setText(mDataBean.getCards().get(position * 3).getName());
                mNum1.setText(String.valueOf(mDataBean.getCards().get(position * 3).getAmount()));
                if (mDataBean.getCards().get(position * 3).getIsNew() == 1) {
                    mNew1.setVisibility(View.VISIBLE);
                } else {
                    mNew1.setVisibility(View.INVISIBLE);
                }
                // Only id, cover, file type and property are copied for the card view; the name
                // and amount are shown through the text views instead.
                GameBoxBean.DataBean.BoxesBean.CardsBean boxesBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                boxesBean.setId(mDataBean.getCards().get(position * 3).getId());
                boxesBean.setCover(mDataBean.getCards().get(position * 3).getCover());
                boxesBean.setFileType(mDataBean.getCards().get(position * 3).getFileType());
                boxesBean.setProperty(mDataBean.getCards().get(position * 3).getProperty());
                // Cards with an amount below 1 hide the badge and pass true as the card view's
                // last argument; owned cards pass false.
                if(mDataBean.getCards().get(position * 3).getAmount() >= 1) {
                    mTag1.setVisibility(View.VISIBLE);
                    mImg1.bindView(boxesBean, 96, false);
                }else{
                    mTag1.setVisibility(View.INVISIBLE);
                    mImg1.bindView(boxesBean, 96, true);
                }
                bindTag(mDataBean.getCards().get(position * 3), mTag1, mNum1);
                // The click opens the viewer at the card's flat index, row times three plus the
                // cell offset.
                mItem1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openBigPic(position * 3);
                    }
                });
            }
            if (count >= 2) {
                mItem2.setVisibility(View.VISIBLE);
                mTitle2.setText(mDataBean.getCards().get(position * 3 + 1).getName());
                mNum2.setText(String.valueOf(mDataBean.getCards().get(position * 3 + 1).getAmount()));
                if (mDataBean.getCards().get(position * 3 + 1).getIsNew() == 1) {
                    mNew2.setVisibility(View.VISIBLE);
                } else {
                    mNew2.setVisibility(View.INVISIBLE);
                }
                GameBoxBean.DataBean.BoxesBean.CardsBean boxesBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                boxesBean.setId(mDataBean.getCards().get(position * 3 + 1).getId());
                boxesBean.setCover(mDataBean.getCards().get(position * 3 + 1).getCover());
                boxesBean.setFileType(mDataBean.getCards().get(position * 3 + 1).getFileType());
                boxesBean.setProperty(mDataBean.getCards().get(position * 3 + 1).getProperty());
                if(mDataBean.getCards().get(position * 3 + 1).getAmount() >= 1) {
                    mTag2.setVisibility(View.VISIBLE);
                    mImg2.bindView(boxesBean, 96, false);
                }else{
                    mTag2.setVisibility(View.INVISIBLE);
                    mImg2.bindView(boxesBean, 96, true);
                }
                bindTag(mDataBean.getCards().get(position * 3 + 1), mTag2, mNum2);
                mItem2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openBigPic(position * 3 + 1);
                    }
                });
            }
            if (count >= 3) {
                mItem3.setVisibility(View.VISIBLE);
                mTitle3.setText(mDataBean.getCards().get(position * 3 + 2).getName());
                mNum3.setText(String.valueOf(mDataBean.getCards().get(position * 3 + 2).getAmount()));
                if (mDataBean.getCards().get(position * 3 + 2).getIsNew() == 1) {
                    mNew3.setVisibility(View.VISIBLE);
                } else {
                    mNew3.setVisibility(View.INVISIBLE);
                }
                GameBoxBean.DataBean.BoxesBean.CardsBean boxesBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                boxesBean.setId(mDataBean.getCards().get(position * 3 + 2).getId());
                boxesBean.setCover(mDataBean.getCards().get(position * 3 + 2).getCover());
                boxesBean.setFileType(mDataBean.getCards().get(position * 3 + 2).getFileType());
                boxesBean.setProperty(mDataBean.getCards().get(position * 3 + 2).getProperty());
                if(mDataBean.getCards().get(position * 3 + 2).getAmount() >= 1) {
                    mTag3.setVisibility(View.VISIBLE);
                    mImg3.bindView(boxesBean, 96, false);
                }else{
                    mTag3.setVisibility(View.INVISIBLE);
                    mImg3.bindView(boxesBean, 96, true);
                }
                bindTag(mDataBean.getCards().get(position * 3 + 2), mTag3, mNum3);
                mItem3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openBigPic(position * 3 + 2);
                    }
                });
            }

            // Applied last, so it overrides every earlier line setting for the first two rows.
            if(position <= 1){
                nLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fetches the owned cards for a game and box; on failure the server message is shown as a
     * toast.
     */
    private void loadBoxOwned(int targetId, int queryId) {
        StringBuilder url = new StringBuilder();
        url.append("http://portal.example/avg-portal-api/card-box/owned-cards");
        HashMap<String, String> map = new HashMap<>();
        map.put("gameId", String.valueOf(targetId));
        map.put("boxId", String.valueOf(queryId));
        OkHttpManager.getInstance().getAsyn(url.toString(), map, new ResultCallback<GameBoxOwnedBean>() {
            @Override
            public void onFailure(String msg) {
                ToastUtil.getInstance().toast(msg);
            }

            @Override
            public void onResponse(GameBoxOwnedBean response) {
                // Replaces the owned list, then copies amount and new flag onto the card whose id
                // equals the owned entry's card id, stopping at the first match. The copies in
                // mBoxList keep the values from construction.
                if (response != null && response.getData() != null && mDataBean != null) {
                    mDataBean.setOwnedCards(response.getData());
                    for (int i = 0; i < mDataBean.getOwnedCards().size(); i++) {
                        PersonBoxBean.DataBean.OwnedCardsBean owned = mDataBean.getOwnedCards().get(i);
                        for (int m = 0; m < mDataBean.getCards().size(); m++) {
                            PersonBoxBean.DataBean.CardsBean cards = mDataBean.getCards().get(m);
                            if (cards.getId() == owned.getGameCardId()) {
                                cards.setAmount(owned.getAmount());
                                cards.setIsNew(owned.getIsNew());
                                break;
                            }
                        }
                    }
                }
                // The callback may not run on the main thread, so the redraw is posted to the UI
                // thread, and only while the fragment still has an activity.
                try {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mAdapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Opens the viewer with the whole copied list, starting at the given flat index, only when
     * that index is inside mBoxList.
     */
    private void openBigPic(int position) {
        if (getActivity() == null) {
            return;
        }
        if (mBoxList.size() > position) {
            A13FragmentManager.getInstance().startShareActivity(getActivity(), new
                    MainBigPageCardFragment(mBoxList, position, 2));
        }
    }

    @OnClick({R.id.ic_back, R.id.ic_back_1, R.id.play})
    public void click(View v) {
        // Both back buttons pop the top fragment; play launches the box's game with the page
        // parameters kept by the base class.
        switch (v.getId()) {
            case com.netease.a13.R.id.ic_back:
            case R.id.ic_back_1:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.play:
                if (mDataBean != null && mDataBean.getGame() != null) {
                    A13FragmentManager.getInstance().playGame(getActivity(), mDataBean.getGameId(),
                            mDataBean.getGame().getGameName(), mPageParamBean);
                }
                break;
        }
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    protected void initRecyclerView() {
        // Marks the next onResume as the first after setup, so it skips refetching owned cards.
        mFromOncreate = true;
        mInflater = LayoutInflater.from(getActivity());

        // Registered here and unregistered in onDestroyView, so the two must stay paired across
        // view recreation.
        EventBus.getDefault().register(this);

        // Dark status bar icons for the light page; released again in onDestroy.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.init();

        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        setEmptyText("什么内容都没有~");
        setEmptyImg(R.drawable.empty_3);

        if (mFromGameDetail) {
            mBottomView.setVisibility(View.GONE);
        } else {
            mBottomView.setVisibility(View.VISIBLE);
        }
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (getContext() == null) {
                    return;
                }
                mHadScrollY += dy;
                // Past twice the dp_128 dimension less 80 pixels, the status bar spacer is sized
                // to the real status bar height and the compact header replaces the first one.
                // Scrolling back below that total restores the first header.
                if (mHadScrollY >= 2 * CommonUtil.getDimens(getContext(), R.dimen.dp_128) - 80) {

                    ViewGroup.LayoutParams layoutParams = mStaBars.getLayoutParams();
                    layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
                    mStaBars.setLayoutParams(layoutParams);
                    mStaBars.setVisibility(View.VISIBLE);
                    mHeaderLayout.setVisibility(View.VISIBLE);
                    mHeaderLayout1.setVisibility(View.GONE);
                } else {
                    mStaBars.setVisibility(View.GONE);
                    mHeaderLayout.setVisibility(View.GONE);
                    mHeaderLayout1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Fills the title and game header from the bean; the play time is kept in seconds and
        // shown in whole minutes, so 150 shows as 2.
        if (mDataBean != null) {
            setTitle(mDataBean.getName(), true);

            if (mDataBean.getGame() != null) {
                mGameName.setText(mDataBean.getGame().getGameName());
            }
            CommonUtil.boldText(mGameName);
            CommonUtil.boldText(mGameName1);
            CommonUtil.boldText(mGameName2);
            mPlayTime.setText("总分钟数：" + mDataBean.getPlayTime() / 60 + "分钟");
        }
    }

    /**
     * No pull-to-refresh is set up, and onRefresh below also does nothing.
     */
    @Override
    protected void setSwipeRefreshLayout() {

    }

    @Override
    protected void loadData() {
        // Old rows are cleared before new data so repeated loads do not append duplicates.
        try {
            if (mAdapter != null) {
                mAdapter.clearData();
            }
        } catch (Exception e) {
        }
        // An empty list is passed instead of skipping the call, so the base class still gets a
        // data-arrived call when there are no cards.
        if (mDataBean != null && mDataBean.getCards() != null) {
            dataArrived(mDataBean.getCards());
        } else {
            dataArrived(new ArrayList<PersonBoxBean.DataBean.CardsBean>());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_fudai_detail,
                container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ImmersionBar.destroy(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        // Marks all cards as viewed before the event bus registration from initRecyclerView is
        // removed.
        super.onDestroyView();
        updateCard();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(LoginChangeEvent event) {
        // A fresh login changes which cards are owned, so the owned counts are reloaded when the
        // page came from game detail.
        if (event.mLogin) {
            //登录
            if (mDataBean != null && mFromGameDetail) {
                loadBoxOwned(mDataBean.getGameId(), mDataBean.getId());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after initRecyclerView skips the fetch since the bean was just shown;
        // later resumes, such as returning from another screen, reload owned counts.
        if (mDataBean != null && mFromGameDetail && !mFromOncreate) {
            loadBoxOwned(mDataBean.getGameId(), mDataBean.getId());
        }
        mFromOncreate = false;
    }

    /**
     * Clears the new flag on every local card, then sends a PUT with an empty body naming the box
     * id to mark all its cards viewed. Failures are only logged.
     */
    private void updateCard() {
        if (mDataBean != null && mDataBean.getCards() != null) {
            for (PersonBoxBean.DataBean.CardsBean card : mDataBean.getCards()) {
                if (card != null) {
                    card.setIsNew(0);
                }
            }
        }
        if (mDataBean == null) {
            return;
        }
        int id = mDataBean.getId();
        OkHttpManager.getInstance().putAsyn("http://portal.example/avg-portal-api/card-box/card/user/view/all/" + id, "", new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String msg) {
                Log.e("www", msg);
            }

            @Override
            public void onResponse(BaseBean response) {
                if (response != null && response.getState() != null) {
                    int code = response.getState().getCode();
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Empty because the list has no refresh source other than the bean given at construction.
     */
    @Override
    public void onRefresh() {
    }
}
