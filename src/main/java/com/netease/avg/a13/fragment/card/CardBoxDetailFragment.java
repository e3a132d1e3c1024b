/*
 * Shows one card box as a grid of stickers under an optional badge header, and sells lucky bags
 * for that box with coins or star sand. loadData starts two requests: loadBoxProduct fills the
 * product list, and loadCardBox converts the box detail into mDataList (the grid rows), mBoxList
 * (for the large-picture view) and mStickerList (owned cards), then posts UI runnables to
 * mHandler. A purchase runs click, then sendCandy or starSand, then the popup's doPay, then
 * sendGift or sendGiftStar, with checkOrderStatus polling coin orders; it ends in doFinish and
 * mSendSuccesRunnable. EventBus registration in initRecyclerView is paired with unregistering in
 * onDestroyView, and the subscribed events trigger reloads or reopen a popup. The breakDownPage
 * flag switches the header text, the sort order, the row padding and the large-picture mode.
 */
package com.netease.avg.a13.fragment.card;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AvailableBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.BigCardBean;
import com.netease.avg.a13.bean.CardDetailBean2;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.OrderStatusBean;
import com.netease.avg.a13.bean.PersonBoxBean;
import com.netease.avg.a13.bean.ProductConfigBean;
import com.netease.avg.a13.bean.SongGiftBean;
import com.netease.avg.a13.bean.SongTangBean;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.dialog.A13CommonDialog;
import com.netease.avg.a13.common.dialog.AvatarTipsDialog;
import com.netease.avg.a13.common.dialog.BadgeDialog;
import com.netease.avg.a13.common.dialog.BigBadgeDialog;
import com.netease.avg.a13.common.dialog.OneBagDialog;
import com.netease.avg.a13.common.dialog.ShowH5RuleDialog;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.common.view.SendCandyPopUpView;
import com.netease.avg.a13.common.view.StarSandBuyPopUpView;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.event.BadgeChangeEvent;
import com.netease.avg.a13.event.CardBoxDetailFragmentEvent;
import com.netease.avg.a13.event.ChangeUserInfoEvent;
import com.netease.avg.a13.event.GetMoreCardBoxEvent;
import com.netease.avg.a13.event.LoginChangeEvent;
import com.netease.avg.a13.event.OpenFuDaiEvent;
import com.netease.avg.a13.event.SendCardBoxEvent;
import com.netease.avg.a13.event.UserBoxNumEvent;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.fragment.person.DismantlingStickerFragment;
import com.netease.avg.a13.fragment.person.PersonPageCardsFragment;
import com.netease.avg.a13.fragment.usercenter.RechargeFragment;
import com.netease.avg.a13.fragment.usercenter.ShowAvatarFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.OpenBoxUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 卡包详情页
 */

