/*
 * Shows one role card inside a CardView scaled to 80%, draws the card from a role bean and opens
 * the game detail screen when the image is tapped. The Activity constructor inflates
 * card_dialog_layout into this layout and does all the setup. The Context-only constructor
 * inflates nothing, so getCardView() and getBean() return null for views built that way.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.RoleCardListBean;
import com.netease.avg.a13.common.view.RoleCardView;
import com.netease.avg.a13.manager.A13FragmentManager;

public class CardDialogView extends LinearLayout {

    private CardView mCardView;
    private RoleCardView mImageView;
    private RoleCardListBean.DataBean.UserGameRoleListBean mBean;

    @SuppressLint("ValidFragment")
    public CardDialogView(Context context) {
        super(context);
    }

    public RoleCardListBean.DataBean.UserGameRoleListBean getBean() {
        return mBean;
    }

    public CardView getCardView() {
        return mCardView;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @SuppressLint("ValidFragment")
    public CardDialogView(final Activity mActivity, RoleCardListBean.DataBean.UserGameRoleListBean bean) {
        super(mActivity);
        this.mBean = bean;
        LayoutInflater.from(mActivity).inflate(R.layout.card_dialog_layout, this);
        mCardView = (CardView) findViewById(R.id.cardView);
        mImageView = (RoleCardView) findViewById(R.id.card_image);
        mCardView.setScaleX(0.8f);
        mCardView.setScaleY(0.8f);
        // A null bean leaves the card image unbound, yet the click listener below is still
        // attached.
        if (mBean != null) {
            mImageView.bindView(bean.getPainting(), bean.getDecoration(), bean.getDecorationMoving(), bean.getIsPopular());
        }
        mImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time because the bean may have been null at construction.
                if (mBean == null) {
                    return;
                }
                // Opens a GameDetailFragment for the bean's game id and name through
                // A13FragmentManager's startShareActivity.
                A13FragmentManager.getInstance().startShareActivity(getContext(), new GameDetailFragment(mBean.getGameId(), mBean.getGameName()));
            }
        });
    }
}
