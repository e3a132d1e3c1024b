/*
 * Shows a full-screen dialog with a transparent background that plays two frame animations stacked
 * on each other. After a delay, a gift message card pops in, wobbles, and later spins away.
 * onCreate sizes the window to the display, makes the skip button, background taps and outside
 * touches dismiss the dialog, and schedules the card animations on a Handler the dialog owns. The
 * frame animation helper's second callback also dismisses the dialog. dismiss empties that
 * Handler's queue and makes a static release call on A13AnimationDrawable.
 */
package com.netease.avg.a13.common.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.OneCardBean;
import com.netease.avg.a13.common.A13AnimationDrawable;
import com.netease.avg.a13.util.CommonUtil;

public class AiChatEffectsDialog extends Dialog {

    private TextView mSkip;
    private ImageView mEffectBg, mEffectFb;
    /**
     * Cast from the constructor context, so callers must pass an Activity. onCreate reads its
     * default display to size the window.
     */
    private Activity mActivity;
    private RelativeLayout mGiftLayout;
    private TextView mGiftMsg;
    /**
     * Text put into the gift card in onCreate. Only the String constructor sets it.
     */
    private String mGiftMsgText;
    /**
     * Created in onCreate, so it is null until then, which is why dismiss checks it before
     * clearing.
     */
    private Handler mHandler;

    public AiChatEffectsDialog(Context context, String msg) {
        super(context);
        mActivity = (Activity) context;
        mGiftMsgText = msg;
    }

    /**
     * Starts the frame animation from the given drawable resource on imageView. The first Runnable
     * does nothing, while the second dismisses the dialog and frees the ImageView's image. Both
     * layers use this helper, so either one's second callback closes the dialog.
     */
    private void doSpecialAni(final ImageView imageView, int src) {
        A13AnimationDrawable.animateRawManuallyFromXML(src, imageView, new Runnable() {
            @Override
            public void run() {
            }
        }, new Runnable() {
            @Override
            public void run() {
                dismiss();
                CommonUtil.releaseImageViewResouce(imageView);
            }
        });
    }

    @Override
    public void dismiss() {
        // The base dismissal runs first, then every pending callback and message on mHandler is
        // dropped. removeCallbacksAndMessages(null) empties the whole queue, so the delayed card
        // animations do not start after the dialog is gone.
        super.dismiss();
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
            mHandler.removeCallbacksAndMessages(null);
        }
        // A static call made on every path into dismiss, including back-press cancel, the skip
        // button, background taps and the animation callback.
        A13AnimationDrawable.release();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ai_chat_effect_layout);

        Display display = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width and height come from the Activity's default display, so the dialog window covers
        // the whole screen.
        params.width = display.getWidth();
        params.height = display.getHeight();
        getWindow().setAttributes(params);
        this.mHandler = new Handler();
        mEffectBg = (ImageView) findViewById(R.id.effect_bg);
        mEffectFb = (ImageView) findViewById(R.id.effect_fb);
        mEffectBg.setClickable(true);

        mGiftLayout = (RelativeLayout) findViewById(R.id.rl_gift_layout);
        mGiftMsg = (TextView) findViewById(R.id.tv_gift_msg);
        mGiftMsg.setText(mGiftMsgText);

        mSkip = (TextView) findViewById(R.id.skip_btn);
        mSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 设置点击外是否可以取消
        setCanceledOnTouchOutside(true);
        // Back presses dismiss the dialog too, in addition to outside touches, the skip button and
        // background taps.
        setCancelable(true);
        mEffectBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Window win = this.getWindow();
        // A transparent window background leaves only the layout's animated views drawn over the
        // Activity.
        win.setBackgroundDrawableResource(android.R.color.transparent);

        // Background and foreground frame animations start together here, as two independent
        // layers.
        doSpecialAni(mEffectBg, R.drawable.ai_caht_effect_bg_ani);
        doSpecialAni(mEffectFb, R.drawable.ai_caht_effect_fb_ani);
        // Timeline: 400 ms after onCreate, the card fades and scales from 0 to 1 over 200 ms, then
        // wobbles through ±15 degrees for 300 ms. The nested post then fires 2500 ms later, about
        // 2900 ms in, and runs the exit set.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator alpha = ObjectAnimator.ofFloat(mGiftLayout, "alpha",
                        0, 1);
                alpha.setDuration(200);
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(mGiftLayout, "scaleX",
                        0, 1);
                scaleX.setDuration(200);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(mGiftLayout, "scaleY",
                        0, 1);
                scaleY.setDuration(200);
                ObjectAnimator mRoration = ObjectAnimator.ofFloat(mGiftLayout, "rotation",
                        0, 15, 0, -15, 0, 15, 0, -15, 0);
                mRoration.setDuration(300);
                AnimatorSet set = new AnimatorSet();
                // before() chains the rotation so it starts only when the alpha and scale trio
                // ends. The wobble therefore runs roughly 200 to 500 ms after this runnable.
                set.play(alpha).with(scaleX).with(scaleY).before(mRoration);
                set.start();
                // The animators start from alpha 0 and scale 0, so revealing the card right after
                // start shows it growing from nothing.
                mGiftLayout.setVisibility(View.VISIBLE);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The exit set plays all four animators together: scale overshoots from 1
                        // to 1.1 and then falls to 0, while the card turns a full 360 degrees and
                        // fades from 1 to 0.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(mGiftLayout, "scaleX",
                                1, 1.1f, 0);
                        scaleX.setDuration(300);
                        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mGiftLayout, "scaleY",
                                1, 1.1f, 0);
                        scaleY.setDuration(300);
                        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mGiftLayout, "rotation",
                                0, 360);
                        mRoration.setDuration(300);
                        ObjectAnimator animator3 = ObjectAnimator.ofFloat(mGiftLayout, "alpha",
                                1, 0);
                        alpha.setDuration(300);
                        AnimatorSet set = new AnimatorSet();
                        set.play(animator).with(animator1).with(animator2).with(animator3);
                        set.start();
                    }
                }, 2500);
            }
        }, 400);
    }

    /**
     * Takes a card bean but stores only the Activity, and the bean is never read.
     */
    public AiChatEffectsDialog(Context context, OneCardBean.DataBean bean) {
        super(context);
        mActivity = (Activity) context;
    }
}
