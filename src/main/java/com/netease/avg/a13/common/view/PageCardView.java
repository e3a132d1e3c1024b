/*
 * A card tile whose state is set by one of several bind methods. Each method toggles the card
 * image, the two effect overlays, the delete button and the mask. The two-argument constructor
 * inflates the layout and looks for an Activity. Most bind methods skip the image work when no
 * Activity was found. Images come from ImageLoadManager, either by URL or from local WebP
 * resources.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;

public class PageCardView extends RelativeLayout {

    /**
     * Used as the image-loading context. It stays null when the context cannot be resolved to an
     * Activity.
     */
    private Activity mActivity;
    private LayoutInflater mInflate;
    private View mView;
    private RoundImageView mCardImg;
    private SimpleDraweeView mImgTX1;
    private SimpleDraweeView mImgTX2;
    private ImageView mDelete;
    private ImageView mCardImgMask;

    public PageCardView(Context context) {
        super(context);
    }

    public PageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.page_card_view_layout, this);
        // A wrapped context is unwrapped once. If the base context is not an Activity, the caught
        // cast failure leaves mActivity null. The one-argument constructor inflates nothing, so
        // every view field stays null there.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        } else if (context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
            try {
                mActivity = (Activity) context;
            } catch (Exception ex) {

            }
        }
        mInflate = LayoutInflater.from(context);
        mView = view;
        mCardImg = mView.findViewById(R.id.a13_page_img);
        mCardImgMask = mView.findViewById(R.id.a13_page_img_mask);
        mImgTX1 = mView.findViewById(R.id.a13_shan_image_1);
        mImgTX2 = mView.findViewById(R.id.a13_shan_image_2);
        mDelete = mView.findViewById(R.id.delete);

    }

    /**
     * Shows the card_add placeholder in add-card mode. The delete button is hidden even when no
     * Activity is present.
     */
    public void bindConfigView() {
        if (mCardImg != null && mActivity != null) {
            mImgTX1.setVisibility(GONE);
            mImgTX2.setVisibility(GONE);
            mCardImg.setImageResource(R.drawable.card_add);
        }
        if (mDelete != null) {
            mDelete.setVisibility(GONE);
        }
    }

    /**
     * Both effect overlays are hidden and the card image is shown with the default person card.
     */
    public void bindDefaultView() {
        if (mCardImg != null && mActivity != null) {
            mImgTX1.setVisibility(GONE);
            mImgTX2.setVisibility(GONE);
            mCardImg.setVisibility(VISIBLE);
            mCardImg.setImageResource(R.drawable.person_card_default);
        }
    }

    /**
     * Hides the card image and both overlays, leaving an empty tile.
     */
    public void bindNoAniView() {
        if (mCardImg != null && mActivity != null) {
            mImgTX1.setVisibility(GONE);
            mImgTX2.setVisibility(GONE);
            mCardImg.setVisibility(GONE);
        }
    }

    /**
     * Unlike the other bind methods, this one has no null checks, so the views must already be
     * inflated.
     */
    public void bindVoicePage() {
        mImgTX1.setVisibility(GONE);
        mImgTX2.setVisibility(GONE);
        mCardImg.setImageResource(R.drawable.message_voice_icon);
    }

    public void bindPage(String url) {
        ImageLoadManager.getInstance().loadPageCard(mActivity, url, mCardImg);
    }

    /**
     * The image is loaded in the fragment's scope. The delete button is shown and wired only when
     * a listener is given; otherwise its visibility is left unchanged.
     */
    public void bindPage(Fragment fragment, String url, final OnClickListener listener) {
        ImageLoadManager.getInstance().loadPageCard(fragment, url, mCardImg);
        if (mDelete != null && listener != null) {
            mDelete.setVisibility(VISIBLE);
            mDelete.setOnClickListener(listener);
        }
    }

    /**
     * Nothing happens without a card, inflated views and an Activity. The overlays are reset to
     * hidden first, so a recycled tile never keeps an old effect.
     */
    public void bindView(GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean, int from) {

        if (cardsBean != null && mCardImg != null && mActivity != null) {
            mImgTX1.setVisibility(GONE);
            mImgTX2.setVisibility(GONE);
            mCardImg.setVisibility(VISIBLE);

            if (TextUtils.isEmpty(cardsBean.getCover())) {
                ImageLoadManager.getInstance().loadPageCard(mActivity, cardsBean.getCover(), mCardImg);
            } else {
                if (!TextUtils.isEmpty(cardsBean.getFileType()) && cardsBean.getFileType().toLowerCase().contains("gif")) {
                    ImageLoadManager.getInstance().loadPageCard(mActivity, cardsBean.getCover(), mCardImg);
                } else {
                    ImageLoadManager.getInstance().loadPageCard(mActivity, cardsBean.getCover(), mCardImg);
                }
            }

            // Only cards with property 1 get an effect overlay. Any other value leaves both
            // overlays hidden.
            if (cardsBean.getProperty() == 1) {
                // The file type must equal gif, ignoring case. A GIF card gets the flash_layer
                // overlay on mImgTX2. Any other or empty type gets the static layer on mImgTX1.
                if (!TextUtils.isEmpty(cardsBean.getFileType()) && cardsBean.getFileType().toLowerCase().equals("gif")) {
                    mImgTX1.setVisibility(GONE);
                    mImgTX2.setVisibility(VISIBLE);
                    ImageLoadManager.getInstance().loadLocalWebP(mActivity, R.drawable.flash_layer, mImgTX2);

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImgTX2.getLayoutParams();
                    if (params != null) {
                        int width = 28;
                        float bottom = 5.3f;
                        float right = 5.3f;
                        params.width = CommonUtil.sp2px(getContext(), width);
                        params.height = CommonUtil.sp2px(getContext(), width);
                        params.rightMargin = CommonUtil.sp2px(getContext(), bottom);
                        params.bottomMargin = CommonUtil.sp2px(getContext(), right);
                        // Sizes are scaled linearly by from/133, so from = 133 leaves them
                        // unchanged. For example, if 28 sp is 84 px, from = 100 gives
                        // (int)(84*100/133f) = 63 px. The margins shrink the same way.
                        params.width = (int) (params.width * from / 133f);
                        params.height = (int) (params.height * from / 133f);
                        params.rightMargin = (int) (params.rightMargin * from / 133f);
                        params.bottomMargin = (int) (params.bottomMargin * from / 133f);
                        mImgTX2.setLayoutParams(params);
                    }


                } else {
                    mImgTX1.setVisibility(VISIBLE);
                    ImageLoadManager.getInstance().loadLocalWebP(mActivity, R.drawable.layer, mImgTX1);
                    mImgTX2.setVisibility(GONE);
                }
            }

        }
    }

    /**
     * Runs the normal binding, then sets the mask visibility. The mask is updated even when
     * bindView skipped everything.
     */
    public void bindView(GameBoxBean.DataBean.BoxesBean.CardsBean cardsBean, int from, boolean hasMask) {
        bindView(cardsBean, from);
        if (hasMask) {
            if (mCardImgMask != null) {
                mCardImgMask.setVisibility(VISIBLE);
            }
        } else {
            if (mCardImgMask != null) {
                mCardImgMask.setVisibility(GONE);
            }
        }
    }
}
