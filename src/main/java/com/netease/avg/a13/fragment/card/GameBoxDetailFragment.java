/*
 * Shows one card box as a single scrolling page: a header with the box's name, artwork and sticker
 * count, followed by its cards laid out three to a row. The constructor takes the box and builds a
 * parallel list of large-image entries from its cards; loadData feeds the same cards to the
 * adapter, and the row holders read straight from the box to fill each row. Tapping a card opens a
 * full-screen viewer on the prebuilt list at that card's index. A scroll listener keeps a running
 * vertical offset and swaps between two title bars once the header has mostly scrolled away.
 */
package com.netease.avg.a13.fragment.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BigCardBean;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.common.view.SwipeItemLayout;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class GameBoxDetailFragment extends BasePageRecyclerViewFragment<GameBoxBean.DataBean.BoxesBean.CardsBean> {

    /**
     * Box shown by this page; the header, every row and loadData all read from it, and a null
     * value leaves the header unfilled and the rows empty.
     */
    private GameBoxBean.DataBean.BoxesBean mDataBean;
    /**
     * Passed, together with the box id, to the image loader that draws the box artwork in the
     * header.
     */
    private int mGameId;
    /**
     * Set in initRecyclerView before the adapter is attached, so onCreateViewHolder can rely on it
     * being present.
     */
    private LayoutInflater mInflater;
    @BindView(R.id.status_bar_fix)
    View mStaBars;

    @BindView(R.id.header_layout)
    View mHeaderLayout;

    @BindView(R.id.header_layout_1)
    View mHeaderLayout1;

    @BindView(R.id.ic_back_1)
    View mBack1;

    /**
     * Running sum of every vertical scroll delta, used as the current scroll offset.
     */
    private int mHadScrollY = 0;

    /**
     * Built once in the constructor, holding one preview entry for each non-null card with its
     * cover, file type and property; handed as a whole to the image viewer.
     */
    private List<BigCardBean> mImgUrls = new ArrayList<>();

    @SuppressLint("ValidFragment")
    public GameBoxDetailFragment(GameBoxBean.DataBean.BoxesBean dataBean, int gameId) {
        mDataBean = dataBean;
        this.mGameId = gameId;
        if (mDataBean == null) {
            // 构造时可能尚未关联 Activity
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        // The list is rebuilt from the box's cards only here, so changes to the box after
        // construction are not reflected in the viewer.
        mImgUrls.clear();
        if (mDataBean.getCards() != null) {
            for (GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean : mDataBean.getCards()) {
                if (cardsBean != null) {
                    BigCardBean bigCardBean = new BigCardBean();
                    bigCardBean.setCardUrl(cardsBean.getCover());
                    bigCardBean.setFileType(cardsBean.getFileType());
                    bigCardBean.setProperty(cardsBean.getProperty());
                    mImgUrls.add(bigCardBean);
                }
            }
        }
    }

    /**
     * Adapter with a header, no footer and no paging: position 0 is the header and each later
     * position is one row of up to three cards.
     */
    class Adapter extends BasePageRecyclerViewAdapter<GameBoxBean.DataBean.BoxesBean.CardsBean> {
        public Adapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasHeader() {
            return true;
        }

        @Override
        public boolean hasMore() {
            // No further pages are ever requested, so the loadMore body below can stay empty.
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

        /**
         * Counts one header plus one row per started group of three cards. With 6 cards, 6 % 3 ==
         * 0 gives 6/3 + 1 = 3; with 7 cards, 7/3 + 2 = 4, the extra row holding the last card;
         * with none, only the header is counted.
         */
        @Override
        public int getItemCount() {
            if (mAdapterData == null) {
                return 1;
            }
            if (mAdapterData.size() % 3 == 0) {
                return mAdapterData.size() / 3 + 1;
            }
            return mAdapterData.size() / 3 + 2;
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int viewType) {
            // The bound position minus one for the header becomes the row index; any exception
            // while filling the row is ignored, leaving it as last reset.
            if (holder instanceof ItemViewHolder) {
                try {
                    ((ItemViewHolder)holder).bindView(viewType - 1);
                }catch (Exception e){
                }
            } else if (holder instanceof LoadMoreViewHolder) {
                loadMore();
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            switch (viewType) {
                case TYPE_HEADER:
                    view = mInflater.inflate(R.layout.fudai_detail_header_layout, parent, false);
                    return new HeaderViewHolder(view);
                case TYPE_ITEM:
                    view = mInflater.inflate(R.layout.fudai_detail_item_3, parent, false);
                    return new ItemViewHolder(view);
                case TYPE_LOADING_MORE:
                    view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(view);
                default:
                    view = mInflater.inflate(R.layout.fudai_detail_item_3, parent, false);
                    return new ItemViewHolder(view);
            }
        }
    }

    /**
     * Row holder that shows up to three card cells side by side, plus a bottom divider line.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {

        PageCardView mImg1;
        PageCardView mImg2;
        PageCardView mImg3;
        TextView mTitle1;
        TextView mTitle2;
        TextView mTitle3;
        View mItem1;
        View mItem2;
        View mItem3;
        View nLine;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mItem1 = itemView.findViewById(R.id.item_1);
            mItem2 = itemView.findViewById(R.id.item_2);
            mItem3 = itemView.findViewById(R.id.item_3);
            mImg1 = (PageCardView) itemView.findViewById(R.id.page_img_1);
            mImg2 = (PageCardView) itemView.findViewById(R.id.page_img_2);
            mImg3 = (PageCardView) itemView.findViewById(R.id.page_img_3);
            mTitle1 = (TextView) itemView.findViewById(R.id.page_name_1);
            mTitle2 = (TextView) itemView.findViewById(R.id.page_name_2);
            mTitle3 = (TextView) itemView.findViewById(R.id.page_name_3);
            nLine = itemView.findViewById(R.id.list_bottom);
        }

        /**
         * Hides all three cells and the divider first, because holders are reused and a short last
         * row must not keep views from a previous full row.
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
            int total = mDataBean.getCards().size();
            // Index of the first card in this row; cells use itemPos, itemPos + 1 and itemPos + 2.
            int itemPos = position * 3;
            //余数
            int m = (total - itemPos) % 3;
            //如果足够显示3个了
            if (mDataBean.getCards().size() - itemPos >= 3) {
                m = 0;
            }
            //如果能被3除尽就显示3个
            if (m == 0) {
                //如果能够被3除尽，且是最后一行
                if ((position + 1) * 3 == mDataBean.getCards().size()) {
                    nLine.setVisibility(View.VISIBLE);
                } else {
                    nLine.setVisibility(View.GONE);
                }
                m = 3;
            } else {
                //不能被3整除，说明已经是最后一行了
                nLine.setVisibility(View.VISIBLE);
            }
            // The first two rows never show the divider, even when one of them is the last row.
            if (position <= 1) {
                nLine.setVisibility(View.GONE);
            }
            if (m >= 1) {
                mItem1.setVisibility(View.VISIBLE);
                mTitle1.setText(mDataBean.getCards().get(position * 3).getName());

                GameBoxBean.DataBean.BoxesBean.CardsBean item = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                item.setId(mDataBean.getCards().get(position * 3).getId());
                item.setCover(mDataBean.getCards().get(position * 3).getCover());
                item.setFileType(mDataBean.getCards().get(position * 3).getFileType());
                item.setProperty(mDataBean.getCards().get(position * 3).getProperty());
                // A fresh card holding only id, cover, file type and property is passed to the
                // image view, with 96 as its size argument.
                mImg1.bindView(item, 96);
                // The click goes on the image view, and the index handed on is the card's position
                // in the box.
                mImg1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        openBigPic(v, position * 3);
                    }
                });
            }
            if (m >= 2) {
                mItem2.setVisibility(View.VISIBLE);
                mTitle2.setText(mDataBean.getCards().get(position * 3 + 1).getName());

                GameBoxBean.DataBean.BoxesBean.CardsBean item = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                item.setId(mDataBean.getCards().get(position * 3 + 1).getId());
                item.setCover(mDataBean.getCards().get(position * 3 + 1).getCover());
                item.setFileType(mDataBean.getCards().get(position * 3 + 1).getFileType());
                item.setProperty(mDataBean.getCards().get(position * 3 + 1).getProperty());
                mImg2.bindView(item, 96);
                mImg2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        openBigPic(v, position * 3 + 1);
                    }
                });
            }
            if (m >= 3) {
                mItem3.setVisibility(View.VISIBLE);
                mTitle3.setText(mDataBean.getCards().get(position * 3 + 2).getName());

                GameBoxBean.DataBean.BoxesBean.CardsBean item = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                item.setId(mDataBean.getCards().get(position * 3 + 2).getId());
                item.setCover(mDataBean.getCards().get(position * 3 + 2).getCover());
                item.setFileType(mDataBean.getCards().get(position * 3 + 2).getFileType());
                item.setProperty(mDataBean.getCards().get(position * 3 + 2).getProperty());
                mImg3.bindView(item, 96);
                mImg3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        openBigPic(v, position * 3 + 2);
                    }
                });
            }
        }
    }

    /**
     * Opens the viewer only when the index falls within the preview list, so an out-of-range index
     * does nothing.
     */
    private void openBigPic(View view, int pos) {
        if (mImgUrls.size() > pos) {
            A13FragmentManager.getInstance().openBigPicActivity(getActivity(), view, mImgUrls, pos);
        }
    }

    /**
     * Header holder filled once, when it is created, from the box: empty hint, name, background
     * and box images, and sticker count.
     */
    class HeaderViewHolder extends BaseRecyclerViewHolder {

        ImageView mBgImg;
        ImageView mFuDaiImg;
        TextView mName;
        TextView mInfo;
        TextView mGet;
        View mEmpty;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mBgImg = (ImageView) itemView.findViewById(R.id.im);
            mFuDaiImg = (ImageView) itemView.findViewById(R.id.fudai_img);
            mName = (TextView) itemView.findViewById(R.id.name);
            mInfo = (TextView) itemView.findViewById(R.id.info);
            mGet = (TextView) itemView.findViewById(R.id.ok);
            mEmpty = itemView.findViewById(R.id.empty);
            // With no box, the header views keep whatever the layout inflates them with.
            if (mDataBean != null) {
                if (mDataBean.getCards() != null && mDataBean.getCards().size() > 0) {
                    mEmpty.setVisibility(View.GONE);
                } else {
                    mEmpty.setVisibility(View.VISIBLE);
                }
                mName.setText(mDataBean.getName());
                CommonUtil.boldText(mName);
                // The background image is chosen by box id through CommonUtil.getFuDaiBg.
                ImageLoadManager.getInstance().loadOriImg(getActivity(), CommonUtil.getFuDaiBg(mDataBean.getId()), mBgImg);
                ImageLoadManager.getInstance()
                        .loadGameBoxImg(getActivity(), mDataBean.getId(), mGameId, mFuDaiImg, mDataBean.getCover());
                mInfo.setText("贴纸数：" + mDataBean.getCardCount());
                mGet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Logged-in users go straight to the CardBoxDetailFragment for this box
                        // id; others log in first, and the same screen opens from the runnable
                        // passed to loginIn.
                        if (AppTokenUtil.hasLogin()) {
                            if (mDataBean != null) {
                                A13FragmentManager.getInstance().startShareActivity(getContext(),
                                        new CardBoxDetailFragment(mDataBean.getId()));
                            }
                        } else {
                            LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                                @Override
                                public void run() {
                                    if (mDataBean != null) {
                                        A13FragmentManager.getInstance().startShareActivity(getContext(),
                                                new CardBoxDetailFragment(mDataBean.getId()));
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    /**
     * Both back buttons, one in each title bar, pop the top fragment, so whichever bar is showing
     * works the same way.
     */
    @OnClick({com.netease.a13.R.id.ic_back, R.id.ic_back_1})
    public void click(View view) {
        switch (view.getId()) {
            case com.netease.a13.R.id.ic_back:
            case R.id.ic_back_1:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_box_detail_layout, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Releases the status bar settings applied in initRecyclerView; any exception from
            // that release is ignored.
            ImmersionBar.destroy(this);
        } catch (Exception e) {
        }
    }

    @Override
    protected void setSwipeRefreshLayout() {
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Sets up the list and the status bar; the inflater has to be assigned before setAdapter,
     * since creating view holders uses it.
     */
    @Override
    protected void initRecyclerView() {

        mInflater = LayoutInflater.from(getActivity());

        ImmersionBar statusBar = ImmersionBar.with(this);
        // Dark status bar text, with 0.2 as the second argument passed to ImmersionBar.
        statusBar.statusBarDarkFont(true, 0.2f);
        statusBar.init();

        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // Empty text and image are handed to the base fragment for its empty state.
        setEmptyText("什么内容都没有~");
        setEmptyImg(R.drawable.empty_3);

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Ignores scroll events once the fragment no longer has a context.
                if (getContext() == null) {
                    return;
                }
                //当前已经滑动的距离
                mHadScrollY = mHadScrollY + dy;
                // The switch point is twice the dp_128 dimension minus 80. If that dimension were
                // 300, the limit would be 520, and the title bars swap once the summed offset
                // reaches it.
                int limit = CommonUtil.getDimens(getContext(), R.dimen.dp_128) * 2 - 80;
                if (mHadScrollY >= limit) {
                    ViewGroup.LayoutParams layoutParams = mStaBars.getLayoutParams();
                    // Before being shown, the status bar spacer is resized to the real status bar
                    // height.
                    layoutParams.height = CommonUtil.getStatusBarHeight(getActivity());
                    mStaBars.setLayoutParams(layoutParams);
                    mStaBars.setVisibility(View.VISIBLE);
                    mHeaderLayout.setVisibility(View.VISIBLE);
                    mHeaderLayout1.setVisibility(View.GONE);
                } else {
                    // Below the limit only the second title bar is visible; above it, the spacer
                    // and the first title bar take its place.
                    mStaBars.setVisibility(View.GONE);
                    mHeaderLayout.setVisibility(View.GONE);
                    mHeaderLayout1.setVisibility(View.VISIBLE);
                }
            }
        });

        if (mDataBean != null) {
            setTitle(mDataBean.getName(), true);
        }
    }

    /**
     * Clearing first means a repeated load replaces the rows instead of adding to them; any
     * exception while clearing is ignored.
     */
    @Override
    protected void loadData() {
        try {
            if (mAdapter != null) {
                mAdapter.clearData();
            }
        } catch (Exception e) {
        }
        if (mDataBean != null && mDataBean.getCards() != null) {
            List<GameBoxBean.DataBean.BoxesBean.CardsBean> list = mDataBean.getCards();
            dataArrived(list);
        } else {
            // With no box or no cards, an empty list is passed rather than skipping the call, so
            // the base fragment is still told the data has arrived.
            dataArrived(new ArrayList<GameBoxBean.DataBean.BoxesBean.CardsBean>());
        }
    }

}
