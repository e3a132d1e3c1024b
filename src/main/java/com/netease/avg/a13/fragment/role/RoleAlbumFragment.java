/*
 * Shows a list of cards laid out three per row and opens a tapped card either in a full-page
 * viewer or in a buy dialog. The fragment loads nothing itself: data is pushed in through
 * bindData, which keeps the raw DataBean, builds a parallel mBoxList of GameBox card beans used on
 * tap, and hands the raw card list to dataArrived. The adapter turns the card count into a row
 * count, and each ItemViewHolder reads its three cards straight from mDataBean by row position
 * times three. EventBus registration is made in initRecyclerView and undone in onDestroyView. The
 * RecyclerView is also exposed as the scrollable view of a header-scrolling container.
 */
package com.netease.avg.a13.fragment.role;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BigCardBean;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.PersonBoxBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.hvp.HeaderScrollHelper;
import com.netease.avg.a13.common.view.BuyCardDialog;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.fragment.card.MainBigPageCardFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The base list element is the raw card bean, while taps act on the converted beans held in
 * mBoxList.
 */
public class RoleAlbumFragment extends BasePageRecyclerViewFragment<PersonBoxBean.DataBean.CardsBean> implements HeaderScrollHelper.ScrollableContainer {

    /**
     * Set by RoleAlbumFragment_ViewBinding from base_recycler_view and set back to null by its
     * unbind.
     */
    @BindView(R.id.base_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Last non-null bean passed to bindData. The row binder reads cards from it directly, so while
     * it or its card list is null every row stays blank.
     */
    private PersonBoxBean.DataBean mDataBean;

    private List<BigCardBean> mImgUrls = new ArrayList<>();

    @SuppressLint("ValidFragment")
    public RoleAlbumFragment() {
    }

    /**
     * Acts on the card at index pos of mBoxList. With an amount of zero or below it offers a buy
     * dialog, logging in first when there is no login. Otherwise it opens that card alone in
     * MainBigPageCardFragment through a share activity. An out-of-range or null entry is ignored.
     */
    private void openBigPic(final int pos) {
        // The dialog and the viewer both need a host activity, so a detached fragment does
        // nothing.
        if (getActivity() == null) {
            return;
        }
        if (mBoxList.size() > pos && mBoxList.get(pos) != null) {
            if (mBoxList.get(pos).getAmount() <= 0) {
                if (AppTokenUtil.hasLogin()) {
                    new BuyCardDialog(getActivity(), mBoxList.get(pos)).show();
                } else {
                    // The runnable reads getActivity() and mBoxList again when login finishes, so
                    // it shows whatever card sits at pos at that moment.
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            new BuyCardDialog(getActivity(), mBoxList.get(pos)).show();
                        }
                    });
                }
            } else {
                // A one-element list, so the viewer is built from the tapped card only. The parent
                // page info is passed on to the opened page.
                List<GameBoxBean.DataBean.BoxesBean.CardsBean> boxList = new ArrayList<>();
                boxList.add(mBoxList.get(pos));
                BaseFragment fragment = new MainBigPageCardFragment(boxList, 0, 3);
                fragment.setFromPageParamInfo(mXParentPageParamBean);
                A13FragmentManager.getInstance().startShareActivity(getActivity(), fragment);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout must contain base_recycler_view, which the view binding looks up as
        // a required view.
        View mRootView = inflater.inflate(R.layout.card_fragment_bottom_layout, container, false);
        return mRootView;
    }

    /**
     * Cards converted to the GameBox bean type for openBigPic. The list is final, so bindData
     * clears and refills it rather than replacing it.
     */
    final List<GameBoxBean.DataBean.BoxesBean.CardsBean> mBoxList = new ArrayList<>();

