/*
 * Shows a confirmation dialog with a title, a message and OK/Cancel buttons, sized to four fifths
 * of the screen width. The constructors only store the texts, the one-button flag and the
 * callback. Views are looked up and filled in onCreate, which runs when the dialog is first shown.
 * Either button dismisses the dialog first and then reports the choice through ClickListener, if
 * one was given.
 */
package com.netease.avg.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.sdk.R;
import com.netease.avg.sdk.util.CommonUtil;

public class A13CommonLineDialog extends Dialog{

    private Context mContext;
    private TextView mCancel;
    private TextView mOk;

    private TextView mTitle;
    private TextView mInfo;

    private ClickListener mClickListener;

    private View mCancelLine;

    private boolean mOneButton;

    private String mTitleString;
    private String mInfoString;

    public A13CommonLineDialog(Context context, String title, String info, boolean oneButton, ClickListener clickListener) {
        super(context);
        mContext = context;
        mClickListener = clickListener;
        mTitleString = title;
        mInfoString = info;
        mOneButton = oneButton;
    }

    /**
     * Leaves the title and message null and the one-button flag false, so the layout's own texts
     * and both buttons are shown.
     */
    public A13CommonLineDialog(Context context, ClickListener clickListener) {
        super(context);
        mContext = context;
        mClickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.a13_common_dialog);
        // The context must be an Activity or this cast fails. For example, a 1080-pixel-wide
        // display gives a dialog 864 pixels wide, because the multiply is done before the integer
        // divide.
        Display d = ((Activity)mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = d.getWidth() * 4/5;
        getWindow().setAttributes(lp);
        mCancel = (TextView)findViewById(R.id.cancel);
        mTitle = (TextView)findViewById(R.id.title);
        mInfo = (TextView)findViewById(R.id.info);
        mCancelLine = findViewById(R.id.cancel_line);

        CommonUtil.boldText(mTitle);
        mOk = (TextView)findViewById(R.id.ok);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(mClickListener != null){
                    mClickListener.cancel();
                }
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(mClickListener != null){
                    mClickListener.ok();
                }
            }
        });
        // Empty or null texts keep whatever the layout already shows.
        if(!TextUtils.isEmpty(mTitleString)){
            mTitle.setText(mTitleString);
        }
        if(!TextUtils.isEmpty(mInfoString)){
            mInfo.setText(mInfoString);
        }

        // Both the Cancel button and its divider are hidden, leaving OK as the only button.
        if(mOneButton){
            mCancel.setVisibility(View.GONE);
            mCancelLine.setVisibility(View.GONE);
        }
    }


    /**
     * Callbacks for the two buttons; each is called after the dialog has already been dismissed.
     */
    public interface ClickListener {
        public void ok();
        public void cancel();
    }
}
