/*
 * Shows a text label framed by a left icon, a stretchable center image and a right icon. The
 * center image is sized so the three pieces together are 40 pixels wider than the text. init
 * records the fixed layout widths of the two side icons. setText measures the new text without
 * limits and gives the center piece the remaining width.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.a13.R;

public class RightIconText extends FrameLayout {

    private View mView;

    private ImageView mLeft;

    private ImageView mCenter;

    private ImageView mRight;

    private TextView mTextView;

    private String mString;

    private int mLeftWidth;

    private int mRightWidth;

    private int mTextViewWidth;

    private int mMyWidth;

    public RightIconText(Context context) {
        super(context);
        init(context);
    }

    public RightIconText(Context context,
                         AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RightIconText(Context context,
                         AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        mView = LayoutInflater.from(context)
                .inflate(R.layout.right_icon_text, this);
        mLeft = mView.findViewById(R.id.left);
        mCenter = mView.findViewById(R.id.center);
        mRight = mView.findViewById(R.id.right);
        mTextView = mView.findViewById(R.id.tips_text);
        // These are the layout-param widths in pixels. A MATCH_PARENT or WRAP_CONTENT value would
        // be read as -1 or -2.
        mLeftWidth = mLeft.getLayoutParams().width;
        mRightWidth = mRight.getLayoutParams().width;
    }


    public void setText(String string) {
        mString = string;
        mTextView.setText(string);
        // (1 << 30) - 1 is the largest size a MeasureSpec can hold, so AT_MOST with it lets the
        // text take its natural width.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1,
                View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1,
                View.MeasureSpec.AT_MOST);
        mTextView.measure(widthMeasureSpec, heightMeasureSpec);
        mTextViewWidth = mTextView.getMeasuredWidth();
        // Example: text 200, left 30, right 30 gives a center of 180, so the icons span 240, which
        // is the text plus 40. Short text can push this below 0, which is clamped.
        mMyWidth = mTextViewWidth - mLeftWidth - mRightWidth + 40;
        if (mMyWidth < 0) {
            mMyWidth = 0;
        }
        // The cast requires mCenter's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mCenter.getLayoutParams();
        params.width = mMyWidth;
        mCenter.setLayoutParams(params);
    }
}
