/*
 * Draws a text badge from left, center and right images plus a text view; setText stretches the
 * center image from the measured text width. The two end widths are read once in init, which every
 * constructor calls.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.a13.R;

public class LeftIconText extends FrameLayout {

    private ImageView mLeft;
    private ImageView mCenter;
    private ImageView mRight;
    private TextView mTextView;
    private View mView;
    private int mLeftWidth;
    private int mRightWidth;
    private int mMyWidth;
    private int mTextViewWidth;
    private String mString;

    public LeftIconText(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {
        mView = LayoutInflater.from(context).inflate(R.layout.left_icon_text, this);
        mLeft = mView.findViewById(R.id.left);
        mCenter = mView.findViewById(R.id.center);
        mRight = mView.findViewById(R.id.right);
        mTextView = mView.findViewById(R.id.tips_text);
        ViewGroup.LayoutParams layoutParams = mLeft.getLayoutParams();
        // These are the widths declared in the layout params, not measured sizes.
        mLeftWidth = layoutParams.width;
        layoutParams = mRight.getLayoutParams();
        mRightWidth = layoutParams.width;
        layoutParams = mCenter.getLayoutParams();
        mMyWidth = layoutParams.width;
    }

    public void setText(String v) {
        mString = v;
        mTextView.setText(v);
        // (1 << 30) - 1 is the largest size a MeasureSpec can hold, so with AT_MOST the text is
        // measured at its natural width.
        int w = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1,
                View.MeasureSpec.AT_MOST);
        int h = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1,
                View.MeasureSpec.AT_MOST);
        mTextView.measure(w, h);
        mTextViewWidth = mTextView.getMeasuredWidth();
        // Center width is the text width minus both end widths plus 90, with a floor of 0; text
        // 200 wide with ends of 30 each gives 200 - 30 - 30 + 90 = 230.
        mMyWidth = mTextViewWidth - mLeftWidth - mRightWidth + 90;
        if (mMyWidth < 0) {
            mMyWidth = 0;
        }
        // The cast needs the center image's parent to be a LinearLayout, or it throws.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCenter.getLayoutParams();
        layoutParams.width = mMyWidth;
        mCenter.setLayoutParams(layoutParams);
    }

    public LeftIconText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LeftIconText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

}
