/*
 * Shows a confirm dialog with an info message, an optional title and two buttons. The right button
 * shows mRightText in mRightColor and calls ok; the left one calls cancel; both then close the
 * dialog. The constructors store the texts and onCreate writes them to the views, so they must be
 * set before the first show.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.common.view.MTextView;

public class CommonDialog extends Dialog {
    private Listener mListener;
    private String mTitle;
    private String mInfo;
    /**
     * Default right-button label for the three-argument constructor; the five-argument one
     * replaces it.
     */
    private String mRightText = "充值";
    /**
     * Must be a colour string that Color.parseColor accepts, or onCreate throws.
     */
    private String mRightColor = "#FF7CC0";
    /**
     * When set, the dialog takes two fifths of the display width instead of four fifths.
     */
    private boolean mLand = false;
    private boolean mBold = true;

    private Context mContext;
    private TextView mCancel;
    private TextView mOk;
    private MTextView mInfoView;
    private TextView mTitleView;
    private boolean mShowLeft = true;

    public CommonDialog(Context context, String info, Listener listener) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
        this.mInfo = info;
    }

    /**
     * Same as the short form, plus a right-button label and a title.
     */
    public CommonDialog(Context context, String info, Listener listener, String rightBtnStr, String title) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
        this.mInfo = info;
        this.mTitle = title;
        this.mRightText = rightBtnStr;
    }

    public interface Listener {
        void cancel();

        void ok();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_dialog_1);
        // The context is cast to Activity, so a non-Activity context fails here.
        final Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // On a 1080 px wide display the dialog is 432 px wide with mLand set and 864 px without
        // it.
        if (mLand) {
            lp.width = display.getWidth() * 2 / 5; //设置宽度
        } else {
            lp.width = display.getWidth() * 4 / 5; //设置宽度
        }
        getWindow().setAttributes(lp);
        mCancel = findViewById(R.id.cancel);
        mOk = findViewById(R.id.ok);
        mOk.setText(mRightText);
        mOk.setTextColor(Color.parseColor(mRightColor));
        mInfoView = findViewById(R.id.info);
        mInfoView.setMText(mInfo);
        mInfoView.setTextSize(15);
        mInfoView.setTextColor(Color.parseColor("#999999"));
        mInfoView.invalidate();
        mTitleView = findViewById(R.id.title);
        // A null or empty title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleView.setText(mTitle);
        }

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it sees the dialog still showing; a null
                // listener just closes it.
                if (mListener != null) {
                    mListener.cancel();
                }
                dismiss();
            }
        });

        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.ok();
                }
                dismiss();
            }
        });
    }


    /**
     * Writes to the title view. Before onCreate has found that view, the call does nothing.
     */
    public void setTitle(String title) {
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
