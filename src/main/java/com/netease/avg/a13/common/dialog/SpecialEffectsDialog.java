/*
 * Full-screen overlay that plays a gift effect, a role-card upgrade reveal, or the gift effect
 * followed by the reveal, chosen by the show type. onCreate picks a frame-animation drawable and a
 * hold time from the gift type. When no drawable matches and the WebP switch in AppConfig is on,
 * the gift's URL and duration are used instead, loaded through Fresco by loadWebpImage. Every
 * delayed step is posted on the single Handler created in onCreate: closing, revealing the card,
 * starting the fade, and showing or hiding the loading dialog. So onCreate must run before the
 * other methods, and dismiss clears that Handler's queue.
 */
package com.netease.avg.a13.common.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.imagepipeline.image.ImageInfo;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.OneCardBean;
import com.netease.avg.a13.bean.RoleDetailBean;
import com.netease.avg.a13.common.A13AnimationDrawable;
import com.netease.avg.a13.common.view.RoleCardView;
import com.netease.avg.a13.manager.ClientInfoManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import me.iwf.photopicker.widget.LoadingDialog;

public class SpecialEffectsDialog extends Dialog {
    private Handler mHandler;
    private RoleCardView mCardBg;
    private ImageView mCardSpecialAni;
    private ImageView mCardTop;
    private ImageView mCardBottom;
    private ImageView mSendGift;
    private SimpleDraweeView mSendGiftWebp;
    private ObjectAnimator mObjectAnimatorA;
    private Activity mActivity;
    private View mUpGrade;
    /**
     * Selects the branch at the end of onCreate: 1 plays the gift effect then closes, 2 shows only
     * the upgrade reveal, 3 plays the gift effect then the upgrade reveal.
     */
    private int mShowType = 1;
    /**
     * Key for the switch in onCreate that picks the effect drawable and hold time; a value outside
     * 1 to 9 leaves no drawable, and only then is the WebP URL from mGiftBean considered.
     */
    private int mGiftType = 1;
    /**
     * Milliseconds to wait after the effect starts, or after the WebP image is set, before closing
     * or revealing the upgrade; filled in by onCreate, e.g. gift type 5 gives 4000.
     */
    private int mDelayTime = 0;
    private OneCardBean.DataBean mBean;
    private String mToast;
    private LoadingDialog loadingDialog;
    private String mWebpImg;
    private RoleDetailBean.DataBean.RoleGiftListBean mGiftBean;

    /**
     * Every constructor casts the context, so it must be an Activity; with this one the defaults
     * leave show type 1 and gift type 1, which plays effect 1 for 1400 ms and closes with no card
     * bound.
     */
    public SpecialEffectsDialog(
            Context context) {
        super(context);
        this.mActivity = (Activity) context;
    }

    /**
     * Upgrade-only form; the gift type stays at its default of 1, but its hold time is not used on
     * the show-type-2 path.
     */
    public SpecialEffectsDialog(
            Context context, OneCardBean.DataBean roleCardBean) {
        super(context);
        this.mActivity = (Activity) context;
        this.mBean = roleCardBean;
        this.mShowType = 2;
    }

    /**
     * Full form: the toast text is shown by the dismiss listener, and the gift bean supplies the
     * WebP fallback when the gift type has no drawable.
     */
    public SpecialEffectsDialog(
            Context context, OneCardBean.DataBean roleCardBean, int showType, int giftType, String toast, RoleDetailBean.DataBean.RoleGiftListBean giftBean) {
        super(context);
        this.mActivity = (Activity) context;
        this.mBean = roleCardBean;
        this.mShowType = showType;
        this.mGiftType = giftType;
        this.mToast = toast;
        this.mGiftBean =giftBean;
    }

    /**
     * Hands the XML frame-animation resource and the target view to A13AnimationDrawable with an
     * empty first callback and a second that frees the view's image through CommonUtil; finalView
     * is the final copy the inner Runnable captures.
     */
    private void doSpecialAni(ImageView view, int id) {
        final ImageView finalView = view;
        A13AnimationDrawable.animateRawManuallyFromXML(
                id,
                view,
                new Runnable() {
                    public void run() {
                    }
                },
                new Runnable() {
                    public void run() {
                        CommonUtil.releaseImageViewResouce(finalView);
                    }
                });
    }

