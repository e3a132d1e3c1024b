/*
 * Shows the result of an ad video as a dialog that back presses and outside taps cannot close;
 * only its two buttons dismiss it. The success layout shows a coin message with the count
 * highlighted, the remaining plays for today and an endlessly rotating image. The fail layout
 * shows only the remaining count. dismiss() stops and drops the rotation.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.util.CommonUtil;

/*
 * <p>视频播放完成弹框</p>
 */
public class VideoPlayFinishDialog extends Dialog {
    private Activity mContext;
    private TextView mInfo;
    private TextView mLeft1;
    private TextView mLeft2;
    private TextView mRight1;
    private TextView mRight2;
    private View mLeftView;
    private View mRightView;
    private ImageView mImage;
    private int mCoinNum;
    private int mLastPlayTimes;
    private boolean mPlaySuccess;
    private int mAdType;

    private RotateAnimation mRotateAnimation;

    /**
     * The values are only stored here and read in onCreate, so they must be set before the dialog
     * is first shown.
     */
    public VideoPlayFinishDialog(Activity context, boolean playSuccess, int coinNum, int
            lastplayTimes, int adType) {
        super(context);
        mContext = context;
        mLastPlayTimes = lastplayTimes;
        mCoinNum = coinNum;
        mPlaySuccess = playSuccess;
        mAdType = adType;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancelling and clearing here keeps the infinite rotation from outliving the dialog; the
        // null check covers the fail layout, which never creates it.
        if (mRotateAnimation != null) {
            mRotateAnimation.cancel();
            mRotateAnimation = null;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is fixed at first creation; both layouts must supply the ids looked up below.
        if (mPlaySuccess) {
            setContentView(R.layout.video_play_finish_dialog_layout_success);
        } else {
            setContentView(R.layout.video_play_finish_dialog_layout_fail);
        }

        if (getWindow() != null) {
            // Dims what lies behind to 60% and clears the window background so that the layout's
            // own shape shows.
            getWindow().setDimAmount(0.6f);
            getWindow().setWindowAnimations(R.style.dialogAni);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        mInfo = (TextView) findViewById(R.id.info);
        mLeft1 = (TextView) findViewById(R.id.left_1);
        mLeft2 = (TextView) findViewById(R.id.left_2);
        mRight1 = (TextView) findViewById(R.id.right_1);
        mRight2 = (TextView) findViewById(R.id.right_2);
        mLeftView = findViewById(R.id.left);
        mRightView = findViewById(R.id.right);
        mImage = (ImageView) findViewById(R.id.image);
        CommonUtil.boldText(mLeft1);
        CommonUtil.boldText(mRight1);
        if (mPlaySuccess) {
            CommonUtil.boldText(mInfo);

            // The span starts at index 2, after the two leading characters, and runs to the end.
            // For 5 coins the text has length 6, so indices 2 to 6 cover the count and the unit.
            StringBuilder infoString = new StringBuilder("获得" + mCoinNum + "次元券");
            int length = infoString.length();
            SpannableString sp = new SpannableString(infoString);
            sp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color
                    .main_theme_color_1)), 2, length, Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            mInfo.setText(sp);

            // Both branches show the same remaining-count text and button backgrounds; the corner
            // value 4 and the colours go to CommonUtil.setGradientBackground.
            mRight2.setText("今日剩余" + mLastPlayTimes + "次");
            CommonUtil.setGradientBackground(mLeftView, mContext, 4, "#FFF1F8");
            CommonUtil.setGradientBackground(mRightView, mContext, 4, "#FF7CC0");

            if (mImage != null) {
                // Turns the image once about its centre every 10 s at constant speed, repeating
                // without end; setAnimation lets it start when the image is drawn rather than at
                // once.
                mRotateAnimation = new RotateAnimation(0, 360, RotateAnimation
                        .RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                mRotateAnimation.setFillAfter(true);
                mRotateAnimation.setDuration(10000);
                mRotateAnimation.setInterpolator(new LinearInterpolator());
                mRotateAnimation.setRepeatCount(Animation.INFINITE);
                mImage.setAnimation(mRotateAnimation);
            }

            // Both buttons only dismiss; no other action is wired to either one in this dialog.
            mLeftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            mRightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            mRight2.setText("今日剩余" + mLastPlayTimes + "次");
            CommonUtil.setGradientBackground(mLeftView, mContext, 4, "#FFF1F8");
            CommonUtil.setGradientBackground(mRightView, mContext, 4, "#FF7CC0");
            mLeftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            mRightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