@SuppressLint("ValidFragment")
public class CardBoxDetailFragment extends
        BasePageRecyclerViewFragment<PersonBoxBean.DataBean.CardsBean> {

    @BindView(R.id.blurry_bg)
    ImageView mBlurryImage;

    @BindView(R.id.header_layout)
    View mHeaderLayout;

    @BindView(R.id.status_bar_fix)
    View mStaBars;

    @BindView(R.id.title_text)
    TextView mTitleText;

    @BindView(R.id.drop_time)
    TextView mDropTime;

    @BindView(R.id.tips)
    TextView mSendCandyTips;

    @BindView(R.id.bottom_view)
    View mBottomView;

    @BindView(R.id.info_1)
    View mInfo1;

    @BindView(R.id.info_2)
    View mInfo2;

    @BindView(R.id.dismantling_card)
    View mDismantlingCard;

    /**
     * Grid source list. When the box has both a badge and an avatar attachment, index 0 holds a
     * blank placeholder bean that the row binder draws as the avatar, so card indexes here run one
     * ahead of mBoxList.
     */
    private List<PersonBoxBean.DataBean.CardsBean> mDataList = new ArrayList<>();

    private List<BigCardBean> mImgUrls = new ArrayList<>();

    /**
     * Built from mDataList before the avatar placeholder is inserted, so it never contains the
     * placeholder; openBigPic relies on this to shift indexes.
     */
    final List<GameBoxBean.DataBean.BoxesBean.CardsBean> mBoxList = new ArrayList<>();

    private PopupWindow mGiftPopView;
    private int mGiftId;
    private int mGiftPrice;
    private int mGameId;
    /**
     * Replaced in full by each successful loadBoxProduct response. The popups are only built once
     * it is non-empty, and mSendSuccesRunnable reads the lucky-bag count at mProductPos from it.
     */
    private List<GameBoxBean.DataBean.SugarConfigBean> mSugarConfigBeanList = new ArrayList<>();

    private A13CommonDialog mNoMoneyDialog;

    /**
     * Box id from the constructor; it is used in every request URL or body and in the page URL
     * reported by setPageParamInfo.
     */
    private int mGameCardBoxId;

    /**
     * Shared progress dialog for both purchase paths; it is shown through mShowDialogRunnable and
     * hidden through mMissDialogRunnable, never directly.
     */
    private LoadingDialog loadingDialog;
    private String mLoadingString = "送糖中...";

    private OpenBoxUtil mOpenBoxUtil;

    /**
     * Minimal copy of the box (id, cover, name) built in loadCardBox; it is passed to OneBagDialog
     * and its id to openGitBox after a successful purchase.
     */
    private AvailableBean.DataBean mAvailableBean;
    /**
     * Box detail from the last successful loadCardBox response; it is null until then, and
     * hasHeader, both binders and the runnables check it before use.
     */
    private CardDetailBean2.DataBean mDataBean;

    private Runnable mSendSuccesRunnable;
    private Runnable mSetTitleRunnable;
    private Runnable mShowBlurryRunnable;
    private Runnable mShowLineRunnable;

    /**
     * 0 when the coin popup was dismissed by opening a bag, 1 for the star-sand popup; the
     * GetMoreCardBoxEvent handler uses it to reopen the same popup.
     */
    private int mCurrentPopupType;

    /**
     * Order id of the last coin order accepted by the server; it is set in sendGift's success
     * branch.
     */
    private long mLastOrderId;

    private Runnable mShowDialogRunnable;
    private Runnable mMissDialogRunnable;
    /**
     * Rebuilt on every checkOrderStatus call so that the delayed re-poll carries the current order
     * id string.
     */
    private Runnable mCheckRunnable;

    private SendCandyPopUpView mA13GiftPopView;

    private PopupWindow mStarSandView;
    private StarSandBuyPopUpView mStarSandBuyPopUpView;

    /**
     * Cards with a positive amount, rebuilt on each detail response; it feeds the dismantle page
     * and the BadgeChangeEvent.
     */
    private List<PersonBoxBean.DataBean.CardsBean> mStickerList = new ArrayList<>();

    /**
     * Index into mSugarConfigBeanList of the product chosen in a popup, set by doPay before the
     * order is sent.
     */
    private int mProductPos = 0;

    /**
     * Sum of all owned amounts in the last detail response; when positive, the dismantle button
     * gets the active background.
     */
    private int mCardPageNum;

    @SuppressLint("ValidFragment")
    public CardBoxDetailFragment() {
    }

    /**
     * Opens the normal lucky-bag view of the given box; mBreakDownPage stays false.
     */
    @SuppressLint("ValidFragment")
    public CardBoxDetailFragment(int boxId) {
        this.mGameCardBoxId = boxId;
    }

    /**
     * When true, the page shows the second info area, asks the server for sort 1, hides the buy
     * tips, and on leaving marks the box's cards as viewed.
     */
    private boolean mBreakDownPage;

    @SuppressLint("ValidFragment")
    public CardBoxDetailFragment(int boxId, boolean breakDownPage) {
        this.mGameCardBoxId = boxId;
        this.mBreakDownPage = breakDownPage;
    }

    /**
     * Builds every runnable, the loading dialog and the adapter before any data arrives, so later
     * callbacks only post prepared runnables. It also registers this fragment on EventBus, which
     * onDestroyView undoes.
     */
    @Override
    protected void initRecyclerView() {
        if (mBreakDownPage){
            mInfo1.setVisibility(View.GONE);
            mInfo2.setVisibility(View.VISIBLE);
        }
        mOpenBoxUtil = new OpenBoxUtil(getActivity(), mHandler);
        // A Handler made with no arguments uses the looper of the calling thread, so every
        // runnable posted to it later, including those from network callbacks, runs on that
        // thread.
        mHandler = new Handler();
        // Runs after a paid order completes: it shows the opening dialog with the bag count of the
        // chosen product and broadcasts SendCardBoxEvent. Confirming opens the box and dismisses
        // whichever popup is showing, recording its type in mCurrentPopupType. Any exception, such
        // as an index past the product list, is swallowed and no dialog appears.
        mSendSuccesRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    new OneBagDialog(getActivity(), mAvailableBean,
                            mSugarConfigBeanList.get(mProductPos).getLuckyBagCount(), mGameId, new OneBagDialog.Listener
                            () {
                        @Override
                        public void ok(Dialog dialog) {
                            if (mOpenBoxUtil != null) {
                                mOpenBoxUtil.openGitBox(dialog, mAvailableBean.getId(), mGameId);
                            }
                            if (mGiftPopView != null && mGiftPopView.isShowing()) {
                                mCurrentPopupType = 0;
                                mGiftPopView.dismiss();
                            } else if (mStarSandView != null && mStarSandView.isShowing()) {
                                mCurrentPopupType = 1;
                                mStarSandView.dismiss();
                            }
                        }
                    }).show();
                    EventBus.getDefault().post(new SendCardBoxEvent());
                } catch (Exception e) {

                }
            }
        };
        mSetTitleRunnable = new Runnable() {
            @Override
            public void run() {
                // The runnable may run after the fragment has left its activity, so it returns
                // before touching views in that case.
                if (!isAdded() || isDetached()) {
                    return;
                }
                if (mTitleText != null && mDataBean != null) {
                    // The breakdown page shows the drop counter and never the buy tips; the normal
                    // page shows the tips only when the server sent a non-empty string.
                    if (mBreakDownPage){
                        mTitleText.setText(mDataBean.getName());
                        mDropTime.setVisibility(View.VISIBLE);
                        mSendCandyTips.setVisibility(View.GONE);
                    }else {
                        mTitleText.setText(mDataBean.getName());
                        if (!TextUtils.isEmpty(mDataBean.getBuyTips())) {
                            mSendCandyTips.setVisibility(View.VISIBLE);
                            mSendCandyTips.setText(mDataBean.getBuyTips());
                        } else {
                            mSendCandyTips.setVisibility(View.GONE);
                        }
                    }

                    // A negative drop count leaves whatever text the counter already had.
                    if (mDataBean.getCardDropLeft() >= 0) {
                        mDropTime.setText(new StringBuilder("剩余掉落：").append(mDataBean.getCardDropLeft()));
                    }

                }
            }
        };

        // Posted only when the detail has a badge (see loadCardBox), which is why the badge is
        // dereferenced here without a check.
        mShowBlurryRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isAdded() || isDetached()) {
                    return;
                }
                if (mDataBean != null && mBlurryImage != null) {
                    ImageLoadManager.getInstance().loadUrlImageBlurry50(CardBoxDetailFragment.this, mDataBean
                            .getBadge().getIconUrl(), mBlurryImage);
                }
            }
        };


        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage("送糖中");
        // A dim amount of 0 keeps the page behind the progress dialog undimmed.
        loadingDialog.getWindow().setDimAmount(0);
        loadingDialog.setCanceledOnTouchOutside(false);

        // Posted with a 500 ms delay by both send methods; if doFinish runs first it removes this
        // post, so a quick response never shows the dialog.
        mShowDialogRunnable = new Runnable() {

            @Override
            public void run() {
                try {
                    loadingDialog.show();
                    loadingDialog.setMessage(mLoadingString);
                } catch (Exception e) {

                }
            }
        };

        mMissDialogRunnable = new Runnable() {

            @Override
            public void run() {
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {

                }
            }
        };

        // Posted in place of the blur runnable when the box has no badge; its body is empty.
        mShowLineRunnable = new Runnable() {
            @Override
            public void run() {
            }
        };

        // The adapter inflates every row type with this inflater, so it must be set before the
        // first bind.
        mInflater = LayoutInflater.from(getActivity());


        EventBus.getDefault().register(this);

        // Asks for dark status-bar icons; a failure here is ignored and leaves the bar as it is.
        try{
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        }catch (Exception e){

        }

        mAdapter = new Adapter(getActivity());
        mLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Empty-state text and image are handed to the base fragment, which decides when they
        // show.
        setEmptyText("什么内容都没有~");
        setEmptyImg(R.drawable.empty_3);
        // On a fresh fragment mDataBean is still null here, so the title is only set when the
        // views are rebuilt after data already arrived.
        if (mDataBean != null) {
            setTitle(mDataBean.getName(), true);
        }
    }

    /**
     * Packs three cards into each row and adds one header row for the badge when hasHeader is
     * true.
     */
    class Adapter extends BasePageRecyclerViewAdapter<PersonBoxBean.DataBean.CardsBean> {

        public Adapter(Context mContext) {
            super(mContext);
        }

        /**
         * Row count is ceil(cards / 3), plus one when a header exists. Example: 7 entries with a
         * header give 7 / 3 = 2, the remainder is not zero, so 2 + 2 = 4 rows, that is the header
         * plus three card rows.
         */
        @Override
        public int getItemCount() {

            // With no entries there are no rows at all, so the badge header is not shown either.
            if (mAdapterData == null || mAdapterData.size() == 0) {
                return 0;
            }
            if (hasHeader()) {
                if (mAdapterData.size() % 3 == 0) {
                    return mAdapterData.size() / 3 + 1;
                } else {
                    return mAdapterData.size() / 3 + 2;
                }
            } else {
                if (mAdapterData.size() % 3 == 0) {
                    return mAdapterData.size() / 3;
                } else {
                    return mAdapterData.size() / 3 + 1;
                }
            }
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_HEADER:
                    View headerView = mInflater.inflate(R.layout.card_box_header_layout, parent, false);
                    return new HeaderViewHolder(headerView);
                case TYPE_ITEM:
                    View myitemView = mInflater.inflate(R.layout.box_detail_list_item_layout, parent, false);
                    return new ItemViewHolder(myitemView);
                case TYPE_LOADING_MORE:
                    View moreItemView = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
                    return new LoadMoreViewHolder(moreItemView);
                // Any other view type falls back to a card row.
                default:
                    View defaultView = mInflater.inflate(R.layout.box_detail_list_item_layout, parent, false);
                    return new ItemViewHolder(defaultView);
            }

        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                // Row 0 is the header when one exists, so the adapter position is lowered by one
                // to get the card row index that bindView multiplies by three.
                if (hasHeader()) {
                    ((ItemViewHolder) holder).bindView(position - 1, true);
                } else {
                    ((ItemViewHolder) holder).bindView(position, false);
                }

            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bindView();
            } else if (holder instanceof LoadMoreViewHolder) {
                // loadMore is empty and hasMore is false, so the whole grid comes from the single
                // detail response.
                loadMore();
            }
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void deleteOneItem(int position) {
            super.deleteOneItem(position);
        }

        @Override
        public void loadMore() {

        }

        /**
         * Whether a header exists changes both getItemCount and the row index passed to bindView,
         * so it must give the same answer while one layout pass runs.
         */
        @Override
        public boolean hasHeader() {
            return mDataBean != null && mDataBean.getBadge() != null;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

    }

    class HeaderViewHolder extends BaseRecyclerViewHolder {
        ImageView mBadgeImg;
        TextView mComposite;
        TextView mBadgeName;
        TextView mComposited;
        TextView mTips;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mBadgeImg = (ImageView) itemView.findViewById(R.id.badge_img);
            mComposite = (TextView) itemView.findViewById(R.id.composite);
            mBadgeName = (TextView) itemView.findViewById(R.id.badge_name);
            mComposited = (TextView) itemView.findViewById(R.id.composited);
            mTips = (TextView) itemView.findViewById(R.id.tips);
        }

        /**
         * Fills the badge name, icon and ownership state; it returns early if the detail or badge
         * is missing or the fragment is detached, leaving the views as last bound.
         */
        public void bindView() {
            if (mDataBean == null || mDataBean.getBadge() == null || !isAdded() || getActivity() == null) {
                return;
            }
            mBadgeName.setText(mDataBean.getBadge().getName());
            Glide.with(getActivity()).load(mDataBean.getBadge().getIconUrl()).into(mBadgeImg);
            // Tapping the icon opens the large badge dialog on a one-item list at index 0.
            mBadgeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List list = new ArrayList<>();
                    list.add(mDataBean.getBadge());
                    new BigBadgeDialog(getActivity(), list, 0, mPageParamBean).show();
                }
            });

            // isOwned 1 shows the composited label; 0 shows the composite button and, outside the
            // breakdown page, the badge tips. Any other value leaves the visibilities from the
            // previous bind.
            if (mDataBean.getBadge().getIsOwned() == 1) {
                mComposite.setVisibility(View.GONE);
                mComposited.setVisibility(View.VISIBLE);
                mTips.setVisibility(View.GONE);
            } else if (mDataBean.getBadge().getIsOwned() == 0) {
                mComposite.setVisibility(View.VISIBLE);
                mComposited.setVisibility(View.GONE);
                if (mDataBean != null && !TextUtils.isEmpty(mDataBean.getBadgeTips()) && !mBreakDownPage) {
                    mTips.setText(mDataBean.getBadgeTips());
                    mTips.setVisibility(View.VISIBLE);
                } else {
                    mTips.setVisibility(View.GONE);
                }
            }
            // The button acts only while the badge is unowned. With fewer owned cards than the
            // task needs, for example 5 of 6, it shows a reminder; otherwise it opens the badge
            // composite dialog.
            mComposite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDataBean.getBadge().getIsOwned() == 0) {
                        //跳去合成
                        if (mDataBean.getBadge().getOwnCardNum() < mDataBean.getBadge().getTaskCardNum()) {
                            new AvatarTipsDialog(getContext(), "还没有集齐一套贴纸哦，集齐即可获得哦~",
                                    false, 0).show();
                            return;
                        } else {
                            //合成徽章弹窗
                            new BadgeDialog(getActivity(), mDataBean.getBadge()).show();
                        }
                    }
                }
            });
        }
    }

    /**
     * One grid row; the fields ending in 1, 2 and 3 belong to the left, middle and right slots.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {

        View mItem1;
        View mItem2;
        View mItem3;

        PageCardView mImg1;

        TextView mTitle1;

        PageCardView mImg2;

        TextView mTitle2;

        PageCardView mImg3;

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

        TextView mInfo1;
        TextView mInfo2;
        TextView mInfo3;

        /**
         * Shown instead of the card image when slot 1 holds the avatar placeholder.
         */
        UserIconView mUserIconView;

        LinearLayout mContent;

        /**
         * Drop-count banner shown above the first row of the normal page only.
         */
        View mTipsLayout;
        TextView mTipsLastTime;
        View mTipsImg;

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

            mNew1 = itemView.findViewById(R.id.new_tag_1);
            mNew2 = itemView.findViewById(R.id.new_tag_2);
            mNew3 = itemView.findViewById(R.id.new_tag_3);

            mTag1 = itemView.findViewById(R.id.card_num_layout_1);
            mTag2 = itemView.findViewById(R.id.card_num_layout_2);
            mTag3 = itemView.findViewById(R.id.card_num_layout_3);

            mNum1 = (TextView) itemView.findViewById(R.id.card_num_1);
            mNum2 = (TextView) itemView.findViewById(R.id.card_num_2);
            mNum3 = (TextView) itemView.findViewById(R.id.card_num_3);

            mInfo1 = (TextView) itemView.findViewById(R.id.card_info_1);
            mInfo2 = (TextView) itemView.findViewById(R.id.card_info_2);
            mInfo3 = (TextView) itemView.findViewById(R.id.card_info_3);

            mUserIconView = itemView.findViewById(R.id.user_avatar_1);

            mContent = itemView.findViewById(R.id.content);

            mTipsLayout = itemView.findViewById(R.id.card_tips_layout);
            mTipsLastTime = itemView.findViewById(R.id.last_times);
            mTipsImg = itemView.findViewById(R.id.card_tips);

        }


        /**
         * Called last for each slot, so its GONE on the count layout overrides the visibility set
         * just before. The new marker is shown only when isNew is 1.
         */
        private void bindTag(PersonBoxBean.DataBean.CardsBean bean, View tagLayout, TextView tagText, View newTag) {
            if (bean == null || tagLayout == null || tagText == null) {
                return;
            }

            tagLayout.setVisibility(View.GONE);

            if (bean.getIsNew() == 1) {
                newTag.setVisibility(View.VISIBLE);
            } else {
                newTag.setVisibility(View.GONE);
            }
        }

        /**
         * position is the card row index with the header already removed; the row covers mDataList
         * entries position*3 to position*3+2.
         */
        public void bindView(final int position, boolean hasHeader) {
            // First-row top padding: 16sp with a header on the breakdown page, 0 with a header
            // otherwise, 8sp without a header on the breakdown page, and -8sp without a header
            // otherwise. Other rows get none, which must be reset because holders are reused.
            if (position == 0) {
                int top = 0;
                if (hasHeader) {
                    if (mBreakDownPage){
                        top = CommonUtil.sp2px(getActivity(), 16);
                    }else {
                        top = 0;
                    }
                } else {
                    if (mBreakDownPage){
                        top = CommonUtil.sp2px(getActivity(), 8);
                    }else {
                        top = CommonUtil.sp2px(getActivity(), -8);
                    }
                }
                mContent.setPadding(0, top, 0, 0);
            } else {
                mContent.setPadding(0, 0, 0, 0);
            }

            // The first row of the normal page shows the remaining drop count and a rule button
            // that opens an H5 rule dialog.
            if (!mBreakDownPage && position == 0) {
                mTipsLayout.setVisibility(View.VISIBLE);
                if (mDataBean != null) {
                    mTipsLastTime.setText("作品内剩余掉落：" + mDataBean.getCardDropLeft());
                }
                mTipsImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ShowH5RuleDialog(getActivity(), CommonUtil.checkUrl(
                                "http://api.example/campaign/20190829/mobile/rule/gameDrop.html")).show();
                    }
                });
            } else {
                mTipsLayout.setVisibility(View.GONE);
            }

            // A recycled holder may still show the previous row's slots, listeners and markers, so
            // all of them are cleared before filling.
            mItem1.setVisibility(View.INVISIBLE);
            mItem2.setVisibility(View.INVISIBLE);
            mItem3.setVisibility(View.INVISIBLE);
            nLine.setVisibility(View.GONE);
            mItem1.setOnClickListener(null);
            mItem2.setOnClickListener(null);
            mItem3.setOnClickListener(null);
            mUserIconView.setVisibility(View.GONE);
            mNew1.setVisibility(View.GONE);
            mNew2.setVisibility(View.GONE);
            mNew3.setVisibility(View.GONE);

            // When there is no detail, the row stays blank after the reset above.
            if (mDataBean == null || mDataList == null) {
                return;
            }

            // Counts how many slots this row fills. Example: 7 entries and row 2 give 7 - 6 = 1,
            // so one slot; row 0 gives 7 - 0 ≥ 3, so three. A result of 0 is treated as a full
            // row.
            int count = mDataList.size();
            int curCount = 3;
            if (count - position * 3 < 3) {
                curCount = (count - position * 3) % 3;
            }
            if (curCount == 0) {
                curCount = 3;
                if ((position + 1) * 3 == mDataList.size()) {
                    nLine.setVisibility(View.GONE);
                } else {
                    nLine.setVisibility(View.GONE);
                }
            } else {
                nLine.setVisibility(View.GONE);
            }

            if (curCount >= 1) {
                // Each slot returns early if its entry is missing or null, which also leaves the
                // later slots of the row hidden.
                if (mDataList.size() <= position * 3 || mDataList.get(position * 3) == null) {
                    return;
                }
                mItem1.setVisibility(View.VISIBLE);
                // An id of 0 marks the avatar placeholder inserted at index 0 by loadCardBox; that
                // placeholder is inserted only when the avatar attachment exists, so the
                // attachment is read without a null check.
                if (mDataList.get(position * 3).getId() == 0) {
                    final CardDetailBean2.DataBean.AvatarAttachmentBean avatarAttachmentBean = mDataBean
                            .getAvatarAttachment();
                    mTitle1.setText(avatarAttachmentBean.getName());
                    if (avatarAttachmentBean.getIsOwned() == 1) {
                        mInfo1.setText("已获得");
                    } else {
                        mInfo1.setText("合徽章赠送");
                    }

                    mTag1.setVisibility(View.INVISIBLE);
                    mImg1.setVisibility(View.GONE);
                    mUserIconView.setVisibility(View.VISIBLE);
                    mUserIconView.bindView(AppConfig.DEFAULT_USER_ICON_NEW, avatarAttachmentBean.getUrl(), 0);

                    // Tapping the avatar opens the avatar preview with the attachment's url,
                    // source, id, name, ownership and equipped state, plus this box id.
                    mItem1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            A13FragmentManager.getInstance().startShareActivity(
                                    getContext(), new ShowAvatarFragment(
                                            avatarAttachmentBean.getUrl(),
                                            avatarAttachmentBean.getSource(),
                                            avatarAttachmentBean.getId(),
                                            avatarAttachmentBean.getName(),
                                            1,
                                            avatarAttachmentBean.getIsOwned(),
                                            avatarAttachmentBean.getIsEquipped(),
                                            mGameCardBoxId

                                    ));
                        }

                    });

                } else {
                    // A normal card is drawn through PageCardView from a GameBoxBean card holding
                    // only id, cover, file type and property; the last bind argument is true when
                    // the user owns none of it.
                    mTitle1.setText(mDataList.get(position * 3).getName());
                    mNum1.setText(String.valueOf(mDataList.get(position * 3).getAmount()));

                    GameBoxBean.DataBean.BoxesBean.CardsBean gameBadgeCardBean = new GameBoxBean.DataBean
                            .BoxesBean.CardsBean();
                    gameBadgeCardBean.setId(mDataList.get(position * 3).getId());
                    gameBadgeCardBean.setCover(mDataList.get(position * 3).getCover());
                    gameBadgeCardBean.setFileType(mDataList.get(position * 3).getFileType());
                    gameBadgeCardBean.setProperty(mDataList.get(position * 3).getProperty());

                    mImg1.setVisibility(View.VISIBLE);
                    if (mDataList.get(position * 3).getAmount() >= 1) {
                        mTag1.setVisibility(View.VISIBLE);
                        mImg1.bindView(gameBadgeCardBean, 103, false);
                        mInfo1.setText("已拥有：" + mDataList.get(position * 3).getAmount());
                    } else {
                        mTag1.setVisibility(View.INVISIBLE);
                        mImg1.bindView(gameBadgeCardBean, 103, true);
                        mInfo1.setText("未拥有");
                    }

                    mInfo1.setText("已拥有：" + mDataList.get(position * 3).getAmount());

                    bindTag(mDataList.get(position * 3), mTag1, mNum1, mNew1);
                    mItem1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the mDataList index; openBigPic converts it to an mBoxList
                            // index.
                            openBigPic(position * 3);
                        }
                    });
                }
            }
            // The middle slot repeats slot 1's card path for entry position*3+1; it has no avatar
            // case, since the placeholder is only ever at index 0.
            if (curCount >= 2) {
                if (mDataList.size() <= position * 3 + 1 || mDataList.get(position * 3 + 1) == null) {
                    return;
                }
                mItem2.setVisibility(View.VISIBLE);
                mTitle2.setText(mDataList.get(position * 3 + 1).getName());
                mNum2.setText(String.valueOf(mDataList.get(position * 3 + 1).getAmount()));

                GameBoxBean.DataBean.BoxesBean.CardsBean gameBadgeCardBean = new GameBoxBean.DataBean.BoxesBean
                        .CardsBean();
                gameBadgeCardBean.setId(mDataList.get(position * 3 + 1).getId());
                gameBadgeCardBean.setCover(mDataList.get(position * 3 + 1).getCover());
                gameBadgeCardBean.setFileType(mDataList.get(position * 3 + 1).getFileType());
                gameBadgeCardBean.setProperty(mDataList.get(position * 3 + 1).getProperty());

                if (mDataList.get(position * 3 + 1).getAmount() >= 1) {
                    mTag2.setVisibility(View.VISIBLE);
                    mImg2.bindView(gameBadgeCardBean, 103, false);
                    mInfo2.setText("已拥有：" + mDataList.get(position * 3 + 1).getAmount());
                } else {
                    mTag2.setVisibility(View.INVISIBLE);
                    mInfo2.setText("未拥有");
                    mImg2.bindView(gameBadgeCardBean, 103, true);
                }

                mInfo2.setText("已拥有：" + mDataList.get(position * 3 + 1).getAmount());

                bindTag(mDataList.get(position * 3 + 1), mTag2, mNum2, mNew2);

                mItem2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openBigPic(position * 3 + 1);
                    }
                });

            }
            // The right slot repeats the same card path for entry position*3+2.
            if (curCount >= 3) {
                if (mDataList.size() <= position * 3 + 2 || mDataList.get(position * 3 + 2) == null) {
                    return;
                }
                mItem3.setVisibility(View.VISIBLE);
                mTitle3.setText(mDataList.get(position * 3 + 2).getName());
                mNum3.setText(String.valueOf(mDataList.get(position * 3 + 2).getAmount()));

                GameBoxBean.DataBean.BoxesBean.CardsBean gameBadgeCardBean = new GameBoxBean.DataBean.BoxesBean
                        .CardsBean();
                gameBadgeCardBean.setId(mDataList.get(position * 3 + 2).getId());
                gameBadgeCardBean.setCover(mDataList.get(position * 3 + 2).getCover());
                gameBadgeCardBean.setFileType(mDataList.get(position * 3 + 2).getFileType());
                gameBadgeCardBean.setProperty(mDataList.get(position * 3 + 2).getProperty());

                if (mDataList.get(position * 3 + 2).getAmount() >= 1) {
                    mTag3.setVisibility(View.VISIBLE);
                    mImg3.bindView(gameBadgeCardBean, 103, false);
                    mInfo3.setText("已拥有：" + mDataList.get(position * 3 + 2).getAmount());
                } else {
                    mTag3.setVisibility(View.INVISIBLE);
                    mInfo3.setText("未拥有");
                    mImg3.bindView(gameBadgeCardBean, 103, true);
                }

                mInfo3.setText("已拥有：" + mDataList.get(position * 3 + 2).getAmount());

                bindTag(mDataList.get(position * 3 + 2), mTag3, mNum3, mNew3);
                mItem3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openBigPic(position * 3 + 2);
                    }
                });
            }
            if (position <= 1) {
                nLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the large card viewer on mBoxList. Because mBoxList has no avatar placeholder, the
     * index drops by one when the placeholder is present. Example: placeholder plus 4 cards;
     * tapping the middle of row 0 gives index 1, which becomes 0, the first real card. The
     * breakdown page passes mode 1 and the normal page passes mode 3.
     */
    private void openBigPic(int pos) {
        if (mDataList != null && mDataList.size() > 0 && mDataList.get(0).getId() == 0) {
            pos -= 1;
        }
        if (getActivity() != null && mBoxList != null && mBoxList.size() > pos && mBoxList.get(pos) != null) {
            if (mBreakDownPage){
                A13FragmentManager.getInstance().startShareActivity(getActivity(), new
                        MainBigPageCardFragment(mBoxList, pos, 1));
            }else {
                A13FragmentManager.getInstance().startShareActivity(getActivity(), new
                        MainBigPageCardFragment(mBoxList, pos, 3));
            }
        }

    }

    /**
     * Starts the detail and product requests together; their responses may arrive in either order,
     * so the popups may be unavailable until the product list lands.
     */
    @Override
    protected void loadData() {
        mReloadData = true;
        loadCardBox(mGameCardBoxId);
        loadBoxProduct();
    }

    /**
     * On success the product list is replaced; on failure or an empty response the previous list
     * stays, so the popups keep working with stale products.
     */
    private void loadBoxProduct() {
        HashMap<String, String> map = new HashMap<>();
        map.put("boxId", String.valueOf(mGameCardBoxId));
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/luck-bag/product/config", map, new
                ResultCallback<ProductConfigBean>() {
                    @Override
                    public void onFailure(String errorMsg) {

                    }

                    @Override
                    public void onResponse(ProductConfigBean productConfigBean) {
                        if (productConfigBean == null || productConfigBean.getData() == null) {
                            return;
                        }
                        mSugarConfigBeanList.clear();
                        mSugarConfigBeanList.addAll(productConfigBean.getData());
                    }
                });
    }

    /**
     * Fetches the box detail with showOwned 1 and sort 1 on the breakdown page or 0 otherwise,
     * then rebuilds all three card lists and hands the grid list to the base fragment.
     */
    private void loadCardBox(int boxId) {
        StringBuilder stringBuilder = new StringBuilder("http://api.example/avg-portal-api/card-box/");
        stringBuilder.append(boxId);
        HashMap<String, String> map = new HashMap<>();
        if (mBreakDownPage){
            map.put("sort", String.valueOf(1));
        }else {
            map.put("sort", String.valueOf(0));
        }
        map.put("showOwned", String.valueOf(1));
        OkHttpManager.getInstance().getAsyn(stringBuilder.toString(), map, new ResultCallback<CardDetailBean2>() {
            @Override
            public void onFailure(String errorMsg) {
                // On failure only a toast appears; dataArrived is not called, so the grid keeps
                // its previous content.
                ToastUtil.getInstance().toast(errorMsg);
            }

            @Override
            public void onResponse(CardDetailBean2 cardDetailBean) {
                try {
                    if (cardDetailBean != null && cardDetailBean.getData() != null) {
                        mDataBean = cardDetailBean.getData();
                        if (mDataBean.getBadge() != null) {
                            mHandler.post(mShowBlurryRunnable);
                        } else {
                            mHandler.post(mShowLineRunnable);
                        }
                        // UI work is posted to mHandler rather than done here, and the runnables
                        // check that the fragment is still attached.
                        mHandler.post(mSetTitleRunnable);
                        mGameId = mDataBean.getGameId();
                        mAvailableBean = new AvailableBean.DataBean();
                        mAvailableBean.setId(mDataBean.getId());
                        mAvailableBean.setCover(mDataBean.getCover());
                        mAvailableBean.setName(mDataBean.getName());

                        // Each server card is converted by serializing it to JSON and parsing it
                        // as the grid bean, so only fields whose JSON names match carry over.
                        Gson gson = new Gson();
                        mDataList.clear();
                        mStickerList.clear();

                        mCardPageNum = 0;

                        if (cardDetailBean.getData().getCards() != null) {
                            for (CardDetailBean2.DataBean.CardsBean card : cardDetailBean.getData().getCards()) {
                                String json = gson.toJson(card);
                                PersonBoxBean.DataBean.CardsBean myCard = gson.fromJson(json,
                                        PersonBoxBean.DataBean.CardsBean.class);
                                mDataList.add(myCard);
                            }

                            // Owned counts are merged into the first card whose id equals
                            // gameCardId, along with its new flag. mCardPageNum adds every owned
                            // amount, even those with no matching card. Example: owned (5, amount
                            // 2) and (9, amount 1) give mCardPageNum 3. This merge only runs when
                            // the card list itself is non-null.
                            if (cardDetailBean.getData().getOwnedCards() != null) {
                                for (int i = 0; i < cardDetailBean.getData().getOwnedCards().size(); i++) {
                                    CardDetailBean2.DataBean.OwnedCardsBean bean = cardDetailBean.getData()
                                            .getOwnedCards().get(i);
                                    mCardPageNum += bean.getAmount();
                                    for (int j = 0; j < mDataList.size(); j++) {
                                        if (mDataList.get(j).getId() == bean.getGameCardId()) {
                                            mDataList.get(j).setAmount(bean.getAmount());
                                            mDataList.get(j).setIsNew(bean.getIsNew());
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // mBoxList is rebuilt before the placeholder is inserted, which keeps it
                        // exactly one shorter than mDataList whenever the placeholder exists.
                        mBoxList.clear();
                        if (mDataList != null) {
                            for (PersonBoxBean.DataBean.CardsBean card : mDataList) {
                                if (card != null) {
                                    GameBoxBean.DataBean.BoxesBean.CardsBean myCard = new GameBoxBean.DataBean.BoxesBean
                                            .CardsBean();
                                    myCard.setId(card.getId());
                                    myCard.setCover(card.getCover());
                                    myCard.setFileType(card.getFileType());
                                    myCard.setProperty(card.getProperty());
                                    myCard.setCardUrl(card.getCardUrl());
                                    myCard.setUserName(card.getUserName());
                                    myCard.setName(card.getName());
                                    myCard.setGameCardBoxId(card.getGameCardBoxId());
                                    myCard.setDescription(card.getDescription());
                                    myCard.setAmount(card.getAmount());
                                    mBoxList.add(myCard);
                                }
                            }
                        }

                        // The avatar placeholder is added only when both the badge and the avatar
                        // attachment exist with non-zero ids. It is a blank bean that the row
                        // binder and openBigPic recognise by getId() == 0.
                        if (mDataBean.getBadge() != null && mDataBean.getAvatarAttachment() != null && mDataBean
                                .getAvatarAttachment().getId() != 0 && mDataBean.getBadge() != null && mDataBean
                                .getBadge().getId() != 0) {
                            //第一个位置插入一个头像数据
                            PersonBoxBean.DataBean.CardsBean cardsBean = new PersonBoxBean.DataBean.CardsBean();
                            mDataList.add(0, cardsBean);
                        }

                        // Hands the grid list to the base fragment, which owns the adapter data
                        // and empty state.
                        dataArrived(mDataList);
                        // Collects cards whose amount is above zero for the dismantle page and the
                        // badge event.
                        for (int i = 0; i < mDataList.size(); i++) {
                            if (mDataList.get(i).getAmount() > 0) {
                                mStickerList.add(mDataList.get(i));
                            }
                        }

                        // Shows the bottom bar only after data arrives; its background depends on
                        // whether any card is owned.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isAdded() || isDetached()) {
                                        return;
                                    }
                                    if (mDismantlingCard != null && mBottomView != null) {
                                        if (mCardPageNum > 0) {
                                            mDismantlingCard.setBackgroundResource(R.drawable.play_on_new_bg);
                                        } else {
                                            mDismantlingCard.setBackgroundResource(R.drawable.bt_bg_no_radius_50);
                                        }
                                        mBottomView.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }
                        // The event carries a non-null list, and this fragment's own
                        // BadgeChangeEvent handler reloads only on a null list, so this post does
                        // not make it reload itself.
                        EventBus.getDefault().post(new BadgeChangeEvent(mGameCardBoxId, mStickerList));
                    } else {
                        // With no data in the response, the currently held list, including any
                        // earlier contents, is delivered again.
                        dataArrived(mDataList);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_card_box_new_layout, container, false);
    }

    /**
     * The base fragment's status-bar spacer is resized to the real status-bar height so the header
     * sits below it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mStatusBar != null) {
            ViewGroup.LayoutParams headerParams = mStatusBar.getLayoutParams();
            headerParams.height = CommonUtil.getStatusBarHeight(getActivity());
            mStatusBar.setLayoutParams(headerParams);
        }
    }

    /**
     * Left empty so the base fragment's swipe-to-refresh setup is skipped.
     */
    @Override
    protected void setSwipeRefreshLayout() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ImmersionBar.destroy(this);
        } catch (Exception e) {

        }
    }

    /**
     * On the breakdown page, leaving marks every card in the box as viewed and broadcasts
     * UserBoxNumEvent. Clearing the handler queue stops pending title, blur and dialog runnables
     * from touching destroyed views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBreakDownPage){
            updateCard();
            EventBus.getDefault().post(new UserBoxNumEvent());
        }
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mHandler != null && mShowLineRunnable != null) {
            mHandler.removeCallbacks(mShowLineRunnable);
        }
        if (mHandler != null && mShowBlurryRunnable != null) {
            mHandler.removeCallbacks(mShowBlurryRunnable);
        }

    }

    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * Opening a lucky bag elsewhere reloads this box so new cards and counts appear.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OpenFuDaiEvent openFuDaiEvent) {
        if (openFuDaiEvent != null) {
            reLoadData();
        }
    }

    /**
     * A null list is taken as a request to refresh; the events this fragment posts itself carry a
     * list and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(BadgeChangeEvent event) {
        if (event != null && event.mList == null) {
            reLoadData();
        }
    }

    /**
     * Shows the shortage dialog on the UI thread: type 0 is the coin path, leading to recharge,
     * and anything else is the star-sand path, leading to the dismantle page. It does nothing when
     * no user is cached or the fragment is detached.
     */
    private void noMoney(final int type) {
        try {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!isAdded() || isDetached()) {
                                return;
                            }
                            if (AppConfig.sUserBean == null) {
                                return;
                            }
                            if (type == 0) {
                                // The shortfall is the price minus the current balance. Example:
                                // price 60 and 45 coins ask for 15 more, which is also passed to
                                // the recharge page.
                                final int num = mGiftPrice - AppConfig.sUserBean.getCoin();
                                mNoMoneyDialog = new A13CommonDialog(getActivity(), "还需要【" + num +
                                        "】次元币，要先充值哦~",
                                        new A13CommonDialog
                                                .Listener() {
                                            @Override
                                            public void ok() {
                                                // The cached user can be cleared between showing the
                                                // dialog and the tap, so a balance of 0 is used in
                                                // that case.
                                                if (AppConfig.sUserBean == null) {
                                                    A13FragmentManager.getInstance().startRechargeActivity
                                                            (getContext(), new RechargeFragment(0, num));
                                                } else {
                                                    A13FragmentManager.getInstance().startRechargeActivity
                                                            (getContext(), new RechargeFragment(AppConfig
                                                                    .sUserBean.getCoin(), num));
                                                }
                                            }

                                            @Override
                                            public void cancel() {
                                            }
                                        }, "充值", "余额不足");
                                mNoMoneyDialog.show();
                            } else {
                                mNoMoneyDialog = new A13CommonDialog(getActivity(), "星砂可通过拆解多余贴纸获得哦~",
                                        new A13CommonDialog.Listener() {
                                            @Override
                                            public void ok() {
                                                BaseFragment fragment = new PersonPageCardsFragment(
                                                        CommonUtil.getUserId(), 2);
                                                fragment.setFromPageParamInfo(mPageParamBean);
                                                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                                            }

                                            @Override
                                            public void cancel() {
                                            }
                                        }, "去拆解", "星砂不足");
                                mNoMoneyDialog.show();
                            }

                        } catch (Exception e) {

                        }

                    }
                });
            }
        } catch (Exception e) {

        }
    }


    /**
     * Refreshes the cached user in AppConfig and, when asked, then shows the shortage dialog of
     * the given type, so the shortfall uses the fresh balance. Failures are ignored silently.
     */
    private void loadUserInfo(final boolean showNoMoney, final int type) {
        HashMap<String, String> map = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/user/info", map,
                new ResultCallback<UserInfoBean>() {
            @Override
            public void onFailure(String errorMsg) {
            }

            @Override
            public void onResponse(UserInfoBean userInfoBean) {
                if (userInfoBean != null && userInfoBean.getData() != null) {
                    AppConfig.setUserBean(userInfoBean.getData());
                    if (showNoMoney) {
                        noMoney(type);
                    }
                }
            }
        });
    }

    /**
     * Places a coin order for the chosen product. It refuses with no network and ignores calls
     * within 1 s of the last send; mLastSend is shared with sendGiftStar, so a send on either path
     * blocks the other. Math.abs also lets a send through if the clock moved back by more than 1
     * s.
     */
    private void sendGift() {
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }
        long curr = System.currentTimeMillis();
        if (Math.abs(curr - mLastSend) < 1000) {
            return;
        }
        mLastSend = curr;
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.postDelayed(mShowDialogRunnable, 500);
        }
        SongTangBean songTangBean = new SongTangBean();
        songTangBean.setCode(mGiftId);
        songTangBean.setGameId(mGameId);
        songTangBean.setGameCardBoxId(mGameCardBoxId);
        String json = new Gson().toJson(songTangBean);
        OkHttpManager.getInstance().postAsyn("http://api.example/avg-portal-api/luck-bag/order", json,
                new ResultCallback<SongGiftBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        doFinish();
                    }

                    @Override
                    public void onResponse(SongGiftBean songGiftBean) {
                        // An accepted order resets the poll counter and starts polling its status;
                        // the dialog stays up until the polling ends.
                        if (songGiftBean != null && songGiftBean.getState() != null && songGiftBean.getState()
                                .getCode() == Constant.NORMAL_CODE && songGiftBean
                                .getData() != null) {
                            checkNum = 0;
                            mLastOrderId = songGiftBean.getData().getOrderId();
                            checkOrderStatus(String.valueOf(songGiftBean.getData().getOrderId()));
                        } else if (songGiftBean != null && songGiftBean.getState() != null && songGiftBean.getState
                                ().getCode() == 523004) {
                            // For state code 523004 the user is refreshed and the coin shortage
                            // dialog is shown; any other failure shows the server message.
                            loadUserInfo(true, 0);
                            doFinish();
                        } else {
                            doFinish();
                            if (songGiftBean != null && songGiftBean.getState() != null) {
                                ToastUtil.getInstance().toast(songGiftBean.getState().getMessage());
                            }
                        }
                    }
                }
        );
    }

    /**
     * Star-sand purchase: the same guards and request body as sendGift, but success is final in
     * the first response, so there is no status polling.
     */
    private void sendGiftStar() {
        if (NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE) {
            ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
            return;
        }

        long curr = System.currentTimeMillis();
        if (Math.abs(curr - mLastSend) < 1000) {
            return;
        }
        mLastSend = curr;
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.postDelayed(mShowDialogRunnable, 500);
        }
        SongTangBean songTangBean = new SongTangBean();
        songTangBean.setCode(mGiftId);
        songTangBean.setGameId(mGameId);
        songTangBean.setGameCardBoxId(mGameCardBoxId);
        String json = new Gson().toJson(songTangBean);
        OkHttpManager.getInstance().postAsyn("http://api.example/avg-portal-api/luck-bag/order/star-sand", json,
                new ResultCallback<BaseBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        doFinish();
                    }

                    @Override
                    public void onResponse(BaseBean baseBean) {
                        if (baseBean != null && baseBean.getState() != null && baseBean.getState
                                ().getCode() == Constant.NORMAL_CODE) {
                            // On success the balance is refreshed without a dialog and the
                            // bag-opening dialog is posted.
                            doFinish();
                            loadUserInfo(false, 1);
                            if (mHandler != null && mSendSuccesRunnable != null) {
                                mHandler.post(mSendSuccesRunnable);
                            }

                        } else if (baseBean != null && baseBean.getState() != null && baseBean.getState()
                                .getCode() == 523004) {
                            loadUserInfo(true, 1);
                            doFinish();
                        } else {
                            doFinish();
                            if (baseBean != null && baseBean.getState() != null) {
                                ToastUtil.getInstance().toast(baseBean.getState().getMessage());
                            }
                        }
                    }
                }
        );
    }


    /**
     * Number of checkOrderStatus calls for the current order; sendGift resets it to 0 before the
     * first poll.
     */
    int checkNum = 0;

    /**
     * Polls one order until it resolves. The counter rises before each request and the call that
     * reaches 20 stops without a request, so at most 19 status requests go out. Status 1 completes
     * the purchase, 0 or 2 schedules another poll, and any other status just closes the dialog.
     */
    private void checkOrderStatus(final String id) {
        mCheckRunnable = new Runnable() {
            @Override
            public void run() {
                checkOrderStatus(id);
            }
        };
        checkNum++;
        if (checkNum >= 20) {
            doFinish();
            ToastUtil.getInstance().toastNoVersion("送糖失败，请稍后重试");
            return;
        }
        String url = "http://api.example/avg-portal-api/pay/order/" + id + "/status";
        OkHttpManager.getInstance().getAsyn(url, null, new ResultCallback<OrderStatusBean>() {
            @Override
            public void onFailure(String errorMsg) {
                // A failed status request ends the purchase at once with a failure toast; it does
                // not retry.
                doFinish();
                ToastUtil.getInstance().toastNoVersion("送糖失败，请稍后重试");
            }

            @Override
            public void onResponse(OrderStatusBean orderStatusBean) {
                if (orderStatusBean != null && orderStatusBean.getData() != null) {
                    if (orderStatusBean.getData().getStatus() == 1) {
                        doFinish();
                        loadUserInfo(false, 0);
                        if (mHandler != null && mSendSuccesRunnable != null) {
                            mHandler.post(mSendSuccesRunnable);
                        }
                    } else if (orderStatusBean.getData().getStatus() == 0 || orderStatusBean
                                .getData().getStatus() ==
                            2) {
                        if (mHandler != null && mCheckRunnable != null) {
                            // The next poll is posted after only 5 ms, so the retries are paced
                            // mainly by the request round trips.
                            mHandler.postDelayed(mCheckRunnable, 5);
                        }
                    } else {
                        doFinish();
                    }
                } else {
                    doFinish();
                    if (orderStatusBean != null && orderStatusBean.getState() != null) {
                        ToastUtil.getInstance().toast(orderStatusBean.getState().getMessage());
                    }
                }
            }
        });
    }

    /**
     * Ends a purchase's loading state: removing the delayed show means a response within 500 ms
     * never shows the dialog, and the dismiss is posted so it runs on the handler's thread.
     */
    private void doFinish() {
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mMissDialogRunnable != null) {
            mHandler.post(mMissDialogRunnable);
        }
    }

    /**
     * Time of the last accepted send, shared by both send methods for the 1 s debounce.
     */
    private long mLastSend;

    /**
     * Handles the page's buttons. Both purchase buttons require login, and after login the chosen
     * action continues. get_card opens this box again as a normal page, and the dismantle button
     * does nothing until some card is owned.
     */
    @OnClick({R.id.ic_back, R.id.send_candy, R.id.star_sand, R.id.open_game, R.id.get_card, R.id.dismantling_card})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.star_sand:
                if (AppTokenUtil.hasLogin()) {
                    starSand();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            starSand();
                        }
                    });
                }
                break;
            case R.id.send_candy:
                if (AppTokenUtil.hasLogin()) {
                    sendCandy();
                } else {
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            sendCandy();
                        }
                    });
                }
                break;
            case R.id.open_game:
                if (mDataBean != null) {
                    A13FragmentManager.getInstance().startShareActivity(getContext(),
                            new GameDetailFragment(mDataBean.getGameId(), mDataBean.getGameName()));
                }
                break;
            case R.id.get_card:
                A13FragmentManager.getInstance().startShareActivity(getContext(),
                        new CardBoxDetailFragment(mGameCardBoxId));
                break;
            case R.id.dismantling_card:
                if (mStickerList != null && mStickerList.size() > 0) {
                    A13FragmentManager.getInstance().startActivity(getContext(),
                            new DismantlingStickerFragment(mStickerList));
                }
                break;
            case R.id.rule:
                new ShowH5RuleDialog(getActivity(), CommonUtil.checkUrl(
                        "http://api.example/campaign/20190829/mobile/rule/cardBagRule.html")).show();
                break;
        }
    }

    /**
     * A fragment that is not the one in front closes itself when this event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(CardBoxDetailFragmentEvent event) {
        if (event != null && !mIsPageResume) {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    /**
     * Builds the coin popup once, when the product list is loaded, and reuses it afterwards. doPay
     * stores the choice and, if the cached coins are below the price, refreshes the user and shows
     * the shortage dialog; otherwise it checks the game's pay status and then calls sendGift. With
     * no cached user, it takes the pay path.
     */
    private void sendCandy() {
        if (mGiftPopView == null && mSugarConfigBeanList != null && mSugarConfigBeanList.size() > 0) {
            mA13GiftPopView = new SendCandyPopUpView(getActivity(),
                    mSugarConfigBeanList, mGameId, new SendCandyPopUpView.PopListener() {
                @Override
                public void doBack() {
                    if (mGiftPopView != null && mGiftPopView.isShowing()) {
                        mGiftPopView.dismiss();
                    }
                }

                @Override
                public void doPay(int giftId, int giftPrice, int pos) {
                    mGiftId = giftId;
                    mGiftPrice = giftPrice;
                    mProductPos = pos;
                    if (AppConfig.sUserBean != null && AppConfig.sUserBean.getCoin() < mGiftPrice) {
                        loadUserInfo(true, 0);
                    } else {
                        CommonUtil.checkGamePayStatus(getActivity(), mGameId, new Runnable() {
                            @Override
                            public void run() {
                                sendGift();
                            }
                        }, null);
                    }
                }
            }, mPageParamBean);
            mGiftPopView = CommonUtil.getSharePopupView(getActivity(), mA13GiftPopView);
        }
        // Each call dims the page background and shows the popup from the bottom of the window.
        if (mGiftPopView != null) {
            CommonUtil.setBackgroundAlphaAnimation(getActivity(), true);
            mGiftPopView.showAtLocation
                    (
                            getActivity().getWindow().getDecorView(),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                            0, 0
                    );
        }
    }

    /**
     * Star-sand counterpart of sendCandy: the same lazy popup and flow, but the balance compared
     * is star sand, a shortage uses dialog type 1, and payment goes through sendGiftStar.
     */
    private void starSand() {
        if (mStarSandView == null && mSugarConfigBeanList != null && mSugarConfigBeanList.size() > 0) {
            mStarSandBuyPopUpView = new StarSandBuyPopUpView
                    (
                            getActivity(),
                            mSugarConfigBeanList, mGameId, new StarSandBuyPopUpView.PopListener() {
                        @Override
                        public void doBack() {
                            if (mStarSandView != null && mStarSandView.isShowing()) {
                                mStarSandView.dismiss();
                            }
                        }

                        @Override
                        public void doPay(int giftId, int giftPrice, int pos) {
                            mGiftId = giftId;
                            mGiftPrice = giftPrice;
                            mProductPos = pos;
                            if (AppConfig.sUserBean != null && AppConfig.sUserBean.getStarSand() < mGiftPrice) {
                                loadUserInfo(true, 1);
                            } else {
                                CommonUtil.checkGamePayStatus(getActivity(), mGameId, new Runnable() {
                                    @Override
                                    public void run() {
                                        sendGiftStar();
                                    }
                                }, null);
                            }
                        }
                    }, mPageParamBean
                    );
            mStarSandView = CommonUtil.getSharePopupView(getActivity(), mStarSandBuyPopUpView);
        }
        if (mStarSandView != null) {
            CommonUtil.setBackgroundAlphaAnimation(getActivity(), true);
            mStarSandView.showAtLocation
                    (
                            getActivity().getWindow().getDecorView(),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                            0, 0
                    );
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(ChangeUserInfoEvent event) {
        if (event != null) {
            reLoadData();
        }
    }

    /**
     * Reopens the popup that was dismissed when the last bag was opened, but only while this
     * fragment is resumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(GetMoreCardBoxEvent event) {
        if (event != null && isResumed()) {
            if (mCurrentPopupType == 0) {
                sendCandy();
            } else {
                starSand();
            }
        }
    }

    /**
     * Only a login reloads the page; a logout leaves it as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread1(LoginChangeEvent event) {
        if (event.mLogin) {
            reLoadData();
        }
    }

    /**
     * Reports this page to the base fragment under a page URL that includes the box id.
     */
    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("福袋详情页");
        mPageParamBean.setPageUrl("/card/box/" + mGameCardBoxId);
        mPageParamBean.setPageDetailType("card_box_detail");
        mPageParamBean.setPageType("WEBSITE");
    }


    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * The global flag is true only while this fragment is resumed; onPause clears it.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppConfig.sSendGiftFragment = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        AppConfig.sSendGiftFragment = false;
    }


    /**
     * Sends a PUT with an empty body for this box; failures are only logged and the response is
     * not acted on.
     */
    private void updateCard() {
        String url = "http://api.example/avg-portal-api/card-box/card/user/view/all/" + mGameCardBoxId;
        OkHttpManager.getInstance().putAsyn(url, "", new ResultCallback<BaseBean>() {
            @Override
            public void onFailure(String errorMsg) {
                Log.e("www", errorMsg);
            }

            @Override
            public void onResponse(BaseBean baseBean) {
                if (baseBean != null && baseBean.getState() != null) {
                    baseBean.getState().getCode();
                }

            }
        });
    }

}
