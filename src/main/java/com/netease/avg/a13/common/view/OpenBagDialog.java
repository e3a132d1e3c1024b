/*
 * Shows a dialog with the card and ticket counts, a blinking star and a spinning light behind the
 * box image. The constructor builds a Runnable that reposts itself and swaps the star image every
 * 400 ms. onCreate starts that loop and an endless rotation. dismiss removes the callback and
 * cancels the rotation, then nulls the handler, runnable and animation so the loop cannot
 * reschedule. The OK button hands this dialog, its Handler and the box and game ids to
 * OpenBoxUtil. Later only dismisses.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.OpenBoxUtil;

public class OpenBagDialog extends Dialog {
    private TextView mInfo;
    private TextView mOk;
    private TextView mLater;
    private Activity mContext;
    private ImageView mLight;
    private ImageView mStart;

    private int mCardNum;
    private int mQuanNum;
    private RotateAnimation mRotateAnimation;
    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * Tick counter for the star blink. Only its parity matters: even shows start_1 and odd shows
     * start_2.
     */
    private int mViewNum = 0;
    private ImageView mBagImg;
    private int mBoxId;
    private int mGameId;
    private TextView mNum1;

    private View mNumBerBg;


    public OpenBagDialog(Activity context, int cardNum, int quanNum, int boxId, int gameId) {
        super(context);
        mContext = context;
        mCardNum = cardNum;
        mQuanNum = quanNum;
        mHandler = new Handler();
        mBoxId = boxId;
        mGameId = gameId;
        // The Handler is created on the constructing thread's looper. Each run swaps the image
        // only while the dialog is showing, but it keeps rescheduling until dismiss clears the
        // fields.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (mStart != null && OpenBagDialog.this.isShowing()) {
                    if (mViewNum % 2 == 0) {
                        mStart.setImageResource(R.drawable.start_1);
                    } else {
                        mStart.setImageResource(R.drawable.start_2);
                    }
                    mViewNum++;
                    // Resetting keeps the counter far from int overflow, since only parity is
                    // used.
                    if (mViewNum > 1000000) {
                        mViewNum = 0;
                    }
                }

                // This check is what ends the loop. Once dismiss nulls both fields, a tick that is
                // already running finishes without posting again.
                if (mHandler != null && mRunnable != null) {
                    mHandler.postDelayed(mRunnable, 400);
                }
            }
        };
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Pending ticks are removed first; nulling the fields afterwards stops a tick already in
        // progress from reposting.
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        mHandler = null;
        mRunnable = null;
        if (mRotateAnimation != null) {
            mRotateAnimation.cancel();
        }
        mRotateAnimation = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.open_bag_dialog);
        Display d = mContext.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The dialog is 74.6% of the display width with integer division. For example, 1080 px
        // gives 1080*746/1000 = 805 px.
        p.width = d.getWidth() * 746 / 1000;
        getWindow().setAttributes(p);
        getWindow().setDimAmount(0.6f);
        getWindow().setWindowAnimations(R.style.dialogAni);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        mInfo = findViewById(R.id.info);
        mOk = findViewById(R.id.ok);
        mLater = findViewById(R.id.later);
        mLight = findViewById(R.id.light);
        mStart = findViewById(R.id.start);
        mNum1 = findViewById(R.id.card_num_1);
        mBagImg = findViewById(R.id.bag_ig);
        mNumBerBg = findViewById(R.id.card_num_layout_1);

        // The message puts the card count before the ticket count inside fixed text.
        StringBuilder info = new StringBuilder();
        info.append("获")
                .append(String.valueOf(mCardNum))
                .append("个福袋和")
                .append(String.valueOf(mQuanNum))
                .append("次元券");
        mInfo.setText(info);

        // Posting at once gives the first image without waiting 400 ms. Later swaps reschedule
        // themselves.
        if (mHandler != null && mRunnable != null) {
            mHandler.post(mRunnable);
        }


        mNum1.setText(String.valueOf(mCardNum));
        // bindTag may replace the number just set with 999+ and resizes the badge background to
        // match.
        bindTag(mNumBerBg, mNum1);

        // The light makes one full turn every 10 s about its own centre, at a steady linear speed,
        // and repeats until dismiss cancels it.
        mRotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setFillAfter(true);
        mRotateAnimation.setDuration(10000);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        mRotateAnimation.setInterpolator(linearInterpolator);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mLight.setAnimation(mRotateAnimation);

        // The bag image is chosen by ImageLoadManager from the box id and game id.
        ImageLoadManager.getInstance().loadGameBoxImg(mContext, mBoxId, mGameId, mBagImg);

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click builds a new OpenBoxUtil with the activity and this dialog's Handler,
                // and asks it to open the box for this dialog.
                OpenBoxUtil openBoxUtil = new OpenBoxUtil(mContext, mHandler);
                openBoxUtil.openGitBox(OpenBagDialog.this, mBoxId, mGameId);
            }
        });

        mLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();

    }


    /**
     * The badge must sit in a RelativeLayout, because its params are cast to that type. The text
     * size is 11 sp converted to pixels.
     */
    private void bindTag(View bgView, TextView textView) {
        if (bgView != null && textView != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bgView.getLayoutParams();
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.sp2pxWZ(mContext, 11));
            // Counts above 999 are capped in the text. For example, 1500 shows 999+ on a 32 sp
            // wide number_tag.
            if (mCardNum > 999) {
                textView.setText("999+");
                if (params != null) {
                    params.width = CommonUtil.sp2px(mContext, 32);
                    bgView.setLayoutParams(params);
                    bgView.setBackgroundResource(R.drawable.number_tag);
                }
            } else if (mCardNum > 99) {
                // Three-digit counts (100 to 999) keep their number on a 25 sp number_tag.
                if (params != null) {
                    params.width = CommonUtil.sp2px(mContext, 25);
                    bgView.setLayoutParams(params);
                    bgView.setBackgroundResource(R.drawable.number_tag);
                }
            } else {
                // Counts of 99 or less, including zero or negative values, use a 16 sp tags_more
                // background.
                if (params != null) {
                    params.width = CommonUtil.sp2px(mContext, 16);
                    bgView.setLayoutParams(params);
                    bgView.setBackgroundResource(R.drawable.tags_more);
                }
            }
        }
    }

}
