/*
 * Renders one card-box row of a person page. Each row has a header with a sort selector, shown
 * only on the first row, and the box's cover, name and collection count. It also has a horizontal
 * strip of the box's cards and a bottom spacer, shown only on the last row. The constructor builds
 * the views, the sort popup and the card adapter once, then bindData fills them for each row and
 * attaches click handlers that open the box detail page, log in first, or launch the game. Picking
 * an order in the popup posts a SortCardEvent with mFromType and the chosen index.
 */
package com.netease.avg.a13.fragment.person;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.GaltaRio.GaltaRioLayout;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BigCardBean;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.PersonBoxBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.MyHRecyclerView;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.event.SortCardEvent;
import com.netease.avg.a13.fragment.card.MyGameBoxDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MineCardBoxItem extends RelativeLayout {
    private Activity mActivity;
    private PopupWindow mPopupWindow;
    private MyHRecyclerView mRecyclerView;
    private Adapter mAdapter;
    private TextView mGameName, mPlayTime;
    private View mPlayGameLayout;
    private TextView mPlayGame;
    private View mView_1;
    private TextView mOpenFuDaiText;
    private TextView mSortType;
    private ImageView mBagImg;
    private TextView mBagName, mBagNum;
    /**
     * Box from the latest bindData call. The row's click listeners and the card tiles read this
     * field at click time, so they always act on the box the row currently holds.
     */
    private PersonBoxBean.DataBean boxesBean;
    private View mMore, mRight;
    /**
     * 0 turns on box-collection behaviour: the drop count, new tags, and the detail page on a card
     * click. Any other value turns on game behaviour: the play button and the picture viewer on a
     * card click.
     */
    private int mFromType;
    private View mSortTypeView;
    private View mLastView;
    private View mPopUpView, mShowTypeLayout, mHeaderView;
    private LinearLayout mOrderDefault, mOrderTime;
    private TextView mOrderDefaultText, mOrderTimeText;
    private View mOrderDefaultView, mOrderTimeTextView;


    /**
     * Picture data handed to the big-picture viewer. It is rebuilt on each bind from the box's
     * non-null cards, in getCards() order.
     */
    private List<BigCardBean> mPicList = new ArrayList<>();
    /**
     * Passed to playGame on a play click; it stays null until setPageParamBean is called.
     */
    private PageParamBean mPageParamBean;

    /**
     * refreshLayout may be null, in which case the card strip is given no nest parent.
     */
    public MineCardBoxItem(Activity activity, int fromType, GaltaRioLayout refreshLayout) {
        super(activity);
        mActivity = activity;
        mFromType = fromType;
        // Passing this as the root attaches the inflated layout directly inside this
        // RelativeLayout.
        View root = View.inflate(activity, R.layout.zhan_gui_item, this);

        mShowTypeLayout = root.findViewById(R.id.show_type_layout);
        mHeaderView = root.findViewById(R.id.header_view);
        mSortType = (TextView) root.findViewById(R.id.sort_type);

        mBagImg = (ImageView) root.findViewById(R.id.bag_image);
        mBagName = (TextView) root
                .findViewById(R.id.bag_name);
        mBagNum = (TextView) root
                .findViewById(R.id.bag_num);
        mMore = root.findViewById(R.id.show_more);
        mRight = root.findViewById(R.id.right);

        mRecyclerView = (MyHRecyclerView) root
                .findViewById(R.id.bag_recycler);
        if (refreshLayout != null) {
            mRecyclerView.setNestParent(refreshLayout);
        }

        mGameName = (TextView) root
                .findViewById(R.id.game_name);
        mPlayTime = (TextView) root
                .findViewById(R.id.play_time);
        mPlayGame = (TextView) root
                .findViewById(R.id.play);
        mPlayGameLayout = root.findViewById(R.id.play_layout);
        mView_1 = root.findViewById(R.id.line_1);
        mOpenFuDaiText = (TextView) root.findViewById(R.id.open_fudai_text);
        // The button text and the visibility of the extra line and text depend only on mFromType,
        // so they are set once here rather than on each bind.
        if (mFromType == 0) {
            mPlayGame.setText("获取福袋");
            mView_1.setVisibility(VISIBLE);
            mOpenFuDaiText.setVisibility(VISIBLE);
        } else {
            mPlayGame.setText("开始剧情");
            mView_1.setVisibility(INVISIBLE);
            mOpenFuDaiText.setVisibility(INVISIBLE);
        }
        CommonUtil.boldText(mOpenFuDaiText);
        mSortTypeView = root.findViewById(R.id.ic_order_select);
        mLastView = root.findViewById(R.id.last_bottom);

        // The popup content is inflated without a parent. The single PopupWindow, created on the
        // first click of the sort header, reuses it.
        mPopUpView = LayoutInflater.from(getContext()).inflate(R.layout.fudai_popup_layout, null);
        mOrderDefault = mPopUpView.findViewById(R.id.order_default);
        mOrderTime = mPopUpView.findViewById(R.id.order_time);
        mOrderDefaultText = mPopUpView.findViewById(R.id.order_default1);
        mOrderTimeText = mPopUpView.findViewById(R.id.order_time1);
        mOrderDefaultView = mPopUpView.findViewById(R.id.order_default2);
        mOrderTimeTextView = mPopUpView.findViewById(R.id.order_time2);

        // Both options live inside the popup, so they can only be clicked once the window exists.
        // Each applies its order and then closes the window.
        mOrderDefault.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOrder(0);
                mPopupWindow.dismiss();
            }
        });

        mOrderTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOrder(1);
                mPopupWindow.dismiss();
            }
        });

        // A horizontal strip, so the box's cards scroll sideways inside the vertical list.
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new Adapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);


        mShowTypeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window is built once and reused on later clicks. It is created focusable, so
                // it takes input while open.
                if (mPopupWindow == null) {
                    mPopupWindow = new PopupWindow(mPopUpView, ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
                }
                // Shows the popup under the sort icon, shifted 320 pixels left of the icon's left
                // edge.
                mPopupWindow.showAsDropDown(mSortTypeView,-320,0);
            }
        });
    }

    /**
     * Posts the event first, then moves the highlight and the header label. 0 selects the default
     * option; any other value selects the time option. Example: selectOrder(1) posts
     * SortCardEvent(mFromType, 1), gives the time option the "#FF7CC0" color and its marker, and
     * changes the label text.
     */
    private void selectOrder(int i){
        EventBus.getDefault().post(new SortCardEvent(mFromType, i));
        if (i == 0){
            mOrderDefaultText.setTextColor(Color.parseColor("#FF7CC0"));
            mOrderTimeText.setTextColor(Color.parseColor("#333333"));
            mOrderDefaultView.setVisibility(VISIBLE);
            mOrderTimeTextView.setVisibility(INVISIBLE);
            mSortType.setText("按完成度排序");
        }else {
            mOrderDefaultText.setTextColor(Color.parseColor("#333333"));
            mOrderTimeText.setTextColor(Color.parseColor("#FF7CC0"));
            mOrderDefaultView.setVisibility(INVISIBLE);
            mOrderTimeTextView.setVisibility(VISIBLE);
            mSortType.setText("按作品排序");
        }
    }

    /**
     * pos is the row index and size the list length. Only pos 0 shows the header, and only pos
     * size-1 shows the bottom spacer, so a one-row list shows both. selectOrder only restores the
     * highlight on the first row; unlike selectOrder(int), it posts no event.
     */
    public void bindData(final PersonBoxBean.DataBean boxesBean, int pos, int size, int selectOrder) {
        this.boxesBean = boxesBean;
        // An early return leaves every view and listener as the previous bind left them.
        if (mActivity == null || boxesBean == null || mBagImg == null) {
            return;
        }
        if (pos == 0){
            mHeaderView.setVisibility(VISIBLE);
            // Repeats the highlight logic of selectOrder(int) without posting, so rebinding the
            // first row does not trigger a new sort.
            if (selectOrder == 0){
                mOrderDefaultText.setTextColor(Color.parseColor("#FF7CC0"));
                mOrderTimeText.setTextColor(Color.parseColor("#333333"));
                mOrderDefaultView.setVisibility(VISIBLE);
                mOrderTimeTextView.setVisibility(INVISIBLE);
                mSortType.setText("按完成度排序");
            }else {
                mOrderDefaultText.setTextColor(Color.parseColor("#333333"));
                mOrderTimeText.setTextColor(Color.parseColor("#FF7CC0"));
                mOrderDefaultView.setVisibility(INVISIBLE);
                mOrderTimeTextView.setVisibility(VISIBLE);
                mSortType.setText("按作品排序");
            }
        }else {
            mHeaderView.setVisibility(GONE);
        }
        if (pos == size - 1){
            mLastView.setVisibility(VISIBLE);
        }else {
            mLastView.setVisibility(GONE);
        }
        ImageLoadManager.getInstance()
                .loadGameBoxImg(mActivity, this.boxesBean.getId(), this.boxesBean.getGameId(),
                        mBagImg, this.boxesBean.getCover());
        mBagName.setText(this.boxesBean.getName());
        // Example: 3 owned cards of 10, with 5 drops left, shows 3/10 followed by the
        // remaining-drop figure 5 in mode 0. Other modes show only 3/10.
        if (mFromType == 0) {
            // A null owned list counts as 0 collected.
            if (this.boxesBean.getOwnedCards() != null) {
                mBagNum.setText("已收集：" + this.boxesBean.getOwnedCards().size() + "/" +
                        this.boxesBean.getCardCount() + "     剩余掉落：" + this.boxesBean.getGameDropLeft());
            } else {
                mBagNum.setText("已收集：0/" + this.boxesBean.getCardCount() + "     剩余掉落：" +
                        this.boxesBean.getGameDropLeft());
            }
        } else {
            if (this.boxesBean.getOwnedCards() != null) {
                mBagNum.setText("已收集：" + this.boxesBean.getOwnedCards().size() + "/" +
                        this.boxesBean.getCardCount());
            } else {
                mBagNum.setText("已收集：0/" + this.boxesBean.getCardCount());

            }
        }
        // Both lists are cleared before the game check and the refill so a recycled row never
        // shows the previous box's cards.
        mAdapter.clearData();
        mPicList.clear();
        // Without a game the method stops here with an empty card strip and no game name or play
        // time, and the click listeners keep whatever an earlier bind of this view set, or stay
        // unset on a fresh view.
        if (this.boxesBean.getGame() == null) {
            mGameName.setText("");
            mPlayTime.setText("");
            return;
        }
        mGameName.setText(this.boxesBean.getGame().getGameName());
        // Integer division by 60, so a stored value of 150 shows as 2 and 59 shows as 0.
        mPlayTime.setText("总分钟数：" + (this.boxesBean.getPlayTime() / 60) + "分钟");
        // mPicList takes only the non-null cards, while the adapter gets the full list, whose null
        // entries bindView skips. Without a card list, the strip stays empty from the clears
        // above.
        if (this.boxesBean.getCards() != null) {
            for (PersonBoxBean.DataBean.CardsBean bean : this.boxesBean.getCards()) {
                if (bean != null) {
                    BigCardBean bigCardBean = new BigCardBean();
                    bigCardBean.setCardUrl(bean.getCover());
                    bigCardBean.setFileType(bean.getFileType());
                    bigCardBean.setProperty(bean.getProperty());
                    mPicList.add(bigCardBean);
                }
            }
            mAdapter.addData(this.boxesBean.getCards());
        }

        // Listeners are reattached on each bind that has a game. Mode 0 opens the box detail page,
        // running login first when no login is active and opening the page in its callback. Other
        // modes launch the game with the box's game id, name and mPageParamBean.
        mPlayGameLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFromType == 0) {
                    if (AppTokenUtil.hasLogin()) {
                        A13FragmentManager.getInstance().startShareActivity(getContext(),
                                new MyGameBoxDetailFragment(MineCardBoxItem.this.boxesBean));
                    } else {
                        LoginManager.getInstance().loginIn(mActivity, new Runnable() {
                            @Override
                            public void run() {
                                A13FragmentManager.getInstance().startShareActivity(getContext(),
                                        new MyGameBoxDetailFragment(MineCardBoxItem.this.boxesBean));
                            }
                        });
                    }
                } else {
                    A13FragmentManager.getInstance().playGame(mActivity,
                            MineCardBoxItem.this.boxesBean.getGameId(),
                            MineCardBoxItem.this.boxesBean.getGame().getGameName(), mPageParamBean);
                }

            }
        });
        // The more view, mRight and the count text all open the same detail page, without any
        // login check.
        mMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().startShareActivity(getContext(),
                        new MyGameBoxDetailFragment(MineCardBoxItem.this.boxesBean));
            }
        });
        mRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().startShareActivity(getContext(),
                        new MyGameBoxDetailFragment(MineCardBoxItem.this.boxesBean));
            }
        });
        mBagNum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                A13FragmentManager.getInstance().startShareActivity(getContext(),
                        new MyGameBoxDetailFragment(MineCardBoxItem.this.boxesBean));
            }
        });

    }

    /**
     * Must be called before a play click for its value to reach playGame; until then null is
     * passed.
     */
    public void setPageParamBean(PageParamBean pageParamBean) {
        mPageParamBean = pageParamBean;
    }

    /**
     * Fixed, unpaged card list: it has no header, footer or further pages, so loadMore does
     * nothing. Every view type inflates the same item layout.
     */
    class Adapter extends BasePageRecyclerViewAdapter<PersonBoxBean.DataBean.CardsBean> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // mAdapterData is the list filled by addData in bindData and emptied by clearData.
                PersonBoxBean.DataBean.CardsBean cardsBean = mAdapterData.get(position);
                ((ItemViewHolder) holder).bindView(cardsBean, position);
            }
        }

        @Override
        public boolean hasMore() {
            return false;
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
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != TYPE_ITEM) {
                View root = mInflater.inflate(R.layout.zhan_gui_item_item, parent, false);
                return new ItemViewHolder(root);
            } else {
                View root = mInflater.inflate(R.layout.zhan_gui_item_item, parent, false);
                return new ItemViewHolder(root);
            }
        }

        @Override
        public void loadMore() {

        }

    }

    /**
     * Binds one card tile. It reads the outer row's mFromType, mActivity, boxesBean and mPicList,
     * so it shows the row's current box.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {

        PageCardView mCardImage;
        TextView mCardName, mNum;
        View mNewTag;
        View mView;
        View mNumLayout;

        public ItemViewHolder(View root) {
            super(root);
            mView = root;
            mCardImage = (PageCardView) root.findViewById(R.id.card_image);
            mCardName = (TextView) root
                    .findViewById(R.id.game_name);
            mNewTag = root.findViewById(R.id.new_tag);
            mNumLayout = root.findViewById(R.id.card_num_layout);
            mNum = (TextView) root.findViewById(R.id.card_num);
        }

        public void bindView(final PersonBoxBean.DataBean.CardsBean bean, final int pos) {
            if (bean == null || mCardImage == null || mActivity == null) {
                return;
            }

            mCardName.setText(bean.getName());
            // The new tag shows only in mode 0 and only when isNew is exactly 1.
            if (bean.getIsNew() == 1 && mFromType == 0) {
                mNewTag.setVisibility(VISIBLE);
            } else {
                mNewTag.setVisibility(GONE);
            }
            // An amount of 1 or more counts as owned and shows a count badge. Zero or less hides
            // the badge and clears its text.
            if (bean.getAmount() >= 1) {
                mNum.setText(String.valueOf(bean.getAmount()));
                mNumLayout.setVisibility(VISIBLE);
            } else {
                mNum.setText("");
                mNumLayout.setVisibility(GONE);
            }
            // Copies the card into the card type that PageCardView.bindView takes. Only id, cover,
            // file type and property carry over.
            GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
            cardsBean.setId(bean.getId());
            cardsBean.setCover(bean.getCover());
            cardsBean.setFileType(bean.getFileType());
            cardsBean.setProperty(bean.getProperty());
            if (bean.getAmount() >= 1) {
                // Owned cards pass false as the last argument and unowned cards pass true; 90 is
                // passed the same either way.
                mCardImage.bindView(
                        cardsBean, 90,
                        false);
                // The badge text size is reset on each owned bind because the holder is recycled
                // across cards.
                mNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.sp2pxWZ(mActivity, 11));
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mNumLayout.getLayoutParams();

                // Badge width grows with the count. Over 999 shows "999+" at 32 sp. 100 to 999
                // keeps the number at 25 sp. 1 to 99 uses 16 sp and a different background.
                // Example: an amount of 150 shows 150 in a 25 sp badge.
                if (bean.getAmount() > 999) {
                    mNum.setText("999+");
                    if (params != null) {
                        params.width = CommonUtil.sp2px(mActivity, 32);
                        mNumLayout.setLayoutParams(params);
                        mNumLayout.setBackgroundResource(R.drawable.number_tag);
                    }
                } else if (bean.getAmount() > 99) {
                    if (params != null) {
                        params.width = CommonUtil.sp2px(mActivity, 25);
                        mNumLayout.setLayoutParams(params);
                        mNumLayout.setBackgroundResource(R.drawable.number_tag);
                    }
                } else {
                    if (params != null) {
                        params.width = CommonUtil.sp2px(mActivity, 16);
                        mNumLayout.setLayoutParams(params);
                        mNumLayout.setBackgroundResource(R.drawable.tags_more);
                    }
                }
            } else {
                mCardImage.bindView(
                        cardsBean, 90,
                        true);
                // Unowned cards hide the new tag even when the check above showed it.
                mNewTag.setVisibility(View.GONE);
                mNumLayout.setVisibility(View.GONE);
            }
            // pos is passed to the viewer as the start index into mPicList.
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mFromType == 0) {
                        if (boxesBean != null) {
                            A13FragmentManager.getInstance().startShareActivity(getContext(),
                                    new MyGameBoxDetailFragment(boxesBean));
                        }
                    } else {
                        A13FragmentManager.getInstance().openBigPicActivity(mActivity, v, mPicList,
                                pos);
                    }
                }
            });
        }
    }

}
