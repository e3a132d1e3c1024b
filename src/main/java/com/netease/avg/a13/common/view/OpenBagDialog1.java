/*
 * Shows a dialog that reports only a ticket count, with the same star blink and spinning light as
 * the bag dialog. The Runnable built in the constructor swaps the star every 400 ms and is started
 * in onCreate. dismiss removes it and cancels the rotation. Both buttons just dismiss. The context
 * passed in must be an Activity, because onCreate casts it to read the display width.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.avg.a13.R;

public class OpenBagDialog1 extends Dialog {
    private TextView mInfo;
    private TextView mOk;
    private TextView mLater;
    private Context mContext;
    private ImageView mLight;
    private ImageView mStart;

    private int mCardNum;
    private int mQuanNum;
    private RotateAnimation mRotateAnimation;
    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * Even values show start_1 and odd values start_2. The counter wraps to 0 after passing
     * 1000000.
     */
    private int mViewNum = 0;

    public OpenBagDialog1(Context context, int quanNum) {
        super(context);
        mContext = context;
        mQuanNum = quanNum;
        mHandler = new Handler();
        // The runnable reposts itself every 400 ms and changes the image only while the dialog is
        // showing. It stops once dismiss nulls mHandler and mRunnable.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                if (mStart != null && OpenBagDialog1.this.isShowing()) {
                    if (mViewNum % 2 == 0) {
                        mStart.setImageResource(R.drawable.start_1);
                    } else {
                        mStart.setImageResource(R.drawable.start_2);
                    }
                    mViewNum++;
                    if (mViewNum > 1000000) {
                        mViewNum = 0;
                    }
                }

                // After dismiss this check fails, so a tick already running ends the loop instead
                // of rescheduling.
                if (mHandler != null && mRunnable != null) {
                    mHandler.postDelayed(mRunnable, 400);
                }
            }
        };
    }


    @Override
    public void dismiss() {
        // Callbacks are removed before the fields are nulled, and the endless rotation is
        // cancelled so nothing keeps running after close.
        super.dismiss();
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
        setContentView(R.layout.open_bag_dialog_1);
        // This cast throws if the dialog was built with a context that is not an Activity.
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The width is 74.6% of the display width. For example, 720 px gives 720*746/1000 = 537
        // px.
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

        StringBuilder info = new StringBuilder();
        info.append("获得")
                .append(String.valueOf(mQuanNum))
                .append("次元券");
        mInfo.setText(info);

        // The first swap happens immediately; later swaps reschedule themselves.
        if (mHandler != null && mRunnable != null) {
            mHandler.post(mRunnable);
        }

        // One full turn about the light's centre every 10 s, linear and repeating without end
        // until dismiss cancels it.
        mRotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setFillAfter(true);
        mRotateAnimation.setDuration(10000);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        mRotateAnimation.setInterpolator(linearInterpolator);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mLight.setAnimation(mRotateAnimation);

        // Unlike the bag dialog, OK opens nothing and only closes the dialog.
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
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
}