    /**
     * Replaces the shown data. A null argument is ignored and the previous cards stay. Each
     * non-null card is copied field by field into mBoxList, with the outer gameId added. Amount is
     * copied so that openBigPic can choose between buying and viewing.
     */
    public void bindData(PersonBoxBean.DataBean dataBean) {
        if (dataBean != null) {
            this.mDataBean = dataBean;
            mImgUrls.clear();
            mBoxList.clear();
            if (mDataBean.getCards() != null) {
                for (PersonBoxBean.DataBean.CardsBean cardsBean : mDataBean.getCards()) {
                    if (cardsBean != null) {
                        GameBoxBean.DataBean.BoxesBean.CardsBean boxBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        boxBean.setId(cardsBean.getId());
                        boxBean.setCover(cardsBean.getCover());
                        boxBean.setFileType(cardsBean.getFileType());
                        boxBean.setProperty(cardsBean.getProperty());
                        boxBean.setCardUrl(cardsBean.getCardUrl());
                        boxBean.setUserName(cardsBean.getUserName());
                        boxBean.setGameCardBoxId(cardsBean.getGameCardBoxId());
                        boxBean.setName(cardsBean.getName());
                        boxBean.setDescription(cardsBean.getDescription());
                        boxBean.setGameId(mDataBean.getGameId());
                        boxBean.setAmount(cardsBean.getAmount());
                        mBoxList.add(boxBean);
                    }
                }
            }
            // dataArrived always gets a non-null list: the raw cards, or an empty list when
            // getCards() returns null.
            mReloadData = true;
            if (mDataBean != null && mDataBean.getCards() != null) {
                dataArrived(mDataBean.getCards());
            } else {
                dataArrived(new ArrayList<PersonBoxBean.DataBean.CardsBean>());
            }
        }

    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    /**
     * Undoes the EventBus registration made in initRecyclerView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Registers with EventBus when the list is set up. This must stay paired with the unregister
     * in onDestroyView, or the object stays registered after its views are gone.
     */
    @Override
    protected void initRecyclerView() {
        mLimit = 10;
        EventBus.getDefault().register(this);
        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Configures the text and image used for the empty state.
        setEmptyText("暂时没有数据~");
        setEmptyImg(R.drawable.empty_1);
    }

    /**
     * Left empty, so no swipe-to-refresh setup is done here.
     */
    @Override
    protected void setSwipeRefreshLayout() {

    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Refresh goes to the base reLoadData. Since loadData fetches nothing, new cards arrive only
     * through bindData.
     */
    @Override
    public void onRefresh() {
        reLoadData();
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void pageResume() {
    }

    @Override
    public void pagePause() {
    }

    /**
     * This adapter has no header, footer or paging: every card is laid out at once, three per row.
     */
    class Adapter extends BasePageRecyclerViewAdapter<PersonBoxBean.DataBean.CardsBean> {

        public Adapter(Context context) {
            super(context);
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

        /**
         * The row count is the card count divided by three, rounded up. 7 cards give 7 / 3 = 2
         * with a remainder of 1, so 3 rows. 6 cards give exactly 2 rows, and null data gives 0.
         */
        @Override
        public int getItemCount() {
            if (mAdapterData == null) {
                return 0;
            }
            if (mAdapterData.size() % 3 == 0) {
                return mAdapterData.size() / 3;
            } else {
                return mAdapterData.size() / 3 + 1;
            }
        }

        /**
         * Rows are bound by row position. The load-more branch calls the empty loadMore, so it has
         * no effect.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
            if (holder instanceof ItemViewHolder) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.bindView(position);
            } else if (holder instanceof BasePageRecyclerViewFragment.LoadMoreViewHolder) {
                loadMore();
            }
        }

        /**
         * Any view type that is not listed falls back to the three-card row layout.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_ITEM:
                    View view = mInflater.inflate(R.layout.role_album_list_item, parent, false);
                    ItemViewHolder viewHolder = new ItemViewHolder(view);
                    return viewHolder;
                case TYPE_LOADING_MORE:
                    View loadView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(loadView);
                default:
                    View defaulit = mInflater.inflate(R.layout.role_album_list_item, parent, false);
                    ItemViewHolder defaultViewHolder = new ItemViewHolder(defaulit);
                    return defaultViewHolder;
            }
        }
    }

    /**
     * One row of three card slots. Fields ending in 1, 2 and 3 belong to the first, second and
     * third slot, and nLine is the divider below the row.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {
        PageCardView mImg1;
        PageCardView mImg2;
        PageCardView mImg3;
        View mItem1;
        View mItem2;
        View mItem3;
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
            mImg1 = view.findViewById(R.id.page_img_1);
            mImg2 = view.findViewById(R.id.page_img_2);
            mImg3 = view.findViewById(R.id.page_img_3);
            mTitle1 = view.findViewById(R.id.page_name_1);
            mTitle2 = view.findViewById(R.id.page_name_2);
            mTitle3 = view.findViewById(R.id.page_name_3);
            nLine = view.findViewById(R.id.list_bottom);
            mNew1 = view.findViewById(R.id.new_tag_1);
            mNew2 = view.findViewById(R.id.new_tag_2);
            mNew3 = view.findViewById(R.id.new_tag_3);
            mTag1 = view.findViewById(R.id.card_num_layout_1);
            mTag2 = view.findViewById(R.id.card_num_layout_2);
            mTag3 = view.findViewById(R.id.card_num_layout_3);
            mNum1 = view.findViewById(R.id.card_num_1);
            mNum2 = view.findViewById(R.id.card_num_2);
            mNum3 = view.findViewById(R.id.card_num_3);
        }

        /**
         * Hides the count layout whenever the card and both views are non-null. It runs after the
         * amount check in bindView, so its GONE replaces the VISIBLE set there.
         */
        private void bindTag(PersonBoxBean.DataBean.CardsBean cardsBean, View layout, TextView numView) {
            if (cardsBean != null && layout != null && numView != null) {
                layout.setVisibility(View.GONE);
            }
        }

        /**
         * Fills row position with cards position*3 to position*3+2, taken from
         * mDataBean.getCards() rather than from the adapter's own list.
         */
        public void bindView(final int position) {
            // Only the first row gets a top padding of 17 sp converted to pixels. Other rows are
            // reset to zero because holders are reused.
            if (position == 0) {
                itemView.setPadding(0, CommonUtil.sp2px(getActivity(), 17), 0, 0);
            } else {
                itemView.setPadding(0, 0, 0, 0);
            }
            // Every slot is hidden and loses its click listener first, so a recycled holder shows
            // no stale card and an unfilled slot ignores taps. INVISIBLE keeps each slot's space
            // in the row.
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
            // count is the number of filled slots. The remaining cards are total minus position*3.
            // Three or more remaining means a full row, otherwise count is the remainder. With 7
            // cards, row 0 has 7 remaining and shows 3, while row 2 has 1 remaining and shows 1.
            int rowCount = mDataBean.getCards().size();
            int count = (rowCount - (position * 3)) % 3;
            int lastRow = (rowCount - (position * 3));
            if (lastRow >= 3) {
                count = 0;
            }
            // Here count 0 only stands for a full row. The divider goes under the last row. A full
            // row is last when (position+1)*3 equals the total, as with row 1 of 6 cards, and a
            // partial row is always last.
            if (count == 0) {
                count = 3;
                if ((position + 1) * 3 == mDataBean.getCards().size()) {
                    nLine.setVisibility(View.VISIBLE);
                } else {
                    nLine.setVisibility(View.GONE);
                }
            } else {
                nLine.setVisibility(View.VISIBLE);
            }
            // Each slot copies id, cover, file type, property, name and description into a fresh
            // GameBox bean for PageCardView. Amount and gameId are not copied. An amount of at
            // least 1 shows the count layout and passes false as the last bindView argument, while
            // 0 or less hides it and passes true.
            if (count >= 1) {
                mItem1.setVisibility(View.VISIBLE);
                mTitle1.setText(mDataBean.getCards().get(position * 3).getName());
                mNum1.setText(String.valueOf(mDataBean.getCards().get(position * 3).getAmount()));
                if (mDataBean.getCards().get(position * 3).getIsNew() == 1) {
                    mNew1.setVisibility(View.VISIBLE);
                } else {
                    mNew1.setVisibility(View.INVISIBLE);
                }
                GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                cardsBean.setId(mDataBean.getCards().get(position * 3).getId());
                cardsBean.setCover(mDataBean.getCards().get(position * 3).getCover());
                cardsBean.setFileType(mDataBean.getCards().get(position * 3).getFileType());
                cardsBean.setProperty(mDataBean.getCards().get(position * 3).getProperty());
                cardsBean.setName(mDataBean.getCards().get(position * 3).getName());
                cardsBean.setDescription(mDataBean.getCards().get(position * 3).getDescription());
                if (mDataBean.getCards().get(position * 3).getAmount() >= 1) {
                    mTag1.setVisibility(View.VISIBLE);
                    mImg1.bindView(cardsBean, 103, false);
                } else {
                    mTag1.setVisibility(View.INVISIBLE);
                    mImg1.bindView(cardsBean, 103, true);
                }
                bindTag(mDataBean.getCards().get(position * 3), mTag1, mNum1);
                // position is final and captured, so this tap opens index position*3 of mBoxList
                // even after the row is rebound elsewhere.
                mItem1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openBigPic(position * 3);
                    }
                });
            }
            // The second slot, card position*3+1, is bound the same way as the first. It is filled
            // when the row holds two or three cards.
            if (count >= 2) {
                mItem2.setVisibility(View.VISIBLE);
                mTitle2.setText(mDataBean.getCards().get(position * 3 + 1).getName());
                mNum2.setText(String.valueOf(mDataBean.getCards().get(position * 3 + 1).getAmount()));
                if (mDataBean.getCards().get(position * 3 + 1).getIsNew() == 1) {
                    mNew2.setVisibility(View.VISIBLE);
                } else {
                    mNew2.setVisibility(View.INVISIBLE);
                }
                GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                cardsBean.setId(mDataBean.getCards().get(position * 3 + 1).getId());
                cardsBean.setCover(mDataBean.getCards().get(position * 3 + 1).getCover());
                cardsBean.setFileType(mDataBean.getCards().get(position * 3 + 1).getFileType());
                cardsBean.setProperty(mDataBean.getCards().get(position * 3 + 1).getProperty());
                cardsBean.setName(mDataBean.getCards().get(position * 3 + 1).getName());
                cardsBean.setDescription(mDataBean.getCards().get(position * 3 + 1).getDescription());
                if (mDataBean.getCards().get(position * 3 + 1).getAmount() >= 1) {
                    mTag2.setVisibility(View.VISIBLE);
                    mImg2.bindView(cardsBean, 103, false);
                } else {
                    mTag2.setVisibility(View.INVISIBLE);
                    mImg2.bindView(cardsBean, 103, true);
                }
                bindTag(mDataBean.getCards().get(position * 3 + 1), mTag2, mNum2);
                mItem2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openBigPic(position * 3 + 1);
                    }
                });
            }
            // The third slot, card position*3+2, is filled only on full rows.
            if (count >= 3) {
                mItem3.setVisibility(View.VISIBLE);
                mTitle3.setText(mDataBean.getCards().get(position * 3 + 2).getName());
                mNum3.setText(String.valueOf(mDataBean.getCards().get(position * 3 + 2).getAmount()));
                if (mDataBean.getCards().get(position * 3 + 2).getIsNew() == 1) {
                    mNew3.setVisibility(View.VISIBLE);
                } else {
                    mNew3.setVisibility(View.INVISIBLE);
                }
                GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                cardsBean.setId(mDataBean.getCards().get(position * 3 + 2).getId());
                cardsBean.setCover(mDataBean.getCards().get(position * 3 + 2).getCover());
                cardsBean.setFileType(mDataBean.getCards().get(position * 3 + 2).getFileType());
                cardsBean.setProperty(mDataBean.getCards().get(position * 3 + 2).getProperty());
                cardsBean.setName(mDataBean.getCards().get(position * 3 + 2).getName());
                cardsBean.setDescription(mDataBean.getCards().get(position * 3 + 2).getDescription());
                if (mDataBean.getCards().get(position * 3 + 2).getAmount() >= 1) {
                    mTag3.setVisibility(View.VISIBLE);
                    mImg3.bindView(cardsBean, 103, false);
                } else {
                    mTag3.setVisibility(View.INVISIBLE);
                    mImg3.bindView(cardsBean, 103, true);
                }
                bindTag(mDataBean.getCards().get(position * 3 + 2), mTag3, mNum3);
                mItem3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openBigPic(position * 3 + 2);
                    }
                });
            }
            // Rows 0 and 1 never show the divider, overriding the choice above. With 6 cards, row
            // 1 is the last row yet stays without it.
            if (position <= 1) {
                nLine.setVisibility(View.GONE);
            }
        }
    }
}
