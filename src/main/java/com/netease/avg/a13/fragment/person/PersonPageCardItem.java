/*
 * A card-box tile showing a box image, its game name, an owned/total count and previews of up to
 * four cards. bindData fills the views from a box bean and sets two click targets: the tile opens
 * a box detail page, and the name area opens the game detail page. The page type decides which box
 * page opens and whether a count of new cards is shown. The size type chooses both the inflated
 * layout and the view type passed to each card preview.
 */
package com.netease.avg.a13.fragment.person;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.bean.PersonBoxBean;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.fragment.card.CardBoxDetailFragment;
import com.netease.avg.a13.fragment.card.MyGameBoxDetailFragment;
import com.netease.avg.a13.fragment.game.GameDetailFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.sdk.bean.PageParamBean;

/**
 * Holds the activity that was passed in, because its constructors cast or take one and later use
 * it to start pages and format the new-card count.
 */
public class PersonPageCardItem extends RelativeLayout {

    private Activity mActivity;
    /**
     * 1 opens the user's own box page on click; any other value opens the general box page. Only 0
     * shows the new-card count.
     */
    private int mPageType;
    private View mBagView;
    private ImageView mBagImg;
    private TextView mBagName;
    private TextView mBagNum;
    private TextView mGameName;
    private View mBagNameLayout;
    private PageCardView mCard1;
    private PageCardView mCard2;
    private PageCardView mCard3;
    private PageCardView mCard4;
    private TextView mBagNewNum;
    /**
     * 1 selects the item_1 layout and card view type 73; 0 selects the other layout and view type
     * 67.
     */
    private int mSizeType;
    private PageParamBean mPageParamBean;

