/*
 * Plays a reward animation after a breakdown and shows the star sand gained and the new total. The
 * constructor adds the gain to the balance in AppConfig.sUserBean when that bean is present, and
 * posts a DismantlingEvent as soon as the object is built. onCreate stretches the window to the
 * display size, starts a frame animation on mImageView and schedules three runnables on mHandler:
 * fade in the big star image, fade in the text block, then hide the animation view. dismiss
 * cancels anything still pending and releases the frame animation. The close control posts a
 * CardsChangeEvent before dismissing.
 */
package com.netease.avg.a13.common.dialog;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.A13AnimationDrawable;
import com.netease.avg.a13.event.CardsChangeEvent;
import com.netease.avg.a13.event.DismantlingEvent;
import com.netease.avg.a13.util.CommonUtil;

import org.greenrobot.eventbus.EventBus;

public class DismantlingStickerSuccessDialog extends Dialog {
    private Context mContext;
    private ImageView mImageView;
    private int mStarNum;
    private TextView mGetStarNum;
    private TextView mMyStarNum;
    private ObjectAnimator mObjectAnimatorImage;
    private ObjectAnimator mObjectAnimatorText;
    private LinearLayout mTextInfoLayout;
    private ImageView mBigStarSand;
    private Handler mHandler;
    private Runnable mShowStarSandRunnable;
    private Runnable mShowTextRunnable;
    private Runnable mEndShowRunnable;
    private View mClose;
    /**
     * Gain plus the user's current balance, or just the gain when no user bean is loaded; for
     * example, 60 gained with 1000 held gives 1060.
     */
    private int mTotalNum;

    public DismantlingStickerSuccessDialog(Context context, int starNum) {
        super(context);
        this.mContext = context;
        this.mStarNum = starNum;
        this.mTotalNum = starNum;
        UserInfoBean.DataBean userBean = AppConfig.sUserBean;
        if (userBean != null) {
            mTotalNum = starNum + userBean.getStarSand();
        }
        // Posted from the constructor, so it fires even if show() is never called.
        EventBus.getDefault().post(new DismantlingEvent());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Each scheduled runnable is removed so none runs after the window is gone. The null
        // checks cover a dismiss before onCreate has created the handler and runnables.
        if (mHandler != null && mShowStarSandRunnable != null) {
            mHandler.removeCallbacks(mShowStarSandRunnable);
        }
        if (mHandler != null && mShowTextRunnable != null) {
            mHandler.removeCallbacks(mShowTextRunnable);
        }
        if (mHandler != null && mEndShowRunnable != null) {
            mHandler.removeCallbacks(mEndShowRunnable);
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
            // removeCallbacksAndMessages(null) clears anything else still queued on this handler.
            mHandler.removeCallbacksAndMessages(null);
        }
        // Called on every dismiss, pairing with the frame animation started in onCreate.
        A13AnimationDrawable.release();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dismantling_success_layout);
        getWindow().setDimAmount(0.76f);
        mBigStarSand = findViewById(R.id.star_sand);
        mImageView = findViewById(R.id.te_xiao);
        mGetStarNum = findViewById(R.id.get_star_num);
        mMyStarNum = findViewById(R.id.my_star_num);
        mTextInfoLayout = findViewById(R.id.text_info_layout);
        mClose = findViewById(R.id.ccc);
        mGetStarNum.setText("获得" + CommonUtil.toWestNumFormat(mStarNum) + "星砂");
        mMyStarNum.setText("我的星砂 " + CommonUtil.toWestNumFormat(mTotalNum));
        mHandler = new Handler();
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The context is cast to Activity, so this dialog must be built with an Activity. The
        // window is then sized to the full display width and height.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = display.getWidth();
        params.height = display.getHeight();
        getWindow().setAttributes(params);
        // The second runnable frees mImageView's image resources and hides the view, with a null
        // check on the view.
        A13AnimationDrawable.animateRawManuallyFromXML(R.drawable.dismantling_sticker_ani, mImageView, new Runnable() {
            @Override
            public void run() {
            }
        }, new Runnable() {
            @Override
            public void run() {
                CommonUtil.releaseImageViewResouce(mImageView);
                if (mImageView != null) {
                    mImageView.setVisibility(View.GONE);
                }
            }
        });
        mImageView.setClickable(false);
        // Both fades run alpha from 0 to 1 over 480 ms.
        mObjectAnimatorImage = ObjectAnimator.ofFloat(mBigStarSand, "alpha", 0, 1.0f);
        mObjectAnimatorImage.setDuration(480L);
        mObjectAnimatorText = ObjectAnimator.ofFloat(mTextInfoLayout, "alpha", 0, 1.0f);
        mObjectAnimatorText.setDuration(480L);

        mShowStarSandRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mObjectAnimatorImage != null) {
                        mObjectAnimatorImage.start();
                    }
                } catch (Exception e) {

                }
            }
        };
        mShowTextRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (mObjectAnimatorText != null) {
                        mObjectAnimatorText.start();
                    }
                } catch (Exception e) {

                }
            }
        };
        mEndShowRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Hides the animation view on a fixed timer, independent of the frame
                    // animation; exceptions are ignored.
                    mImageView.setVisibility(View.GONE);
                } catch (Exception e) {

                }
            }
        };

        // Timeline: the star image starts fading in at 2320 ms and finishes at 2800 ms. The text
        // fade starts at 1280 + 2000 - 480 = 2800 ms, right as the star fade ends. The animation
        // view is hidden at 2320 + 1000 = 3320 ms.
        mHandler.postDelayed(mShowStarSandRunnable, 2320);
        mHandler.postDelayed(mShowTextRunnable, 1280 + 2000 - 480);
        mHandler.postDelayed(mEndShowRunnable, 2320 + 1000);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CardsChangeEvent is posted only from this control, not from other dismiss paths.
                EventBus.getDefault().post(new CardsChangeEvent());
                DismantlingStickerSuccessDialog.this.dismiss();
            }
        });
    }
}
