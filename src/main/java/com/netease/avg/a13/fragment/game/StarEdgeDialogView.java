/*
 * Builds a card showing one star-edge item's image, inflated from a layout and started at 80%
 * scale, which opens the item's activity URL when tapped. The two-argument constructor does all
 * the setup. Callers get the card and the item back through the getters.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.StarEdgeListBean;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;

public class StarEdgeDialogView extends LinearLayout {

    /**
     * Card wrapping the image. getCardView exposes it so outside code can work with it; nothing in
     * this class changes its scale after the constructor sets it.
     */
    private CardView mCardView;
    private ImageView mImg;
    private StarEdgeListBean.DataBean.StarEdgeListData mBean;

    public StarEdgeListBean.DataBean.StarEdgeListData getBean() {
        return mBean;
    }

    public CardView getCardView() {
        return mCardView;
    }

    /**
     * This constructor inflates no layout, so mCardView and mImg stay null and getCardView returns
     * null.
     */
    @SuppressLint("ValidFragment")
    public StarEdgeDialogView(Context context) {
        super(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    @SuppressLint("ValidFragment")
    public StarEdgeDialogView(Activity context, StarEdgeListBean.DataBean.StarEdgeListData bean) {
        super(context);
        mBean = bean;
        LayoutInflater.from(context).inflate(R.layout.staredge_card_dialog_layout, this);

        mCardView = (CardView) findViewById(R.id.cardView);
        // Both axes start at 0.8 of the laid-out size, so the card first appears shrunk around its
        // pivot.
        mCardView.setScaleX(0.8F);
        mCardView.setScaleY(0.8F);

        mImg = (ImageView) findViewById(R.id.img);
        // With a null bean the image stays empty but the click listener is still attached. It
        // checks the captured constructor argument, the same reference as mBean, so a tap then
        // does nothing.
        if (mBean != null) {
            ImageLoadManager.getInstance().loadRealImg(context, mBean.getImageUrl(), mImg);
        }

        mImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean != null) {
                    CommonUtil.openUrl(context, bean.getActUrl(), null);
                }
            }
        });

    }
}
