/*
 * Shows a bind-phone prompt whose confirm button runs the caller's listener, if one was given, and
 * then closes the dialog. Every dismissal, whether by the button, the back key or a touch outside,
 * passes through the dismiss override. That override then calls OpenDialogUtils.showDialog with
 * this Activity, a null listener and 1.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.OpenDialogUtils;

public class ChannelBindPhoneDialog extends Dialog {

    private TextView mTitle;
    private TextView mOk;
    private Activity mActivity;
    private View.OnClickListener mListener;
    private int mType;

    public ChannelBindPhoneDialog(Activity context, View.OnClickListener listener, int type) {
        super(context);
        mActivity = context;
        mListener = listener;
        mType = type;
    }

    /**
     * The follow-up call comes after super.dismiss, so it runs once this dialog is already
     * closing.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        OpenDialogUtils.showDialog(mActivity, null, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.channel_bind_phone_dialog_layout);
        mOk = findViewById(R.id.ok);
        mTitle = findViewById(R.id.title);
        CommonUtil.boldText(mTitle);
        // Cancelling by back key or outside touch also ends in dismiss, and so it triggers the
        // same follow-up.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; when it is null, the button only closes the dialog.
                if(mListener != null){
                    mListener.onClick(v);
                }
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }
}
