/*
 * Two-button confirmation dialog whose message, title and confirm label come from the constructor.
 * An optional single-confirm mode hides the cancel button. onCreate fills the views from the
 * stored strings and sizes the window to four fifths of the display width. Each button notifies
 * the Listener and then dismisses. show does nothing unless the context is an Activity that is
 * neither finishing nor destroyed.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.util.CommonUtil;

public class A13CommonDialog extends Dialog {
    private String mInfo;
    private String mTitle;
    private String mRightText;
    private String mRightColor = "#FF7CC0";
    /**
     * Read only in onCreate, where true hides the cancel button.
     */
    private boolean mSingleConfirm = false;

    private Listener mListener;
    private Context mContext;

    private TextView mCancel;
    private TextView mOk;
    private TextView mInfoView;
    private TextView mTitleView;

    /**
     * Leaves single-confirm off, so both buttons are shown.
     */
    public A13CommonDialog(Context context, String info, Listener listener, String rightText, String title) {
        super(context);
        mContext = context;
        mListener = listener;
        mInfo = info;
        mTitle = title;
        mRightText = rightText;
    }

    public A13CommonDialog(Context context, String info, Listener listener, String rightText, String title, boolean useSingleConfirm) {
        super(context);
        mContext = context;
        mListener = listener;
        mInfo = info;
        mTitle = title;
        mRightText = rightText;
        mSingleConfirm = useSingleConfirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.a13_common_dialog_layout);
        // show only reaches super.show for Activity contexts, and that is what first triggers
        // onCreate and this cast.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Same sizing rule as the other dialogs: a 1080 px display gives an 864 px wide window.
        layoutParams.width = display.getWidth() * 4 / 5;
        getWindow().setAttributes(layoutParams);
        mCancel = findViewById(R.id.cancel);
        mOk = findViewById(R.id.ok);
        mOk.setText(mRightText);
        mOk.setTextColor(Color.parseColor(mRightColor));
        mInfoView = findViewById(R.id.info);
        mInfoView.setText(mInfo);
        mTitleView = findViewById(R.id.title);
        mTitleView.setText(mTitle);

        CommonUtil.boldText(mTitleView);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.cancel();
                }
                // Dismisses even when no listener is set, and only after the callback, so the
                // listener runs while the dialog is still showing.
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
        // GONE rather than INVISIBLE takes the cancel button out of the layout entirely.
        if (mSingleConfirm) {
            mCancel.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        // Only shown for a live Activity context
        if (mContext instanceof Activity) {
            // isDestroyed exists only from API 17, so older devices check isFinishing alone.
            // Showing a dialog over a dying Activity's window fails.
            if (((Activity) mContext).isFinishing() || ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) && ((Activity) mContext).isDestroyed())) {
                return;
            }
            super.show();
        }
    }

    public interface Listener {
        void ok();

        void cancel();
    }
}