    /**
     * Kept as fields so the image callback and the dismiss listener can cancel the same instances
     * that loadWebpImage posted.
     */
    private Runnable mShowDialogRunnable;
    private Runnable mMissDialogRunnable;
    /**
     * Builds the loading dialog and its show and hide runnables and schedules the show. It then
     * attaches a Fresco controller whose listener hides the loading dialog and, after mDelayTime,
     * either closes this dialog (show type 1) or reveals the upgrade (show type 3). Exceptions
     * during setup are swallowed.
     */
    private void loadWebpImage(final SimpleDraweeView webpImage, String img, final int showType) {
        try {
            loadingDialog = new LoadingDialog(mActivity);
            loadingDialog.setMessage("加载中...");
            // An outside tap closes only the loading dialog; the effect dialog keeps running.
            loadingDialog.setCanceledOnTouchOutside(true);

            mShowDialogRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        loadingDialog.show();
                        loadingDialog.setMessage("加载中...");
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
            // The loading dialog only appears if the image takes longer than a second
            if (mHandler != null && mShowDialogRunnable != null) {
                mHandler.removeCallbacks(mShowDialogRunnable);
                mHandler.postDelayed(mShowDialogRunnable, 1000);
            }
            com.facebook.drawee.controller.BaseControllerListener cc = new com.facebook.drawee.controller.BaseControllerListener<ImageInfo>() {
                @Override
                public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

                }

                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {

                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    // A failed load is routed into the success handler with null image data, so
                    // the dialog still closes or reveals the upgrade after the hold time instead
                    // of hanging.
                    onFinalImageSet(id, null, null);

                }

                @Override
                public void onRelease(String id) {

                }

                @Override
                public void onSubmit(String id, Object callerContext) {
                }

                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                    // dismiss does not clear mHandler, so the isShowing check is what stops a late
                    // image result from acting on a dialog the user already closed.
                    if (mHandler == null || !isShowing()) {
                        return;
                    }

                    // Cancels the pending loading-dialog show if the image arrived within the
                    // second, and posts a hide in case it already appeared.
                    if (mHandler != null && mShowDialogRunnable != null && mMissDialogRunnable != null) {
                        mHandler.removeCallbacks(mShowDialogRunnable);
                        mHandler.post(mMissDialogRunnable);
                    }
                    if (mHandler != null) {
                        // On this path mDelayTime is the duration supplied with the gift's WebP
                        // data, so the animated image plays for that long before the next step.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (showType == 1) {
                                        SpecialEffectsDialog.this.dismiss();
                                    } else if (showType == 3) {
                                        if (mUpGrade != null) {
                                            mUpGrade.setVisibility(View.VISIBLE);
                                            doSpecialAni(mCardSpecialAni, R.drawable.upgrade_card_special_ani);
                                            textScan();
                                            mSendGiftWebp.setVisibility(View.GONE);
                                        }
                                    }
                                    // Frees the WebP image whichever branch ran; for show type 1
                                    // this comes after dismiss has already been called.
                                    CommonUtil.releaseImageViewResouce(mSendGiftWebp);
                                } catch (Exception e) {

                                }
                            }
                        }, mDelayTime);
                    }
                }
            };
            // Auto-play starts the animated WebP as soon as it decodes, and passing the old
            // controller lets Fresco reuse it for this view.
            webpImage.setController(Fresco.newDraweeControllerBuilder().setUri(img).setAutoPlayAnimations(true).setControllerListener(cc)
                    .setOldController(webpImage.getController()).build());

        } catch (Exception e) {

        }
    }

    /**
     * Starts the card fade one second after the call: the alpha runs from 1000 ms to 1950 ms, then
     * the listener set up in onCreate chains the scale and text animations; mHandler must exist,
     * so this is only usable after onCreate.
     */
    private void textScan() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mObjectAnimatorA != null) {
                        mObjectAnimatorA.start();
                    }
                } catch (Exception e) {

                }
            }
        },1000);
    }

    /**
     * Besides closing, drops every pending post on mHandler so no delayed close, reveal, fade or
     * loading-dialog step runs afterwards, and calls the static release on A13AnimationDrawable on
     * every close.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
            mHandler.removeCallbacksAndMessages(null);
        }
        A13AnimationDrawable.release();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.upgrade_card_texiao_layout);
        // The window is stretched to the full display size so the effect covers the whole
        // activity.
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (display.getWidth());
        params.height = (display.getHeight());
        getWindow().setAttributes(params);
        // Created here, not in a constructor, so every post in this class needs onCreate to have
        // run first.
        mHandler = new Handler();

        mCardBg = (RoleCardView) findViewById(R.id.card_bg);
        mCardSpecialAni = (ImageView) findViewById(R.id.card_tx);
        mCardTop = (ImageView) findViewById(R.id.header_img);
        mCardBottom = (ImageView) findViewById(R.id.bottom_img);
        mSendGift = (ImageView) findViewById(R.id.send_git);
        mSendGiftWebp = (SimpleDraweeView) findViewById(R.id.send_git_webp);
        mUpGrade = findViewById(R.id.up_grade);

        // Made clickable so the tap-to-close listener set below receives touches on the effect
        // view.
        mCardSpecialAni.setClickable(true);

        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Runs on every close, including back press and outside touch, which are both enabled
        // above: it shows mToast and drops both loading-dialog runnables.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ToastUtil.getInstance().toast(mToast);
                if (mHandler != null && mShowDialogRunnable != null && mMissDialogRunnable != null) {
                    mHandler.removeCallbacks(mShowDialogRunnable);
                    mHandler.removeCallbacks(mMissDialogRunnable);
                }
            }
        });

        // The card art is bound only when a bean was supplied; the one-argument constructor leaves
        // it null.
        if (mBean != null) {
            mCardBg.bindView(mBean.getPainting(), mBean.getDecoration(), mBean.getDecorationMoving(), mBean.getIsPopular());
        }

        mCardSpecialAni.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        // Built now but started later by textScan; the card goes from invisible to fully opaque
        // over 950 ms.
        mObjectAnimatorA = ObjectAnimator.ofFloat(mCardBg, "alpha", 0.0F, 1.0F);
        mObjectAnimatorA.setDuration(950);
        mObjectAnimatorA.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animator) {
            }

            // Once the fade ends, the special-effect layer appears and the card scales; when the
            // scale ends, the header and footer images appear with a fade.
            public void onAnimationEnd(Animator animator) {
                if (mCardSpecialAni != null) {
                    mCardSpecialAni.setVisibility(View.VISIBLE);
                }
                if (mActivity != null && mCardBg != null) {
                    Animation animation =
                            AnimationUtils.loadAnimation(mActivity, R.anim.card_scale_ani);
                    // fillAfter keeps the card at its final scale instead of snapping back.
                    animation.setFillAfter(true);
                    animation.setAnimationListener(
                            new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    if (mActivity != null && mCardTop != null
                                            && mCardBottom != null) {
                                        Animation animation2 =
                                                AnimationUtils.loadAnimation(mActivity,
                                                        R.anim.card_text_alph_ani);
                                        animation2.setFillAfter(true);
                                        mCardTop.setVisibility(View.VISIBLE);
                                        mCardBottom.setVisibility(View.VISIBLE);
                                        mCardTop.startAnimation(animation2);
                                        mCardBottom.startAnimation(animation2);
                                    }
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });
                    mCardBg.startAnimation(animation);
                }
            }

            public void onAnimationCancel(Animator animator) {
            }

            public void onAnimationRepeat(Animator animator) {
            }
        });
        // A transparent window background leaves only the effect views drawn over the activity.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // -1 marks "no drawable for this gift type", which is the condition for trying the WebP
        // fallback below.
        int resId = -1;
        switch (mGiftType) {
            case 1:
                mDelayTime = 1400;
                resId = R.drawable.special_effects_bg_1;
                break;
            case 2:
                mDelayTime = 2000;
                resId = R.drawable.special_effects_bg_2;
                break;
            case 3:
                mDelayTime = 2000;
                resId = R.drawable.special_effects_bg_3;
                break;
            case 4:
                mDelayTime = 1640;
                resId = R.drawable.special_effects_bg_4;
                break;
            case 5:
                mDelayTime = 4000;
                resId = R.drawable.special_effects_bg_5;
                break;
            case 6:
                mDelayTime = 2400;
                resId = R.drawable.special_effects_bg_7;
                break;
            case 7:
                mDelayTime = 2400;
                resId = R.drawable.special_effects_bg_6;
                break;
            case 8:
                mDelayTime = 3000;
                resId = R.drawable.special_effects_bg_8;
                break;
            case 9:
                mDelayTime = 3000;
                resId = R.drawable.special_effects_bg_9;
                break;
        }
        try {
            // Gift type 9 gets a taller image view derived from the screen width, e.g. a width of
            // 1080 gives (int)(1080 × 1.77777) = 1919 px; widths of 200 or less are left alone.
            if (mGiftType == 9 && ClientInfoManager.mWidth > 200) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mSendGift.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = (int) (ClientInfoManager.mWidth * 1.77777f);
                    mSendGift.setLayoutParams(layoutParams);
                }
            }
        } catch (Exception e) {

        }

        // WebP is used only when the gift type had no drawable, the AppConfig switch is on, and
        // the gift bean carries a non-empty URL.
        if (resId == -1 && AppConfig.sUseWebpAni >= 1) {
            if (mGiftBean != null && mGiftBean.getAdAni() != null && !TextUtils.isEmpty(mGiftBean.getAdAni().getUrl())) {
                Log.e("kkk", "use_webp_ani");
                mWebpImg = mGiftBean.getAdAni().getUrl();
                // The WebP duration replaces the hold time, which stays at its default of 0 on
                // this path since no switch case ran.
                mDelayTime = mGiftBean.getAdAni().getDuration();
            }
        }
        switch (mShowType) {
            case 1:
                // Frame-animation path: play the drawable and close after the hold time, e.g. gift
                // type 2 closes after 2000 ms.
                if (TextUtils.isEmpty(mWebpImg)) {
                    mSendGift.setVisibility(View.VISIBLE);
                    mSendGiftWebp.setVisibility(View.GONE);
                    doSpecialAni(mSendGift, resId);
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            try {
                                SpecialEffectsDialog.this.dismiss();
                            } catch (Exception e) {

                            }
                        }
                    }, mDelayTime);
                } else {
                    mSendGift.setVisibility(View.GONE);
                    mSendGiftWebp.setVisibility(View.VISIBLE);
                    // The close is scheduled from the image listener instead, so the hold time
                    // counts from when the image is set rather than from now.
                    loadWebpImage(mSendGiftWebp, mWebpImg, mShowType);
                }
                // The upgrade view stays hidden for a pure gift effect on both paths.
                mUpGrade.setVisibility(View.GONE);
                break;
            case 2:
                mSendGift.setVisibility(View.GONE);
                // Upgrade-only: the reveal and the delayed fade start immediately, with no gift
                // effect before them.
                mUpGrade.setVisibility(View.VISIBLE);
                doSpecialAni(mCardSpecialAni, R.drawable.upgrade_card_special_ani);
                textScan();
                break;
            case 3:
                if (TextUtils.isEmpty(mWebpImg)) {
                    mSendGift.setVisibility(View.VISIBLE);
                    mSendGiftWebp.setVisibility(View.GONE);
                    doSpecialAni(mSendGift, resId);
                    // After the gift effect's hold time, hide both gift views and run the same
                    // reveal as show type 2.
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            try {
                                if (mUpGrade != null) {
                                    mUpGrade.setVisibility(View.VISIBLE);
                                    doSpecialAni(mCardSpecialAni, R.drawable.upgrade_card_special_ani);
                                    textScan();
                                    mSendGiftWebp.setVisibility(View.GONE);
                                    mSendGift.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }, mDelayTime);
                } else {
                    mSendGift.setVisibility(View.GONE);
                    mSendGiftWebp.setVisibility(View.VISIBLE);
                    loadWebpImage(mSendGiftWebp, mWebpImg, mShowType);
                }
                // The upgrade view is hidden now; the posted runnable or the WebP listener makes
                // it visible later, since posted work runs only after onCreate returns.
                mUpGrade.setVisibility(View.GONE);
                break;
        }
    }
}