    public PersonPageCardItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast assumes the inflating context is an Activity; any other context throws
        // ClassCastException here.
        this.mActivity = (Activity) context;
        mSizeType = 1;
        View view = View.inflate(context, R.layout.person_game_page_item_1, this);
        mBagImg = view.findViewById(R.id.fu_dai_img);
        mBagName = view.findViewById(R.id.fu_dai_name);
        mBagNum = view.findViewById(R.id.tie_zi_num);
        mGameName = view.findViewById(R.id.game_name);
        mBagNameLayout = view.findViewById(R.id.name_layout);
        mBagView = view;
        mCard1 = mBagView.findViewById(R.id.card_1);
        mCard2 = mBagView.findViewById(R.id.card_2);
        mCard3 = mBagView.findViewById(R.id.card_3);
        mCard4 = mBagView.findViewById(R.id.card_4);
        mBagNewNum = mBagView.findViewById(R.id.new_num);
    }

    public PersonPageCardItem(Activity activity, int pageType) {
        super(activity);
        this.mActivity = activity;
        this.mPageType = pageType;
        View view;
        // mSizeType has not been assigned in this constructor, so it is still 0 and the non-item_1
        // layout is inflated.
        if (mSizeType == 1) {
            view = View.inflate(activity, R.layout.person_game_page_item_1, this);
        } else {
            view = View.inflate(activity, R.layout.person_game_page_item, this);
        }
        mBagImg = view.findViewById(R.id.fu_dai_img);
        mBagName = view.findViewById(R.id.fu_dai_name);
        mBagNum = view.findViewById(R.id.tie_zi_num);
        mGameName = view.findViewById(R.id.game_name);
        mBagNameLayout = view.findViewById(R.id.name_layout);
        mBagView = view;
        mCard1 = mBagView.findViewById(R.id.card_1);
        mCard2 = mBagView.findViewById(R.id.card_2);
        mCard3 = mBagView.findViewById(R.id.card_3);
        mCard4 = mBagView.findViewById(R.id.card_4);
        mBagNewNum = mBagView.findViewById(R.id.new_num);
    }

    public void bindData(Fragment fragment, final PersonBoxBean.DataBean dataBean, int pageType) {
        mPageType = pageType;
        bindData(fragment, dataBean);
    }

    public void setFromPageParamInfo(PageParamBean pageParamInfo) {
        // A null argument keeps the previous value instead of clearing it.
        if (pageParamInfo != null) {
            mPageParamBean = pageParamInfo;
        }
    }

    public void bindData(Fragment fragment, final PersonBoxBean.DataBean dataBean) {
        // Each check returns before any view is touched, so a bean missing any of these parts
        // leaves the tile's earlier content in place.
        if (mActivity == null || dataBean == null) {
            return;
        }
        if (mBagImg == null) {
            return;
        }
        if (dataBean.getCards() == null) {
            return;
        }
        if (dataBean.getOwnedCards() == null) {
            return;
        }
        if (dataBean.getGame() == null) {
            return;
        }
        // A badge icon, when present, replaces the box cover image.
        if (dataBean.getBadge() != null) {
            ImageLoadManager.getInstance().loadDynamicCover(
                    fragment, dataBean.getBadge().getIconUrl(), mBagImg);
        } else {
            ImageLoadManager.getInstance().loadGameBoxImg(
                    fragment, dataBean.getId(), dataBean.getGameId(), mBagImg, dataBean.getCover());
        }
        mGameName.setText(dataBean.getGame().getGameName());
        mBagName.setText(dataBean.getName());
        // Owned over total, for example 3 owned cards of a 10-card box shows "3/10".
        mBagNum.setText(dataBean.getOwnedCards().size() + "/" + dataBean.getCardCount());
        mBagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPageType == 1) {
                    BaseFragment myGameBoxDetailFragment = new MyGameBoxDetailFragment(dataBean);
                    myGameBoxDetailFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(
                            mActivity, myGameBoxDetailFragment);
                } else {
                    BaseFragment cardBoxDetailFragment = new CardBoxDetailFragment(dataBean.getId(), true);
                    cardBoxDetailFragment.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startShareActivity(
                            mActivity, cardBoxDetailFragment);
                }
                // Clears the new flag on the bean's cards after opening the detail page; the
                // new-count view is not recomputed until bindData runs again.
                for (PersonBoxBean.DataBean.CardsBean item : dataBean.getCards()) {
                    if (item != null) {
                        item.setIsNew(0);
                    }
                }
            }
        });
        mBagNameLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseFragment fragment = new GameDetailFragment(
                        dataBean.getGameId(), dataBean.getGame().getGameName());
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startShareActivity(
                        mActivity, fragment);
            }
        });
        // Reset first because tiles can be bound again; slots with no matching card then stay in
        // their default state.
        mCard1.bindDefaultView();
        mCard2.bindDefaultView();
        mCard3.bindDefaultView();
        mCard4.bindDefaultView();
        if (mPageType == 0) {
            // Counts cards flagged new (getIsNew of 1), ignoring null entries.
            int num = 0;
            for (PersonBoxBean.DataBean.CardsBean item : dataBean.getCards()) {
                if (item != null && item.getIsNew() == 1) {
                    num++;
                }
            }
            CommonUtil.buildPageNum(mActivity, num, mBagNewNum);
        }

        // i counts only non-null cards, so a null entry does not use up a slot: for cards [null,
        // A, B], A goes to mCard1 and B to mCard2.
        int i = 0;
        for (PersonBoxBean.DataBean.CardsBean item : dataBean.getCards()) {
            // At most four cards are shown; the loop stops once all four slots are filled.
            if (i > 3) {
                break;
            }
            if (item != null) {
                // Copies only id, cover, file type and property into the card bean type that
                // PageCardView takes.
                GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                cardsBean.setId(item.getId());
                cardsBean.setCover(item.getCover());
                cardsBean.setFileType(item.getFileType());
                cardsBean.setProperty(item.getProperty());
                PageCardView pageCardView = null;
                switch (i) {
                    case 0:
                        pageCardView = mCard1;
                        break;
                    case 1:
                        pageCardView = mCard2;
                        break;
                    case 2:
                        pageCardView = mCard3;
                        break;
                    case 3:
                        pageCardView = mCard4;
                        break;
                }
                int viewType = 0;
                if (mSizeType == 0) {
                    viewType = 67;
                } else {
                    viewType = 73;
                }
                if (pageCardView != null) {
                    // The third argument is false when the user holds at least one copy (amount
                    // above 0) and true otherwise.
                    if (item.getAmount() > 0) {
                        pageCardView.bindView(cardsBean, viewType, false);
                    } else {
                        pageCardView.bindView(cardsBean, viewType, true);
                    }
                }
                i++;
            }
        }
    }
}
